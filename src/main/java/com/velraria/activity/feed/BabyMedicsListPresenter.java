/*
 * Pages through medicine records for a days value and deletes records by ids, feeding the results
 * to the list view. loadMedicsList sets pageNo before getMedicsList builds the request, resetting
 * it to 1 on refresh and incrementing it otherwise. That makes pageNo shared state that must be
 * set before each fetch. Fetched pages are appended to a single mlist, which is cleared when page
 * 1 is requested, and the view is handed that growing list. Every callback checks mView, which
 * stop() clears.
 */
package com.velraria.activity.feed;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.BabyMedicsListBean;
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

public class BabyMedicsListPresenter implements BabyMedicsListContract.Presenter {
    private String TAG = "BabyMedicsListPresenter";
    private FragmentActivity mContext;
    private MothersResultInfo bellaLia;

    private BabyMedicsListContract.BabyMedicsListView mView;

    /**
     * Holds every page loaded since the last page-1 request, and the view receives this same
     * instance.
     */
    private List<BabyMedicsListBean> mlist = new ArrayList<>();

    public BabyMedicsListPresenter(FragmentActivity context, BabyMedicsListContract.BabyMedicsListView view){
        this.mContext= context;
        this.mView =view;
        view.setPresenter(BabyMedicsListPresenter.this);
        bellaLia = CommonUtil.getUserInfo();
    }

    /**
     * 获取用药记录列表
     * 查询时间days
     * 页数pageNo
     * 每页显示条数pageSize：10
     * 用户登录的token值token
     */
    private void getMedicsList(String date) {
        RequestParams requestParams = new RequestParams();
        // pageNo is read from the field, so loadMedicsList must already have reset or incremented
        // it.
        requestParams.putInt("pageNo", pageNo);
        requestParams.putInt("pageSize", 10);
        requestParams.put("days",date);
        requestParams.put("token", CommonUtil.getToken());
        // The list is cleared when the request is sent, not when the response arrives, so the
        // instance the view holds is emptied before page 1 returns.
        if(pageNo == 1) {
            mlist.clear();
        }
        HttpUtil.getWithParamsSimple(ApiUrls.BABY_MEDICS_LIST, requestParams, mContext, new HttpUtil.ResultCallback(){
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(mView != null)
                mView.getDetailErr();
            }

            @Override
            public void onResponse(String url, String json) {
                Log.d(TAG, "onResponse: " + url + json);
                // A blank or null body is an error only when nothing has loaded yet. With earlier
                // pages present, the view gets a new empty list instead.
                if (TextUtils.isEmpty(json) || TextUtils.equals("null", json)) {
                    if (mlist.size() == 0) {
                        if(mView != null)
                        mView.getDetailErr();
                    }else {
                        if(mView != null)
                        mView.showMedicsDetail(new ArrayList<>());
                    }
                } else {
                    try {
                        List<BabyMedicsListBean> list = MinoVioApplication.getInstance().getGson().fromJson(json,
                                new TypeToken<ArrayList<BabyMedicsListBean>>() {
                                }.getType());
                        // Example: pages 1 and 2 return 10 and 4 items, so mlist holds 14 and the
                        // view is shown all 14; an empty page 3 leaves mlist at 14 and makes no
                        // view call.
                        if (list != null && list.size() > 0) {
                            mlist.addAll(list);
                            if(mView != null)
                            mView.showMedicsDetail(mlist);
                        } else {
                            if (mlist.size() == 0 && mView != null) {
                                mView.getDetailNodata();
                            }
                        }
                    } catch (Exception e) {
                        if(mView != null)
                        mView.getDetailErr();
                    }
                }
            }
        });
    }

    /**
     * 删除用药记录
     * @param ids
     */
    private void delMedicsList(String ids) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        // The value is passed as given under the key ids.
        requestParams.put("ids",ids);
        HttpUtil.getWithParamsSimple(ApiUrls.BABY_MEDICS_DELETE, requestParams, mContext, new HttpUtil.ResultCallback(){
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (mView != null) {
                    mView.delMeidicsFail();
                }
            }

            @Override
            public void onResponse(String url, String json) {
                if (mView != null) {
                    mView.delMeidicsSuccess();
                }
            }
        });
    }

    private String Days;
    /**
     * Starts at 1, so a first call without refresh asks for page 2.
     */
    private int pageNo =1;

    @Override
    public void loadMedicsList(String days, boolean isRefresh) {
        // pageNo is not rolled back when a request fails or comes back empty, so the next call
        // without refresh asks for the page after it.
        if(isRefresh)
            pageNo=1;
        else {
            pageNo++;
        }
        getMedicsList(days);
    }

    @Override
    public void detailMedicsList(String ids) {
        delMedicsList(ids);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // After this, the null check in every callback skips the view.
        if (mView != null) {
            mView = null;
        }
    }
}
