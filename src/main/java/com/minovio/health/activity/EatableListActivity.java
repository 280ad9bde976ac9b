/*
 * Shows a paged list of eatable foods from the server, loaded by category on open or by a typed
 * keyword. Search taps, the editor's send or enter action, pull-to-refresh and load-more all end
 * in requestNet, which posts categoryId, keywords and pageNo with a page size of 15. Replies go to
 * the shared callback, which parses them and passes accepted ones to processData. processData
 * copies the server's page numbers and category back into fields and fills realDatas for the
 * adapter. The isfinished flag and pageNo are shared by all these paths and are restored on
 * failure so later requests stay in step.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.EnableListAdapter;
import com.minovio.health.protocol.model.EnableListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.EatableListBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import network.RequestError;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import json.JsonParser;

/**
 * 可吃食物搜索列表页面
 */
public class EatableListActivity extends BaseActivity implements XListView.XListViewListener {
    private EatableListBinding mViewBinding;
    private EnableListAdapter enableListAdapter;
    private InputMethodManager inputMethodManager;
    private Timer timer;
    /**
     * keywords stays null until a search is submitted, so requests made before that carry only the
     * category; categoryId starts from the launching intent and is later replaced by the server's
     * value.
     */
    private String keywords = null,categoryId;
    private boolean isSearchFlag;
    protected List<EnableListResult.RealData> realDatas = new ArrayList<EnableListResult.RealData>();// 数据源
    /**
     * isfinished gates search submits. It is cleared when a search starts and set again on error,
     * on a refused reply, on an empty result or in processData, so taps while a request is pending
     * are ignored.
     */
    private boolean isfinished = true;
    /**
     * Page currently shown, starting at 1; requestData and refreshData reset it to 1, and
     * onLoadMore raises it before asking the server.
     */
    private Integer pageNo=1;
    /**
     * Total page count reported by the server; it starts at 2, so a load-more before any reply
     * still asks for page 2.
     */
    private int TotalPageNo=2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = EatableListBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
       setStatusBar(Color.WHITE);
       mViewBinding.listView.gestureDetector=gestureDetector;
        mViewBinding.headBar.backButton.setVisibility(View.VISIBLE);
        mViewBinding.headBar.titleText.setText(getIntent().getStringExtra("title_id"));
        categoryId=getIntent().getStringExtra("enable_category_id");
        setCommonBackListener(mViewBinding.headBar.backButton);
        Log.e("ss",mViewBinding.listView.getBottom()+"");
        mViewBinding.listView.setPullLoadEnable(true);  // 开启上拉加载更多
        mViewBinding.listView.setXListViewListener(this);
        mViewBinding.headBar.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one submit is accepted at a time; the flag is restored on empty input, so
                // an empty field shows a hint instead of querying and the next tap still works.
                if (isfinished) {
                    isfinished = false;
                    keywords = mViewBinding.searchEdit.getText().toString();
                    if (!"".equals(keywords)) {
                        requestData();
                    } else {
                        isfinished = true;
                        showToast(R.string.No_keyWords);
                    }
                }
            }
        });
        isSearchFlag = getIntent().getBooleanExtra("flag", false);
        // In search mode nothing is loaded at start, so the list stays empty until a keyword is
        // submitted.
        if(!isSearchFlag){//搜索模式下不执行这个方法
            requestNet();//初始化的时候默认显示的产品
        }
        mViewBinding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard send action and a hardware Enter key submit the search;
                // returning true consumes them, and any other action falls through to default
                // handling.
                if ((actionId == EditorInfo.IME_ACTION_SEND)
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (isfinished) {
                        isfinished = false;
                        keywords = mViewBinding.searchEdit.getText().toString();
                        if (!"".equals(keywords)) {
                            requestData();
                        } else {
                            isfinished = true;
                            showToast(R.string.No_keyWords);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        if(isSearchFlag) {//搜索模式下自动激活软键盘
            // In search mode the field is focused and the keyboard forced open about one second
            // after creation. The Timer hands this to the main thread.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        if (inputMethodManager == null)
                            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        mViewBinding.searchEdit.requestFocus();
                        inputMethodManager.showSoftInput(mViewBinding.searchEdit, InputMethodManager.SHOW_FORCED);
                    });
                }
            }, 998);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps a pending keyboard task from running after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
    /**
     * One callback instance serves every request of this screen, so it reads keywords and pageNo
     * as they stand when the reply arrives, not when the request was sent.
     */
    private HttpUtil.ResultCallback callback = new SimpleResponseListener(mToaster) {
        @Override
        public void onErrorResponse(String tag, RequestError error) {
            super.onErrorResponse(tag, error);
            isfinished = true;
            if (pageNo > 1) pageNo--; // the next load-more asks the failed page again
            EatableListActivity.this.showToast("网络超时");
        }

        @Override
        public void onResponse(String tag, String response) {
            EnableListResult result = null;
            DialogHelper.dismissLoading();
            // A missing body or a literal "null" shows a maintenance message and stops before
            // parsing.
            if (response == null || "null".equals(response)) {
                EatableListActivity.this.showInnerError("服务器正在维护....请稍等哒!");
                return;
            }
            Log.v("link", "EatableListActivity="+response);
            // After a keyword search the keyboard is hidden once results arrive; the input manager
            // is fetched lazily and then reused.
            if (keywords != null) {
                if (inputMethodManager == null)
                    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mViewBinding.searchEdit.getWindowToken(), 0);
            }
            result = new JsonParser(response).parse(EnableListResult.class);
            if (result.isResponseOk()) {
                // An empty page still goes through processData, which clears the list on page 1,
                // so a search with no match leaves an empty list plus the hint.
                if(result.getData().getList()==null||result.getData().getList().size()==0){
                    EatableListActivity.this.showToast("请修改搜索的关键字");
                    isfinished=true;
                }
                processData(result);
            } else {
                isfinished = true;
                if (pageNo > 1) pageNo--; // the next load-more asks the refused page again
            }
        }
    };
        @Override
        public void onLoadMore() {
            Log.e("sss","pageNo:"+pageNo+",TotalPageNo:"+TotalPageNo);
            // The half-second delay runs on the application's main handler, and onLoad afterwards
            // stops the footer spinner whether or not a request was made.
            MinoVioApplication.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The two tests together mean pageNo < TotalPageNo: with pageNo 2 and
                    // TotalPageNo 3, page 3 is requested; at pageNo 3 the no-more-data toast shows
                    // instead.
                    if (pageNo<=TotalPageNo && pageNo != TotalPageNo) {
                        pageNo = pageNo + 1;
                        requestNet();
                    } else {
                        ToastHelper2.showString(EatableListActivity.this, "没有数据了！");
                    }
                    onLoad();
                }
            }, 500);
        }

        @Override
        public void onRefresh() {
            // Refresh waits two seconds, then reloads from page 1.
            MinoVioApplication.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                }
            }, 2000);
        }
    private void onLoad() {
        mViewBinding.listView.stopRefresh();
        mViewBinding.listView.stopLoadMore();
        mViewBinding.listView.setRefreshTime(CommonUtil.getCurrentDate());
    }
    /**
     * 刷新，重新加载
     */
    private void refreshData() {
        pageNo=1;
        requestNet();
        // onLoad runs right after the request is sent, so the header spinner stops before the
        // reply arrives and the refresh time shows the current date.
        onLoad();
    }

    protected void processData(EnableListResult result) {
        // The page counter is overwritten with the server's page number, so a later load-more
        // continues from the page actually returned.
        pageNo = result.getData().getPageNo();
        TotalPageNo = result.getData().getTotalPages();
        // The category for the next request comes from the reply's where-parameters, so paging
        // keeps the server's filter.
        categoryId = result.getData().getWhereParameters().categoryId;
        EnableListResult.EnableListData cpdata = result.getData();
        if (cpdata.getList() == null)
            cpdata.setList(new ArrayList<>());
        // Page 1 replaces the collected rows and later pages append; realDatas is only cleared and
        // added to, never reassigned, so the list given to the adapter on the first reply stays
        // the one being filled.
        if (pageNo == 1) {
            realDatas.clear();
            realDatas.addAll(cpdata.getList());
        } else
            realDatas.addAll(cpdata.getList());
        if (enableListAdapter == null) {
            enableListAdapter = new EnableListAdapter(realDatas);
            mViewBinding.listView.setAdapter(enableListAdapter);
        }else
            enableListAdapter.notifyDataSetChanged();
        isfinished=true;
        // A page shorter than the page size of 15 is treated as the last and turns load-more off,
        // while a full page turns it on; for example, 15 rows keep it on and 9 rows turn it off.
        if (cpdata.getList().size()<15) {
            mViewBinding.listView.setPullLoadEnable(false);
            return;
        }else
            mViewBinding.listView.setPullLoadEnable(true);
    }

    protected void requestData() {
        // A new search always starts at page 1, so processData replaces the old results.
        pageNo=1;
        requestNet();
    }

    protected void requestNet() {
        RequestParams params = new RequestParams();
        // Null fields are left out, so no keyword is sent before the first search and no category
        // is sent if none was passed in.
        if (categoryId != null) {
            params.putString("categoryId", categoryId);
        }

        if (keywords != null) {
            params.putString("keyword", keywords);
        }
        if (pageNo != null) {
            params.putInt("pageNo", pageNo);
        }
        params.putInt("pageSize", 15);
        Log.e("param",ApiUrls.EATABLE_LIST+params);
        postRequest(false, ApiUrls.EATABLE_LIST,params, callback);
    }

}
