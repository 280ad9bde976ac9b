/*
 * Decodes a batch of raw glucose-measurement packets on a background thread into GlucoseBean
 * objects. It then reports them to a listener on the main thread, with a flag telling whether any
 * packet announced measurement context. Each packet carries a flags byte, a sequence number and a
 * base time, then optional fields whose presence depends on the flags and on the packet length.
 * The time-offset flag shifts every later field by two bytes. The packet list comes from the
 * constructor, and the listener must be set before the task finishes.
 */
package com.velraria.activity.gls_spec;

import android.os.AsyncTask;

import com.velraria.bean.GlucoseAayncResult;
import com.velraria.bean.GlucoseBean;
import com.velraria.util.ByteUtil;
import com.minovio.health.mInterface.GlucoseDataListener;

import app.download.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 异步解析 Glucose Measurement 蓝牙数据
 */
public class GMDealAsyncTask extends AsyncTask<List<byte[]>, Void, GlucoseAayncResult> {

    /**
     * Set true once any packet in the batch has the context flag; it is never reset during the
     * run.
     */
    private boolean isHaveGMCdata = false;
    private List<byte[]> listArr;

    public GMDealAsyncTask(List<byte[]> listArr) {
        this.listArr = listArr;
    }

    @Override
    @SafeVarargs
    protected final GlucoseAayncResult doInBackground(List<byte[]>... params) {
        GlucoseAayncResult result = new GlucoseAayncResult();
        List<GlucoseBean> list = new ArrayList<>();
        // These hold the current packet's time bytes. Each packet overwrites them before they are
        // read, so the 0xff starting values never reach a result.
        byte month = (byte) 0xff;
        byte dayOfMonth = (byte) 0xff;
        byte hours = (byte) 0xff;
        byte minutes = (byte) 0xff;
        byte second = (byte) 0xff;
        //遍历数据包列表
        for (byte[] data : listArr) {
            if (data.length > 0) {
                LogUtil.log("GMDeal", "dealGMdata:  ->" + ByteUtil.toString(data));
                // Fixed header layout: byte 0 is the flags, 1–2 the sequence, 3–4 the year, 5 the
                // month, 6 the day, and 7–9 hour, minute and second. Each non-empty packet must
                // hold at least these ten bytes.
                byte Flag = data[0];
                LogUtil.log("GMDeal", "FLAG:  ->" + ByteUtil.byteToBinStr(Flag));
                byte[] yearBytes = new byte[]{data[3], data[4]};
                byte[] sequencenBytes = new byte[]{data[1], data[2]};
                month = data[5];
                dayOfMonth = data[6];
                hours = data[7];
                minutes = data[8];
                second = data[9];
                int year = ByteUtil.bytesToInt(yearBytes, 0);
                // Masking with 0xff reads each byte as unsigned, so a byte 0xC8 gives 200 rather
                // than -56.
                int mon = month & 0xff;
                int day = dayOfMonth & 0xff;
                int hour = hours & 0xff;
                int min = minutes & 0xff;
                int sec = second & 0xff;
                LogUtil.log("GMDeal", "获取的时间值: \n" + " year ->" + year + "\n" + " month->" + mon + "\n" + " day->" + day + "\n" + " hour->" + hour + "\n" + " min->" + min + "\n" + " secend->" + sec + "\n");
                // This offset-free time is only logged here; both branches below compute
                // formatTime again and store that value in the bean.
                String formatTime = ByteUtil.getTime(year, mon - 1, day, hour, min, sec, 0, "yyyy-MM-dd HH:mm:ss");
                LogUtil.log("GMDeal", "基准时间 formatTime = getTime-->" + formatTime);
                int Sequence = ByteUtil.bytesToInt(sequencenBytes, 0);
                LogUtil.log("GMDeal", "序列号 Sequence = -->" + Sequence);
                GlucoseBean bean = new GlucoseBean();
                bean.Sequence = Sequence;
                bean.SequenceArr = sequencenBytes;
                // With the offset flag and at least 12 bytes, bytes 10–11 hold a signed minute
                // offset, which becomes getTime's offset argument. They are placed as {data[11],
                // data[10]} before decoding, and all later fields then start at byte 12.
                if (GlsUtil.isTimeOffsetExists(Flag) && data.length > 11) {
                    byte[] TimeOffset = new byte[]{data[11], data[10]};
                    int OffsetTime_min = ByteUtil.getSINTValue(TimeOffset);
                    LogUtil.log("GMDeal", "偏移时间存在 ->" + ByteUtil.toString(TimeOffset));
                    LogUtil.log("GMDeal", "偏移时间分钟数 OffsetTime_min = -->" + OffsetTime_min);
                    formatTime = ByteUtil.getTime(year, mon - 1, day, hour, min, sec, OffsetTime_min, "yyyy-MM-dd HH:mm:ss");
                    LogUtil.log("GMDeal", "精确时间 formatTime = -->" + formatTime);
                    bean.time = formatTime;
                    // The concentration block needs bytes 12–14, hence length > 14. data[0] is the
                    // same byte as Flag.
                    if (GlsUtil.isGlucoseTypeExists(data[0]) && data.length > 14) {
                        {
                            LogUtil.log("GMDeal", "浓度，类型，样品位置信息存在");
                            byte[] ConcentrationValue = new byte[]{data[12], data[13]};
                            LogUtil.log("GMDeal", "浓度：-->" + GlsUtil.getGlucoseConcentration(Flag, ConcentrationValue));
                            LogUtil.log("GMDeal", "类型 Glucose Type Exists: ");
                            LogUtil.log("GMDeal", "类型 Glucose Type : " + GlsUtil.getGlucoseType(data[14]));
                            LogUtil.log("GMDeal", "样品位置 Sample Location Exists: ");
                            LogUtil.log("GMDeal", "样品位置 SampleLocation :  ->" + GlsUtil.getSampleLocation(data[14]));
                            bean.ConcentrationValue = ByteUtil.byteToSFloat(ConcentrationValue);
                            bean.ConcentrationUnits = GlsUtil.getConcentrationUnits(Flag);
                            // Byte 14 packs two nibbles: the high four bits are the glucose type
                            // and the low four the sample location, so 0x12 gives type 1 and
                            // location 2.
                            bean.GlucoseType = (data[14] & 0xff) >> 4;
                            bean.GlucoseTypeName = GlsUtil.getGlucoseType(data[14]);
                            bean.SampleLocation = data[14] & 0xf;
                            bean.SampleLocationName = GlsUtil.getSampleLocation(data[14]);
                            // Sensor status follows the type byte, so it is read from byte 15 only
                            // when the packet is longer than 15 bytes.
                            if (GlsUtil.isSensorStatusAnnunciationExists(Flag) && data.length > 15) {
                                LogUtil.log("GMDeal", "传感器状态通知存在  Sensor Status Annunciation Exists: ");
                                LogUtil.log("GMDeal", "传感器状态 Sensor Status Annunciation :  ->" + GlsUtil.getSensorStatusAnnunciation(data[15]));
                                bean.SensorStatusAnnunciation = ByteUtil.byteToInt(data[15]);
                                bean.SensorStatusAnnunciationName = GlsUtil.getSensorStatusAnnunciation(data[15]);
                            } else {
                                LogUtil.log("GMDeal", "传感器状态通知不存在 Sensor Status Annunciation is not Exists: ");
                            }
                        }
                    } else {
                        LogUtil.log("GMDeal", "浓度，类型，样品位置信息不存在");
                        // With no concentration block, status moves up to byte 12. It is read only
                        // when the type flag is off, so a packet that sets the type flag but is
                        // too short for the block gets no status either.
                        if (GlsUtil.isSensorStatusAnnunciationExists(Flag) && !GlsUtil.isGlucoseTypeExists(Flag) && data.length > 12) {
                            LogUtil.log("GMDeal", "传感器状态通知存在  Sensor Status Annunciation Exists: ");
                            LogUtil.log("GMDeal", "传感器状态 Sensor Status Annunciation :  ->" + GlsUtil.getSensorStatusAnnunciation(data[12]));
                            bean.SensorStatusAnnunciation = ByteUtil.byteToInt(data[12]);
                            bean.SensorStatusAnnunciationName = GlsUtil.getSensorStatusAnnunciation(data[12]);
                        } else {
                            LogUtil.log("GMDeal", "传感器状态通知不存在 Sensor Status Annunciation is not Exists: ");
                        }
                    }
                } else {
                    LogUtil.log("GMDeal", "偏移时间不存在Time Offset is not Exists: ");
                    // Without an offset, the time is formatted with 0 minutes added, and every
                    // later field sits two bytes earlier than in the branch above.
                    formatTime = ByteUtil.getTime(year, mon - 1, day, hour, min, sec, 0, "yyyy-MM-dd HH:mm:ss");
                    bean.time = formatTime;
                    // Concentration sits at 10–11 and type/location at 12, hence length > 12.
                    if (GlsUtil.isGlucoseTypeExists(data[0]) && data.length > 12) {
                        {
                            LogUtil.log("GMDeal", "浓度，类型，样品位置信息存在");
                            // Decoded as in the offset branch, only two bytes earlier.
                            byte[] ConcentrationValue = new byte[]{data[10], data[11]};
                            LogUtil.log("GMDeal", "浓度：-->" + GlsUtil.getGlucoseConcentration(Flag, ConcentrationValue));
                            LogUtil.log("GMDeal", "类型 Glucose Type Exists: ");
                            LogUtil.log("GMDeal", "类型 Glucose Type : " + GlsUtil.getGlucoseType(data[12]));
                            LogUtil.log("GMDeal", "样品位置 Sample Location Exists: ");
                            LogUtil.log("GMDeal", "样品位置 SampleLocation :  ->" + GlsUtil.getSampleLocation(data[12]));
                            bean.ConcentrationValue = ByteUtil.byteToSFloat(ConcentrationValue);
                            bean.ConcentrationUnits = GlsUtil.getConcentrationUnits(Flag);
                            bean.GlucoseType = (data[12] & 0xff) >> 4;
                            bean.GlucoseTypeName = GlsUtil.getGlucoseType(data[12]);
                            bean.SampleLocation = data[12] & 0xf;
                            bean.SampleLocationName = GlsUtil.getSampleLocation(data[12]);
                            if (GlsUtil.isSensorStatusAnnunciationExists(Flag) && data.length > 13) {
                                LogUtil.log("GMDeal", "传感器状态通知存在  Sensor Status Annunciation Exists: ");
                                LogUtil.log("GMDeal", "传感器状态 Sensor Status Annunciation :  ->" + GlsUtil.getSensorStatusAnnunciation(data[13]));
                                bean.SensorStatusAnnunciation = ByteUtil.byteToInt(data[13]);
                                bean.SensorStatusAnnunciationName = GlsUtil.getSensorStatusAnnunciation(data[13]);
                            } else {
                                LogUtil.log("GMDeal", "传感器状态通知不存在 Sensor Status Annunciation is not Exists: ");
                            }
                        }
                    } else {
                        LogUtil.log("GMDeal", "Glucose Type is not Exists: ");
                        // Here a status byte without a concentration block sits at byte 10.
                        if (GlsUtil.isSensorStatusAnnunciationExists(Flag) && !GlsUtil.isGlucoseTypeExists(Flag) && data.length > 10) {
                            LogUtil.log("GMDeal", "传感器状态通知存在  Sensor Status Annunciation Exists: ");
                            LogUtil.log("GMDeal", "传感器状态 Sensor Status Annunciation :  ->" + GlsUtil.getSensorStatusAnnunciation(data[10]));
                            bean.SensorStatusAnnunciation = ByteUtil.byteToInt(data[10]);
                            bean.SensorStatusAnnunciationName = GlsUtil.getSensorStatusAnnunciation(data[10]);
                        } else {
                            LogUtil.log("GMDeal", "传感器状态通知不存在 Sensor Status Annunciation is not Exists: ");
                        }
                    }

                }
                // The context flag does not change how this packet is decoded; it only raises the
                // batch flag handed to the listener.
                if (GlsUtil.isGlucoseMeasurementContextExists(data[0])) {
                    LogUtil.log("GMDeal", "Glucose Measurement Context Exists");
                    isHaveGMCdata = true;
                } else {
                    LogUtil.log("GMDeal", "Glucose Measurement Context is not Exists");
                }
                // Each non-empty packet yields one bean, in input order, whichever optional fields
                // it carried.
                list.add(bean);
            }
        }

        result.list = list;
        result.isHaveGMCdata = isHaveGMCdata;
        return result;
    }

    @Override
    protected void onPostExecute(GlucoseAayncResult result) {
        super.onPostExecute(result);
        // Runs on the main thread. The listener is called without a null check, so
        // setOnDataFinishedListener must be called before the task completes.
        onDataFinishedListener.onDataSuccessfully(result.list,result.isHaveGMCdata);
    }

    private GlucoseDataListener onDataFinishedListener;

    public void setOnDataFinishedListener(GlucoseDataListener onDataFinishedListener) {
        this.onDataFinishedListener = onDataFinishedListener;
    }

}
