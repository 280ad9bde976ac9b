/*
 * Searches songs by keyword against a URL passed in the intent and lists the results in a
 * pull-to-refresh list. A new search from the button or the keyboard resets paging and forces the
 * list to be replaced. Refresh and load-more request a page by number. One shared callback updates
 * the result-count hint, then replaces or appends rows depending on isUp and isTry. Tapping a row
 * opens the training screen on index 2, posts the chosen item on the event bus as
 * "changePlaylistItem", and closes this screen.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.minovio.health.R;
import com.minovio.health.adapter.MuscleSearchListAdapter;
import com.minovio.health.db.PlayListItem;
import com.minovio.health.protocol.model.MuscleAndStoreSearchResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.WikipediaSearchBinding;

import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 大课程搜索列表
 */
public class MuscleListSearchActivity extends BaseActivity implements XListView.XListViewListener {

    private WikipediaSearchBinding mViewBinding;
    private List<MuscleAndStoreSearchResult.MuscleAndStoreSearchInfo> mMSSInfoList = new ArrayList<MuscleAndStoreSearchResult.MuscleAndStoreSearchInfo>();
    private MuscleSearchListAdapter mAdapter;
    /**
     * Page number sent by refresh and load-more; reset to 1 by a new search or a refresh.
     */
    private int pagesNo = 1;
    private int pageSize = 15;
    /**
     * True when a response should be appended to the list (load-more) and false when it should
     * replace the list.
     */
    private boolean isUp = true;
    /**
     * Set by a new search so the next successful response clears the list first, whatever isUp is.
     */
    private boolean isTry = false;
    /**
     * Number of items in the latest response's page, kept as text for the highlighted hint; "0"
     * when the response has no list.
     */
    private String count;
    private String searchContent;
    /**
     * Endpoint from the intent's "URL" extra; every request posts to it.
     */
    private String URL;
    private String searchHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = WikipediaSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        if (getIntent() != null) {
            URL = getIntent().getStringExtra("URL");
        }
        mViewBinding.searchButton.setOnClickListener(view -> {
            searchContent = mViewBinding.searchInput.getText().toString().trim();

            // A blank keyword after trimming shows a prompt and sends nothing. The first request
            // carries only the keyword, with no pageNo.
            if (!(searchContent).equals("")) {
                pagesNo = 1;
                isUp = false;
                isTry = true;
                postRequest(URL, new RequestParams().put("keyword", searchContent), Callback);
            } else {
                showToast(getString(R.string.serach_keywords));
            }
        });

        mViewBinding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // The Enter key or either of the two listed IME action ids runs the same search as the
            // button. Returning true consumes the action, and focus moves to the search button.
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == 6) || (actionId == 4)) {
                searchContent = mViewBinding.searchInput.getText().toString().trim();
                if (!(searchContent).equals("")) {
                    pagesNo = 1;
                    isUp = false;
                    isTry = true;
                    postRequest(URL, new RequestParams().put("keyword", searchContent), Callback);
                } else {
                    showToast(getString(R.string.serach_keywords));
                }
                mViewBinding.searchButton.requestFocus();
                return true;
            }
            return false;
        });

        ViewHelper.setupXListView(mViewBinding.listView, this);
        mViewBinding.searchInput.setHint("歌曲名/类型");
        mViewBinding.listView.setOnItemClickListener((parent, view, arg2, arg3) -> {
            Bundle bundle = new Bundle();
            bundle.putInt(getString(R.string.ATFragmentIndex), 2);
            launchActivity(AntenatalTrainingActivity.class, bundle);  //跳转音乐页面
            // The item is read at position arg2 - 1, so row position 1 maps to the first result.
            // The bundle index 2 selects the training screen's fragment.
            EventBus.getDefault().post(PlayListItem.merge(mMSSInfoList.get(arg2 - 1)), "changePlaylistItem");
            finish();
        });
    }


    private HttpUtil.ResultCallback Callback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            // On a network error the refresh and load-more indicators stop, and the list keeps its
            // current rows.
            onLoad();
            showToast("网络请求失败");
        }

        @Override
        public void onResponse(String url, String response) {

            if (TextUtils.isEmpty(response)) {
                return;
            }

            MuscleAndStoreSearchResult searchResult = new JsonParser(response).parse(MuscleAndStoreSearchResult.class);

            // The count comes from this page's list size, so after load-more it shows the page's
            // count rather than the running total.
            if (searchResult != null && searchResult.getData() != null && searchResult.getData().getLists() != null) {
                count = searchResult.getData().getLists().size() + "";
            } else {
                count = "0";
            }
            setCountText();
            // Rows change only for an OK response with a non-empty list; otherwise the indicators
            // stop and the existing rows stay.
            if (searchResult != null && searchResult.getData() != null && searchResult.isResponseOk() && searchResult.getData().getLists() != null && searchResult.getData().getLists().size() > 0) {
                upDataUI(searchResult);
            } else {
                onLoad();
            }
        }
    };

    private void onLoad() {
        mViewBinding.listView.stopRefresh();
        mViewBinding.listView.stopLoadMore();
        mViewBinding.listView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    private void setCountText() {
        // The count is formatted into the hint and the first place it appears is colored. For
        // example, count "15" colors the two characters starting at indexOf("15").
        searchHint = String.format(getString(R.string.musicSearchHint), count);
        SpannableStringBuilder builder = new SpannableStringBuilder(searchHint);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red)), searchHint.indexOf(count), searchHint.indexOf(count) + (count.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mViewBinding.resultCountText.setText(builder);
    }

    private void upDataUI(MuscleAndStoreSearchResult mssr) {
        List<MuscleAndStoreSearchResult.MuscleAndStoreSearchInfo> mList = new ArrayList<MuscleAndStoreSearchResult.MuscleAndStoreSearchInfo>();
        mList.clear();
        mList = mssr.getData().getLists();

        // Load-more appends the page, while refresh or a new search replaces the rows with the
        // page.
        if (isUp) {
            for (int i = 0; i < mList.size(); i++) {
                mMSSInfoList.add(mList.get(i));
            }
        } else {
            mMSSInfoList.clear();
            for (int i = 0; i < mList.size(); i++) {
                mMSSInfoList.add(mList.get(i));
            }
        }

        // A new search clears and refills the list once, then resets the flag so later load-more
        // pages append.
        if (isTry) {
            isTry = false;
            mMSSInfoList.clear();

            for (int i = 0; i < mList.size(); i++) {
                mMSSInfoList.add(mList.get(i));
            }
        }
        // A page shorter than 15 items counts as the last one, so load-more is turned off. A full
        // page of 15 turns it back on.
        if (mList.size() < pageSize) {
            mViewBinding.listView.setPullLoadEnable(false);
        } else {
            mViewBinding.listView.setPullLoadEnable(true);
        }

        // The adapter is built once on the shared mMSSInfoList; later pages only notify it because
        // that same list is changed in place.
        if (mAdapter == null) {
            mAdapter = new MuscleSearchListAdapter(mMSSInfoList);
            mViewBinding.listView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        onLoad();

    }

    @Override
    public void onRefresh() {
        pagesNo = 1;
        isUp = false;
        // Refresh repeats the current keyword from page 1 and replaces the rows.
        postRequest(URL, new RequestParams().put("keyword", searchContent).putValue("pageNo", pagesNo), Callback);
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request, so a failed load-more still leaves it
        // advanced.
        pagesNo = pagesNo + 1;
        isUp = true;
        postRequest(URL, new RequestParams().put("keyword", searchContent).putValue("pageNo", pagesNo), Callback);
    }
}
