/*
 * Shows a pregnant user's daily weight since her last menstrual period, checks each weight against
 * a weekly normal range, and lets her enter weights by hand or start a Bluetooth scale search.
 * onResume starts the loading chain in getNormalWeightRange. A good range response stores
 * weightRangeBean and then sends two requests whose replies may arrive in either order. One
 * request rebuilds the per-day targetList and its card strip through
 * filterLastCurMenstruationAfterData, NetWeightFuWeiDataConvertChartBean and
 * fillAllDataWithRanderView. The other feeds weekly points to the chart. Saving a weight through
 * the ruler popup uploads it and reruns the whole chain, while currentDate and position keep the
 * tapped card in view.
 */
package com.minovio.health.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velraria.activity.BleConnectActivity;
import com.velraria.activity.WeightDevActivity;
import com.velraria.bean.DataBean;
import com.velraria.util.ListDialog;
import com.velraria.util.NoticeDialog;
import com.velraria.util.ProDialog;
import com.velraria.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.MotherWeightHistoryRecodeActivity;
import com.minovio.health.activity.PregnancyMotherWeightBightActivity;
import com.minovio.health.activity.PregnancyNutritionActivity;
import com.minovio.health.activity.WeightRecodeActivity;
import com.minovio.health.bean.MotherWeightData;
import com.minovio.health.bean.MotherWeightWeekBean;
import com.minovio.health.bean.PregnancyWeightBean;
import com.minovio.health.bean.WeightRangeBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.NutritionReportListInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.RulerView;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.WeightChartView;
import com.minovio.health.widget.basetools.ViewHelper;

import logging.Logger2;
import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;
import popup.CustomPopupWindow;
import app.request.RequestParams;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * "体重"(妈妈模块)
 */
public class MotherWeightFragment extends RefreshFragment implements WeightChartView.OnChartClickListener {
    @ViewBindHelper.ViewID(R.id.weightChartView)
    WeightChartView weightChartView;
    @ViewBindHelper.ViewID(R.id.alterValueTv)
    TextView alterValueTv;
    @ViewBindHelper.ViewID(R.id.lookHistoryRecode)
    TextView lookHistoryRecode;
    @ViewBindHelper.ViewID(R.id.currentWeightTV)
    TextView currentWeightTV;
    @ViewBindHelper.ViewID(R.id.suggestWeightTv)
    TextView suggestWeightTv;
    @ViewBindHelper.ViewID(R.id.weekReportTv)
    TextView weekReportTv;
    @ViewBindHelper.ViewID(R.id.devReportTv)
    TextView devReportTv;
    @ViewBindHelper.ViewID(R.id.motherWeightContainerLL)
    LinearLayout motherWeightContainerLL;
    @ViewBindHelper.ViewID(R.id.horizontalSV)
    HorizontalScrollView horizontalSV;
    /**
     * Weekly normal ranges, assigned from each range response; entry k is read for gestation week
     * k + 1, and every builder below indexes it, so it must be loaded before them.
     */
    WeightRangeBean weightRangeBean;
    /**
     * Chart points, one per range entry, rebuilt on each ReanderChartView call and read by the
     * chart 500 ms later.
     */
    ArrayList<MotherWeightData> motherArray = new ArrayList<>();
    /**
     * Shared yyyy-MM-dd formatter for matching record dates to days and for the day arithmetic in
     * addDateWeight; it parses in the default time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Last value reported by the ruler popup; it starts at 0 and keeps its previous value if the
     * ruler is not moved, and that value is what the confirm button uploads.
     */
    float alterWeight;
    CustomPopupWindow popupWindow;
    /**
     * Cached user info, reloaded in onResume; it supplies the menstruation date, pre-pregnancy
     * height and weight, and the name sent by setuserInfo.
     */
    MothersResultInfo bellaLia;
    /**
     * Pre-pregnancy weight as text, from the "text" argument or setPregnancyWeight;
     * fillAllDataWithRanderView parses it as a float to compute the weight gained.
     */
    private String pregnancyWeight;
    /**
     * Overwritten by every getInstance call, so it holds only the last fragment created.
     */
    private static MotherWeightFragment mInstance;
    private String TAG = "MotherWeight";
    /**
     * One entry per day from the menstruation date up to today, in date order; its last entry is
     * today.
     */
    private ArrayList<PregnancyWeightBean> targetList = new ArrayList<>();
    /**
     * Date whose card is scrolled into view; it comes from the arguments and is replaced by the
     * date of any tapped card.
     */
    private String currentDate;
    /**
     * Index of the card to scroll to; fillAllDataWithRanderView sets it from currentDate and card
     * taps also set it.
     */
    private int position;

    /**
     * Creates the fragment with the pre-pregnancy weight under "text" and the date to preselect;
     * onCreate reads both back, so the fragment needs these arguments.
     */
    public static MotherWeightFragment getInstance(String text, String mCurrentDate) {
        Bundle bundle = new Bundle();
        mInstance = new MotherWeightFragment();
        bundle.putString("text", text);
        bundle.putString(AppConstants.keyCurrentDate, mCurrentDate);
        mInstance.setArguments(bundle);
        return mInstance;
    }

    /**
     * 转化数据
     */
    @SuppressLint("SimpleDateFormat")
    private void NetWeightFuWeiDataConvertChartBean(List<DataBean> mData) {
        // Cleared first so that a reload replaces the days instead of adding to them.
        targetList.clear();
        PregnancyWeightBean data;
        String weightData;
        List<Date> moonDate = calculatorHorizontalData();
        // Null means the menstruation date was missing or unparseable; targetList then stays empty
        // and no cards are built.
        if (moonDate == null) {
            return;
        }
        for (int index = 0; index < moonDate.size(); index++) {
            data = new PregnancyWeightBean();
            data.position = index;
            String dataFormat = sdf.format(moonDate.get(index));
            // Day index becomes gestation weeks and days; for example index 45 gives week 6 and
            // day 3, stored as "6,3".
            int week = index / 7;
            int date = index % 7;
            data.gestation = week + "," + date;
            data.dataFormat = dataFormat;
            if (week >= 40) {
                // From index 280 (week 40) on, the method returns before adding the entry, so
                // targetList ends at day 279.
                return;
            }
            // Only the last entry (today) sets the suggested range text. It reads the range entry
            // at week - 1 (the first entry in week zero), as the items do.
            if (moonDate.size() > 1 && index == (moonDate.size() - 1)) {
                WeightRangeBean.WeightRange weightRange = weightRangeBean.data.get(Math.max(week - 1, 0));
                if (weightRange != null && !TextUtils.isEmpty(weightRange.weightRange)) {
                    // The range text is "min-max"; for example "50.5-55" gives min 50.5 and max
                    // 55, each shown with at most two decimals.
                    String[] rangeData = weightRange.weightRange.split("-");
                    Float min = Float.parseFloat(rangeData[0]);
                    Float max = Float.parseFloat(rangeData[1]);
                    NumberFormat numberFormat = NumberFormat.getNumberInstance();
                    numberFormat.setMaximumFractionDigits(2);
                    weightData = numberFormat.format(min) + "-" + numberFormat.format(max);
                    int lengthNum = weightData.length();
                    SpannableStringBuilder spannableString = new SpannableStringBuilder("本周建议体重范围:" + weightData + "kg");
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffff0000);
                    // The prefix "本周建议体重范围:" is 9 characters, so the colour span starts at 9 and
                    // covers just the numbers; "50.5-55" is 7 long and spans 9 to 16.
                    spannableString.setSpan(colorSpan, 9, lengthNum + 9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    suggestWeightTv.setText(spannableString);
                }
            }
            // Server records are matched to the day by calendar date. A matched record is removed
            // from mData, so it cannot match a later day and later scans get shorter.
            if (mData != null) {
                for (int index2 = 0; index2 < mData.size(); index2++) {
                    DataBean dataBean = mData.get(index2);
                    Date date2 = null;
                    try {
                        // A record whose date cannot be parsed leaves date2 null before the date
                        // comparison.
                        date2 = sdf.parse(dataBean.getDateFormat());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (isSameDate(moonDate.get(index), date2)) {
                        // The record's id, weight and its own date string replace the defaults
                        // built for that day.
                        data.fhrId = dataBean.getFhrId();
                        data.dataFormat = dataBean.getDateFormat();
                        data.weight = dataBean.getWeight();
                        mData.remove(index2);
                    }
                }
            }

            // Days with no matching record are added too, with an empty weight, and get the "no
            // weight" card layout.
            targetList.add(data);
        }

    }

    /**
     * Builds one chart point per range entry, holding that week's normal min and max, a "N周"
     * label, and the weight of the week record that maps to it.
     */
    private void ReanderChartView(List<MotherWeightWeekBean.WeightWeekData> normalWeightData) {
        motherArray.clear();
        MotherWeightData data;
        for (int index = 0; index < weightRangeBean.data.size(); index++) {
            data = new MotherWeightData();
            WeightRangeBean.WeightRange weightRange = weightRangeBean.data.get(index);
            if (!TextUtils.isEmpty(weightRange.weightRange)) {

                String[] range = weightRange.weightRange.split("-");

                data.normalMinValue = Float.parseFloat(range[0]);
                data.normalMaxValue = Float.parseFloat(range[1]);
            }
            if (!TextUtils.isEmpty(weightRange.gestation)) {
                // Only the week part before the comma is used for the axis label; for example
                // "12,0" gives "12周".
                String week = weightRange.gestation.split(",")[0];
                data.yunZhou = week + "周";
            }
            if (normalWeightData != null) {
                for (int index2 = 0; index2 < normalWeightData.size(); index2++) {
                    MotherWeightWeekBean.WeightWeekData wwData = normalWeightData.get(index2);

                    if (wwData != null && !TextUtils.isEmpty(wwData.gestation)) {
                        // Records are moved up one week before matching; for example a record with
                        // gestation "5,2" becomes "6" and matches a range entry whose gestation
                        // string equals "6" exactly.
                        String gestationStr = String.valueOf((Integer
                                .parseInt(wwData.gestation.split(",")[0]) + 1));

                        if (TextUtils.equals(gestationStr, weightRange.gestation)) {
                            // If several records map to the same entry, the last one in the list
                            // wins.
                            data.weight = Float.parseFloat(wwData.weight);
                        }
                    }
                }
            }
            motherArray.add(data);
        }
        // The chart's vertical scale is fixed at 35 to 100, whatever the data.
        weightChartView.setmMaxValue(100.f);
        weightChartView.setmMinValue(35.f);
        // Coordinates are computed 500 ms later on the UI thread, from whatever motherArray holds
        // at that moment.
        weightChartView.postDelayed(new Runnable() {

            @Override
            public void run() {
                weightChartView.calculateCoordinate(motherArray);
            }
        }, 500);
    }

    /**
     * Checks location services on API 21 and above, then shows a progress dialog and starts a
     * device search on a worker thread. Either search path feeds found devices to mHandler as
     * message 0.
     */
    private void ScanLeDevice() {
        int sdkVerion = Build.VERSION.SDK_INT;
        // The progress dialog is created once and reused on later scans; cancelling it stops the
        // search.
        if (proDialog == null) {
            proDialog = new ProDialog(mActivity);
        }
        if (sdkVerion >= Build.VERSION_CODES.LOLLIPOP) {
            if (!Util.isGpsEnable(mActivity)) {
                NoticeDialog dialog1 = new NoticeDialog(mActivity).setTitle("温馨提示")
                        .setMessage("此功能需要GPS定位权限,是否开启!");
                dialog1.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {

                    @Override
                    public void enter(androidx.appcompat.app.AlertDialog alertDialog) {
                        Intent it1 = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Request code 2 is the one handled as the GPS case in onActivityResult.
                        mActivity.startActivityForResult(it1, 2); // 打开系统的定位服务
                        alertDialog.dismiss();
                    }

                    @Override
                    public void cancle(androidx.appcompat.app.AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                });
                dialog1.show();
                // The scan does not start here; it can start again only from onActivityResult or a
                // new tap.
                return;
            }
        }
        proDialog.show();
        proDialog.setProsess("请轻踩设备点亮显示屏");
        proDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
                stopSearch();
            }
        });

        new Thread() {
            public void run() {
                // If Bluetooth is off, the thread does nothing and the progress dialog stays until
                // it is cancelled.
                if (mBluetoothAdapter.isEnabled()) {
                    searchingFlag = true;
                    Log.i(TAG, "run: 开始搜索蓝牙");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        System.out
                                .print("run: Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");
                        searchingFlag = true;
                        // API 21 and above use classic discovery, whose results arrive as
                        // ACTION_FOUND broadcasts to _foundReceiver; stopSearch uses the same
                        // split.
                        mBluetoothAdapter.startDiscovery();
                        return;
                    } else {
                        System.out
                                .print("run: Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP");
                        // Below API 21, an LE scan reports to mLeScanCallback instead.
                        mBluetoothAdapter.startLeScan(mLeScanCallback);
                    }
                }
            }
        }.start();

    }

    /**
     * Runs the checks before a scale search in order: no fetal recording, a token, a Bluetooth
     * adapter, Bluetooth turned on, and on API 21 and above location services on. Each failed
     * check either returns or shows a dialog, and only a full pass reaches ScanLeDevice.
     */
    private void StartConnectDev() {
        Log.d(TAG, "initWeight: Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        // isRecording is set by the recording broadcast to mGsReceiver and cleared in onResume.
        if (isRecording) {
            showToast("胎心仪正在记录，暂不能连接其他设备");
            return;
        }
        // Without a login token the tap does nothing.
        if (CommonUtil.getToken() == null) {
            return;
        }
        // 判断是否支持蓝牙功能
        if (mBluetoothAdapter == null) {
            NoticeDialog dialog1 = new NoticeDialog(mActivity).setTitle("温馨提示")
                    .setMessage("该手机没有蓝牙功能");
            dialog1.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {

                @Override
                public void enter(androidx.appcompat.app.AlertDialog alertDialog) {
                    alertDialog.dismiss();
                }

                @Override
                public void cancle(androidx.appcompat.app.AlertDialog alertDialog) {
                    alertDialog.dismiss();
                }
            });
            dialog1.show();
        } else if (!mBluetoothAdapter.isEnabled()) {
            NoticeDialog dialog1 = new NoticeDialog(mActivity).setTitle("温馨提示")
                    .setMessage("该手机未打开蓝牙，点击确定开启蓝牙!");
            dialog1.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {

                @Override
                public void enter(androidx.appcompat.app.AlertDialog alertDialog) {
                    // 打开蓝牙
                    Intent enableBTIntent = new Intent(
                            BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Request code 1 is the one handled as the Bluetooth case in onActivityResult.
                    mActivity.startActivityForResult(enableBTIntent,
                            1);
                    alertDialog.dismiss();
                }

                @Override
                public void cancle(androidx.appcompat.app.AlertDialog alertDialog) {
                    alertDialog.dismiss();
                }
            });
            dialog1.show();

        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                System.out
                        .print("run: Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");
                if (Util.isGpsEnable(mActivity)) {
                    ScanLeDevice();
                } else {
                    NoticeDialog dialog = new NoticeDialog(mActivity).setTitle("温馨提示")
                            .setMessage("此功能需要GPS定位权限,是否开启!");
                    dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {

                        @Override
                        public void enter(androidx.appcompat.app.AlertDialog alertDialog) {
                            Intent it = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            mActivity.startActivityForResult(it, 2); // 打开系统的定位服务
                            alertDialog.dismiss();
                        }

                        @Override
                        public void cancle(androidx.appcompat.app.AlertDialog alertDialog) {
                            alertDialog.dismiss();

                        }
                    });
                    dialog.show();
                }
                return;
            } else {
                ScanLeDevice();
            }

        }
    }

    /**
     * 根据上次月经计算具体横坐标详细数据
     */
    @SuppressLint("SimpleDateFormat")
    private List<Date> calculatorHorizontalData() {
        // Lists every date from the stored menstruation date to today; any exception, including a
        // null or unparseable date, gives null.
        List<Date> datas;
        String curMenstruation = bellaLia.getMothersData().curMenstruation;
        try {
            String currentDate = CommonUtil.getCurrentDate("yyyy-MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date startDate = sdf.parse(curMenstruation);
            Date endDate = sdf.parse(currentDate);
            datas = dateSplit(startDate, endDate);
            return datas;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The day count is the millisecond difference in days, rounded, and the start day is
     * included. For example, dates 3 days apart give 4 entries. If end is before start, only
     * start is returned.
     */
    private static List<Date> dateSplit(Date start, Date end) {
        Long spi = end.getTime() - start.getTime();
        // Rounding keeps a day that is an hour short or long, as across a daylight-saving change,
        // counted as one whole day.
        Long step = Math.round(spi / (double) (24 * 60 * 60 * 1000));// 相隔天数

        List<Date> dateList = new ArrayList<>();
        dateList.add(start);
        Calendar cal = Calendar.getInstance();
        cal.setTime(start);
        // Each step adds one calendar day to the previous date, so every entry keeps the start's
        // time of day.
        for (int i = 1; i <= step; i++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            dateList.add(cal.getTime());// 比上一天加一
        }
        return dateList;
    }

    @SuppressLint("SetTextI18n")
    private void fillAllDataWithRanderView() {

        motherWeightContainerLL.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int i = 0; i < targetList.size(); i++) {

            PregnancyWeightBean data = targetList.get(i);
            // With a preselected date, position becomes the last index whose date matches it; an
            // unparseable date is only logged.
            if (!TextUtils.isEmpty(currentDate)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {                                               //默认获取最新，匹配传过来的currentDate 若一致，点击那一天
                    Date currentDate1 = sdf.parse(currentDate);
                    Date formatDate = sdf.parse(data.dataFormat);
                    if (isSameDate(currentDate1, formatDate)) {
                        position = i;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // With no preselected date and position still 0, position becomes the list size,
                // which scrolls the strip to its right end.
                if (position == 0) {
                    position = targetList.size();
                }
            }

            String gestation = data.gestation;
            if (TextUtils.isEmpty(gestation)) {
                // Entries without a gestation string get no card, so card order can differ from
                // targetList indices.
                continue;
            }
            String[] weekDay = gestation.split(",");

            View wightItemView = null;
            //该数据没有体重信息
            if (TextUtils.isEmpty(data.weight)) {
                wightItemView = inflater.inflate(R.layout.item_mother_not_weight_data, null);
                TextView todayDate = (TextView) wightItemView.findViewById(R.id.todayDate);
                TextView gestationTV = (TextView) wightItemView.findViewById(R.id.gestationTV);
                TextView showTime = (TextView) wightItemView.findViewById(R.id.showTime);
                // Only the last card, which is today, shows the "record today's weight" text.
                if (i == targetList.size() - 1) {
                    showTime.setText("记录今日体重");
                }
                todayDate.setText(data.dataFormat);
                gestationTV.setText("孕" + weekDay[0] + "周" + weekDay[1] + "天");
                wightItemView.setTag(data);
                wightItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PregnancyWeightBean tag = (PregnancyWeightBean) v.getTag();
                        // Remembering the tapped date and index lets the rebuild after an upload
                        // scroll back to this card.
                        currentDate = tag.dataFormat;
                        position = tag.position;
                        popupWindow = new CustomPopupWindow.PopupWindowBuilder(mActivity)
                                .setView(R.layout.ruler_weight)
                                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setAnimationStyle(R.style.popwin_anim_style_down)
                                .setBgDarkAlpha(0.5f)
                                .setViewOnClickListener((contentView, layoutResId) -> {
                                    final TextView weightTv = (TextView) contentView.findViewById(R.id.weightTv);
                                    RulerView rulerView = (RulerView) contentView.findViewById(R.id.rulerView);
                                    // Each ruler change updates the popup label and the shared
                                    // alterWeight that confirm will send.
                                    rulerView.setRulerValueListener(value -> {
                                        weightTv.setText(value + "kg");
                                        alterWeight = value;
                                    });
                                    contentView.findViewById(R.id.cancel).setOnClickListener(cancelView -> popupWindow.dismiss());
                                    contentView.findViewById(R.id.determine).setOnClickListener(determineView -> {
                                        popupWindow.dismiss();
                                        // The weight goes as the float's string form; for example
                                        // 52.5 is sent as "52.5".
                                        addDateWeight(tag.dataFormat, String.valueOf(alterWeight));
                                    });
                                })
                                .setOutsideTouchable(true)
                                .create();
                        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });
                motherWeightContainerLL.addView(wightItemView);
                continue;
            } else {

                wightItemView = inflater.inflate(R.layout.item_mother_weight, null);
            }

            FrameLayout backgroundFL = (FrameLayout) wightItemView.findViewById(R.id.backgroundFL);
            TextView todayDate = (TextView) wightItemView.findViewById(R.id.todayDate);
            TextView gestationTV = (TextView) wightItemView.findViewById(R.id.gestationTV);
            TextView weightTv = (TextView) wightItemView.findViewById(R.id.weightTv);
            TextView arrowFlagTV = (TextView) wightItemView.findViewById(R.id.arrowFlagTV);
            TextView addWeightTv = (TextView) wightItemView.findViewById(R.id.addWeightTv);
            TextView addWeightSuoMi = (TextView) wightItemView.findViewById(R.id.addWeightSuoMi);

            todayDate.setText(data.dataFormat);
            gestationTV.setText("孕" + weekDay[0] + "周" + weekDay[1] + "天");
            wightItemView.setTag(data);
            wightItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PregnancyWeightBean tag = (PregnancyWeightBean) v.getTag();
                    currentDate = tag.dataFormat;
                    position = tag.position;
                    popupWindow = new CustomPopupWindow.PopupWindowBuilder(mActivity)
                            .setView(R.layout.ruler_weight)
                            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.popwin_anim_style_down)
                            .setBgDarkAlpha(0.5f)
                            .setViewOnClickListener((contentView, layoutResId) -> {
                                final TextView weightTv = (TextView) contentView.findViewById(R.id.weightTv);
                                RulerView rulerView = (RulerView) contentView.findViewById(R.id.rulerView);
                                rulerView.setRulerValueListener(value -> {
                                    weightTv.setText(value + "kg");
                                    alterWeight = value;
                                });
                                contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                    }
                                });
                                contentView.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                        addDateWeight(tag.dataFormat, String.valueOf(alterWeight));
                                    }
                                });
                            })
                            .setOutsideTouchable(true)
                            .create();
                    popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
            // Weeks beyond 39 are clamped to range entry 39, so the range list must hold at least
            // 40 entries. Here the index is weekNum - 1 (the first entry in week zero), as in the
            // suggestion text above.
            int weekNum = Integer.parseInt(weekDay[0]);
            String weightRange = "";
            if (weekNum >= 40) {
                // Entry 39 is used for week 40 and beyond.
                weightRange = weightRangeBean.data.get(39).weightRange;
            } else {
                weightRange = weightRangeBean.data.get(Math.max(weekNum - 1, 0)).weightRange;
            }
            // With an empty range string, the card keeps its default look and shows no weight.
            if (!TextUtils.isEmpty(weightRange)) {
                String[] rangeData = weightRange.split("-");
                weightTv.setText(data.weight);
                // The first entry, the menstruation day, is always shown as normal, with a gain of
                // 0 and flag 1.
                if (i == 0) {//第一天
                    addWeightTv.setVisibility(View.GONE);
                    data.addValue = 0;
                    data.flag = 1;
                    backgroundFL.setBackgroundResource(R.drawable.icon_round_cyan);
                    weightTv.setTextColor(ContextCompat.getColor(mActivity, R.color.tv00CCD6));
                    arrowFlagTV.setTextColor(ContextCompat.getColor(mActivity, R.color.tv00CCD6));
                    addWeightSuoMi.setText("体重增长正常");
                } else {                                //不是第一天,根据区间来判断
                    //设置已增重
                    float weightValue = Float.parseFloat(data.weight);
                    // Gain is the day's weight minus pregnancyWeight; for example 58.3 - 55 gives
                    // about 3.2999992, which formats as "3.3", so the text is "已增重3.3kg" with the
                    // span on characters 3 to 6.
                    float beforeWeightValue = Float.parseFloat(pregnancyWeight);
                    float addWeightValue = weightValue - beforeWeightValue;
                    data.addValue = addWeightValue;
                    NumberFormat numberFormat = NumberFormat.getNumberInstance();
                    numberFormat.setMaximumFractionDigits(2);
                    String addWeightStr = numberFormat.format(addWeightValue);
                    int lengthNum = addWeightStr.length();
                    SpannableStringBuilder spannableString = new SpannableStringBuilder("已增重" + addWeightStr + "kg");
                    float min = Float.parseFloat(rangeData[0]);
                    float max = Float.parseFloat(rangeData[1]);
                    // The day's absolute weight, not the gain, is compared with the range: within
                    // it gives flag 1, above it flag 2 with a red arrow, below it flag 3 with a
                    // blue arrow.
                    if (min <= weightValue && weightValue <= max) {
                        backgroundFL.setBackgroundResource(R.drawable.icon_round_cyan);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.tv00B0E8));
                        spannableString.setSpan(colorSpan, 3, lengthNum + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        weightTv.setTextColor(ContextCompat.getColor(mActivity, R.color.tv00B0E8));
                        arrowFlagTV.setTextColor(ContextCompat.getColor(mActivity, R.color.tv00B0E8));
                        addWeightSuoMi.setText("体重增长正常");
                        data.flag = 1;
                    } else if (weightValue > max) {
                        backgroundFL.setBackgroundResource(R.drawable.icon_round_red);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.vred));
                        spannableString.setSpan(colorSpan, 3, lengthNum + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        weightTv.setTextColor(ContextCompat.getColor(mActivity, R.color.vred));
                        arrowFlagTV.setTextColor(ContextCompat.getColor(mActivity, R.color.vred));
                        Drawable redArrow = ContextCompat.getDrawable(mActivity, R.drawable.icon_arrow_red);
                        // setCompoundDrawables draws a drawable at its current bounds, so the
                        // bounds are set first to its minimum size.
                        redArrow.setBounds(0, 0, redArrow.getMinimumWidth(), redArrow.getMinimumHeight());
                        arrowFlagTV.setCompoundDrawables(null, null, redArrow, null);
                        addWeightSuoMi.setText("体重增长过快");
                        data.flag = 2;
                    } else if (weightValue < min) {
                        backgroundFL.setBackgroundResource(R.drawable.icon_round_blue);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.tv00B0E8));
                        spannableString.setSpan(colorSpan, 3, lengthNum + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        weightTv.setTextColor(ContextCompat.getColor(mActivity, R.color.tv00B0E8));
                        arrowFlagTV.setTextColor(ContextCompat.getColor(mActivity, R.color.tv00B0E8));
                        Drawable blueArrow = ContextCompat.getDrawable(mActivity, R.drawable.icon_arrow_blue);
                        blueArrow.setBounds(0, 0, blueArrow.getMinimumWidth(), blueArrow.getMinimumHeight());
                        arrowFlagTV.setCompoundDrawables(null, null, blueArrow, null);
                        addWeightSuoMi.setText("体重增长偏低");
                        data.flag = 3;

                    }
                    addWeightTv.setText(spannableString);
                }
            }
            motherWeightContainerLL.addView(wightItemView);
        }
        //滚动到当前选中的位置
        horizontalSV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on first use, so each rebuild scrolls once after its
                // layout pass.
                horizontalSV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View childAt = horizontalSV.getChildAt(0);
                int width = childAt.getWidth();
                if (targetList.size() == 0) return;
                // Scroll offset is the card's share of the total width; for example position 45 of
                // 100 cards in 12000 px scrolls to 5400, and position equal to the size scrolls to
                // the full width.
                horizontalSV.scrollTo((position * width / targetList.size()), 0);
            }
        });
    }


    /**
     * 根据上次月经过滤该数据
     */
    @SuppressLint("SimpleDateFormat")
    private List<DataBean> filterLastCurMenstruationAfterData(List<DataBean> data) {
        String curMenstruation;
        if (data == null) return null;
        List<DataBean> tempData = new ArrayList<>();
        curMenstruation = bellaLia.getMothersData().curMenstruation;
        if (!TextUtils.isEmpty(curMenstruation) && !TextUtils.equals("null", curMenstruation)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date curMensDate = null;
            try {
                curMensDate = sdf.parse(curMenstruation);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < data.size(); i++) {
                DataBean bean = data.get(i);
                Date thisDayDate = null;
                try {
                    thisDayDate = sdf.parse(bean.getDateFormat());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (curMensDate != null && thisDayDate != null) {
                    if (curMensDate.getTime() <= thisDayDate.getTime()) {
                        tempData.add(bean);
                    }
                } else {
                    return data;
                }
            }
            return tempData;
        }
        return null;
    }


    /**
     * Loads the weekly weight records (type "1_1") and draws the chart only for a successful
     * response; failures are ignored.
     */
    private void findAllByType() {
        String url = ApiUrls.FIND_ALL_BY_TYPE;
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put("type", "1_1");
        getRequest(url, requestParams, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, url + response);
                MotherWeightWeekBean weekBean = MinoVioApplication.getInstance().getGson().fromJson(response, MotherWeightWeekBean.class);
                if (weekBean.isResponseOk()) {
                    ReanderChartView(weekBean.data);
                }
            }

            @Override
            public void onErrorResponse(String code, RequestError error) {

            }
        });
    }

    /**
     * Starts every reload: it fetches the weekly ranges and, only on success, loads both the daily
     * records and the weekly chart data, which both read weightRangeBean.
     */
    private void getNormalWeightRange() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());

        getRequest(ApiUrls.NORMAL_WEIGHT_RANGE, params, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);
                Gson gson = MinoVioApplication.getInstance().getGson();
                // The field is replaced even when the response is not ok, so the builders then see
                // the new bean.
                weightRangeBean = gson.fromJson(response, WeightRangeBean.class);
                if (weightRangeBean.isResponseOk()) {
                    loadStatisticsRecords();
                    findAllByType();
                }
            }

            @Override
            public void onErrorResponse(String code, RequestError error) {

            }
        });
    }

    /**
     * Compares calendar year, month and day in the default time zone and ignores the time of day;
     * both dates must be non-null.
     */
    private static boolean isSameDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);

        return isSameMonth
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2
                .get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Fetches at most 1000 records (type 1) in one page, then filters, converts and redraws the
     * day strip in that order on the response.
     */
    private void loadStatisticsRecords() {

        RequestParams params = new RequestParams();

        params.put("token", CommonUtil.getToken());
        params.putInt("pageSize", 1000);
        params.putInt("pageNo", 1);
        params.putInt("type", 1);

        Logger2.print(params);

        getRequest1(ApiUrls.STATISTICS_RECORDS, params, new SimpleResponseListener() {

            @Override
            public void onResponse(String url, String response) {
                Logger2.print(url);
                Logger2.print(response);
                List<DataBean> dataList = null;
                try {
                    //获取数据
                    dataList = MinoVioApplication
                            .getInstance()
                            .getGson()
                            .fromJson(
                                    response,
                                    new TypeToken<ArrayList<DataBean>>() {
                                    }.getType());

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (dataList != null) {
                    dataList = ViewHelper.clearNullFieldsInList(dataList);              //存在null,取出该字段
                    // The reversed list is what is matched against the days.
                    Collections.reverse(dataList);             // 反转日期

                }
                NetWeightFuWeiDataConvertChartBean(filterLastCurMenstruationAfterData(dataList));
                fillAllDataWithRanderView();
            }
        });
    }

    /**
     * Request codes 1 (Bluetooth enabled) and 2 (location settings) both restart the scan, but
     * only on RESULT_OK and while the fragment is visible.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:// 打开蓝牙回调
                if (resultCode == Activity.RESULT_OK) {
                    if (isVisible()) {
                        ScanLeDevice();
                    } else {
                        Log.d(TAG, "onActivityResult: InVisible");
                    }
                }
                break;
            case 2:// 打开GPS回调
                if (resultCode == Activity.RESULT_OK) {
                    if (isVisible()) {
                        ScanLeDevice();
                    } else {
                        Log.d(TAG, "onActivityResult: InVisible");
                    }
                }
        }
    }

    /**
     * Posts the user's profile with a new current weight, reusing the cached pre-pregnancy weight
     * and height; on success the cached info is updated and saved through CommonUtil.
     */
    private void setuserInfo(final String motherName, final String weight) {
        RequestParams params = new RequestParams();
        params.put("motherName", motherName);
        params.put("pregnancyWeight", bellaLia.getMothersData().pregnancyWeight);
        params.put("pregnancyHeight", bellaLia.getMothersData().pregnancyHeight);
        params.put("weight", weight);
        params.put("token", CommonUtil.getToken());
        postRequest1(ApiUrls.SET_USER_INFO, params, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                bellaLia.getMothersData().weight = weight;
                CommonUtil.setUserInfo(bellaLia);
                Log.v("setuserInfo", response);
            }

            @Override
            public void onErrorResponse(String code, RequestError error) {
                if (error != null) {
                    showToast(error.getMessage());
                }
            }
        });
    }

    /**
     * Undoes the registrations made in onResume; any exception, such as for a receiver that is not
     * registered, is swallowed.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            mActivity.unregisterReceiver(_foundReceiver);
            mActivity.unregisterReceiver(mGsReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Reloads user info and the data chain each time the fragment resumes, and re-registers the
     * recording and device-found receivers.
     */
    @Override
    public void onResume() {
        super.onResume();
        bellaLia = CommonUtil.getUserInfo();
        getNormalWeightRange();
        // Recording state is cleared here and set again only by a later recording broadcast.
        isRecording = false;
        IntentFilter intentFilter = new IntentFilter(
                "RecordFetalService_service_action_set_timely_data");
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        IntentFilter intentFilter2 = new IntentFilter(
                BluetoothDevice.ACTION_FOUND);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 记录广播接收器不导出，蓝牙发现广播接收器导出
            mActivity.registerReceiver(mGsReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            mActivity.registerReceiver(_foundReceiver, intentFilter2, Context.RECEIVER_EXPORTED);
        } else {
            mActivity.registerReceiver(mGsReceiver, intentFilter);
            mActivity.registerReceiver(_foundReceiver, intentFilter2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mother_weight;
    }

    /**
     * Reads the arguments set in getInstance; they must be present, since getArguments is not
     * null-checked.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        pregnancyWeight = arguments.getString("text");
        currentDate = arguments.getString(AppConstants.keyCurrentDate);
    }

    /**
     * Wires the click listeners, shows the pre-pregnancy weight, and gets the Bluetooth adapter
     * that StartConnectDev, ScanLeDevice and stopSearch use.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void refresh() {
        super.refresh();
        alterValueTv.setOnClickListener(this);
        weekReportTv.setOnClickListener(this);
        weightChartView.onClickListener(this);
        lookHistoryRecode.setOnClickListener(this);
        devReportTv.setOnClickListener(this);
        currentWeightTV.setText("孕前体重:" + pregnancyWeight + "kg");

        bManager = (BluetoothManager) mActivity.getSystemService(Context.BLUETOOTH_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // API 21 and above get the adapter from BluetoothManager; older versions use the
            // default adapter.
            mBluetoothAdapter = bManager.getAdapter();
        } else {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
    }

    /**
     * Click
     */
    @Override
    public void onClick(View v) {
        // Routes taps to the record, history, weekly report, scale and chart screens.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.alterValueTv:
                launchActivity(mActivity, WeightRecodeActivity.class);
                break;
            case R.id.lookHistoryRecode: { // 查看历史记录
                Bundle bundle = new Bundle();
                // The history screen receives the current per-day list as a parcelable list.
                bundle.putParcelableArrayList(AppConstants.keyWeightList, targetList);
                launchActivity(mActivity, MotherWeightHistoryRecodeActivity.class, bundle);
            }
            break;
            case R.id.weekReportTv: // 生成营养周报
                // Uses a fresh copy of the stored user info rather than bellaLia.
                getNutritionReportList(CommonUtil.getUserInfo());
                break;
            case R.id.devReportTv://初始化设备
                StartConnectDev();
                break;
            case R.id.weightChartView:
                launchActivity(mActivity, PregnancyMotherWeightBightActivity.class);
                break;
        }
    }

    /**
     * 上传日期数据
     */
    public void addDateWeight(final String dateFromat, final String lastWeight) {
        // Gestation is the user's current gestation day count, moved back by the days between the
        // recorded date and today. For example, 45 days gives "6,3".
        int gestationDay = CommonUtil.getUserGestationDayNum();
        try {
            Date today = sdf.parse(CommonUtil.getCurrentDate("yyyy-MM-dd"));
            // The day difference is rounded as in dateSplit; if either date fails to parse,
            // gestation stays at today's value.
            gestationDay -= Math.round((today.getTime() - sdf.parse(dateFromat).getTime()) / (24 * 60 * 60 * 1000.0));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Week and day come from integer division; for example 45 gives "6,3".
        String gestation = gestationDay / 7 + "," + gestationDay % 7;
        String url = ApiUrls.ADD_DATE_WEIGHT;
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put("dateFormat", dateFromat);
        requestParams.put("weight", lastWeight);
        requestParams.put("gestation", gestation);
        getRequest(url, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date curDate = sdf.parse(CommonUtil.getCurrentDate("yyyy-MM-dd"));
                    //更新用户信息
                    if (isSameDate(curDate, sdf.parse(dateFromat))) {
                        setuserInfo(bellaLia.getMothersData().getMotherName(), lastWeight);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The whole chain reloads after any successful upload, so the new weight appears
                // and the saved date and index scroll back to the same card.
                getNormalWeightRange();
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null) {
                    showToast(error.getMessage());
                }
            }
        });
    }

    /**
     * 生成营养周报
     */
    public void getNutritionReportList(final MothersResultInfo data) {
        if (data == null) {
            return;
        }
        if (data != null && data.getMothersData() != null && !TextUtils.isEmpty(data.getMothersData().getGestation())) {
            String gestation = data.getMothersData().getGestation();
            final String[] split = gestation.split("\\+");
            int weekNumber = Integer.parseInt(split[0]);
            final int day = split.length > 1 ? Integer.parseInt(split[1]) : 0;
            if (day > 0) {
                weekNumber += 1;
            }
            final int finalWeekNumber = weekNumber;
            RequestParams requestParams = new RequestParams();

            requestParams.putInt("pageNo", 1);
            requestParams.putInt("pageSize", 15);
            requestParams.put("token", CommonUtil.getToken());
            requestParams.put("sectionId", data.getMothersData().sectionId);
            requestParams.putInt("gestation", finalWeekNumber);
            String url = ApiUrls.NUTRITION_REPORT_LIST;
            getRequest(url, requestParams, new HttpUtil.ResultCallback() {

                @Override
                public void onResponse(String url, String response) {
                    Log.v("link", response);
                    NutritionReportListInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, NutritionReportListInfo.class);
                    // A reply that is not ok does nothing.
                    if (info.isResponseOk()) {
                        List<NutritionReportListInfo.NutritionReportData> data1 = info.data;
                        if (data1 == null || data1.isEmpty()) {
                            launchActivity(mActivity, PregnancyNutritionActivity.class);
                        } else {
                            getIsIncludeCurrentWeekReport(data1, data);
                        }
                    }
                }

                @Override
                public void onErrorResponse(String code, RequestError error) {
                    launchActivity(mActivity, PregnancyNutritionActivity.class);
                }
            });
        }
    }

    /**
     * Compares each report's gestation with the current week and asks for confirmation before
     * regenerating when one matches; without a usable gestation in data2, week 1 is used.
     */
    public void getIsIncludeCurrentWeekReport(List<NutritionReportListInfo.NutritionReportData> data, MothersResultInfo data2) {
        for (int i = 0; i < data.size(); i++) {
            NutritionReportListInfo.NutritionReportData nutritionReportData = data.get(i);
            int weekNumber = 1;
            if (data2 != null && data2.getMothersData() != null && !TextUtils.isEmpty(data2.getMothersData().getGestation())) {
                String gestation = data2.getMothersData().getGestation();
                String[] split = gestation.split("\\+");
                // As in the request above, any extra day rounds up to the next week.
                weekNumber = Integer.parseInt(split[0]);
                if (split.length > 1 && Integer.parseInt(split[1]) > 0) {
                    weekNumber += 1;
                }
            }

            if (TextUtils.equals(nutritionReportData.gestation, String.valueOf(weekNumber))) {
                // 已经生成了本周报，是否需要重新生成？
                TipDialog tipDialog = new TipDialog(mActivity);
                tipDialog.show();
                tipDialog.setMessage("本孕周已生成营养周报，是否需要重新生成？");
                tipDialog.hideTitle();
                tipDialog.setLeftButton("取消", which -> tipDialog.dismiss());
                tipDialog.setRightButton("确定", which -> {
                    tipDialog.dismiss();
                    launchActivity(mActivity, PregnancyNutritionActivity.class);
                });
                // The first matching report stops the loop after offering regeneration. The
                // activity opens directly when the last report is reached without a match; an
                // empty list opens it in the caller.
                return;
            } else if (i == (data.size() - 1)) {
                launchActivity(mActivity, PregnancyNutritionActivity.class);
            }
        }
    }

    /**
     * Progress dialog shown during a scan, created on first use in ScanLeDevice.
     */
    private ProDialog proDialog;
    /**
     * Device list shown once a matching scale is found; it is reused while it stays showing.
     */
    private ListDialog noticeDialog;
    private boolean searchingFlag = false;
    /**
     * Set by mGsReceiver when the recording broadcast arrives; while true, StartConnectDev refuses
     * to connect.
     */
    private boolean isRecording = false;

    private BluetoothManager bManager;
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Pre-API 21 LE scan results are passed as message 0 to mHandler, so the dialog work runs on
     * the handler's thread.
     */
    @SuppressLint("NewApi")
    private BluetoothAdapter.LeScanCallback mLeScanCallback = // 扫描监听器
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice found, int arg1,

                                     byte[] arg2) {
                    Log.d(TAG, "onLeScan: " + arg2.toString());
                    Message msg_ui = Message.obtain();
                    msg_ui.what = 0;
                    msg_ui.obj = found;
                    mHandler.sendMessage(msg_ui);
                }
            };
    /**
     * Built with the looper of the thread that constructs the fragment; message 0 carries a found
     * device from either scan path.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            BluetoothDevice found = null;
            switch (msg.what) {
                case 0:
                    found = (BluetoothDevice) msg.obj;
                    // Only devices whose name contains the fixed substring are used; they stop the
                    // search and close the progress dialog.
                    if (!TextUtils.isEmpty(found.getName()) && found.getName().contains("Chipsea")) {
                        stopSearch();
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        // A new list dialog is built only when none is showing; each match is then
                        // passed to the current dialog.
                        if (noticeDialog == null || !noticeDialog.isShowing()) {
                            noticeDialog = new ListDialog(mActivity);
                            noticeDialog.setOnClickAlertListener(new ListDialog.OnClicklistAlertListener() {

                                @Override
                                public void listAlertListItemClick(
                                        BluetoothDevice item) {
                                    stopSearch();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        Bundle bundle = new Bundle();
                                        if (targetList != null && targetList.size() > 1) {
                                            // The entry before today's is passed as the last
                                            // weight, when the list has more than one day; it is
                                            // empty if that day has no record.
                                            bundle.putString("lastWeight", targetList.get(targetList.size() - 2).weight);
                                        }
                                        bundle.putString("macaddr", item.getAddress());
                                        // API 23 and above open one connect screen and older
                                        // versions another, both with the device's address.
                                        launchActivity(mActivity, BleConnectActivity.class, bundle);
                                    } else {
                                        Bundle bundle = new Bundle();
                                        if (targetList != null && targetList.size() > 1) {
                                            bundle.putString("lastWeight", targetList.get(targetList.size() - 2).weight);
                                        }
                                        bundle.putString("macaddr", item.getAddress());
                                        launchActivity(mActivity, WeightDevActivity.class, bundle);
                                    }
                                    noticeDialog.dismiss();
                                }

                            });
                            noticeDialog
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {

                                        @Override
                                        public void onDismiss(
                                                DialogInterface dialog) {
                                            // Closing the list by any means also stops the search.
                                            stopSearch();
                                            noticeDialog.dismiss();
                                        }
                                    });
                            noticeDialog.show();
                        }
                        noticeDialog.setData(found);
                    }
                    break;
            }
        }

        ;
    };
    private BroadcastReceiver mGsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            if (TextUtils.equals(arg1.getAction(),
                    "RecordFetalService_service_action_set_timely_data")) {
                isRecording = true;
            }
        }
    };
    /**
     * Stops whichever search ScanLeDevice started for this API level; mBluetoothAdapter must be
     * non-null.
     */
    private void stopSearch() {
        searchingFlag = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
        } else {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Passes each discovered device from ACTION_FOUND broadcasts to mHandler as message 0, the
     * same path the LE callback uses.
     */
    private BroadcastReceiver _foundReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = null;
            if (TextUtils.equals(action, BluetoothDevice.ACTION_FOUND)) {
                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.i(TAG, "搜索到的蓝牙：" + device.getName()
                        + device.getAddress());
                Message msg_ui = Message.obtain();
                msg_ui.what = 0;
                msg_ui.obj = device;
                mHandler.sendMessage(msg_ui);
            }
        }
    };


    /**
     * 设置孕前体重
     */
    public void setPregnancyWeight(String pregnancyWeight) {
        currentWeightTV.setText("孕前体重:" + pregnancyWeight + "kg");
        this.pregnancyWeight = pregnancyWeight;

    }
}
