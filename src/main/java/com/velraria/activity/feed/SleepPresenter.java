/*
 * Loads, saves and deletes sleep records for a date over HTTP, sending the login token with every
 * call and adding the user's section id when one is known. Each public presenter method forwards
 * to a private request method, and each callback maps the outcome to one SleepView method. start,
 * stop and onItemSelect do nothing.
 */
package com.velraria.activity.feed;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.FeedDetailBean;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

/**
 * bellaLia is read once in the constructor. A later change to the stored user info is not seen
 * until a new presenter is built.
 */
public class SleepPresenter implements SleepContract.Presenter {
    private String TAG = "SleepPresenter";
    private MothersResultInfo bellaLia;
    private FragmentActivity mContext;
    SleepContract.SleepView mView;
    List<FeedDetailBean> list1 = new ArrayList<>();

    public SleepPresenter(FragmentActivity mContext, SleepContract.SleepView mView) {
        this.mContext = mContext;
        this.mView = mView;
        mView.setPresenter(this);

        bellaLia=CommonUtil.getUserInfo();
    }


    @Override
    public void start() {

    }

    @Override
    public void onItemSelect(int position, int id) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void saveSleep(String recordDate, String start, String end, long duration) {
        savemSleep( recordDate,start,end,duration);

    }

    @Override
    public void delSleepRecord(String idStr) {
        delSleep(idStr);
    }

    @Override
    public void loadData(String date, boolean isRefresh) {
        getDaysRecord(date,isRefresh);

    }

    private void delSleep(String idStr) {
        RequestParams params = new RequestParams();
        // The token is read from CommonUtil on each request instead of being cached in a field
        // like the user info.
        params.putString("token", CommonUtil.getToken());
        params.putString("id", idStr);

        HttpUtil.getWithParamsSimple(ApiUrls.DEL_SLEEP_URL, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                mView.delFail();
            }

            @Override
            public void onResponse(String url, String response) {
                // Every response delivered to onResponse is reported as a successful delete; the
                // body is not read.
                mView.delSuccess();
            }
        });

    }

    private void getDaysRecord(String date, boolean isRefresh) {
        if (isRefresh) list1.clear();
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("recordDate", date);

        // sectionId is added only when the user info, its mothers data and a non-empty section id
        // are all present; otherwise the parameter is left out instead of being sent empty.
        if (bellaLia!=null&&bellaLia.getMothersData() != null && !TextUtils.isEmpty(bellaLia.getMothersData().sectionId))
            params.putString("sectionId", bellaLia.getMothersData().sectionId);

        HttpUtil.getWithParamsSimple(ApiUrls.SLEEP_HIS_URL, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                mView.getHisErr();
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: url=" + url + response);
                // Here an empty body counts as an error, not as no data. The body "null" passes
                // this check, Gson turns it into null, and the null branch below reports the
                // error.
                if (TextUtils.isEmpty(response)) {
                    mView.getHisErr();
                    return;
                }

                ArrayList<FeedDetailBean> list = MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<ArrayList<FeedDetailBean>>() {
                }.getType());
                // A null list means an unusable body, and an empty array means no records for that
                // date; only a non-empty list reaches showHisList.
                if (list == null)
                    mView.getHisErr();
                else if (list.size() == 0)
                    mView.getHisNodata();
                else {
                    mView.showHisList(list);
                }
            }
        });

    }

    private void savemSleep(String recordDate, String start, String end, long duration) {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("recordDate", recordDate);
        params.putString("start", start);
        if (bellaLia!=null&&bellaLia.getMothersData() != null && !TextUtils.isEmpty(bellaLia.getMothersData().sectionId))
            params.putString("sectionId", bellaLia.getMothersData().sectionId);
        // end and duration are optional. An empty end or a duration of 0 is left out of the
        // request, so a record with only a start can be saved.
        if (!TextUtils.isEmpty(end))
            params.putString("end", end);
        if (duration != 0)
            params.putNumber("duration", duration);

        HttpUtil.postWithDialog(ApiUrls.SAVE_SLEEP_URL, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                mView.saveFail();
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: url=" + url + response);
                // As with delete, any delivered response counts as saved without reading the body.
                mView.saveSuccess();
            }
        });
    }

}
