/*
 * Shows a paged list of check notices fetched with the stored token, with pull-to-refresh and
 * load-more on an XListView. onCreate stores -1 as the unread count, then either sends the user to
 * the card-binding screen and finishes (when the launching intent lacks the bind-card flag) or
 * wires up the list and requests page 1. Each response goes through listCallback to processData,
 * which creates or extends the adapter and sets totalPage from the size of the page. onLoadMore
 * and onRefresh both act after a 2-second delay on the main handler: load-more moves currentPage
 * forward only while it is below totalPage, and refresh goes back to page 1 and clears the rows
 * already shown.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.NoticeNotificationBinding;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.NoticeNotificationAdapter;
import com.minovio.health.protocol.model.NoticeNotificationListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.zxlv.XListView;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import java.util.List;

/**
 * 提醒
 */
public class NoticeNotifyActivity extends RefreshActivity implements XListView.XListViewListener {
    private NoticeNotificationBinding mViewBinding;
    private NoticeNotificationAdapter mAdapter;
    /**
     * A null response body is ignored. An error only shows a toast and does not undo currentPage,
     * which onLoadMore has already moved forward before sending the request.
     */
    private HttpUtil.ResultCallback listCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            if (response != null) {
                processData(response);
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error)
        {
            ToastHelper2.showString(NoticeNotifyActivity.this, "加载失败");
        }
    };

    /**
     * Load-more is enabled, and this activity is registered for the list's refresh and load-more
     * callbacks, before the first page is requested.
     */
    private void initData() {
        mViewBinding.listView.setPullLoadEnable(true);
        mViewBinding.listView.setXListViewListener(this);
        requestNet();
    }

    /**
     * 停止刷新、加载
     */
    private void onLoad() {
        mViewBinding.listView.stopRefresh();
        mViewBinding.listView.stopLoadMore();
        mViewBinding.listView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * The adapter's rows are cleared before page 1 is requested because processData appends to an
     * existing adapter, so old rows would otherwise stay above the new first page. onLoad runs
     * right after the request is sent, so the header stops before the response arrives.
     */
    private void refreshData() {
        currentPage = 1;
        if (mAdapter != null) {
            mAdapter.getDatas().clear();
            mAdapter.notifyDataSetChanged();
        }
        requestNet();
        onLoad();
    }

    /**
     * Returns without a request when there is no token. For page 2 this builds
     * "?token=<t>&noticeType=5&pageSize=10&pageNo=2".
     */
    private void requestNet() {
        if (getToken() == null) {
            return;
        }
        String token = "?token=" + getToken();
        String pageNo = "&noticeType=" + 5;
        String pageSize = "&pageSize=" + 10;
        String pageNum = "&pageNo=" + currentPage;
        token += pageNo;
        token += pageSize;
        token += pageNum;
        HttpUtil.get2(ApiUrls.NOTICE_LIST_URL + token, this, listCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = NoticeNotificationBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        mViewBinding.includeBinding.tvTitle.setText("检查通知");
        mViewBinding.includeBinding.ivBack.setVisibility(View.VISIBLE);
        setCommonBackListener(mViewBinding.includeBinding.ivBack);

        // Storing -1 under the unread-count key happens before the bind-card check, so it runs in
        // both branches below.
        SharedPrefUtils.putValue(MinoVioApplication.instance, "key_check_notice_un_read_num", -1);

        // Without this flag in the launching intent, the user goes to the card-binding screen and
        // this activity finishes without requesting any data.
        boolean isBindCard = getIntent().getBooleanExtra("action_is_bind_card", false);
        if (!isBindCard) {
            Intent intent = new Intent(this, PreFilingBindCardNumActivity.class);
            intent.setAction("action_is_bind_card");
            startActivity(intent);
            finish();
        } else {
            initData();
        }
    }

    @Override
    public void onLoadMore() {
        Log.e("sss", "pageNo:" + currentPage + ",TotalPageNo:" + totalPage);
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // This acts as ">=". For example, if page 2 returns 7 rows, totalPage becomes 2,
                // so at currentPage 2 the toast is shown and page 3 is never requested. If page 2
                // returns 10 rows, totalPage becomes 3 and currentPage goes to 3.
                if (currentPage > totalPage || currentPage == totalPage) {
                    ToastHelper2.showString(NoticeNotifyActivity.this, "没有数据了！");
                } else {
                    currentPage++;
                    requestNet();
                }
                // onLoad runs in both branches, so the footer stops after the delay even when no
                // request was sent.
                onLoad();
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {
        // The refresh waits 2 seconds on the main handler, then refreshData resets to page 1.
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshData();
            }
        }, 2000);

    }

    /**
     * Starts at 1, so the first request from initData sends pageNo=1, as a refresh does.
     */
    private int currentPage = 1;
    /**
     * Starts at 2 so that a load-more before any response arrives can still go from page 1 to page
     * 2. processData overwrites it whenever a response has a non-null data list.
     */
    private int totalPage = 2;

    //数据处理。
    protected void processData(String response) {
        // Only an OK result with a non-empty list changes the adapter. The first such list creates
        // it; later ones are appended. A full page (pageSize 10) leaves a next page to load; a
        // shorter one is the last, so the next onLoadMore only shows the toast.
        NoticeNotificationListResult listResult = new JsonParser(response).parse(NoticeNotificationListResult.class);
        // A result that is not OK leaves both the adapter and totalPage unchanged.
        if (!listResult.isResponseOk()) {
            return;
        }
        List<NoticeNotificationListResult.NoticeNotificationListData> datas = listResult.data;
        if (datas != null) {
            // This runs even for an empty list, before the early return below. For example, page 3
            // with 10 rows sets totalPage to 4, and page 3 with 4 rows or 0 rows sets it to 3.
            totalPage = datas.size() < 10 ? currentPage : currentPage + 1;
            if (datas == null || datas.size() < 1) {
                return;
            }
            if (mAdapter == null) {
                mAdapter = new NoticeNotificationAdapter(datas);
                mViewBinding.listView.setAdapter(mAdapter);
            } else {
                mAdapter.addDatas(datas);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Reached only when the data list is null. An empty list returns above without this
            // toast.
            ToastHelper2.showString(this, "没有数据");
        }
    }


}
