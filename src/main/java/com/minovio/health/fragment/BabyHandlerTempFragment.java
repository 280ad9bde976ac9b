/*
 * Shows one date's paged list of temperature records, requested with way 1 from the temperature
 * list endpoint. onResume calls onRefresh, which resets pageNo to 1; onLoadMore raises pageNo and
 * asks for the next page; both go through getlBabyTemperatureList. Each parsed response is kept in
 * babyTempListInfo, whose paging fields onLoadMore and fillTempListAdapter read later. The
 * onRefresh flag, set before each request, decides whether new rows replace or extend tempList,
 * the list the adapter shows, and whether a failed request rolls pageNo back.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.AnimalHeatAdapter;
import com.minovio.health.bean.BabyTempListInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.BabyHandlerRecodeTempBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

public class BabyHandlerTempFragment extends RefreshFragment implements XListView.XListViewListener {
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a later page reaching fillTempListAdapter builds and attaches a new
        // adapter rather than only notifying the old one.
        mAdapter = null;
    }

    /**
     * 获取体温列表
     */
    private void getlBabyTemperatureList() {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("token", CommonUtil.getToken());
        requestParams.putInt("pageNo", pageNo);
        requestParams.putInt("pageSize", pageSize);
        // measuredDate is the "text" argument read in onCreate.
        requestParams.putString("measuredDate",measuredDate);
        requestParams.putInt("way",1);
        requestParams.putString("sectionId",CommonUtil.getUserInfo().getMothersData().sectionId);
        getRequest(ApiUrls.BABY_TEMPERATURE_LIST, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("tempList",response);
                // Kept in a field because onLoadMore checks its paging data to decide whether
                // another page exists.
                babyTempListInfo=MinoVioApplication.getInstance().getGson().fromJson(response, BabyTempListInfo.class);
                if (babyTempListInfo.isResponseOk()) {
                    // An empty page or a missing data or list field empties tempList on a refresh
                    // and ends the list's refresh state. A failed request only ends the refresh
                    // state, without touching tempList.
                    if (babyTempListInfo.data!=null&&babyTempListInfo.data.list != null && babyTempListInfo.data.list.size() > 0) {
                       fillTempListAdapter(babyTempListInfo.data.list);
                    } else {
                        if (onRefresh) {
                            tempList.clear();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        ViewHelper.finishListViewRefresh(fViewBinding.listView);
                    }
                } else {
                    ViewHelper.finishListViewRefresh(fViewBinding.listView);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (!onRefresh) {
                    // onLoadMore raised pageNo before sending, so stepping it back makes the next
                    // load-more ask for the same page again; a refresh keeps pageNo at 1.
                    pageNo--;
                }
                ViewHelper.finishListViewRefresh(fViewBinding.listView);
                showToast("加载失败");
            }
        });
    }

    private void fillTempListAdapter(List<BabyTempListInfo.BabyTempItem> list) {
        // A refresh replaces the rows and a load-more appends them; for example 30 rows from page
        // 1 plus 12 from page 2 give 42.
        if (onRefresh) {
            tempList.clear();
            tempList.addAll(list);
        }else {
            tempList.addAll(list);
        }
        // The adapter is built on the first non-empty page and wraps tempList itself, so later
        // changes need only a notify.
        if(mAdapter==null) {
            mAdapter = new AnimalHeatAdapter(tempList);
            fViewBinding.listView.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
        // When previousPageNo equals totalPages, for example both 3, pull-to-load is turned off
        // until onRefresh turns it back on.
        if(babyTempListInfo.data.previousPageNo==babyTempListInfo.data.totalPages){
            fViewBinding.listView.setPullLoadEnable(false);
        }
        ViewHelper.finishListViewRefresh(fViewBinding.listView);
    }

    /**
     * pageNo is the 1-based page asked for next; pageSize is the number of rows per page.
     */
    int pageNo=1;
    int pageSize=30;
    AnimalHeatAdapter mAdapter;
    private BabyTempListInfo babyTempListInfo;
    /**
     * True while the current request is a refresh, false during a load-more.
     */
    private boolean onRefresh=true;
    /**
     * Set to the instance most recently made by getInstance.
     */
    static BabyHandlerTempFragment mInstance;
    ArrayList<BabyTempListInfo.BabyTempItem> tempList=new ArrayList<>();
    String measuredDate;
    private BabyHandlerRecodeTempBinding fViewBinding;

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = BabyHandlerRecodeTempBinding.inflate(inflater, container,false);
        return fViewBinding.getRoot();
    }

    /**
     * tv is stored as the "text" argument, which onCreate reads into measuredDate.
     */
    public static BabyHandlerTempFragment getInstance(String tv) {
        Bundle bundle = new Bundle();
        bundle.putString("text", tv);
        mInstance = new BabyHandlerTempFragment();
        mInstance.setArguments(bundle);
        return mInstance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baby_handler_recode_temp;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        measuredDate=bundle.getString("text");
    }

    @Override
    public void refresh() {
        // After the base refresh, this fragment is registered as the list's listener, so pull
        // gestures reach onRefresh and onLoadMore.
        super.refresh();
        //设置XListView属性
        ViewHelper.setupXListView(fViewBinding.listView, this);
    }

    @Override
    public void onLoadMore() {
          // Before the first response there is no paging data, so the gesture is simply ended.
          if (babyTempListInfo == null || babyTempListInfo.data == null) {
              ViewHelper.finishListViewRefresh(fViewBinding.listView);
              return;
          }
          onRefresh=false;
          // For example previousPageNo 1 and totalPages 3 move pageNo to 2 and load; equal values
          // only show the last-page toast.
          if(babyTempListInfo.data.previousPageNo<babyTempListInfo.data.totalPages){
              pageNo++;
              getlBabyTemperatureList();
          }else {
              showToast("已经是最后一页");
          }
    }

    @Override
    public void onRefresh() {
       onRefresh=true;
       pageNo=1;
       // Re-enabled because a last page reached earlier may have turned load-more off.
       fViewBinding.listView.setPullLoadEnable(true);
       getlBabyTemperatureList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 and replaces the list.
        onRefresh();
    }
}
