/*
 * Pages through hot-knowledge articles 15 at a time in a pull-to-refresh XListView and opens a
 * detail screen when a row is tapped. onCreate works out flag from the intent, the config cache or
 * the preferences and requests page 1. onRefresh goes back to page 1 and replaces the list, and
 * onLoadMore moves to the next page and appends. All three share one callback. isUp decides
 * between append and replace, a failed page is rolled back so it can be asked for again, and a
 * page shorter than 15 turns load-more off until the next refresh.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import com.minovio.health.R;
import com.minovio.health.adapter.HotKnowledgeListAdapter;
import com.minovio.health.protocol.model.HotKnowledgeListResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.HotKnowledgeListBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import java.util.ArrayList;

/**
 * 热点知识
 */
public class HotKnowledgeListActivity extends BaseActivity implements XListView.XListViewListener {
    /**
     * Backing list handed to the adapter; the same instance is changed in place, so
     * notifyDataSetChanged is enough to redraw.
     */
    private ArrayList<HotKnowledgeListResultInfo.HotKnowledgeListData> mHotKnowledgeList = new ArrayList<>();
    private HotKnowledgeListAdapter mAdapter;
    /**
     * One-based number of the page last requested.
     */
    private int page = 1;
    /**
     * Chooses the type parameter and the detail screen: "3" opens
     * PregnancyKnowledgeDetailsActivity, and any other non-null value opens
     * HotKnowledgeDetailActivity.
     */
    private String flag;
    /**
     * True appends the reply and false replaces the list; it starts true, so the first load from
     * onCreate appends to the empty list.
     */
    private boolean isUp = true;
    private HotKnowledgeListBinding mViewBinding;
    private HttpUtil.ResultCallback callback=new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            // A toast appears only when the error carries a non-empty message. Example: if page 3
            // fails, page drops back to 2.
            if (error != null) {
                if (!TextUtils.isEmpty(error.getMessage()))
                    showToast(error.getMessage());
            }
            if (page > 1) page--; // the next load-more asks the failed page again
            onLoad();
        }

        @Override
        public void onResponse(String url, String response) {
			Log.v("link", response);
            JsonParser jsonParser = new JsonParser(response);
            final HotKnowledgeListResultInfo mHot = jsonParser.parse(HotKnowledgeListResultInfo.class);
            // A failed or empty result changes nothing on screen but ends the refresh or load-more.
            // View updates are posted to the UI thread.
            if (mHot.isResponseOk() && mHot.getmHotKnowledageListData() != null) {
                runOnUiThread(()->{
                    upDataUI(mHot);
                });

            } else {
                if (page > 1) page--; // the next load-more asks the page again
                onLoad();
            }
        }
    };

    /**
     * Ends both the refresh and load-more indicators and stamps the refresh time; every outcome of
     * the callback reaches this method.
     */
    private void onLoad() {
        mViewBinding.knowledgeList.stopRefresh();
        mViewBinding.knowledgeList.stopLoadMore();
        mViewBinding.knowledgeList.setRefreshTime(CommonUtil.getCurrentDate());
    }

    private void upDataUI(HotKnowledgeListResultInfo mHot) {

        // Example: after a refresh, a reply of 15 rows leaves exactly those 15, and a following
        // load-more adds 15 more for 30.
        if (isUp) {
            mHotKnowledgeList.addAll(mHot.getmHotKnowledageListData());
        } else {
            mHotKnowledgeList.clear();
            mHotKnowledgeList.addAll(mHot.getmHotKnowledageListData());
        }
        // The adapter is created on the first successful reply and reused after that.
        if (mAdapter == null) {
            mAdapter = new HotKnowledgeListAdapter(mHotKnowledgeList);
            mViewBinding.knowledgeList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // A full page of 15 keeps load-more on; a page of 9, or an empty one, is taken as the end
        // and turns it off until onRefresh turns it on again.
        if (mHot.getmHotKnowledageListData().size() < 15) {
            mViewBinding.knowledgeList.setPullLoadEnable(false);
        }
        onLoad();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = HotKnowledgeListBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());

        setStatusBar(Color.WHITE);
        ViewHelper.setupXListView(mViewBinding.knowledgeList, this);
        flag = getIntent().getStringExtra("flag");
        String title = getIntent().getStringExtra("title");
        mViewBinding.titleBar.getTitleTv().setText(title);
        mViewBinding.knowledgeList.setOnItemClickListener((parent, view, position, id) -> {
            // List positions run one ahead of the backing list, so position 1 is item 0.
            String hotTitle = mHotKnowledgeList.get(position - 1).subject;
            String hotTitle_id=mHotKnowledgeList.get(position-1).hotKnowledgeId;
            Bundle bundle=new Bundle();
            bundle.putString("title",hotTitle);
            bundle.putString("title_id",hotTitle_id);
            // A null flag opens nothing.
            if (flag != null) {
                if (!flag.equals("3")) {
                    launchActivity(HotKnowledgeDetailActivity.class,bundle);
                    overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
                } else {
                    launchActivity(PregnancyKnowledgeDetailsActivity.class,bundle);
                    overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
                }
            }
        });
        // Fallback order is the intent extra, then the "key_babe_state" cache entry, then the
        // preference of the same key with "" as default.
        if (TextUtils.isEmpty(flag)) {
            flag = (String) ConfigCache.getObject("key_babe_state");
            if (flag == null) {
                flag = (String) SharedPrefUtils.getValue(this, "key_babe_state", "");
            }
        }
        RequestParams params = new RequestParams();
        params.putInt("pageNo",  page);
        params.putInt("pageSize",  15);
        // Only "1", "2" and "3" send a type; any other value, and null here, send none, while
        // refresh and load-more send "1" for null.
        if (flag != null) {
            switch (flag) {
                case "1":
                    params.put("type", "1");
                    break;
                case "2":
                    params.put("type", "2");
                    break;
                case "3":
                    params.put("type", "3");
                    break; 
            }
        }
        getRequest(ApiUrls.hotKnowledgeListUrl,params,callback);
    }


    @Override
    public void onLoadMore() {
        // The page number goes up before the request; the callback lowers it again if the request
        // fails.
        page++;
        isUp = true;
        RequestParams params = new RequestParams();
        params.putInt("pageSize",  15);
        params.putInt("pageNo",  page);
        if (flag != null) {
            switch (flag) {
                case "1":
                    params.put("type", "1");
                    break;
                case "2":
                    params.put("type", "2");
                    break;
                case "3":
                    params.put("type", "3");
                    break;
            }
        } else {
            params.put("type", "1");
        }
        getRequest(ApiUrls.hotKnowledgeListUrl, params, callback);
    }

    @Override
    public void onRefresh() {
        page = 1;
        isUp = false;
        // Load-more is turned on again because the new first page may be full.
        mViewBinding.knowledgeList.setPullLoadEnable(true);
        RequestParams params = new RequestParams();
        params.putInt("pageSize",  15);
        params.putInt("pageNo",  page);
        if (flag != null) {
            switch (flag) {
                case "1":
                    params.put("type", "1");
                    break;
                case "2":
                    params.put("type", "2");
                    break;
                case "3":
                    params.put("type", "3");
                    break;
            }
        } else {
            params.put("type", "1");
        }
        getRequest(ApiUrls.hotKnowledgeListUrl, params, callback);
    }
}
