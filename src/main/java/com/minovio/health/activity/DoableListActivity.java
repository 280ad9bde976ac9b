/*
 * Shows a paged list of daily activities, either for one category taken from the intent or for a
 * typed keyword. requestNet posts categoryId, keyword, pageNo and a page size of 15. The shared
 * callback merges each reply into realDatas through processData, which also adopts the server's
 * page number and page count. Pull-to-refresh and load-more from XListView change pageNo and call
 * requestNet after a delay, and isfinished stops a new search from starting while one is pending.
 * When the screen is launched with flag true, no first load runs; instead the search box gains
 * focus after 500 ms.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import app.binding.EatableListBinding;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.DoableListAdapter;
import com.minovio.health.protocol.model.DoableListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.zxlv.XListView;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;
import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import json.JsonParser;

/**
 * Description: 日常可做列表
 */
public class DoableListActivity extends BaseActivity implements XListView.XListViewListener {

    private DoableListAdapter doableListAdapter;

    /**
     * 搜索的关键词
     */
    private String                          keywords      = null;
    /**
     * The one list behind the adapter: page 1 replaces its contents and later pages append, so the
     * adapter keeps the same reference.
     */
    private List<DoableListResult.RealData> realDatas     = new ArrayList<>();
    private InputMethodManager imm;
    /**
     * Set only in search mode and cancelled in onDestroy.
     */
    private Timer timer;

    private EatableListBinding mViewBinding;

    private boolean  isSearchFlag;// 该标志用于跳转弹出键盘
    private String categoryId;    // 类别id
    /**
     * Gates new searches. It is set false when a search starts and set true again when the data
     * is processed, the list comes back empty or missing, the request fails, or the search had no keyword to send.
     */
    private boolean  isfinished   = true; // 点击的时候获取数据完成

    /**
     * Advanced by load-more, reset to 1 by refresh and by search, and overwritten with the
     * server's value in processData.
     */
    private Integer pageNo      = 1;  // 默认页面等于1
    /**
     * Starts at 2 so load-more is allowed before the first reply; processData replaces it with the
     * server's total.
     */
    private int     TotalPageNo = 2;  // 最大页数


    /**
     * Built when the field is initialized and shared by every request this screen makes.
     */
    private HttpUtil.ResultCallback callback = new SimpleResponseListener(mToaster) {

        @Override
        public void onErrorResponse(String tag, RequestError error) {
            super.onErrorResponse(tag, error);
            // For example, if loading page 3 fails, pageNo drops back to 2, and the next pull asks
            // for page 3 again.
            isfinished = true;
            if (pageNo > 1) pageNo--; // the next load-more asks the failed page again
            showToast("网络超时");
        }

        @Override
        public void onResponse(String tag, String response) {
            Log.v("link", "DoableListActivity=" + response);
            DialogHelper.dismissProgressDialog();

            //服务器异常返回 null 作特殊处理
            if (response == null || "null".equals(response)) {
                // Returns before parsing, leaving isfinished as it was.
                showInnerError("服务器正在维护....请稍等哒!");
                return;
            }

            // Once any search has set keywords, each later reply also runs this; the last call
            // hides the keyboard from etSearch's window.
            if (keywords != null) {
                if (imm == null) {
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                imm.showSoftInput(mViewBinding.etSearch, InputMethodManager.RESULT_SHOWN);
                imm.hideSoftInputFromWindow(mViewBinding.etSearch.getWindowToken(), 0);
            }


            DoableListResult result = new JsonParser(response).parse(DoableListResult.class);
            // An empty list, or a refused reply without data, shows a toast and re-enables searching.
            // An OK response is still processed, so for page 1 the shown list is cleared.
            if (result.getData() == null || result.getData().getList() == null || result.getData().getList().size() == 0) {
                showToast(getResources().getString(R.string.Not_All_Content));
                isfinished = true;
            }
            // An OK page-1 reply that is empty still goes to processData and clears the shown
            // list.
            if (result.isResponseOk()) {
                processData(result);
            } else if (pageNo > 1) {
                pageNo--; // the next load-more asks the refused page again
            }
        }
    };


    /**
     * 将上拉加载跟下拉刷新完成后隐藏
     */
    private void onLoad() {
        // Stops whichever indicator is active, refresh or load-more, and stamps the current date
        // as the last refresh time.
        mViewBinding.listView.stopRefresh();
        mViewBinding.listView.stopLoadMore();
        mViewBinding.listView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * 刷新布局执行的方法
     */
    private void refreshData() {
        pageNo = 1;
        requestNet();
        // Runs right after requestNet returns, so the indicator stops before the reply arrives.
        onLoad();
    }

    @Override
    public void onClick(View v) {
        // A tap on etSearch starts a search only when none is pending; isfinished goes false
        // first, so further taps are ignored until a reply or an early exit restores it.
        if (v == mViewBinding.etSearch && isfinished) {
            isfinished = false;
            keywords = mViewBinding.etSearch.getText().toString();
            // An empty field sends nothing and re-enables searching at once.
            if (!"".equals(keywords)) {
                requestData();

            } else {
                isfinished = true;
                showToast(R.string.No_keyWords);    // "请输入搜索的关键词"
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView((mViewBinding = EatableListBinding.inflate(LayoutInflater.from(this))).getRoot());
        setStatusBar(Color.WHITE);

        mViewBinding.listView.gestureDetector = gestureDetector;

        mViewBinding.titleBar.ivBack.setVisibility(View.VISIBLE);
        mViewBinding.titleBar.tvTitle.setText(getIntent().getStringExtra("title_id"));

        // 拿到前一个页面传来的categoryId
        categoryId = getIntent().getStringExtra("enable_category_id");
        setCommonBackListener(mViewBinding.titleBar.ivBack);
        // 处于判断首页跳转过来的标记
        isSearchFlag = getIntent().getBooleanExtra("flag", false);

        Log.e("ss", "" + mViewBinding.listView.getBottom());

        // Enables pull-up loading, which reaches onLoadMore through the listener registered next.
        mViewBinding.listView.setPullLoadEnable(true); // 设置上拉加载

        mViewBinding.listView.setXListViewListener(this);  // 添加滑动监听器


        // 如果不是从搜索过来的，执行普通的数据网络加载
        if (!isSearchFlag) {
            // In normal mode the first page loads at once with only categoryId, because keywords
            // is still null.
            requestNet();
        }

        mViewBinding.etSearch.setOnClickListener(this);

        mViewBinding.etSearch.setHint("请输入要搜索的动作");

        mViewBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The IME send action or a hardware Enter starts a search with the same gating as
            // onClick; returning true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                if (isfinished) {
                    isfinished = false;
                    keywords = mViewBinding.etSearch.getText().toString();
                    if (!"".equals(keywords)) {
                        requestData();
                    } else {
                        isfinished = true;
                        showToast(R.string.No_keyWords);    // "请输入搜索的关键词"
                    }
                }
                return true;
            }
            return false;
        });


        // Fetched here once; the callback and the timer task still fetch it themselves if it is
        // null.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }


        // 处理从首页过来的获取焦点，以及弹出软键盘
        if (isSearchFlag) {
            // Timer runs the task once, 500 ms after creation; the views are touched on the main thread.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        if (imm == null) {
                            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        }

                        // 获取要搜索的焦点
                        mViewBinding.etSearch.requestFocus();
                        imm.showSoftInput(mViewBinding.etSearch, InputMethodManager.RESULT_SHOWN);
                    });
                }
            }, 500);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the delayed focus task if the screen closes within the 500 ms window.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 底部上拉事件
     */
    @Override
    public void onLoadMore() {
        Log.e("sss", "pageNo:" + pageNo + ",TotalPageNo:" + TotalPageNo);

        // Runs after 500 ms on the app's main handler. Example: with pageNo 1 and TotalPageNo 2,
        // page 2 is requested; once that reply sets page 2 of 2, the next pull shows the no-more
        // toast.
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageNo > TotalPageNo || pageNo == TotalPageNo) {
                    ToastHelper2.showString(DoableListActivity.this, "没有数据了！");

                } else {
                    pageNo++;
                    requestNet();
                }
                onLoad();
            }
        }, 500);

    }

    /**
     * 下拉刷新事件
     */
    @Override
    public void onRefresh() {
        // Refresh waits 2000 ms before resetting to page 1 and reloading.
        MinoVioApplication.mainHandler.postDelayed(() -> refreshData(), 2000);
    }

    /**
     * 处理可做列表数据
     */
    protected void processData(DoableListResult result) {

        // The server's page number and total replace the local ones, so a local increment only
        // stands until the reply arrives.
        pageNo = result.getData().getPageNo();
        TotalPageNo = result.getData().getTotalPages();
        // A missing list becomes an empty one, so the addAll calls below have something to add.
        if (result.getData().getList() == null) {
            result.getData().setList(new ArrayList<>());
        }
        if (pageNo == 1) {
            realDatas.clear();
            realDatas.addAll(result.getData().getList());
        } else {
            realDatas.addAll(result.getData().getList());
        }
        if (doableListAdapter == null) {
            doableListAdapter = new DoableListAdapter(realDatas);
            mViewBinding.listView.setAdapter(doableListAdapter);

        } else {
            doableListAdapter.notifyDataSetChanged();
        }
        // Re-enables searching after every processed reply.
        isfinished = true;

        // The footer is shown only while more pages remain; for example, page 3 of 3 removes it.
        if (pageNo >= TotalPageNo) {
            mViewBinding.listView.removemFooterView();

        } else {
            mViewBinding.listView.addmFooterView();
        }
    }

    /**
     * 查询数据
     */
    protected void requestData() {
        // A new search restarts at page 1, so processData replaces the old rows.
        pageNo = 1;

        requestNet();

    }

    /**
     * 网络请求,传递参数categoryId,查询日常可做列表
     */
    protected void requestNet() {


        RequestParams params = new RequestParams();
        // Each parameter is sent only when it is set. keywords stays set after a search, so later
        // refreshes and load-more pages keep filtering by it.
        if (categoryId != null) {
            params.putString("categoryId", categoryId);
        }

        if (keywords != null) {
            params.putString("keyword", keywords);
        }

        if (pageNo != null) {
            params.putInt("pageNo", pageNo);

        }

        // 每页显示15条数据
        params.putInt("pageSize", 15);

        Log.e("param", ApiUrls.DOABLE_LIST_URL + params);


        // 查询日常可做列表
        postRequest(ApiUrls.DOABLE_LIST_URL, params, callback);

    }

}
