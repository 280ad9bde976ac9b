/*
 * Draws three line graphs of pregnancy statistics: fetal movement scores, weight and girth.
 * initWeight binds the views, sets the y-axis labels for the weight and girth graphs and fires two
 * GET requests; each callback parses a JSON array of DataBean with Gson, turns it into GraphItem
 * points, adding filler points for skipped days, and redraws the matching view. The raw JSON of
 * the last non-empty responses is kept in response1 and response2, and tapping a caption forwards
 * it with a type code to StatisticsDetailsActivity. The two requests are independent, so their
 * callbacks may arrive in either order.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.View;

import com.velraria.bean.DataBean;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.view.graph.StatisticsGraphView;
import com.minovio.health.widget.basetools.view.graph.GraphItem;

import network.ApiUrls;
import network.SimpleResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logging.Logger2;

import app.request.RequestParams;

/**
 * 功能：孕期的统计（线图表）
 */
public class StatisticsGraphActivity extends FinalActivity {
    BaseTitle baseTitle;
    StatisticsGraphView graphView1;
    StatisticsGraphView graphView2;
    StatisticsGraphView graphView3;
    /**
     * pageSize is Integer.MAX_VALUE so the single request with pageNo 1 asks for every record in
     * one page.
     */
    private int pageNo = 1, pageSize = Integer.MAX_VALUE, totalsPages = 2;
    /**
     * Each list is handed to its graph view by setDatas and refilled by the request callbacks.
     */
    private List<GraphItem> datas1 = new ArrayList<>(), datas2 = new ArrayList<>(), datas3 = new ArrayList<>();
    /**
     * Reused for every tap; onClick clears it first so no key from an earlier tap survives.
     */
    private Bundle bundle = new Bundle();
    private String tagFormat = "yyyy-MM-dd";//解析获取数据的日期格式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
    }

    private void findViews() {
        baseTitle = findViewById(R.id.baseTitle);
        graphView1 = findViewById(R.id.graphView1);
        graphView2 = findViewById(R.id.graphView2);
        graphView3 = findViewById(R.id.graphView3);
        // The activity is the listener for all three captions; taps land in onClick.
        findViewById(R.id.statisticsTv1).setOnClickListener(this);
        findViewById(R.id.statisticsTv2).setOnClickListener(this);
        findViewById(R.id.statisticsTv3).setOnClickListener(this);
    }

    /**
     * Raw JSON of the last non-empty fetal movement and statistics responses; both stay null until
     * such a response arrives, and the weight and girth captions share response2.
     */
    private String response1, response2;

    /**
     * Walks records in the order given and compares each one's date with the next
     * record's. For the last record, i + 1 is clamped to i, so it compares with itself (gap 0).
     */
    private List<GraphItem> getData1(ArrayList<DataBean> quickeningList) {
        ArrayList<GraphItem> list = new ArrayList<>();
        int temp = 0;
        for (int i = 0; i < quickeningList.size(); i++) {
            DataBean bean = quickeningList.get(i);
            GraphItem item = new GraphItem();
            // Scores must be integer text; a decimal or empty score makes parseInt throw
            // NumberFormatException.
            item.value = Integer.parseInt(bean.getAnalysisScore());
            // The day is the last two characters of a yyyy-MM-dd date, e.g. a date ending in "07"
            // gives 7.
            int day = Integer.parseInt(bean.getDateFormat().substring(bean.getDateFormat().length() - 2));
            int day2 = Integer.parseInt(quickeningList.get(i + 1 < quickeningList.size() ? i + 1 : i).getDateFormat().substring(quickeningList.get(i + 1 < quickeningList.size() ? i + 1 : i).getDateFormat().length() - 2));
            // The full dates are compared, so a month boundary counts as its real gap.
            temp = Math.abs(DateFormatTool.intervalDay3(bean.getDateFormat(), quickeningList.get(i + 1 < quickeningList.size() ? i + 1 : i).getDateFormat(), tagFormat));
            // The test reduces to temp <= 1: a record on the same day as its neighbour, or the day
            // next to it, becomes one point labelled with its day, with centerTitle set to the
            // date minus its "-dd" part, that is the year and month.
            if (temp == 0 || !(temp > 1)) {
                item.label = "" + day;
                item.orientation = 1;
                item.centerTitle = bean.getDateFormat().substring(0, bean.getDateFormat().length() - 3);
                list.add(item);
                continue;
            }
            // 补齐与下一条记录之间缺少的日期
            for (int j = 0; j < temp; j++) {
                GraphItem gapItem = new GraphItem();
                gapItem.value = item.value;
                // For a gap of temp days this emits temp points, j = 0 to temp - 1, each passing j
                // as the last offset to DateFormatTool.addTime on the record's own date and
                // reusing the record's value; e.g. a gap of 3 gives points for the record's day
                // and the two after it. The record itself is represented by the j = 0 point rather
                // than by item.
                String tempD = DateFormatTool.addTime(bean.getDateFormat(), tagFormat, 0, 0, j);
                gapItem.label = tempD.substring(tempD.length() - 2);
                // Orientation alternates with the parity of the record's index: odd gives 1, even
                // gives 2.
                if (i % 2 != 0) {
                    gapItem.orientation = 1;
                } else {
                    gapItem.orientation = 2;
                }
                // Only the j = 0 point is marked exists false and titled with the record's own
                // year-month; later points take their year-month from the shifted date, so a run
                // that crosses a month boundary switches title.
                if (j > 0) {
                    gapItem.exists = true;
                    gapItem.centerTitle = tempD.substring(0, tempD.length() - 3);
                } else {
                    gapItem.exists = false;
                    gapItem.centerTitle = bean.getDateFormat().substring(0, bean.getDateFormat().length() - 3);
                }
                list.add(gapItem);
            }
        }
        Logger2.c(list);
        return list;
    }

    /**
     * Builds weight points in reverse input order. For each record it takes the signed day
     * interval to the record after it, the last record comparing with itself for 0; when that
     * exceeds 1 it first adds interval - 1 filler points offset j = 1, 2, … from that next
     * record's date, e.g. an interval of 3 adds two fillers and then the record. A zero or
     * negative interval adds no fillers. Points alternate orientation by index parity, and weight
     * text must be an integer or parseInt throws.
     */
    private List<GraphItem> getData2(List<DataBean> datas) {
        ArrayList<GraphItem> list = new ArrayList<>();
        int day = 0, tempRoration;
        for (int i = datas.size() - 1; i >= 0; i--) {
            DataBean bean = datas.get(i);
            GraphItem item = new GraphItem();
            item.value = Integer.parseInt(bean.getWeight());
            day = Integer.parseInt(bean.getDateFormat().substring(bean.getDateFormat().length() - 2));
            DataBean bean1 = datas.get(i + 1 < datas.size() ? i + 1 : i);
            String tempDate = bean1.getDateFormat();
            tempRoration = DateFormatTool.intervalDay3(bean.getDateFormat(), tempDate, tagFormat);
            if (tempRoration > 1) {
                for (int j = 1; j < tempRoration; j++) {
                    GraphItem gapItem = new GraphItem();
                    gapItem.value = item.value;
                    String tempD = DateFormatTool.addTime(tempDate, tagFormat, 0, 0, j);
                    gapItem.label = tempD.substring(tempD.length() - 2);
                    if (i % 2 != 0) {
                        gapItem.orientation = 1;
                    } else {
                        gapItem.orientation = 2;
                    }
                    gapItem.exists = true;
                    gapItem.centerTitle = tempD.substring(0, tempD.length() - 3);
                    list.add(gapItem);
                }
            }
            item.label = "" + day;
            if (i % 2 != 0) {
                item.orientation = 1;
            } else {
                item.orientation = 2;
            }
            item.centerTitle = bean.getDateFormat().substring(0, bean.getDateFormat().length() - 3);
            list.add(item);
        }
        Logger2.c(list);
        return list;
    }

    /**
     * Same walk as getData2 but for girth values, except that every point, filler or record, uses
     * orientation 1.
     */
    private List<GraphItem> getData3(List<DataBean> datas) {
        ArrayList<GraphItem> list = new ArrayList<>();
        int day = 0, tempRoration;
        for (int i = datas.size() - 1; i >= 0; i--) {
            DataBean bean = datas.get(i);
            GraphItem item = new GraphItem();
            item.value = Integer.parseInt(bean.getGirth());
            day = Integer.parseInt(bean.getDateFormat().substring(bean.getDateFormat().length() - 2));
            DataBean bean1 = datas.get(i + 1 < datas.size() ? i + 1 : i);
            String tempDate = bean1.getDateFormat();
            tempRoration = DateFormatTool.intervalDay3(bean.getDateFormat(), tempDate, tagFormat);
            if (tempRoration > 1) {
                for (int j = 1; j < tempRoration; j++) {
                    GraphItem gapItem = new GraphItem();
                    gapItem.value = item.value;
                    String tempD = DateFormatTool.addTime(tempDate, tagFormat, 0, 0, j);
                    gapItem.label = tempD.substring(tempD.length() - 2);
                    gapItem.orientation = 1;
                    gapItem.exists = true;
                    gapItem.centerTitle = tempD.substring(0, tempD.length() - 3);
                    list.add(gapItem);
                }
            }
            item.label = "" + day;
            item.orientation = 1;
            item.centerTitle = bean.getDateFormat().substring(0, bean.getDateFormat().length() - 3);
            list.add(item);
        }
        Logger2.c(list);
        return list;
    }

    /**
     * 胎动历史查询
     */
    private void method_FindQuickeningList() {
        // Only the token is sent; the response is expected to be a bare JSON array of records.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        Logger2.c(requestParams);
        getRequest1(ApiUrls.X4, requestParams, new SimpleResponseListener() {
            @Override
            public void onResponse(String requestUrl, String result) {
                Logger2.c(requestUrl);
                Logger2.c(result);
                ArrayList<DataBean> trackResult1 = null;
                try {
                    trackResult1 = getGson().fromJson(result, new TypeToken<ArrayList<DataBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A parse failure or an empty array returns without touching response1 or the
                // graph, so the previous data stays on screen.
                if (trackResult1 != null && trackResult1.size() > 0) {
                    response1 = result;
                    datas1.clear();
                    // datas1 is cleared and refilled rather than replaced, so graphView1 keeps the
                    // same list instance.
                    datas1.addAll(getData1(trackResult1));
                    graphView1.setDatas(datas1);
                    graphView1.setDefualtLast(true);
                    graphView1.invalidate();
                }
            }
        });
    }

    /**
     * 统计查询
     */
    private void method_StatisticsRecords(final int type) {
        // Sends the token, the paging values and the type code to ApiUrls.W4.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put("pageSize", pageSize);
        requestParams.put("pageNo", pageNo);
        requestParams.put("type", type);
        Logger2.c(requestParams);
        getRequest1(ApiUrls.W4, requestParams, new SimpleResponseListener() {
            @Override
            public void onResponse(String requestUrl, String result) {
                Logger2.c(requestUrl);
                Logger2.c(result);
                List<DataBean> trackResult = null;
                try {
                    trackResult = getGson().fromJson(result, new TypeToken<ArrayList<DataBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (trackResult != null && trackResult.size() > 0) {
                    // response2 is cached before the type check, so it is set for any type with a
                    // non-empty result.
                    response2 = result;
                    trackResult = ViewHelper.clearNullFieldsInList(trackResult);
                    datas2.clear();
                    // Only type 1 draws anything: the same records feed both the weight graph and
                    // the girth graph.
                    if (type == 1) {
                        datas2.addAll(getData2(trackResult));
                        graphView2.setDatas(datas2);
                        graphView2.setDefualtLast(true);
                        graphView2.invalidate();

                        datas3.addAll(getData3(trackResult));
                        graphView3.setDatas(datas3);
                        graphView3.setDefualtLast(true);
                        graphView3.invalidate();
                    }
                }
            }
        });
    }

    @Override
    public void initWeight() {
        findViews();
        // The weight and girth graphs get the same five y-axis labels, 120 down to 40, and the
        // same addNum of -40 before any data arrives.
        graphView2.setGraphStr_Y(Arrays.asList("120", "100", "80", "60", "40"));
        graphView2.setAddNum(-40);
        graphView2.invalidate();

        graphView3.setGraphStr_Y(Arrays.asList("120", "100", "80", "60", "40"));
        graphView3.setAddNum(-40);
        graphView3.invalidate();
        //最近12小时胎动统计
        method_FindQuickeningList();
        //体重统计
        method_StatisticsRecords(1);
    }

    /**
     * statisticsTv1, and any other id, keeps type 0 with the fetal movement JSON; statisticsTv2
     * and statisticsTv3 both forward the statistics JSON and differ only in type, 1 for weight and
     * 2 for girth. Keys are prefixed with this class's simple name.
     */
    @Override
    public void onClick(View v) {
        bundle.clear();
        int type = 0;
        switch (v.getId()) {
            case R.id.statisticsTv1:
                bundle.putString(getClass().getSimpleName() + "_datas", response1);
                break;
            case R.id.statisticsTv2:
                type = 1;
                bundle.putString(getClass().getSimpleName() + "_datas", response2);
                break;
            case R.id.statisticsTv3:
                type = 2;
                bundle.putString(getClass().getSimpleName() + "_datas", response2);
                break;
        }
        bundle.putInt(getClass().getSimpleName() + "_type", type);
        launchActivity(StatisticsDetailsActivity.class, bundle);
    }

    /**
     * Releases each graph's drawing cache and drops its reference before the base class teardown.
     */
    @Override
    protected void onDestroy() {
        graphView1.destroyDrawingCache();
        graphView1 = null;

        graphView2.destroyDrawingCache();
        graphView2 = null;

        graphView3.destroyDrawingCache();
        graphView3 = null;
        super.onDestroy();
    }
}
