/*
 * Shows one date's paged list of temperature records requested with way 2, and opens a detail
 * screen for a tapped row. onResume triggers onRefresh, which resets to page 1; onLoadMore moves
 * to the next page; both call getlBabyTemperatureList. The parsed response stays in
 * babyTempListInfo for later paging checks, and the onRefresh flag decides whether rows replace or
 * extend tempList, the list the adapter shows. A response that is not OK or has no rows adds
 * nothing and, on a refresh, clears the list.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BabySmartHeatDetailsRecodeActivity;
import com.minovio.health.adapter.AnimalHeatSmartAdapter;
import com.minovio.health.bean.BabySmartTempListInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.BabySmartRecodeTempBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

/**
 *智能贴
 */
public class BabySmartTempFragment extends RefreshFragment implements XListView.XListViewListener, AdapterView.OnItemClickListener {
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the next filled page builds and attaches a new adapter, with its click
        // listener, instead of notifying the old one.
        mAdapter = null;
    }

    /**
     * 获取体温列表
     */
    private void getlBabyTemperatureList() {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("token", CommonUtil.getToken());
        requestParams.putInt("pageNo", pageNo);/*way 1 手动测量 2智能贴*/
        requestParams.putInt("pageSize", pageSize);
        requestParams.putInt("way", 2);
        // measuredDate comes from the "text" argument read in onCreate.
        requestParams.putString("measuredDate", measuredDate);
        requestParams.putString("sectionId",CommonUtil.getUserInfo().getMothersData().sectionId);
        getRequest(ApiUrls.BABY_TEMPERATURE_LIST, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("tempList",response);
                // Kept in a field; onLoadMore reads its previousPageNo and totalPages to decide
                // whether to load more.
                babyTempListInfo=MinoVioApplication.getInstance().getGson().fromJson(response,BabySmartTempListInfo.class);
                if (babyTempListInfo.isResponseOk()) {
                    // An empty page, a missing data or list field, or a failed request adds no
                    // rows. A refresh then clears tempList, and the list's refresh state ends.
                    if (babyTempListInfo.data!=null&&babyTempListInfo.data.list != null && babyTempListInfo.data.list.size() > 0) {
                       fillTempListAdapter(babyTempListInfo.data.list);
                       // Returning here skips the clearing below, since fillTempListAdapter ends
                       // the refresh itself.
                       return;
                    }
                }
                if (onRefresh) {
                    tempList.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                ViewHelper.finishListViewRefresh(fViewBinding.listView);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (!onRefresh) {
                    // Undoes the increment made by onLoadMore so the same page is asked for next
                    // time; no toast is shown on this path.
                    pageNo--;
                }
                ViewHelper.finishListViewRefresh(fViewBinding.listView);
            }
        });
    }

    private void fillTempListAdapter(List<BabySmartTempListInfo.BabySmartTempItem> list) {
        // A refresh swaps in the new rows and a load-more appends them, so 30 rows and then 5 more
        // give 35.
        if (onRefresh) {
            tempList.clear();
            tempList.addAll(list);
        }else {
            tempList.addAll(list);
        }
        // Adapter and item click listener are set up once, on the first page with rows; the
        // adapter wraps tempList, so later pages only need a notify.
        if(mAdapter==null) {
            mAdapter = new AnimalHeatSmartAdapter(tempList);
            fViewBinding.listView.setAdapter(mAdapter);
            fViewBinding.listView.setOnItemClickListener(this);
        }else {
            mAdapter.notifyDataSetChanged();
        }
        // Equal values, for example page 2 of 2, turn pull-to-load off until onRefresh re-enables
        // it.
        if(babyTempListInfo.data.previousPageNo==babyTempListInfo.data.totalPages){
            fViewBinding.listView.setPullLoadEnable(false);
        }
        ViewHelper.finishListViewRefresh(fViewBinding.listView);
    }

    int pageNo=1;
    int pageSize=30;
    AnimalHeatSmartAdapter mAdapter;
    private BabySmartTempListInfo babyTempListInfo;
    /**
     * True during a refresh, false during a load-more; it also decides whether an error rolls
     * pageNo back.
     */
    private boolean onRefresh=true;
    /**
     * Holds the instance most recently built by getInstance.
     */
    static BabySmartTempFragment mInstance;
    private String measuredDate;
    ArrayList<BabySmartTempListInfo.BabySmartTempItem> tempList=new ArrayList<>();
    private BabySmartRecodeTempBinding fViewBinding;

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = BabySmartRecodeTempBinding.inflate(inflater, container,false);
        return fViewBinding.getRoot();
    }

    /**
     * tv becomes the "text" argument that onCreate reads as measuredDate.
     */
    public static BabySmartTempFragment getInstance(String tv) {
        Bundle bundle = new Bundle();
        bundle.putString("text", tv);
        mInstance = new BabySmartTempFragment();
        mInstance.setArguments(bundle);
        return mInstance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baby_smart_recode_temp;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        measuredDate=bundle.getString("text");
    }

    @Override
    public void refresh() {
        // After the base refresh, this fragment is registered as the list's listener so pull
        // gestures reach onRefresh and onLoadMore.
        super.refresh();
        //设置XListView属性
        ViewHelper.setupXListView(fViewBinding.listView, this);
    }

    @Override
    public void onLoadMore() {
          // Without a first response there is no paging data, so the gesture is just ended.
          if(babyTempListInfo==null||babyTempListInfo.data==null){
              ViewHelper.finishListViewRefresh(fViewBinding.listView);
              return;
          }
          onRefresh=false;
          // For example previousPageNo 1 of 4 raises pageNo to 2 and loads; otherwise only the
          // last-page toast is shown.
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
       // Re-enabled because reaching the last page earlier may have turned load-more off.
       fViewBinding.listView.setPullLoadEnable(true);
       getlBabyTemperatureList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 and replaces the whole list.
        onRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BabySmartTempListInfo.BabySmartTempItem babySmartTempItem= (BabySmartTempListInfo.BabySmartTempItem) (parent.getItemAtPosition(position));
        Bundle bundle=new Bundle();
        // The tapped row's id is handed to the detail screen under "id".
        bundle.putString("id",babySmartTempItem.id);
        launchActivity(mActivity, BabySmartHeatDetailsRecodeActivity.class,bundle);
    }


}
