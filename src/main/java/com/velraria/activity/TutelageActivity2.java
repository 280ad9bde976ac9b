/*
 * Runs a live fetal heart-rate recording screen for a Bluetooth device, while RecordFetalService
 * does the connecting and recording. onCreate binds the views, checks the launch extras, loads the
 * stored session length, registers a receiver for the service's broadcasts, then checks
 * permissions and sends the chosen device to the service. The receiver turns each broadcast into a
 * numbered message for the main-thread handler. The handler updates the connect and progress
 * dialogs, the readings, the chart and the record button. The record button's text doubles as the
 * recording state: clicks, the marker buttons, the toolbar, the menu and the stop dialogs all
 * compare or set it, so changing those strings changes behaviour.
 */
package com.velraria.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velraria.bean.FhrBean;
import com.velraria.service.RecordFetalService;
import com.velraria.util.CirclePro;
import com.velraria.util.NoticeDialog;
import com.velraria.util.ProDialog;
import com.velraria.util.Util;
import com.velraria.wight.FhrViewandToc;
import com.google.gson.Gson;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.DragFloatActionLayout;
import com.minovio.health.widget.DragFloatImageView;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import app.download.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class TutelageActivity2 extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * Its text is the recording state read by every click handler: the start label means idle, the
     * stop label means recording.
     */
    Button btnRecord;
    FhrViewandToc fhrView;
    LinearLayout linOtc;
    TextView tvRecordTime;
    TextView tvTxlValue;
    TextView tvGsValue;
    TextView tvTotalTime;

    TextView tvTdValue;
    TextView tvTdDecValue;
    Toolbar mToolbar;
    DragFloatActionLayout dragLayout;
    RelativeLayout tocoFlagBtn;
    ConstraintLayout markLay,taiDongLay,taiDongDevLay;
    private ProDialog mProDialog;
    private ProDialog mProssDialog;
    CirclePro mPro;

    /**
     * Device passed in the launch intent; null when the screen is opened with only the continue
     * extra, in which case message 2 sets the button label from the service's start time.
     */
    BluetoothDevice mBtDevice;
    private Gson gson;
    private String[] permissionStor = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Permission sets are picked by API level in initData: above API 32 only the Bluetooth runtime
     * pair, at API 32 storage plus Bluetooth, both under code 100, and at API 31 or below the
     * location pair under code 101.
     */
    private String[] permissionStorBlc33 = {
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN};
    private String[] permissionStorBlc32 = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN};
    private String[] permissionBlc = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Scratch list cleared and refilled by each checkPermission call with the permissions still
     * not granted.
     */
    private ArrayList<String> mPermissionList = new ArrayList<>();
    /**
     * Transport flag read from the launch intent; when false the device is bonded before it is
     * handed to the service, if it is not bonded yet.
     */
    private boolean isBLE = false;

    /*
    设置的默认时间  以毫秒为单位
     */
    private long defaultTime = 0;
    /**
     * Start of the current recording in epoch milliseconds, as reported by the service; 0 means
     * nothing has started, which selects the idle texts in drawView and the start label in
     * continue mode.
     */
    private long startRecordTime = 0;
    /**
     * Elapsed recording time from the service, formatted by Util.countTime in drawView and passed
     * to the session-length screen while recording.
     */
    private int recodingTime = 0;
    private int effectiveTimes = 0;//有效胎动次数
    private int devEffectiveTimes = 0;//设备统计的有效胎动次数
    /**
     * Maps each service action to a handler message code so all UI work runs in handleMessage on
     * the main looper; the stop-service action is the only one handled here directly.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Message msg;
            switch (intent.getAction()) {
                case "RecordFetalService_service_action_connect_callback":
                    msg = mHandler.obtainMessage(0);
                    // Connection state code, -1 when the extra is absent; the arg1 switch in
                    // message 0 reads it.
                    msg.arg1 = intent.getIntExtra("state", -1);
                    mHandler.sendMessage(msg);
                    break;
                case "RecordFetalService_service_action_set_all_data":
                    msg = mHandler.obtainMessage(1);
                    Bundle bundle1 = new Bundle();
                    // The string is forwarded, but message 1 ignores it and reads the chart data
                    // from AppConstants.fhrBeans.
                    bundle1.putString("data", intent.getStringExtra("data"));
                    msg.setData(bundle1);
                    mHandler.sendMessage(msg);
                    break;
                case "RecordFetalService_service_action_set_timely_data":
                    msg = mHandler.obtainMessage(2);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", intent.getSerializableExtra("bean"));
                    bundle.putLong("startRecordTime", intent.getLongExtra("startRecordTime", 0));
                    // Session length in minutes, 21 when absent; message 2 turns it into
                    // milliseconds for defaultTime.
                    bundle.putInt("recordTime", intent.getIntExtra("recordTime", 21));
                    // The service sends this as a long; it is narrowed to int because recodingTime
                    // and the handler use int.
                    bundle.putInt("recodingTime", (int) intent.getLongExtra("recodingTime", 0));
                    bundle.putInt("effectiveTimes", intent.getIntExtra("effectiveTimes", 0));
                    int decTimes = intent.getIntExtra("devEffectiveTimes", 0);
                    bundle.putInt("devEffectiveTimes", decTimes);
                    String devName = intent.getStringExtra("devName");
                    bundle.putString("devName", devName);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                    break;
                // The three stop prompts carry no data; codes 3, 8 and 10 open the save,
                // under-15-minute and baseline dialogs.
                case "RecordFetalService_service_action_stop_record_ask_comfirm":
                    mHandler.sendEmptyMessage(3);
                    break;
                case "RecordFetalService_service_action_stop_record_ask_no_save_comfirm":
                    mHandler.sendEmptyMessage(8);
                    break;
                case "RecordFetalService_service_action_stop_record_ask_no_save_comfirm2":
                    mHandler.sendEmptyMessage(10);
                    break;
                case "RecordFetalService_service_action_save_info_success":
                    //数据保存成功
                    msg = mHandler.obtainMessage(4);
                    // arg1 2 makes the handler show a notice before opening the report, 1 opens
                    // the report at once.
                    msg.arg1 = (intent.getBooleanExtra("isNeedNotic", false)) ? 2 : 1;
                    Bundle bundle2 = new Bundle();
                    Log.d("fhrlog", "onReceive: FhrId="+intent.getStringExtra("fhrId")+"MSG4.arg1="+msg.arg1);
                    bundle2.putString("fhrId",intent.getStringExtra("fhrId"));
                    msg.setData(bundle2);
                    mHandler.sendMessage(msg);
                    break;
                case "RecordFetalService_service_action_cancel_save_success":
                    Log.d("fhrlog", "onReceive: FhrId= activity 收到消息");
                    msg = new Message();
                    msg.what = 9;
                    mHandler.sendMessage(msg);
                    break;
                case "RecordFetalService_service_action_save_info_fail":
                    //数据保存失败
                    msg = mHandler.obtainMessage(5);
                    // The whole extras bundle is passed on so the handler can read whatever the
                    // service put in it.
                    msg.setData(intent.getExtras());
                    mHandler.sendMessage(msg);
                    break;
                // Closes the screen straight from the receiver, with no handler message.
                case "RecordFetalService_service_action_stop_service":
                    finish();
                    break;
                case "RecordFetalService_service_action_set_upload_info_back":
                    msg = mHandler.obtainMessage(6);
                    // The upload progress flags onCancel, onFinish and onProgress travel in these
                    // extras.
                    msg.setData(intent.getExtras());
                    mHandler.sendMessage(msg);
                    break;
                case "RecordFetalService_service_action_set_upload_info_fail":
                    msg = mHandler.obtainMessage(7);
                    mHandler.sendMessage(msg);
                    break;
            }
        }
    };

    /**
     * Bound to the main looper so every case may touch views; the case numbers are the codes
     * assigned in mReceiver.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9:
                    Log.d(TAG, "mHandler 9");
                    // Message 9 follows a cancelled save: the service is told to stop itself and
                    // the screen closes.
                    Intent intent = new Intent(TutelageActivity2.this, RecordFetalService.class);
                    intent.setAction("RecordFetalService_service_action_stop_self");
                    CommonUtil.GoogleStartService(TutelageActivity2.this, intent);
                    finish();
                    break;
                case 10:
                    openNotSaveBaselineDialog(TutelageActivity2.this);
                    break;
                case 0://连接动态返回
                    // The connect dialog is built on the first connection state, so later states
                    // only update its text while it is still showing.
                    if (getConnectDialog(TutelageActivity2.this) == null) {
                        openConnectDialog(TutelageActivity2.this);
                        getConnectDialog(TutelageActivity2.this).show();
                    }
                    // arg1 is the state from the connect broadcast; -1 and codes not listed here
                    // only create and show the dialog.
                    switch (msg.arg1) {
                        case 1://蓝牙开启成功
                            if (getConnectDialog(TutelageActivity2.this).isShowing())
                                getConnectDialog(TutelageActivity2.this).setProsess(getResources().getString(R.string.bluetooth_service_start));
                            break;
                        case 2://连接中。。。。
                            if (getConnectDialog(TutelageActivity2.this).isShowing())
                                getConnectDialog(TutelageActivity2.this).setProsess(getResources().getString(R.string.device_connectting));
                            break;
                        case 3://连接成功
                            if (getConnectDialog(TutelageActivity2.this).isShowing())
                                getConnectDialog(TutelageActivity2.this).setProsess(getResources().getString(R.string.device_connected));
                            break;
                        // State 4 ends the connect phase: the dialog closes and, for a device
                        // given at launch, the button shows the start label so recording can
                        // begin. Both steps run only if the dialog was still showing.
                        case 4://连接成功
                            if (getConnectDialog(TutelageActivity2.this).isShowing()) {
                                getConnectDialog(TutelageActivity2.this).setProsess("socket连接成功");
                                getConnectDialog(TutelageActivity2.this).dismiss();
                                if (mBtDevice != null)
                                    btnRecord.setText("开始录制");
                            }
                            break;
                        // States 5 and 6 end the session: after the toast, the top activity on the
                        // app's stack is closed.
                        case 5://数据交互失败
                            if (getConnectDialog(TutelageActivity2.this).isShowing())
                                getConnectDialog(TutelageActivity2.this).dismiss();
                            showToast("设备数据传输失败，请重试");

                            ActivityStackManager.getInstance().finishTopActivity(); //直接返回，没有数据的处理方式。
                            break;
                        case 6:
                            if (getConnectDialog(TutelageActivity2.this).isShowing())
                                getConnectDialog(TutelageActivity2.this).dismiss();
                            showToast(getResources().getString(R.string.no_device_select));
                            ActivityStackManager.getInstance().finishTopActivity();

                            break;

                        // State 8 is a lost link. One choice asks the service to reconnect and
                        // shows a wait dialog, which the next live sample closes. The other sends
                        // the normal stop-record command.
                        case 8:
                            if (getConnectDialog(TutelageActivity2.this).isShowing()) {
                                getConnectDialog(TutelageActivity2.this).dismiss();
                            }

                            DialogUtil.showTouchCloseCommonDialog(
                                    TutelageActivity2.this,
                                    "蓝牙链接断开",
                                    "设备与手机的链接已断开，如果需要继续记录请重新连接，是否重新连接？",
                                    "您也可以保存当前已有数据退出记录！",
                                    "保存并退出",
                                    "开始重连",
                                    false,
                                    new CommonCompleteListener() {
                                        @Override
                                        public void onCommonComplete(int id) {

                                            if (id == 2) {
                                                Intent intent = new Intent(TutelageActivity2.this, RecordFetalService.class);
                                                intent.setAction("RecordFetalService_service_action_reconnect_device");
                                                CommonUtil.GoogleStartService(TutelageActivity2.this, intent);
                                                openProgressDialog(TutelageActivity2.this, "请稍候并确保设备已开机启动。。。");
                                            } else if (id == 1) {
                                                Intent intent = new Intent(TutelageActivity2.this, RecordFetalService.class);
                                                intent.setAction("RecordFetalService_service_action_stop_record");
                                                CommonUtil.GoogleStartService(TutelageActivity2.this, intent);
                                            }
                                        }
                                    }
                            ).showDialog();

                            break;
                    }
                    break;
                case 1:
                    // Full chart refresh from the shared list in AppConstants; a null list leaves
                    // the chart unchanged.
                    ArrayList<FhrBean> fhrBeans = AppConstants.fhrBeans;
                    if (fhrBeans != null)
                        fhrView.setData(fhrBeans, true,true);
                    break;
                case 2://实时数据更新
                    // One live sample plus the session counters. The fields are stored before the
                    // isFinishing check, so they stay current even when nothing is drawn.
                    FhrBean bean = (FhrBean) msg.getData().getSerializable("bean");
                    long time = msg.getData()
                            .getLong("startRecordTime");
                    setStartRecordTime(TutelageActivity2.this,time);
                    int myMin = msg.getData().getInt("recordTime");
                    setRecodingTime(TutelageActivity2.this,msg.getData().getInt("recodingTime"));
                    setEffectiveTimes(TutelageActivity2.this,msg.getData().getInt("effectiveTimes"));
                    setDevEffectiveTimes(TutelageActivity2.this,msg.getData().getInt("devEffectiveTimes"));
                    msg.getData().getString("devName");
                    // Minutes to milliseconds, e.g. 21 min gives 21 * 60 * 1000 = 1,260,000 ms,
                    // which drawView shows back as 21min.
                    setDefaultTime(TutelageActivity2.this,myMin * 60 * 1000);
                    if (TutelageActivity2.this.isFinishing()) {
                        return;
                    }
                    
                    // Without a launch device the label follows the service: a zero start time
                    // shows the start label, any other value the stop label.
                    if (mBtDevice == null) {
                        //显示UI开始 停止
                        if (getStartRecordTime(TutelageActivity2.this) == 0) {
                            btnRecord.setText("开始录制");
                        } else {
                            btnRecord.setText("停止录制");
                        }
                    }
                    if (!TextUtils.isEmpty(bean.getBattValue())) {
                        // If parsing fails the value stays 1. The gauge gets value / 4, so "3"
                        // gives 0.75 and an unparsable string gives 0.25.
                        float battValue = 1;
                        try {
                            battValue = Float.parseFloat(bean.getBattValue());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        mPro.setPro(battValue / 4);
                    }
                    // Each live sample makes the marker and fetal-movement views visible, whatever
                    // visibility initView gave them, the noToco case included.
                    markLay.setVisibility(View.VISIBLE);
                    tocoFlagBtn.setVisibility(View.VISIBLE);
                    taiDongLay.setVisibility(View.VISIBLE);
                    taiDongDevLay.setVisibility(View.VISIBLE);
                    dragLayout.setVisibility(View.VISIBLE);
                    // Any open progress dialog, such as the reconnect wait dialog, is closed on
                    // each sample.
                    if (getProssDialog(TutelageActivity2.this) != null)
                        getProssDialog(TutelageActivity2.this).dismiss();//每一次数据更新过来都关闭

                    drawFhrView(TutelageActivity2.this,bean);

                    break;
                case 3://按下停止按钮时询问是否保存数据
                    openNoticeDialog(TutelageActivity2.this);
                    break;
                case 4://上传数据成功
                    // Save succeeded: the progress dialog closes and the report screen opens with
                    // the record id. With arg1 2 it opens only after the notice is confirmed, and
                    // nothing opens if the activity is already finishing.
                    String fhrId = msg.getData().getString("fhrId");
                    Log.d("fhrlog", "handleMessage: FhrId="+fhrId);
                    if ((getProssDialog(TutelageActivity2.this) != null && getProssDialog(TutelageActivity2.this).isShowing())) {
                        getProssDialog(TutelageActivity2.this).dismiss();
                    }
                    if (msg.arg1 == 2) {
                        if (!isFinishing()) {
                            DialogUtil.showHtmlCommonDialog(
                                    TutelageActivity2.this, "",
                                    "<br><font color=#333333>亲爱的孕妈,<br><br>您的胎监报告已上传成功，</font><br><font color=#FD787F >30分钟内</font><font color=#333333>会有医生进行回复，<br>请耐心等待一下哦~</font><font color=#FD787F>❤❤</font>\ufe0f<br><br>",
                                    "", "", "知道了", (CommonCompleteListener) result -> {
                                        startActivity(new Intent(TutelageActivity2.this, ReportActivity.class).putExtra("fhrId",fhrId));
                                        finish();
                                    }
                            ).showDialog();

                        }
                    } else if (msg.arg1 == 1) {
                        startActivity(new Intent(TutelageActivity2.this, ReportActivity.class).putExtra("fhrId",fhrId));
                        finish();
                    }

                    break;
                case 5://上传数据失败
                    // On a save failure the screen closes only when the progress dialog exists and
                    // is showing; otherwise the message has no effect.
                    if ((getProssDialog(TutelageActivity2.this) != null && getProssDialog(TutelageActivity2.this).isShowing())) {
                        finish();
                    }
                    break;
                case 6://正在上传进度回传回来
                    // Upload progress. onCancel closes the dialog with a toast, and onFinish
                    // switches its text to saving. Otherwise a non-zero percentage is applied, and
                    // 0 is skipped so the bar is not reset. The text is set back to the uploading
                    // message before the flags are read on every message.
                    Bundle data = msg.getData();
                    boolean onCancel = data.getBoolean("onCancel", false);
                    boolean onFinish = data.getBoolean("onFinish", false);
                    int onProgress = data.getInt("onProgress", 0);
                    openProgressDialog(TutelageActivity2.this, "正在上传数据,请勿取消~");
                    if (!(getProssDialog(TutelageActivity2.this).isShowing())) {
                        getProssDialog(TutelageActivity2.this).show();

                    } else {
                        if (onCancel) {
                            showToast("上传被取消");
                            getProssDialog(TutelageActivity2.this).dismiss();
                        } else if (onFinish) {
                            openProgressDialog(TutelageActivity2.this, "正在保存数据,请勿取消~");
                        } else {
                            if (onProgress != 0) {
                                getProssDialog(TutelageActivity2.this).setProsess(onProgress);
                            }
                        }
                    }
                    break;
                case 7://上传失败
                    // An upload failure only closes the progress dialog; the screen stays open.
                    if ((getProssDialog(TutelageActivity2.this) != null && getProssDialog(TutelageActivity2.this).isShowing())) {
                        getProssDialog(TutelageActivity2.this).dismiss();

                    }
                    break;
                case 8:
                    openNotSaveNoticeDialog(TutelageActivity2.this);

                    break;

            }
        }
    };

    /**
     * Registers for every action mReceiver handles. RECEIVER_NOT_EXPORTED keeps other apps from
     * delivering to it, and onDestroy unregisters it.
     */
    private void RegisterBroadcast() {
        //创建监听广播
        IntentFilter filter = new IntentFilter("RecordFetalService_service_action_connect_callback");
        filter.addAction("RecordFetalService_service_action_set_all_data");
        filter.addAction("RecordFetalService_service_action_set_timely_data");
        filter.addAction("RecordFetalService_service_action_stop_record_ask_comfirm");
        filter.addAction("RecordFetalService_service_action_stop_record_ask_no_save_comfirm");
        filter.addAction("RecordFetalService_service_action_stop_record_ask_no_save_comfirm2");
        filter.addAction("RecordFetalService_service_action_save_info_success");
        filter.addAction("RecordFetalService_service_action_save_info_fail");
        filter.addAction("RecordFetalService_service_action_set_upload_info_back");
        filter.addAction("RecordFetalService_service_action_set_upload_info_fail");
        filter.addAction("RecordFetalService_service_action_stop_service");
        filter.addAction("RecordFetalService_service_action_cancel_save_success");

        registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Builds a new connect dialog each call but does not show it; message 0 calls show right after
     * creating it.
     */
    private void ShowConnectDialog() {
        mProDialog = new ProDialog(this);
        mProDialog.setMessage("首次连接大概需要1~2分钟，首次连接请注意点击’配对设备‘,如遇到连接不上的问题，可以在选择设备处切换BLE或SPP模块,如有其他问题，建议重启设备或者APP");
    }

    /**
     * One progress dialog serves connect waits, uploads and saves: it is created once, its message
     * is replaced on each call, and it is shown only when hidden.
     */
    private void ShowProDialog(String message) {
        if (mProssDialog == null)
            mProssDialog = new ProDialog(this);
        mProssDialog.setMessage(message);
        if (!mProssDialog.isShowing())
            mProssDialog.show();
    }

    /*
     *检查权限
     */
    private void checkPermission(List<String> permissions, int requestCode) {
        // Any permissions still missing are requested under requestCode, and
        // onRequestPermissionsResult continues from there. If none are missing, the device is
        // handed to the service right away.
        mPermissionList.clear();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        if (!mPermissionList.isEmpty()) {//有未授予的权限，申请权限

            LogUtil.d(TAG,"checkPermission 没有权限 "+mPermissionList.toString());
            Toast.makeText(this,"checkPermission 没有权限 "+mPermissionList.toString(),Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this,
                    mPermissionList.toArray(new String[0]), requestCode);
        } else {
            // Codes 100 and 101 run the same bonding and set-device steps as startConnect; they
            // differ only in which permission set was checked.
            if (requestCode == 100) {
                if (mBtDevice != null) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (!isBLE && !isThisDevBounded(adapter, mBtDevice.getAddress())) {
                        LogUtil.d(TAG, "去绑定");
                        try {
                            Util.createBond(BluetoothDevice.class, mBtDevice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //启动监听数据服务
                    Intent intent = new Intent(this, RecordFetalService.class);
                    intent.setAction("RecordFetalService_service_action_set_device");
                    intent.putExtra("device", mBtDevice);
                    intent.putExtra("isBLE", isBLE);
                    CommonUtil.GoogleStartService(this, intent);
                }

            } else if (requestCode == 101) {
                if (mBtDevice != null) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (!isBLE && !isThisDevBounded(adapter, mBtDevice.getAddress())) {
                        LogUtil.d(TAG, "去绑定");
                        try {
                            Util.createBond(BluetoothDevice.class, mBtDevice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //启动监听数据服务
                    Intent intent = new Intent(this, RecordFetalService.class);
                    intent.setAction("RecordFetalService_service_action_set_device");
                    intent.putExtra("device", mBtDevice);
                    intent.putExtra("isBLE", isBLE);
                    CommonUtil.GoogleStartService(this, intent);
                }
            }
        }
    }

    /**
     * Updates the readouts from one sample and adds it to the chart unless a recent point already
     * has the same record time.
     */
    private void drawView(FhrBean bean) {
        if (TextUtils.equals(bean.getTocoFlag(), "1")) {
            Log.d("fhrlog", "drawView 1 time = "+bean.getRecordTime());
        }
        // A field is written only when the sample flags it with "1"; a rate of "0" shows as "---".
        if (TextUtils.equals(bean.getIsRate(), "1"))
            tvTxlValue.setText(TextUtils.equals("0", bean.getRate()) ? "---" : bean.getRate());

        if (TextUtils.equals(bean.getIsToco(), "1"))
            tvGsValue.setText(bean.getTocoValue());
        if (taiDongLay.getVisibility() == View.VISIBLE){
            tvTdValue.setText(effectiveTimes + "");
            tvTdDecValue.setText(devEffectiveTimes + "");
        }
        if (startRecordTime != 0) {
            tvRecordTime.setText(CommonUtil.getTime(startRecordTime, "yyyy-MM-dd HH:mm"));
            // Elapsed time over planned length, e.g. a defaultTime of 1,260,000 ms gives a
            // "/21min" suffix.
            tvTotalTime.setText(Util.countTime(recodingTime) + "min/" + defaultTime / 60 / 1000 + "min");
        } else {
            tvTotalTime.setText("00:00 min/" + defaultTime / 60 / 1000 + "min");
        }
        List<FhrBean> data = fhrView.getData();

        //在最近的数据点中查找相同记录时间的点，避免重复添加
        int start = 0;
        // Lists of 20 points or fewer are searched in full; longer lists only in their last 10
        // points, e.g. 25 points checks indices 15 to 24.
        if(data.size()>20){
            start = (data.size()-10);
        }
        boolean isHas = false;
        for(int i = start;i < data.size();i++){
            if(data.get(i).getRecordTime().equals(bean.getRecordTime())){
                isHas = true;
                break;
            }
        }
        if(!isHas){
            data.add(bean);
        }

        // The list obtained from getData is extended in place and then passed back to the chart.
        fhrView.setData(data, true);
    }

    /**
     * Binds the views and wires the clicks; every click handler decides by the record button's
     * current text.
     */
    private void findViews() {
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        btnRecord = (Button) findViewById(R.id.recordOrStop);
        tvTxlValue = (TextView) findViewById(R.id.txl_value);
        tvGsValue = (TextView) findViewById(R.id.gs_value);
        mPro = (CirclePro) findViewById(R.id.power_pro);
        fhrView = (FhrViewandToc) findViewById(R.id.fhr_view);
        tvRecordTime = (TextView) findViewById(R.id.record_time);
        tvTotalTime = (TextView) findViewById(R.id.total_time);
        linOtc = (LinearLayout) findViewById(R.id.linOtc);
        tvTdValue = (TextView) findViewById(R.id.mf_value);
        tvTdDecValue = (TextView) findViewById(R.id.mf_dev_value);
        dragLayout = (DragFloatActionLayout) findViewById(R.id.dragLayout);
        TextView mActionTv = (TextView) findViewById(R.id.mActionTv);
        tocoFlagBtn = findViewById(R.id.tocoFlagBtn);
        DragFloatImageView mActionImg = (DragFloatImageView) findViewById(R.id.mActionImg);
        markLay = findViewById(R.id.mark_Lay);
        taiDongLay = findViewById(R.id.linAmf);
        taiDongDevLay = findViewById(R.id.linAmfDev);

        // The button only sends the start or stop command to the service. In continue mode the
        // label is not changed here and is left for message 2 to set.
        btnRecord.setOnClickListener(v -> {
            Intent intent = new Intent(TutelageActivity2.this, RecordFetalService.class);
            if (TextUtils.equals(btnRecord.getText().toString(),"咨询")){
                return;
            }
            if (TextUtils.equals(btnRecord.getText().toString(), "停止录制")) {
                //点击了停止录制按钮
                intent.setAction("RecordFetalService_service_action_stop_record");
                CommonUtil.GoogleStartService(TutelageActivity2.this, intent);

            } else if (TextUtils.equals(btnRecord.getText().toString(), "开始录制")) {
                //点击了开始录制按钮
                intent.setAction("RecordFetalService_service_action_start_record");
                CommonUtil.GoogleStartService(TutelageActivity2.this, intent);
                if (mBtDevice != null)
                    btnRecord.setText("停止录制");
            }
        });
        // Marker commands are refused while the start label shows; any other label sends the
        // marker to the service.
        tocoFlagBtn.setOnClickListener(v -> {
            if (TextUtils.equals(btnRecord.getText().toString(), "开始录制")) {//尚未开始录制
                ToastUtil.showString(this, "请先开始录制");
                return;
            }
            Intent intent = new Intent(TutelageActivity2.this, RecordFetalService.class);
            intent.setAction("RecordFetalService_service_action_add_gongsuo_flag_out");
            CommonUtil.GoogleStartService(TutelageActivity2.this, intent);
        });
        // The text action and the floating image send the same fetal-movement marker command under
        // the same guard.
        mActionTv.setOnClickListener(v -> {
            if (TextUtils.equals(btnRecord.getText().toString(), "开始录制")) {//尚未开始录制
                ToastUtil.showString(this, "请先开始录制");
                return;
            }
            Intent intent = new Intent(TutelageActivity2.this, RecordFetalService.class);
            intent.setAction("RecordFetalService_service_action_add_taidong_flag_out");
            CommonUtil.GoogleStartService(TutelageActivity2.this, intent);
        });
        mActionImg.setmOnItemClicks((item, position) -> {
            if (TextUtils.equals(btnRecord.getText().toString(), "开始录制")) {//尚未开始录制
                ToastUtil.showString(this, "请先开始录制");
                return;
            }
            Intent intent = new Intent(TutelageActivity2.this, RecordFetalService.class);
            intent.setAction("RecordFetalService_service_action_add_taidong_flag_out");
            CommonUtil.GoogleStartService(TutelageActivity2.this, intent);
        });
    }

    /**
     * Returns whether address is among the adapter's bonded devices. On API 31 and above without
     * BLUETOOTH_CONNECT it requests that permission (code 102) and returns false. The caller then
     * goes on to createBond, and a grant of 102 runs startConnect again.
     */
    private boolean isThisDevBounded(BluetoothAdapter mBluetoothAdapter, String address) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
            ActivityCompat.requestPermissions(this,
                    permissionList.toArray(new String[1]), 102);
            return false;
        }
        boolean isBounded = false;
        // Compares addresses against each bonded device; an empty bonded set gives false.
        Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
        for (BluetoothDevice dev : devices) {
            if (TextUtils.equals(dev.getAddress(), address)) {
                isBounded = true;
                break;
            }
        }
        return isBounded;
    }

    /**
     * Bonds a classic (non-BLE) device that is not bonded yet, ignoring bonding errors, then sends
     * the device and transport flag to the service under the set-device action.
     */
    private void startConnect() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!isBLE && !isThisDevBounded(adapter, mBtDevice.getAddress())) {
            LogUtil.d(TAG, "去绑定");
            try {
                Util.createBond(BluetoothDevice.class, mBtDevice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //启动监听数据服务
        Intent intent = new Intent(this, RecordFetalService.class);
        intent.setAction("RecordFetalService_service_action_set_device");
        intent.putExtra("device", mBtDevice);
        intent.putExtra("isBLE", isBLE);
        CommonUtil.GoogleStartService(this, intent);
    }

    @Override
    public Gson getGson() {
        if (gson == null)
            gson = MinoVioApplication.getInstance().getGson();
        return gson;
    }

    /**
     * Picks the permission set by API level. API 34 checks BLUETOOTH_CONNECT and BLUETOOTH_SCAN
     * under code 100, and API 31 checks the location pair under code 101. It then sends the
     * session length, already loaded by initView, to the service.
     */
    protected void initData() {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            checkPermission(Arrays.asList(permissionStorBlc33), 100);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            checkPermission(Arrays.asList(permissionStorBlc32), 100);
        } else {
            checkPermission(Arrays.asList(permissionBlc), 101);
        }
        if (defaultTime > 0) {
            Intent intent = new Intent(TutelageActivity2.this, RecordFetalService.class);
            intent.setAction("RecordFetalService_service_action_set_time");
            intent.putExtra("time", defaultTime);
            CommonUtil.GoogleStartService(TutelageActivity2.this, intent);
        }

    }

    /**
     * Loads the stored session length, sets up the toolbar, checks the launch extras and chooses
     * which marker views show. With no stored value the length defaults to 21 minutes, or
     * 1,260,000 ms.
     */
    protected void initView() {
        fhrView.setTextSize(15);
        defaultTime =  SpHelper.getLong2(this, "defaultTime", 21 * 60 * 1000L);

        mToolbar.setNavigationIcon(R.drawable.activity_head_back);
        // Leaving while idle also stops the service; leaving while recording leaves it running.
        mToolbar.setNavigationOnClickListener(v -> {
            if (isFinished())
                return;
            if (TextUtils.equals(btnRecord.getText().toString(),"开始录制")){
                //尚未开始录制时停止服务
                Intent intent = new Intent(TutelageActivity2.this, RecordFetalService.class);
                intent.setAction("RecordFetalService_service_action_stop_self");
                CommonUtil.GoogleStartService(TutelageActivity2.this, intent);
            }

            finish();
        });
        ((TextView) findViewById(androidx.core.R.id.title)).setText("胎监");
        mToolbar.inflateMenu(R.menu.tutegale_menu);
        mToolbar.setOnMenuItemClickListener(this);
        Boolean noToco = getIntent().getBooleanExtra("noToco",false);
        // A valid launch needs either a BluetoothDevice under "device" or a "continue" extra;
        // anything else shows a toast and finishes.
        if (getIntent().hasExtra("device") && getIntent().getParcelableExtra("device") instanceof BluetoothDevice) {
            mBtDevice = getIntent().getParcelableExtra("device");
            isBLE = getIntent().getBooleanExtra("isBLE", false);
            Log.d(TAG, "initView: isBLE=" + isBLE);
            if (mBtDevice == null) {
                showToast("参数错误");
                finish();
                return;
            }

        } else if (!getIntent().hasExtra("continue")) {//只有传入了device参数或者有continue参数才有效
            showToast("参数错误");
            finish();
        }
        // Without toco the contraction strip, markers and fetal-movement views are hidden, and the
        // chart drops its toco trace.
        if (noToco){
            linOtc.setVisibility(View.GONE);
            dragLayout.setVisibility(View.GONE);
            taiDongLay.setVisibility(View.GONE);
            taiDongDevLay.setVisibility(View.GONE);
            markLay.setVisibility(View.GONE);
            tocoFlagBtn.setVisibility(View.GONE);
            fhrView.setShowToc(false);
        }else {
            // getName below needs BLUETOOTH_CONNECT on API 31 and above. Without it the permission
            // is requested under code 103 and the rest of initView, including the time labels, is
            // skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
                ActivityCompat.requestPermissions(this,
                        permissionList.toArray(new String[1]), 103);
                return;
            }
            // Only devices whose name starts with "efm", compared case-insensitively, get the
            // marker and fetal-movement views.
            if (mBtDevice!=null && mBtDevice.getName().toLowerCase().startsWith("efm")) {
                dragLayout.setVisibility(View.VISIBLE);
                markLay.setVisibility(View.VISIBLE);
                tocoFlagBtn.setVisibility(View.VISIBLE);
                taiDongLay.setVisibility(View.VISIBLE);
                taiDongDevLay.setVisibility(View.VISIBLE);

            } else {
                dragLayout.setVisibility(View.GONE);
                markLay.setVisibility(View.GONE);
                tocoFlagBtn.setVisibility(View.GONE);
                taiDongLay.setVisibility(View.GONE);
                taiDongDevLay.setVisibility(View.GONE);
            }
        }

        // Idle text, e.g. "00:00min/21min" for the default length.
        tvTotalTime.setText("00:00min/" + defaultTime / 60 / 1000 + "min");
        // Shows the current time until message 2 supplies the service's start time.
        tvRecordTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
    }

    protected int getLayout() {
        return R.layout.activity_tutelage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == RESULT_OK) {
            defaultTime = data.getLongExtra("time", 0);
            tvTotalTime.setText(defaultTime / 60 / 1000 + "min");
            long millions = defaultTime;
            SpHelper.putLong(this, "defaultTime", millions);
            Intent intent = new Intent(TutelageActivity2.this, RecordFetalService.class);
            intent.setAction("RecordFetalService_service_action_set_time");
            intent.putExtra("time", millions);
            CommonUtil.GoogleStartService(TutelageActivity2.this, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getLayout());
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(0xffffffff);
        }

        findViews();
        initView();
        RegisterBroadcast();
        initData();
    }

    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TextUtils.equals(btnRecord.getText().toString(),"开始录制");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.set_menu) {
            if (TextUtils.equals(btnRecord.getText().toString(), "停止录制")) {
                Intent intent = new Intent(TutelageActivity2.this, RecordTimeActivity.class);
                intent.putExtra("defaultTime", defaultTime);
                intent.putExtra("isStart", true);
                intent.putExtra("recodeTime", recodingTime);
                startActivityForResult(intent, 4);
            }else {
                Intent intent = new Intent(TutelageActivity2.this, RecordTimeActivity.class);
                intent.putExtra("defaultTime", defaultTime);
                startActivityForResult(intent, 4);
            }

        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("fhrlog", "onRequestPermissionsResult: requestCode=" + requestCode + "permissions.size=" + permissions.length + "grantResults.size=" + grantResults.length);
        switch (requestCode) {
            case 100:
                List<String> permissionList = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permissionList.add(permissions[i]);
                    }
                    LogUtil.d(TAG,"onRequestPermissionsResult"+permissions[i]);
                }
                if (permissionList.isEmpty() && mBtDevice != null)
                    startConnect();
                break;
            case 101:

                List<String> permissionList2 = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permissionList2.add(permissions[i]);
                    }
                    LogUtil.d(TAG,"onRequestPermissionsResult"+permissions[i]);
                }
                if (permissionList2.isEmpty() && mBtDevice != null)
                    startConnect();
                break;
            case 102:
                List<String> permissionList3 = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permissionList3.add(permissions[i]);
                    }
                    LogUtil.d(TAG,"onRequestPermissionsResult"+permissions[i]);
                }
                if (permissionList3.isEmpty())
                    startConnect();
                break;
        }
    }


    /**
     * Static accessors forwarding to one instance's fields and private methods; the handler calls
     * them with TutelageActivity2.this.
     */
    static Handler getHandler(TutelageActivity2 tutelageActivity2) {
        return tutelageActivity2.mHandler;
    }

    static ProDialog getConnectDialog(TutelageActivity2 tutelageActivity2) {
        return tutelageActivity2.mProDialog;
    }

    static ProDialog getProssDialog(TutelageActivity2 tutelageActivity2) {
        return tutelageActivity2.mProssDialog;
    }

    static long getStartRecordTime(TutelageActivity2 tutelageActivity2) {
        return tutelageActivity2.startRecordTime;
    }

    static void setDefaultTime(TutelageActivity2 tutelageActivity2, long time) {
        tutelageActivity2.defaultTime = time;
    }

    static void setDevEffectiveTimes(TutelageActivity2 tutelageActivity2, int decTimes) {
        tutelageActivity2.devEffectiveTimes = decTimes;
    }

    static void setEffectiveTimes(TutelageActivity2 tutelageActivity2, int times) {
        tutelageActivity2.effectiveTimes = times;
    }

    static void setRecodingTime(TutelageActivity2 tutelageActivity2, int min) {
        tutelageActivity2.recodingTime = min;
    }

    static void setStartRecordTime(TutelageActivity2 tutelageActivity2, long time) {
        tutelageActivity2.startRecordTime = time;
    }

    static void openConnectDialog(TutelageActivity2 tutelageActivity2) {
        tutelageActivity2.ShowConnectDialog();
    }

    static void openProgressDialog(TutelageActivity2 tutelageActivity2, String message) {
        tutelageActivity2.ShowProDialog(message);
    }

    static void drawFhrView(TutelageActivity2 tutelageActivity2, FhrBean bean) {
        tutelageActivity2.drawView(bean);
    }

    static void openNotSaveBaselineDialog(TutelageActivity2 tutelageActivity2) {
        tutelageActivity2.showNotSaveBaselineNoticeDialog();
    }

    static void openNotSaveNoticeDialog(TutelageActivity2 tutelageActivity2) {
        tutelageActivity2.showNotSaveNoticeDialog();
    }

    static void openNoticeDialog(TutelageActivity2 tutelageActivity2) {
        tutelageActivity2.showNoticeDialog();
    }

    /**
     * Shown for message 10. Cancelling keeps the stop label. Confirming sends the
     * stop-without-saving confirmation and resets the label to start.
     */
    private void showNotSaveBaselineNoticeDialog() {
        NoticeDialog noticeDialog = new NoticeDialog(this).setTitle("温馨提示").setMessage("本次监测时长未满足最低上传时长要求，停止后数据将不会上传，是否确定停止监测？");
        noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog alertDialog) {

                btnRecord.setText("停止录制");
                alertDialog.dismiss();
            }

            @Override
            public void enter(AlertDialog alertDialog) {
                Intent intent = new Intent(TutelageActivity2.this, RecordFetalService.class);
                intent.setAction("RecordFetalService_service_action_stop_record_comfirm_no_save");
                CommonUtil.GoogleStartService(TutelageActivity2.this, intent);
                btnRecord.setText("开始录制");
                alertDialog.dismiss();

            }
        });
        noticeDialog.show();
    }

    /**
     * Same flow as the baseline dialog, for message 8, with the under-15-minutes message.
     */
    private void showNotSaveNoticeDialog() {
        NoticeDialog noticeDialog = new NoticeDialog(this).setTitle("温馨提示").setMessage("本次监测时长未满15分钟，停止后数据将不会上传，是否确定停止监测？");
        noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog alertDialog) {

                btnRecord.setText("停止录制");
                alertDialog.dismiss();
            }

            @Override
            public void enter(AlertDialog alertDialog) {
                Intent intent = new Intent(TutelageActivity2.this, RecordFetalService.class);
                intent.setAction("RecordFetalService_service_action_stop_record_comfirm_no_save");
                CommonUtil.GoogleStartService(TutelageActivity2.this, intent);
                btnRecord.setText("开始录制");
                alertDialog.dismiss();

            }
        });
        noticeDialog.show();
    }

    /**
     * Shown for message 3. Confirming sends the stop-and-save confirmation rather than the no-save
     * one, then resets the label to start. Cancelling keeps the stop label.
     */
    private void showNoticeDialog() {
        NoticeDialog noticeDialog = new NoticeDialog(this).setTitle("温馨提示").setMessage("监测尚未完成，是否停止监测，并保存数据?");
        noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog alertDialog) {

                btnRecord.setText("停止录制");
                alertDialog.dismiss();
            }

            @Override
            public void enter(AlertDialog alertDialog) {
                Intent intent = new Intent(TutelageActivity2.this, RecordFetalService.class);
                intent.setAction("RecordFetalService_service_action_stop_record_comfirm");
                CommonUtil.GoogleStartService(TutelageActivity2.this, intent);
                btnRecord.setText("开始录制");
                alertDialog.dismiss();
                 
            }
        });
        noticeDialog.show();
    }
}
