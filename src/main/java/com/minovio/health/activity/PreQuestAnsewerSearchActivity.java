/*
 * Runs a keyword search over questions for one of three stages, chosen by the "key_babe_state"
 * extra, and shows the results as a paged list. A search from the button or the keyboard resets to
 * page 1 and marks the next result as a replacement. Pull-to-refresh and load-more reuse the last
 * keywords with a changed page number. Every request shares one callback, which feeds processData;
 * processData merges rows into realDatas according to isTry and isUp and syncs the adapter and the
 * load-more switch. A failed page request steps pageNo back, so the next load-more asks for that
 * page again.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.PreAnswerListAdapter;
import com.minovio.health.protocol.model.PreAnswerListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import json.JsonParser;

public class PreQuestAnsewerSearchActivity extends BaseActivity implements XListView.IXListViewListener{
    private ImageView mLeftImage;
    private TextView mTv_title;
    private EditText mEt_serach;  //输入框搜索
    private TextView mSearch;//搜索按钮
    private XListView mListView_search ;//搜索列表
    /**
     * Fires one delayed task that raises the keyboard; onDestroy cancels it.
     */
    private Timer timer;
    /**
     * True appends the next page to realDatas; false makes it replace the list. Load-more sets it
     * and refresh clears it; a search leaves it as it was.
     */
    private boolean isUp = true;
    /**
     * When true, realDatas is cleared before the next merge, so a new search's results replace the
     * list whatever isUp says; a search (button or keyboard) sets it and that result clears it.
     */
    private boolean isTry = true;
    /**
     * The page sent with the next request; processData overwrites it with the page number the
     * server reports.
     */
    private int pageNo = 1;
    /**
     * A page with fewer rows than this is taken as the last one.
     */
    public int pageSize = 15;
    private PreAnswerListAdapter preAnswerListAdapter;
    private String mBabyState;
    /**
     * The text of the last search, which load-more and refresh send again.
     */
    private String keywords;
    /**
     * Rows on screen; the field is only cleared and refilled in place, never reassigned, so the
     * list handed to the adapter stays the one being changed.
     */
    ArrayList<PreAnswerListResult.RealData> realDatas = new ArrayList<>();
    /**
     * Fetched lazily on first use, by the search button or by the first non-empty result.
     */
    private InputMethodManager imm;

    /**
     * 实例化控件
     */
    private void findViews()  {
        mLeftImage = (ImageView) findViewById(R.id.leftImage);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mEt_serach = (EditText) findViewById(R.id.et_serach);
        mSearch = (TextView) findViewById(R.id.search);
        mListView_search = (XListView) findViewById(R.id.xlistView_search);
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button path checks the field for text before sending; the keyboard path does
                // not.
                keywords = mEt_serach.getText().toString().trim();
                //搜索列表数据
                if (imm==null) {
                    imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                }
                imm.showSoftInput(mEt_serach, InputMethodManager.SHOW_FORCED);
                isTry = true;
                pageNo = 1;
            if (mEt_serach.length()>0){
                // The three stages build the same URL and parameters and differ only in the
                // mBabyState value passed along; any other value sends nothing.
                switch (mBabyState) {
                    case "1":
                        postRequest(ApiUrls.BASE_URL + "/api/question/", ApiUrls.buildQuestionSearchParams(keywords, pageNo + "", mBabyState) ,callback);
                        break;
                    case "2":
                        postRequest(ApiUrls.BASE_URL + "/api/question/", ApiUrls.buildQuestionSearchParams(keywords, pageNo + "", mBabyState) ,callback);
                        break;
                    case "3":
                        postRequest(ApiUrls.BASE_URL + "/api/question/", ApiUrls.buildQuestionSearchParams(keywords, pageNo + "", mBabyState) ,callback);
                        break;
                }
            }
                 else {
                    showToast("请输入搜索内容");
                }
            }
        });
    }
    //设置加载时间
    private void onLoad() {
        // Ends both the load-more and refresh indicators, whichever one started the request.
        mListView_search.stopLoadMore();
        mListView_search.stopRefresh();
        mListView_search.setRefreshTime(CommonUtil.getCurrentTime());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_quest_qnsewer_search);
        findViews();
        setCommonBackListener(mLeftImage);
        Intent intent = getIntent();
        // The stage code chooses the title and goes with every request; a value other than "1" to
        // "3" leaves the title unset.
        mBabyState = intent.getStringExtra("key_babe_state");
        switch (mBabyState) {
            case "1":
                mTv_title.setText("孕期搜索");
                break;
            case "2":
                mTv_title.setText("育儿搜索");
                break;
            case "3":
                mTv_title.setText("备孕搜索");
                break;
        }
        //搜索列表初始化
        ViewHelper.setupXListView(mListView_search, PreQuestAnsewerSearchActivity.this);
        mEt_serach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either a hardware Enter key or the keyboard's search action starts a search,
                // even with empty keywords.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = mEt_serach.getText().toString().trim();
                    isTry = true;
                    pageNo = 1;
                    switch (mBabyState) {
                        case "1":
                            postRequest(ApiUrls.BASE_URL + "/api/question/", ApiUrls.buildQuestionSearchParams(keywords, pageNo + "", mBabyState) ,callback);
                            break;
                        case "2":
                            postRequest(ApiUrls.BASE_URL + "/api/question/", ApiUrls.buildQuestionSearchParams(keywords, pageNo + "", mBabyState) ,callback);
                            break;
                        case "3":
                            postRequest(ApiUrls.BASE_URL + "/api/question/", ApiUrls.buildQuestionSearchParams(keywords, pageNo + "", mBabyState) ,callback);
                            break;
                    }
                    // Returning true consumes the action so the editor does not handle it further.
                    return true;
                }
                return false;
            }
        });
            mEt_serach.setFocusable(true);
            mEt_serach.setFocusableInTouchMode(true);
        // 延迟弹出软键盘
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mEt_serach.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEt_serach, 0);
            }

        }, 998);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a task that has not yet run from touching the view after the activity
        // is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }



    /**
     * XListView的加载监听
     */
    @Override
    public void onLoadMore() {
        // For example, after page 2 this sends "3"; if that request fails, the callback steps
        // pageNo back to 2.
        pageNo++;
        isUp = true;
        switch (mBabyState) {
            case "1":
                postRequest(ApiUrls.BASE_URL + "/api/question/", ApiUrls.buildQuestionSearchParams(keywords, pageNo + "", mBabyState) ,callback);
                break;
            case "2":
                postRequest(ApiUrls.BASE_URL + "/api/question/", ApiUrls.buildQuestionSearchParams(keywords, pageNo + "", mBabyState) ,callback);
                break;
            case "3":
                postRequest(ApiUrls.BASE_URL + "/api/question/", ApiUrls.buildQuestionSearchParams(keywords, pageNo + "", mBabyState) ,callback);
                break;
        }
    }

    /**
     * XListView的刷新监听
     */
    @Override
    public void onRefresh() {
        // Refresh sends page "0"; isUp false makes the result replace the list instead of
        // appending to it.
        pageNo = 0;
        isUp = false;
        switch (mBabyState) {
            case "1":
                postRequest(ApiUrls.BASE_URL + "/api/question/", ApiUrls.buildQuestionSearchParams(keywords, pageNo + "", mBabyState) ,callback);
                break;
            case "2":
                postRequest(ApiUrls.BASE_URL + "/api/question/", ApiUrls.buildQuestionSearchParams(keywords, pageNo + "", mBabyState) ,callback);
                break;
            case "3":
                postRequest(ApiUrls.BASE_URL + "/api/question/", ApiUrls.buildQuestionSearchParams(keywords, pageNo + "", mBabyState) ,callback);
                break;
        }
    }
    private HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            Log.v("link", String.valueOf(response));
            // Both a null body and the literal text "null" count as a server failure, and nothing
            // else is updated.
            if (response == null || "null".equals(response)) {
                showInnerError("服务器内部正在维护,请稍等.......");
                return;
            }
            PreAnswerListResult result = new JsonParser(response).parse(PreAnswerListResult.class);
            // A missing or empty list leaves the shown data untouched and only sets the empty
            // view and ends the load, unless it answers a new search, whose empty result replaces the old one.
            if (result.isResponseOk() && result.getData().getList() != null && result.getData().getList().size() > 0) {
                if (imm==null) {
                    imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                }
                imm.showSoftInput(mEt_serach, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(mEt_serach.getWindowToken(), 0);
                processData(result);
            } else {
                // Only an answer to a new search goes through processData when it is empty,
                // clearing the old rows and calling onLoad there as well.
                if (result.isResponseOk() && isTry) {
                    processData(result);
                } else if (!result.isResponseOk() && pageNo > 1) {
                    pageNo--; // the next load-more asks the refused page again
                }
                // The empty view is only set here, so it appears only after an empty or refused
                // answer.
                mListView_search.setEmptyView(findViewById(R.id.Empty));
                onLoad();
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            Log.v("link", url);
            // The message is shown only when the error carries non-empty text; the page is still
            // stepped back and loading is ended either way.
            if (error != null) {
                if (!TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
            }
            if (pageNo > 1) pageNo--; // the next load-more asks the failed page again
            onLoad();
        }

    };

    protected void processData(PreAnswerListResult result) {
        // The server's page number replaces the local count, so a refresh that sent 0 continues
        // from whatever page the server returns.
        pageNo = result.getData().getPageNo();
        List<PreAnswerListResult.RealData> lists = result.getData().getList();
        if (lists != null) {
            // isTry clears the list first, so a search replaces old rows even while isUp is true,
            // and only the first result after a search does this.
            if (isTry) {
                isTry = false;
                realDatas.clear();
            }
            if (isUp) {
                realDatas.addAll(lists);
            } else {
                realDatas.clear();
                realDatas.addAll(lists);
            }
            // The adapter is created when rows first arrive; after that it is only notified,
            // because realDatas is the same list object.
            if (preAnswerListAdapter == null) {
                preAnswerListAdapter = new PreAnswerListAdapter(this, realDatas);
                mListView_search.setAdapter(preAnswerListAdapter);
            } else {
                preAnswerListAdapter.notifyDataSetChanged();
            }
            // For example, 9 rows against a pageSize of 15 turns off load more; a full page turns
            // it back on.
            if (lists.size() < pageSize) {
                mListView_search.setPullLoadEnable(false);
            } else {
                mListView_search.setPullLoadEnable(true);
            }
        }
        // Called even when the list is null, so the indicators stop in every case.
        onLoad();
    }
    /**
     * 按当前阶段请求搜索结果
     */
    protected void requestNet() {
        // Sends the current keywords and pageNo as they stand, without changing pageNo, isUp or
        // isTry first.
        switch (mBabyState) {
            case "1":
                postRequest(ApiUrls.BASE_URL + "/api/question/", ApiUrls.buildQuestionSearchParams(keywords, pageNo + "", mBabyState) ,callback);
                break;
            case "2":
                postRequest(ApiUrls.BASE_URL + "/api/question/", ApiUrls.buildQuestionSearchParams(keywords, pageNo + "", mBabyState) ,callback);
                break;
            case "3":
                postRequest(ApiUrls.BASE_URL + "/api/question/", ApiUrls.buildQuestionSearchParams(keywords, pageNo + "", mBabyState) ,callback);
                break;
        }
    }

}
