/*
 * Shows posts that match a hot keyword or belong to a post category, in a paged pull-to-refresh
 * list loaded from the letter list endpoint. Pull-down and onResume go through onRefresh, which
 * resets to page 1, and pull-up goes through onLoadMore, which advances the page. Both then call
 * requestNet, whose callback either passes the page to setListAdapter or ends the refresh through
 * onLoad. The onRefresh flag, pageNo and isNetWorking are shared by the list callbacks and the
 * network callback, so each is set before the request is posted. Tapping a row opens
 * LetterDetailActivity with the post id, but only while no request is in flight.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.minovio.health.R;
import com.minovio.health.adapter.GroupDetailHotLetterBbsAdapter;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.LetterSearchBinding2;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

/**
 * 热帖词条搜索 更多帖子
 */
public class GroupLetterSearchActivity extends BaseActivity implements XListView.IXListViewListener {
    private LetterSearchBinding2 mViewBinding;
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * True when the next page replaces the list and false when it is appended; onRefresh and
     * onLoadMore set it before each request.
     */
    private boolean onRefresh = true;
    /**
     * Holds either keyword text or a category id: requestNet sends it as keyword when isHotWord is
     * true and as postCategoryId otherwise.
     */
    private String keywords;
    private boolean isHotWord;

    List<LetterResult.LetterData> ListDatas = new ArrayList<LetterResult.LetterData>();

    /**
     * Stops both the pull-down and pull-up indicators and stamps the refresh time; every success,
     * empty, error and null-response path ends by calling it.
     */
    private void onLoad() {
        mViewBinding.XListView.stopRefresh();
        mViewBinding.XListView.stopLoadMore();
        mViewBinding.XListView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    private void setListAdapter(List<LetterResult.LetterData> results) {
        // ListDatas stays the same list instance because the adapter is built on it once and
        // afterwards only notified.
        if (onRefresh) {
            ListDatas.clear();
            ListDatas.addAll(results);
        } else {
            ListDatas.addAll(results);
        }
        if (mAdapter == null) {
            mAdapter = new GroupDetailHotLetterBbsAdapter(ListDatas, mhandler);
            mViewBinding.XListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // A short page is treated as the last one: with pageSize 15, a page of 9 rows turns
        // pull-up off, while a full page of 15 keeps it on.
        if (results.size() < pageSize) {
            mViewBinding.XListView.setPullLoadEnable(false);
        } else {
            mViewBinding.XListView.setPullLoadEnable(true);

        }


        mViewBinding.XListView.setOnItemClickListener((parent, view, position, id) -> {

            // isNetWorking starts true and is cleared only when a response or an error arrives, so
            // taps made during a request are ignored.
            if (!isNetWorking) {
                Bundle bundle = new Bundle();
                // position includes the XListView header rows, so the header count is subtracted
                // to index into ListDatas.
                bundle.putString("post_id", ListDatas.get(position - mViewBinding.XListView.getHeaderViewsCount()).getId());
                bundle.putBoolean("isAdded", true);
                launchActivity(LetterDetailActivity.class, bundle);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }

        });

        // 加载完成通知
        onLoad();
    }

    private GroupDetailHotLetterBbsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = LetterSearchBinding2.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setCommonBackListener(mViewBinding.titleBar.leftImage);
        setStatusBar(-1);
        // getExtras returns null when the intent has no extras, so this screen must be started
        // with the title, keywords and isHotWord extras; the title and keywords keys are the
        // values of string resources.
        Bundle extras = getIntent().getExtras();

        mViewBinding.titleBar.titleText.setText(extras.getString(getString(R.string.my_name)));
        keywords = extras.getString(getString(R.string.keywords));
        isHotWord = extras.getBoolean("isHotWord");

        ViewHelper.setupXListView(mViewBinding.XListView, this);

    }

    @Override
    public void onLoadMore() {
        // Switches to append mode and moves to the next page; onErrorResponse steps pageNo back if
        // this request fails.
        onRefresh = false;
        pageNo++;
        requestNet();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        onRefresh = true;
        requestNet();
    }

    /**
     * Every resume requests again, reloading the list from the first page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();

    }

    private boolean isNetWorking = true;

    protected void requestNet() {
        RequestParams params = new RequestParams();

        String url = ApiUrls.LETTER_LIST;
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        isNetWorking = true;
        // With isHotWord true and an empty keyword, a toast is shown and no keyword parameter is
        // added, but the request is still posted.
        if (isHotWord) {
            if (!TextUtils.isEmpty(keywords)) {
                params.add("keyword", keywords);
            } else {
                showToast("无相关内容，请更换关键字");
            }
        } else {
            params.add("postCategoryId", keywords);
        }
        postRequest(url, params, callback);

    }

    HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
            // Undoes the increment made in onLoadMore so the next pull-up asks for the same page
            // again; for example, a failure on page 3 sets pageNo back to 2.
            if (!onRefresh && pageNo > 1) pageNo--;
            isNetWorking = false;
            onLoad();
        }

        @Override
        public void onResponse(String url, String response) {

            // A missing body, or the literal text null, is treated as server maintenance.
            if (response == null || "null".equals(response)) {
                showInnerError("服务器内部正在维护,请稍等.......");
                isNetWorking = false;
                onLoad();
                return;
            }

            JsonParser jp = new JsonParser(response);
            LetterResult dr = jp.parse(LetterResult.class);
            // A failed status, a missing list and an empty list all show the no-results toast and
            // turn pull-up off, leaving the current rows in place.
            if (dr.isResponseOk() && (dr.getLetterDatas() != null)) {

                if (dr.getLetterDatas().size() > 0) {

                    setListAdapter(dr.getLetterDatas());
                } else {
                    showToast(getString(R.string.serach_keywords));
                    mViewBinding.XListView.setPullLoadEnable(false);
                    onLoad();
                }
            } else {
                showToast(getString(R.string.serach_keywords));
                mViewBinding.XListView.setPullLoadEnable(false);
                onLoad();
            }
            // Cleared after each parsed response, whether it succeeded or was empty, so row taps
            // work again.
            isNetWorking = false;

        }
    };


    /**
     * Runs on the main looper, so addLove always happens on the UI thread; the handler is passed
     * to the adapter, and any message with what 100 triggers it.
     */
    private Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                mViewBinding.loveView.addLove();
            }

        }
    };
}
