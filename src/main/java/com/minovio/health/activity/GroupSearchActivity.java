/*
 * Searches circles by name and shows the matches in a paged pull-to-refresh list. The search
 * button or the keyboard's Enter or send action starts a new search at page 1. Pull-down repeats
 * the search and pull-up asks for the next page. Each request posts pageNo and the trimmed search
 * text, and the shared callback either merges the page through setListAdapter or handles empty and
 * failed results. isUp is set before every request and decides whether a page is appended or
 * replaces the list. When the screen is opened with the keyComeFromRg extra, it uses a different
 * adapter, and tapping a circle returns its id and name to the caller and closes the screen.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.BaseAdapter3;
import com.minovio.health.adapter.GroupItemAdapterThree;
import com.minovio.health.adapter.GroupItemAdapterTwo;
import com.minovio.health.protocol.model.CircleDataResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.GroupSearchBinding;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

/**
 * 根据圈子名称搜索圈子
 */
public class GroupSearchActivity extends BaseActivity implements XListView.IXListViewListener {
    private List<CircleDataResult.CircleRealData> list = new ArrayList<CircleDataResult.CircleRealData>();
    private BaseAdapter3 mGIAdapter;
    private GroupSearchBinding mViewBinding;
    /**
     * True appends the next page and false replaces the list; it starts true, but the button,
     * keyboard, refresh and load-more paths each set it before requesting.
     */
    private boolean isUp = true;
    private Integer pageNo = 1;
    private Integer pageSize = 20;
    /**
     * Read from the launching intent; it chooses the adapter class and whether tapping a row
     * returns a result.
     */
    private boolean isComeFromeRg = false;

    HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            onLoad();
            // Undoes the onLoadMore increment so that a failed load-more retries the same page;
            // for example, a failure on page 4 sets pageNo back to 3.
            if (isUp && pageNo > 1) {
                pageNo--;
            }
            if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String response) {
            LogUtil.log("link", response);
            LogUtil.log("link", url);
            // The indicators are stopped before parsing, so every response path ends the refresh.
            onLoad();
            JsonParser jp = new JsonParser(response);
            CircleDataResult dr = jp.parse(CircleDataResult.class);
            if (dr.isResponseOk()) {
                if (dr.getReallyCircleData() != null && !dr.getReallyCircleData().isEmpty()) {
                    setListAdapter(dr.getReallyCircleData());
                } else {
                    // An empty result on a new search clears the old matches, while an empty
                    // load-more page keeps what is shown; in both cases pull-up is turned off.
                    if (!isUp) {
                        list.clear();
                        if (mGIAdapter != null) {
                            mGIAdapter.notifyDataSetChanged();
                        }
                    }
                    mViewBinding.groupSearchList.setPullLoadEnable(false);
                    showToast(getString(R.string.serach_keywords));
                }
            } else {
                // A server-side failure only shows the server's message and leaves the list and
                // the load-more state unchanged.
                showToast(dr.getMessage());
            }

        }
    };

    /**
     * 根据名称搜索
     */
    private void getNetRequset() {
        // The search box is read at request time, so pull-down and pull-up reuse whatever text is
        // typed now, trimmed.
        String words = mViewBinding.searchBar.searchEdit.getText().toString().trim();
        String url = ApiUrls.circles(null);
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.add("snsName", words);
        postRequest(url, params, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = GroupSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setCommonBackListener(mViewBinding.searchBar.backView);
        ViewHelper.setupXListView(mViewBinding.groupSearchList, this);
        mViewBinding.searchBar.searchButton.setOnClickListener(view ->{
                if (mViewBinding.searchBar.searchEdit.getText().toString().trim().length() > 0) {
                    isUp = false;
                    pageNo = 1;
                    getNetRequset();
                } else showToast(R.string.No_keyWords);
        });
        mViewBinding.searchBar.searchEdit.setHint("根据圈子名称进行搜索");
        //键盘搜索监听
        mViewBinding.searchBar.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
                // event is null for IME actions, so it is checked before the key code is read;
                // either Enter or the send action starts a search.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_SEND)) {
                    String snakeName = mViewBinding.searchBar.searchEdit.getText().toString().trim();
                    // Sends the same page-1 request as getNetRequset in replace mode; returning
                    // true consumes the action so the editor does not handle it further.
                    if (snakeName.length() > 0) {
                        pageNo = 1;
                        isUp = false;
                        String url = ApiUrls.circles(null);
                        RequestParams params = new RequestParams();
                        params.put("pageNo", pageNo);
                        params.add("snsName", snakeName);
                        postRequest(url, params, callback);
                    } else showToast(R.string.No_keyWords);

                    return true;
                }
                return false;
        });

        isComeFromeRg = getIntent().getBooleanExtra(AppConstants.keyComeFromRg, false);
    }

    private void onLoad() {
        mViewBinding.groupSearchList.stopRefresh();
        mViewBinding.groupSearchList.stopLoadMore();
        mViewBinding.groupSearchList.setRefreshTime(CommonUtil.getCurrentDate());
    }

    private void setListAdapter(List<CircleDataResult.CircleRealData> results) {
        // Appends for load-more and replaces for a new search or a refresh; list keeps its
        // identity because the adapter wraps it and is afterwards only notified.
        if (isUp) {
            list.addAll(results);
        } else {
            list.clear();
            list.addAll(results);
        }
        if (mGIAdapter == null) {
            // The adapter class is chosen once, on the first non-empty page, and kept for later
            // pages.
            if (isComeFromeRg) {
                mGIAdapter = new GroupItemAdapterThree(list);
            } else {
                mGIAdapter = new GroupItemAdapterTwo(list);
            }
            mViewBinding.groupSearchList.setAdapter(mGIAdapter);
        } else {
            mGIAdapter.notifyDataSetChanged();
        }

        // This checks the latest page. With 20 per page, a page of fewer than 20 turns load-more
        // off.
        if (results.size() < pageSize) {
            mViewBinding.groupSearchList.setPullLoadEnable(false);
        } else {
            mViewBinding.groupSearchList.setPullLoadEnable(true);
        }
        // The message is shown only on page 2 or later when the latest page holds fewer than 20
        // circles.
        if (pageNo >= 2 && results.size() < pageSize) {
            ToastUtil.showString(this, "没有更多数据了！");
        }
        if (isComeFromeRg) {
            // Only the result-picking mode gets a click handler. position is reduced by one
            // because the first row is treated as the header, so position 1 maps to element 0. The
            // caller receives result code 100 with the circle id under keyCircleId and the name
            // under title.
            mViewBinding.groupSearchList.setOnItemClickListener((parent, view, position, id) -> {

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.keyCircleId, list.get(position-1).getCircleId());
                    bundle.putString("title", list.get(position-1).getCircleName());
                    intent.putExtras(bundle);
                    setResult(100, intent);
                    finish();
            });
        }
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page in append mode; the error callback steps pageNo back if this
        // request fails.
        pageNo++;
        isUp = true;
        getNetRequset();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        isUp = false;
        getNetRequset();
    }

}
