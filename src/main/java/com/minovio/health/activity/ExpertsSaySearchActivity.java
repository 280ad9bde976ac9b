/*
 * Lets the user search expert posts by keyword and shows the matches in a paged pull-to-refresh
 * list. A new search or a pull-down resets to page 1 and sets onRefresh, and loading more moves to
 * the next page with the flag cleared. initData posts the stored keyword and page, and the shared
 * callback either replaces or extends expertsSayList depending on onRefresh. The adapter is
 * created on the first non-empty result and only notified after that. Like toggles reported by the
 * adapter are written back into the list items and the visible row.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.ExpertsSayListAdapter;
import com.minovio.health.adapter.viewholder.ExpertsSayViewHolder;
import com.minovio.health.bean.ExpertsSayListResutInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.ExpertsSaySearchBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;

public class ExpertsSaySearchActivity extends BaseActivity implements XListView.XListViewListener, AdapterView.OnItemClickListener, ExpertsSayListAdapter.UpdateItemListener {
    private ExpertsSaySearchBinding mViewBinding;
    private boolean onRefresh = false;
    /**
     * Total page count from the latest successful response; onLoadMore compares it with mPageNo to
     * decide whether another page exists.
     */
    private int totalPageNo;
    /**
     * Keyword captured when a search is started, so later refresh and load-more requests reuse it
     * even if the input text changes.
     */
    private String content;
    private int mPageSize = 15;
    private int mPageNo = 1;
    ArrayList<ExpertsSayListResutInfo.ExpertsSayItem> expertsSayList = new ArrayList<ExpertsSayListResutInfo.ExpertsSayItem>();
    ExpertsSayListAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ExpertsSaySearchBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        initView();
    }

    private void initView() {
        setCommonBackListener(mViewBinding.baseTitle.backView);
        ViewHelper.setupXListView(mViewBinding.searchList, this);
        mViewBinding.baseTitle.searchButton.setOnClickListener(v->{
            content = mViewBinding.baseTitle.searchInput.getText().toString().trim();
            if (content.length()>0) {
                mPageNo = 1;
                onRefresh = true;
                initData();
            } else {
                showToast(R.string.No_keyWords);
            }
        });
        mViewBinding.baseTitle.searchInput.setHint("根据标题进行搜索");
        mViewBinding.baseTitle.searchInput.setOnEditorActionListener((v, actionId, event)->{
            // && binds tighter than ||, so this fires on an Enter key event or on the IME send
            // action even when event is null.
            if (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId ==EditorInfo.IME_ACTION_SEND) {
                content = mViewBinding.baseTitle.searchInput.getText().toString().trim();
                if (!content.isEmpty()) {
                    mPageNo = 1;
                    onRefresh = true;
                    initData();
                } else {
                    showToast(R.string.No_keyWords);
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void onRefresh() {
        onRefresh = true;
        mPageNo = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // With 3 total pages, pages 2 and 3 can still be requested, but at mPageNo 3 the list only
        // stops its loading indicator.
        if (totalPageNo > mPageNo) {
            onRefresh = false;
            mPageNo += 1;
            initData();
        } else {
            showToast("已经是最后一页了");
            onLoad();
        }
    }

    /**
     * Ends both the pull-down and load-more indicators, so every response path calls it to keep
     * the list from staying in a loading state.
     */
    private void onLoad() {
        mViewBinding.searchList.stopRefresh();
        mViewBinding.searchList.stopLoadMore();
        mViewBinding.searchList.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * Every request goes out with the token and the keyword from the last search, and its result
     * arrives in callback.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.putInt("pageSize", mPageSize);
        params.putInt("pageNo", mPageNo);
        params.putString("token", CommonUtil.getToken());
        params.putString("content", content);
        HttpUtil.post(ApiUrls.EXPERTS_SAY_SEARCH, params, this, callback);
    }

    /**
     * Initialised with the activity, so it already exists before any request can use it.
     */
    HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            Log.v("link", url + response);
            ExpertsSayListResutInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, ExpertsSayListResutInfo.class);
            if (info.isResponseOk()) {
                // Updated before the list check, so an empty page still refreshes the page limit.
                totalPageNo = info.data.totalPages;
                if (info.data.list != null && info.data.list.size() > 0) {
                    setFullAdapter(info.data);
                } else {
                    // An empty refresh clears the old results; an empty load-more leaves the pages
                    // already shown in place.
                    if (onRefresh) {
                        expertsSayList.clear();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    mViewBinding.searchList.setEmptyView(findViewById(R.id.empty));
                    onLoad();
                }
            } else {
                onLoad();
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            // Undoes the page step made by onLoadMore, so after page 2 fails mPageNo goes back to
            // 1 and the next load-more asks for page 2 again.
            if (!onRefresh && mPageNo > 1) {
                mPageNo -= 1;
            }
            onLoad();
            showToast("请求失败");
        }
    };

    private void setFullAdapter(ExpertsSayListResutInfo.ExpertsSayData data) {
        // A refresh replaces the list and a load-more appends to it, and both keep the same list
        // object that the adapter holds.
        if (onRefresh) {
            expertsSayList.clear();
            expertsSayList.addAll(data.list);
        } else {
            expertsSayList.addAll(data.list);
        }

        // The list is handed to the adapter only once; later pages just notify it because it reads
        // the same expertsSayList.
        if (mAdapter == null) {
            mAdapter = new ExpertsSayListAdapter(this, expertsSayList);
            mAdapter.setUpdataItemListener(this);
            mViewBinding.searchList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mViewBinding.searchList.setOnItemClickListener(this);
        onLoad();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header rows, so the header count is subtracted to get the index
        // into expertsSayList.
        String expertsSayId = expertsSayList.get(position - mViewBinding.searchList.getHeaderViewsCount()).expertsSayId;
        Bundle bundle = new Bundle();
        bundle.putString("id", expertsSayId);
        launchActivity(ExpertsSayLetterDetailActivity.class, bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the adapter's media helper only while its player is actually playing, so audio
        // does not continue after the screen is left.
        if (mAdapter!=null && mAdapter.mMediaHelper !=null && mAdapter.mMediaHelper.mediaPlayer!=null && mAdapter.mMediaHelper.mediaPlayer.isPlaying())
            mAdapter.mMediaHelper.stop();
    }
    @Override
    public void upItemUI(int position, boolean isSupport) {
        // first and last are the visible range as data indices. For example, with one header and
        // first visible list position 3, first is 2, and data position 5 maps to child index 3.
        int first = mViewBinding.searchList.getFirstVisiblePosition()-mViewBinding.searchList.getHeaderViewsCount();
        int last = mViewBinding.searchList.getLastVisiblePosition()-mViewBinding.searchList.getHeaderViewsCount();
        // Rows that are scrolled off screen are not touched here.
        if (position >=first && position <= last) {
            View view = mViewBinding.searchList.getChildAt(position - first);
            ExpertsSayViewHolder viewHolder = (ExpertsSayViewHolder) view.getTag();
            int count ;
            if (isSupport) {
                //点赞
                count = expertsSayList.get(position).supportCount+1;
                viewHolder.like.setImageResource(R.drawable.btn_love_red_h);
            } else {
                //取消点赞
                count = expertsSayList.get(position).supportCount-1;
                viewHolder.like.setImageResource(R.drawable.btn_love_gray_h);
            }
            // The new count is saved back into the item, so a recycled row later shows the updated
            // value.
            expertsSayList.get(position).supportCount = count;
            viewHolder.dianZan.setText(String.valueOf(count));
        }
    }
}
