/*
 * Fetches knowledge-wiki categories, three child lists keyed by category, and keyword search
 * results over HTTP. It turns each outcome into one call on the SickContract view. The constructor
 * registers the presenter with the view, so the view must be ready to accept it before any load is
 * requested. Each public load method hands off to a private request method, and that method's
 * callback chooses between a show call, a no-data call and an error call. Nothing is cached, so
 * repeated loads fire fresh requests, and the three child-list paths share one endpoint and differ
 * only in which view slots they fill.
 */
package com.velraria.activity.feed;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.MedicalChildInfo;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.KnowledgeWikipediaResult;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

public class SickPresenter implements SickContract.Presenter {
    private FragmentActivity mContext;
    private SickContract.SickView mView;

    public SickPresenter(FragmentActivity mContext, SickContract.SickView mView) {
        this.mContext = mContext;
        this.mView = mView;
        // Hands this presenter to the view during construction, so the view is wired before any
        // caller can use the new object.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void loadCategorys() {
        // The category request carries no query values.
        RequestParams params = new RequestParams();
        HttpUtil.getWithParams(ApiUrls.CATEGORY_URL, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                mView.getCategoryrErr();
            }


            @Override
            public void onResponse(String url, String response) {
                // The body is parsed into a KnowledgeWikipediaResult. A reply that is not OK at
                // the protocol level, or has no data, goes to the same getCategoryrErr callback as
                // a network failure, so the view gets one signal for both.
                JsonParser jsonParser = new JsonParser(response);
                KnowledgeWikipediaResult result = jsonParser.parse(KnowledgeWikipediaResult.class);
                if (result.isResponseOk() && result.getData() != null)
                    mView.showCategory(result);
                else
                    mView.getCategoryrErr();
            }
        });
    }

    /**
     * The three loadList methods let one view keep three independently loaded lists. Each
     * request's result only ever reaches its own showListN, getHisNErr or getHisNNodata call, even
     * though all three hit CHILD_LIST_URL.
     */
    @Override
    public void loadList1(String categoryId) {
        getChildData1(categoryId);
    }

    @Override
    public void loadList2(String categoryId) {
        getChildData2(categoryId);
    }

    @Override
    public void loadList3(String categoryId) {
        getChildData3(categoryId);
    }

    @Override
    public void searchList(String keyWords) {
        getRequestData(keyWords);
    }

    private void getChildData1(String categoryId) {
        RequestParams params = new RequestParams();
        params.putString("categoryId", categoryId);
        HttpUtil.getWithParamsSimple(ApiUrls.CHILD_LIST_URL, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                mView.getHis1Err();
            }

            @Override
            public void onResponse(String url, String response) {
                // Gson returns null for an empty body or for the JSON literal null, so both are
                // caught here before list.size() could be called on null.
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    mView.getHis1Nodata();
                    return;
                }

                // The body is expected to be a bare JSON array of MedicalChildInfo. An empty array
                // goes to the no-data callback instead of showing an empty list.
                ArrayList<MedicalChildInfo> list = MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<ArrayList<MedicalChildInfo>>() {
                }.getType());
                if (list.size() > 0)
                    mView.showList1(list);
                else
                    mView.getHis1Nodata();
            }
        });

    }

    private void getChildData2(String categoryId) {
        RequestParams params = new RequestParams();
        params.putString("categoryId", categoryId);
        HttpUtil.getWithParamsSimple(ApiUrls.CHILD_LIST_URL, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                mView.getHis2Err();
            }

            @Override
            public void onResponse(String url, String response) {
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    mView.getHis2Nodata();
                    return;
                }
                ArrayList<MedicalChildInfo> list = MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<ArrayList<MedicalChildInfo>>() {
                }.getType());
                if (list.size() > 0)
                    mView.showList2(list);
                else
                    mView.getHis2Nodata();
            }
        });

    }

    private void getChildData3(String categoryId) {
        RequestParams params = new RequestParams();
        params.putString("categoryId", categoryId);
        HttpUtil.getWithParamsSimple(ApiUrls.CHILD_LIST_URL, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                mView.getHis3Err();
            }

            @Override
            public void onResponse(String url, String response) {
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    mView.getHis3Nodata();
                    return;
                }
                ArrayList<MedicalChildInfo> list = MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<ArrayList<MedicalChildInfo>>() {
                }.getType());
                if (list.size() > 0)
                    mView.showList3(list);
                else
                    mView.getHis3Nodata();
            }
        });

    }

    private void getRequestData(String keyWords) {
        RequestParams params = new RequestParams();
        // One request for up to 200 items from page 1; no later pages are requested, so matches
        // past the 200th are never fetched.
        params.putNumber("pageSize", 200);
        params.putNumber("pageNo", 1);
        params.putString("keyWords", keyWords);

        HttpUtil.postWithDialog(ApiUrls.SEARCH_URL, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Code 0 is sent for request failures and code 1 for every empty or unmatched
                // result.
                mView.getSearchNoData(0);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    mView.getSearchNoData(1);
                    return;
                }

                ArrayList<MedicalChildInfo> list = MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<ArrayList<MedicalChildInfo>>() {
                }.getType());
                if (list.size() > 0) {
                    // The search counts as a hit only when at least one item has case type "1".
                    // For example, three items all of case type "2" end in getSearchNoData(1).
                    List<MedicalChildInfo> listJQ = new ArrayList<MedicalChildInfo>();
                    for (MedicalChildInfo item : list) {
                        if (TextUtils.equals(item.getCaseType(), "1"))
                            listJQ.add(item);
                    }
                    if (listJQ.size() > 0)
                        mView.showSearchList(list);
                    else
                        mView.getSearchNoData(1);
                } else
                    mView.getSearchNoData(1);
            }
        });

    }
}
