/*
 * Records a baby's weight, chosen with a date picker and a ruler popup, and posts it to the
 * server; the same screen can also search over Bluetooth for a scale. Tapping the device item runs
 * StartConnectDev, whose checks gate ScanLeDevice. ScanLeDevice starts classic discovery or an LE
 * scan on a background thread. Results from _foundReceiver or mLeScanCallback are posted to
 * mHandler on the main thread. A device named with "Chipsea" stops the search and fills a
 * ListDialog, and picking one opens a connect screen with its address and finishes this one.
 * onResume registers the receivers and onStop removes them, with receiversRegistered preventing a
 * double registration.
 */
package com.minovio.health.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velraria.activity.BleConnectActivity;
import com.velraria.activity.WeightDevActivity;
import com.velraria.util.ListDialog;
import com.velraria.util.NoticeDialog;
import com.velraria.util.ProDialog;
import com.velraria.util.Util;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.DataView.CustomDatePicker;
import com.minovio.health.widget.RulerView;

import app.binding.ActivityBabyWeightAddRecodeBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BabyWeightAddRecodeActivity extends BaseActivity {
    private ActivityBabyWeightAddRecodeBinding mViewBinding;
    /**
     * Built in initDatePicker with a range from "2010-01-01 00:00" up to the moment of creation,
     * showing the date only and looping its wheels.
     */
    private CustomDatePicker customDatePicker1;
    /**
     * Rebuilt on each tap of the weight field; it is kept as a field so the popup's determine
     * button can dismiss it.
     */
    popup.CustomPopupWindow popupWindow;

    //蓝牙连接
    private BluetoothManager bManager;
    private BluetoothAdapter mBluetoothAdapter;
    private boolean searchingFlag = false;
    /**
     * Created lazily once and reused; cancelling it stops the search through its cancel listener.
     */
    private ProDialog proDialog;
    /**
     * The device picker; while it is showing it is reused, so further matches are added to it
     * rather than opening a second dialog.
     */
    private ListDialog noticeDialog;
    /**
     * While true, StartConnectDev shows a toast and returns without searching.
     */
    private boolean isRecording =false;
    /**
     * Guards onResume against registering the receivers twice; onStop resets it so the next resume
     * registers again.
     */
    private boolean receiversRegistered = false;
    /**
     * Used for the LE scan on versions below Lollipop. Each result becomes a what=0 message, so
     * devices are handled on the main thread exactly like those from _foundReceiver.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback =new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

            Log.d(TAG, "onLeScan: " + scanRecord.toString());
            Message message = Message.obtain();
            message.what = 0;
            message.obj = device;
            mHandler.sendMessage(message);


        }

    };

    /**
     * Bound to the main looper, so dialogs are only touched on the UI thread whichever thread
     * reports a device.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(final Message msg) {
            if(msg.what==0){
                final BluetoothDevice device = (BluetoothDevice) msg.obj;

                // Unnamed devices are ignored, and a device counts as a match only when its name
                // contains "Chipsea".
                if (!TextUtils.isEmpty(device.getName())){
                    boolean contains = device.getName().contains("Chipsea");


                    if (contains) {

                        // The search stops at the first match. setData runs for every match,
                        // whether the dialog was just created or is already showing.
                        stopSearch();
                        if (proDialog != null && proDialog.isShowing()){
                            proDialog.dismiss();

                        }

                        if (noticeDialog == null || !noticeDialog.isShowing()){
                            noticeDialog = new ListDialog(BabyWeightAddRecodeActivity.this);
                            // On Marshmallow and up the choice opens BleConnectActivity, and below
                            // it opens WeightDevActivity. Both get the device address as "macaddr"
                            // and type "2", and this activity finishes.
                            noticeDialog.setOnClickAlertListener(selectedDevice -> {
                                stopSearch();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


                                    Bundle bundle = new Bundle();
                                    bundle.putString("macaddr", selectedDevice.getAddress());
                                    bundle.putString("type", "2");
                                    launchActivity(BleConnectActivity.class, bundle);
                                    finish();
                                }else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("macaddr", selectedDevice.getAddress());
                                    bundle.putString("type", "2");
                                    launchActivity(WeightDevActivity.class,bundle);

                                    finish();
                                }

                                noticeDialog.dismiss();

                            });
                            // Dismissing the picker in any way also stops the search.
                            noticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    stopSearch();
                                    noticeDialog.dismiss();
                                }
                            });
                            noticeDialog.show();

                        }

                        noticeDialog.setData(device);

                    }

                }

            }
        }
    };
    /**
     * mBluetoothAdapter must be non-null here. onActivityResult calls this directly, so location
     * is checked again on Lollipop and up.
     */
    private void ScanLeDevice(){


        if(proDialog == null){
            proDialog = new ProDialog(this);
        }

        // With location off, the settings screen is opened with request code 2, and
        // onActivityResult rescans if location is on when the user returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                !Util.isGpsEnable(this)) {
            NoticeDialog notice = new NoticeDialog(this).setTitle("温馨提示").setMessage("此功能需要GPS定位权限,是否开启!");
            notice.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                @Override
                public void cancle(AlertDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void enter(AlertDialog dialog) {
                    Intent enableBtIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(enableBtIntent, 2);
                    dialog.dismiss();

                }
            });
            notice.show();
            return;
        }
        else {
            proDialog.show();
            proDialog.setProsess("请轻踩设备点亮显示屏");
            proDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    stopSearch();
                }
            });

            // The adapter's enabled state is read again on the worker thread; if Bluetooth is off
            // by then, no search starts.
            new Thread() {
                public void run() {
                    if (mBluetoothAdapter.isEnabled()) {
                        searchingFlag = true;
                        Log.i(TAG, "run: 开始搜索蓝牙");
                        // From Lollipop on, classic discovery is used and results arrive as
                        // ACTION_FOUND broadcasts to _foundReceiver; older versions use the LE
                        // callback.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                            Log.i(TAG, "run: Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");
                            searchingFlag = true;
                            mBluetoothAdapter.startDiscovery();
                        }else {

                            Log.i(TAG, "run: Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP");
                            mBluetoothAdapter.startLeScan(mLeScanCallback);
                        }
                    }

                }
            }.start();
        }
    }

    //开始连接蓝牙设备
    private void StartConnectDev(){
        // The checks run in order: recording state, token, adapter present, Bluetooth enabled,
        // then location. Each failing check shows a toast or dialog and returns, except a missing
        // token, which returns silently.
        Log.d(TAG, "initWeight: Build.VERSION.SDK_INT="+Build.VERSION.SDK_INT);
        // isRecording is set by mGsReceiver and cleared on each resume.
        if (isRecording){
            showToast("胎心仪正在记录，暂不能连接其他设备");
            return;
        }
        if (CommonUtil.getToken() == null)
            return;

        if (mBluetoothAdapter == null) {
            NoticeDialog notice = new NoticeDialog(BabyWeightAddRecodeActivity.this).setTitle("温馨提示").setMessage("该手机没有蓝牙功能");
            notice.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                @Override
                public void cancle(AlertDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void enter(AlertDialog dialog) {
                    dialog.dismiss();
                }
            });
            notice.show();
            return;
        }
        // Enabling Bluetooth uses request code 1; onActivityResult starts the scan only when that
        // result is RESULT_OK.
        if (!mBluetoothAdapter.isEnabled()) {
            NoticeDialog notice = new NoticeDialog(BabyWeightAddRecodeActivity.this).setTitle("温馨提示").setMessage("该手机未打开蓝牙，点击确定开启蓝牙!");
            notice.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                @Override
                public void cancle(AlertDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void enter(AlertDialog dialog) {
                    Intent enableBtIntent = new Intent(
                            BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1);
                    dialog.dismiss();

                }
            });
            notice.show();

            return;
        }

        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            System.out.print("run: Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");

            // On Lollipop and up the location state decides between scanning now and prompting for
            // settings; older versions scan directly.
            if (Util.isGpsEnable(BabyWeightAddRecodeActivity.this)) {
                ScanLeDevice();
            } else {
                NoticeDialog notice = new NoticeDialog(BabyWeightAddRecodeActivity.this).setTitle("温馨提示").setMessage("此功能需要GPS定位权限,是否开启!");
                notice.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                    @Override
                    public void cancle(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void enter(AlertDialog dialog) {
                        Intent enableBtIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(enableBtIntent, 2);
                        dialog.dismiss();
                    }
                });
                notice.show();
            }
            return;
        }else {
            ScanLeDevice();
        }


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityBabyWeightAddRecodeBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        initView();
        initDatePicker();
    }

    private void initDatePicker() {
        // The field is pre-filled with the current time in "yyyy-MM-dd HH:mm" form. That value is
        // also the picker's upper bound, so no later time can be chosen.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        mViewBinding.selectDateText.setText(now);
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                mViewBinding.selectDateText.setText(time);
            }
        }, "2010-01-01 00:00", now);
        customDatePicker1.setShowTime(false);
        customDatePicker1.setLoop(true);
    }

    private void initView() {
        setCommonBackListener(mViewBinding.baseTitle.back);
        mViewBinding.baseTitle.title.setText("体重记录");
        mViewBinding.selectDateText.setOnClickListener(this);
        mViewBinding.selectWeightText.setOnClickListener(this);
        mViewBinding.saveText.setOnClickListener(this);
        mViewBinding.devReportText.setOnClickListener(this);

        bManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // Both ways of getting the adapter can yield null on hardware without Bluetooth, which
        // StartConnectDev checks before searching.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mBluetoothAdapter = bManager.getAdapter();
        }else {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

    }


    private void saveWeightValue() {
        RequestParams param = new RequestParams();
        param.put("token", CommonUtil.getToken());
        String date = mViewBinding.selectDateText.getText().toString();
        // The picker text "yyyy-MM-dd HH:mm" is cut down to "yyyy-MM-dd", so the time part is
        // never sent.
        date = CommonUtil.ExchangeTimeformat(date, "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
        param.put("measuredTime", date);
        // The weight is sent as the field's text, which the ruler sets with String.valueOf(float);
        // a value of 3.5 is sent as "3.5".
        param.put("weight", mViewBinding.selectWeightText.getText().toString());
        postRequest(ApiUrls.SAVE_BABY_WEIGHT, param, new HttpUtil.ResultCallback() {
            // On a request error nothing happens and the screen stays open.
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("SaveBabyHeight", response);
                BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                // Only a response reported as OK closes the screen; otherwise the form stays for
                // another try.
                if (info.isResponseOk()) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mViewBinding.devReportText) {
            StartConnectDev();
        }else if (v == mViewBinding.selectDateText) {
            customDatePicker1.show(mViewBinding.selectDateText.getText().toString());
        } else if (v == mViewBinding.selectWeightText) {
            // Each ruler change updates both the form field and the popup label; a value of 3.5
            // shows "3.5" in the field and "3.5kg" in the popup.
            popupWindow = new popup.CustomPopupWindow.PopupWindowBuilder(this)
                    .setView(R.layout.ruler_baby_weight)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setBgDarkAlpha(0.5f)
                    .setViewOnClickListener(new popup.CustomPopupWindow.PopupViewListener() {

                        @Override
                        public void initView(View view, int layoutResId) {
                            TextView weightTv = view.findViewById(R.id.weightTv);
                            RulerView rulerView = view.findViewById(R.id.rulerView);
                            rulerView.setRulerValueListener(new RulerView.RulerValueListener() {
                                @Override
                                public void onValueChanged(float value) {
                                    mViewBinding.selectWeightText.setText(String.valueOf(value));
                                    weightTv.setText(String.valueOf(value)+"kg");
                                }
                            });
                            view.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                }
                            });
                        }
                    })
                    .setFocusable(true)
                    .create();
            popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (v == mViewBinding.saveText) {
            // Saving is blocked while either field still shows its placeholder. The date field is
            // pre-filled in initDatePicker, so in practice the weight check is the one that stops
            // a save.
            if (TextUtils.equals(mViewBinding.selectDateText.getText().toString(), "选择日期")) {
                showToast("请选择日期");
                return;
            }
            if (TextUtils.equals(mViewBinding.selectWeightText.getText().toString(), "选择体重")) {
                showToast("请选择体重");
                return;
            }
            saveWeightValue();
        }
    }

    /**
     * Cancels whichever search ScanLeDevice started for this API level. It runs on a match, on a
     * selection, when the picker is dismissed and when the progress dialog is cancelled.
     */
    private void stopSearch() {

        searchingFlag = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
        }else {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Any broadcast with the fetal-recording action marks recording as active. Its filter also
     * includes ACTION_FOUND, but this receiver ignores that action.
     */
    private BroadcastReceiver mGsReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if(TextUtils.equals(action,("RecordFetalService_service_action_set_timely_data")))
            {

                isRecording = true;

            }

        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so a recording broadcast must arrive again while the screen is
        // visible to block a search.
        isRecording = false;
        // Both receivers are registered on resume unless already registered, and removed in onStop.
        if (receiversRegistered) {
            return;
        }
        receiversRegistered = true;
        IntentFilter intentFilter = new IntentFilter("RecordFetalService_service_action_set_timely_data");
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        // From S_V2 on, the receiver is registered with RECEIVER_NOT_EXPORTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            registerReceiver(mGsReceiver,intentFilter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGsReceiver,intentFilter);
        }

        IntentFilter filterA = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            registerReceiver(_foundReceiver, filterA,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(_foundReceiver, filterA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK)
        {
            ScanLeDevice();
        }
        // For the location request the result code is not checked; the scan starts whenever
        // location is on after the settings screen returns.
        if (requestCode == 2 && Util.isGpsEnable(this))
        {
            ScanLeDevice();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        receiversRegistered = false;
        // Exceptions from unregistering are swallowed, so a stop without a matching registration
        // does not crash.
        try {
            unregisterReceiver(_foundReceiver);
            unregisterReceiver(mGsReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Passes each device from an ACTION_FOUND broadcast to mHandler as a what=0 message, the same
     * path the LE callback uses.
     */
    private BroadcastReceiver _foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, BluetoothDevice.ACTION_FOUND)){

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.i(TAG, "搜索到的蓝牙：" + device.getName() + device.getAddress());
                Message message = Message.obtain();
                message.what = 0;
                message.obj = device;
                mHandler.sendMessage(message);
            }
        }
    };
}
