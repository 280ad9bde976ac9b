/*
 * Loads pages of records and deletes records by ids, reporting each outcome to a view. No list is
 * kept here: each page's items go straight to showList, so any gathering of pages is left to the
 * view. The page counter moves forward before each load-more request, and rollbackPage moves it
 * back on each failure path. Callbacks check mView because stop() clears it.
 */
package com.velraria.activity.feed;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.SicklistBean;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;

public class SickListPresenter implements SickListContract.Presenter {
    private SickListContract.SickListView mView;
    private FragmentActivity mContext;
    private String TAG = "SickListPresenter";
    /**
     * One-based page counter, sent as pageNo with a page size of 10.
     */
    private int pageNo = 1;

    public SickListPresenter(FragmentActivity context, SickListContract.SickListView view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadSickList(boolean isrefresh) {
        // A refresh goes back to page 1 and asks for the first page again.
        if (isrefresh) {
            pageNo = 1;
        } else {
            // The counter advances before the request and is rolled back when the request
            // fails.
            pageNo++;
        }
        getSickList();
    }

    @Override
    public void delSicks(String ids) {
        delSickList(ids);
    }

    /**
     * 生病
     */
    private void getSickList() {
        RequestParams params = new RequestParams();
        params.putNumber("pageNo", pageNo);
        params.putNumber("pageSize", 10);
        params.putString("token", CommonUtil.getToken());
        HttpUtil.getWithParamsSimple(ApiUrls.SICK_LIST, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: " + url + response);
                // An empty body, or the literal text "null", counts as a failure and moves the
                // page back.
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    try {
                        ArrayList<SicklistBean> list = MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<ArrayList<SicklistBean>>() {
                        }.getType());
                        // An empty array is not a failure, so the page is not rolled back. If page
                        // 3 comes back empty, the next load-more asks for page 4.
                        if (list != null && list.size() > 0) {
                            if (mView != null)
                                mView.showList(list);
                        }else {
                            if (mView != null)
                                mView.getHisNodata();
                        }
                    } catch (Exception e) {
                        // A Gson parse error is handled like a network error: the page moves back
                        // and an error is reported.
                        rollbackPage();
                        if (mView != null)
                            mView.getHisErr();
                    }

                } else {
                    rollbackPage();
                    if (mView != null)
                        mView.getHisErr();
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // A failed request moves the page back, so the same page is asked for again on the
                // next load-more.
                rollbackPage();
                if (mView != null)
                    mView.getHisErr();
            }
        });

    }

    /**
     * 删除生病记录
     */
    private void delSickList(String ids) {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("ids", ids);
        // Any response counts as a successful delete, because the body is not read.
        HttpUtil.getWithParamsSimple(ApiUrls.DEL_SICK, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (mView != null)
                    mView.delSuccess();
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (mView != null)
                    mView.delFail();
            }
        });
    }

    /**
     * Never moves below 1. A load-more from page 2 to 3 that fails returns to 2, while a failed
     * refresh stays at 1.
     */
    private void rollbackPage() {
        if (pageNo > 1)
            pageNo--;
    }

    /**
     * Clearing the view makes every pending callback skip its update, because each one checks
     * mView first.
     */
    @Override
    public void stop() {
        if (mView != null)
            mView = null;
    }
}
