/*
 * Lists knowledge entries for one category, whose id and name come from the intent, in an
 * XListView with pull-to-refresh and load-more. Each request asks for 15 items of a given page.
 * One shared callback either appends or replaces rows, depending on isUp. page and isUp are shared
 * state: refresh resets to page 1 and replaces the rows, load-more advances the page and appends,
 * and a failed load-more rolls the page back. Tapping a row opens KnowledgeDetailActivity with
 * that entry's title and id.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import com.minovio.health.adapter.KnowledgeWiKipediaSearchOrClassListAdapter;
import com.minovio.health.protocol.model.SearchWikiOrClassListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.KnowledgeClassDetailsBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeClassListActivity extends BaseActivity implements XListView.XListViewListener {
    private KnowledgeClassDetailsBinding mViewBinding;
    private String categoryId;
    private String title;
    private List<SearchWikiOrClassListResult.SearchWikiOrClassListInfo> mKnowledgeWikopedaiList = new ArrayList<SearchWikiOrClassListResult.SearchWikiOrClassListInfo>();
    private KnowledgeWiKipediaSearchOrClassListAdapter mAdapter;
    /**
     * 1-based number of the most recently requested page.
     */
    private int page = 1;
    /**
     * Compared against the item count of one response rather than a page count: fewer than 15
     * items (the request's pageSize) means no further page.
     */
    private int totalPages = 15;
    /**
     * true appends the response to the list (initial load and load-more); false replaces it
     * (refresh). On the initial load the list is empty, so appending acts as a replace.
     */
    private boolean isUp = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = KnowledgeClassDetailsBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        if (getIntent() != null) {
            categoryId = getIntent().getStringExtra("id");
            title = getIntent().getStringExtra("name");
            Log.v("link", categoryId);
        }
        mViewBinding.titleBar.getTitleTv().setText(title);
        mViewBinding.titleBar.getRightImageBtn().setOnClickListener(view -> launchActivity(KnowledgeWikipediaSearchActivity.class));

        ViewHelper.setupXListView(mViewBinding.knowledgeListView, this);
        // 列表带有头部，位置需减一
        mViewBinding.knowledgeListView.setOnItemClickListener((adapterView, view, position, l) -> {
            String title = mKnowledgeWikopedaiList.get(position - 1).getTitle();
            String path = mKnowledgeWikopedaiList.get(position - 1).getId();
            Bundle bundle = new Bundle();
            bundle.putString("tittle", title);
            bundle.putString("id", path);
            launchActivity(KnowledgeDetailActivity.class, bundle);
        });

        // The first load requests page 1; isUp starts true, so its rows are appended to the empty
        // list.
        RequestParams params = new RequestParams().putString("categoryId", categoryId)
                .putObject("pageSize", 15).putObject("pageNo", page);
        getRequest(ApiUrls.KNOWLEDGE_CLASS_LIST, params, callback);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; onLoadFailed undoes it if the request does not
        // succeed.
        page++;
        isUp = true;
        RequestParams params = new RequestParams().putString("categoryId", categoryId)
                .putObject("pageSize", 15).putObject("pageNo", page);
        getRequest(ApiUrls.KNOWLEDGE_CLASS_LIST, params, callback);
    }

    @Override
    public void onRefresh() {
        page = 1;
        isUp = false;
        Log.v("link", "ddddd");
        // Refresh turns load-more back on, since upDataUI turns it off after a short page.
        mViewBinding.knowledgeListView.setPullLoadEnable(true);
        RequestParams params = new RequestParams().putString("categoryId", categoryId)
                .putObject("pageSize", 15).putObject("pageNo", page);
        getRequest(ApiUrls.KNOWLEDGE_CLASS_LIST, params, callback);
    }

    private HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            // The list changes only when the result is OK and has data. Otherwise the indicators
            // stop and a load-more page number is rolled back.
            SearchWikiOrClassListResult wikiSearchResult = new JsonParser(response)
                    .parse(SearchWikiOrClassListResult.class);
            if (wikiSearchResult.isResponseOk()) {
                if (wikiSearchResult.getData() != null) {
                    // When the activity is finishing, the UI is skipped and the indicators are not
                    // stopped.
                    if (!KnowledgeClassListActivity.this.isFinishing()) {
                        upDataUI(wikiSearchResult);
                    }
                    return;
                }
            }
            onLoadFailed();
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            onLoadFailed();
        }
    };

    private void onLoadFailed() {
        // Example: a load-more for page 3 fails, so page goes back to 2 and the next load-more
        // asks for 3 again. A failed refresh has isUp false and keeps page at 1.
        if (isUp && page > 1) {
            page--;
        }
        onLoad();
    }

    private void upDataUI(SearchWikiOrClassListResult wikiSearchResult) {
        List<SearchWikiOrClassListResult.SearchWikiOrClassListInfo> addlist = new ArrayList<SearchWikiOrClassListResult.SearchWikiOrClassListInfo>();
        addlist.clear();
        addlist = wikiSearchResult.getData().getLists();
        // A response with no list is treated as zero items, so it still replaces the rows on
        // refresh and ends load-more.
        if (addlist == null) {
            addlist = new ArrayList<SearchWikiOrClassListResult.SearchWikiOrClassListInfo>();
        }
        if (isUp) {
            for (int i = 0; i < addlist.size(); i++) {
                mKnowledgeWikopedaiList.add(addlist.get(i));
            }
        } else {
            mKnowledgeWikopedaiList.clear();
            for (int i = 0; i < addlist.size(); i++) {
                mKnowledgeWikopedaiList.add(addlist.get(i));
            }
        }
        // The adapter is built once, on the first success, over mKnowledgeWikopedaiList; later
        // responses change that same list in place, so only a notify is needed.
        if (mAdapter == null) {
            mAdapter = new KnowledgeWiKipediaSearchOrClassListAdapter(mKnowledgeWikopedaiList);
            mViewBinding.knowledgeListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Example: 15 items keeps load-more enabled; 7 items disables it. The "no more data" toast
        // appears only for pages after the first.
        if (addlist.size() < totalPages) {
            mViewBinding.knowledgeListView.setPullLoadEnable(false);
        }
        if (page > 1) {
            if (addlist.size() < totalPages) {
                ToastUtil.showString(this, "没有更多数据了！");
            }
        }
        onLoad();
    }


    /**
     * Both indicators are stopped whichever one started the request, and the refresh time is
     * updated even after a failure.
     */
    private void onLoad() {
        mViewBinding.knowledgeListView.stopRefresh();
        mViewBinding.knowledgeListView.stopLoadMore();
        mViewBinding.knowledgeListView.setRefreshTime(CommonUtil.getCurrentDate());
    }
}
