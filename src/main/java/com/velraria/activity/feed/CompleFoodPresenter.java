/*
 * Loads pages of records for a given date and deletes records by id, passing each outcome to a
 * view. loadCompleFoodList resets or advances the page counter, and getCompleFoodList sends that
 * page with a fixed size of 10. The response callback appends parsed items to one accumulated list
 * and hands that whole list to the view. The callbacks check mView before use because stop()
 * clears it, so results that arrive after stop() are dropped.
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

public class CompleFoodPresenter implements CompleFeedContract.Presenter {
    private CompleFeedContract.CompleFoodView mView;
    private FragmentActivity mContext;
    private String TAG = "CompleFoodPresenter";
    /**
     * One-based page counter. The response callback reads it when the reply arrives, not when the
     * request was made.
     */
    private int pageNo = 1;
    /**
     * Holds the items of every page loaded since the last page-1 response. The same instance goes
     * to showList each time.
     */
    private ArrayList<SicklistBean> mlist = new ArrayList<>();

    public CompleFoodPresenter(FragmentActivity context, CompleFeedContract.CompleFoodView view) {
        mContext = context;
        mView = view;
        // Registers with the view so the view can call loadCompleFoodList and delCompleFoods.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        if (mView != null)
            mView = null;

    }


    @Override
    public void delCompleFoods(String ids) {
        delCompleFoodList(ids);
    }

    /**
     * 做饭表记录删除
     */
    private void delCompleFoodList(String ids) {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("ids", ids);
        // Any response counts as success, because onResponse never reads the body.
        HttpUtil.getWithParamsSimple(ApiUrls.DEL_COMPLE_FOOD, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (mView != null) {
                    mView.delSuccess();
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (mView != null) {
                    mView.delFail();
                }
            }
        });
    }


    @Override
    public void loadCompleFoodList(String date, boolean isrefresh) {
        // A refresh starts over at page 1. Each other call moves one page on, so a refresh
        // followed by two more loads asks for page 3.
        if (isrefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        getCompleFoodList(date);
    }


    /**
     * 做饭表记录
     */
    private void getCompleFoodList(String date) {
        RequestParams params = new RequestParams();
        params.putNumber("pageNo", pageNo);
        params.putNumber("pageSize", 10);
        params.putString("token", CommonUtil.getToken());
        // The date goes to the server under the key "days".
        params.putString("days", date);
        HttpUtil.getWithParamsSimple(ApiUrls.COMPLE_FOOD_LIST, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: " + url + response);
                // Clearing here, at response time, means a page-1 reply replaces everything loaded
                // earlier instead of being appended.
                if (pageNo == 1) {
                    mlist.clear();
                }
                // An empty body, or the literal text "null", is reported as an error and the list
                // is not shown.
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    try {
                        // Gson parses a JSON array of records through the TypeToken. A parse
                        // failure lands in the catch below and is reported as an error.
                        ArrayList<SicklistBean> list = MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<ArrayList<SicklistBean>>() {
                        }.getType());
                        // An empty array adds nothing, but showList is still called with the items
                        // loaded so far.
                        if (list != null && list.size() > 0) {
                            mlist.addAll(list);
                        }
                        if (mView != null)
                            mView.showList(mlist);
                    } catch (Exception e) {
                        if (mView != null)
                            mView.getHisErr();
                    }

                } else {
                    if (mView != null)
                        mView.getHisErr();
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (mView != null)
                    mView.getHisErr();
            }
        });
    }
}
