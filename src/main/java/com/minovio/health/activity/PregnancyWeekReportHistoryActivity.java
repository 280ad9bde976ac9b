/*
 * Shows the user's nutrition reports in a paged pull-to-refresh list and lets them open one or
 * start a new analysis. onCreate loads page 1. onRefresh and onLoadMore set pageNo and the
 * onResfresh flag before calling getNutritionReportList, whose callback either hands the page to
 * drawNutritionReportList or rolls pageNo back. The add button first checks the loaded rows for a
 * report of the current week and asks for confirmation before opening PregnancyNutritionActivity.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.NutritionReportListAdapter;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.NutritionReportListInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

public class PregnancyWeekReportHistoryActivity extends BaseActivity implements XListView.XListViewListener, AdapterView.OnItemClickListener {
    @ViewBindHelper.ViewID(R.id.leftImage)
    ImageView mBack;
    @ViewBindHelper.ViewID(R.id.tv_title)
    TextView title;
    @ViewBindHelper.ViewID(R.id.iv_search)
    ImageView add;
    @ViewBindHelper.ViewID(R.id.listView)
    XListView mListView;
    private int pageNo =1;
    private int pageSize =15;
    /**
     * Read once when the activity object is constructed, so later profile changes are not seen on
     * this screen.
     */
    MothersResultInfo bellaLia = CommonUtil.getUserInfo();
    /**
     * True when the next response should replace the list, false when it should be appended to it.
     */
    private boolean onResfresh  = true;
    ArrayList<NutritionReportListInfo.NutritionReportData>mListData = new ArrayList<>();
    NutritionReportListAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy_week_report_history);
        setStatusBar(Color.WHITE);
        initView();
        initEvent();
        getNutritionReportList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search:
                // Only pages already loaded are searched, so a report on a page not yet fetched is
                // not found.
                if (isHaveCurrentWeekNutritionReport()) {
                    final TipDialog tipDialog = new TipDialog(this);
                    tipDialog.show();
                    tipDialog.setTitleText("本孕周已生成营养周报，是否需要重新生成？");
                    tipDialog.hideMessage();
                    tipDialog.setLeftButton("取消", new TipDialog.ButtonClickListener() {
                        @Override
                        public void Onclick(int id) {
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.setRightButton("确定", new TipDialog.ButtonClickListener() {
                        @Override
                        public void Onclick(int id) {
                            tipDialog.dismiss();
                            launchActivity(PregnancyNutritionActivity.class);
                        }
                    });
                } else {
                    launchActivity(PregnancyNutritionActivity.class);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter positions include list headers, so the header count is subtracted before
        // indexing mListData.
        NutritionReportListInfo.NutritionReportData nutritionReportData = mListData.get(position - mListView.getHeaderViewsCount());
        Bundle bundle = new Bundle();
        bundle.putString("id",nutritionReportData.nutritionReportId);
        launchActivity(PregrentWeekReportActivity.class,bundle);
    }


    private void initView() {
        setCommonBackListener(mBack);
        title.setText("营养周报");
        add.setImageResource(R.drawable.guanzhu);
        add.setVisibility(View.VISIBLE);
        ViewHelper.setupXListView(mListView, this);
    }

    private void initEvent() {
        add.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1, and the rows are replaced once the data arrives.
        pageNo =1;
        onResfresh = true;
        getNutritionReportList();
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request; a failed load steps it back.
        pageNo ++;
        onResfresh = false;
        getNutritionReportList();
    }

    private void getNutritionReportList(){
        String[] gestationArray = bellaLia.getMothersData().getGestation().split("\\+");
        int gestationWeek = Integer.parseInt(gestationArray[0]);
        int gestationDay = Integer.parseInt(gestationArray[1]);
        RequestParams params = new RequestParams();
        params.putInt("pageNo",pageNo);
        params.putInt("pageSize",pageSize);
        params.put("token",getToken());
        params.put("sectionId",bellaLia.getMothersData().sectionId);
        getRequest(ApiUrls.NUTRITION_REPORT_LIST_URL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                NutritionReportListInfo info = MinoVioApplication.getInstance().getGson().fromJson(response,NutritionReportListInfo.class);
                // A successful reply with data goes to drawNutritionReportList, which also ends
                // the refresh animation.
                if(info.isResponseOk()){
                    if(info.data!=null){
                        drawNutritionReportList(info.data);
                        return;
                    }
                }
                // In any other case a failed load-more steps pageNo back, so the same page is
                // requested next time.
                if(!onResfresh){
                    pageNo--;
                }
                ViewHelper.finishListViewRefresh(mListView);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(!onResfresh){
                    pageNo--;
                }
                ViewHelper.finishListViewRefresh(mListView);
            }
        });
    }

    private void drawNutritionReportList(List<NutritionReportListInfo.NutritionReportData> dataList){
        // Refresh replaces the rows, and load-more appends them.
        if(onResfresh){
            mListData.clear();
            mListData.addAll(dataList);
        }else{
            mListData.addAll(dataList);
        }
        // The adapter is created once over mListData itself, so later pages only need
        // notifyDataSetChanged.
        if(mAdapter==null){
            mAdapter = new NutritionReportListAdapter(mListData);
            mListView.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
        // A page shorter than pageSize (15) is taken as the last and turns load-more off; a full
        // page of 15 keeps it on.
        if(dataList.size()<pageSize){
            mListView.setPullLoadEnable(false);
        }else{
            mListView.setPullLoadEnable(true);
        }
        ViewHelper.finishListViewRefresh(mListView);
    }

    /**
     * Compares each loaded report's gestation text with the current week plus one: a profile
     * gestation of "12+3" looks for reports labelled "13".
     */
    private boolean isHaveCurrentWeekNutritionReport(){
        for(int i=0;i<mListData.size();i++){
            NutritionReportListInfo.NutritionReportData nutritionReportData = mListData.get(i);
            String[] gestationArray = bellaLia.getMothersData().getGestation().split("\\+");
            int gestationWeek = Integer.parseInt(gestationArray[0])+1;
            if (TextUtils.equals(nutritionReportData.gestation, String.valueOf(gestationWeek))) {
                return true;
            }

        }
        return false;
    }
}
