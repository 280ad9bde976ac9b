/*
 * Screen that pairs a week-paged date strip and a per-date note list with a popup menu of
 * health-record screens, and searches for a Bluetooth monitor to open in TutelageActivity2. The
 * popup or an intent type of 1 or 11 runs getLeaseInfo, connectDev, intoTutelage and startScan,
 * which starts an LE scan and classic discovery together. Results from mLeScanCallback,
 * mBleScanCallback and _foundReceiver all feed one mListDialog. A tap posts message 0 to mHandler
 * directly or after checkDEV's server check. Discovery receivers live from onStart to onStop,
 * mReceiver from onCreate to onDestroy.
 */
package com.velraria.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velraria.adapter.TimePagerAdapter;
import com.velraria.bean.WeekBean;
import com.velraria.bean.mSerchedBluetoothDevice;
import com.velraria.fragment.NoteRecodFragment;
import com.velraria.fragment.TimeFragment;
import com.velraria.util.List1Dialog;
import com.velraria.util.NoticeDialog;
import com.velraria.util.ProDialog;
import com.velraria.util.Util;
import com.velraria.wight.ToastShow;
import com.minovio.health.R;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.activity.BloodSugarServiceActivity;
import com.minovio.health.activity.BloodyShowActivity;
import com.minovio.health.activity.ChartLineActivity;
import com.minovio.health.activity.DiaryRecodeListActivity;
import com.minovio.health.activity.EdemaOfLowerExtremityActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.OrderVerifyActivity2;
import com.minovio.health.activity.SetPregTimeActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.activity.WeightRecodeActivity;
import com.minovio.health.activity.YunQiWeightRecodeActivity;
import com.minovio.health.bean.MyDevInfoBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.DisplayMetricsUtils;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import com.minovio.health.widget.WebActivity;

/**
 * The Toolbar, TimeFragment and ViewPager listeners are declared here, but onClick and the
 * setOnClickListener(this) calls in initView compile only because BaseActivity supplies the View
 * click-listener type.
 */
public class DeviceActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, TimeFragment.OnSelectDate, ViewPager.OnPageChangeListener {

    /**
     * These views are bound in initView, which onCreate calls after setContentView, so they are
     * null before that point.
     */
    Toolbar mToolbar;
    TextView tvTitle;
    ViewPager timePager;
    TextView timeTv;
    LinearLayout linBottom;

    /**
     * Cached mother info read in onCreate and read again by the weight item of the popup;
     * setuserInfo writes changed height and weight back into it after a server reply.
     */
    private MothersResultInfo bellaLia;
    /**
     * Read from the mother data in onCreate; when it is empty or the literal text "null",
     * fetal-movement entries first check the "edc" preference before opening.
     */
    private String gestation;
    /**
     * Starts as the day index from initData and is then replaced by the value each TimeFragment
     * passes to selectDate.
     */
    private int weekNum;

    private MyDevInfoBean devBean = null;

    /**
     * Index-aligned lists: fragments.get(i) is the TimeFragment built for weekDatas.get(i), and
     * onPageSelected, onActivityResult and the delayed lookup in initData rely on that to cast by
     * the same index.
     */
    private List<WeekBean> weekDatas = null;
    private List<Fragment> fragments = null;

    /**
     * Shows notes for selectData; selectDate refreshes it on each accepted date pick, and onResume
     * refreshes it from the second resume on.
     */
    private NoteRecodFragment listFragment;

    /**
     * Counts onResume calls so the first resume, which follows the fragment being created with
     * selectData in initData, skips a redundant refresh.
     */
    int opentimes = 0;

    /**
     * Dates are compared as yyyy-MM-dd text, so two Date values match when they fall on the same
     * calendar day whatever their time of day; selectData uses the same pattern so it can be
     * matched against week dates with string equality.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * onCreate sets this to today before initData runs, because initData passes it to
     * NoteRecodFragment.newInstance.
     */
    private String selectData = "";
    String permissions1[] = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Requested with code 12 from the location dialog in startScan; onRequestPermissionsResult
     * answers that code by calling intoTutelage when it was granted.
     */
    String permissionsLOCATION[] = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Used on S and above, where scanning and connecting need their own runtime permissions;
     * InlinedApi is suppressed because those constants come from newer platform levels.
     */
    @SuppressLint("InlinedApi")
    private String[] permissionStorBlc32 = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN
    };
    /**
     * Used below S, where classic discovery needs fine location; the storage entries are the only
     * ones the launcher result can describe as a storage refusal.
     */
    private String[] permissionStorBlc = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Set true when the timely-data broadcast arrives and cleared on every onResume; while true,
     * each fetal-heart entry opens TutelageActivity2 with "continue" instead of scanning.
     */
    private boolean isRecording = false;
    /**
     * Shared between checkPermission and the confirm-dialog callbacks it creates; each
     * checkPermission call clears it, so a dialog launches whatever the latest call collected.
     */
    private ArrayList<String> mPermissionList = new ArrayList<>();
    /**
     * Intent extra "type"; the values "1" and "11" make onCreate start the lease check at once.
     */
    private String Type = "";
    /**
     * Intent extra passed unchanged to each TutelageActivity2 launch from the handler, connectDev
     * and the popup.
     */
    private Boolean noToco = false;
    /**
     * Lease state from getLeaseInfo: "1" lets connectDev run, "-1" offers a new lease, and "0"
     * offers renewal with a lease id; any other value shows the expiry text.
     */
    String DevState = "-1";
    /**
     * Lease id read from the raw JSON only when Gson gives no bean, and used as the renewal id in
     * that case.
     */
    String fhrLeaseId = "";
    /**
     * Actions handled by mReceiver; RegisterBroadcast registers them not exported on S_V2 and
     * above, so only broadcasts from this app or the system reach it.
     */
    public static final String ACTION_FOR_OPEN_FHR = "action_for_open_fhr_tutelage";
    public static final String ACTION_FOR_OPEN_TAI_DONG = "action_for_open_taidong_recode";
    public static final String ACTION_FOR_OPEN_BLOOD_SUGAR = "action_for_open_blood_sugar";
    public static final String ACTION_FOR_OPEN_BLOOD_PRESS = "action_for_open_blood_press";

    /**
     * Set from BluetoothAdapter.getDefaultAdapter in onCreate and null on a phone without
     * Bluetooth; startScan and jumpToScan use it without a null check, so their callers must test
     * it first.
     */
    private BluetoothAdapter mBluetoothAdapter = null;// 蓝牙适配器
    private BluetoothLeScanner mBluetoothLeScanner = null;
    /**
     * Starts a BLE scan and a classic discovery together. mBluetoothAdapter must be non-null
     * because it is used without a check. On M and above nothing happens while the adapter is
     * disabled. On S and above a missing BLUETOOTH_SCAN leads to checkPermission and an early
     * return, so scanning restarts only through jumpToScan or the permission launcher.
     */
    @SuppressLint("MissingPermission")
    public void startScan() {
        Log.d(TAG, "-------startScan--------");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each scan attempt starts from an empty request list so stale entries from an earlier
            // checkPermission call are not requested again.
            mPermissionList.clear();
            Log.d(TAG, "onGranted: 有权限");
            Log.i("BtScan", "startDiscovery" + mBluetoothAdapter.getState() + "isEnabled=" + mBluetoothAdapter.isEnabled());
            if (mBluetoothAdapter.isEnabled()) {
                Log.i("BtScan", "mBluetoothAdapter.isEnabled()");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    Log.i("BtScan", "startDiscovery没有蓝牙所搜权限");
                    boolean aboutBluetoothPermission = checkPermission(permissionStorBlc32, 1);
                    if(aboutBluetoothPermission){
                        Log.d(TAG, "-------checkPermission to jumpToScan--------");
                        jumpToScan();
                    }
                    return;
                }
                // Unlike the branch above there is no return here, so the progress dialog and both
                // scans below still start while any permission dialog is on screen.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    boolean aboutBluetoothPermission = checkPermission(permissionStorBlc, 1);
                    if(aboutBluetoothPermission){
                        Log.d(TAG, "-------checkPermission to jumpToScan--------");
                        jumpToScan();
                    }
                }

                // The dismiss listener set in intoTutelage stops scanning when this dialog closes
                // while no device list is showing.
                proDialog.show();
                scanLeDevice(true);
                Log.i("BtScan", "startDiscovery有蓝牙所搜权限");
                // A running discovery is cancelled first so each call begins one new discovery
                // round.
                if (mBluetoothAdapter.isDiscovering()) {
                    Log.i("BtScan", "isDiscovering =" + mBluetoothAdapter.isDiscovering());
                    mBluetoothAdapter.cancelDiscovery();
                }
                //开启搜索
                boolean startResult = mBluetoothAdapter.startDiscovery();
                Log.i("BtScan", "startDiscovery startResult="+startResult);
                // A failed start is taken as a location problem: without fine location the scan is
                // stopped and the user is asked, with code 12 leading back to intoTutelage; with
                // it, only the GPS provider switch is checked.
                if(!startResult && !isFinished()){//如果搜索失败判断为定位权限被禁用或者未开启
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        stopScan();
                        DialogUtil.showThreeTextDialog(this, "当前设备需要授权定位才能使用蓝牙权限，是否授权.？", "取消", "授权", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int tag) {
                                if(tag == 2){
                                    Log.d(TAG, "startScan: 开始获取权限");
                                    ActivityCompat.requestPermissions(DeviceActivity.this, permissionsLOCATION, 12);
                                }
                            }
                        }).show();
                    }else{
                        // Only the GPS provider is tested, and the notice carries an empty
                        // listener, so confirming it does not retry the scan.
                        LocationManager lm = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
                        boolean isGpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        if(!isGpsEnabled){
                            Log.i(TAG, "isGpsEnabled="+isGpsEnabled);
                            DialogUtil.showNoticeAlert(this, true, "温馨提示", "请确认您已开启定位开关？", "确认", new CommonCompleteListener() {
                                @Override
                                public void onCommonComplete(int tag) {

                                }
                            });
                        }
                    }
                }
            }
        }else{
            // Below M there are no runtime permissions, so the LE scan is requested first and
            // classic discovery follows only when the adapter is enabled.
            Log.i("BtScan", "不需要权限 VERSION ="+Build.VERSION.SDK_INT);
            scanLeDevice(true);
            searchingFlag = true;
            Log.i("BtScan", "startDiscovery" + mBluetoothAdapter.getState() + "isEnabled=" + mBluetoothAdapter.isEnabled());
            if (mBluetoothAdapter.isEnabled()) {
                if (mBluetoothAdapter.isDiscovering()) {
                    Log.i("BtScan", "isDiscovering =" + mBluetoothAdapter.isDiscovering());
                    mBluetoothAdapter.cancelDiscovery();
                }
                Log.i("BtScan", "startDiscovery startResult="+mBluetoothAdapter.startDiscovery());
            }
        }

    }

    /**
     * Called from dismiss listeners, the discovery-finished receiver, onStop, the back key and the
     * location dialog; both steps tolerate a null adapter, so repeated calls only stop scans
     * again.
     */
    public void stopScan() {
        Log.d(TAG,"stopScan: Build.VERSION.SDK_INT < Build.VERSION_CODES.M");
        scanLeDevice(false);
        searchingFlag = false;
        stopSearch();
    }
    /**
     * On LOLLIPOP and above results go to mBleScanCallback, otherwise to mLeScanCallback; stopping
     * must pass the same callback instance that started the scan. Starting needs location services
     * on, checked by Util.isLocServiceEnable; when they are off, message 1 closes the progress
     * dialog and a toast asks to turn them on. getBluetoothLeScanner gives null while the adapter
     * is off, which leads to the failure toast.
     */
    @SuppressLint({"NewApi","MissingPermission"})
    private void scanLeDevice(final boolean enable) {

        if (enable) {
            if (Util.isLocServiceEnable(DeviceActivity.this)) {
                if (null!=mBluetoothAdapter&&mBluetoothAdapter.getBluetoothLeScanner()!=null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mBluetoothAdapter.getBluetoothLeScanner().startScan(mBleScanCallback);
                    } else {
                        mBluetoothAdapter.startLeScan(mLeScanCallback);
                    }
                }
                else{
                    ToastUtil.showString(this,"蓝牙设置失败");
                }
            } else {
                mHandler.sendEmptyMessage(1);
                ToastUtil.showString(this, "请先打开定位功能开关再试");
            }
        } else {
            if (null!=mBluetoothAdapter&&mBluetoothAdapter.getBluetoothLeScanner()!=null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mBluetoothAdapter.getBluetoothLeScanner().stopScan(mBleScanCallback);
                } else {
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                }
            }

        }
    }
    /**
     * True while a scan is taken as running; intoTutelage and the code-1 permission result set it,
     * and stopScan and stopSearch clear it. onKeyDown calls stopScan only while it is true.
     */
    private boolean searchingFlag = true;
    /**
     * Message code also used as the "close progress dialog" signal by scanLeDevice, checkDEV and
     * the list dismiss listeners.
     */
    private final int BT_SEARCHING = 1;
    private final int BT_SEARCHED = 0;
    /**
     * cancelDiscovery is wrapped so that a SecurityException, which it can throw on S and above
     * without the scan permission, does not stop the LE scan from being stopped next.
     */
    private void stopSearch() {
        searchingFlag = false;
        if (mBluetoothAdapter != null) {
            try{
                if (mBluetoothAdapter.isDiscovering()) {
                    mBluetoothAdapter.cancelDiscovery();
                }
            }catch(SecurityException e){
                e.printStackTrace();
            }catch(Exception e){
                e.printStackTrace();
            }
            if (null!=mBleScanCallback&&mBluetoothAdapter.getBluetoothLeScanner()!=null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mBluetoothAdapter.getBluetoothLeScanner().stopScan(mBleScanCallback);
                } else {
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                }
            }
        }
    }

    /**
     * Runs on the main looper so dialogs and activity launches from network and scan callbacks
     * happen on the UI thread. Codes: 0 opens TutelageActivity2 with the device in obj and arg1 of
     * 1 for BLE, 1 closes the progress dialog, 2 closes the device list, 3 runs StartTxGs and 4
     * runs StartTaiDong; any other code falls through with no effect.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Log.d(TAG, "mHandler WHAT = " + msg.what);
            switch (msg.what) {
                case 0:
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    // If a recording began since the tap, the running session is continued and the
                    // chosen device is ignored.
                    if (isRecording) {
                        Intent i = new Intent(DeviceActivity.this, TutelageActivity2.class)
                                .putExtra("continue", true)
                                .putExtra("noToco", noToco);
                        startActivity(i);
                    } else {
                        BluetoothDevice device = (BluetoothDevice) msg.obj;
                        // arg1 carries the BLE flag as an int: senders put 1 for a DEVICE_TYPE_LE
                        // device or a BLE list entry, and 0 otherwise.
                        int isBLE = msg.arg1;
                        Intent i = new Intent(DeviceActivity.this, TutelageActivity2.class)
                                .putExtra("device", device)
                                .putExtra("isBLE", isBLE != 0)
                                .putExtra("noToco", noToco);
                        startActivity(i);
                    }
                    break;
                case BT_SEARCHING: {
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                }
                break;
                case 2:
                    if (mListDialog != null) {
                        mListDialog.dismiss();
                    }
                    break;
                case 3://胎心检测
                    StartTxGs();
                    break;
                case 4://胎动检测
                    StartTaiDong();
                    break;
            }
        }
    };


    /**
     * LE flag of the latest scan result, written just before building a list entry;
     * mLeScanCallback sets it true for every result, while mBleScanCallback takes it from the
     * device type.
     */
    private boolean isBleSate = false;
    // 搜索到的设备list列表
    private List1Dialog mListDialog = null;

    /**
     * Waits 500 ms on the main handler, then continues a running recording, or reports a phone
     * without Bluetooth, or asks to enable Bluetooth, or starts searching. The enable request
     * returns through onActivityResult with REQUEST_ENABLE_BT, which calls intoTutelage on
     * RESULT_OK.
     */
    private void connectDev() {

        mHandler.postDelayed(() -> {

            if (isRecording) {
                Intent i = new Intent(DeviceActivity.this, TutelageActivity2.class)
                        .putExtra("continue", true)
                        .putExtra("noToco", noToco);
                startActivity(i);
            } else {
                if (mBluetoothAdapter == null) {
                    NoticeDialog dialog = new NoticeDialog(this);
                    dialog.setTitle("温馨提示").setMessage("该手机没有蓝牙功能")
                            .setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                                @Override
                                public void cancle(androidx.appcompat.app.AlertDialog alert) {
                                    alert.dismiss();
                                }

                                @Override
                                public void enter(androidx.appcompat.app.AlertDialog alert) {
                                    alert.dismiss();
                                }
                            });
                    dialog.show();
                } else if (!mBluetoothAdapter.isEnabled()) {
                    NoticeDialog dialog = new NoticeDialog(this);
                    dialog.setTitle("温馨提示").setMessage("该手机未打开蓝牙，点击确定开启蓝牙!")
                            .setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                                @Override
                                public void cancle(androidx.appcompat.app.AlertDialog alert) {
                                    alert.dismiss();
                                }

                                @SuppressLint("MissingPermission")
                                @Override
                                public void enter(androidx.appcompat.app.AlertDialog alert) {

                                    Intent enableBtIntent = new Intent(
                                            BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                                    alert.dismiss();
                                }
                            });
                    dialog.show();
                } else
                    {
                        Log.d(TAG, "-------connectDev to intoTutelage--------");
                        intoTutelage();
                }
            }
        }, 500);
    }

    /**
     * Creates the progress dialog lazily and reuses it later; its dismiss listener stops scanning
     * unless the device list is on screen, so the list can take over from the progress dialog
     * without ending the search.
     */
    private void intoTutelage() {
        Log.d(TAG, "-------intoTutelage--------");
        if (proDialog == null) {
            proDialog = new ProDialog(this);
        }
        proDialog.setMessage("开始搜索设备,如果长时间搜索不到设备，请关闭蓝牙开关，并重启设备或APP重试！");
        Log.i("BtScan", "run: intoTutelage");
        proDialog.setOnDismissListener((d) -> {
            if (mListDialog == null || !mListDialog.isShowing()) {
                stopScan();
            }
        });
        // Posting defers startScan until the current callback returns, and searchingFlag is set
        // before startScan so the back key stops the scan it starts.
        mHandler.post(() -> {
            searchingFlag = true;
            Log.i("BtScan", "run: 开始搜索蓝牙" + Build.VERSION.SDK_INT);
            Log.i("BtScan", "startScan");
            Log.d(TAG, "-------intoTutelage  to startScan--------");
            startScan();
        });
    }

    /**
     * Legacy LE callback used below LOLLIPOP; devices with no name or address are skipped, and
     * every listed entry is marked as BLE.
     */
    @SuppressLint({"NewApi", "MissingPermission"})
    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            (final BluetoothDevice device, int rssi, byte[] scanRecord) -> {
                String deviceName = device.getName();
                String deviceAddress = device.getAddress();
                Log.d(TAG, "Name: " + deviceName + "Address=" + deviceAddress);

                if (deviceName != null && deviceName.length() != 0 && deviceAddress != null) {
                    isBleSate = true;
                    Log.d(TAG, "onLeScan: isBLE=" + isBleSate);
                    mSerchedBluetoothDevice mSerchedDevice = new mSerchedBluetoothDevice(device, isBleSate);
                    // The one mListDialog is shared with the other two result sources: a new
                    // dialog with fresh listeners is built only when none is showing, otherwise
                    // the device is added to the open one through setData.
                    if (mListDialog == null || !mListDialog.isShowing()) {
                        mListDialog = new List1Dialog(DeviceActivity.this);

                        // With checkSwitch and directConnect both on, the tap skips the server
                        // check and posts message 0 with arg1 from the device type; every other
                        // combination goes through checkDEV.
                        mListDialog.setOnClickAlertListener(arg -> {
                            if (AppConfig.checkSwitch) {
                                //判断是否使用设备校验合法性
                                if (AppConfig.directConnect) {
                                    Message msg = Message.obtain();
                                    msg.what = 0;
                                    msg.obj = arg.dev;
                                    msg.arg1 = arg.dev.getType() == BluetoothDevice.DEVICE_TYPE_LE ? 1 : 0;
                                    mHandler.sendMessage(msg);
                                } else {
                                    checkDEV(arg);
                                }
                            } else {
                                checkDEV(arg);
                            }
                            mListDialog.dismiss();
                        });
                        // Closing the list closes the progress dialog and stops both scans, so a
                        // later search must start again from intoTutelage or startScan.
                        mListDialog.setOnDismissListener((d) -> {
                            mHandler.sendEmptyMessage(1);
                            stopScan();
                            mListDialog.dismiss();
                        });
                        mListDialog.show();
                    }
                    mListDialog.setData(mSerchedDevice);
                }
            };

    // 搜索蓝牙
    @SuppressLint("MissingPermission")
    private ScanCallback mBleScanCallback = new ScanCallback() {
        // ScanCallback 是5.0后的蓝牙搜索结果回调
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batch results are only logged; this screen lists devices from onScanResult alone.
            super.onBatchScanResults(results);
            Log.d(TAG, "onBatchScanResults results size =" + results.size());
            for (int i = 0; i < results.size(); i++) {
                Log.d(TAG, "onBatchScanResults device " + i + "name=" + results.get(i).getDevice().getName() + ",addr=" + results.get(i).getDevice().getAddress() + ", dev type = " + results.get(i).getDevice().getType());

            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }

        @SuppressLint({"NewApi", "MissingPermission"})
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Same flow as mLeScanCallback except that the LE flag comes from the device type.
            super.onScanResult(callbackType, result);
            Log.d(TAG, "onScanResult callbackType=" + callbackType + "result = " + result.getDevice().getName() + ",addr=" + result.getDevice().getAddress() + ", dev type = " + result.getDevice().getType());
            BluetoothDevice device = result.getDevice();
            String deviceName = device.getName();
            String deviceAddress = device.getAddress();

            if (deviceName != null && deviceName.length() != 0 && deviceAddress != null) {
                // Only DEVICE_TYPE_LE counts as BLE here, so a dual-mode device found by the LE
                // scan is listed as not BLE and checkDEV then passes arg1 of 0 for it.
                isBleSate = device.getType() == BluetoothDevice.DEVICE_TYPE_LE;
                Log.d(TAG, "onLeScan: isBLE=" + isBleSate + "type = " + device.getType());
                Log.i("BtScan", "1 ble 搜索到的蓝牙：" + deviceName + "type = " + device.getType() + "Address = " + device.getAddress());
                mSerchedBluetoothDevice mSerchedDevice = new mSerchedBluetoothDevice(device, isBleSate);
                if (mListDialog == null || !mListDialog.isShowing()) {
                    mListDialog = new List1Dialog(DeviceActivity.this);

                    mListDialog.setOnClickAlertListener(arg -> {
                        if (AppConfig.checkSwitch) {
                            //判断是否使用设备校验合法性
                            if (AppConfig.directConnect) {
                                Message msg = Message.obtain();
                                msg.what = 0;
                                msg.obj = arg.dev;
                                msg.arg1 = arg.dev.getType() == BluetoothDevice.DEVICE_TYPE_LE ? 1 : 0;
                                mHandler.sendMessage(msg);
                            } else {
                                checkDEV(arg);
                            }
                        } else {
                            checkDEV(arg);
                        }
                        mListDialog.dismiss();
                    });
                    mListDialog.setOnDismissListener((d) -> {
                        mHandler.sendEmptyMessage(1);
                        stopScan();
                        mListDialog.dismiss();
                    });
                    mListDialog.show();
                }
                mListDialog.setData(mSerchedDevice);
            }
        }
    };

    /**
     * Handles classic discovery results. Entries are listed as BLE only for DEVICE_TYPE_LE, and
     * arg1 is recomputed from the device type when clicked. Unlike the BLE callbacks, with checkSwitch off a device
     * is opened without the server check.
     */
    private BroadcastReceiver _foundReceiver = new BroadcastReceiver() {

        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 获取蓝牙设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String deviceName = "";
                // Unnamed devices end handling here, so only named devices reach the list.
                if (device != null) {
                    deviceName = device.getName();
                    if (deviceName == null)
                        return;

                    if (deviceName.isEmpty())
                        return;
                }

                // 设备类型
                int type = device.getType();
                //设备地址
                String address = device.getAddress();
                Log.i("BtScan", "1 spp 搜索到的蓝牙：" + deviceName + "type = " + type + "Address = " + address);
                // Without a login token the result opens LoginActivity and is dropped; discovery
                // keeps running.
                if (CommonUtil.getToken() == null) {
                    launchActivity(LoginActivity.class);
                    return;
                }
                // The first found device replaces the progress dialog with the device list.
                if (proDialog != null && proDialog.isShowing())
                    proDialog.dismiss();
                mSerchedBluetoothDevice mSerchedDevice = new mSerchedBluetoothDevice(device, type == BluetoothDevice.DEVICE_TYPE_LE);
                if (mListDialog == null || !mListDialog.isShowing())//蓝牙设备弹框
                {
                    mListDialog = new List1Dialog(DeviceActivity.this);

                    // Here the list is dismissed before acting, so its dismiss listener stops
                    // scanning before the message or server check is sent.
                    mListDialog.setOnClickAlertListener((arg) -> {
                        mListDialog.dismiss();
                        if (AppConfig.checkSwitch) {
                            if (AppConfig.directConnect) {
                                Message msg = Message.obtain();
                                msg.what = 0;
                                msg.obj = arg.dev;
                                msg.arg1 = arg.dev.getType() == BluetoothDevice.DEVICE_TYPE_LE ? 1 : 0;
                                mHandler.sendMessage(msg);
                            } else {
                                checkDEV(arg);
                            }
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 0;
                            msg.obj = arg.dev;
                            msg.arg1 = arg.dev.getType() == BluetoothDevice.DEVICE_TYPE_LE ? 1 : 0;
                            mHandler.sendMessage(msg);
                        }
                    });
                    mListDialog.setOnDismissListener((d) -> {
                        mHandler.sendEmptyMessage(BT_SEARCHING);
                        stopScan();
                        mListDialog.dismiss();
                    });
                    mListDialog.show();
                }
                mListDialog.setData(mSerchedDevice);
            }
        }
    };


    /**
     * When classic discovery ends, stopScan also stops the LE scan, so one search lasts as long as
     * one discovery round.
     */
    private BroadcastReceiver _finishedReceiver = new BroadcastReceiver() {

        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            stopScan();
        }
    };
    /**
     * Asks the server whether the chosen device may be used, sending the login token and the
     * device name as "deviceToken". Status "200" posts message 0 with the entry's BLE flag; "503"
     * with data "-1" offers a new lease (fromActivity 1); "100" offers renewal with data as the
     * lease id (fromActivity 2); other statuses show the server text. Non-200 results post message
     * 2 to close the list.
     */
    @SuppressLint("MissingPermission")
    private void checkDEV(mSerchedBluetoothDevice dev) {
        RequestParams param = new RequestParams();
        param.put("token", CommonUtil.getToken());
        param.put("deviceToken", dev.dev.getName());

        getRequest(ApiUrls.checkDevice, param, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String method, RequestError error) {
                showToast(error.getMessage());
                // On a request error only the progress dialog is closed; the device list stays
                // open for another pick.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d("DevCheck", "onResponse: " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    Object obj_status = object.get("status");
                    Message msg = Message.obtain();
                    switch (obj_status.toString()) {
                        case "200":
                            msg.what = 0;
                            msg.obj = dev.dev;
                            msg.arg1 = dev.isBle ? 1 : 0;
                            mListDialog.dismiss();
                            break;
                        case "503":
                            Object obj_data = object.get("data");
                            // JSONObject.get throws JSONException for an absent key, so a 503
                            // without "data" jumps to the catch and sends neither message 0 nor 2.
                            if (obj_data != null && TextUtils.equals("-1", obj_data.toString())) {
                                NoticeDialog dialog = new NoticeDialog(DeviceActivity.this);
                                dialog.setTitle("温馨提示").setMessage("尚未租赁设备，是否前去租赁?")
                                        .setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                                            @Override
                                            public void cancle(androidx.appcompat.app.AlertDialog alert) {
                                                alert.dismiss();
                                            }

                                            @Override
                                            public void enter(androidx.appcompat.app.AlertDialog alert) {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt(getString(R.string.fromActivity), 1);
                                                launchActivity(OrderVerifyActivity2.class, bundle);
                                                alert.dismiss();
                                            }
                                        });
                                dialog.show();
                            } else {
                                Object obj_msg = object.get("msg");
                                showToast(obj_msg.toString());
                            }
                            msg.what = 2;
                            break;
                        case "100":
                            Object data = object.get("data");
                            Object obj_msg = object.get("msg");
                            NoticeDialog dialog = new NoticeDialog(DeviceActivity.this);
                            // The server text is shown unless it is empty or the literal "null",
                            // in which case a fixed renewal question is used.
                            dialog.setTitle("温馨提示").setMessage(!TextUtils.isEmpty(obj_msg.toString()) && !TextUtils.equals("null", obj_msg.toString()) ? obj_msg.toString() : "您的设备租赁时间已到期，是否续租？")
                                    .setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                                        @Override
                                        public void cancle(androidx.appcompat.app.AlertDialog alert) {
                                            alert.dismiss();
                                        }

                                        @Override
                                        public void enter(androidx.appcompat.app.AlertDialog alert) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString(OrderVerifyActivity2.class.getSimpleName() + "_valId", data.toString());
                                            bundle.putInt(getString(R.string.fromActivity), 2);
                                            launchActivity(OrderVerifyActivity2.class, bundle);
                                            alert.dismiss();
                                        }
                                    });
                            dialog.show();
                            msg.what = 2;
                            break;
                        default:
                            Object obj_msg1 = object.get("msg");
                            showToast(obj_msg1.toString());
                            msg.what = 2;
                            break;
                    }
                    // One message per reply: what 0 opens the device screen, what 2 closes the
                    // list.
                    mHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success, parse failure and every status, so the progress dialog is
                    // always told to close after a reply.
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Shared by every enable-Bluetooth prompt; onActivityResult tells it apart from code 2, which
     * the calendar screen uses.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    private ProDialog proDialog;


    /**
     * Called from onStart, paired with unregisterBroadcastReceiver in onStop; registering twice
     * without unregistering would add the same receiver again.
     */
    public void regesiterBroadcastReceiver() {
        IntentFilter mFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            registerReceiver(_foundReceiver, mFilter, Context.RECEIVER_EXPORTED);
        }else{
            registerReceiver(_foundReceiver, mFilter);
        }
        mFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            registerReceiver(_finishedReceiver, mFilter, Context.RECEIVER_EXPORTED);
        }else{
            registerReceiver(_finishedReceiver, mFilter);
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * this must stay paired with the onStart registration.
     */
    public void unregisterBroadcastReceiver() {
        unregisterReceiver(_foundReceiver);
        unregisterReceiver(_finishedReceiver);
    }

    protected int getLayout() {
        return R.layout.activity_device;
    }

    /**
     * time_tv, tv_getdev and btn_statistics send clicks to onClick, and menu items go to
     * onMenuItemClick.
     */
    protected void initView() {
        mToolbar = findViewById(R.id.toolBar);
        tvTitle = findViewById(androidx.core.R.id.title);
        timePager = findViewById(R.id.time_pager);
        timeTv = findViewById(R.id.time_tv);
        linBottom = findViewById(R.id.lin_bottom);
        tvTitle.setText("健康监测");
        mToolbar.setNavigationIcon(R.drawable.activity_head_back);
        mToolbar.setNavigationOnClickListener(view -> DeviceActivity.this.finish());
        mToolbar.inflateMenu(R.menu.main_menu);
        mToolbar.setOnMenuItemClickListener(this);
        timeTv.setOnClickListener(this);
        findViewById(R.id.tv_getdev).setOnClickListener(this);
        findViewById(R.id.btn_statistics).setOnClickListener(this);
    }

    /**
     * With gestation present, the intro screen opens while isFirstFetalEnter is still true (its
     * default) and QuickenFetalActivity opens otherwise. Without gestation the "edc" preference
     * must be set first: its default "-1" means unset and leads to SetPregTimeActivity.
     */
    private void StartTaiDong(){
        if (!TextUtils.isEmpty(gestation) && !TextUtils.equals("null", gestation)) {
            if ((boolean) PreferenceHelper.getValue(this, getString(R.string.isFirstFetalEnter), true)) {
                launchActivity(FetaIntroActivity.class);
            } else {
                launchActivity(QuickenFetalActivity.class);
            }
        } else {
            if (((String) PreferenceHelper.getValue(this, "edc", "-1")).equals("-1")) {
                NoticeDialog dialog = new NoticeDialog(this);
                dialog.setTitle("温馨提示").setMessage("请设置宝宝的预产期")
                        .setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                            @Override
                            public void cancle(androidx.appcompat.app.AlertDialog alert) {
                                alert.dismiss();
                            }

                            @Override
                            public void enter(androidx.appcompat.app.AlertDialog alert) {
                                launchActivity(SetPregTimeActivity.class);
                                alert.dismiss();
                            }
                        });
                dialog.show();
            } else {
                if ((boolean) PreferenceHelper.getValue(this, getString(R.string.isFirstFetalEnter), true)) {
                    launchActivity(FetaIntroActivity.class);
                } else {
                    launchActivity(QuickenFetalActivity.class);
                }
            }
        }
    }

    /**
     * Reached through message 3. Without a token it returns silently. The required permissions
     * depend on the platform level; when all are granted it goes straight to jumpToScan, otherwise
     * checkPermission shows a dialog and the launcher result calls jumpToScan later. This path has
     * no lease check.
     */
    private void StartTxGs(){
        if (isRecording) {
            Intent i = new Intent(this, TutelageActivity2.class)
                    .putExtra("continue", true);
            startActivity(i);
        } else {
            if (getToken() == null) {
                return;
            }
            if (mBluetoothAdapter == null) {
                NoticeDialog dialog = new NoticeDialog(this);
                dialog.setTitle("温馨提示").setMessage("该手机没有蓝牙功能")
                        .setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                            @Override
                            public void cancle(androidx.appcompat.app.AlertDialog alert) {
                                alert.dismiss();
                            }

                            @Override
                            public void enter(androidx.appcompat.app.AlertDialog alert) {
                                alert.dismiss();
                            }
                        });
                dialog.show();
            } else {
                boolean isTxGsPermission = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    isTxGsPermission = checkPermission(permissionStorBlc32, 1);
                } else {
                    isTxGsPermission = checkPermission(permissionStorBlc, 1);
                }

                if(isTxGsPermission){
                    jumpToScan();
                }
            }
        }
    }

    /**
     * The adapter must be non-null here. A disabled adapter leads to the enable prompt, whose
     * RESULT_OK later calls intoTutelage; an enabled one starts searching now.
     */
    private void jumpToScan() {
        Log.d(TAG, "-------jumpToScan--------");
        if (!mBluetoothAdapter.isEnabled()) {
            NoticeDialog dialog = new NoticeDialog(this);
            dialog.setTitle("温馨提示").setMessage("该手机未打开蓝牙，点击确定开启蓝牙!")
                    .setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                        @Override
                        public void cancle(androidx.appcompat.app.AlertDialog alert) {
                            alert.dismiss();
                        }

                        @SuppressLint("MissingPermission")
                        @Override
                        public void enter(androidx.appcompat.app.AlertDialog alert) {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                            alert.dismiss();
                        }
                    });
            dialog.show();
            return;
        }
        Log.d(TAG, "-------jumpToScan to  intoTutelage searchingFlag--------" + searchingFlag);
        intoTutelage();
    }

    /**
     * Asks for lease info with type "1". A request error still calls connectDev, so failing to
     * reach the server does not block a search.
     */
    private void getLeaseInfo() {
        RequestParams param = new RequestParams();
        param.put("token", CommonUtil.getToken());
        param.put("type", "1");

        HttpUtil.getWithParamsSimple(ApiUrls.leaseInfo, param, this, new HttpUtil.ResultCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onErrorResponse(String method, RequestError error) {
                connectDev();
            }

            @Override
            public void onResponse(String url, String response) {

                // An empty reply is ignored and no dialog or search follows.
                if (!TextUtils.isEmpty(response)) {
                    // Gson fills the bean from the whole reply; the JSONObject fallback below runs
                    // only when Gson yields null.
                    MyDevInfoBean dev = MinoVioApplication.getInstance().getGson().fromJson(response, MyDevInfoBean.class);
                    if (dev != null) {
                        DevState = dev.getStatus();
                    } else {
                        try {
                            JSONObject object = new JSONObject(response);
                            Object obj_status = null;
                            try {
                                obj_status = object.get("status");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Each field is read in its own try so a missing fhrLeaseId does not
                            // lose the status.
                            try {
                                fhrLeaseId = object.getString("fhrLeaseId");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            DevState = obj_status.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DevState = "-1";
                        }
                    }
                    if (TextUtils.equals(DevState, "1")) {
                        connectDev();
                    } else {
                        NoticeDialog dialog = new NoticeDialog(DeviceActivity.this);
                        // The message depends on DevState: "-1" asks about a new lease, any other
                        // non-"1" state shows the expiry text.
                        dialog.setTitle("温馨提示").setMessage(TextUtils.equals(DevState, "-1") ? "尚未租赁设备，是否前去租赁?" : "您的设备已到期，如需使用请续租设备。")
                                .setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                                    @Override
                                    public void cancle(androidx.appcompat.app.AlertDialog alert) {
                                        alert.dismiss();
                                    }

                                    @Override
                                    public void enter(androidx.appcompat.app.AlertDialog alert) {
                                        // "-1" opens the order screen with fromActivity 1; "0"
                                        // uses fromActivity 2 plus the lease id from the bean, or
                                        // fhrLeaseId when no bean was parsed. Any other state
                                        // opens the order screen with an empty bundle.
                                        Bundle bundle = new Bundle();
                                        if (TextUtils.equals(DevState, "-1")) {
                                            bundle.putInt(getString(R.string.fromActivity), 1);
                                        } else if (TextUtils.equals(DevState, "0")) {
                                            bundle.putInt(getString(R.string.fromActivity), 2);
                                            if (dev != null) {
                                                bundle.putString(OrderVerifyActivity2.class.getSimpleName() + "_valId", dev.getFhrLeaseId());
                                            } else {
                                                bundle.putString(OrderVerifyActivity2.class.getSimpleName() + "_valId", fhrLeaseId);
                                            }
                                        }
                                        DeviceActivity.this.startActivity(new Intent(DeviceActivity.this, OrderVerifyActivity2.class).putExtras(bundle));

                                        alert.dismiss();
                                    }
                                });
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * The cached mother info changes only after the server answers. bellaLia must be non-null at
     * that point.
     */
    private void setuserInfo(String motherName, String pregnancyWeight, String pregnancyHeight) {
        RequestParams param = new RequestParams();
        param.put("motherName", motherName);
        param.put("token", getToken());
        param.put("pregnancyWeight", pregnancyWeight);
        param.put("pregnancyHeight", pregnancyHeight);

        postRequest1(ApiUrls.bellaLiaUpdate, param, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String method, RequestError error) {
                if (error != null) {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                // Only height and weight change locally, and CommonUtil.setUserInfo stores the
                // object again so later getUserInfo calls see the new values.
                bellaLia.getMothersData().pregnancyHeight = pregnancyHeight;
                bellaLia.getMothersData().pregnancyWeight = pregnancyWeight;
                CommonUtil.setUserInfo(bellaLia);
            }
        });
    }

    /**
     * Counts days from the cycle start derived from the "edc" preference to the given date, both
     * as yyyy年MM月dd日, and subtracts one unless the count is zero: 10 gives 9, 0 stays 0.
     */
    private int getGravidityTime(String date) {
        int daynum = DateFormatTool.intervalDay(CommonUtil.curMenstruation(DateFormatTool.parseStr(CommonUtil.calculatePreDate((String) PreferenceHelper.getValue(MinoVioApplication.appContext, "edc", "0")), "yyyy年MM月dd日")), date, "yyyy年MM月dd日");
        return daynum != 0 ? daynum - 1 : daynum;
    }

    /**
     * Today's date in the same yyyy年MM月dd日 pattern used by the interval helpers, formatted with
     * the China locale.
     */
    private String getTimeNow() {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }

    /**
     * weekNum maps Calendar.DAY_OF_WEEK 1..7 (Sunday first) to 0..6. Gestation is days since the
     * cached "anttime" period date, split into weeks and days: 100 days gives 14周2天. From 280
     * days on the text stays at 39周6天, so 280 days shows 39周6天.
     */
    protected void initData() {

        weekNum = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        weekDatas = Util.getWeekDatas();
        fragments = new ArrayList<>();
        // One TimeFragment per week, each reporting picks back to this activity through
        // selectDate.
        for (int i = 0; i < weekDatas.size(); i++) {
            TimeFragment tf = TimeFragment.newInstance(weekDatas.get(i));
            tf.setOnSelectDate(this);
            fragments.add(tf);
        }
        TimePagerAdapter adapter = new TimePagerAdapter(getSupportFragmentManager(), fragments);
        timePager.setAdapter(adapter);
        // Posted so the jump runs after the adapter has been attached; page 39 is shown first and
        // the delayed search below may move to another page.
        timePager.post(() -> {
            if (timePager != null) {
                timePager.setCurrentItem(39, false);
            }
        });
        timePager.addOnPageChangeListener(this);

        listFragment = NoteRecodFragment.newInstance((selectData));
        getSupportFragmentManager().beginTransaction().replace(R.id.note_list, listFragment).commit();
        // After 500 ms, finds today's date in the week data and selects its page and day; when no
        // week holds today, the page stays where it is.
        mHandler.postDelayed(() -> {
            for (int i = 0; i < weekDatas.size(); i++) {
                WeekBean weekBean = weekDatas.get(i);
                for (int j = 0; j < weekBean.getDates().size(); j++) {
                    Date date = weekBean.getDates().get(j);
                    if (TextUtils.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), sdf.format(date))) {
                        timePager.setCurrentItem(i, false);
                        TimeFragment timeFramgnet = (TimeFragment) fragments.get(i);
                        timeFramgnet.setSelectDate(j);
                    }
                }

            }
        }, 500);

        // The cycle start read here from the cached "anttime" value is kept in lastMenstruation
        // for selectDate to reuse.
        lastMenstruation = CommonUtil.curMenstruation(DateFormatTool.parseStr(ObjectCacheUtil.getStringOr(this, "anttime", ""), "yyyy年MM月dd日"));
        String current = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy年MM月dd日");
        int daynum = DateFormatTool.intervalDay(lastMenstruation, current, "yyyy年MM月dd日");
        inpait = daynum;
        week = daynum / 7;
        day = daynum % 7;
        if (daynum >= 280) {
            yunzhou = 39 + "周" + 6 + "天";
        } else {
            yunzhou = week + "周" + day + "天";
        }
        String date = new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime());

        timeTv.setText(date + "孕" + yunzhou);
    }

    private String lastMenstruation;
    private int inpait;
    private String yunzhou;
    private int week;
    private int day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayout());
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }
        // Must precede initData, which hands selectData to the note list fragment.
        selectData = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Fetched before any scan path can run, since connectDev, StartTxGs and the popup all test
        // it.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        initView();
        initData();
        // mReceiver is registered here and unregistered in onDestroy, unlike the discovery
        // receivers, which follow onStart and onStop.
        RegisterBroadcast();

        bellaLia = CommonUtil.getUserInfo();
        if (bellaLia != null && bellaLia.getMothersData() != null)
            gestation = bellaLia.getMothersData().getGestation();

        Type = getIntent().getStringExtra("type");
        noToco = getIntent().getBooleanExtra("noToco", false);

        // Only types "1" and "11" trigger the lease check on entry; other types wait for a menu or
        // broadcast action.
        if (TextUtils.equals("1", Type) || TextUtils.equals("11", Type)) {
            getLeaseInfo();
        }
    }

    private void RegisterBroadcast() {
        IntentFilter intentFilter = new IntentFilter("RecordFetalService_service_action_set_timely_data");
        intentFilter.addAction(ACTION_FOR_OPEN_FHR);
        intentFilter.addAction(ACTION_FOR_OPEN_TAI_DONG);
        intentFilter.addAction(ACTION_FOR_OPEN_BLOOD_SUGAR);
        intentFilter.addAction(ACTION_FOR_OPEN_BLOOD_PRESS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }else{
            registerReceiver(mReceiver, intentFilter);
        }
    }

    /**
     * 实时计算图形 对应的单元格大小。
     *
     * @param options   图片参数
     * @param reqWidth  图片要显示的宽
     * @param reqHeight 图片要显示的高
     * @return 计算得到的单元格大小
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        // Starts at 4 and stays there when the image fits within the requested size. Otherwise the
        // smaller of the two rounded ratios is used: a 2160x3840 image for 1080x1920 gives
        // round(2.0) and round(2.0), so 2; a 1500x1000 image for 1080x1920 gives round(0.52)=1 and
        // round(1.39)=1, so 1.
        int inSampleSize = 4;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = Math.round((float) height / (float) reqHeight);
            int halfWidth = Math.round((float) width / (float) reqWidth);
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }
        return inSampleSize;
    }


    /**
     * Turns broadcasts into work on the main thread: the timely-data action marks a recording as
     * running, the fetal-heart action sends code 3 and the fetal-movement action code 4; the
     * blood-sugar and blood-pressure actions send codes 5 and 6.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "RecordFetalService_service_action_set_timely_data")) {
                isRecording = true;
            } else if (TextUtils.equals(intent.getAction(), ACTION_FOR_OPEN_FHR)) {
                mHandler.sendEmptyMessage(3);
            } else if (TextUtils.equals(intent.getAction(), ACTION_FOR_OPEN_TAI_DONG)) {
                mHandler.sendEmptyMessage(4);
            } else if (TextUtils.equals(intent.getAction(), ACTION_FOR_OPEN_BLOOD_SUGAR)) {
                mHandler.sendEmptyMessage(5);
            } else if (TextUtils.equals(intent.getAction(), ACTION_FOR_OPEN_BLOOD_PRESS)) {
                mHandler.sendEmptyMessage(6);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The catch lets onDestroy finish even when unregistering throws.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * 权限申请
     */
    ActivityResultLauncher<String[]> BluetoothPermissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                // Collects a message for each refused permission; any text leads to the settings
                // dialog, an empty one to jumpToScan. Only the location and, below TIRAMISU,
                // storage permissions add text; another refused permission adds nothing or only a
                // separator, so if it is the only refusal, jumpToScan still runs.
                StringBuilder resultString = new StringBuilder();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.forEach(
                            (permisson, granted) ->
                            {
                                if (!granted) {
                                    if(resultString.length() >0)
                                        resultString.append("，");
                                    if (Objects.equals(permisson,Manifest.permission.ACCESS_FINE_LOCATION)) {
                                        resultString.append("您拒绝了定位权限");
                                    } else if (Objects.equals(permisson,Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                        resultString.append("您拒绝了定位权限");
                                    }
                                }
                            });
                }else{
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        if (!entry.getValue()) {
                            if(resultString.length() >0)
                                resultString.append("，");
                            if (Objects.equals(entry.getKey(),Manifest.permission.ACCESS_FINE_LOCATION)) {
                                resultString.append("您拒绝了定位权限");
                                continue;
                            }else if (Objects.equals(entry.getKey(),Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                resultString.append("您拒绝了定位权限");
                                continue;
                            }else if (Objects.equals(entry.getKey(),Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                resultString.append("您拒绝了写入内存的权限");
                                continue;
                            }
                        }
                    }
                }
                // Example: refusing both fine and coarse location gives the two location phrases
                // joined by "，", then the fixed suffix.
                if (resultString.length() > 0) {
                    DialogUtil.showPermissionDialog(this, resultString.append(", 暂无法使用录音功能，若要使用此功能请点击确认至权限管理页面开启此权限").toString());
                } else {
                    Log.d(TAG, "-------BluetoothPermissionsLauncher to jumpToScan--------");
                    jumpToScan();
                }
            });
    /**
     * Splits permissions not yet granted into those to request and those treated as blocked: a
     * blocked one was requested before (its "isChecked_" flag is true) and the system no longer
     * offers a rationale, the usual state after "don't ask again". Returns true only when nothing
     * is missing; otherwise, with type 1, shows a dialog and returns false, and the launcher
     * result continues the flow.
     */
    private boolean checkPermission(String[] paramArrayOfString, int type){
        mPermissionList.clear();
        List<String> permissionForbidList = new ArrayList<>();
        for (String permission : paramArrayOfString) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The flag is written just before launching a request, so a first-time denial has
                // it false and goes to mPermissionList; after a refusal with "don't ask again", it
                // is true and the rationale is false, so the permission counts as blocked.
                boolean isRefused = ObjectCacheUtil.getBoolean2(this, "isChecked_" + permission, false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(isRefused){//之前勾选了不再询问
                        boolean flag = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                        if(!flag) {
                            permissionForbidList.add(permission);//权限被禁用
                        }else {
                            mPermissionList.add(permission);//权限再次请求
                        }
                    }else{//从来没勾选过不再询问
                        mPermissionList.add(permission);//权限请求
                    }
                } else {
                    mPermissionList.add(permission);
                }
            }
        }
        // Below M every permission counts as granted by the platform, so this is the only result
        // there.
        if (permissionForbidList.isEmpty() && mPermissionList.isEmpty()) {//所有权限均已获取
            return true;
        } else {
            if (type == 1) {
                if (!permissionForbidList.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("使用蓝牙功能需要您授权");
                    for (String permission : permissionForbidList) {
                        if (TextUtils.equals(permission, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            builder.append("定位权限");
                        } else if (TextUtils.equals(permission, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            builder.append("精确定位权限");
                        } else if (TextUtils.equals(permission, Manifest.permission.BLUETOOTH_CONNECT)) {
                            builder.append("蓝牙连接权限");
                        } else if (TextUtils.equals(permission, Manifest.permission.BLUETOOTH_SCAN)) {
                            builder.append("蓝牙搜索权限");
                        }
                    }
                    builder.append(",但您已经拒绝授权，请前往设备系统设置中打开权限");
                    // With only blocked permissions the user is sent to the system settings; with
                    // some still requestable, the request dialog is shown and blocked ones are not
                    // requested.
                    if(mPermissionList.isEmpty()) {
                        DialogUtil.showConfirmDialog(this, "温馨提示", builder.toString(), "取消", "去授权", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int i) {
                                if (i == 2) {
                                    // One manufacturer gets its own permission screen through
                                    // CommonUtil; all others open this app's details page in
                                    // system settings.
                                    if (Build.MANUFACTURER.toLowerCase().contains("huawei")) {
                                        CommonUtil.gotoHuaweiPermission(DeviceActivity.this);
                                    }else {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    }else{
                        DialogUtil.showConfirmDialog(this, "温馨提示", "此功能需要您授权蓝牙相关权限相关权限", "拒绝授权", "授权", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int i) {
                                if (i == 2) {
                                    for (String showRequestPermissionim : mPermissionList) {
                                        // Each requested permission is flagged before launch so
                                        // the next checkPermission call can tell a repeated
                                        // refusal from a first one.
                                        ObjectCacheUtil.putBoolean(DeviceActivity.this, "isChecked_" + showRequestPermissionim, true);
                                    }
                                    BluetoothPermissionsLauncher.launch(mPermissionList.toArray(new String[0]));
                                }
                            }
                        });
                    }

                } else {
                    DialogUtil.showConfirmDialog(this, "温馨提示", "此功能需要您授权蓝牙相关权限相关权限", "拒绝授权", "授权", new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int i) {
                            if (i == 2) {
                                for (String showRequestPermissionim : mPermissionList) {
                                    ObjectCacheUtil.putBoolean(DeviceActivity.this, "isChecked_" + showRequestPermissionim, true);
                                }
                                BluetoothPermissionsLauncher.launch(mPermissionList.toArray(new String[0]));
                            }
                        }
                    });
                }

            }

        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "Activity-onRequestPermissionsResult() PermissionsManager.notifyPermissionsChange()");
        // Code 1: showRationale ends up reflecting only the last refused permission; when it is
        // false, whether all were granted or the last one was blocked, the scan is started again.
        if (requestCode == 1) {
            boolean showRationale = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                }
            }
            if (!showRationale) {
                Log.d(TAG, "onGranted: 有权限");
                Log.d(TAG, "-------onRequestPermissionsResult--------");
                startScan();
                searchingFlag = true;
            } else {
                showToast("请确认授权");
            }
        } else if (requestCode == 12) {
            boolean denied = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied = true;
                }
            }
            if (!denied && !isFinished()) {
                Log.d(TAG, "-------onRequestPermissionsResult to intoTutelage --------");
                intoTutelage();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from any enable-Bluetooth prompt starts searching; a refusal leaves the screen
        // idle.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "-------onActivityResult to intoTutelage--------");
            intoTutelage();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Date date = (Date) data.getSerializableExtra("date");
            String sd = sdf.format(date);
            for (int i = 0; i < weekDatas.size(); i++) {
                WeekBean weekBean = weekDatas.get(i);
                for (int j = 0; j < weekBean.getDates().size(); j++) {
                    Date date2 = weekBean.getDates().get(j);
                    if (TextUtils.equals(sd, sdf.format(date2))) {
                        timePager.setCurrentItem(i, false);
                        TimeFragment timeFramgnet = (TimeFragment) fragments.get(i);
                        timeFramgnet.setSelectDate(j);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the calendar with request code 2 and no transition animation; the pick comes
            // back through onActivityResult.
            case R.id.time_tv:
                startActivityForResult(new Intent(this, CalenderActivity.class), 2);
                //切换动画，无
                DeviceActivity.this.overridePendingTransition(0, 0);
                break;
            case R.id.btn_statistics:
                launchActivity(ChartLineActivity.class);
                break;
            // The smart-device page needs a login, and the token is sent as a query parameter of
            // the page address.
            case R.id.tv_getdev:
                if (TextUtils.isEmpty(CommonUtil.getToken())) {
                    launchActivity(LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title","智能设备");
                bundle.putBoolean("hidbtn", true);
                bundle.putString(getString(R.string.weburl), ApiUrls.smartDevice+"?token="+CommonUtil.getToken());
                launchActivity(VoteWebActivity.class, bundle);
                break;
        }
    }

    /**
     * Ignored between the start of a page drag and onPageSelected, so fragment callbacks during a
     * swipe do not change the selection. Gestation text uses the same split as initData: 45 days
     * from lastMenstruation gives 6周3天.
     */
    @Override
    public void selectDate(Date date, int weekNum) {
        if (!isPageScrolledfinish) return;
        this.weekNum = weekNum;
        selectData = new SimpleDateFormat("yyyy-MM-dd").format(date);
        listFragment.refreshDate(selectData);

        String date2 = new SimpleDateFormat("yyyy年MM月dd日").format(date);
        int daynum = DateFormatTool.intervalDay(lastMenstruation, date2, "yyyy年MM月dd日");

        inpait = daynum;
        week = daynum / 7;
        day = daynum % 7;
        if (daynum >= 280) {
            yunzhou = 39 + "周" + 6 + "天";
        } else {
            yunzhou = week + "周" + day + "天";
        }
        timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(date) + "孕" + yunzhou);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume, since the fragment was just created with selectData; later
        // resumes refresh after 50 ms.
        if (opentimes > 0) {
            mHandler.postDelayed(() -> listFragment.refreshDate(selectData), 50);
        }
        // Cleared so a recording that ended while the screen was away no longer diverts taps; only
        // a new timely-data broadcast sets it again.
        isRecording = false;
        opentimes++;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.explain_menu:
                Bundle bundle = new Bundle();
                bundle.putString("title", "设备使用说明");
                // The explain page address is ApiUrls.explainPage with 3 appended as text.
                bundle.putString(getString(R.string.weburl), ApiUrls.explainPage + 3);
                Intent in = new Intent(this, WebActivity.class);
                in.putExtras(bundle);
                startActivity(in);
                break;
            case R.id.heart_menu:

                // The popup is anchored below the menu item's view, looked up by the same id.
                showPopupWindow(findViewById(R.id.heart_menu));
                break;
        }
        return true;
    }

    /**
     * Back closes the progress dialog and cancels discovery, then stops the LE scan while
     * searchingFlag is set; returning super keeps the normal back handling.
     */
    @SuppressLint("MissingPermission")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (proDialog != null && proDialog.isShowing())
                    proDialog.dismiss();
                try {
                    if (mBluetoothAdapter.isDiscovering())
                        mBluetoothAdapter.cancelDiscovery();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (searchingFlag)
                    stopScan();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onStart() {
        super.onStart();
        regesiterBroadcastReceiver();
    }

    /**
     * Leaving the screen always stops both scans before the discovery receivers are removed, so no
     * result arrives while stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopScan();
        unregisterBroadcastReceiver();
    }

    /**
     * False from the start of a drag until onPageSelected, during which selectDate ignores picks.
     */
    boolean isPageScrolledfinish = true;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Marks selectData on the new page when that page holds it, or clears the mark, and in both
     * cases allows selectDate again.
     */
    @Override
    public void onPageSelected(int position) {
        WeekBean weekBean = weekDatas.get(position);
        TimeFragment timeFramgnet = (TimeFragment) fragments.get(position);
        boolean isDateSelected = false;
        for (int j = 0; j < weekBean.getDates().size(); j++) {
            Date date2 = weekBean.getDates().get(j);
            if (TextUtils.equals(selectData, sdf.format(date2))) {
                timeFramgnet.setSelectDate(j);
                isPageScrolledfinish = true;
                isDateSelected = true;
            }

        }
        if (!isDateSelected) {
            timeFramgnet.setNotSelectDate();
            isPageScrolledfinish = true;
        }

    }

    /**
     * Only the start of a drag blocks picks; onPageSelected lifts the block.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isPageScrolledfinish = false;
        }
    }

    /**
     * Overlays a full-screen guide image on the FrameLayout holding device_content_view until it
     * is tapped, after which isHighlightDevice stays true and the guide is not added again. A
     * resource id of 0 or a parent of another layout type adds nothing.
     */
    public void addGuideImage(int resid) {
        View decorView = getWindow().getDecorView();
        final View view = decorView.findViewById(R.id.device_content_view);
        if (view == null) {
            return;
        }
        boolean isHighlight = PreferenceHelper.getPrefs().getBoolean(getString(R.string.isHighlightDevice), false);
        if (isHighlight) return;
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            FrameLayout layout = (FrameLayout) parent;
            if (resid != 0) {
                ImageView guildImage = new ImageView(this);
                guildImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                guildImage.setScaleType(ImageView.ScaleType.FIT_XY);
                // First pass reads only the bounds, so calculateInSampleSize can scale the second,
                // real decode to the screen size.
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), resid, opt);
                // 实时计算一个单元格大小。
                opt.inSampleSize = calculateInSampleSize(opt, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
                opt.inJustDecodeBounds = false;
                Bitmap b = BitmapFactory.decodeResource(getResources(), resid, opt);
                guildImage.setImageBitmap(b);
                guildImage.setOnClickListener(v -> {
                    layout.removeView(guildImage);
                    PreferenceHelper.putValue(this, getString(R.string.isHighlightDevice), true);
                });
                layout.addView(guildImage);
            }
        }
    }
    /**
     * Builds and shows the health-record menu; each item closes the popup after acting, except
     * where it returns early for a missing login.
     */
    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_add_dialog, null);
        CommonUtil.getWindowHeigh(this);
        DisplayMetricsUtils.getStatusBarHeight(this);
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Fetal-heart entry: unlike StartTxGs, this path runs the lease check in getLeaseInfo
        // before any search.
        contentView.findViewById(R.id.pop_tv1).setOnClickListener(v -> {
            if (isRecording) {
                Intent i = new Intent(DeviceActivity.this, TutelageActivity2.class)
                        .putExtra("continue", true)
                        .putExtra("noToco", noToco);
                startActivity(i);
            } else {
                // Without a token the tap returns and the popup stays open.
                if (getToken() == null) {
                    return;
                }
                if (mBluetoothAdapter == null) {//设备没有蓝牙功能
                    NoticeDialog dialog = new NoticeDialog(this);
                    dialog.setTitle("温馨提示").setMessage("该手机没有蓝牙功能")
                            .setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                                @Override
                                public void cancle(androidx.appcompat.app.AlertDialog alert) {
                                    alert.dismiss();
                                }

                                @Override
                                public void enter(androidx.appcompat.app.AlertDialog alert) {
                                    alert.dismiss();
                                }
                            });
                    dialog.show();
                } else if (!mBluetoothAdapter.isEnabled()) {//设备没打开蓝牙
                    NoticeDialog dialog = new NoticeDialog(this);
                    dialog.setTitle("温馨提示").setMessage("该手机未打开蓝牙，点击确定开启蓝牙!")
                            .setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                                @Override
                                public void cancle(androidx.appcompat.app.AlertDialog alert) {
                                    alert.dismiss();
                                }

                                @SuppressLint("MissingPermission")
                                @Override
                                public void enter(androidx.appcompat.app.AlertDialog alert) {
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                                    alert.dismiss();
                                }
                            });
                    dialog.show();
                } else {//设备打开蓝牙 前往检测是否租赁过设备
                    getLeaseInfo();
                }
                popupWindow.dismiss();
            }

        });
        // Fetal-movement entry; uses the same gestation and "edc" checks as StartTaiDong.
        contentView.findViewById(R.id.pop_tv3).setOnClickListener(v -> {
            if ((TextUtils.isEmpty(gestation) || TextUtils.equals("null", gestation))) {
                if (((String) PreferenceHelper.getValue(this, "edc", "-1")).equals("-1")) {
                    NoticeDialog dialog = new NoticeDialog(this);
                    dialog.setTitle("温馨提示").setMessage("请设置宝宝的预产期")
                            .setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                                @Override
                                public void cancle(androidx.appcompat.app.AlertDialog alert) {
                                    alert.dismiss();
                                }

                                @Override
                                public void enter(androidx.appcompat.app.AlertDialog alert) {
                                    launchActivity(SetPregTimeActivity.class);
                                    alert.dismiss();
                                }
                            });
                    dialog.show();
                } else {
                    if ((boolean) PreferenceHelper.getValue(this, getString(R.string.isFirstFetalEnter), true)) {
                        launchActivity(FetaIntroActivity.class);
                    } else {
                        launchActivity(QuickenFetalActivity.class);
                    }
                }

            } else {
                if ((boolean) PreferenceHelper.getValue(this, getString(R.string.isFirstFetalEnter), true)) {
                    launchActivity(FetaIntroActivity.class);
                } else {
                    launchActivity(QuickenFetalActivity.class);
                }
            }
            popupWindow.dismiss();
        });
        // Reloads the user info so a change made elsewhere is seen. Weight tracking needs section
        // "1"; with a usable weight and a height, the YunQi screen opens with the weight and
        // today's date, and otherwise the plain weight screen opens.
        contentView.findViewById(R.id.pop_tv4).setOnClickListener(view1 -> {
            bellaLia = CommonUtil.getUserInfo();
            if (bellaLia != null && bellaLia.getMothersData() != null) {
                Intent it = new Intent();

                if (TextUtils.equals("1", bellaLia.getMothersData().section)) {
                    if (!TextUtils.isEmpty(bellaLia.getMothersData().pregnancyWeight)
                            && !TextUtils.equals("null", bellaLia.getMothersData().pregnancyWeight) && !TextUtils.isEmpty(bellaLia.getMothersData().pregnancyHeight)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("text", bellaLia.getMothersData().pregnancyWeight);
                        bundle.putString(AppConstants.keyCurrentDate, CommonUtil.getCurrentDate("yyyy-MM-dd"));
                        it.putExtras(bundle);
                        it.setClass(this, YunQiWeightRecodeActivity.class);
                    } else
                        it.setClass(this, WeightRecodeActivity.class);

                    startActivity(it);
                } else {
                    new ToastShow(this).toastShow("此功能只能在孕期使用");
                }
            } else {
                launchActivity(LoginActivity.class);

            }
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.pop_tv4_).setOnClickListener(view1 -> {
            launchActivity(BelliesActivity.class);
            popupWindow.dismiss();
        });

        contentView.findViewById(R.id.pop_tv5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.getToken() == null) {
                    launchActivity(LoginActivity.class);
                    return;
                }
                // Pending requests tagged with this activity are cancelled before the blood-sugar
                // screen opens.
                HttpUtil.cancelRequests(DeviceActivity.this);
                Intent intent = new Intent(DeviceActivity.this, BloodSugarServiceActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.pop_tv6).setOnClickListener(v -> {
            if (CommonUtil.getToken() == null) {
                launchActivity(LoginActivity.class);
                return;
            }
            Intent intent = new Intent(this, BloodPressureActivity.class);
            startActivity(intent);
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.pop_tv7).setOnClickListener(v -> {
            if (CommonUtil.getToken() == null) {
                launchActivity(LoginActivity.class);
                return;
            }
            Intent it = new Intent(this, DiaryRecodeListActivity.class);
            startActivity(it);
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.pop_tv8).setOnClickListener(view1 -> {
            if (CommonUtil.getToken() == null) {
                launchActivity(LoginActivity.class);
                return;
            }
            Intent it = new Intent(this, GongGaoActivity.class);
            startActivity(it);
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.pop_tv9).setOnClickListener(view1 -> {

            if (CommonUtil.getToken() == null) {
                launchActivity(LoginActivity.class);
                return;
            }
            Intent it = new Intent(this, HeartRateActiivty.class);

            startActivity(it);
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.pop_tv10).setOnClickListener(view1 -> {
            if (CommonUtil.getToken() == null) {
                launchActivity(LoginActivity.class);
                return;
            }
            Intent it = new Intent(this, EdemaOfLowerExtremityActivity.class);

            startActivity(it);
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.pop_tv11).setOnClickListener(view1 -> {
            if (CommonUtil.getToken() == null) {
                launchActivity(LoginActivity.class);
                return;
            }
            Intent it = new Intent(this, BloodyShowActivity.class);

            startActivity(it);
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.pop_tv12).setOnClickListener(view1 -> {
            launchActivity(RecordGongsuoActivity.class);
            popupWindow.dismiss();
        });
        // The popup was created focusable, and with an outside touch and a transparent background
        // it closes when the user taps elsewhere.
        popupWindow.setTouchable(true);
        // 设置弹窗外可点击，默认为false
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.transparent));
        popupWindow.showAsDropDown(view);
    }
}
