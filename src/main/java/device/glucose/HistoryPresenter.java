/*
 * Loads a paged history list, a blood glucose summary and device status, and passes the results to
 * a HistoryView. refresh() is the entry point: a first call resets to page 1 and fires all three
 * requests, while later calls advance pageNo and fetch only the next list page. On page 1 the list
 * callback pads the server entries with zero-valued placeholder dates so the view gets a short run
 * of days. resultList and tempList are rebuilt only for page 1. Callbacks read pageNo when the
 * response arrives, not when the request was sent.
 */
package device.glucose;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.DataBean;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.NoteListBean;
import com.google.gson.Gson;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.bean.BloodGlucoseBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.DateFormatTool;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryPresenter implements HistoryPresenterContract {
    private HistoryView view;
    /**
     * Current list page, counted from 1 and shared with the loadNotes callbacks.
     */
    private int pageNo = 1;
    private FragmentActivity fragment;
    /**
     * resultList collects the page-1 entries plus padding, while tempList holds only the processed
     * server entries and is used to measure the gaps between them.
     */
    private List<DataBean> resultList = new ArrayList<>();
    private List<DataBean> tempList = new ArrayList<>();

    public HistoryPresenter(FragmentActivity fragment, HistoryView view) {
        this.view = view;
        this.fragment = fragment;
        view.setPresenter(this);
    }

    private void loadNotes(final String type) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // A page size of 10 matches the later check that treats a shorter page as the last one.
        params.put("pageSize", "10");
        params.putInt("pageNo", pageNo);
        params.put("type", type);

        final Bundle bundle = new Bundle();
        bundle.putBoolean("isShowDialog", false);
        HttpUtil.getWithParams(DeviceUrlConfig.NoteListUrl, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // A failed first page shows the empty state, while a failed later page only marks
                // the list as ended.
                if (pageNo == 1) {
                    view.showHisListNoData();
                } else {
                    view.showHisListNoMoreData();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                Logger2.print(url);
                Logger2.print(response);

                // Both lists are cleared for page 1 before parsing, so a first page with a status
                // other than 200 still leaves them empty.
                if (pageNo == 1) {
                    resultList.clear();
                    tempList.clear();
                }

                Gson gson = new Gson();
                NoteListBean noteListBean = gson.fromJson(response, NoteListBean.class);
                // Any other status shows nothing and leaves the view as it was.
                if (TextUtils.equals(noteListBean.getStatus(), "200")) {

                    if (noteListBean.getData() != null && noteListBean.getData().size() != 0) {
                        List<DataBean> datalist = noteListBean.getData();

                        if (pageNo == 1) {
                            // If no entry carries today's yyyy-MM-dd date, a zero-valued entry for
                            // today is appended.
                            boolean hasToday = false;
                            for (DataBean dataBean : datalist) {
                                if (TextUtils.equals(dataBean.getDateFormat(),CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                                    hasToday = true;
                                    break;
                                }
                            }
                            if (!hasToday) {
                                DataBean dataBean = new DataBean();
                                dataBean.setValue(0);
                                dataBean.setDateFormat(CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"));
                                datalist.add(dataBean);
                            }
                            List<DataBean> datalistTemp = CommonUtil.initData(datalist, true);
                            tempList.addAll(datalistTemp);
                            resultList.addAll(datalistTemp);

                            Log.d("ttt", "第一页");

                            // A single entry is padded with four zero-valued dates at offsets -1
                            // to -4 days from it, giving five rows.
                            if (tempList.size() == 1) {
                                Log.d("ttt", "datalistTemp.size() == 1");
                                for (int i = 1; i < 5; i++) {
                                    DataBean dataBean = new DataBean();
                                    dataBean.setValue(0);
                                    dataBean.setDateFormat(
                                            CommonUtil.getTimeSomeDayAfter(tempList.get(0).getDateFormat(), "yyyy-MM-dd", -i));
                                    Log.d("ttt", "添加 " + dataBean.getDateFormat());
                                    resultList.add(dataBean);
                                }
                            } else if (tempList.size() < 5 && tempList.size() > 1) {
                                Log.d("ttt", "datalistTemp.size() < 5 && datalistTemp.size()=" + tempList.size());

                                // With two to four entries, each gap of more than one day between
                                // neighbours is filled with dates 1, 2, ... days after the earlier
                                // entry, stopping once j exceeds 5 minus the entry count. Example:
                                // three entries with a four-day gap get two fillers, and j=3
                                // breaks.
                                for (int i = 1; i < tempList.size(); i++) {
                                    int lastI = i - 1;
                                    int intervalDay = DateFormatTool.intervalDay(tempList.get(lastI).getDateFormat(),
                                            tempList.get(i).getDateFormat(), "yyyy-MM-dd");
                                    Log.d("ttt", "last " + lastI + "= " + tempList.get(lastI).getDateFormat()
                                            + "next " + i + "= " + tempList.get(i).getDateFormat()
                                            + "intervalDay = " + intervalDay);
                                    // Neighbours 0 or 1 day apart need no filler.
                                    if (intervalDay != 0 && intervalDay != 1) {
                                        for (int j = 1; j < intervalDay; j++) {
                                            int addNum = j;
                                            if (addNum > 5 - tempList.size()) {
                                                break;
                                            }
                                            DataBean dataBean = new DataBean();
                                            dataBean.setValue(0);
                                            String dateFormatStr = DateFormatTool.advancedDayToDatestr(
                                                    datalistTemp.get(lastI).getDateFormat(), "yyyy-MM-dd", "yyyy-MM-dd", addNum);
                                            dataBean.setDateFormat(dateFormatStr);
                                            Log.d("ttt", "添加 = " + dateFormatStr);
                                            resultList.add(dataBean);
                                        }
                                    }
                                }
                            }
                            // The merged list, server entries followed by fillers, passes through
                            // initData again before display.
                            List<DataBean> datalistRes = CommonUtil.initData(resultList, true);
                            view.showHisListResult(datalistRes);
                        } else {
                            // Later pages are shown on their own and are not added to resultList.
                            List<DataBean> datalistRes = CommonUtil.initData(datalist, true);
                            view.showHisListResult(datalistRes);
                        }

                        // Fewer than 10 raw entries means the server has no further page.
                        if (noteListBean.getData().size() < 10) {
                            view.showHisListNoMoreData();
                        }
                    } else {
                        if (pageNo == 1) {
                            // An empty first page becomes five zero-valued rows at offsets 0 to -4
                            // days from today. The list is then reversed, so the -4 row comes
                            // first.
                            for (int i = 0; i < 5; i++) {
                                DataBean dataBean = new DataBean();
                                dataBean.setValue(0);
                                dataBean.setDateFormat(
                                        CommonUtil.getTimeSomeDayAfter(CommonUtil.getTime(System.currentTimeMillis(),
                                                "yyyy-MM-dd"), "yyyy-MM-dd", -i));
                                resultList.add(dataBean);
                            }
                            Collections.reverse(resultList);
                            view.showHisListResult(resultList);
                        } else {
                            view.showHisListNoMoreData();
                        }
                    }
                }
            }
        }, bundle);
    }

    private void loadBloodGlucose() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowDialog", false);
        HttpUtil.getWithParamsSimple(ApiUrls.BLOOD_GLUCOSE_STATS, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                // Empty bodies and the literal text null are skipped. Request errors are ignored,
                // so the view keeps what it showed.
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    BloodGlucoseBean bloodGlucoseBean = MinoVioApplication.getInstance().getGson().fromJson(response, BloodGlucoseBean.class);
                    if (bloodGlucoseBean != null) {
                        view.showDataCountResult(bloodGlucoseBean);
                    }
                }
                Log.d("BsdPresenter", url + "\nonResponse: " + response);
            }
        }, bundle);
    }

    private void loadDeviceInfo() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("type", "2");
        HttpUtil.getWithParamsSimple(ApiUrls.DEVICE_INFO, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

                view.showDevInfo("-1", "");
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d("BsdPresenter", "onResponse: " + url + response);
                try {
                    // A missing fhrLeaseId is caught and sent as an empty string. Malformed JSON
                    // or a request error sends status -1.
                    JSONObject data = new JSONObject(response);

                    Object devStatus = null;
                    try {
                        devStatus = data.get("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Object fhrLeaseIdObj = null;
                    try {
                        fhrLeaseIdObj = data.get("fhrLeaseId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This second read sits outside the inner try, so a missing status throws to
                    // the outer catch and the view gets -1 instead of an empty status.
                    data.get("status");

                    view.showDevInfo(devStatus != null ? devStatus.toString() : "", fhrLeaseIdObj != null ? fhrLeaseIdObj.toString() : "");
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showDevInfo("-1", "");

                }
            }
        });
    }

    public void refresh(Boolean isFirst) {
        // Without a token the login screen is opened and nothing is loaded.
        if (CommonUtil.getToken() == null) {
            fragment.startActivity(new Intent(fragment, LoginActivity.class));
            return;
        }
        // A first refresh restarts paging and also reloads the summary and device info. Otherwise
        // only the next page of type 3 is fetched.
        if (isFirst) {
            pageNo = 1;
            if (CommonUtil.getToken() == null) {
                view.showHisListNoData();
                Toast.makeText(fragment, "请登录", Toast.LENGTH_LONG).show();
                return;
            }
            loadNotes("3");
            loadBloodGlucose();
            loadDeviceInfo();
        } else {

            pageNo++;
            loadNotes("3");
        }
    }

    @Override
    public void stop() {

    }
}
