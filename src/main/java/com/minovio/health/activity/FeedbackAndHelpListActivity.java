/*
 * Shows the user's feedback history as a paged, pull-to-refresh list. A refresh resets to page 1
 * and replaces the rows, while a load-more raises pageNo and appends. Both kinds of request share
 * one callback, and the onRefresh flag tells that callback which kind was sent last. onResume
 * triggers a refresh, so the list reloads whenever this screen is shown again, including after
 * returning from the submit screen.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.minovio.health.R;
import com.minovio.health.adapter.FeedbackAdapter;
import com.minovio.health.protocol.model.FeedbackResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.FeedbackListBinding;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAndHelpListActivity extends BaseActivity implements XListView.XListViewListener {
    private FeedbackListBinding mViewBinding;
    private FeedbackAdapter myAdaper;
    /**
     * Page number of the most recent request, counting from 1.
     */
    int pageNo = 1;
    /**
     * True when the last request was a refresh, false for a load-more; it is set before getData so
     * the callback sees the right mode.
     */
    private boolean onRefresh = true;
    private List<FeedbackResult.FeedbackData> mDatas = new ArrayList<FeedbackResult.FeedbackData>();

    private void getData() {
        String mToken = CommonUtil.getToken();
        // When no token is stored, no request is sent.
        if (mToken != null) {
            RequestParams params = new RequestParams();
            params.putString("token", mToken);
            params.putInt("pageNo", pageNo);
            getRequest(ApiUrls.feedbackList, params, callback);
        }
    }

    private void onLoad() {
        mViewBinding.feedbackExpandList.stopRefresh();
        mViewBinding.feedbackExpandList.stopLoadMore();
        mViewBinding.feedbackExpandList.setRefreshTime(CommonUtil.getCurrentDate());
    }

    HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            LogUtil.log("link", response);
            FeedbackResult result = new JsonParser(response).parse(FeedbackResult.class);
            // The empty view is attached whenever a data list comes back, so a page with no rows
            // shows the placeholder.
            if (result.getFeedbackDatas() != null)
                mViewBinding.feedbackExpandList.setEmptyView(findViewById(R.id.feedbackEmpty));
            if (result.isResponseOk() && result.getFeedbackDatas() != null) {
                setFeedbackAdapter(result.getFeedbackDatas());
            } else {
                // A failed load-more steps the page back, e.g. pageNo moves from 2 to 3 on
                // load-more, drops back to 2 on failure, and the next attempt asks for page 3
                // again.
                if (!onRefresh) {
                    pageNo--;
                }
                onLoad();
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
            // The empty view is attached on errors as well, so a failed first load still shows the
            // placeholder.
            mViewBinding.feedbackExpandList.setEmptyView(findViewById(R.id.feedbackEmpty));
            if (!onRefresh) {
                pageNo--;
            }
            onLoad();
        }
    };

    /**
     * A refresh replaces mDatas and a load-more appends to it; the adapter is built once over
     * mDatas, so later calls only notify it.
     */
    private void setFeedbackAdapter(List<FeedbackResult.FeedbackData> datas) {
        if (onRefresh) {
            mDatas.clear();
            mDatas.addAll(datas);
        } else {
            mDatas.addAll(datas);
        }
        if (myAdaper == null) {
            myAdaper = new FeedbackAdapter(this, mDatas);
            mViewBinding.feedbackExpandList.setAdapter(myAdaper);
        } else {
            myAdaper.notifyDataSetChanged();
        }
        // A page with fewer than 15 rows is taken as the last one and load-more is switched off,
        // e.g. 15 rows keep it on and 14 turn it off.
        if (datas.size() < 15) {
            mViewBinding.feedbackExpandList.setPullLoadEnable(false);
        } else {
            mViewBinding.feedbackExpandList.setPullLoadEnable(true);
        }
        // Refresh and load-more indicators are stopped once the response is handled.
        onLoad();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = FeedbackListBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // Tapping this view opens the submit screen; coming back runs onResume and reloads the
        // list.
        mViewBinding.feedbackView.setOnClickListener(v -> {
            launchActivity(FeedbackAndHelpActivity.class);
        });
        // Registers this activity as the list's listener, so pulling calls onRefresh and
        // onLoadMore.
        ViewHelper.setupXListView(mViewBinding.feedbackExpandList, this);
    }

    @Override
    public void onLoadMore() {
        onRefresh = false;
        // The page is raised before the request; the callbacks step it back if that page fails to
        // load.
        pageNo++;
        getData();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        onRefresh = true;
        getData();
    }

    /**
     * Runs on first show and on every return to this screen, reloading the list from the first
     * page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

}
