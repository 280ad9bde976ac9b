/*
 * Shows a two-pane picker for circles: a category list read from the "circledata" cache entry, and
 * a paged pull-to-refresh list of the circles in the selected category, fetched from the server.
 * SetUrl builds each page request from the shared fields id, mPageNumber and mPageSize, and
 * mCallback uses isUp to decide whether the returned page is appended to the list or replaces it.
 * The category adapter reports taps to mHandler as message 100, which switches category and
 * restarts at page 1. Picking a circle directly, or through GroupSearchActivity, returns its id
 * and title to the caller and finishes.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.GroupItemAdapterThree;
import com.minovio.health.adapter.RecommendGroupClassListAdapter;
import com.minovio.health.protocol.model.CircleDataResult;
import com.minovio.health.protocol.model.GroupTitlenId;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

public class RecommendGroupActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Category id currently shown; it is sent as categoryId on every page request.
     */
    private String id;
    @ViewBindHelper.ViewID(R.id.groupClassList)
    private ListView groupClassList;

    @ViewBindHelper.ViewID(R.id.groupClassMemberList)
    private XListView mXListView;
    private GroupItemAdapterThree mGIAdapter;
    /**
     * True when the pending request is a load-more page whose items are appended; false when the
     * results replace the list. Both callbacks read it.
     */
    private boolean isUp = true;
    /**
     * One-based page number: onLoadMore increments it, refresh and category changes reset it to 1,
     * and a failed load-more rolls it back.
     */
    private int mPageNumber = 1;
    /**
     * Also used by populateDataChair as the threshold for enabling load-more.
     */
    private int mPageSize = 20;
    /**
     * Backing list handed to mGIAdapter; it is mutated in place so notifyDataSetChanged picks up
     * the changes.
     */
    private List<CircleDataResult.CircleRealData> list = new ArrayList<CircleDataResult.CircleRealData>();
    /**
     * Null when the cache holds no categories, in which case nothing is loaded.
     */
    private ArrayList<GroupTitlenId> mTitleList;
    @ViewBindHelper.ViewID(R.id.baseTitle)
    private BaseTitle baseTitle;

    /**
     * Issues a GET for one page of the given category, and the reply arrives in mCallback. The
     * token goes into the URL and, only when non-null, into the params as well.
     */
    private void SetUrl(String id) {
        RequestParams params = new RequestParams();
        String token = CommonUtil.getToken();
        String url = ApiUrls.getCircleListUrl(token);
        if (token != null)
            params.putString("token", token);
        params.putInt("pageSize", mPageSize).putInt("pageNo", mPageNumber).putString("categoryId", id);
        Bundle mBundle = new Bundle();
        mBundle.putBoolean(getString(R.string.isShowDialog), false);
        getRequest(url, params, mCallback, mBundle);
    }

    private void initClassData() {
        // The adapter gets mHandler so that a category tap comes back as message 100.
        RecommendGroupClassListAdapter mAdapter = new RecommendGroupClassListAdapter(this, mTitleList, mHandler);
        groupClassList.setAdapter(mAdapter);
    }

    /**
     * Called first in both callbacks, so the refresh and load-more indicators stop whether the
     * request succeeds or fails.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the search screen launched from the title button; its pick is
        // forwarded to the caller with result code 12.
        switch (requestCode) {
            case 10:
                // Search closed without a pick: stay on this screen.
                if (data == null)
                    return;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyCircleId, data.getStringExtra(AppConstants.keyCircleId));
                bundle.putString("title", data.getStringExtra("title"));
                intent.putExtras(bundle);
                this.setResult(12, intent);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_group);
        setStatusBar(Color.WHITE);
        baseTitle.getRightImageBtn().setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean(AppConstants.keyComeFromRg, true);
            launchActivityForResult(GroupSearchActivity.class, bundle, 10);
        });
        // Unchecked cast: the cache entry must be an ArrayList of GroupTitlenId.
        mTitleList = (ArrayList<GroupTitlenId>) ConfigCache.getObject("circledata");
        ViewHelper.setupXListView(mXListView, this);
        // The first category is loaded by default; get(0) requires the cached list to be
        // non-empty.
        if (mTitleList != null) {
            id = mTitleList.get(0).getId();
            initClassData();
            SetUrl(id);
            isUp = false;
        }
    }

    @Override
    public void onLoadMore() {
        // Example: page 1 is shown and the user pulls up, so page 2 is requested and appended; if
        // it fails, onErrorResponse sets the page back to 1.
        mPageNumber++;
        isUp = true;
        SetUrl(id);
    }

    @Override
    public void onRefresh() {
        mPageNumber = 1;
        isUp = false;
        SetUrl(id);
    }

    @Override
    protected void refreshActivity() {
        super.refreshActivity();
        // Resets to the first category and page 1, like onCreate.
        if (null != mTitleList) {
            id = mTitleList.get(0).getId();
            initClassData();
            mPageNumber = 1;
            SetUrl(id);
            isUp = false;
        }
    }

    private HttpUtil.ResultCallback mCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String token, RequestError error) {
            onLoad();
            // Only a failed load-more undoes its increment, so the page number never drops below
            // 1.
            if (isUp && mPageNumber > 1) {
                mPageNumber--;
            }
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                RecommendGroupActivity.this.showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String token, String response) {
            onLoad();
            CircleDataResult mResult = new JsonParser(response).parse(CircleDataResult.class);
            if (mResult.isResponseOk()) {
                // An empty page clears the list on refresh but keeps it on load-more; either way
                // load-more is disabled.
                if (mResult.getReallyCircleData() != null && mResult.getReallyCircleData().size() > 0) {
                    populateDataChair(mResult.getReallyCircleData());
                } else {
                    if (!isUp) {
                        list.clear();
                        if (mGIAdapter != null) {
                            mGIAdapter.notifyDataSetChanged();
                        }
                    }
                    mXListView.setPullLoadEnable(false);
                }
            } else {
                showToast(mResult.getMessage());
            }
        }

    };
    /**
     * Receives category picks from the class list adapter, with the keys ID and NAME. It shows
     * NAME with a suffix in the title and reloads from page 1, replacing the list.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // a category was picked in the class list
            if (msg.what == 100) {
                id = msg.getData().getString("ID");
                mPageNumber = 1;
                isUp = false;
                baseTitle.getTitleTv().setText(msg.getData().getString("NAME") + "圈子");
                SetUrl(id);
            }
        }
    };

    /**
     * Appends the page on load-more and replaces the list otherwise. The adapter is created lazily
     * on the first non-empty page. Load-more stays enabled while the total size is at least
     * mPageSize: 20 items gives enabled, 15 gives disabled, and 20 + 5 = 25 stays enabled.
     */
    private void populateDataChair(List<CircleDataResult.CircleRealData> list) {
        if (isUp) {
            this.list.addAll(list);
        } else {
            this.list.clear();
            this.list.addAll(list);
        }
        if (null == mGIAdapter) {
            mGIAdapter = new GroupItemAdapterThree(this.list);
            mXListView.setAdapter(mGIAdapter);
        } else {
            mGIAdapter.notifyDataSetChanged();
        }
        if (this.list.size() < mPageSize) {
            mXListView.setPullLoadEnable(false);
        } else {
            mXListView.setPullLoadEnable(true);
        }
        // The listener is set again on every populate, and it reads from the live list.
        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // positions are shifted by one for the list header
                bundle.putString(AppConstants.keyCircleId, RecommendGroupActivity.this.list.get(position - 1)
                        .getCircleId());
                bundle.putString("title", RecommendGroupActivity.this.list.get(position - 1).getCircleName());
                intent.putExtras(bundle);
                // Result code 8 marks a direct pick, as opposed to 12 for one forwarded from
                // search.
                RecommendGroupActivity.this.setResult(8, intent);
                finish();
            }
        });
    }
}
