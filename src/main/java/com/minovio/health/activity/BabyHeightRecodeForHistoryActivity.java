/*
 * Shows the baby's height records in a pull-to-refresh list, loaded one page at a time. onCreate
 * reads the "text" extra, which is passed on to the adapter, and requests page 1. onRefresh goes
 * back to page 1 and replaces the rows, while onLoadMore moves to the next page and appends rows.
 * The onRefresh flag and pageNo are shared by these methods and the request callback, and they
 * decide whether a response replaces or extends tempList.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.HeightWeightAdapter;
import com.minovio.health.protocol.model.BabyWeightRecodeListInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.HeightRecordHistoryBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

public class BabyHeightRecodeForHistoryActivity extends BaseActivity implements XListView.XListViewListener{

    /**
     * The first request from onCreate asks for page 1; onRefresh sets pageNo back to 1.
     */
    int pageNo = 1;
    /**
     * Number of records asked for in each request.
     */
    int pageSize = 30;
    /**
     * Starts as true so the first response replaces the rows; it is false after onLoadMore and
     * true again after onRefresh.
     */
    private boolean onRefresh=true;
    private BabyWeightRecodeListInfo babyWeightRecodeListInfo;
    HeightWeightAdapter mAdapter;
    private String babyHeight;
    private HeightRecordHistoryBinding mViewBinding;
    /**
     * The adapter is built on this same list object and is updated in place, followed by
     * notifyDataSetChanged, so the list must be cleared or extended and never replaced.
     */
    ArrayList<BabyWeightRecodeListInfo.BabyWeightListBean> tempList=new ArrayList<BabyWeightRecodeListInfo.BabyWeightListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding=HeightRecordHistoryBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        babyHeight=getIntent().getStringExtra("text");
        setStatusBar(Color.WHITE);
        initView();
        getBabyHeightList();
    }

    private void initView() {
        setCommonBackListener(mViewBinding.titleBar.back);
        mViewBinding.titleBar.title.setText("历史记录");
        ViewHelper.setupXListView(mViewBinding.heightRecordList, this);
    }

    //填充宝宝身高记录adapter
    private void fillBabyHeightAdapter(List<BabyWeightRecodeListInfo.BabyWeightListBean> beanList) {
        // A refresh replaces the rows; a load-more appends the new page after the existing ones.
        if(onRefresh)
        {
            tempList.clear();
            tempList.addAll(beanList);
        }
        else
            tempList.addAll(beanList);
        // The adapter is created on the first non-empty page; later pages only notify it of the
        // change.
        if(mAdapter==null)
        {
            mAdapter = new HeightWeightAdapter(tempList, babyHeight);
            mViewBinding.heightRecordList.setAdapter(mAdapter);
        }
        else
            mAdapter.notifyDataSetChanged();
        // Load-more is turned off when previousPageNo equals totalPages; onRefresh turns it back
        // on.
        if (babyWeightRecodeListInfo.data.previousPageNo == babyWeightRecodeListInfo.data.totalPages) {
            mViewBinding.heightRecordList.setPullLoadEnable(false);
        }
        ViewHelper.finishListViewRefresh(mViewBinding.heightRecordList);
    }

    /**
     * 查询宝宝体重、身高记录
     */
    private void getBabyHeightList() {
        RequestParams params = new RequestParams();
        params.put("token",getToken());
        params.putInt("pageNo", pageNo);
        params.putInt("pageSize", pageSize);
        params.put("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
        params.put("type", "1");
        getRequest(ApiUrls.BABY_GROWTH_RECORDS, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String json) {
                Log.v("babyHeightList", json);
                babyWeightRecodeListInfo = MinoVioApplication.getInstance().getGson().fromJson(json, BabyWeightRecodeListInfo.class);
                if (babyWeightRecodeListInfo.isResponseOk()) {
                    if(babyWeightRecodeListInfo.data!=null){
                        if(babyWeightRecodeListInfo.data.list!=null)
                        {
                            // An empty or missing list skips filling entirely; a refresh that
                            // returns nothing clears the old rows.
                            if (!babyWeightRecodeListInfo.data.list.isEmpty()) {
                                fillBabyHeightAdapter(babyWeightRecodeListInfo.data.list);
                                return;
                            }
                        }
                        if (onRefresh) {
                            tempList.clear();
                            if (mAdapter != null) mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Reached for responses that are not OK or carry no rows; the fill path returns
                // earlier because it finishes the refresh itself.
                ViewHelper.finishListViewRefresh(mViewBinding.heightRecordList);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // A failed load-more undoes the increment, so the next attempt asks for the same
                // page again; a failed refresh leaves pageNo at 1.
                if (!onRefresh) pageNo--;
                ViewHelper.finishListViewRefresh(mViewBinding.heightRecordList);
                showToast("加载失败");
            }
        });
    }
    @Override
    public void onLoadMore() {
        onRefresh=false;
        // Without a prior response carrying data nothing is loaded; babyWeightRecodeListInfo is
        // only assigned in getBabyHeightList.
        if (babyWeightRecodeListInfo == null || babyWeightRecodeListInfo.data == null) {
            ViewHelper.finishListViewRefresh(mViewBinding.heightRecordList);
            return;
        }
        // With previousPageNo 1 and totalPages 3 the next page is requested; when the two are
        // equal, only the last-page toast is shown.
        if (babyWeightRecodeListInfo.data.previousPageNo < babyWeightRecodeListInfo.data.totalPages) {
            pageNo++;
            getBabyHeightList();
        } else{
            showToast("已经是最后一页");
        }
    }

    @Override
    public void onRefresh() {
        pageNo=1;
        onRefresh=true;
        // A refresh allows more pages to load again, undoing the disable in fillBabyHeightAdapter.
        mViewBinding.heightRecordList.setPullLoadEnable(true);
        getBabyHeightList();
    }
}
