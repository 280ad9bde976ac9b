/*
 * Shows the user's report requests as a paged XListView, 15 per page, with pull-to-refresh
 * reloading page 1 and load-more requesting the next page. Each response goes through
 * setListAdapter, which replaces or appends rows in datas, the list the adapter shows. Tapping a
 * row records clickPosition and asks the host to show ReportListDetailsFragment4. That fragment's
 * EventBus posts come back to the subscribers here, which mark the row at clickPosition read or
 * remove it. The fragment registers on EventBus in initWeight and unregisters in onDestroy.
 */
package com.minovio.health.fragment.report_unscramble;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.HelpActivity;
import com.minovio.health.adapter.ReportListLvItemAdapter;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;

import java.util.ArrayList;

import logging.Logger2;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.request.RequestParams;
import network.SimpleResponseListener;

/**
 * 报告解读列表
 */
public class ReportListFragment3 extends ReportBaseFragment implements XListView.XListViewListener {

    private static String ARG_PARAMS = "ARG_PARAMS";

    public static ReportListFragment3 newInstance(Bundle... params) {
        ReportListFragment3 fragment = new ReportListFragment3();
        if (params.length > 0) {
            fragment.setArguments(params[0]);
        }
        return fragment;
    }

    BaseTitle baseTitle;
    XListView reportListXL1;
    LinearLayout reportUploadingLL;
    /**
     * Backing list owned by this fragment and shared with the adapter; it is changed in place,
     * then the adapter is notified.
     */
    private ArrayList<ReportUnscrambleListItem> datas = new ArrayList<ReportUnscrambleListItem>();
    private int pageSize = 15;
    /**
     * One-based page index: onRefresh resets it to 1, onLoadMore raises it, and setListAdapter
     * lowers it again when a later page comes back empty.
     */
    private int pageNo = 1;

    @Override
    public void initWeight() {
        // Sticky registration also delivers sticky events that were posted before this fragment
        // registered.
        EventBus.getDefault().registerSticky(this);
        ViewHelper.setupXListView(reportListXL1, this);
        method_ReportUnscrambleList();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:
                mActivity.finish();
                break;
            case R.id.rightBtn:
                launchActivity(mActivity, HelpActivity.class);
                break;
            case R.id.reportUploadingLL:
                // The fragment's own arguments are forwarded to the commit fragment when present.
                if (bundle == null) {
                    mListener.switchFragment("ReportCommitFragment2", true);
                } else {
                    mListener.switchFragment("ReportCommitFragment2", true, bundle);
                }
                break;
        }
    }

    /**
     * 解读列表
     */
    private void method_ReportUnscrambleList() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putInt("pageSize", pageSize);
        params.putInt("pageNo", pageNo);
        getRequest1(ApiUrls.REPORT_UNSCRAMBLE_LIST, params,
                new SimpleResponseListener(mToaster) {
                    @Override
                    public void onResponse(String url, String arg1) {
                        Logger2.log(url);
                        Logger2.log(arg1);
                        setListAdapter(arg1);
                    }
                });
    }


    @Subscriber(tag = "ReportReadStateChange")
    private void reportReadStateChange(String analyzeReportId) {
        // Updates the row at clickPosition rather than looking up the posted id, so it relies on
        // the last tapped row being the one opened.
        datas.get(clickPosition).readState = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新列表
     */
    @Subscriber(tag = "RefreshReportListItem")
    private void refreshReportListItem(String analyzeReportId) {
        onRefresh();
    }

    /**
     * 删除列表
     */
    @Subscriber(tag = "RemoveReportListItem")
    private void reportListRefresh(String analyzeReportId) {
        // Removes the row at clickPosition; when this leaves the list empty, the back stack is
        // popped and the activity finished.
        datas.remove(clickPosition);
        adapter.notifyDataSetChanged();
        if (datas.size() <= 0) {
            getFragmentManager().popBackStack(null, 1);
            mActivity.finish();
        }
    }

    private ReportListLvItemAdapter adapter;
    /**
     * Index into datas of the last tapped row, already adjusted for the list header.
     */
    private int clickPosition;

    /**
     * Malformed JSON is logged and handled like an empty page. The first non-empty result creates
     * the adapter over datas, and later results replace the rows on page 1 or append on other
     * pages.
     */
    private void setListAdapter(String arg1) {
        ArrayList<ReportUnscrambleListItem> list = null;
        try {
            list = gson.fromJson(arg1,
                    new TypeToken<ArrayList<ReportUnscrambleListItem>>() {
                    }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            if (adapter == null) {
                datas.clear();
                datas.addAll(list);
                adapter = new ReportListLvItemAdapter(mActivity, datas);
                reportListXL1.setAdapter(adapter);
            } else {
                if (pageNo == 1) {
                    datas.clear();
                }
                datas.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (pageNo == 1) {
                datas.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // An empty later page undoes the increment, so the next load-more asks for the
                // same page again. For example, an empty page 3 sets pageNo back to 2, and the
                // next load-more requests page 3 again.
                pageNo--;
            }
        }
        // The footer is shown only while there are rows.
        if (datas.size() == 0) {
            reportListXL1.removemFooterView();
        } else {
            reportListXL1.addmFooterView();
        }
        // Always called, so the refresh or load-more indicator stops whether the page had data or
        // not.
        ViewHelper.finishListViewRefresh(reportListXL1);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_report_list;
    }

    @Override
    public void refresh(View v) {
        super.refresh(v);
        baseTitle = (BaseTitle) v.findViewById(R.id.baseTitle);
        reportListXL1 = (XListView) v.findViewById(R.id.reportListXL1);
        reportUploadingLL = (LinearLayout) v.findViewById(R.id.reportUploadingLL);
        v.findViewById(R.id.leftImage).setOnClickListener(this);
        v.findViewById(R.id.rightBtn).setOnClickListener(this);
        reportUploadingLL.setOnClickListener(this);
        reportListXL1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // XListView's header takes position 0, so the tapped position 3 maps to data index
                // 2.
                clickPosition = arg2 - 1;//列表头占第 0 位
                Bundle bundle = new Bundle();
                bundle.putString(mActivity.getString(R.string.analyzeReportId),
                        datas.get(clickPosition).analyzeReportId);
                // Opening an unread row lowers the stored "key_read_look_num" count by one,
                // starting from 0 when it is not set yet.
                if (!datas.get(arg2 - 1).readState) {//未读状态
                    int key_read_look_num = ((int) SharedPrefUtils
                            .getValue(MinoVioApplication.instance, "key_read_look_num", 0)) - 1;
                    SharedPrefUtils.putValue(MinoVioApplication.instance, "key_read_look_num", key_read_look_num);
                }
                mListener.switchFragment("ReportListDetailsFragment4", true,
                        bundle);
            }
        });
    }

    @Override
    public void onRefresh() {
        // After 200 ms on the main handler, the list returns to page 1 and refetches.
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                pageNo = 1;
                method_ReportUnscrambleList();
            }
        }, 200);
    }

    @Override
    public void onLoadMore() {
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The page is raised before the request; setListAdapter lowers it again if this
                // page comes back empty.
                pageNo++;
                method_ReportUnscrambleList();
            }
        }, 200);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
