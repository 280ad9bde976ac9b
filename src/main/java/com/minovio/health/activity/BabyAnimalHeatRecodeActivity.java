/*
 * Runs the baby temperature screen, where the user picks a day in a week pager and sees that day's
 * readings in a chart. Two popups fill in an hour-and-minute time and a ruler-chosen temperature,
 * and saving posts both with the day and then reloads the chart. The shared day string selectData
 * ties these parts together: the list request, the save request and the page-change handler all
 * read it, and selectDate rewrites it. A separate smart-recording path either opens the device
 * screen directly or walks through Bluetooth, enabled and GPS checks before scanning. Below
 * Lollipop, scan results come through an LE callback relayed by mHandler; from Lollipop on, they
 * come as discovery broadcasts to mFoundReceiver. In both cases they land in a ListDialog.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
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
import android.content.pm.PackageManager;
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

import androidx.annotation.RequiresPermission;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velraria.adapter.TimePagerAdapter;
import com.velraria.bean.WeekBean;
import com.velraria.fragment.TimeFragment;
import com.velraria.util.ListDialog;
import com.velraria.util.NoticeDialog;
import com.velraria.util.ProDialog;
import com.velraria.util.Util;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BabyTempInfo;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.MyDevInfoBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.service.BluetoothLeService;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.wheel.widget.WheelChangeListener;
import com.minovio.health.widget.timepicker.WheelView;
import com.minovio.health.widget.RulerView;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;

import app.binding.BabyAnimalHeatRecodeBinding;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import popup.CustomPopupWindow;

import wheel.WheelAdapter;

/**
 * 婴儿体温记录界面
 */
public class BabyAnimalHeatRecodeActivity extends BaseActivity implements TimeFragment.OnSelectDate, ViewPager.OnPageChangeListener {
    /**
     * False from the moment the user starts dragging the week pager until onPageSelected handles
     * the new page or the pager comes to rest. While false, taps on a day in selectDate are ignored.
     */
    boolean isPageScrolledfinish = true;

    /**
     * Inflated in onCreate before initData and initView run, because both write straight into its
     * views.
     */
    private BabyAnimalHeatRecodeBinding mViewBinding;

    /**
     * Cached user info from CommonUtil.getUserInfo() in initData; selectDate later falls back to
     * its mothersData birthday for the age label.
     */
    private MothersResultInfo bellaLia;

    /**
     * Uses the same "yyyy-MM-dd" pattern as selectData, so a week's Date and the selected day can
     * be matched by plain string equality, which ignores the time of day.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Parallel to fragments: page i of the pager shows weekDatas.get(i), and onPageSelected relies
     * on the two lists sharing indices.
     */
    private List<WeekBean> weekDatas = null;

    private List<Fragment> fragments = null;

    /**
     * Selected day as "yyyy-MM-dd", set to today in initData. It is sent as measuredDate by both
     * the list and save requests, and onPageSelected uses it to restore the highlight.
     */
    private String selectData = "";

    /**
     * Carries only the delayed today-selection runnable posted in initData; onDestroy clears it so
     * that runnable cannot touch views after teardown.
     */
    private Handler mDHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = BabyAnimalHeatRecodeBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        babyBirthday=this.getIntent().getStringExtra("key_brith");
        // Runs before initView, which only wires click listeners; initData already fires the first
        // list request for today.
        initData();
        initView();
        getMyDevInfos();
        // From API 18 the adapter comes from BluetoothManager, below that from getDefaultAdapter.
        // On a device without Bluetooth it is null, which StartConnectDev reports to the user.
        bManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mBluetoothAdapter = bManager.getAdapter();
        } else {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // Registered for the whole life of the screen so discovery broadcasts reach
        // mFoundReceiver; unregisterBroadcastReceiver in onDestroy is its required counterpart.
        regesiterBroadcastReceiver();
    }


    @Override
    protected void onDestroy() {
        // Drops the pending today-selection runnable and any queued scan-result messages, so
        // neither runs against a destroyed activity.
        mDHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        // stopSearch dereferences mBluetoothAdapter without a check, hence the guard here.
        if (mBluetoothAdapter != null)
            stopSearch();
        super.onDestroy();
        unregisterBroadcastReceiver();
    }


    /**
     * GETs the readings for one day using the token, measuredDate and the mother's sectionId. The
     * list is handed to the chart only when the response is OK and the list is non-empty, so a day
     * with no readings leaves the chart showing whatever it last drew.
     */
    private void getlBabyTemperatureList(String measuredDate) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put("measuredDate", measuredDate);
        requestParams.put("sectionId",CommonUtil.getUserInfo().getMothersData().sectionId);
        getRequest(ApiUrls.BABY_TEMPERATURE_LIST, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String result) {
                Log.v("tempList", result);
                // Parses with the application-wide Gson; the result string is assumed to be JSON
                // in the BabyTempInfo shape.
                BabyTempInfo babyTempInfo = MinoVioApplication.getInstance().getGson().fromJson(result, BabyTempInfo.class);
                if (babyTempInfo.isResponseOk()) {
                    if (babyTempInfo.data != null && babyTempInfo.data.list != null
                            && babyTempInfo.data.list.size() > 0) {
                        mViewBinding.babyHeat.chartView.calculateCoordinate(babyTempInfo.data.list);
                    }
                }
            }

            // Network failures are dropped without a message, and the chart stays as it was.
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    private void initData() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today becomes the initial selection, and its readings are requested right away.
        selectData = simpleDateFormat.format(new Date());
        getlBabyTemperatureList(selectData);

        weekDatas = Util.getWeekDatas();
        fragments = new ArrayList<Fragment>();
        // One TimeFragment per week, each calling back into selectDate on this activity when a day
        // is tapped.
        for (int i = 0; i < weekDatas.size(); i++) {
            TimeFragment timeFragment = TimeFragment.newInstance(weekDatas.get(i));
            timeFragment.setOnSelectDate(this);
            fragments.add(timeFragment);
        }
        TimePagerAdapter pagerAdapter = new TimePagerAdapter(getSupportFragmentManager(), fragments);
        mViewBinding.timePager.setAdapter(pagerAdapter);
        // Posted so it runs after the pager has its adapter and layout; it jumps to page 39
        // without animation.
        mViewBinding.timePager.post(new Runnable() {
            @Override
            public void run() {
                mViewBinding.timePager.setCurrentItem(39, false);
            }
        });
        mViewBinding.timePager.addOnPageChangeListener(this);
        // After 500 ms, every day of every week is compared with today's formatted date. For
        // example, if today is position 5 of week 3, the pager moves to page 3 and that fragment
        // highlights day 5. The setCurrentItem call also fires onPageSelected, which marks the
        // same day from selectData.
        mDHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < weekDatas.size(); i++) {
                    WeekBean weekBean = weekDatas.get(i);
                    for (int j = 0; j < weekBean.getDates().size(); j++) {
                        Date date = weekBean.getDates().get(j);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        if (TextUtils.equals(simpleDateFormat.format(new Date()), sdf.format(date))) {
                            mViewBinding.timePager.setCurrentItem(i, false);
                            TimeFragment timeFragment = (TimeFragment) fragments.get(i);
                            timeFragment.setSelectDate(j);
                        }
                    }
                }
            }
        }, 500);

        bellaLia = CommonUtil.getUserInfo();
        // The age label prefers the birthday stored in preferences under "key_brith", then the
        // mother's birthday, and otherwise shows only today's date. In both age branches the age
        // is computed against now.
        String babyAddress=PreferenceHelper.getPrefs().getString("key_brith","");
        if(!TextUtils.isEmpty(babyAddress)) {
            String result=DateFormatTool.getBabyAgeByBrithday(babyAddress, "yyyy-MM-dd");
            mViewBinding.timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime()) + "年龄" + result);
        } else if (bellaLia != null && bellaLia.getMothersData()!=null) {
            if(!ViewHelper.nullToEmpty(bellaLia.getMothersData().birthday).isEmpty()) {
                String result=DateFormatTool.getBabyAgeByBrithday(bellaLia.getMothersData().birthday, "yyyy-MM-dd");
                mViewBinding.timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime()) + "年龄" + result);
            }else{
                mViewBinding.timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime()));
            }
        } else {
            mViewBinding.timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime()));
        }
    }

    private void initView() {
        // Click targets all route to onClick below; the history link is hidden but keeps its
        // listener.
        setCommonBackListener(mViewBinding.title.backIv);
        mViewBinding.title.titleTv.setText("体温");
        mViewBinding.saveTv.setVisibility(View.VISIBLE);
        mViewBinding.saveTv.setText("保存");
        mViewBinding.title.lookHistoryRecodeTv.setVisibility(View.GONE);
        mViewBinding.title.lookHistoryRecodeTv.setOnClickListener(this);
        mViewBinding.selectDateTv.setOnClickListener(this);
        mViewBinding.selectTempTv.setOnClickListener(this);
        mViewBinding.babyHeat.historyTv.setOnClickListener(this);
        mViewBinding.saveTv.setOnClickListener(this);
        mViewBinding.smartRecodeTv.setOnClickListener(this);
    }


    /**
     * Rejects a field that is empty or still shows its placeholder text. The date is checked
     * first, so when both are missing only the date message appears.
     */
    private boolean checkData() {
        String selectDate = mViewBinding.selectDateTv.getText().toString();
        String selectTemp = mViewBinding.selectTempTv.getText().toString();
      if (TextUtils.isEmpty(selectDate) || TextUtils.equals("选择时间", selectDate)) {
            showToast("日期不能为空");
            return false;
        }

        if (TextUtils.isEmpty(selectTemp) || TextUtils.equals("选择温度", selectTemp)) {
            showToast("温度不能为空");
            return false;
        }
        return true;
    }

    /**
     * Sends the ruler value (for example "36.5") as temperature, the popup's "HH:mm" as
     * measuredTime and selectData as measuredDate, with way fixed at 1. On success it reloads the
     * same day so the new reading shows up in the chart.
     */
    private void saveAnimalHeat() {
        String selectDate = mViewBinding.selectDateTv.getText().toString();
        String selectTemp = mViewBinding.selectTempTv.getText().toString();

        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put("temperature", selectTemp);
        requestParams.put("measuredTime", selectDate);
        requestParams.put("measuredDate", selectData);
        requestParams.put("way", 1);
        postRequest(ApiUrls.BABY_TEMPERATURE_SAVE, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String result) {
                Log.v("TemperatureSave", result);
                BaseResultInfo baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(result,BaseResultInfo.class);
                if (baseResultInfo.isResponseOk()) {
                    showToast("保存成功");
                    getlBabyTemperatureList(selectData);
                } else {
                    // A non-OK response shows the server's own msg text; a transport failure shows
                    // the fixed network message instead.
                    showToast(baseResultInfo.msg);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast("保存失败，请检查网络");
            }
        });
    }

    /**
     * Kept as fields so the popup's inner button listeners can dismiss it. Each tap builds a new
     * window and overwrites the old reference.
     */
    CustomPopupWindow popupWindow;

    CustomPopupWindow timePopupWindow;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lookHistoryRecodeTv:
                // The history screen receives the selected day under the key "text".
                Bundle bundle=new Bundle();
                bundle.putString("text",selectData);
                launchActivity(BabyAinmalHeatDetailsRecodeActivity.class,bundle);
                break;
            case R.id.saveTv:
                // Saving goes ahead only when both fields hold real values.
                if (checkData()) {
                    saveAnimalHeat();
                }
                break;
            case R.id.selectTempTv:
                popupWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                        .setView(R.layout.ruler_popup)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.AnimDown)
                        .setBgDarkAlpha(0.5f)
                        .setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
                            @Override
                            public void initView(View view, int layoutResId) {
                                final TextView weightTv = view.findViewById(R.id.weightTv);
                                RulerView rulerView = view.findViewById(R.id.rulerView);
                                // Every ruler movement is written into selectTempTv at once.
                                // Confirm and cancel both only dismiss, so the field keeps the
                                // last value the ruler reported either way.
                                rulerView.setRulerValueListener(new RulerView.RulerValueListener() {
                                    @Override
                                    public void onValueChanged(float value) {
                                        // The field gets the bare number that saveAnimalHeat
                                        // sends, while the popup label adds the degree sign.
                                        mViewBinding.selectTempTv.setText(String.valueOf(value));
                                        weightTv.setText(String.valueOf(value)+"℃");
                                    }
                                });
                                TextView determine = (TextView) view.findViewById(R.id.determine);
                                determine.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                    }
                                });

                                TextView cancel = (TextView) view.findViewById(R.id.cancel);
                                cancel.setOnClickListener(new View.OnClickListener() {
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
                break;
            case R.id.selectDateTv:
                timePopupWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                        .setView(R.layout.time_hh_mm_popup)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.AnimDown)
                        .setBgDarkAlpha(0.5f)
                        .setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
                            @Override
                            public void initView(View view, int layoutResId) {
                                // One-element arrays let the anonymous wheel listeners update
                                // values captured from this effectively-final scope.
                                String hhTime[] = new String[1];
                                String mmTime[] = new String[1];
                                String hhs[] = new String[24];
                                String mms[] = new String[60];
                                // Zero-pads values below ten, so 7 becomes "07" and 15 stays "15",
                                // giving the fixed two-digit labels used in the saved time.
                                for (int i = 0; i < 24; i++) {
                                    if (i < 10) {
                                        hhs[i] = "0" + String.valueOf(i);
                                    } else {
                                        hhs[i] = String.valueOf(i);
                                    }
                                }
                                for (int i = 0; i < 60; i++) {
                                    if (i < 10) {
                                        mms[i] = "0" + String.valueOf(i);
                                    } else {
                                        mms[i] = String.valueOf(i);
                                    }
                                }
                               WheelView hhWheelView = (WheelView) view.findViewById(R.id.hhWheelView);
                                WheelView mmWheelView = (WheelView) view.findViewById(R.id.mmWheelView);
                              hhWheelView.setAdapter(new WheelAdapter<>(BabyAnimalHeatRecodeActivity.this, hhs));
                                // The wheel starts at index 12 ("12"), and hhTime is preset to the
                                // same index below because the change listener fires only when the
                                // wheel moves.
                                hhWheelView.setCurrentItem(12);
                                hhWheelView.addChangingListener(new WheelChangeListener() {
                                    @Override
                                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                                        hhTime[0] = hhs[newValue];
                                    }
                                });
                                mmWheelView.setAdapter(new WheelAdapter<>(BabyAnimalHeatRecodeActivity.this, mms));
                                mmWheelView.setCurrentItem(30);
                                mmWheelView.addChangingListener(new WheelChangeListener() {
                                    @Override
                                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                                        mmTime[0] = mms[newValue];
                                    }
                                });
                                // With these presets, confirming without touching either wheel
                                // yields "12:30"; moving only the hour wheel to index 8 yields
                                // "08:30".
                                hhTime[0] = hhs[12];
                                mmTime[0] = mms[30];
                                TextView determine = (TextView) view.findViewById(R.id.determine);
                                determine.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only confirm writes the time into selectDateTv; cancel
                                        // leaves the previous text or placeholder in place.
                                        String time = hhTime[0] + ":" + mmTime[0];
                                        mViewBinding.selectDateTv.setText(time);
                                        timePopupWindow.dismiss();
                                    }
                                });

                                TextView cancel = (TextView) view.findViewById(R.id.cancel);
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        timePopupWindow.dismiss();
                                    }
                                });
                            }
                        })
                        .setFocusable(true)
                        .create();
                timePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.smartRecodeTv:
                // When the service's connectionState equals 2, the smart-record screen opens
                // directly; otherwise the Bluetooth checks and scan begin.
                if (BluetoothLeService.connectionState == 2) {
                    launchActivity(BabySmartTempRecodeActivity.class);
                } else {
                    StartConnectDev();
                }


                break;
        }
    }

    /**
     * Without a token it returns silently. It then steps through a missing adapter, a disabled
     * adapter (offering the system enable request with request code 1) and, from Lollipop on,
     * disabled location (offering location settings with request code 2). A scan starts only when
     * every check passes.
     */
    private void StartConnectDev() {
        //蓝牙代码
        Log.d(TAG, "initTEMp: Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);

        if (null == CommonUtil.getToken())
            return;

        if (null == mBluetoothAdapter) {
            NoticeDialog dialog = new NoticeDialog(this).setTitle("温馨提示").setMessage("该手机没有蓝牙功能");
            dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                @Override
                public void cancle(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                }

                @Override
                public void enter(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                }
            });
            dialog.show();
        } else if (!mBluetoothAdapter.isEnabled()) {
            NoticeDialog dialog = new NoticeDialog(this).setTitle("温馨提示").setMessage("该手机未打开蓝牙，点击确定开启蓝牙!");
            dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                @Override
                public void cancle(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                }

                @Override
                public void enter(AlertDialog alertDialog) {
                    Intent enableInt = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableInt, 1);
                    alertDialog.dismiss();
                }
            });
            dialog.show();
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ScanLeDevice();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                System.out.print("run: Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");
                if (!Util.isGpsEnable(this)) {
                    NoticeDialog dialog = new NoticeDialog(this).setTitle("温馨提示").setMessage("此功能需要GPS定位权限,是否开启!");
                    dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                        @Override
                        public void cancle(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }

                        @Override
                        public void enter(AlertDialog alertDialog) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 2);
                            alertDialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    ScanLeDevice();
                }
            }
        }
    }
    BluetoothAdapter mBluetoothAdapter;
    private BluetoothManager bManager;
    private ProDialog proDialog;
    /**
     * The progress dialog is created once and reused, and cancelling it stops the search. The GPS
     * check repeats here, so the method is also safe to call on its own and returns without
     * scanning while location is off.
     */
    private void ScanLeDevice() {
        if (proDialog == null) {
            proDialog = new ProDialog(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!Util.isGpsEnable(this)) {
                NoticeDialog dialog = new NoticeDialog(this).setTitle("温馨提示").setMessage("此功能需要GPS定位权限,是否开启!");
                dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                    @Override
                    public void cancle(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void enter(AlertDialog alertDialog) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 2);
                        alertDialog.dismiss();
                    }
                });
                dialog.show();
                return;
            }
        }
        // Shown before the scan thread starts, so it is visible while results are awaited. Both
        // the receiver and the handler dismiss it when a device arrives.
        proDialog.show();
        proDialog.setProsess("体温计红灯闪烁为开机，连接设备需要1-2分钟");
        proDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                stopSearch();
            }
        });

        // Scanning starts on a background thread. From Lollipop on it uses classic discovery,
        // whose devices arrive as ACTION_FOUND broadcasts; below that it uses startLeScan, whose
        // devices arrive through mLeScanCallback.
        new Thread() {
            @Override
            public void run() {
                // Bluetooth may have been switched off between the check in StartConnectDev and
                // this thread running; in that case nothing is started.
                if (!mBluetoothAdapter.isEnabled())
                    return;
                Log.i(TAG, "run: 开始搜索蓝牙");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    System.out.print("run: Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");
                    mBluetoothAdapter.startDiscovery();
                } else {
                    System.out.print("run: Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP");
                    mBluetoothAdapter.startLeScan(mLeScanCallback);
                }
            }
        }.start();

    }

    /**
     * From Lollipop on, discovery is cancelled when a discovery is running and, from Android 12,
     * only when BLUETOOTH_SCAN is granted. Below Lollipop the LE scan is stopped unconditionally.
     */
    private void stopSearch() {
        // Returning early on Android 12+ without BLUETOOTH_SCAN means a discovery in progress is
        // simply left running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)
                return;
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
        } else {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Shared between the broadcast path and the handler path, so whichever finds a device first
     * creates or reuses this list.
     */
    private ListDialog noticeDialog = null;
    @SuppressLint("NewApi")
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            Log.d(TAG, "onLeScan: " + bytes.toString());
            //讲扫描的装置发送至主线程
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = bluetoothDevice;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Receives both ACTION_FOUND and ACTION_DISCOVERY_FINISHED. The finish broadcast carries no
     * EXTRA_DEVICE, so it only dismisses the progress dialog and returns. Unlike the LE path, any
     * device with a non-null name is listed here, without a name filter.
     */
    private BroadcastReceiver mFoundReceiver = new BroadcastReceiver() {
        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        @Override
        public void onReceive(Context context, Intent intent) {
            // the receiver may fire before any scan created the progress dialog
            if (proDialog != null)
                proDialog.dismiss();
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (null == bluetoothDevice)
                return;
            String address = bluetoothDevice.getName();
            if (address == null) return;
            Log.i("nolan", "2搜索到的蓝牙：" + address);
            // Without a token, a found device sends the user to login instead of listing it.
            if (CommonUtil.getToken() == null) {
                launchActivity(LoginActivity.class);
            } else {

                // The dialog is created at most once on this path, and its listeners are set again
                // for every device. Picking an entry opens the smart-record screen with that
                // device's address.
                if (null == noticeDialog)
                    noticeDialog = new ListDialog(BabyAnimalHeatRecodeActivity.this);
                noticeDialog.setOnClickAlertListener(new ListDialog.OnClicklistAlertListener() {
                    @Override
                    public void listAlertListItemClick(BluetoothDevice bluetoothDevice) {
                        Log.v(TAG, "-------BluetoothDevice:" + bluetoothDevice.getName());
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.keyBleAddress, bluetoothDevice.getAddress());
                        launchActivity(BabySmartTempRecodeActivity.class, bundle);
                        noticeDialog.dismiss();
                    }
                });
                noticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        noticeDialog.dismiss();
                    }
                });
                noticeDialog.show();
                // setData is called for each broadcast, so every named device found during
                // discovery is passed to the one open list.
                noticeDialog.setData(bluetoothDevice);
                if (proDialog != null)
                    proDialog.dismiss();
            }
        }
    };

    /**
     * Bound to the main looper and handles only what == 0 from the LE callback. Devices without a
     * name, or whose name lacks "BabyT", are ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) msg.obj;
                    if (TextUtils.isEmpty(bluetoothDevice.getName()))
                        return;

                    if (bluetoothDevice.getName().contains("BabyT")) {
                        // The first matching device stops the scan and closes the progress dialog
                        // before the list is shown.
                        stopSearch();
                        if (proDialog != null && proDialog.isShowing())
                            proDialog.dismiss();
                        // A fresh dialog is built only when none is showing, so a later match is
                        // added to the list already on screen rather than opening a second one.
                        if (noticeDialog == null || !noticeDialog.isShowing()) {
                            noticeDialog = new ListDialog(BabyAnimalHeatRecodeActivity.this);
                            noticeDialog.setOnClickAlertListener(new ListDialog.OnClicklistAlertListener() {
                                @Override
                                public void listAlertListItemClick(BluetoothDevice bluetoothDevice) {
                                    onDeviceSelected(bluetoothDevice);
                                }
                            });
                            noticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    onDialogDismissed(dialog);
                                }
                            });
                            noticeDialog.show();
                        }
                        noticeDialog.setData(bluetoothDevice);
                    }
                    break;
            }
        }

        // Stops scanning and dismisses the list. The smart-record screen with the device address
        // is launched only below API 23 (M); from M on, picking a device does nothing beyond that.
        private void onDeviceSelected(BluetoothDevice bluetoothDevice) {
            stopSearch();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyBleAddress, bluetoothDevice.getAddress());
                launchActivity(BabySmartTempRecodeActivity.class, bundle);
            }
            noticeDialog.dismiss();
        }

        // Closing the list by any means also stops the search.
        private void onDialogDismissed(DialogInterface dialog) {
            stopSearch();
            noticeDialog.dismiss();

        }
    };


    /**
     * Listens for found devices and for the end of discovery. From S_V2 on, the receiver is
     * registered with the RECEIVER_EXPORTED flag.
     */
    public void regesiterBroadcastReceiver() {
        IntentFilter foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        foundFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            this.registerReceiver(mFoundReceiver, foundFilter, Context.RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(mFoundReceiver, foundFilter);
        }

    }

    public void unregisterBroadcastReceiver() {
        // Android throws IllegalArgumentException if this receiver is not registered, so this must
        // run exactly once per registerBroadcastReceiver call.
        this.unregisterReceiver(mFoundReceiver);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Looks for selectData among the new week's dates. If found, that day is highlighted; if not,
     * the week shows no selection. For example, after picking a day, swiping away and back
     * highlights it again. Day taps are re-enabled in both cases.
     */
    @Override
    public void onPageSelected(int position) {
        WeekBean weekBean = weekDatas.get(position);
        TimeFragment timeFragment = (TimeFragment) fragments.get(position);
        boolean isSetSelect = false;
        for (int j = 0; j < weekBean.getDates().size(); j++) {
            Date date = weekBean.getDates().get(j);
            if (TextUtils.equals(selectData, sdf.format(date))) {
                timeFragment.setSelectDate(j);
                isSetSelect = true;
                isPageScrolledfinish = true;
            }
        }
        if (!isSetSelect) {
            timeFragment.setNotSelectDate();
            isPageScrolledfinish = true;
        }
    }

    /**
     * Dragging blocks day taps until the pager settles, so a tap made while swiping between weeks
     * is ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isPageScrolledfinish = false;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            isPageScrolledfinish = true;
        }
    }

    /**
     * Ignored while a swipe is in progress. Otherwise the tapped day becomes selectData, its
     * readings are fetched and the header is rebuilt. Only the mother's-birthday branch computes
     * the age against the selected day, using the three-argument overload inside a try; the
     * preference branch uses now, and the label's date is always today.
     */
    @Override
    public void selectDate(Date date, int datePosition) {
        if (!isPageScrolledfinish) {
            return;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        selectData = simpleDateFormat.format(date);
        getlBabyTemperatureList(selectData);
        String babyAddress=PreferenceHelper.getPrefs().getString("key_brith","");
        if(!TextUtils.isEmpty(babyAddress)) {
            String result=DateFormatTool.getBabyAgeByBrithday(babyAddress, "yyyy-MM-dd");
            mViewBinding.timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime()) + "年龄" + result);
        }else if (bellaLia != null && bellaLia.getMothersData() != null) {
            if (!ViewHelper.nullToEmpty(bellaLia.getMothersData().birthday).isEmpty()) {
                try {
                    String result = DateFormatTool.getBabyAgeByBrithday(bellaLia.getMothersData().birthday, selectData, "yyyy-MM-dd");
                    mViewBinding.timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime()) + "年龄" + result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                mViewBinding.timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime()));
            }
        } else {
            mViewBinding.timeTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date().getTime()));
        }

    }

    private MyDevInfoBean devbean;
    String babyBirthday;
    /**
     * Requests device info with type "3", adding the token only when one exists. A non-empty
     * response is parsed into devbean, and a failure shows a toast.
     */
    void getMyDevInfos(){
        RequestParams requestParams=new RequestParams();
        if(CommonUtil.getToken()!=null)
           requestParams.put("token",CommonUtil.getToken());
        requestParams.put("type", "3");
            getRequest1(ApiUrls.MY_DEVICE_INFOS,requestParams,new HttpUtil.ResultCallback(){
                @Override
                public void onErrorResponse(String url, RequestError error) {
                    showToast("请求设备信息失败");
                }

                @Override
                public void onResponse(String url, String result) {
                    Log.d("riley", "onResponse: url"+result);
                    if(!TextUtils.isEmpty(result)){
                        devbean= MinoVioApplication.getInstance().getGson().fromJson(result,MyDevInfoBean.class);
                    }
                }
            });
    }
}
