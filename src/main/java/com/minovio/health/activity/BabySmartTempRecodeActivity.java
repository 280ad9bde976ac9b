/*
 * Records a baby's body temperature from a Bluetooth LE thermometer, shows the live, max, min and
 * average values with a chart, raises alarms and uploads the session. A broadcast receiver drives
 * the device flow in a chain: discovering services triggers a battery read, the battery reply
 * turns on temperature notifications, and each notified value is converted to degrees and, from 30
 * up, recorded by displayData. The readings live in dataBeanList, listf and tallTemp, which
 * displayData, parseFile and the save path all share. Saving writes the readings as JSON lines to
 * a private file, uploads it, then posts a summary carrying the returned attachment id. onDestroy
 * writes the same list to a second file, which onCreate reads back when the Bluetooth service is
 * still alive.
 */
package com.minovio.health.activity;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;

import androidx.core.content.ContextCompat;

import com.velraria.activity.ImagesIntroActivity;
import com.velraria.bean.TempUploadBean;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BabyTempBean;
import com.minovio.health.bean.BabyTempSetInfo;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.service.BindBluetoothService;
import com.minovio.health.service.BluetoothLeService;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.DateFormatTool;

import app.binding.BabySmartTempRecodeBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 体温量的记录
 */
public class BabySmartTempRecodeActivity extends BaseActivity implements Chronometer.OnChronometerTickListener, BindBluetoothService.ServiceCallback {
    /**
     * Set by onCreate from the static BindBluetoothService.bluetoothService or later by
     * BluetoothServiceCallBack; while it is null, the connect button starts the service instead of
     * connecting.
     */
    private BluetoothLeService mBluetoothLeService;
    /**
     * Device address from the launching intent, or the last one stored in shared preferences when
     * the intent has none; it may be an empty string.
     */
    private String mDeviceAddress;
    /**
     * Starts true and is flipped by the connect and disconnect broadcasts and by the connect
     * button, which reads it to choose between connecting and ending the session.
     */
    private boolean mConnected = true;
    private BabySmartTempRecodeBinding mViewBinding;

    /**
     * Connected and disconnected only toggle the button label and the timer. Services discovered
     * triggers a battery read, the battery reply enables temperature notifications, and each data
     * broadcast is one temperature reading.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                mConnected = true;
                mViewBinding.linkAndEndDeviceTv.setText("结束");
                mViewBinding.chartLayout.chronometer.start();
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                mConnected = false;
                mViewBinding.linkAndEndDeviceTv.setText("连接设备");
                mViewBinding.chartLayout.chronometer.stop();
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // Requests the standard Bluetooth battery-level characteristic. Its reply comes
                // back as ACTION_DATA_BATTERY, which is the only place temperature notifications
                // are switched on, so this read is what starts the measurement.
                List<BluetoothGattService> gattServices = mBluetoothLeService.getSupportedGattServices();
                for (int i = 0; i < gattServices.size(); i++) {
                    Log.v("BluetoothGattService", "----BluetoothGattService----" + gattServices.get(i).getUuid());
                    BluetoothGattService service = gattServices.get(i);

                    if (service.getUuid().equals(UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb"))) {//电量
                        final BluetoothGattCharacteristic mBle_data_big = service.getCharacteristic(UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb"));
                        mBluetoothLeService.readCharacteristic(mBle_data_big);
                    }
                }

            } else if ("com.example.bluetooth.le.ACTION_DATA_BATTERY".equals(action)) {//电量
                String command = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                // The extra must be a plain integer percentage or parseInt throws. Levels above 50
                // show green, 21 to 50 show yellow, and 20 or less show red; for example, 35 gives
                // the yellow circle with the text "35%".
                int batery = Integer.parseInt(command);
                if (batery > 50) {
                    mViewBinding.batteryTv.setBackgroundResource(R.drawable.icon_circle_green);
                    mViewBinding.batteryTv.setText(command + "%");
                    mViewBinding.batteryTv.setTextColor(Color.parseColor("#23d397"));
                } else if (batery > 20 && batery < 51) {
                    mViewBinding.batteryTv.setBackgroundResource(R.drawable.icon_circle_yellow);
                    mViewBinding.batteryTv.setText(command + "%");
                    mViewBinding.batteryTv.setTextColor(Color.parseColor("#f18b06"));
                } else if (batery <= 20) {
                    mViewBinding.batteryTv.setBackgroundResource(R.drawable.icon_circle_battery_red);
                    mViewBinding.batteryTv.setText(command + "%");
                    mViewBinding.batteryTv.setTextColor(Color.parseColor("#ff3d47"));
                }

                // Temperature notifications on characteristic fff4 of service fff3 are enabled
                // only here, after the battery reply, so a device whose battery read never answers
                // sends no temperatures.
                List<BluetoothGattService> gattServices = mBluetoothLeService.getSupportedGattServices();
                for (int i = 0; i < gattServices.size(); i++) {
                    Log.v("BluetoothGattService", "----BluetoothGattService----" + gattServices.get(i).getUuid());
                    BluetoothGattService service = gattServices.get(i);
                    if (service.getUuid().equals(UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb"))) {//温度fff4
                        BluetoothGattCharacteristic mBle_data_big = service.getCharacteristic(UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb"));
                        mBluetoothLeService.setCharacteristicNotification(mBle_data_big, true);//通知
                    }
                }
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                String command = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                // Takes the three hex digits at positions 1 to 3 of the payload, so the string
                // needs at least four characters. Degrees are (0x0ACD − value) × 0.025 + 20; for
                // example, payload "0825" gives 0x825 = 2085, 2765 − 2085 = 680, and 680 × 0.025 +
                // 20 = 37.0.
                Integer nowTemp = Integer.valueOf(command.toString().trim().substring(1, 4), 16);
                Integer jizhuntemp = Integer.valueOf("0ACD", 16);
                Integer temp = jizhuntemp - nowTemp;
                NumberFormat f = NumberFormat.getNumberInstance();
                f.setMaximumFractionDigits(1);

                Float ff = (float) (temp * 0.025 + 20.0);
                Double dbw = ff.doubleValue();
                String ss = f.format(dbw);
                mViewBinding.currentTempTv.setText(ss + "℃");
                // Values under 30 are displayed but not recorded, so they never reach the
                // statistics, the chart, the stored list or the alarm check.
                if (ff >= 30) {
                    displayData(ss);
                }

                // Below 36.5 is low, 36.5 through 37.5 inclusive is normal, and anything higher is
                // high. This label updates for every reading, including those under 30 that were
                // not recorded.
                if (dbw < 36.5) {
                    mViewBinding.tempStateTv.setText("温度过低");
                    mViewBinding.tempStateTv.setTextColor(ContextCompat.getColor(BabySmartTempRecodeActivity.this, R.color.blue));
                } else if ((dbw >= 36.5 && dbw <= 37.5)) {
                    mViewBinding.tempStateTv.setText("温度正常");
                    mViewBinding.tempStateTv.setTextColor(ContextCompat.getColor(BabySmartTempRecodeActivity.this, R.color.green));
                } else {
                    mViewBinding.tempStateTv.setText("温度过高");
                    mViewBinding.tempStateTv.setTextColor(ContextCompat.getColor(BabySmartTempRecodeActivity.this, R.color.red));
                }
            }
        }
    };
    /**
     * Running sum of all recorded readings, including those restored by parseFile; divided by
     * listf's size to give the average.
     */
    float tallTemp;
    /**
     * Seconds between the first and last recorded reading, set just before uploading and sent with
     * the summary.
     */
    private Long duration;
    /**
     * Every recorded reading with its time. This list is written to temp.txt for upload and to
     * saveTemp.txt on destroy.
     */
    ArrayList<BabyTempBean> dataBeanList = new ArrayList<>();
    /**
     * Holds the same temperatures as dataBeanList, kept separately for the max and min lookups.
     */
    ArrayList<Float> listf = new ArrayList<>();
    /**
     * Alarm settings from the server. It stays null until initData's response parses, and while it
     * is null displayData skips the alarm check.
     */
    private BabyTempSetInfo babyTempSetInfo;

    /**
     * Parses both times as "yyyy-MM-dd HH:mm:ss" and returns the difference in seconds; for
     * example, 10:00:00 and 10:05:30 on the same day give 330. It returns null if either string
     * fails to parse, and a negative value if the end is earlier than the start.
     */
    private Long computTwoTimePartMin(String startTime, String endTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Long minute = null;
        try {
            Date date1 = simpleDateFormat.parse(startTime);
            Date date2 = simpleDateFormat.parse(endTime);
            //秒
            minute = (date2.getTime() - date1.getTime()) / 1000;
            return minute;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Receives the already-rounded text from the receiver, so each stored value has at most one
     * decimal.
     */
    private void displayData(String commend) {
        float data = Float.parseFloat(commend);
        listf.add(data);
        mViewBinding.currentTempTv.setText(commend + "℃");
        tallTemp += data;
        // Max and min are rescanned over the whole list on every reading, so this work grows with
        // the length of the session.
        mViewBinding.maxTempTv.setText(String.valueOf(Collections.max(listf)));
        mViewBinding.minTempTv.setText(String.valueOf(Collections.min(listf)));
        // listf always has at least one entry here, so the divisor is never zero; for example,
        // readings 37.0 and 37.4 give 74.4 / 2 = 37.2.
        float average = tallTemp / listf.size();
        NumberFormat f = NumberFormat.getNumberInstance();
        f.setMaximumFractionDigits(1);
        f.format(average);
        mViewBinding.averageTempTv.setText(f.format(average));
        BabyTempBean dataBean = new BabyTempBean();
        dataBean.temperature = data;
        // measuredTime is later parsed with the pattern "yyyy-MM-dd HH:mm:ss" by
        // computTwoTimePartMin and saveTempDataToService.
        dataBean.measuredTime = CommonUtil.getCurrentTimeMS();
        dataBean.createDate = CommonUtil.getCurrentDate();
        dataBeanList.add(dataBean);
        mViewBinding.chartLayout.tempChart.calculateCoordinate(dataBean);
        // The reading is already stored and charted by this point; only the alarm depends on the
        // settings.
        if (babyTempSetInfo == null || babyTempSetInfo.data == null) {
            return;
        }
        BabyTempSetInfo.TempSetData data1 = babyTempSetInfo.data;
        // The alarm is active only when status is "1" and a critical value is present. A reading
        // strictly above the critical value alarms, and any reading at or below it stops sound and
        // vibration; for example, with critical "38", 38.1 alarms and 38.0 silences. Mode "1"
        // plays sound, "2" vibrates, "3" does both, and any other mode does nothing.
        if (!TextUtils.isEmpty(data1.status) && TextUtils.equals("1", data1.status) && !TextUtils.isEmpty(data1.critical)) {
            if (data > Float.parseFloat(data1.critical)) {
                switch (data1.mode) {
                    case "1":
                        // Sound starts only when the shared player is absent or not playing, so
                        // repeated high readings don't restart it, while vibration is triggered on
                        // every high reading.
                        if (CommonUtil.mMediaPlayer != null) {
                            if (!CommonUtil.mMediaPlayer.isPlaying()) {
                                CommonUtil.toPlay(this);
                            }
                        } else {
                            CommonUtil.toPlay(this);
                        }
                        break;
                    case "2":
                        CommonUtil.toVibratorP(this);
                        break;
                    case "3":
                        CommonUtil.toVibratorP(this);
                        if (CommonUtil.mMediaPlayer != null) {
                            if (!CommonUtil.mMediaPlayer.isPlaying()) {
                                CommonUtil.toPlay(this);
                            }
                        } else {
                            CommonUtil.toPlay(this);
                        }
                        break;
                }
            } else {
                if (CommonUtil.mMediaPlayer != null && CommonUtil.mMediaPlayer.isPlaying()) {
                    CommonUtil.mMediaPlayer.stop();
                }
                if (CommonUtil.vibrator != null && CommonUtil.vibrator.hasVibrator()) {
                    CommonUtil.vibrator.cancel();
                }
            }
        }
    }

    /**
     * Loads the alarm settings and mirrors them into shared preferences. If parsing yields null,
     * the defaults mode 1, critical 38 and status 1 are stored instead, but babyTempSetInfo stays
     * null, so this screen's alarm stays off. Request errors are ignored.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.babyTempSetting, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String result) {
                Log.v("initData", result);
                babyTempSetInfo = MinoVioApplication.getInstance().getGson().fromJson(result, BabyTempSetInfo.class);
                if (babyTempSetInfo == null) {
                    SharedPrefUtils.putValue(BabySmartTempRecodeActivity.this, AppConstants.keyBabyHeatMode, "1");
                    SharedPrefUtils.putValue(BabySmartTempRecodeActivity.this, AppConstants.keyBabyHeatCritical, "38");
                    SharedPrefUtils.putValue(BabySmartTempRecodeActivity.this, AppConstants.keyBabyHeatStatus, "1");
                } else if (babyTempSetInfo.data != null) {
                    SharedPrefUtils.putValue(BabySmartTempRecodeActivity.this, AppConstants.keyBabyHeatMode, babyTempSetInfo.data.mode);
                    SharedPrefUtils.putValue(BabySmartTempRecodeActivity.this, AppConstants.keyBabyHeatCritical, babyTempSetInfo.data.critical);
                    SharedPrefUtils.putValue(BabySmartTempRecodeActivity.this, AppConstants.keyBabyHeatStatus, babyTempSetInfo.data.status);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Wires the back arrow, settings icon, help image, doctor list, connect/end button and save
     * button, all routed to onClick.
     */
    private void initView() {
        setCommonBackListener(mViewBinding.leftImage);
        mViewBinding.titleTv.setText("智能体温记录");
        mViewBinding.chartLayout.chronometer.setFormat("%s");
        mViewBinding.assistedIv.setOnClickListener(this);
        mViewBinding.ivSearch.setVisibility(View.VISIBLE);
        mViewBinding.ivSearch.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_setting));
        mViewBinding.ivSearch.setOnClickListener(this);
        mViewBinding.gotoDoctorList.setOnClickListener(this);
        mViewBinding.linkAndEndDeviceTv.setOnClickListener(this);
        mViewBinding.saveTv.setOnClickListener(this);
    }

    /**
     * 上次连接设备时保存的温度值
     */
    private void parseFile() {
        // Rebuilds the session from saveTemp.txt, which onDestroy writes as one JSON reading per
        // line; blank lines and lines starting with "-" are skipped. Restored readings go into the
        // lists, the sum and the chart, but the max, min and average labels only update with the
        // next recorded reading. A missing file is caught as an IOException and nothing is
        // restored.
        try {
            FileInputStream in = openFileInput("saveTemp.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                if (line.trim().startsWith("-") || line.trim().isEmpty()) {
                    continue;
                }
                Log.v("parseFile", line);
                BabyTempBean value = MinoVioApplication.getInstance().getGson().fromJson(line, BabyTempBean.class);
                dataBeanList.add(value);
                listf.add(value.temperature);
                tallTemp += value.temperature;
                mViewBinding.chartLayout.tempChart.calculateCoordinate(value);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered through setCallback in onCreate; stores the service handed back so that the
     * connect and save buttons can use it.
     */
    @Override
    public void BluetoothServiceCallBack(BluetoothLeService bluetoothService) {
        this.mBluetoothLeService = bluetoothService;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search:
                launchActivity(BabyAnimalHeatSetActivity.class);
                break;
            case R.id.assistedIv:
                Bundle bundle = new Bundle();
                bundle.putString("type", "temp");
                launchActivity(ImagesIntroActivity.class, bundle);
                break;
            // With no service yet, this starts BindBluetoothService for the stored address and
            // waits for the callback. When disconnected, it reconnects and restarts the timer;
            // when connected, it ends the session.
            case R.id.linkAndEndDeviceTv:
                if (mBluetoothLeService != null) {
                    if (!mConnected) {
                        mBluetoothLeService.connect(mDeviceAddress);
                        mViewBinding.linkAndEndDeviceTv.setText("结束");
                        mViewBinding.chartLayout.chronometer.start();
                        mConnected = true;
                    } else {
                        mBluetoothLeService.disconnect();
                        mViewBinding.chartLayout.chronometer.stop();
                        mConnected = false;
                        // Uploads only with at least two readings, so the duration covers a real
                        // interval; with zero or one reading the session ends without saving.
                        if (dataBeanList.size() > 1) {
                            Long duration = computTwoTimePartMin(dataBeanList.get(0).measuredTime, dataBeanList.get(dataBeanList.size() - 1).measuredTime);
                            this.duration = duration;
                            File file = saveTempToService(dataBeanList, "temp.txt");
                            if (file != null) {
                                uploadFileToService(file);
                            }
                        }
                    }
                } else {
                    Intent gattServiceIntent = new Intent(this, BindBluetoothService.class);
                    gattServiceIntent.setAction(" com.minovio.health.action_bind_bluetooth_service");
                    gattServiceIntent.putExtra(AppConstants.keyBleAddress, mDeviceAddress);
                    CommonUtil.GoogleStartService(this, gattServiceIntent);
                }
                break;
            case R.id.gotoDoctorList:
                bundle = new Bundle();
                bundle.putString(AppConstants.keyServicesId, "4a7c24b9ee47423a9139a654c1fcdd64");
                bundle.putString(AppConstants.keyServicesName, "儿科");
                launchActivity(InquiryDoctorListActivity.class, bundle);
                break;
            // Needs at least one reading, and with exactly one the duration is 0. Clearing the
            // static service makes the next visit start a fresh binding instead of reusing this
            // connection in onCreate.
            case R.id.saveTv:
                if (dataBeanList.size() > 0) {
                    mBluetoothLeService.disconnect();
                    BindBluetoothService.bluetoothService = null;
                    Long duration = computTwoTimePartMin(dataBeanList.get(0).measuredTime, dataBeanList.get(dataBeanList.size() - 1).measuredTime);
                    this.duration = duration;
                    File file = saveTempToService(dataBeanList, "temp.txt");
                    if (file != null) {
                        uploadFileToService(file);
                    }
                } else {
                    showToast("没有有效数据");
                }
                break;
        }
    }

    /**
     * Final step of the save chain, called with the upload's first result entry. The summary takes
     * max, min and average from the label text, the last reading as temperature, the first
     * reading's time as HH:mm, today's date and the duration in seconds. On success it resets the
     * timer, stops the Bluetooth service and closes the screen; on failure nothing happens and the
     * screen stays open.
     */
    private void saveTempDataToService(TempUploadBean.TempUploadData data) {
        String measuredTime = DateFormatTool.parseStr(dataBeanList.get(0).measuredTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("str1", data.attachmentId);
        params.put("str2", mViewBinding.maxTempTv.getText().toString());
        params.put("str3", mViewBinding.minTempTv.getText().toString());
        params.put("str4", mViewBinding.averageTempTv.getText().toString());
        params.put("way", "2");
        params.putObject("temperature", dataBeanList.get(dataBeanList.size() - 1).temperature);
        params.put("measuredTime", measuredTime);
        params.put("measuredDate", CommonUtil.getCurrentDate("yyyy-MM-dd"));
        params.putObject("duration", duration);
        postRequest(ApiUrls.saveBabyTemp, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String result) {
                Log.v("saveTemp", result);
                BaseResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(result, BaseResultInfo.class);
                if (resultInfo.isResponseOk()) {
                    showToast("保存成功");
                    mViewBinding.chartLayout.chronometer.setBase(0);
                    mViewBinding.chartLayout.chronometer.stop();
                    MinoVioApplication.getInstance().getApplicationContext().stopService(new Intent(BabySmartTempRecodeActivity.this, BindBluetoothService.class));
                    finish();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Uploads the JSON-lines file and, when the server reports success, passes the first returned
     * entry to saveTempDataToService for its attachment id; a failed upload is dropped without
     * notice.
     */
    private void uploadFileToService(File file) {
        HttpUtil.uploadTextFile(file, "temp", this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                TempUploadBean resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, TempUploadBean.class);
                if (resultInfo.isResponseOk()) {
                    saveTempDataToService(resultInfo.data.get(0));
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = BabySmartTempRecodeBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        mDeviceAddress = getIntent().getStringExtra(AppConstants.keyBleAddress);
        // A new address from the intent is remembered, and the static service is cleared so that
        // the branch below starts a fresh binding rather than reusing a connection to another
        // device.
        if (!TextUtils.isEmpty(mDeviceAddress)) {
            SharedPrefUtils.putValue(this, AppConstants.keyBleAddress, mDeviceAddress);
            BindBluetoothService.bluetoothService = null;
        } else {
            mDeviceAddress = (String) SharedPrefUtils.getValue(this, AppConstants.keyBleAddress, "");
        }
        BindBluetoothService.setCallback(this);
        // A live service means a session is in progress. Reading the battery restarts the
        // broadcast chain that re-enables temperature notifications, the timer resumes from the
        // base stored in onDestroy, and parseFile restores the earlier readings.
        if (BindBluetoothService.bluetoothService != null) {
            mBluetoothLeService = BindBluetoothService.bluetoothService;
            List<BluetoothGattService> gattServices = mBluetoothLeService.getSupportedGattServices();
            for (int i = 0; i < gattServices.size(); i++) {
                Log.v("BluetoothGattService", "----BluetoothGattService----" + gattServices.get(i).getUuid());
                BluetoothGattService service = gattServices.get(i);

                if (service.getUuid().equals(UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb"))) {//电量
                    final BluetoothGattCharacteristic mBle_data_big = service.getCharacteristic(UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb"));
                    mBluetoothLeService.readCharacteristic(mBle_data_big);
                }
            }
            mViewBinding.linkAndEndDeviceTv.setText("结束");
            mConnected = true;
            Long base = SharedPrefUtils.getPrefs().getLong(AppConstants.keyDurationLong, 0);
            mViewBinding.chartLayout.chronometer.setBase(base);
            mViewBinding.chartLayout.chronometer.start();
            parseFile();
        } else {
            // Without a service, starting BindBluetoothService leads later to
            // BluetoothServiceCallBack; this start passes no address extra.
            Intent gattServiceIntent = new Intent(this, BindBluetoothService.class);
            gattServiceIntent.setAction(" com.minovio.health.action_bind_bluetooth_service");
            CommonUtil.GoogleStartService(this, gattServiceIntent);
        }
        initView();
        // Registered after the binding is inflated, because every branch of the receiver writes to
        // the views.
        regesiterBroadcastReceiver();
    }

    @Override
    protected void onDestroy() {
        // Persists the current readings for parseFile on the next onCreate; with an empty list
        // nothing is written and any earlier saveTemp.txt stays as it was. The timer base is
        // stored so that the next visit continues the same timing.
        saveTempToService(dataBeanList, "saveTemp.txt");
        unregisterBroadcastReceiver();
        mViewBinding.chartLayout.tempChart.index = 0;
        SharedPrefUtils.putValue(this, AppConstants.keyDurationLong, mViewBinding.chartLayout.chronometer.getBase());
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stops any alarm sound or vibration when the screen leaves the foreground; the next
        // reading above the critical value starts them again.
        super.onPause();
        if (CommonUtil.vibrator != null) {
            CommonUtil.vibrator.cancel();
        }
        if (CommonUtil.mMediaPlayer != null && CommonUtil.mMediaPlayer.isPlaying()) {
            CommonUtil.mMediaPlayer.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the alarm settings on every resume, including when returning from the settings
        // screen opened by the settings icon.
        initData();
    }

    /**
     * Listens for the five actions the receiver handles. From S_V2 upward it registers as not
     * exported, so other apps cannot deliver these broadcasts.
     */
    public void regesiterBroadcastReceiver() {
        final IntentFilter filter = new IntentFilter("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.example.bluetooth.le.ACTION_DATA_BATTERY");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            registerReceiver(mGattUpdateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, filter);
        }
    }

    public void unregisterBroadcastReceiver() {
        unregisterReceiver(mGattUpdateReceiver);
    }

    /**
     * Writes each reading as one JSON line to a private file, replacing any earlier content, and
     * returns a File for the same path under getFilesDir. It returns null for a null or empty
     * list, or when opening or closing the file fails; a failed single line is logged and the
     * remaining lines are still written.
     */
    private File saveTempToService(ArrayList<BabyTempBean> dataBeanList, String fileName) {
        if (dataBeanList != null && dataBeanList.size() > 0) {
            File fileDir = BabySmartTempRecodeActivity.this.getFilesDir();
            File file = new File(fileDir, fileName);
            try {
                FileOutputStream outputStream = openFileOutput(fileName, Context.MODE_PRIVATE);
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream));
                for (int i = 0; i < dataBeanList.size(); i++) {
                    BabyTempBean value = dataBeanList.get(i);
                    String json = MinoVioApplication.getInstance().getGson().toJson(value);
                    try {
                        bufferedWriter.write(json);
                        bufferedWriter.newLine();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                bufferedWriter.close();
                outputStream.close();
                return file;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
