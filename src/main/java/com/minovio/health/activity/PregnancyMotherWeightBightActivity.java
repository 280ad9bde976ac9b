/*
 * Draws the mother's daily weight against a normal range for each pregnancy week. onCreate loads
 * the user info, then starts a chain of two requests: first the per-week normal weight ranges,
 * then, only if that response is OK, the weight records. Records dated before the last
 * menstruation date are dropped. The remaining records are matched by date onto one entry per day,
 * from that menstruation date to today, capped at 40 weeks. Each day then becomes a
 * MotherWeightData carrying its week's range, and the list goes to WeekOrDayWeightChartView. The
 * radio pair switches the chart between week and day mode.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.velraria.bean.DataBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.MotherWeightData;
import com.minovio.health.bean.PregnancyWeightBean;
import com.minovio.health.bean.WeightRangeBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.WeekOrDayWeightChartView;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PregnancyMotherWeightBightActivity extends BaseActivity {

    @ViewBindHelper.ViewID(R.id.back)
    ImageButton mBack;
    @ViewBindHelper.ViewID(R.id.chartView)
    WeekOrDayWeightChartView chartView;
    @ViewBindHelper.ViewID(R.id.buttonOne)
    RadioButton buttonOne;
    @ViewBindHelper.ViewID(R.id.buttonTwo)
    RadioButton buttonTwo;
    @ViewBindHelper.ViewID(R.id.doubleButton)
    RadioGroup doubleButton;
    ArrayList<MotherWeightData> motherArray = new ArrayList<>();
    /**
     * Shared "yyyy-MM-dd" format, used both to label days and to parse record dates.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * One entry per day since the last menstruation; it is cleared at the start of every
     * conversion.
     */
    private ArrayList<PregnancyWeightBean> targetList = new ArrayList<PregnancyWeightBean>();
    /**
     * Current user's info; its curMenstruation date anchors both the day axis and the record
     * filter.
     */
    MothersResultInfo bellaLia;
    /**
     * Filled by the weight-range response. Its data list is indexed by week number, and this chain
     * only reaches the conversion after that response is OK.
     */
    WeightRangeBean weightRangeBean;

    @SuppressLint("SimpleDateFormat")
    private void NetWeightFuWeiDataConvertChartBean(List<DataBean> netBean) {
        targetList.clear();
        List<Date> dateList = calculatorHorizontalData();
        if (dateList == null) {
            return;
        }
        for (int i = 0; i < dateList.size(); i++) {
            PregnancyWeightBean object = new PregnancyWeightBean();
            object.position = i;
            // Stored as "week,day". For example, day index 17 gives "2,3" (17 / 7 = 2, 17 % 7 =
            // 3).
            object.gestation = i / 7 + "," + i % 7;
            String dateStr = sdf.format(dateList.get(i));
            object.dataFormat = dateStr;
            int gestation = i / 7;
            // At index 280 the week count reaches 40 and the loop stops, so at most 280 days
            // (weeks 0–39) are kept.
            if(gestation >=40){
                break; //当月经周期大于40*7天的时候
            }
            // With a null record list, each day keeps only its own date and has no weight.
            if (netBean != null){
                for (int j = 0; j < netBean.size(); j++) {
                    DataBean tempNetItem = netBean.get(j);
                    Date xAxisDate = null;
                    try {
                        xAxisDate = sdf.parse(tempNetItem.getDateFormat());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A record dated on this calendar day copies its date string, weight and fhrId
                    // onto the day's entry.
                    boolean isSameDate = isSameDate(dateList.get(i), xAxisDate);
                    if (isSameDate) {
                        object.dataFormat = tempNetItem.getDateFormat();
                        object.weight = tempNetItem.getWeight();
                        object.fhrId = tempNetItem.getFhrId();
                        // The matched record is taken out of netBean.
                        netBean.remove(j);
                    }
                }
            }
            targetList.add(object);
        }
        if (targetList != null) {
            for (int i = 0; i < targetList.size(); i++) {
                PregnancyWeightBean tempObject = targetList.get(i);
                MotherWeightData motherWeightData = new MotherWeightData();
                // Week index of the day. For example, day 20 gives week 2 and reads
                // weightRangeBean.data.get(2), so the range list needs an entry for every week
                // shown.
                int pos = i / 7;
                if(pos >=40){
                    return; //当月经周期大于40*7天的时候
                }
                WeightRangeBean.WeightRange range = weightRangeBean.data.get(pos);
                // The range is stored as "min-max". For example, "45.5-52" gives a normal minimum
                // of 45.5 and a maximum of 52.
                String tempRange[] = range.weightRange.split("-");
                motherWeightData.normalMinValue = Float.parseFloat(tempRange[0]);
                motherWeightData.normalMaxValue = Float.parseFloat(tempRange[1]);
                // Week label taken from the range's own gestation text, e.g. "12,0" becomes "12周".
                String liningValue = range.gestation.split(",")[0] + "周";
                motherWeightData.yunZhou = liningValue;
                // Day-of-month part of the "yyyy-MM-dd" string, e.g. "05" from "2019-03-05".
                motherWeightData.day = tempObject.dataFormat.split("-")[2];
                // Days without a recorded weight leave the weight field unset.
                if (!TextUtils.isEmpty(tempObject.weight)) {
                    motherWeightData.weight = Float.parseFloat(tempObject.weight);
                }
                motherArray.add(motherWeightData);
            }
        }
        // The weight axis spans 35 to 100, with the maximum set before the minimum.
        chartView.setmMaxValue(100);
        chartView.setmMinValue(35);
        chartView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms later on the chart's message queue, with the whole accumulated
                // motherArray.
                chartView.calculateCoordinate(motherArray);
            }
        }, 500);

    }

    @SuppressLint("SimpleDateFormat")
    private List<Date> calculatorHorizontalData() {
        String currentMenstruation = bellaLia.getMothersData().curMenstruation;
        try {
            Date currentMenstruationDate = DateFormatTool.parseStr(currentMenstruation, "yyyy-MM-dd");
            Date currentDate = DateFormatTool.parseStr(CommonUtil.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd");
            List<Date> dateSplit = dateSplit(currentMenstruationDate, currentDate);
            return dateSplit;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns an inclusive list of consecutive dates, each one calendar day apart, so a start
     * and end six days apart give seven dates. An end before the start gives only the start.
     */
    private static List<Date> dateSplit(Date start, Date end) {
        Long spi = end.getTime() - start.getTime();
        // Rounding to whole days absorbs an hour lost or gained across a daylight-saving change.
        // For example, a 23-hour gap gives 23/24 ≈ 0.96, which rounds to 1 day.
        Long step = Math.round(spi / (double) (24 * 60 * 60 * 1000));
        List<Date> dateList = new ArrayList<Date>();
        dateList.add(start);
        Calendar cal = Calendar.getInstance();
        cal.setTime(start);
        for (int i = 1; i <= step; i++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            dateList.add(cal.getTime());
        }
        return dateList;
    }

    @SuppressLint("SimpleDateFormat")
    private List<DataBean> filterLastCurMenstruationAfterData(List<DataBean> netData) {
        if (netData == null) {
            return null;
        }
        List<DataBean> resList = new ArrayList<DataBean>();
        Date date = DateFormatTool.parseStr(bellaLia.getMothersData().curMenstruation, "yyyy-MM-dd");
        Date cDate;
        for (int i = 0; i < netData.size(); i++) {
            DataBean dbObject = netData.get(i);
            try {
                cDate = sdf.parse(dbObject.getDateFormat());
            } catch (ParseException e) {
                cDate = null;
                e.printStackTrace();
            }
            if (date == null || cDate == null) return netData;
            if (date.getTime() <= cDate.getTime()) {
                resList.add(dbObject);
            }
        }
        return resList;
    }

    /**
     * The ranges are fetched first because the conversion reads one range per week. Only an OK
     * response moves on to the records, and a failure stops the chain without drawing.
     */
    private void getNormalWeightRange() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.WEIGHT_RANGE, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String BaseUrl, String result) {
                Gson gson = MinoVioApplication.getInstance().getGson();
                weightRangeBean = gson.fromJson(result, WeightRangeBean.class);
                if (weightRangeBean.isResponseOk()) {
                    method_StatisticsRecords();
                }
            }

            @Override
            public void onErrorResponse(String BaseUrl, RequestError error) {
            }

        });
    }

    /**
     * Compares year, month and day-of-month in the default time zone and ignores the time of day.
     */
    private static boolean isSameDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
        return isSameDate;
    }
    /**
     * Requests the first page of up to 1000 records of type 1.
     */
    private void method_StatisticsRecords() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putValue("pageSize", 1000);
        params.putValue("pageNo", 1);
        params.putValue("type", 1);
        Logger2.log(params);
        getRequest1(ApiUrls.STATISTICS_RECORDS, params, new SimpleResponseListener() {
            @Override
            public void onResponse(String arg0, String result) {
                Logger2.log(arg0);
                Logger2.log(result);
                List<DataBean> list = null;
                Gson gson = MinoVioApplication.getInstance().getGson();
                try {
                    list = gson.fromJson(result, new TypeToken<ArrayList<DataBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (list != null) {
                    list = ViewHelper.clearNullFieldsInList(list);
                    // The cleaned list is reversed from the order the server sent it in.
                    Collections.reverse(list);
                }
                // If parsing failed, list is null. The filter then passes null on, and the chart
                // shows days with ranges but no weights.
                NetWeightFuWeiDataConvertChartBean(filterLastCurMenstruationAfterData(list));
            }

        });
    }
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_pregnancy_mother_weight_bight);
        setStatusBar(Color.WHITE);
        setCommonBackListener(mBack);
        // Loaded before the request chain starts, since calculatorHorizontalData and the filter
        // read curMenstruation from it.
        bellaLia = CommonUtil.getUserInfo();
        // buttonOne turns on week mode and buttonTwo day mode. The checked button gets theme-red
        // text and the other white.
        doubleButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.buttonOne:
                        buttonOne.setChecked(true);
                        buttonTwo.setChecked(false);
                        buttonOne.setTextColor(ContextCompat.getColor(PregnancyMotherWeightBightActivity.this, R.color.theme_red));
                        buttonTwo.setTextColor(ContextCompat.getColor(PregnancyMotherWeightBightActivity.this, R.color.white));
                        chartView.setWeekModule(true);
                        break;
                    case R.id.buttonTwo:
                        buttonOne.setChecked(false);
                        buttonTwo.setChecked(true);
                        buttonOne.setTextColor(ContextCompat.getColor(PregnancyMotherWeightBightActivity.this, R.color.white));
                        buttonTwo.setTextColor(ContextCompat.getColor(PregnancyMotherWeightBightActivity.this, R.color.theme_red));
                        chartView.setWeekModule(false);
                        break;
                    default:

                        break;
                }
            }
        });
        // Starts the range request; the records request and the chart drawing follow from its
        // response.
        getNormalWeightRange();
    }
}
