/*
 * Runs a foreground service that records a session of samples from a Bluetooth device, then
 * uploads it and saves it on the server. onStartCommand reacts to action strings and binds a BLE
 * or SPP device service through mSCon. That service feeds FhrBean samples into mCallback, which
 * filters and flags them, keeps them in data and writes them to a text file in batches. The
 * main-thread handler tracks recording time minus disconnect gaps, broadcasts each sample and
 * calls recordStop once the limit passes. recordStop either asks the screen for a decision,
 * finishes quietly, or finishes and calls uploadSingleFile, which uploads the text file, stores a
 * TaiJianTable row and passes the returned attachment ids to saveData. Failure paths open
 * RecordDialogActivity, and the redo-upload and resave actions accept the values those dialogs are
 * given.
 */
package com.velraria.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.velraria.activity.RecordDialogActivity;
import com.velraria.activity.TutelageActivity2;
import com.velraria.bean.AttachmentJson;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.FhrBean;
import com.velraria.util.FileUtil;
import com.google.gson.Gson;
import com.minovio.health.Constant;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.db.TaiJianTable;
import com.minovio.health.utils.CommonUtil;

import de.greenrobot.dao.AbstractDao;

import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import app.request.RequestManager2;
import app.request.ResponseListener;

import notification.NotificationBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.zendezo.DownloadTask;
import net.zendezo.FileDownloadTask;
import net.zendezo.HttpHelper;
import net.zendezo.ProgressListener;
import com.yolanda.nohttp.RequestMethod;

import org.json.JSONException;
import org.json.JSONObject;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

public class RecordFetalService extends Service {

    /**
     * Sent by recordStop when the no-upload stop path finishes the recording; receivers get no
     * extras with it.
     */
    public static final String SERVICE_ACTIONS_CANCEL_SAVE_SUCCESS="RecordFetalService_service_action_cancel_save_success";

    /**
     * Incoming actions handled by onStartCommand: SET_DEVICE carries the device and an isBLE flag,
     * and the START and STOP actions control recording.
     */
    public static final String SERVICE_ACTIONS_SET_DEVICE = "RecordFetalService_service_action_set_device";
    public static final String SERVICE_ACTIONS_START_RECODE = "RecordFetalService_service_action_start_record";
    public static final String SERVICE_ACTIONS_STOP_RECODE = "RecordFetalService_service_action_stop_record";

    /**
     * The confirm and cancel actions below are handled by onStartCommand; COMFIRM_REDO_UPLOAD and
     * COMFIRM_RESAVE read the same extras that the upload and save steps put into the
     * RecordDialogActivity intent or the failure broadcast.
     */
    public static final String SERVICE_ACTIONS_STOP_RECODE_COMFIRM = "RecordFetalService_service_action_stop_record_comfirm";
    public static final String SERVICE_ACTIONS_STOP_RECODE_COMFIRM_NOSAVE = "RecordFetalService_service_action_stop_record_comfirm_no_save";
    public static final String SERVICE_ACTIONS_COMFIRM_REDO_UPLOAD = "RecordFetalService_service_action_comfirm_redo_upload";
    public static final String SERVICE_ACTIONS_CANCLE_REDO_UPLOAD = "RecordFetalService_service_action_cancle_redo_upload";
    public static final String SERVICE_ACTIONS_COMFIRM_RESAVE = "RecordFetalService_service_action_comfirm_resave";
    public static final String SERVICE_ACTIONS_CANCLE_RESAVE = "RecordFetalService_service_action_cancle_resave";

    /**
     * Manual event marks. The first sets a one-shot flag for the next sample, at most once per two
     * minutes. The second sets a one-shot flag and asks the device service for a reset.
     */
    public static final String SERVICE_ACTIONS_ADD_TAIDONG_FLAG_BY_HAND = "RecordFetalService_service_action_add_taidong_flag_out";
    public static final String SERVICE_ACTIONS_ADD_GONGSUO_FLAG_BY_HAND = "RecordFetalService_service_action_add_gongsuo_flag_out";//前半段是类名，后半段是内容

    /**
     * GET_ALL_DATA republishes the shared list only while a recording is active. SET_TIME takes a
     * length in milliseconds and stores it as whole minutes.
     */
    public static final String SERVICE_ACTIONS_GET_ALL_DATA = "RecordFetalService_service_action_get_all_data";
    public static final String SERVICE_ACTIONS_SET_TIME = "RecordFetalService_service_action_set_time";

    public static final String SERVICE_ACTIONS_RECORD_RESUME = "RecordFetalService_service_action_record_resume";

    /**
     * STOP_SELF cancels the device link; RECONNECT_DEVICE asks the bound service to reconnect, or
     * goes through connectBt when nothing is bound.
     */
    public static final String SERVICE_ACTIONS_STOP_SELF = "RecordFetalService_service_action_stop_self";
    public static final String SERVICE_ACTIONS_RECONNECT_DEVICE = "RecordFetalService_service_action_reconnect_device";
    public static final String SERVICE_ACTIONS_SET_ALL_DATA = "RecordFetalService_service_action_set_all_data";//接受初始值用的
    public static final String SERVICE_ACTIONS_SET_TIMELY_DATA = "RecordFetalService_service_action_set_timely_data";//实时接收数据用的
    public static final String SERVICE_ACTIONS_POP_WINDOWS = "RecordFetalService_service_pop_windows";

    /**
     * Outgoing broadcasts: CONNECT_CALLBACK carries an int state, UPLOAD_INFO_BACK carries upload
     * progress, and the SAVE and UPLOAD result actions report the outcome of the two network
     * steps.
     */
    public static final String SERVICE_ACTIONS_CONNECT_CALLBACK = "RecordFetalService_service_action_connect_callback";
    public static final String SERVICE_ACTIONS_UPLOAD_INFO_FAIL = "RecordFetalService_service_action_set_upload_info_fail";
    public static final String SERVICE_ACTIONS_UPLOAD_INFO_BACK = "RecordFetalService_service_action_set_upload_info_back";
    public static final String SERVICE_ACTIONS_SAVE_INFO_FAIL = "RecordFetalService_service_action_save_info_fail";
    public static final String SERVICE_ACTIONS_SAVE_INFO_SUCCESS = "RecordFetalService_service_action_save_info_success";
    /**
     * Sent by recordStop to ask the screen for a decision instead of stopping; STOP_SERVICE is
     * sent by StopSservice.
     */
    public static final String SERVICE_ACTIONS_STOP_RECODE_ASK_NO_SAVE_COMFIRM = "RecordFetalService_service_action_stop_record_ask_no_save_comfirm";
    public static final String SERVICE_ACTIONS_STOP_RECODE_ASK_NO_SAVE_COMFIRM2 = "RecordFetalService_service_action_stop_record_ask_no_save_comfirm2";
    public static final String SERVICE_ACTIONS_STOP_RECODE_ASK_COMFIRM = "RecordFetalService_service_action_stop_record_ask_comfirm";
    public static final String SERVICE_ACTIONS_STOP_SERVICE = "RecordFetalService_service_action_stop_service";

    /**
     * Rebuilt by each save method before its request, so the callbacks broadcast the intent of the
     * current attempt.
     */
    private Intent saveFailIntent;
    /**
     * Built by saveData and started as an activity when the save request fails; it stays null
     * until saveData reaches the point where it is built.
     */
    private Intent NoticeSaveFailDialogIntent;
    private Context mContext;

    BluetoothDevice mBtDevice;//蓝牙设备
    /**
     * MSG_SERVICE_INFOR and MSG_SERVICE_STATUS are posted by mCallback; MSG_ERR shows the "err"
     * string and stops either the recording or the service.
     */
    public final int MSG_ERR = 2, MSG_SERVICE_INFOR = 10, MSG_SERVICE_STATUS = 11;

    /**
     * Count of manual movement marks accepted by the two-minute rule; sent in live broadcasts and,
     * when above zero, to the save endpoint as effectiveTimes.
     */
    private int effectiveTimes = 0;
    /**
     * Counted in the handler for each forwarded sample whose AfmFlag is "1"; sent to the save
     * endpoint as deviceTimes when above zero.
     */
    private int devEffectiveTimes = 0;
    /**
     * Wall-clock time of the last accepted manual mark; its starting value of 0 lets the first
     * mark through.
     */
    private long effectiveMfFlagTime = 0;
    private long lastDevEffectiveTime = 0;
    ArrayList<FhrBean> data;

    /**
     * Recording limit in minutes. 21 minutes is 1,260,000 ms, the same default SET_TIME uses when
     * its extra is missing.
     */
    private int recordTime = 21;
    /**
     * recodingTime is the active recording length in ms with disconnect time removed. endTime
     * freezes it when a recording finishes and is then preferred over recodingTime when durations
     * are computed. startRecordTime stays 0 until the first recording starts.
     */
    private long recodingTime = 0, endTime = 0, minRecodeTime = Constant.ReportTime, startRecordTime = 0;
    /**
     * offlineTimeStart marks when a disconnect began during recording. It returns to 0 once the
     * gap is added to offlineTimeDuring, the total disconnected time subtracted from recodingTime.
     */
    private long offlineTimeStart = 0;
    private long offlineTimeDuring = 0;

    /**
     * Set to 1 by the manual actions and cleared by the next non-null sample that carries them.
     */
    private int mfFlagOut = 0, tocoFlagOut = 0;  //胎动手动添加 宫缩手动添加标记
    private String saveFilePath;
    /**
     * Full path of this recording's text file, from FileUtil; it is uploaded and is also the key
     * used to find the matching database row.
     */
    private String saveStrFilePath;
    /**
     * Channel id and name handed to NotificationBuilder for the foreground notification.
     */
    String CHANNEL_ONE_ID = "孕宝胎监服务正在运行中";
    String CHANNEL_ONE_NAME = "孕宝胎监服务";
    /**
     * Chooses which binder class mSCon casts to and which device service bindFhrService binds; set
     * by SET_DEVICE.
     */
    boolean isBLE = false;

    /**
     * Null until mSCon connects and null again after unbindFhrDervice succeeds; several actions
     * branch on it to decide whether to connect first.
     */
    BluetoothBaseService mBluetoothService = null;//蓝牙服务接口
    /**
     * Date plus start timestamp, used as the text file name; START_RECODE sets it, so the fallback
     * in mCallback only runs while it is still empty.
     */
    private String TempRecordTime = "";
    /**
     * True from START_RECODE until recordStop finishes the recording; it gates sample storage, the
     * device-flag filter, manual marks and the time limit.
     */
    private boolean isStartRecord = false;
    /**
     * Turns upload progress into UPLOAD_INFO_BACK broadcasts; each event puts a different extra
     * key in the bundle, so one receiver can tell them apart.
     */
    private ProgressListener mOnUploadListener = new ProgressListener() {
        @Override
        //更新进度条
        public void onProgress(int taskId, int progress) {
            Intent intent = new Intent();
            intent.setAction(SERVICE_ACTIONS_UPLOAD_INFO_BACK);

            Bundle bundle = new Bundle();
            bundle.putInt("onProgress", progress);
            intent.putExtras(bundle);
            sendLocalBroadcast(intent);
        }
        //取消任务的回调
        @Override
        public void onCancel(int taskId) {
            Intent intent = new Intent();
            intent.setAction(SERVICE_ACTIONS_UPLOAD_INFO_BACK);

            Bundle bundle = new Bundle();
            bundle.putBoolean("onCancel", true);
            intent.putExtras(bundle);
            sendLocalBroadcast(intent);
        }
        //上传结束时调用
        @Override
        public void onFinish(int taskId) {
            Intent intent = new Intent();
            intent.setAction(SERVICE_ACTIONS_UPLOAD_INFO_BACK);

            Bundle bundle = new Bundle();
            bundle.putBoolean("onFinish", true);
            intent.putExtras(bundle);

            sendLocalBroadcast(intent);
        }
        //上传失败时调用
        @Override
        public void onError(int taskId, Exception e) {
            // Unlike the other callbacks, the error flag is put directly on the intent; a receiver
            // still reads it as the boolean extra "onError".
            Intent intent = new Intent();
            intent.setAction(SERVICE_ACTIONS_UPLOAD_INFO_BACK);
            intent.putExtra("onError", true);
            sendLocalBroadcast(intent);
        }
        @Override
        public void onStart(int taskId) {
        }
    };
    /**
     * Casts the binder to the class picked by isBLE, so isBLE must not change between bindService
     * and this callback.
     */
    private ServiceConnection mSCon = new ServiceConnection() {
        //绑定服务
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            if(isBLE) {
                mBluetoothService = ((BLEBluetoothService.BluetoothBinder) iBinder).getService();
            } else {
                mBluetoothService = ((SPPBluetoothService.BluetoothBinder) iBinder).getService();
            }
            // The device and the callback are set before start, so the first samples and status
            // messages reach mCallback.
            mBluetoothService.setBluetoothDevice(mBtDevice);
            mBluetoothService.setCallback(mCallback);
            mBluetoothService.start();
        }
        //解除绑定
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Runs when the bound service's process goes away; connectBt and START_RECODE both
            // bind again when they find this null.
            mBluetoothService = null;
        }
    };
    /**
     * Tells the screen that the service is going away; the callers pair it with stopSelf.
     */
    private void StopSservice(){
        Intent intent = new Intent();
        intent.setAction(SERVICE_ACTIONS_STOP_SERVICE);
        sendLocalBroadcast(intent);
    }
    //初始化监听
    BluetoothBaseService.Callback mCallback = new BluetoothBaseService.Callback() {
        // Shadows the service field of the same name; the two-minute device-flag filter below
        // reads and writes only this one.
        long lastDevEffectiveTime = 0;
        @Override
        public void dispInfor(FhrBean status) {
            //没有开始记录，或者没有在记录的过程中，不进行添加和计算
            if(!isStartRecord || getStartRecordTime()==0 || getRecodingTime() <= getRecordTime()*60*1000) {
                // Created lazily because samples can arrive before START_RECODE creates the list.
                if (data == null) {
                    data = new ArrayList<FhrBean>();
                }

                //efm 设备强制打开胎心、宫缩、胎动标识
                if (status != null && mBtDevice.getName().toLowerCase().startsWith("efm")) {
                    status.setIsRate("1");
                    status.setIsToco("1");
                    status.setIsAfm("1");
                }

                // A device movement flag closer than two minutes to the last accepted one is
                // rewritten to 0. Example: one accepted at 0 s, the next at 90 s becomes 0, and
                // one at 130 s is accepted and restarts the window.
                if (isStartRecord()&&status!=null){
                    if (TextUtils.equals(status.getAfmFlag(), "1")) {
                        if((System.currentTimeMillis() - lastDevEffectiveTime) < 120000L) {
                            Log.d("RecordFetalService","收到设备胎动数据， 但是时间不对，手动设置为0");
                            status.setAfmFlag("0");
                        }else{
                            Log.d("RecordFetalService","收到设备胎动数据， 时件间隔2分钟，符合要求");
                            lastDevEffectiveTime = System.currentTimeMillis();
                        }
                    }
                }

                if (isStartRecord()) {
                    if(status != null) {
                        // Pending manual marks are consumed by the first non-null sample, so each
                        // mark lands on one sample.
                        if(getMfFlagOut() == 1) {
                            status.setFmFlag("1");//手动添加胎动数据
                            setMfFlagOut(0);
                        }
                        if(getTocoFlagOut() == 1) {
                            setTocoFlagOut(0);
                            status.setTocoFlag("1");//手动添加宫缩标识
                        }
                    }
                    // A null status is still appended here; the save and upload loops skip null
                    // entries when they pick the first valid rate.
                    data.add(status);//存数据
                }

                // TempData is the batch not yet written to the text file, while data keeps the
                // whole recording in memory.
                if (TempData == null) {
                    TempData = new ArrayList<FhrBean>();
                }

                if (isStartRecord()) {
                    // Fallback name for when the text file name is empty; START_RECODE normally
                    // sets it first.
                    if (TextUtils.isEmpty(getTempRecordTime())) {
                        setTempRecordTime(CommonUtil.getCurrentDate("yyyy-MM-dd") + "_" + getStartRecordTime());
                    }
                    TempData.add(status);
                    // Every 100 samples the batch is written as one JSON array and cleared, so the
                    // file is a run of arrays appended back to back. Example: 250 samples give two
                    // writes of 100 and leave 50 for recordStop to flush.
                    if (TempData.size() == 100) {
                        String tmpFileJson = MinoVioApplication.getInstance().getGson().toJson(TempData);
                        TempData.clear();
                        if (!TextUtils.isEmpty(tmpFileJson)) {
                            FileUtil.writeInFileAppend(getTempRecordTime() + ".txt", tmpFileJson);
                        }
                    }
                }
            }

            // Posting to the handler moves time keeping and broadcasting onto the main thread; the
            // sample travels as a Serializable in the bundle.
            Message msg = Message.obtain();
            Bundle b = new Bundle();// 存放数据
            b.clear();
            b.putSerializable("infor", status);
            msg.setData(b);
            msg.what = MSG_SERVICE_INFOR;
            handler.sendMessage(msg);
        }

        @Override
        public void dispInfor(String status) {
        }

        @Override
        public void dispServiceStatus(String status) {
            // Status text goes to the same handler, so its checks run on the main thread in the
            // order the messages arrive.
            Message msg = Message.obtain();
            Bundle b = new Bundle();// 存放数据
            b.clear();
            b.putString("status", status);
            msg.setData(b);
            msg.what = MSG_SERVICE_STATUS;
            handler.sendMessage(msg);
        }
    };

    /**
     * Bound to the main looper, so the Toasts, timing updates and recordStop calls made here run
     * on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows the error text. A running recording is stopped as if confirmed; otherwise
                // the screen is told, the device service is unbound and the service stops.
                case MSG_ERR:
                    String err = msg.getData().getString("err");
                    Toast.makeText(RecordFetalService.this, err, Toast.LENGTH_SHORT).show();
                    if(isStartRecord()) {
                        recordStop(true);
                    } else {
                        StopSservice();
                        unbindFhrDervice();
                        stopSelf();
                    }
                    break;
                case MSG_SERVICE_INFOR:
                    FhrBean infor = (FhrBean) msg.getData().getSerializable("infor");

                    // Recomputes active time for each sample. A settled gap is subtracted: start
                    // at 0 s, a 60 s gap and a sample at 660 s give 600,000 ms. A gap still open
                    // is first added to offlineTimeDuring, with this sample's time as its end.
                    if (getOfflineTimeDuring() > 0 && getOfflineTimeStart() == 0) {
                        //扣除蓝牙断开的时长
                        Log.e("lumo", "蓝牙断开时长" + getOfflineTimeDuring() + "上一次记录时长 =" + getRecodingTime());
                        setRecodingTime(
                                System.currentTimeMillis() - getStartRecordTime() - getOfflineTimeDuring()
                        );
                        setOfflineTimeStart(0);
                        Log.e("lumo", "接着上一次记录总时长 =" + getRecodingTime());

                    } else if (getOfflineTimeStart() > 0) {
                        //断开尚未结算，先累计断开时长
                        setOfflineTimeDuring(getOfflineTimeDuring() + (System.currentTimeMillis() - getOfflineTimeStart()));
                        setOfflineTimeStart(0);
                        //需要把时间设置准确
                        setRecodingTime(
                                System.currentTimeMillis() - getStartRecordTime() - getOfflineTimeDuring()
                        );
                        setOfflineTimeStart(0);
                        Log.e("lumo", "接着上一次记录总时长 =" + getRecodingTime());
                    } else {
                        // With no gap recorded, active time is plain wall time since the start.
                        // Before any recording, startRecordTime is 0, and the !isStartRecord test
                        // below is what lets the sample through.
                        setRecodingTime(System.currentTimeMillis() - getStartRecordTime());
                    }

                    //未超过录制时长时反馈实时数据，否则停止录制
                    if(!isStartRecord() || getStartRecordTime()==0 || getRecodingTime() <= getRecordTime()*60*1000) {

                        // Reached when not recording or still within the limit. Device movement
                        // flags that passed the filter in mCallback are counted here, and the
                        // sample goes out in one broadcast with all the counters.
                        if (infor != null && TextUtils.equals(infor.getAfmFlag(), "1")) {
                            setDevEffectiveTimes(getDevEffectiveTimes() + 1);
                        }

                        Intent intent = new Intent();
                        intent.setAction(SERVICE_ACTIONS_SET_TIMELY_DATA);
                        intent.putExtra("bean", infor);
                        intent.putExtra("startRecordTime", getStartRecordTime());
                        intent.putExtra("recordTime", getRecordTime());
                        intent.putExtra("recodingTime", getRecodingTime());
                        intent.putExtra("effectiveTimes", getEffectiveTimes());
                        intent.putExtra("devEffectiveTimes", getDevEffectiveTimes());
                        intent.putExtra("devName", mBtDevice.getName());
                        sendLocalBroadcast(intent);
                    }else{
                        // While recording, active time is past recordTime minutes, so the
                        // recording ends as if the stop were confirmed.
                        recordStop(true);
                    }
                    break;
                // Status text drives connection state: texts containing Socket or socket are not
                // shown as a Toast, and three exact texts select the actions below.
                case MSG_SERVICE_STATUS:
                    String status = msg.getData().getString("status");
                    if ((status.contains("Socket") || status.contains("socket"))) {

                    } else {
                        Toast.makeText(RecordFetalService.this, status, Toast.LENGTH_SHORT).show();
                    }

                    // A connected socket reports state 4 and closes any open disconnect gap, so
                    // the time spent reconnecting is left out of recodingTime.
                    if (TextUtils.equals(status, "socket连接成功")) {
                        sendConnectInfo(4);
                        if (getOfflineTimeStart() > 0) {
                            setOfflineTimeDuring(getOfflineTimeDuring() + (System.currentTimeMillis() - getOfflineTimeStart()));
                            setOfflineTimeStart(0);
                            Log.e("lumo", "socket连接成功 recodingTime =" + getRecodingTime() + ", offlineTimeDuring = " + getOfflineTimeDuring());
                        }
                    } else if (TextUtils.equals(status, "获取Socket失败")) {
                        // A socket failure reports state 5 and shuts the service down, even if a
                        // recording is under way.
                        sendConnectInfo(5);
                        unbindFhrDervice();
                        stopSelf();
                    } else if (TextUtils.equals(status, "蓝牙断开")) {
                        // A disconnect during recording only opens a gap and reports state 8,
                        // keeping the session alive for a reconnection. If no recording was ever
                        // started, the service reports 5 and stops. A disconnect after a recording
                        // has ended does neither.
                        if(isStartRecord()) {
                            Log.e("lumo", "蓝牙断开 recodingTime =" + getRecodingTime());
                            setOfflineTimeStart(System.currentTimeMillis());
                            sendConnectInfo(8);
                        } else if(getStartRecordTime()==0){
                            sendConnectInfo(5);
                            unbindFhrDervice();
                            stopSelf();
                        }
                    }
                    break;
            }
        }
    };
    //初始化蓝牙连接
    private void bindFhrService() {
        //调用绑定服务的蓝牙接口
        Class<?> blueservice = null;
        // Binds the device service rather than starting it; BIND_AUTO_CREATE creates it, and mSCon
        // receives the binder.
        if(isBLE) {
            blueservice = BLEBluetoothService.class;
        } else {
            blueservice = SPPBluetoothService.class;
        }
        Intent intent = new Intent(RecordFetalService.this, blueservice);
        // Limits the explicit intent to the app's own package.
        intent.setPackage("com.minovio.health");
        bindService(intent, mSCon, BIND_AUTO_CREATE);
    }
    //连接蓝牙
    private void connectBt() {
        // Three outcomes. Not bound yet: report state 1 and bind. Bound and reading: report 3.
        // Bound but idle: report 2 and restart the link with cancel and then start.
        if (mBtDevice != null) {
            if(mBluetoothService == null) {
                sendConnectInfo(1);
                Toast.makeText(this, getResources().getString(R.string.bluetooth_service_start), Toast.LENGTH_SHORT).show();
                bindFhrService();
            }else {
                if(mBluetoothService.getReadingStatus()) {
                    //设备已在读取数据，视为已连接
                    sendConnectInfo(3);
                    Toast.makeText(this, getResources().getString(R.string.device_connected), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.device_connectting), Toast.LENGTH_SHORT).show();
                    sendConnectInfo(2);
                    mBluetoothService.cancel();
                    mBluetoothService.start();
                }

            }
        } else {
            // No device chosen: report state 6 and stop.
            sendConnectInfo(6);
            Toast.makeText(this, getResources().getString(R.string.no_device_select), Toast.LENGTH_SHORT).show();
            stopSelf();
        }
    }

    /**
     * Creates a channel with IMPORTANCE_NONE and private lock-screen visibility, then returns the
     * id it was given so the caller can pass it straight on.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelID, String channelNAME) {
        NotificationChannel channel = new NotificationChannel(channelID, channelNAME,
                NotificationManager.IMPORTANCE_NONE);
        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(channel);
        return channelID;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        Log.d("service","RecordFetalService started");

        // On Android N and later the service goes foreground as soon as it is created, before any
        // command is handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            restartForeground();
        }
    }
    @Override
    public void onDestroy() {
        // Unbinding first releases the device service; the call is wrapped, so it is harmless when
        // nothing is bound.
        unbindFhrDervice();
        stopForeground(true);
        super.onDestroy();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY is returned for a null intent or one without an action; other commands
        // return Service's default.
        int res = START_NOT_STICKY;
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case RecordFetalService.SERVICE_ACTIONS_SET_TIME:
                    // Stores whole minutes, truncating: 1,290,000 ms gives 21, and a missing extra
                    // gives 1,260,000 / 60,000 = 21.
                    recordTime = (int) (intent.getLongExtra("time", 1260000L) / (60 * 1000));
                    break;
                case RecordFetalService.SERVICE_ACTIONS_SET_DEVICE:
                    // mBtDevice and isBLE must be set before connectBt, because the binding and
                    // the connection callback both read them.
                    mBtDevice = intent.getParcelableExtra("device");
                    isBLE = intent.getBooleanExtra("isBLE", false);
                    Log.d("RecordFetalService","onStartCommand: isBLE="+isBLE);
                    connectBt();
                    break;
                case RecordFetalService.SERVICE_ACTIONS_RECONNECT_DEVICE:
                    Log.d("RecordFetalService","onStartCommand: 重连设备");
                    if (mBluetoothService != null) {
                        Log.d("RecordFetalService","BLEBluetoothService: 还活着");
                        // An existing device service is asked to reconnect; without one, the full
                        // bind path runs again.
                        mBluetoothService.BaseReconnectBluetooth();
                    } else {
                        Log.d("RecordFetalService","BLEBluetoothService: 已停止");
                        connectBt();
                    }
                    break;
                case RecordFetalService.SERVICE_ACTIONS_START_RECODE:
                    // Without a bound service, the command only starts connecting and does not
                    // record; the caller has to send START_RECODE again once connected.
                    if (mBluetoothService == null) {
                        if (mBtDevice != null) {
                            connectBt();
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.no_device_select), Toast.LENGTH_SHORT).show();
                            stopSelf();
                        }
                        break;
                    }
                    // Counters, pending marks and the sample list are cleared for a new recording.
                    if (data == null) data = new ArrayList<>();
                    data.clear();
                    effectiveTimes = 0;
                    devEffectiveTimes = 0;
                    mfFlagOut = 0;
                    tocoFlagOut = 0;

                    // saveFilePath is the audio path passed to uploadSingleFile: the device
                    // service's recording file.
                    saveFilePath = mBluetoothService.recordStart();
                    // The start time is taken after recordStart returns and anchors both the time
                    // limit and the text file name.
                    startRecordTime = System.currentTimeMillis();

                    TempRecordTime = CommonUtil.getCurrentDate("yyyy-MM-dd") + "_" + startRecordTime;
                    // saveStrFilePath is the path later uploaded and stored in the database; the
                    // same TempRecordTime name is what mCallback and recordStop pass to
                    // writeInFileAppend.
                    saveStrFilePath = FileUtil.getFhrFilePath(TempRecordTime + ".txt");

                    isStartRecord = true;
                    // Constant.fhrBeans refers to the same list object as data, so later additions
                    // are visible through it; SET_ALL_DATA then tells the screen to read it.
                    Constant.fhrBeans = data;
                    sendAllData();
                    break;

                case RecordFetalService.SERVICE_ACTIONS_STOP_RECODE://储存历史数据
                    // A user stop goes through recordStop without confirmation, which may only ask
                    // the screen for a decision.
                    recordStop(false);
                    break;
                case RecordFetalService.SERVICE_ACTIONS_GET_ALL_DATA:
                    //每次重新回来记录页面的时候，需要从已记录的恢复回来
                    if (isStartRecord) {
                        // Points the shared reference at the live list again and asks the screen
                        // to reload from it.
                        Constant.fhrBeans = data;
                        sendAllData();
                    }

                    break;
                case RecordFetalService.SERVICE_ACTIONS_STOP_RECODE_COMFIRM:
                    Log.d("lumo", "onStartCommand: 收到确认停止录制");
                    // Confirmed stop. recordStop may still ask for a no-save decision when the
                    // active time is under Constant.ReportTime.
                    recordStop(true);
                    break;
                case RecordFetalService.SERVICE_ACTIONS_STOP_RECODE_COMFIRM_NOSAVE:
                    Log.d("lumo", "onStartCommand: 收到确认停止录制且不上传");
                    // Confirmed stop without upload: the second argument selects recordStop's
                    // branch that ends the recording and sends CANCEL_SAVE_SUCCESS. If the time
                    // limit has already passed, it uploads instead.
                    recordStop(true, true);
                    break;
                // Retries a failed upload with the values the failure dialog was given; endTime
                // defaults to the time since startRecordTime.
                case RecordFetalService.SERVICE_ACTIONS_COMFIRM_REDO_UPLOAD: {
                    String contraction = intent.getStringExtra("contraction");
                    String duration = intent.getStringExtra("duration");
                    String fhr = intent.getStringExtra("fhr");
                    long endTime = intent.getLongExtra("endTime", (System.currentTimeMillis() - startRecordTime));
                    String txtPath = intent.getStringExtra("txtPath");
                    String audioPath = intent.getStringExtra("audioPath");
                    reUploadSingleFile(contraction, duration, fhr, txtPath, audioPath, endTime);
                    break;
                }
                // Declining a retry tells the screen and stops the service.
                case RecordFetalService.SERVICE_ACTIONS_CANCLE_REDO_UPLOAD:
                    StopSservice();
                    stopSelf();
                    break;
                // Retries a failed save with attachment ids from an earlier upload, so no file is
                // sent again.
                case RecordFetalService.SERVICE_ACTIONS_COMFIRM_RESAVE:
                    String contraction = intent.getStringExtra("contraction");
                    String duration = intent.getStringExtra("duration");
                    String fhr = intent.getStringExtra("fhr");
                    long endTime = intent.getLongExtra("endTime", (System.currentTimeMillis() - startRecordTime));
                   String fhrDataAttId = intent.getStringExtra("fhrDataAttId");
                    String audioAttId = intent.getStringExtra("audioAttId");
                    reSaveData2(fhrDataAttId, audioAttId, contraction, duration, fhr, endTime);
                    break;
                case RecordFetalService.SERVICE_ACTIONS_CANCLE_RESAVE:
                    StopSservice();
                    stopSelf();
                    break;

                // Accepts at most one manual movement mark per two minutes. Example: marks at 0 s
                // and 150 s are both counted, while one at 60 s only shows a Toast.
                case RecordFetalService.SERVICE_ACTIONS_ADD_TAIDONG_FLAG_BY_HAND:
                    if ((System.currentTimeMillis() - effectiveMfFlagTime) > 120000L) {
                        effectiveMfFlagTime = System.currentTimeMillis();
                        mfFlagOut = 1;
                        effectiveTimes += 1;
                    } else {
                        Toast.makeText(this, "两分钟内所有胎动只算一次", Toast.LENGTH_LONG).show();
                    }
                    break;
                case RecordFetalService.SERVICE_ACTIONS_ADD_GONGSUO_FLAG_BY_HAND:
                    // The flag is set whether or not a device service is bound; the reset request
                    // goes only to a bound service, through the concrete class chosen by isBLE.
                    tocoFlagOut = 1;
                    Log.d("lumo", "设置宫缩复位");
                    if (mBluetoothService != null) {
                        if (isBLE) {
                            Log.d("lumo", "BLE设备设置宫缩复位");
                            ((BLEBluetoothService) mBluetoothService).setTocoResetBLE(1);
                        } else {
                            Log.d("lumo", "SPP设备设置宫缩复位");
                            ((SPPBluetoothService) mBluetoothService).setTocoResetSpp(1);
                        }
                    }
                    Log.d("lumo", "onStartCommand 1");
                    break;
                // Accepted as a known action; nothing changes.
                case RecordFetalService.SERVICE_ACTIONS_RECORD_RESUME:

                    break;
                case RecordFetalService.SERVICE_ACTIONS_STOP_SELF:
                    // Cancels the device link. On N and later only the foreground notification is
                    // removed and the service keeps running; below N it stops itself.
                    if (mBluetoothService != null){mBluetoothService.cancel();}
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        stopForeground(1); //STOP_FOREGROUND_REMOVE
                    } else {
                        stopSelf();
                    }
                    break;
            }
            res = super.onStartCommand(intent, flags, startId);
        }
        return res;
    }

    /**
     * Package-private accessors used by mCallback and the handler for the shared recording state.
     */
    void setRecodingTime(long time) {
        recodingTime = time;
    }

    void setOfflineTimeDuring(long time) {
        offlineTimeDuring = time;
    }

    void setDevEffectiveTimes(int value) {
        devEffectiveTimes = value;
    }

    long getStartRecordTime() {
        return startRecordTime;
    }


    void setMfFlagOut(int value) {
        mfFlagOut = value;
    }

    int getMfFlagOut() {
        return mfFlagOut;
    }

    void setOfflineTimeStart(long time) {
        offlineTimeStart = time;
    }

    long getOfflineTimeDuring() {return offlineTimeDuring;}

    long getOfflineTimeStart() {return offlineTimeStart;}

    int getDevEffectiveTimes() {
        return devEffectiveTimes;
    }

    long getRecodingTime() {
        return recodingTime;
    }

    String getTempRecordTime() {
        return TempRecordTime;
    }

    void setTempRecordTime(String time) {
        TempRecordTime = time;
    }

    boolean isStartRecord() {
        return isStartRecord;
    }

    void setTocoFlagOut(int value) {
        tocoFlagOut = value;
    }

    int getTocoFlagOut() {
        return tocoFlagOut;
    }

    int getRecordTime() {
        return recordTime;
    }

    int getEffectiveTimes() {
        return effectiveTimes;
    }

    /**
     * Samples not yet written to the text file; created lazily in mCallback and flushed by
     * recordStop.
     */
    ArrayList<FhrBean> TempData;

    /**
     * 录制结束提示，确认停止录制并停止服务启动保存操作
     */
    public void recordStop(boolean isUpload) {
        // Stop request without the no-upload path.
        recordStop(isUpload, false);
    }

    /**
     * Decides how a stop request ends, and acts only when the device service is bound, reports
     * that it is recording, and isStartRecord is true. Time-up finishes and uploads. Otherwise
     * isUpload, or a limit shorter than Constant.ReportTime, allows finishing now, and a plain
     * stop asks the screen instead.
     */
    public void recordStop(boolean isUpload, boolean isShowDialog) {
        if (mBluetoothService == null) {
            Toast.makeText(this, getResources().getString(R.string.start_bluetooth_connect), Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("lumo", "recordStop: 执行停止记录");
        if (mBluetoothService.getRecordStatus()) {//判断设备状态是否是记录中，防止服务停止后，再次录制
            Log.d("lumo", "录制测service 状态是录制中");

            if (isStartRecord) {
                Log.d("lumo", "本地service 状态是已开始录制 ");
                //需要判断是否是由于时间到了而被动的停止
                if (System.currentTimeMillis() - startRecordTime >= recordTime * 60 * 1000) {
                    // Time-up is judged by wall-clock time since the start, which includes
                    // disconnect gaps, while the handler checks recodingTime, which excludes them.
                    // Example: with a 21-minute limit and a 3-minute gap, this branch is taken at
                    // 21 wall minutes while recodingTime is about 18 minutes.
                    Log.d("lumo", "录制时间截止了 ");
                    isStartRecord = false;
                    // endTime freezes the active time so later durations do not change.
                    // recordFinished ends the device-side recording before the remaining batch is
                    // flushed and the text and audio paths are uploaded.
                    endTime = recodingTime;
                    mBluetoothService.recordFinished();
                    String tmpFileJson = MinoVioApplication.getInstance().getGson().toJson(TempData);
                    TempData.clear();
                    if (!TextUtils.isEmpty(tmpFileJson)) {
                        FileUtil.writeInFileAppend(TempRecordTime + ".txt", tmpFileJson);
                    }
                    uploadSingleFile(saveStrFilePath, saveFilePath);
                } else {
                    Log.d("lumo", "录制时间未截止  recodingTime=" + recodingTime);
                    // Finishing early is allowed when the whole limit is shorter than
                    // Constant.ReportTime or the stop was confirmed; both sides of the comparison
                    // are in milliseconds.
                    if (recordTime * 60 * 1000 < Constant.ReportTime || isUpload) {
                        Log.d("lumo", "录制时间 还满足提交咨询 或者已确认要停止");
                        // No-upload stop: the device recording ends, and the pending batch is
                        // serialized and cleared without being written, so only the earlier
                        // batches stay in the file.
                        if (isShowDialog) {
                            isStartRecord = false;
                            endTime = recodingTime;
                            mBluetoothService.recordFinished();
                            String tmpFileJson = MinoVioApplication.getInstance().getGson().toJson(TempData);
                            TempData.clear();
                            Log.d("lumo", "结束录制，不上传数据 + recodingTime= " + recodingTime);
                            // The service is not stopped here; the screen receives
                            // CANCEL_SAVE_SUCCESS and decides what follows.
                            Intent intent = new Intent();
                            intent.setAction(RecordFetalService.SERVICE_ACTIONS_CANCEL_SAVE_SUCCESS);
                            sendLocalBroadcast(intent);
                            Log.d("lumo", "结束录制，stopSelf");
                        } else {
                            // A confirmed stop shorter than Constant.ReportTime asks once more
                            // through ASK_NO_SAVE_COMFIRM2 and keeps recording; a longer one
                            // finishes and uploads like the time-up branch.
                            if (recodingTime < Constant.ReportTime) {
                                Intent intent = new Intent();
                                intent.setAction(RecordFetalService.SERVICE_ACTIONS_STOP_RECODE_ASK_NO_SAVE_COMFIRM2);
                                sendLocalBroadcast(intent);
                            } else {
                                isStartRecord = false;
                                endTime = recodingTime;
                                mBluetoothService.recordFinished();
                                String tmpFileJson = MinoVioApplication.getInstance().getGson().toJson(TempData);
                                TempData.clear();
                                Log.d("lumo", "结束录制，上传数据");
                                if (!TextUtils.isEmpty(tmpFileJson)) {
                                    FileUtil.writeInFileAppend(TempRecordTime + ".txt", tmpFileJson);
                                }
                                uploadSingleFile(saveStrFilePath, saveFilePath);
                            }
                        }
                    } else {
                        // Unconfirmed stop with a limit of at least Constant.ReportTime: the
                        // screen is asked, with the prompt chosen by active time. Example: 600,000
                        // ms (10 minutes) is under 900,000 ms (15 minutes) and gets
                        // ASK_NO_SAVE_COMFIRM, while 16 minutes gets ASK_COMFIRM.
                        Log.d("lumo", "录制时间 还不足提交咨询 弹窗提示 recodingTime=" + recodingTime);
                        Log.d("lumo", "录制时间 还不足提交咨询 弹窗提示 recordTime=" + recordTime);
                        Log.d("lumo", "录制时间 还不足提交咨询 弹窗提示 Constant.ReportTime=" + Constant.ReportTime);
                        //被动的时候提示录制时长
                        if(recodingTime < 900000L){
                            Intent intent = new Intent();
                            intent.setAction(RecordFetalService.SERVICE_ACTIONS_STOP_RECODE_ASK_NO_SAVE_COMFIRM);
                            sendLocalBroadcast(intent);
                        }else {
                            Intent intent = new Intent();
                            intent.setAction(RecordFetalService.SERVICE_ACTIONS_STOP_RECODE_ASK_COMFIRM);
                            sendLocalBroadcast(intent);
                        }


                    }
                }
            } else {
                Log.d("lumo", "本地service 状态是未开始录制 ");
            }
        } else {
            Log.d("lumo", "录制测service 状态是未录制");
        }
    }
    //保存数据
    private void saveData(AttachmentJson json) {
        // Calls the save endpoint once the text file upload has returned attachment ids.
        saveFailIntent = new Intent();
        saveFailIntent.setAction(SERVICE_ACTIONS_SAVE_INFO_FAIL);
        Log.d("lumo", "saveData: " + MinoVioApplication.getInstance().getGson().toJson(json));
        // Duration in whole seconds, from endTime or from recodingTime if endTime was never set.
        // Example: 1,265,400 ms gives "1265", while anything under 1,000 ms gives "0", which skips
        // the save entirely.
        Long tmp_recodingTime = endTime == 0 ? recodingTime : endTime;
        String duration = "" + (tmp_recodingTime / 1000);
        if ((endTime != 0 || recodingTime != 0) && !TextUtils.isEmpty(duration) && !TextUtils.equals(duration, "0")) {
            String contraction = "";
            String fhr = "";
            String token = CommonUtil.getToken();
            String fhrDataAttId = "";
            String audioAttId = "";
            // fhr and contraction come from the first non-null sample whose IsRate is "1" and
            // whose rate is neither empty nor "0"; if none qualifies, both stay empty.
            for (int i = 0; i < data.size(); i++) {
                FhrBean fhrBean = data.get(i);
                if (fhrBean != null && TextUtils.equals(fhrBean.getIsRate(), "1") && !TextUtils.isEmpty(fhrBean.getRate()) && !TextUtils.equals("0", fhrBean.getRate())) {
                    fhr = fhrBean.getRate();
                    contraction = fhrBean.getTocoValue();
                    break;
                }
            }

            // Attachment ids are taken by type; when there are several of one type, the last one
            // wins here.
            for (AttachmentJson.DataBean dataBean : json.getData()) {
                if (TextUtils.equals(dataBean.getAttachmentType(), "other")) {
                    fhrDataAttId = dataBean.getAttachmentId();
                } else if (TextUtils.equals(dataBean.getAttachmentType(), "audio")) {
                    audioAttId = dataBean.getAttachmentId();
                }
            }

            // Without a data attachment id, nothing is sent and no failure is reported.
            if (TextUtils.isEmpty(fhrDataAttId)) {
                return;
            }

            {
                // The retry dialog intent carries modle set to save, plus the keys the
                // COMFIRM_RESAVE case reads.
                Bundle bundle = new Bundle();
                bundle.putString("modle", "save");
                bundle.putString("contraction", contraction);
                bundle.putString("duration", duration);
                bundle.putString("fhr", fhr);
                bundle.putString("fhrDataAttId", fhrDataAttId);
                bundle.putString("audioAttId", audioAttId);
                bundle.putLong("endTime", endTime);
                NoticeSaveFailDialogIntent = new Intent(this, RecordDialogActivity.class);
                NoticeSaveFailDialogIntent.putExtras(bundle);
                NoticeSaveFailDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            RequestParams params = new RequestParams()
                    .put("contraction", contraction)
                    .put("token", token)
                    .put("duration", duration)
                    .put("fhr", fhr)
                    .put("fhrDataAttId", fhrDataAttId)
                    .put("audioAttId", audioAttId);
            // The two counters are added only when above zero, so the server sees them absent
            // rather than 0.
            if (effectiveTimes > 0) {
                params.put("effectiveTimes", effectiveTimes);
            }
            if (devEffectiveTimes > 0) {
                params.put("deviceTimes", devEffectiveTimes);
            }
            // Sent as a GET, with every value placed in the query string by buildGetUrl.
            HttpUtil.get2(HttpUtil.buildGetUrl(DeviceUrlConfig.SaveDataUrl, params), null, new HttpUtil.ResultCallback() {
                @Override
                public void onErrorResponse(String url, RequestError error) {
                    // Network failure: Toast, SAVE_INFO_FAIL broadcast and the retry dialog; the
                    // service keeps running.
                    Toast.makeText(RecordFetalService.this, "数据保存失败", Toast.LENGTH_SHORT).show();
                    sendLocalBroadcast(saveFailIntent);
                    if (NoticeSaveFailDialogIntent != null) startActivity(NoticeSaveFailDialogIntent);
                }

                @Override
                public void onResponse(String url, String response) {
                    if (response != null) {
                        try {
                            Log.d("lumo", "onResponse: " + response);
                            // The body must parse as a JSON object; a parse error lands in the
                            // JSONException handler and is treated as a failed save.
                            JSONObject jObj = new JSONObject(response);
                            // A status other than "200" is reported as a save failure, and
                            // the service keeps running.
                            if (!TextUtils.equals(jObj.getString("status"), "200")) {
                                Toast.makeText(RecordFetalService.this, "数据保存失败", Toast.LENGTH_SHORT).show();
                                sendLocalBroadcast(saveFailIntent);
                                if (NoticeSaveFailDialogIntent != null) startActivity(NoticeSaveFailDialogIntent);
                                return;
                            }

                            Toast.makeText(RecordFetalService.this, "数据保存成功", Toast.LENGTH_SHORT).show();
                            try {
                                // On success, the data value as text is the record id sent to the
                                // screen; isNeedNotic is true when the frozen endTime reaches
                                // Constant.ReportTime.
                                Object fhrIdobj = jObj.get("data");
                                Log.d("lumo", "jObj: " + fhrIdobj );
                                if (!TextUtils.isEmpty(fhrIdobj.toString())) {
                                    String fhrId = fhrIdobj.toString();

                                    Log.d("lumo", "fhrid: " + fhrId );
                                    if (endTime >= Constant.ReportTime) {// 录制时长达到报告时长时提示用户
                                        Log.d("lumo", "endTime >= Constant.ReportTime: " );
                                        Intent intent = new Intent();
                                        intent.setAction(RecordFetalService.SERVICE_ACTIONS_SAVE_INFO_SUCCESS);
                                        intent.putExtra("isNeedNotic", true);
                                        intent.putExtra("fhrId", fhrId);
                                        sendLocalBroadcast(intent);
                                    } else {
                                        Log.d("lumo", "endTime < Constant.ReportTime: " );
                                        Intent intent = new Intent();
                                        intent.setAction(RecordFetalService.SERVICE_ACTIONS_SAVE_INFO_SUCCESS);
                                        intent.putExtra("isNeedNotic", false);
                                        intent.putExtra("fhrId", fhrId);
                                        sendLocalBroadcast(intent);
                                    }
                                    Toast.makeText(RecordFetalService.this, "胎监结束，请进入健康监测页面查看胎监结果", Toast.LENGTH_SHORT).show();
                                }else{
                                    Log.d("lumo", "onResponse: fhrid=null"  );
                                }
                            }catch (Exception ee){
                                ee.printStackTrace();
                            }
                            // The service stops after any response with status "200", even when
                            // the id is empty or reading it threw.
                            stopSelf();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(RecordFetalService.this, "数据保存失败", Toast.LENGTH_SHORT).show();
                            sendLocalBroadcast(saveFailIntent);
                            if (NoticeSaveFailDialogIntent != null) startActivity(NoticeSaveFailDialogIntent);
                        }
                    } else {
                        // A null body is handled as a failed save.
                        Toast.makeText(RecordFetalService.this, "数据保存失败", Toast.LENGTH_SHORT).show();
                        sendLocalBroadcast(saveFailIntent);
                        if (NoticeSaveFailDialogIntent != null) startActivity(NoticeSaveFailDialogIntent);
                    }
                }
            });
        }
    }
    /**
     * 解绑服务
     */
    private void unbindFhrDervice() {
        //解除绑定
        try {
            // unbindService throws when the connection is not bound, for example on a second call
            // after uploadSingleFile has already unbound. The catch keeps onDestroy from failing,
            // and in that case mBluetoothService is left as it was.
            unbindService(mSCon);
            mBluetoothService = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // There is no binding interface: the service is driven only through onStartCommand actions
        // and answers by broadcast.
        return null;
    }
    //上传录制的胎心数据文件
    private void uploadSingleFile(String json, String audio) {
        //上传前需要检查：1.时间小于1分钟的不能上传，2.保存的txt文件小于10kb不能上传
        unbindFhrDervice();
        // The device service is released before the checks. 59,999 ms divides to 59 seconds and is
        // rejected, so the service stops without saving; 60,000 ms passes.
        if (recodingTime / 1000 < 60){
            Toast.makeText(this, "录制时间太短，请重新录制后保存!", Toast.LENGTH_SHORT).show();
            StopSservice();
            stopSelf();
            return;
        }
        Log.d("lumo", "uploadSingleFile: "+json+audio);
        // Duration in seconds, taken from the frozen endTime when it is set.
        Long tmp_recodingTime = endTime == 0 ? recodingTime : endTime;
        String duration = "" + (tmp_recodingTime/1000);
        int flag = 0;
        String contraction = "";
        String fhr = "";
        // Same rule as saveData for picking the first valid rate and its contraction value.
        for (; flag < data.size(); flag++) {
            FhrBean fhrBean = data.get(flag);
            if (fhrBean != null && TextUtils.equals(fhrBean.getIsRate(), "1") && !TextUtils.isEmpty(fhrBean.getRate()) && !TextUtils.equals("0", fhrBean.getRate())) {
                fhr = fhrBean.getRate();
                contraction = fhrBean.getTocoValue();
                break;
            }
        }

        String[] split1 = json.split("/");
        String jsonfilename = split1[split1.length - 1];
        String[] split2 = audio.split("/");
        String audiofilename = split2[split2.length - 1];
        // A local row is inserted as not uploaded before the size check; it is keyed by the text
        // path that the success callback searches for.
        TaiJianTable table = new TaiJianTable();
        table.setAudiofilepath(audio);
        table.setIsUpload(0);
        table.setJsonfilepath(json);
        table.setDuration(contraction);
        table.setDuration(duration);
        table.setFhr(fhr);
        MinoVioApplication.getInstance().getDaoSession().getTaiJianTableDao().insert(table);

        File textfile=new File(json);
        // Files under 10 * 1024 = 10,240 bytes are rejected; File.length returns 0 for a missing
        // file, so that case is rejected too.
        if (textfile.length()<10*1024){
            Toast.makeText(this, "录制数据太短，请重新录制后保存!", Toast.LENGTH_SHORT).show();
            StopSservice();
            stopSelf();
            return;
        }
        // The text file is attached under the form field files, and task id 0 feeds progress to
        // mOnUploadListener.
        Request request = HttpHelper.createRequest(DeviceUrlConfig.UploadUrl, RequestMethod.POST);
        DownloadTask task = new FileDownloadTask(new File(json));
        task.setListener(0, mOnUploadListener);
        request.addFile("files", task);
        RequestManager2.getInstance().sendRequest(null, 0, request, new ResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.d("lumo", "onSucceed: " + response.get());
                System.out.print("上传那数据返回：" + response.toString() + "  ---------  " + response.get() + " --  " + response.getHeaders());
                // A parsed response with status 1 counts as uploaded; anything else, including a
                // null parse result, falls through to the retry prompt.
                AttachmentJson attchmentobj = new Gson().fromJson(response.get(), AttachmentJson.class);
                if (attchmentobj != null ) {
                    if (attchmentobj.getStatus() == 1) {
                        // 替换上传状态为已上传成功和服务器返回的语音地址和文件地址
                        String fhrDataAttId = "";
                        String audioAttId = "";
                        String fhrDataUrl = "";
                        String audioUrl = "";
                        // The loop stops at the first "other" attachment and takes its id and url.
                        for (AttachmentJson.DataBean dataBean : attchmentobj.getData()) {
                            if (TextUtils.equals(dataBean.getAttachmentType(), "other")) {
                                fhrDataAttId = dataBean.getAttachmentId();
                                fhrDataUrl = dataBean.getUrl();
                                break;
                            } else if (TextUtils.equals(dataBean.getAttachmentType(), "audio")) {
                                audioAttId = dataBean.getAttachmentId();
                                audioUrl = dataBean.getAttachmentId();
                            }
                        }
                        AbstractDao taiJianTableDao = MinoVioApplication.getInstance().getDaoSession().getTaiJianTableDao();

                        // The row is found by scanning every stored row for a matching text path;
                        // the first match is marked uploaded with the returned url.
                        List allobjs = taiJianTableDao.loadAll();

                        TaiJianTable willupdateobj = null;
                        if (allobjs != null) {
                            Iterator iterator5 = allobjs.iterator();

                            while (iterator5.hasNext()) {//遍历所有数据
                                TaiJianTable next = (TaiJianTable) iterator5.next();
                                if (TextUtils.equals(next.getJsonfilepath(), json) ) {//找到待更新数据
                                    willupdateobj = next;
                                    break;
                                }
                            }

                            if (willupdateobj != null) {//找到待更新数据
                                willupdateobj.setIsUpload(1);
                                willupdateobj.setUploadjsonfilepath(fhrDataUrl);
                                taiJianTableDao.update(willupdateobj);
                            }

                        }

                        // The save request follows the upload and reads its own attachment ids
                        // from the same response.
                        saveData(attchmentobj);

                        return;
                    }
                }
                // 上传失败，重新取本次录制的数据提示重新上传
                String duration = "" + ((endTime == 0 ? recodingTime : endTime) / 1000);
                // Failure path: the same duration and first-rate values are rebuilt for the retry
                // dialog.
                String contraction = "";
                String fhr = "";
                for (int i = 0; i < data.size(); i++) {
                    FhrBean fhrBean = data.get(i);
                    if (fhrBean != null && TextUtils.equals(fhrBean.getIsRate(), "1") && !TextUtils.isEmpty(fhrBean.getRate()) && !TextUtils.equals("0", fhrBean.getRate())) {
                        fhr = fhrBean.getRate();
                        contraction = fhrBean.getTocoValue();
                        break;
                    }
                }
                // The prompt appears only with a non-zero duration and both paths present. Its
                // bundle, with modle set to upload and the keys COMFIRM_REDO_UPLOAD reads, goes to
                // the RecordDialogActivity intent; the broadcast carries just the action.
                if ((endTime != 0 || recodingTime != 0) && !TextUtils.isEmpty(duration) && !TextUtils.equals(duration, "0")
                        && !TextUtils.isEmpty(json) && !TextUtils.isEmpty(audio)) {
                    Intent intent = new Intent();
                    intent.setAction(RecordFetalService.SERVICE_ACTIONS_UPLOAD_INFO_FAIL);
                    Bundle bundle = new Bundle();
                    bundle.putString("modle", "upload");
                    bundle.putString("contraction", contraction);
                    bundle.putString("duration", duration);
                    bundle.putString("fhr", fhr);
                    bundle.putLong("endTime", endTime);
                    bundle.putString("txtPath", json);
                    bundle.putString("audioPath", audio);
                    sendLocalBroadcast(intent);
                    Intent intent1 = new Intent(RecordFetalService.this, RecordDialogActivity.class);
                    intent1.putExtras(bundle);
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service
                    // context.
                    intent1.addFlags(intent1.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Transport failure: a Toast, then the same prompt as an unsuccessful response.
                Log.d("lumo", "onFailed: " + response.getException());
                Toast.makeText(RecordFetalService.this, "胎监数据保存失败", Toast.LENGTH_SHORT).show();
                String duration = "" + ((endTime == 0 ? recodingTime : endTime) / 1000);
                String contraction = "";
                String fhr = "";
                for (int i = 0; i < data.size(); i++) {
                    FhrBean fhrBean = data.get(i);
                    if (fhrBean != null && TextUtils.equals(fhrBean.getIsRate(), "1") && !TextUtils.isEmpty(fhrBean.getRate()) && !TextUtils.equals("0", fhrBean.getRate())) {
                        fhr = fhrBean.getRate();
                        contraction = fhrBean.getTocoValue();
                        break;
                    }
                }
                if ((endTime != 0 || recodingTime != 0) && !TextUtils.isEmpty(duration) && !TextUtils.equals(duration, "0")
                        && !TextUtils.isEmpty(json) && !TextUtils.isEmpty(audio)) {
                    Intent intent = new Intent();
                    intent.setAction(RecordFetalService.SERVICE_ACTIONS_UPLOAD_INFO_FAIL);
                    Bundle bundle = new Bundle();
                    bundle.putString("modle", "upload");
                    bundle.putString("contraction", contraction);
                    bundle.putString("duration", duration);
                    bundle.putString("fhr", fhr);
                    bundle.putLong("endTime", endTime);
                    bundle.putString("txtPath", json);
                    bundle.putString("audioPath", audio);
                    sendLocalBroadcast(intent);
                    Intent intent1 = new Intent(RecordFetalService.this, RecordDialogActivity.class);
                    intent1.putExtras(bundle);
                    intent1.addFlags(intent1.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }
            }
        }, false, true);

    }
    /**
     * Retries an upload from values carried by the dialog; the only recording state it touches is
     * the counters that reSaveData1 reads.
     */
    private void reUploadSingleFile(String contraction, String duration, String fhr, String json, String audio, long endTime) {
        // An empty or "0" duration, or an empty path, ends the retry without any message.
        if (TextUtils.isEmpty(duration) || TextUtils.equals(duration, "0") || TextUtils.isEmpty(json) || TextUtils.isEmpty(audio)) {
            return;
        }
        Request request = HttpHelper.createRequest(DeviceUrlConfig.UploadUrl, RequestMethod.POST);
        DownloadTask task = new FileDownloadTask(new File(json));
        DownloadTask task4 = new FileDownloadTask(new File(audio));
        // Both tasks report to mOnUploadListener, with task ids 0 and 1.
        task.setListener(0, mOnUploadListener);//任务队列中唯一标识
        task4.setListener(1, mOnUploadListener);//任务队列中唯一标识
        request.addFile("files", task);

        RequestManager2.getInstance().sendRequest(null, 0, request, new ResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.d("lumo", "onSucceed: " + response.get());
                System.out.print("上传那数据返回：" + response.toString() + "  ---------  " + response.get() + " --  " + response.getHeaders());
                // Success handling matches uploadSingleFile: status 1, then the first "other"
                // attachment, then the matching row marked uploaded.
                AttachmentJson attchmentobj = new Gson().fromJson(response.get(), AttachmentJson.class);
                if (attchmentobj != null ) {
                    if (attchmentobj.getStatus() == 1) {
                        // 替换上传状态为已上传成功和服务器返回的文件地址
                        String fhrDataAttId = "";
                        String audioAttId = "";
                        String fhrDataUrl = "";
                        String audioUrl = "";
                        for (AttachmentJson.DataBean dataBean : attchmentobj.getData()) {
                            if (TextUtils.equals(dataBean.getAttachmentType(), "other")) {
                                fhrDataAttId = dataBean.getAttachmentId();
                                fhrDataUrl = dataBean.getUrl();
                                break;
                            } else if (TextUtils.equals(dataBean.getAttachmentType(), "audio")) {
                                audioAttId = dataBean.getAttachmentId();
                                audioUrl = dataBean.getAttachmentId();
                            }
                        }
                        AbstractDao taiJianTableDao = MinoVioApplication.getInstance().getDaoSession().getTaiJianTableDao();

                        List allobjs = taiJianTableDao.loadAll();

                        TaiJianTable willupdateobj = null;
                        if (allobjs != null) {
                            Iterator iterator5 = allobjs.iterator();

                            while (iterator5.hasNext()) {//遍历所有数据
                                TaiJianTable next = (TaiJianTable) iterator5.next();
                                if (TextUtils.equals(next.getJsonfilepath(), json) ) {//找到待更新数据
                                    willupdateobj = next;
                                    break;
                                }
                            }
                        }

                        if (willupdateobj != null) {//找到待更新数据
                            willupdateobj.setIsUpload(1);
                            willupdateobj.setUploadjsonfilepath(fhrDataUrl);
                            taiJianTableDao.update(willupdateobj);
                        }

                        // The save step receives the passed-in values instead of recomputing them
                        // from the in-memory samples.
                        reSaveData1(attchmentobj, contraction, duration, fhr, json, audio, endTime);
                        return;
                    }
                }
                // Any other response opens the upload retry dialog again with the same values, so
                // another attempt can be made.
                Intent intent = new Intent();
                intent.setAction(RecordFetalService.SERVICE_ACTIONS_UPLOAD_INFO_FAIL);
                Bundle bundle = new Bundle();
                bundle.putString("modle", "upload");
                bundle.putString("contraction", contraction);
                bundle.putString("duration", duration);
                bundle.putString("fhr", fhr);
                bundle.putLong("endTime", endTime);
                bundle.putString("txtPath", json);
                bundle.putString("audioPath", audio);
                sendLocalBroadcast(intent);
                Intent intent1 = new Intent(RecordFetalService.this, RecordDialogActivity.class);
                intent1.putExtras(bundle);
                intent1.addFlags(intent1.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Transport failure is handled like an unsuccessful response, with a Toast first.
                Log.d("lumo", "onFailed: " + response.getException());
                Toast.makeText(RecordFetalService.this, "胎监数据保存失败", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction(RecordFetalService.SERVICE_ACTIONS_UPLOAD_INFO_FAIL);
                Bundle bundle = new Bundle();
                bundle.putString("modle", "upload");
                bundle.putString("contraction", contraction);
                bundle.putString("duration", duration);
                bundle.putString("fhr", fhr);
                bundle.putLong("endTime", endTime);
                bundle.putString("txtPath", json);
                bundle.putString("audioPath", audio);
                sendLocalBroadcast(intent);
                Intent intent1 = new Intent(RecordFetalService.this, RecordDialogActivity.class);
                intent1.putExtras(bundle);
                intent1.addFlags(intent1.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            }
        }, false, true);

    }
    /**
     * Save step after a retried upload. Ids are taken from the response, with the last of each
     * type winning, and the failure broadcast carries every value the COMFIRM_RESAVE case reads.
     */
    private void reSaveData1(AttachmentJson json,String contraction, String duration, String fhr, String fhrDataUrl, String audioUrl, long endTime) {
        saveFailIntent = new Intent();
        saveFailIntent.setAction(SERVICE_ACTIONS_SAVE_INFO_FAIL);
        String fhrDataAttId = "";
        String audioAttId = "";
        for (AttachmentJson.DataBean dataBean : json.getData()) {
            if (TextUtils.equals(dataBean.getAttachmentType(), "other")) {
                fhrDataAttId = dataBean.getAttachmentId();
            } else if (TextUtils.equals(dataBean.getAttachmentType(), "audio")) {
                audioAttId = dataBean.getAttachmentId();
            }
        }

        {
            Bundle bundle = new Bundle();
            bundle.putString("modle", "save");
            bundle.putString("contraction", contraction);
            bundle.putString("duration", duration);
            bundle.putString("fhr", fhr);
            bundle.putString("fhrDataAttId", fhrDataAttId);
            bundle.putString("audioAttId", audioAttId);
            bundle.putLong("endTime", endTime);
            saveFailIntent.putExtras(bundle);
        }

        // Same query as saveData, with the counters added only when above zero.
        RequestParams params = new RequestParams()
                .put("contraction", contraction)
                .put("token", CommonUtil.getToken())
                .put("duration", duration)
                .put("fhr", fhr)
                .put("fhrDataAttId", fhrDataAttId)
                .put("audioAttId", audioAttId);
        if (effectiveTimes > 0) {
            params.put("effectiveTimes", effectiveTimes);
        }
        if (devEffectiveTimes > 0) {
            params.put("deviceTimes", devEffectiveTimes);
        }

        String urlTmp = HttpUtil.buildGetUrl(DeviceUrlConfig.SaveDataUrl, params);
        HttpUtil.get2(urlTmp, null, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Failures here only broadcast SAVE_INFO_FAIL with its bundle; no dialog activity
                // is started.
                Toast.makeText(RecordFetalService.this, "数据保存失败", Toast.LENGTH_SHORT).show();
                sendLocalBroadcast(saveFailIntent);
            }

            @Override
            public void onResponse(String url, String response) {
                // Only a parsed body with status "200" reaches the success branch; a null body,
                // another status or a parse error all fall through to the failure Toast and
                // broadcast.
                try {
                    if (response != null) {
                        JSONObject jObj = new JSONObject(response);
                        if (TextUtils.equals(jObj.getString("status"), "200")) {
                            Toast.makeText(RecordFetalService.this, "数据保存成功", Toast.LENGTH_SHORT).show();
                            try {
                                Object fhrIdobj = jObj.get("data");
                                if (!TextUtils.isEmpty(fhrIdobj.toString())) {
                                    String fhrId = fhrIdobj.toString();
                                    if (endTime >= Constant.ReportTime) {// 录制时长达到报告时长时提示用户
                                        Intent intent = new Intent();
                                        intent.setAction(RecordFetalService.SERVICE_ACTIONS_SAVE_INFO_SUCCESS);
                                        intent.putExtra("isNeedNotic", true);
                                        intent.putExtra("fhrId", fhrId);
                                        sendLocalBroadcast(intent);
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setAction(RecordFetalService.SERVICE_ACTIONS_SAVE_INFO_SUCCESS);
                                        intent.putExtra("isNeedNotic", false);
                                        intent.putExtra("fhrId", fhrId);
                                        sendLocalBroadcast(intent);
                                    }
                                    Toast.makeText(RecordFetalService.this, "胎监结束，请进入健康监测页面查看胎监结果", Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception ee){
                                ee.printStackTrace();
                            }
                            // The service stops after a successful save, even if reading the id
                            // failed.
                            stopSelf();
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Toast.makeText(RecordFetalService.this, "数据保存失败", Toast.LENGTH_SHORT).show();
                sendLocalBroadcast(saveFailIntent);
            }
        });
    }
    /**
     * Save step driven entirely by intent values: the ids come from an earlier upload, and the
     * failure broadcast repeats them so the screen can offer another try.
     */
    private void reSaveData2(String fhrDataAttId, String audioAttId, String contraction, String duration, String fhr, long endTime) {
        saveFailIntent = new Intent();
        saveFailIntent.setAction(SERVICE_ACTIONS_SAVE_INFO_FAIL);
        {
            Bundle bundle = new Bundle();
            bundle.putString("modle", "save");
            bundle.putString("contraction", contraction);
            bundle.putString("duration", duration);
            bundle.putString("fhr", fhr);
            bundle.putString("fhrDataAttId", fhrDataAttId);
            bundle.putString("audioAttId", audioAttId);
            bundle.putLong("endTime", endTime);
            saveFailIntent.putExtras(bundle);
        }

        RequestParams params = new RequestParams()
                .put("contraction", contraction)
                .put("token", CommonUtil.getToken())
                .put("duration", duration)
                .put("fhr", fhr)
                .put("fhrDataAttId", fhrDataAttId)
                .put("audioAttId", audioAttId);
        if (effectiveTimes > 0) {
            params.put("effectiveTimes", effectiveTimes);
        }
        if (devEffectiveTimes > 0) {
            params.put("deviceTimes", devEffectiveTimes);
        }

        String urlTmp = HttpUtil.buildGetUrl(DeviceUrlConfig.SaveDataUrl, params);
        HttpUtil.get2(urlTmp, null, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Toast.makeText(RecordFetalService.this, "数据保存失败", Toast.LENGTH_SHORT).show();
                sendLocalBroadcast(saveFailIntent);
            }

            @Override
            public void onResponse(String url, String response) {
                try {
                    if (response != null) {
                        JSONObject jObj = new JSONObject(response);
                        // Success and failure handling match reSaveData1.
                        if (TextUtils.equals(jObj.getString("status"), "200")) {
                            Toast.makeText(RecordFetalService.this, "数据保存成功", Toast.LENGTH_SHORT).show();
                            try {
                                Object fhrIdobj = jObj.get("data");
                                if (!TextUtils.isEmpty(fhrIdobj.toString())) {
                                    String fhrId = fhrIdobj.toString();
                                    if (endTime >= Constant.ReportTime) {// 录制时长达到报告时长时提示用户
                                        Intent intent = new Intent();
                                        intent.setAction(RecordFetalService.SERVICE_ACTIONS_SAVE_INFO_SUCCESS);
                                        intent.putExtra("isNeedNotic", true);
                                        intent.putExtra("fhrId", fhrId);
                                        sendLocalBroadcast(intent);
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setAction(RecordFetalService.SERVICE_ACTIONS_SAVE_INFO_SUCCESS);
                                        intent.putExtra("isNeedNotic", false);
                                        intent.putExtra("fhrId", fhrId);
                                        sendLocalBroadcast(intent);
                                    }
                                    Toast.makeText(RecordFetalService.this, "胎监结束，请进入将抗检测页面查看胎监结果", Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception ee){
                                ee.printStackTrace();
                            }
                            stopSelf();
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Toast.makeText(RecordFetalService.this, "数据保存失败", Toast.LENGTH_SHORT).show();
                sendLocalBroadcast(saveFailIntent);
            }
        });
    }
    /**
     * Carries no payload; receivers read the shared Constant.fhrBeans list.
     */
    private void sendAllData() {
        Intent intent = new Intent();
        intent.setAction(RecordFetalService.SERVICE_ACTIONS_SET_ALL_DATA);
        sendLocalBroadcast(intent);
    }

    /**
     * States sent in this class: 1 when binding, 2 when restarting an idle link, 3 when already
     * reading, 4 when the socket connects, 5 on socket failure or a disconnect before any
     * recording, 6 with no device, and 8 on a disconnect during recording.
     */
    private void sendConnectInfo(int info) {
        Intent intent = new Intent();
        intent.setAction(RecordFetalService.SERVICE_ACTIONS_CONNECT_CALLBACK);
        intent.putExtra("state", info);
        sendLocalBroadcast(intent);
    }

    /**
     * Every outgoing broadcast in this class passes through here; setPackage limits delivery to
     * receivers in the app's own package.
     */
    public void sendLocalBroadcast(Intent intent) {
        intent.setPackage("com.minovio.health");
        sendBroadcast(intent);
    }
    /**
     * The SDK check repeats the one in onCreate. Notification id 82 goes to startForeground with a
     * notification built from the channel strings; any exception is logged, and the service
     * carries on without foreground status.
     */
    private void restartForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Notification notification;

            try {
                notification = new NotificationBuilder().build(this, CHANNEL_ONE_NAME, CHANNEL_ONE_ID, R.drawable.ic_launcher, TutelageActivity2.class);
                startForeground(82, notification);
                Log.i("SERVICE", "restartng foreground successful");
            } catch (Exception e) {
                Log.e("SERVICE", "Error in notification " + e.getMessage());
            }
        }
    }

}
