/*
 * Lists questions in pages of twelve from the URL in the mine_question_url extra. Requests go by
 * token, or, when the motherId extra is set, with that id as userId. initData builds parameters
 * from the current pageNo and sends them; callback derives TotalPageNo from the totals and passes
 * OK pages to processData, which replaces or extends the list and sets the footer. onLoadMore
 * advances a page after a 200 ms delay and onRefresh restarts at page 1 after 500 ms. isLoading
 * blocks overlapping load-more requests until the current one ends.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.MyQuestionListAdapter;
import com.minovio.health.protocol.model.MyQuestionListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.MyQuestionListBinding;

import network.SimpleResponseListener;
import network.HttpUtil;
import network.RequestError;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

/**
 * Takes its title from the title extra and gives the adapter the value of the flag boolean extra,
 * false when absent.
 */
public class MyQuestionActivity extends BaseActivity implements XListView.IXListViewListener {

    private MyQuestionListBinding mViewBinding;
    private String baseUrl;
    private String motherId;

    /**
     * Page to request; only onLoadMore raises it and only onRefresh resets it to 1.
     */
    private Integer pageNo = 1;
    /**
     * Starts at 2, so one load-more is allowed before any totals arrive; each OK response replaces
     * it.
     */
    private int TotalPageNo = 2;
    private int pageSize = 12;
    private MyQuestionListAdapter myQuestionListAdapter;
    private RequestParams params;
    private Handler mHandler = MinoVioApplication.mainHandler;
    /**
     * Starts true so the first OK page builds the adapter; processData clears it only when it
     * rebuilds with non-empty data.
     */
    private boolean isRefreshing = true;
    /**
     * Refilled with each page that rebuilds the adapter, but the adapter itself is built on the
     * response list, not on this one.
     */
    private List<MyQuestionListResult.MyQuestionListData> mData = new ArrayList<>();
    private HttpUtil.ResultCallback callback = new SimpleResponseListener(mToaster) {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            // Runs the base listener's handling first, then stops the list indicators and unlocks
            // load-more.
            super.onErrorResponse(url, error);
            onLoad();
            isLoading = false;
        }

        @Override
        public void onResponse(String requestUrl, String body) {
            JsonParser jp = new JsonParser(body);
            MyQuestionListResult result = jp.parse(MyQuestionListResult.class);
            if (result.isResponseOk()) {
                // Page count from totals. For example, 24 at 12 per page gives 2, 23 gives 2, and
                // 0 gives 0.
                TotalPageNo = (result.totals + pageSize - 1) / pageSize;
                processData(result.data);
            } else {
                // A non-OK response leaves the list, footer and TotalPageNo unchanged.
                onLoad();
                isLoading = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = MyQuestionListBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // The white status bar is applied only above KitKat (API 19).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }
        mViewBinding.titleBar.leftImage.setVisibility(View.VISIBLE);
        mViewBinding.listView.gestureDetector = gestureDetector;
        mViewBinding.titleBar.titleText.setText(getIntent().getStringExtra("title"));
        baseUrl = getIntent().getStringExtra("mine_question_url");
        motherId = getIntent().getStringExtra("motherId");
        setCommonBackListener(mViewBinding.titleBar.leftImage);
        initData();
        mViewBinding.listView.setPullLoadEnable(true);
        mViewBinding.listView.setXListViewListener(this);
    }

    private void initData() {
        // An empty, null or literal "null" motherId means the user's own questions, sent with the
        // token; params is rebuilt on every call so it carries the current pageNo.
        if ("".equals(motherId) || null == motherId || "null".equals(motherId)) {
            params = new RequestParams().put("token", getToken()).putValue("pageNo", pageNo).putValue("pageSize", pageSize);
        } else {
            params = new RequestParams().put("userId", motherId).putValue("pageNo", pageNo).putValue("pageSize", pageSize);
        }
        Bundle bundle = new Bundle();
        // Every request is sent with false under the isShowDialog key.
        bundle.putBoolean(getString(R.string.isShowDialog), false);
        getRequest(baseUrl, params, callback, bundle);
    }

    private void onLoad() {
        mViewBinding.listView.stopRefresh();
        mViewBinding.listView.stopLoadMore();
        mViewBinding.listView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    private void processData(List<MyQuestionListResult.MyQuestionListData> questionListDatas) {
        if (mViewBinding.progressBar.getVisibility() == View.VISIBLE) {
            mViewBinding.progressBar.setVisibility(View.GONE);
        }
        if (mViewBinding.listView.getVisibility() == View.GONE) {
            mViewBinding.listView.setVisibility(View.VISIBLE);
        }
        if (questionListDatas != null && questionListDatas.size() != 0) {
            // Appends unless this is the first page or a refresh, either of which builds a new
            // adapter; an empty page changes nothing but the footer.
            if (myQuestionListAdapter != null && !isRefreshing) {
                myQuestionListAdapter.addDatas(questionListDatas);
            } else {
                isRefreshing = false;
                mData.clear();
                mData.addAll(questionListDatas);
                myQuestionListAdapter = new MyQuestionListAdapter(questionListDatas, getIntent()
                        .getBooleanExtra("flag", false));
                mViewBinding.listView.setAdapter(myQuestionListAdapter);
            }
        }
        // For example, totals of 30 give TotalPageNo 3, so the footer stays on pages 1 and 2 and
        // is removed on page 3.
        if (pageNo >= TotalPageNo) {
            mViewBinding.listView.removemFooterView();
        } else {
            mViewBinding.listView.addmFooterView();
        }
        onLoad();
        isLoading = false;
    }

    /**
     * Cleared at every end of a load: error, non-OK response, processData and the last-page branch
     * of onLoadMore; if any path skipped it, load-more would stay blocked.
     */
    private boolean isLoading = false;

    @Override
    public void onLoadMore() {
        // The flag is set before the 200 ms delay, so repeated load-more calls during the delay or
        // the request are ignored.
        if (isLoading) {
            return;
        }
        isLoading = true;
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Checked before incrementing, so on the last page it only shows the no-more-data
                // toast and stops the indicators.
                if (pageNo >= TotalPageNo) {
                    ToastHelper2.showString(MyQuestionActivity.this, "没有数据了！");
                    onLoad();
                    isLoading = false;
                } else {
                    pageNo++;
                    initData();
                }
            }
        }, 200);
    }

    @Override
    public void onRefresh() {
        // isRefreshing is set inside the delayed task, so the page answering this request replaces
        // the list instead of being appended.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                isRefreshing = true;
                initData();
            }
        }, 500);
    }
}
