/*
 * Runs the app's main tabbed home screen. It keeps five tab contents as RefreshFragment instances
 * in one container and switches between them by hiding and showing. The first tab's fragment is
 * chosen from the mother's section code, or from a cached baby-state value when no mother data is
 * loaded. It drives Bluetooth discovery for a weighing device through a chain of permission,
 * adapter and location checks. Found devices, fetal-movement service broadcasts and a delayed
 * service start all pass through mHandler as numbered messages. It also acts as the AccountView
 * that receives the presenter's results: the launch popup, badge dots, patient notices and
 * password change. Receivers and EventBus are registered in initWeight and onStart/onResume, and
 * released in onDestroy and onStop.
 */
package com.minovio.home;

import app.home.presenter.AccountPresenter;
import app.home.presenter.AccountPresenterImpl;
import app.home.presenter.AccountView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velraria.activity.BleConnectActivity;
import com.velraria.activity.FetaIntroActivity;
import com.velraria.activity.QuickenFetalActivity;
import com.velraria.activity.WeightDevActivity;
import com.velraria.service.BloodNoticeService;
import com.velraria.service.FetalQuickenService2;
import com.velraria.util.ListDialog;
import com.velraria.util.NoticeDialog;
import com.velraria.util.ProDialog;
import com.velraria.util.Util;
import com.umeng.analytics.MobclickAgent;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseMvpActivity;
import com.minovio.health.activity.GuaHaoDetailActivity;
import com.minovio.health.activity.InquiryNetworkDoctorListActivity;
import com.minovio.health.activity.InquiryWaitingRoomActivity;
import com.minovio.health.activity.LetterDetailActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.MusicSplashActivity;
import com.minovio.health.activity.OrderVerifyCheckPaiedActivity;
import com.minovio.health.activity.OrderVerifyCheckPaymentActivity;
import com.minovio.health.activity.VoiceInquiryWaitingRoomActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.adapter.PationtNoticeAdapter;
import com.minovio.health.bean.LocationCity;
import com.minovio.health.bean.PationtNoticeItem;
import com.minovio.health.bean.SimpleDateBean2;
import com.minovio.health.fragment.HomeFragment2;
import com.minovio.health.fragment.HomeFragment3;
import com.minovio.health.fragment.RefreshFragment;
import com.minovio.health.mInterface.HomeActionListener;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.MyLuanchInfoResult;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.UpdateResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.LocationUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.systemscreen.ScreenUtil;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.WebActivity;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.report.ReportHomeActivity;

import app.binding.ActivityHomeBinding;

import app.download.LogUtil;

import network.HttpUtil;

import popup.CustomPopupWindow;

import popup.PopupManager;

import appstate.ImManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import update.UpdateAppUtils;

/**
 * The class is bound to a generated view binding whose views (tabs, dots, music and fetal counter
 * overlays) are reached through mViewBinding.
 */
@SuppressWarnings("deprecation")
public class HomeActivity extends BaseMvpActivity<AccountPresenterImpl, ActivityHomeBinding> implements HomeActionListener, AccountView {
    /**
     * Static handle to the live screen, set in initWeight; onDestroy clears it only while it still
     * points to this instance, so a newer instance keeps its own reference.
     */
    public static HomeActivity mInstance;
    /**
     * currentFragment is the fragment now visible and receives forwarded lifecycle calls;
     * switchContent and replaceFragments are the only places that move it, and ToFragment holds
     * the target of the latest tab change.
     */
    private RefreshFragment ToFragment, currentFragment;
    private FragmentManager fragmentManager;

    /**
     * Every tab click sets currId to R.id.home_1; openTimes counts resumes, so the first onResume
     * skips the fragment refresh that later resumes perform.
     */
    private int currId = 0, openTimes = 0;
    /**
     * Time in milliseconds of the last back press; onKeyDown exits when a second press comes
     * within 1000 ms of it.
     */
    private long backTime = 0;
    /**
     * Mother data copied from the stored user info in getHome1Fragment and onResume; when it is
     * null, the home fragment choice falls back to the cached baby state.
     */
    private MothersResultInfo.MothersData BellaLia;
    private BluetoothManager bManager;
    private BluetoothAdapter mBluetoothAdapter;
    private PlayStateReceiver playerReceiver;//播放器接收者
    /**
     * Holds the launch announcement shown in the popup; getLaunchInfoSuccess clears it and adds a
     * single entry, and setLaunchView reads entry 0.
     */
    private List<MyLuanchInfoResult.LuanchRealData> luanchRealDatas = new ArrayList<>();
    private HomeFragment_A fragmentA;
    private HomeFragment2 fragment2;
    private HomeFragment3 fragment3;
    private HomeFragment_B fragmentB;
    private HomeFragment_C fragmentC;
    private HomeFragment_D fragmentD;
    private HomeFragment_E fragmentE;
    /**
     * Retry budget for location: each timeout or failure while it is above zero takes one off, so
     * starting from 3 the fourth timeout or failure calls stopLocation; a success sets it to 0 at
     * once.
     */
    private int LocationTimes = 3;
    private LocationCity locationCity;
    private CustomPopupWindow pationtNoticePoP;
    private PationtNoticeAdapter PnoticeAdapter;
    private LoginResultInfo loginResultInfo;
    private String newPwd;
    private MothersResultInfo mothersResult;
    private String voteCont;
    /**
     * Makes requestPermission ask at most once for this activity instance.
     */
    private boolean isPermissionRequested = false;
    /**
     * Set by the timely-data broadcast from the recording service and reset on every resume; while
     * it is true, StartConnectDev refuses to start a device search.
     */
    private boolean isRecording = false;
    /**
     * Assigned only in setPresenter; the calls that use it without a null check assume that
     * callback has already run.
     */
    private AccountPresenterImpl mPresenter;
    /**
     * noticeDialog lists matching devices found during a search; proDialog is the progress dialog
     * shown while discovery runs.
     */
    private ListDialog noticeDialog;
    private ProDialog proDialog;

    /**
     * Starts a device search after its own checks. On Android 12 and later, missing connect or
     * scan permissions lead to a consent dialog and a request with code 12, and
     * onRequestPermissionsResult then calls this method again. With location off on releases up to
     * 12, it opens location settings with code 2 instead. Otherwise it shows the progress dialog
     * and starts discovery on a worker thread. Results come back as what=0 messages to mHandler,
     * from _foundReceiver or from mLeScanCallback.
     */
    private void ScanLeDevice() {
        if (proDialog == null) {
            proDialog = new ProDialog(this);
        }
        if (Build.VERSION.SDK_INT >= VERSION_CODES.S) {
            List<String> permissionsList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
            if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.BLUETOOTH_SCAN);
            }
            // Any missing permission stops the search here; nothing is requested unless the dialog
            // reports choice 2.
            if (permissionsList.size() > 0) {
                DialogHelper.createConfirmDialog(HomeActivity.this, "当前设备需要授权才能使用蓝牙权限，是否授权？", "取消", "授权", new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int which) {
                        if (which == 2) {
                            Log.d(TAG, "startScan: 开始获取权限");
                            // Request code 12 is the one that onRequestPermissionsResult maps back
                            // to ScanLeDevice, whatever the user grants.
                            ActivityCompat.requestPermissions(HomeActivity.this, permissionsList.toArray(new String[permissionsList.size()]), 12);
                        }
                    }
                }).show();
                return;
            }
        }
        // When location is off, a dialog can open the location settings screen under request code
        // 2; onActivityResult retries the scan if the result is RESULT_OK or location is now on.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S && !Util.isGpsEnable(this)) {
            NoticeDialog dialog = new NoticeDialog(this).setTitle("温馨提示").setMessage("此功能需要GPS定位权限,是否开启!");
            dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                @Override
                public void enter(AlertDialog d) {
                    Intent gpsIntent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(gpsIntent, 2);
                    d.dismiss();
                }

                @Override
                public void cancle(AlertDialog d) {
                    d.dismiss();
                }
            });
            dialog.show();
            return;
        }
        // Both the cancel and dismiss listeners call stopSearch, so discovery ends however the
        // dialog closes, including when mHandler dismisses it after a match.
        proDialog.show();
        proDialog.setProsess("请轻踩设备点亮显示屏");
        proDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                stopSearch();
            }
        });
        proDialog.setOnDismissListener(dialog -> stopSearch());
        // Discovery is started off the main thread. If the adapter is off at this point, nothing
        // starts and the progress dialog stays until the user cancels it.
        new Thread() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                if (mBluetoothAdapter.isEnabled()) {
                    // 蓝牙开启
                    Log.i(TAG, "run: 开始搜索蓝牙");

                    // From 5.0 on, classic discovery is used and devices arrive as ACTION_FOUND
                    // broadcasts to _foundReceiver; below it, the LE scan reports through
                    // mLeScanCallback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 判断安卓版本是否是5.0以上
                        Log.i(TAG, "run: Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");
                        mBluetoothAdapter.startDiscovery();
                    } else {
                        Log.i(TAG, "run: Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP");
                        mBluetoothAdapter.startLeScan(mLeScanCallback);
                    }
                }
            }
        }.start();
    }

    /**
     * Entry point for connecting a weighing device, reached from fragments through
     * StartConnectWeightDev. The gates run in this order: an active fetal recording shows a toast,
     * a missing token returns silently, no adapter shows a notice, missing Android 12 permissions
     * are requested with code 12, a disabled adapter asks to enable it with code 1, and location
     * off opens settings with code 2. Only when all gates pass does ScanLeDevice run; the two
     * request codes re-enter it through onActivityResult.
     */
    private void StartConnectDev() {
        Log.d(TAG, "initWeight: Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        if (isRecording) {
            showToast("胎心仪正在记录，暂不能连接其他设备");
            return;
        }
        // Without a login token the method returns with no message to the user.
        if (CommonUtil.getToken() == null) return;

        // mBluetoothAdapter is null only when initWeight found neither a BluetoothManager adapter
        // nor a default adapter, that is, when the phone has no Bluetooth.
        if (mBluetoothAdapter == null) {
            // 检查设备上是否支持蓝牙
            // 没有蓝牙功能
            NoticeDialog dialog = new NoticeDialog(HomeActivity.this).setTitle("温馨提示").setMessage("该手机没有蓝牙功能");
            dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                @Override
                public void enter(AlertDialog d) {
                    d.dismiss();
                }

                @Override
                public void cancle(AlertDialog d) {
                    d.dismiss();
                }
            });
            dialog.show();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            List<String> permissionsList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
            if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.BLUETOOTH_SCAN);
            }
            if (permissionsList.size() > 0) {
                DialogHelper.createConfirmDialog(HomeActivity.this, "当前设备需要授权才能使用蓝牙权限，是否授权？", "取消", "授权", new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int which) {
                        if (which == 2) {
                            Log.d(TAG, "startScan: 开始获取权限");
                            ActivityCompat.requestPermissions(HomeActivity.this, permissionsList.toArray(new String[permissionsList.size()]), 12);
                        }
                    }
                }).show();
                return;
            }
        }
        // Request code 1 returns to onActivityResult, which starts the scan only on RESULT_OK.
        if (!mBluetoothAdapter.isEnabled()) {
            NoticeDialog dialog = new NoticeDialog(HomeActivity.this).setTitle("温馨提示").setMessage("该手机未打开蓝牙，点击确定开启蓝牙!");
            dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void enter(AlertDialog d) {
                    // 当前蓝牙未打开
                    Intent mintent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(mintent, 1);
                    d.dismiss();
                }

                @Override
                public void cancle(AlertDialog d) {
                    d.dismiss();
                }
            });
            dialog.show();
            return;
        }
        // Location is checked here before ScanLeDevice; on releases up to 12, ScanLeDevice checks
        // it again itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 判断安卓版本是否是5.0以上

            System.out.print("run: Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");
            if (Util.isGpsEnable(this)) {
                ScanLeDevice();
            } else {
                NoticeDialog dialog = new NoticeDialog(this).setTitle("温馨提示").setMessage("此功能需要GPS定位权限,是否开启!");
                dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                    @Override
                    public void enter(AlertDialog d) {
                        Intent gpsIntent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(gpsIntent, 2);
                        d.dismiss();
                    }

                    @Override
                    public void cancle(AlertDialog d) {
                        d.dismiss();
                    }
                });
                dialog.show();
            }

        } else {
            ScanLeDevice();
        }
    }

    /**
     * initViews
     */
    private void findView() {
        // Builds the initial screen: the first tab's fragment is attached through
        // replaceFragments, and all badge dots start hidden until getSnsLettleDotSuccess decides
        // which to show.
        replaceFragments(getHome1Fragment(false));
        mViewBinding.snsDot.setVisibility(View.GONE);
        mViewBinding.lifeGuideDotLite.setVisibility(View.GONE);
        mViewBinding.lifeGuideDot.setVisibility(View.GONE);
        mViewBinding.freeClinicBadge.setVisibility(View.GONE);

        // The music overlay is a pair of views: a playing view and a paused view, with at most one
        // visible. Clicks send a command to the music service and swap the views at once rather
        // than waiting for PlayStateReceiver to report the new state.
        mViewBinding.musicPlayingView.setMovieResource(R.drawable.icon_play);

        mViewBinding.musicPlayingView.setPaused(true);
        mViewBinding.musicPlayingView.setOnClickListener(v -> {
            ViewHelper.getInstance().startMusicService(HomeActivity.this, "pauseMusic");
            mViewBinding.musicPlayingView.setPaused(true);
            mViewBinding.musicPlayingView.setVisibility(View.GONE);
            mViewBinding.musicPausedView.setVisibility(View.VISIBLE);
        });
        mViewBinding.musicPausedView.setOnClickListener(v -> {
            ViewHelper.getInstance().startMusicService(HomeActivity.this, "rePlayMusic");
            mViewBinding.musicPlayingView.setPaused(false);
            mViewBinding.musicPlayingView.setVisibility(View.VISIBLE);
            mViewBinding.musicPausedView.setVisibility(View.GONE);
        });
        // A long press on either music view opens the music screen with fragment index 2;
        // returning true consumes it so the click action does not also run.
        mViewBinding.musicPlayingView.setOnLongClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt(getString(R.string.ATFragmentIndex), 2);
            launchActivity(MusicSplashActivity.class, bundle);
            return true;
        });
        mViewBinding.musicPausedView.setOnLongClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt(getString(R.string.ATFragmentIndex), 2);
            launchActivity(MusicSplashActivity.class, bundle);
            return true;
        });
        // Each tab listener creates its fragment on first use, then switches to it through
        // switchContent, which does nothing when that fragment is already showing.
        mViewBinding.tabHome1.setOnClickListener(v -> {
            ToFragment = getHome1Fragment(false);
            if (ToFragment != null) {
                switchContent(currentFragment, ToFragment);
            }
            currId = R.id.home_1;
        });
        // Fragment B is refreshed before the switch, so it refreshes twice when switchContent
        // actually changes fragments. A visible free-clinic badge is hidden and the visit is
        // reported through markModuleVisit.
        mViewBinding.tabHome2.setOnClickListener(v -> {
            if (fragmentB == null) {
                fragmentB = new HomeFragment_B();
            }
            fragmentB.refresh();
            ToFragment = fragmentB;
            if (mViewBinding.freeClinicBadge.getVisibility() == View.VISIBLE) {
                mViewBinding.freeClinicBadge.setVisibility(View.GONE);
                mPresenter.markModuleVisit("freeClinic");
            }
            if (ToFragment != null) {
                switchContent(currentFragment, ToFragment);
            }
            currId = R.id.home_1;
        });
        // The life-guide dot checked depends on liteMode, matching the one getSnsLettleDotSuccess
        // made visible.
        mViewBinding.tabHome3.setOnClickListener(v -> {
            if (fragmentC == null) {
                fragmentC = HomeFragment_C.newInstance(AppConstants.yunbaoServerUrl);
            }

            ToFragment = fragmentC;
            if (AppConfig.liteMode) {
                if (mViewBinding.lifeGuideDotLite.getVisibility() == View.VISIBLE) {
                    mViewBinding.lifeGuideDotLite.setVisibility(View.GONE);
                    mPresenter.markModuleVisit("lifeGuide");
                }
            } else {
                if (mViewBinding.lifeGuideDot.getVisibility() == View.VISIBLE) {
                    mViewBinding.lifeGuideDot.setVisibility(View.GONE);
                    mPresenter.markModuleVisit("lifeGuide");
                }
            }
            if (ToFragment != null) {
                switchContent(currentFragment, ToFragment);
            }
            currId = R.id.home_1;
        });
        mViewBinding.tabHome4.setOnClickListener(v -> {
            if (fragmentD == null) {
                fragmentD = new HomeFragment_D();
            }
            ToFragment = fragmentD;
            if (ToFragment != null) {
                switchContent(currentFragment, ToFragment);
            }
            currId = R.id.home_1;
        });
        // Tab 5 needs a login token. Without one, either dialog choice returns the user to tab 1
        // through changgeHomeTable, and choice 1 also opens login under request code 6.
        mViewBinding.tabHome5.setOnClickListener(v -> {
            if (CommonUtil.getToken() == null) {
                DialogHelper.createTitleDialog(HomeActivity.this, "温馨提示", "所选界面需要登录，是否跳转到登录页面？", "去登录", "取消", choice -> {
                    changgeHomeTable(1);
                    if (choice == 1) {
                        Intent it = new Intent(HomeActivity.this, LoginActivity.class);
                        startActivityForResult(it, 6);
                    }
                }).show();
                return;
            }
            if (fragmentE == null) {
                fragmentE = new HomeFragment_E();
            }
            ToFragment = fragmentE;
            if (ToFragment != null) {
                switchContent(currentFragment, ToFragment);
            }
            currId = R.id.home_1;
        });
        // A long press opens the intro screen while the first-entry flag is still true (its
        // default when never stored), and the fetal counting screen afterwards. Returning false
        // leaves the event unconsumed.
        mViewBinding.fetalCounterView.setOnLongClickListener(v -> {

            if ((Boolean) (SharedPrefUtils.get(HomeActivity.this, getString(R.string.isFirstFetalEnter), true))) {
                launchActivity(FetaIntroActivity.class);
            } else {
                launchActivity(QuickenFetalActivity.class);
            }
            return false;
        });
        // Each tap sends "click_action" to the fetal counting service; the updated counts come
        // back as a service_click_callback_action broadcast and are shown through mHandler what=1.
        mViewBinding.fetalCounterView.setOnClickListener(v -> {
            Intent clickservice = new Intent(HomeActivity.this, FetalQuickenService2.class);
            clickservice.setAction("click_action");
            CommonUtil.GoogleStartService(HomeActivity.this, clickservice);
        });
        // Lite mode hides tab 4 and the social dot; changgeHomeTable also ignores requests for tab
        // 4 in this mode.
        if (AppConfig.liteMode) {
            mViewBinding.snsDot.setVisibility(View.GONE);
            mViewBinding.tabHome4.setVisibility(View.GONE);
        }
    }

    @Override
    protected void startLocation(LocationUtils.LocationCallback mCallback) {
        if (!HttpUtil.isNetworkAvailable(this)) {
            return;
        }
        if (mLocationUtils == null && mCallback != null) {
            mLocationUtils = new LocationUtils(this, mCallback);
        }
        if (mLocationUtils != null && !mLocationUtils.isStarted()) {
            mLocationUtils.start();
        }


    }

    @Override
    protected void stopLocation() {
        Log.e(TAG, "定位结束");
        if (mLocationUtils != null && mLocationUtils.isStarted()) {
            mLocationUtils.stop();
        }
    }

    /**
     * Chooses the first tab's fragment from a section code: "2" gives HomeFragment2, "3" gives
     * HomeFragment3, and any other value gives HomeFragment_A. The code comes from the mother
     * data, or from the cached "key_babe_state" when there is none. Each fragment is cached, so a
     * repeated call returns the same instance. isRefresh drops all three caches, forcing new
     * instances; refreshActivity uses this. For example, with no user info and "3" in the
     * preferences, the result is fragment3.
     */
    private RefreshFragment getHome1Fragment(boolean isRefresh) {
        if (CommonUtil.getUserInfo() != null)
            BellaLia = CommonUtil.getUserInfo().getMothersData();
        if (isRefresh) {
            fragment2 = null;
            fragment3 = null;
            fragmentA = null;
        }
        RefreshFragment mCurrFragment = null;
        if (BellaLia == null) {
            // The in-memory ConfigCache is tried first, and shared preferences only when it holds
            // an empty value.
            String babyState = (String) ConfigCache.get("key_babe_state");
            if (TextUtils.isEmpty(babyState))
                babyState = SharedPrefUtils.getPreferences().getString("key_babe_state", "");
            switch (ViewHelper.safeString(babyState)) {
                case "2":
                    if (fragment2 == null)
                        fragment2 = new HomeFragment2();
                    mCurrFragment = fragment2;
                    break;
                case "3":
                    if (fragment3 == null)
                        fragment3 = new HomeFragment3();
                    mCurrFragment = fragment3;
                    break;
                default:
                    if (fragmentA == null)
                        fragmentA = new HomeFragment_A();
                    mCurrFragment = fragmentA;
                    break;
            }
        } else {
            switch (ViewHelper.safeString(BellaLia.section)) {
                case "2":
                    if (fragment2 == null)
                        fragment2 = new HomeFragment2();
                    mCurrFragment = fragment2;
                    break;
                case "3":
                    if (fragment3 == null)
                        fragment3 = new HomeFragment3();
                    mCurrFragment = fragment3;
                    break;
                default:
                    if (fragmentA == null)
                        fragmentA = new HomeFragment_A();
                    mCurrFragment = fragmentA;
                    break;
            }
        }
        return mCurrFragment;
    }

    /*
     * 自定义的监听
     */
    private LocationUtils.LocationCallback mCityNameStatus = new LocationUtils.LocationCallback() {
        @Override
        public void onTimeout() {
            if (LocationTimes == 0) {
                stopLocation();
            } else {
                LocationTimes--;
            }
        }

        @Override
        public void onSuccess(LocationCity location) {
            if (location == null) {
                return;
            }
            Log.e(TAG, "定位成功" + location.getCity());
            locationCity = location;
            // The city goes both into ConfigCache and into preferences under KEY_CITY; mGsReceiver
            // only restarts location when that stored city is empty.
            ConfigCache.put(getString(R.string.locationcity), locationCity);
            SpHelper.putString(HomeActivity.this, AppConstants.KEY_CITY, locationCity.getCity());

            LocationTimes = 0;
            stopLocation();
        }

        @Override
        public void failed() {
            Log.e(TAG, "定位失败");
            // A failure leaves an empty LocationCity rather than null in locationCity.
            locationCity = new LocationCity();
            if (LocationTimes == 0) {
                stopLocation();
            } else {
                LocationTimes--;
            }
        }
    };

    /**
     * Wires the launch announcement popup. The close button dismisses it through PopupManager. The
     * action button follows the first entry's link. "outer@" links open WebActivity with the text
     * after the last '@'. "inner@" links carry a JSON object whose module "post" opens the letter
     * detail with recordId as post_id. For example, "inner@{…module:post,recordId:42…}" opens post
     * 42. Other modules, other prefixes and JSON errors do nothing besides logging the stack
     * trace.
     */
    private void setLaunchView(View view) {
        Log.d(TAG, "setLaunchView: --------------");
        view.findViewById(R.id.iv_close).setOnClickListener(v -> PopupManager.getInstance().dismiss());


        view.findViewById(R.id.tv_end).setOnClickListener(v -> {
            String link = luanchRealDatas.get(0).link;
            if (link.startsWith("outer@")) {
                Bundle bundle = new Bundle();
                link = link.substring(link.lastIndexOf("@") + 1, link.length());
                bundle.putString(getString(R.string.weburl), link);
                launchActivity(WebActivity.class, bundle);

            } else if (link.startsWith("inner@")) {
                Bundle bundle = new Bundle();
                link = link.substring(link.lastIndexOf("@") + 1, link.length());

                try {
                    JSONObject json = new JSONObject(link);
                    String module = json.getString(getString(R.string.module));
                    String recordId = json.getString(getString(R.string.recordId));
                    if (module.equals("post")) {
                        bundle.putString("post_id", recordId);//数据bundle
                        launchActivity(LetterDetailActivity.class, bundle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        ListView lv = (ListView) view.findViewById(R.id.lv);
        // A minimal adapter over luanchRealDatas that inflates a new row on every call and shows
        // each entry's content. The item and id methods return placeholders because the list is
        // only displayed.
        lv.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int postion, View arg1, ViewGroup arg2) {
                View v = View.inflate(HomeActivity.this, R.layout.item_content_lv, null);
                TextView tv_item = (TextView) v.findViewById(R.id.tv_item);
                tv_item.setFocusable(true);
                tv_item.setFocusableInTouchMode(true);
                // The text view is made focusable and selected so that it can keep scrolling its
                // text when the row layout uses a marquee.
                tv_item.setSelected(true);
                tv_item.setText(luanchRealDatas.get(postion).content);
                return v;
            }

            @Override
            public long getItemId(int arg0) {
                return 0;
            }

            @Override
            public Object getItem(int arg0) {
                return null;
            }

            @Override
            public int getCount() {
                return luanchRealDatas.size();
            }
        });
    }

    /**
     * Shows the patient notices in a dropdown popup under the given view. It returns when the
     * activity is finishing and dismisses any popup still open. The height is half the screen for
     * more than five items and wraps content otherwise; for example, 6 items on a 1920 px tall
     * screen give 960 px. The adapter is created inside the builder's view callback, once the
     * popup layout exists.
     */
    private void showPationtNotice(View v, final List<PationtNoticeItem> list) {
        if (isFinished() || isFinishing())
            return;
        if (pationtNoticePoP != null && pationtNoticePoP.isShowing()) {
            pationtNoticePoP.dismiss();
        }
        CustomPopupWindow.PopupWindowBuilder popupBuilder = new CustomPopupWindow.PopupWindowBuilder(this).setView(R.layout.list_dialog_layout);
        int height;
        if (list.size() > 5) {
            height = ViewHelper.getScreenHeight(this) / 2;
        } else {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        pationtNoticePoP = popupBuilder.size(ViewGroup.LayoutParams.MATCH_PARENT, height).setBgDarkAlpha(0.7f).setViewOnClickListener((view, index) -> {
            ListView noticeList = (ListView) view.findViewById(R.id.dialog_list);
            if (noticeList == null) {
                Log.d(TAG, "getChildView: listView == null");
                return;
            }
            PnoticeAdapter = new PationtNoticeAdapter(this, list, 1);
            noticeList.setAdapter(PnoticeAdapter);
            PnoticeAdapter.setOnItemListener(new ItemClickListener() {

                @Override
                public void onItemClickLisener(int index) {
                    // Every click lowers the stored unread count "key_patient_notice_num" by one,
                    // never below zero, and then routes by type. Type "1" opens registration
                    // detail. Type "2" opens the report screen. Type "3" opens the payment screen
                    // for state "0" or the paid order screen for state "1". Other types and states
                    // only close the popup.
                    PationtNoticeItem item = list.get(index);
                    Bundle bd = new Bundle();
                    int num = SpHelper.getInt("key_patient_notice_num", 0);
                    if (num > 0) {
                        num--;
                        SpHelper.putInt("key_patient_notice_num", num);
                    }
                    if (TextUtils.equals(item.getType(), "1")) {
                        bd.putString(AppConstants.KEY_ID, item.getBusinessId());
                        launchActivity(GuaHaoDetailActivity.class, bd);
                    } else if (TextUtils.equals(item.getType(), "2")) {
                        // The card info built from the notice is put under both "text" and
                        // "cardInfo", and the barcode is used both as "barcode" and as the report
                        // id.
                        PartientCardResultInfo.CardInfo pci = new PartientCardResultInfo.CardInfo();
                        pci.patientName = item.getMotherName();
                        pci.cardNo = item.getIc();
                        bd.putString("barcode", item.getBarcode());
                        bd.putString(getString(R.string.hospitalId), item.getHospitalId());
                        bd.putString("title", item.getReportName());
                        bd.putParcelable("text", pci);
                        bd.putString(getResources().getString(R.string.analyzeReportId), item.getBarcode());
                        bd.putParcelable("cardInfo", pci);
                        bd.putInt("StatusBarColor", Color.WHITE);
                        bd.putString("type", "hospital");
                        bd.putString("businessId", item.getBusinessId());
                        launchActivity(ReportHomeActivity.class, bd);
                    } else if (TextUtils.equals(item.getType(), "3")) {
                        if (TextUtils.equals(item.getState(), "0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("hospitalId", item.getHospitalId());
                            bundle.putString("treatmentid", item.getBusinessId());
                            bundle.putString("brid", "");
                            Intent intent = new Intent(HomeActivity.this, OrderVerifyCheckPaymentActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (TextUtils.equals(item.getState(), "1")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", item.getBusinessId());
                            Intent intent = new Intent(HomeActivity.this, OrderVerifyCheckPaiedActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    pationtNoticePoP.dismiss();
                }

                @Override
                public void onItemLongClickLisener(int index) {
                    pationtNoticePoP.dismiss();
                }
            });
        }).setOutsideTouchable(true).create();
        pationtNoticePoP.showAsDropDown(v);
    }

    /**
     * Asks once, on Android 6 and later, for the network, storage, location and Wi-Fi state
     * permissions still missing, under request code 0. Location is started here only when neither
     * fine location nor Wi-Fi state was missing. Otherwise the else branch of
     * onRequestPermissionsResult starts it, if those two were granted.
     */
    @SuppressLint("NewApi")
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionRequested) {
                isPermissionRequested = true;
                ArrayList<String> permissionsList = new ArrayList<String>();

                String[] permissions = {Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE};

                boolean location = false;
                for (String p : permissions) {
                    if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                        permissionsList.add(p);
                        if (TextUtils.equals(Manifest.permission.ACCESS_FINE_LOCATION, p) || TextUtils.equals(Manifest.permission.ACCESS_WIFI_STATE, p)) {
                            location = true;
                        }
                    }
                }
                if (!permissionsList.isEmpty()) {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                            0);// 自定义常量,任意整型
                }
                if (!location)
                    startLocation(mCityNameStatus);
            }
        }
    }


    @SuppressLint("MissingPermission")
    private void stopSearch() {
        if (Build.VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            try {
                if (mBluetoothAdapter.isDiscovering()) {
                    mBluetoothAdapter.cancelDiscovery();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Does nothing when the target is already current. Otherwise it calls leavePage on the old
     * fragment and hides "from". The target is added to the content container the first time and
     * shown afterwards, so each tab keeps its state. commitNowAllowingStateLoss runs at once, even
     * after the state has been saved. The new fragment is refreshed after the commit. Callers pass
     * currentFragment as "from", and the first fragment must already be set by findView.
     */
    private void switchContent(RefreshFragment from, RefreshFragment to) {
        Log.d(TAG, "switchContent: --------------");
        if (currentFragment != to) {
            currentFragment.leavePage();
            currentFragment = to;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(from).add(R.id.content, to).commitNowAllowingStateLoss();
            } else {
                transaction.hide(from).show(to).commitNowAllowingStateLoss();
            }
            currentFragment.refresh();
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({"NewApi", "MissingPermission"})
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        /**
         * 搜索到动态蓝牙
         */
        @Override
        public void onLeScan(BluetoothDevice device, int rssi,
                             byte[] scanRecord) {
            Log.d(TAG, "onLeScan: " + scanRecord.toString());
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = device;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Registered in initWeight and exported. The recording service's timely-data action marks a
     * recording in progress. A location mode change restarts city lookup once the network provider
     * is on and no city has been stored yet.
     */
    private BroadcastReceiver mGsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "RecordFetalService_service_action_set_timely_data")) {
                isRecording = true;
            } else if (TextUtils.equals(intent.getAction(), LocationManager.MODE_CHANGED_ACTION)) {
                LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                // Only the network provider is checked, matching the city lookup it restarts.
                boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (isGpsProvider) {
                    String city = SpHelper.getString(HomeActivity.this, AppConstants.KEY_CITY, "");
                    if (TextUtils.isEmpty(city))
                        startLocation(mCityNameStatus);
                }
            }
        }
    };
    /**
     * Registered in onResume and unregistered in onStop, so discovered devices are handled only
     * while the screen is visible. On Android 12 and later it asks again for any missing
     * permission and drops the device; otherwise the device goes to mHandler as what=0.
     */
    private BroadcastReceiver _foundReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (Build.VERSION.SDK_INT >= VERSION_CODES.S) {
                    List<String> permissionsList = new ArrayList<>();
                    if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        permissionsList.add(Manifest.permission.BLUETOOTH_CONNECT);
                    }
                    if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        permissionsList.add(Manifest.permission.BLUETOOTH_SCAN);
                    }
                    if (permissionsList.size() > 0) {
                        DialogHelper.createConfirmDialog(HomeActivity.this, "当前设备需要授权才能使用蓝牙权限，是否授权？", "取消", "授权", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int which) {
                                if (which == 2) {
                                    Log.d(TAG, "startScan: 开始获取权限");
                                    ActivityCompat.requestPermissions(HomeActivity.this, permissionsList.toArray(new String[permissionsList.size()]), 12);
                                }
                            }
                        }).show();
                        return;
                    }
                }
                Log.i(TAG, "搜索到的蓝牙：" + device.getName() + device.getAddress());
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = device;
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Translates the four fetal-service broadcasts into mHandler messages: a click callback
     * becomes what=1 with click and accepted counts in arg1 and arg2, running becomes what=2 with
     * the extras, stop becomes what=3, and save success becomes what=4.
     */
    private BroadcastReceiver myTaidongClickReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            if (TextUtils.equals(intent.getAction(), "service_click_callback_action")) {
                Bundle bd = intent.getExtras();
                // Missing extras fall back to 0 through Bundle.getInt.
                int clickTimes = bd.getInt("clickTimes");
                int acceptTimes = bd.getInt("acceptTimes");
                Message msg = Message.obtain();
                msg.what = 1;
                msg.arg1 = clickTimes;
                msg.arg2 = acceptTimes;
                mHandler.sendMessage(msg);
            } else if (TextUtils.equals(intent.getAction(), "service_running_action")) {
                Bundle bd = intent.getExtras();
                Message msg = Message.obtain();
                msg.what = 2;
                msg.setData(bd);
                mHandler.sendMessage(msg);
            } else if (TextUtils.equals(intent.getAction(), "service_stop_callback_action")) {
                Message msg = Message.obtain();
                msg.what = 3;
                mHandler.sendMessage(msg);
            } else if (TextUtils.equals(intent.getAction(), "service_save_success_action")) {
                Bundle bd = intent.getExtras();
                Message msg = Message.obtain();
                msg.what = 4;
                msg.setData(bd);
                mHandler.sendMessage(msg);
            }
        }
    };

    @SuppressLint("MissingPermission")
    Handler mHandler = new Handler(new Handler.Callback() {

        // Closing the device list also ends discovery.
        private void onNoticeDismissed(DialogInterface dialog) {
            stopSearch();
            noticeDialog.dismiss();
        }

        // The chosen device's MAC address and type "2" go to WeightDevActivity below Android 6 and
        // to BleConnectActivity otherwise; discovery is stopped first.
        private void onDeviceSelected(BluetoothDevice device) {
            stopSearch();
            if (VERSION.SDK_INT < VERSION_CODES.M) {
                Bundle bd = new Bundle();
                bd.putString("macaddr", device.getAddress());
                bd.putString("type", "2");
                launchActivity(WeightDevActivity.class, bd);
            } else {
                Bundle bd = new Bundle();
                bd.putString("macaddr", device.getAddress());
                bd.putString("type", "2");
                launchActivity(BleConnectActivity.class, bd);

            }
            noticeDialog.dismiss();

        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    BluetoothDevice device = (BluetoothDevice) msg.obj;
                    // Devices with no name, or with a name lacking the fixed model substring, are
                    // ignored. The first match stops discovery and closes the progress dialog.
                    if (TextUtils.isEmpty(device.getName()) || !device.getName().contains("Chipsea")) {
                        return false;
                    }
                    stopSearch();
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    // One list dialog is reused while it is showing, so later matching devices
                    // already queued are added to it through setData instead of opening a new
                    // dialog.
                    if (noticeDialog == null || !noticeDialog.isShowing()) {
                        noticeDialog = new ListDialog(HomeActivity.this);
                        noticeDialog.setOnClickAlertListener(selected -> onDeviceSelected(selected));

                        noticeDialog.setOnDismissListener(dialog -> onNoticeDismissed(dialog));
                        noticeDialog.show();
                    }
                    noticeDialog.setData(device);
                    break;
                case 1:
                    // Shows arg2, the accepted count; arg1, the raw click count, is not displayed.
                    mViewBinding.fetalCountText.setText("" + msg.arg2);
                    break;
                case 2:
                    if (mViewBinding.fetalCounterView.getVisibility() == View.GONE) {
                        mViewBinding.fetalCounterView.setVisibility(View.VISIBLE);
                    }
                    Bundle bundle = msg.getData();
                    int acceptTimes = bundle.getInt("acceptTimes");
                    int Residualtime = bundle.getInt("Residualtime");
                    // Formats the remaining seconds as mm:ss with zero padding. For example, 125
                    // gives 125/60=2 and 125%60=5, shown as "02:05"; 754 gives "12:34"; values of
                    // 6000 or more show three minute digits.
                    mViewBinding.fetalTimeText.setText("" + (Residualtime / 60 > 9 ? Residualtime / 60 : "0" + Residualtime / 60) + ":"
                            + (Residualtime % 60 > 9 ? Residualtime % 60 : "0" + Residualtime % 60));
                    mViewBinding.fetalCountText.setText("" + acceptTimes);

                    break;
                case 3:
                    if (mViewBinding.fetalCounterView.getVisibility() == View.VISIBLE) {
                        mViewBinding.fetalCounterView.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    showToast("记录完成");
                    break;
                // Sent 500 ms after initWeight; it starts BloodNoticeService with alert type 100.
                case 300:
                    Log.d(TAG, "启动BloodNoticeService");
                    Intent it = new Intent(HomeActivity.this, BloodNoticeService.class);
                    it.putExtra(getString(R.string.alertType), 100);
                    CommonUtil.GoogleStartService(HomeActivity.this, it);
                    break;
            }

            return false;
        }
    });

    @Override
    public void initWeight() {
        Log.e(TAG, "onCreate");
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        fragmentManager = getSupportFragmentManager();
        if (ScreenUtil.hasNavigationBar(this)) {
            ScreenUtil.fitNavigationBar(findViewById(android.R.id.content));
        }
        SpHelper.put(this, "is_first_time_open_yunbaober", false);
        findView();
        EventBus.getDefault().registerSticky(this);
        mInstance = this;


        ImManager.getInstance().reset();
        ImManager.getInstance().bind(this);

        // The system service's adapter is preferred, with the default adapter as fallback; both
        // can be null on a phone without Bluetooth.
        bManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (null != bManager) {
            mBluetoothAdapter = bManager.getAdapter();
        } else {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        IntentFilter intentFilter = new IntentFilter(
                "RecordFetalService_service_action_set_timely_data");
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(LocationManager.MODE_CHANGED_ACTION);
        // Location mode changes and found devices come from the system, so this receiver is
        // registered as exported.
        if (VERSION.SDK_INT >= VERSION_CODES.S_V2) {
            registerReceiver(mGsReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mGsReceiver, intentFilter);
        }
        registerLocalReceiver(myTaidongClickReceiver);
        ImManager.getInstance().connect();
        ImManager.getInstance().loadCircleCategories();
        new AccountPresenterImpl(this, this);
        MinoVioApplication.getInstance().startServices();
        // Delays the blood notice service start through the handler's code 300.
        mHandler.sendEmptyMessageDelayed(300, 500);
    }

    @Subscriber(tag = "MainMusicView")
    public void mainMusicView(int messageType) {
        runOnUiThread(() -> {
            switch (messageType) {
                case 3://stop
                    mViewBinding.musicPlayingView.setPaused(false);
                    mViewBinding.musicPlayingView.setVisibility(View.GONE);
                    mViewBinding.musicPausedView.setVisibility(View.GONE);
                    break;
                case 1://pause
                    mViewBinding.musicPlayingView.setPaused(true);
                    mViewBinding.musicPlayingView.setVisibility(View.GONE);
                    mViewBinding.musicPausedView.setVisibility(View.VISIBLE);
                    break;
                case 2://play
                    mViewBinding.musicPlayingView.setPaused(false);
                    mViewBinding.musicPlayingView.setVisibility(View.VISIBLE);
                    mViewBinding.musicPausedView.setVisibility(View.GONE);
                    break;
            }
            ConfigCache.put("music_pausedState", messageType);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    ScanLeDevice();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK || Util.isGpsEnable(this)) {
                    ScanLeDevice();
                }
                break;


        }
        if (currentFragment != null)
            currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (mInstance == this)
            mInstance = null;
        if(mPresenter != null)
            mPresenter.stop();
        try {
            unregisterLocalReceiver(myTaidongClickReceiver);
            unregisterReceiver(mGsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().removeStickyEvent(String.class, "voteCont");
        EventBus.getDefault().removeStickyEvent(String.class, AppConstants.STICKY_TAG);
        EventBus.getDefault().removeStickyEvent(String.class, "network_doctor");
        EventBus.getDefault().removeStickyEvent(String.class, "MainMusicView");
        EventBus.getDefault().clear();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long curr = System.currentTimeMillis();
            if (curr - backTime > 1000) {
                showToast(R.string.prompt_exit_on_twice);
                backTime = curr;
                return true;
            } else {
                ViewHelper.getInstance().startMusicService(HomeActivity.this, "stopMusic");
                moveTaskToBack(false);
                MobclickAgent.onKillProcess(HomeActivity.this);
                ActivityStackManager.getInstance().exitApp();
                return true;
            }
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onLogined(LoginResultInfo loginResultInfo) {
        super.onLogined(loginResultInfo);
        if (fragmentC != null) {
            if (currentFragment == fragmentC) {
                fragmentC = null;
                fragmentC = HomeFragment_C.newInstance(AppConstants.yunbaoServerUrl);
                currentFragment = fragmentC;
                replaceFragments(fragmentC);
            } else
                fragmentC = null;
        }
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();
        if (currentFragment != null)
            currentFragment.onPause();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("chen", "onRequestPermissionsResult: requestCode=" + requestCode + "permissions.size=" + permissions.length + "grantResults.size=" + grantResults.length);
        if (requestCode == 12) {
            ScanLeDevice();
        } else if (requestCode == 13) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意使用
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    mBluetoothAdapter.startDiscovery();
                }
            }
        } else {
            // Set when either of the two permissions that location needs was refused in this
            // result.
            boolean location = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (TextUtils.equals(Manifest.permission.ACCESS_FINE_LOCATION, permissions[i]) || TextUtils.equals(Manifest.permission.ACCESS_WIFI_STATE, permissions[i])) {
                        location = true;
                    }
                }
            }
            if (!location)
                startLocation(mCityNameStatus);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        if (CommonUtil.getUserInfo() != null)
            BellaLia = CommonUtil.getUserInfo().getMothersData();
        if (currentFragment != null) {
            currentFragment.onResume();
        }
        // Recording state is assumed off on every resume, until the broadcast says otherwise.
        isRecording = false;
        IntentFilter intentFilter = new IntentFilter(
                BluetoothDevice.ACTION_FOUND);
        if (VERSION.SDK_INT >= VERSION_CODES.S_V2) {
            registerReceiver(_foundReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(_foundReceiver, intentFilter);
        }
        // openTimes is 0 on the first resume, when findView has just built a fresh fragment, so no
        // refresh is needed then.
        if (openTimes > 0) {
            if (currentFragment != null) {
                currentFragment.refresh();
                if (fragmentC != null)
                    fragmentC.refresh();
            }
        }
        // The cached state is absent until mainMusicView has run once; 0 is used then, which
        // changes no views.
        Integer messType = ConfigCache.getAs("music_pausedState", Integer.class);
        mainMusicView(null != messType ? messType : 0);
        openTimes++;
        mViewBinding.fetalCounterView.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        playerReceiver = new PlayStateReceiver();
        filter.addAction("updataCurrentTime");
        if (VERSION.SDK_INT >= VERSION_CODES.S_V2) {
            registerReceiver(playerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(playerReceiver, filter);
        }
        loginResultInfo = CommonUtil.getLoginInfo();
        mothersResult = CommonUtil.getUserInfo();

        if (loginResultInfo != null && loginResultInfo.getHashSend() && mothersResult != null && mothersResult.getMothersData() != null) {
            DialogHelper.createInputDialog(HomeActivity.this, true, "温馨提示", "请设置您的登录密码", "关闭",
                    getResources().getString(R.string.confirm), true, 30, (password, flag) -> {
                        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(password.trim())) {
                            return;
                        }
                        if (password.length() < 6) {
                            showToast("为了您的账户安全，请至少输入6位字符");
                            return;
                        }
                        if (mPresenter != null && loginResultInfo != null) {
                            newPwd = password;
                            mPresenter.changePassword(loginResultInfo.getMUsername(), mothersResult.getMothersData().password, password);
                        }
                    });
        } else if (null == loginResultInfo) {
            LogUtil.print(TAG, "onStart: loginResultInfo == null");
        } else if (!loginResultInfo.getHashSend()) {
            LogUtil.print(TAG, "onStart: HashSend == false");
        } else if (null == mothersResult) {
            LogUtil.print(TAG, "onStart: mothersResult == null");
        } else if (null == mothersResult.getMothersData()) {
            LogUtil.print(TAG, "onStart: mothersResult.getMothersData() == null");
        }
    }

    @Override
    protected void onStop() {
        Log.e(TAG, "onStop");
        try {
            HttpUtil.cancelRequests(this);
            if (mLocationUtils != null)
                mLocationUtils.release();
            unregisterReceiver(_foundReceiver);
            unregisterReceiver(playerReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void refreshActivity() {
        super.refreshActivity();
        ToFragment = getHome1Fragment(true);
        if (ToFragment != null) {
            switchContent(currentFragment, ToFragment);
        }
        ImManager.getInstance().reset();
    }


    /**
     * Listens for the four fetal service actions. It uses the normal registerReceiver, not
     * exported above S_V2, and must be paired with unregisterLocalReceiver, which onDestroy calls.
     */
    public void registerLocalReceiver(BroadcastReceiver receiver) {
        Log.d(TAG, "registerLocalReceiver: --------------");
        IntentFilter mIntentFilter = new IntentFilter("service_running_action");
        mIntentFilter.addAction("service_click_callback_action");
        mIntentFilter.addAction("service_stop_callback_action");
        mIntentFilter.addAction("service_save_success_action");
        if (VERSION.SDK_INT > VERSION_CODES.S_V2) {
            registerReceiver(receiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, mIntentFilter);
        }
    }

    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }

    /**
     * Unlike switchContent, this replaces the container's content and does not refresh the new
     * fragment. currentFragment is updated even when the target is null, in which case nothing is
     * placed.
     */
    public void replaceFragments(RefreshFragment targer) {
        Log.d(TAG, "replaceFragments: --------------");
        if (currentFragment != null)
            currentFragment.leavePage();
        currentFragment = targer;
        if (targer != null)
            replaceFragment(R.id.content, targer, false);
    }

    /**
     * Shows the update dialog through UpdateAppUtils. The title appends lastVersion to its prefix,
     * and a null or empty description becomes "". isForce appears in two argument positions of
     * UpdateConfig, negated in one, so a mandatory update flips both. Downloads go to a "minovio"
     * folder under the app files directory from CommonUtil.
     */
    public void showUpdateDialogs(boolean isForce, String verDescription,
                                  String lastVersion, String downloadPath) {
        model.UiConfig uiConfig = new model.UiConfig();
        uiConfig.setUiType("PLENTIFUL");
        uiConfig.setCancelBtnText("下次再说");
        uiConfig.setUpdateLogoImgRes(R.drawable.svg_ic_update);
        uiConfig.setUpdateBtnBgRes(R.drawable.custom_button_bg);
        uiConfig.setTitleTextColor(Color.BLACK);
        uiConfig.setTitleTextSize(18.0F);
        uiConfig.setContentTextColor(0xff333333);

        model.UpdateConfig updateConfig = new model.UpdateConfig
                (
                        false,
                        true,
                        !isForce,
                        false,
                        isForce,
                        CommonUtil.getFilesDirPath(this, AppConstants.FILES_DIR_TYPE) + "/minovio",
                        "yunbaonew",
                        257,
                        false,
                        true,
                        R.drawable.ic_launcher,
                        false,
                        true,
                        lastVersion,
                        3125
                );

        Log.d(TAG, "PATH = " + CommonUtil.getFilesDirPath(this, AppConstants.FILES_DIR_TYPE));
        UpdateAppUtils.getInstance()
                .apkUrl(downloadPath)
                .updateTitle("发现新版本了" + lastVersion)
                .updateContent(TextUtils.isEmpty(verDescription)
                        ? "" : verDescription)
                .updateConfig(updateConfig)
                .uiConfig(uiConfig)
                .setUpdateDownloadListener(new listener.UpdateDownloadListener() {
                    @Override
                    public void onStart() {


                    }

                    @Override
                    public void onDownload(int progress) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onFinish() {

                    }
                })
                .update();
    }

    @Override
    public void checkNewVersionFailed(String msg) {

    }

    /**
     * 请求修改密码失败 ..
     */
    @Override
    public void changgePwdFailed(String msg) {
        showToast(msg);
    }

    /**
     * 请求修改密码成功 ..
     */
    @Override
    public void changgePwdSuccess() {
        showToast("密码设置成功");
        LoginResultInfo loginResultInfo = CommonUtil.getLoginInfo();
        if (loginResultInfo != null) {
            loginResultInfo.setHashSend(false);
            CommonUtil.setLoginInfo(loginResultInfo);
        }
        SpHelper.putString(this, "pwd", newPwd);

        MothersResultInfo mothersResult = CommonUtil.getUserInfo();
        if (mothersResult != null && CommonUtil.getUserInfo().getMothersData() != null) {
            CommonUtil.getUserInfo().getMothersData().setPassword(newPwd);
            CommonUtil.setUserInfo(mothersResult);
        }
    }

    @Override
    public void changgeHomeSectionTable() {
        ToFragment = getHome1Fragment(false);
        switchContent(currentFragment, ToFragment);

    }

    @Override
    public void changgeHomeTable(int num) {
        switch (num) {
            case 1:
                mViewBinding.tabGroup.check(R.id.home_1);
                ToFragment = getHome1Fragment(false);
                break;
            case 2:
                mViewBinding.tabGroup.check(R.id.home_2);
                if (fragmentB == null) {
                    fragmentB = new HomeFragment_B();
                }
                fragmentB.refresh();
                ToFragment = fragmentB;
                if (mViewBinding.freeClinicBadge.getVisibility() == View.VISIBLE) {
                    mViewBinding.freeClinicBadge.setVisibility(View.GONE);
                    mPresenter.markModuleVisit("freeClinic");
                }
                break;
            case 3:
                mViewBinding.tabGroup.check(R.id.home_3);
                if (fragmentC == null) {
                    fragmentC = HomeFragment_C.newInstance(AppConstants.yunbaoServerUrl);
                }
                ToFragment = fragmentC;
                if (AppConfig.liteMode) {
                    if (mViewBinding.lifeGuideDotLite.getVisibility() == View.VISIBLE) {
                        mViewBinding.lifeGuideDotLite.setVisibility(View.GONE);
                        mPresenter.markModuleVisit("lifeGuide");
                    }
                } else {
                    if (mViewBinding.lifeGuideDot.getVisibility() == View.VISIBLE) {
                        mViewBinding.lifeGuideDot.setVisibility(View.GONE);
                        mPresenter.markModuleVisit("lifeGuide");
                    }
                }

                break;
            case 4:
                if (AppConfig.liteMode)
                    break;
                mViewBinding.tabGroup.check(R.id.home_4);
                if (fragmentD == null) {
                    fragmentD = new HomeFragment_D();
                }
                ToFragment = fragmentD;
                break;
            case 5:
                mViewBinding.tabGroup.check(R.id.home_5);
                if (CommonUtil.getToken() == null) {
                    DialogHelper.createTitleDialog(HomeActivity.this, "温馨提示", "所选界面需要登录，是否跳转到登录页面？", "去登录", "取消", choice -> {
                        changgeHomeTable(1);
                        if (choice == 1) {
                            Intent it = new Intent(HomeActivity.this, LoginActivity.class);
                            startActivityForResult(it, 6);
                        }
                    }).show();
                    return;
                }
                if (fragmentE == null) {
                    fragmentE = new HomeFragment_E();
                }
                ToFragment = fragmentE;

                break;
            default:
                break;
        }
        if (ToFragment != null) {
            switchContent(currentFragment, ToFragment);
        }
    }

    /**
     * Reflects the music service's "updataCurrentTime" broadcast: 1 hides both views, 2 shows the
     * paused view, 3 shows the playing view. A broadcast without the extra counts as 3, playing.
     * These codes differ from those of mainMusicView.
     */
    public class PlayStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "updataCurrentTime")) {
                switch (intent.getIntExtra("currentPlayState", 3)) {
                    case 1:
                        mViewBinding.musicPlayingView.setVisibility(View.GONE);
                        mViewBinding.musicPausedView.setVisibility(View.GONE);
                        break;
                    case 2:
                        mViewBinding.musicPlayingView.setPaused(true);
                        mViewBinding.musicPlayingView.setVisibility(View.GONE);
                        mViewBinding.musicPausedView.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mViewBinding.musicPlayingView.setPaused(false);
                        mViewBinding.musicPlayingView.setVisibility(View.VISIBLE);
                        mViewBinding.musicPausedView.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    @Subscriber(tag = "sessionId")
    public void gotoChuFangJian(final String consultId) {
        Log.d(TAG, "gotoChuFangJian: --------------");
        runOnUiThread(() -> {
            if (consultId.contains((",phone"))) {
                String[] tmps = consultId.split(",");
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.KEY_ID, tmps[0]);
                launchActivity(VoiceInquiryWaitingRoomActivity.class, bundle);
            } else {
                String[] tmps = consultId.split(",");
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.KEY_ID, tmps[0]);
                launchActivity(InquiryWaitingRoomActivity.class, bundle);
            }
        });
    }

    @Subscriber(tag = "network_doctor")
    public void gotoNetworkDoctorList(final boolean cleraStack) {
        runOnUiThread(() -> launchActivity(InquiryNetworkDoctorListActivity.class));
    }

    @Subscriber(tag = "voteCont")
    public void gotoVoteWeb(String voteCont) {
        Log.d(TAG, "gotoVoteWeb: --------------");
        runOnUiThread(() -> {
            HomeActivity.this.voteCont = voteCont;
            Bundle bundle = new Bundle();
            HomeActivity.this.voteCont = HomeActivity.this.voteCont + (CommonUtil.getToken() == null ? "" : "?token=" + CommonUtil.getToken());
            bundle.putString(getString(R.string.weburl), HomeActivity.this.voteCont);
            launchActivity(VoteWebActivity.class, bundle);
        });
    }

    @Override
    public void getPationtnoticesSuccess(View v, List<PationtNoticeItem> list) {
        showPationtNotice(v, list);
    }

    @Override
    public void getPationtnoticesFailed() {
    }

    @Override
    public void getPationtNotice(View view) {
        if (mPresenter != null)
            mPresenter.getPationtNotices(view);
    }

    @Override
    public void StartConnectWeightDev() {
        StartConnectDev();
    }

    @Override
    public void getSnsLettleDotSuccess(final SimpleDateBean2 bean) {
        runOnUiThread(() -> {
            if (bean != null) {
                if (bean.sns) {
                    mViewBinding.snsDot.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.snsDot.setVisibility(View.GONE);
                }
                if (AppConfig.liteMode) {
                    if (bean.lifeGuide)
                        mViewBinding.lifeGuideDotLite.setVisibility(View.VISIBLE);
                    else
                        mViewBinding.lifeGuideDotLite.setVisibility(View.GONE);
                } else {
                    if (bean.lifeGuide)
                        mViewBinding.lifeGuideDot.setVisibility(View.VISIBLE);
                    else
                        mViewBinding.lifeGuideDot.setVisibility(View.GONE);
                }
                if (bean.freeClinic) {
                    mViewBinding.freeClinicBadge.setText("义诊");
                    if (!AppConfig.liteMode)
                        mViewBinding.freeClinicBadge.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.freeClinicBadge.setVisibility(View.GONE);
                }
            } else {
                mViewBinding.snsDot.setVisibility(View.GONE);
                mViewBinding.freeClinicBadge.setVisibility(View.GONE);
                if (AppConfig.liteMode)
                    mViewBinding.lifeGuideDotLite.setVisibility(View.GONE);
                else
                    mViewBinding.lifeGuideDot.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void getLaunchInfoSuccess(MyLuanchInfoResult.LuanchRealData bean) {
        if (null == bean || ViewHelper.safeString(bean.subject).isEmpty()) {
        } else {
            luanchRealDatas.clear();
            luanchRealDatas.add(bean);
            View view = View.inflate(this, R.layout.alert_index, null);
            setLaunchView(view);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels * 4 / 5;
            PopupManager.getInstance().show(this, view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mPresenter.getSnsLittleDot();
    }

    @Override
    public void checkNewVersionSuccess(UpdateResultInfo updateinfo) {
        try {
            showUpdateDialogs(
                    updateinfo.isMandatory(),
                    updateinfo.getMessage(),
                    "",
                    updateinfo.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getLaunchInfoFailed() {
        if (!AppConfig.liteMode)
            mPresenter.getSnsLittleDot();
    }

    public void getLaunchInfo() {
        // Requests the launch info again on demand; the result returns through
        // getLaunchInfoSuccess or getLaunchInfoFailed.
        if (mPresenter != null)
            mPresenter.getLaunchInfo();
    }

    @Override
    public void setPresenter(AccountPresenter presenter) {
        if (presenter != null) {
            mPresenter = (AccountPresenterImpl) presenter;
            mPresenter.getLaunchInfo();
        }
    }

    @Override
    public ActivityHomeBinding initViewBinding() {
        return ActivityHomeBinding.inflate(LayoutInflater.from(this));
    }
}
