/*
 * Shows a paged, pull-to-refresh list of questions filtered by one of three stage values, "1", "2"
 * or "3". The stage comes from the config cache or, if that is null, from shared preferences.
 * Checking a radio button stores the stage in isFlag, clears the list and calls refreshData, which
 * resets to page 1 and calls requestNet. requestNet posts the keywords, page and stage, and the
 * shared callback hands a good reply to processData, which takes pageNo and TotalPageNo from the
 * server and then appends to or replaces realDatas. pageNo, isrefresh and isLoading are shared by
 * these paths and decide whether a reply appends or replaces, and whether another page may be
 * requested.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.PreAnswerListAdapter;
import com.minovio.health.protocol.model.PreAnswerListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.RequestError;
import network.SimpleResponseListener;
import network.ApiUrls;
import network.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

/*
提问界面
 */

public class PreQuestAnswerActivity  extends BaseActivity implements XListView.XListViewListener
{
    @ViewBindHelper.ViewID(R.id.iv_pregnant_back)
    private ImageView miv_pregnant_back;

    @ViewBindHelper.ViewID(R.id.tv_no_data)
    private TextView tv_no_data;
    @ViewBindHelper.ViewID(R.id.iv_search)
    private ImageView iv_search;

    @ViewBindHelper.ViewID(R.id.rb_pre_child)
    private RadioButton mRb_pre_child;

    @ViewBindHelper.ViewID(R.id.rb_pre_time)
    private RadioButton mRb_pre_time;

    @ViewBindHelper.ViewID(R.id.rb_pregnant_ing)
    private RadioButton mRb_pregnant_ing;

    @ViewBindHelper.ViewID(R.id.rg_pre_head_buttons)
    private RadioGroup mRg_buttons;

    @ViewBindHelper.ViewID(R.id.lv)
    private XListView mLv_list;

    @ViewBindHelper.ViewID(R.id.add_btn)
    private Button mBt_quest;

    /**
     * Null until the first reply reaches processData, so the radio listener checks it before
     * notifying.
     */
    private PreAnswerListAdapter preAnswerListAdapter;

    private String pageName = PreQuestAnswerActivity.class.getName();

    /**
     * Rows handed to the adapter: cleared on a stage change or refresh reply, extended by
     * load-more replies.
     */
    private List<PreAnswerListResult.RealData>  realDatas=new ArrayList<>();

    /**
     * Null until refreshData sets it to an empty string; sent as the keyword parameter of every
     * request.
     */
    private String keywords = null;
    /**
     * Page asked for next: reset to 1 by refreshData, raised by onLoadMore, overwritten from the
     * reply in processData and lowered again on a failed load-more.
     */
    private int pageNo  = 1;

    /**
     * Starts at 2 so a load-more before any reply may ask for page 2; processData replaces it with
     * the server's total.
     */
    private int TotalPageNo = 2;

    /**
     * Set by refreshData and cleared only after processData rebuilds the adapter; while true, a
     * reply replaces the list instead of appending to it.
     */
    private boolean isrefresh = false;

    /**
     * Set only in onLoadMore; cleared in processData and in each failure path of callback.
     */
    private boolean isLoading = false;

    /**
     * Stage from the config cache or the checked radio button; requestNet uses it ahead of
     * isNoLoginFlag.
     */
    private String isFlag;
    /**
     * Stage saved in shared preferences; used by requestNet only when isFlag is null, and sent to
     * search when there is no token.
     */
    private String isNoLoginFlag;
    @ViewBindHelper.ViewID(R.id.progressBar1)
    private ProgressBar progressBar1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The annotated view fields are used right after this call, so they must be bound by the
        // time it returns.
        setContentView(R.layout.activity_pregnant_answer);
        miv_pregnant_back.setVisibility(View.VISIBLE);
        mLv_list.gestureDetector = gestureDetector;
        // 设置监听
        setCommonBackListener(miv_pregnant_back);
        mBt_quest.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        // Registered before the startup setChecked calls below, so a startup check that changes
        // the checked button also runs this and loads page 1.
        mRg_buttons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId)
                {
                    case R.id.rb_pre_time:
                        // All three cases differ only in the stage value and the button turned
                        // red; every button is reset to white first so only one stays highlighted.
                        setDefaultValue();
                        isFlag="1";
                        mRb_pre_time.setTextColor(getResources().getColor(R.color.theme_red));
                        // Old rows are dropped and redrawn before the request, so the previous
                        // stage's questions do not stay visible while the new page loads.
                        realDatas.clear();
                        if(preAnswerListAdapter!=null){
                            preAnswerListAdapter.notifyDataSetChanged();
                        }
                        refreshData();
                        break;
                    case  R.id.rb_pre_child:
                        setDefaultValue();
                        isFlag="2";
                        mRb_pre_child.setTextColor(getResources().getColor(R.color.theme_red));
                        realDatas.clear();
                        if(preAnswerListAdapter!=null){
                            preAnswerListAdapter.notifyDataSetChanged();
                        }
                        refreshData();
                        break;
                    case  R.id.rb_pregnant_ing:
                        setDefaultValue();
                        isFlag="3";
                        mRb_pregnant_ing.setTextColor(getResources().getColor(R.color.theme_red));
                        realDatas.clear();
                        if(preAnswerListAdapter!=null){
                            preAnswerListAdapter.notifyDataSetChanged();
                        }
                        refreshData();
                        break;
                }
            }
        });
        mLv_list.setPullLoadEnable(true);
        mLv_list.setXListViewListener(this);
        // Cache first, preferences only when the cache value is null. Example: cache null,
        // preferences "2" checks the child button and the listener sets isFlag to "2". A value
        // outside "1" to "3" checks nothing and sends no request.
        isFlag = (String) ConfigCache.getObject("key_babe_state");
        isNoLoginFlag =(String) SharedPrefUtils.getValue(this,"key_babe_state","");
        if(isFlag!=null){
            switch (isFlag){
                case "1":
                    setDefaultValue();
                    mRb_pre_time.setTextColor(getResources().getColor(R.color.theme_red));
                    mRb_pre_time.setChecked(true);
                    break;
                case  "2":
                    setDefaultValue();
                    mRb_pre_child.setTextColor(getResources().getColor(R.color.theme_red));
                    mRb_pre_child.setChecked(true);
                    break;
                case  "3":
                    setDefaultValue();
                    mRb_pregnant_ing.setTextColor(getResources().getColor(R.color.theme_red));
                    mRb_pregnant_ing.setChecked(true);
                break;

            }
        }else {
            if(isNoLoginFlag!=null) {
                switch (isNoLoginFlag) {
                    case "1":
                        setDefaultValue();
                        mRb_pre_time.setTextColor(getResources().getColor(R.color.theme_red));
                        mRb_pre_time.setChecked(true);
                        break;
                    case "2":
                        setDefaultValue();
                        mRb_pre_child.setTextColor(getResources().getColor(R.color.theme_red));
                        mRb_pre_child.setChecked(true);
                        break;
                    case "3":
                        setDefaultValue();
                        mRb_pregnant_ing.setTextColor(getResources().getColor(R.color.theme_red));
                        mRb_pregnant_ing.setChecked(true);
                        break;
                }
            }
        }

    }
    /**
     * Ends both the refresh and the load-more indicators and stamps the refresh time; called after
     * every request outcome.
     */
    private void onLoad()
    {
        mLv_list.stopRefresh();
        mLv_list.stopLoadMore();
        mLv_list.setRefreshTime(com.minovio.health.utils.CommonUtil.getCurrentDate());
    }

    private void refreshData()
    {
        isrefresh = true;
        pageNo =1;
        // An empty keyword drops any search term from earlier requests.
        keywords="";
        requestNet();
        // Runs as soon as the request is sent, not when it answers, so the pull-to-refresh spinner
        // stops before the data arrives.
        onLoad();
    }
    private void setDefaultValue() {
        mRb_pre_child.setTextColor(getResources().getColor(R.color.white));
        mRb_pre_time.setTextColor(getResources().getColor(R.color.white));
        mRb_pregnant_ing.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.add_btn:
            // Without a token the login screen opens instead of the add screen.
            if (CommonUtil.getToken() != null){
                Bundle bundle = new Bundle();
                bundle.putString("key_babe_state",isFlag);
                Intent intent = new Intent(this,PreAnswerAddUIActivity.class);
                intent.putExtras(bundle);
                // Opened for a result with request code 200, carrying the current stage.
                startActivityForResult(intent,200);
                overridePendingTransition(R.anim.top_btm, R.anim.top_btm);
            }else {
                launchActivity(LoginActivity.class);
            }
                break;
            case  R.id.iv_search:
                Bundle  bundle =new Bundle();
                // A logged-in user searches with isFlag; otherwise the preference stage is sent,
                // even if a radio button changed isFlag.
                if (CommonUtil.getToken() != null) {
                    bundle.putString("key_babe_state",isFlag);
                }else {
                    bundle.putString("key_babe_state",isNoLoginFlag);

                }
                launchActivity(PreQuestAnsewerSearchActivity.class,bundle);
                break;
        }
    }




    @Override
    public void onLoadMore()
    {
        // isLoading blocks a second load-more until its reply (or failure) clears it, so pageNo is
        // not advanced twice for one response.
        if(!isLoading){
            isLoading = true;
            // Runs on the main handler after 200 ms.
            MinoVioApplication.mainHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // The check amounts to pageNo < TotalPageNo. Example: pageNo 1 and total 2
                    // asks for page 2; pageNo 2 and total 2 shows the no-more-data toast.
                    if(pageNo<=TotalPageNo&&(pageNo!=TotalPageNo))
                    {
                        pageNo++;
                        requestNet();
                    }else {
                        ToastHelper2.showString(PreQuestAnswerActivity.this, "没有数据了！");
                        onLoad();
                    }
                }
            },200);
        }

    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }


    @Override
    public void onRefresh()
    {
        // Waits 1000 ms before reloading page 1; this path does not check or set isLoading.
        MinoVioApplication.mainHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                refreshData();
            }
        },1000);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    protected void processData(PreAnswerListResult propagationListResult) {
        // The server's page and total overwrite the local values, so the next load-more counts
        // from what the server reports.
        pageNo = propagationListResult.getData().getPageNo();
        TotalPageNo =  propagationListResult.getData().getTotalPages();
        List<PreAnswerListResult.RealData> propagationListResults = propagationListResult.getData().getList();
        if((propagationListResults!=null))
        {
            // Appends only when an adapter exists and no refresh is pending; the first reply and
            // every refresh reply take the else branch, which replaces the rows and builds a new
            // adapter.
            if( ( preAnswerListAdapter!= null)&&( ! isrefresh))
            {
                realDatas.addAll(propagationListResults);
                preAnswerListAdapter.notifyDataSetChanged();
                if(tv_no_data.getVisibility() == View.VISIBLE)
                    tv_no_data.setVisibility(View.GONE);
                if(mLv_list.getVisibility()==View.GONE)
                    mLv_list.setVisibility(View.VISIBLE);
            }else {
                realDatas.clear();
                realDatas.addAll(propagationListResults);
                // An empty first page shows the no-data text and hides the list.
                if (propagationListResults.size()<1) {
                    if(tv_no_data.getVisibility() == View.GONE)
                        tv_no_data.setVisibility(View.VISIBLE);
                    if(mLv_list.getVisibility()==View.VISIBLE)
                        mLv_list.setVisibility(View.GONE);
                }
                else
                {
                    if(tv_no_data.getVisibility() == View.VISIBLE)
                        tv_no_data.setVisibility(View.GONE);
                    if(mLv_list.getVisibility()==View.GONE)
                        mLv_list.setVisibility(View.VISIBLE);
                }
                preAnswerListAdapter = new PreAnswerListAdapter(this, realDatas);
                mLv_list.setAdapter(preAnswerListAdapter);
                isrefresh = false;
            }
        }
        else
        {
            realDatas.clear();
            showToast("暂无数据");
        }
        isLoading = false;
        // The load-more footer is removed on the last page and restored otherwise. Example: page 3
        // of 3 removes it; page 2 of 3 adds it.
        if(pageNo >=TotalPageNo)
        {
            mLv_list.removemFooterView();
        }
        else
        {
            mLv_list.addmFooterView();
        }
        onLoad();
        // Hides the startup progress bar once any page has been shown.
        if(progressBar1.getVisibility() ==View.VISIBLE){
            progressBar1.setVisibility(View.GONE);
        }

    }
    /**
     * Reloads page 1 after the base class's own refresh handling.
     */
    @Override
    protected void refreshActivity()
    {
        super.refreshActivity();
        refreshData();
    }
    /**
     * Shared by every requestNet call; each of its paths clears isLoading and stops the list
     * indicators.
     */
    private HttpUtil.ResultCallback callback = new SimpleResponseListener(mToaster) {
        @Override
        public void onErrorResponse(String who, RequestError error) {
            super.onErrorResponse(who, error);
            if (pageNo > 1) pageNo--; // the next load-more asks the failed page again
            PreQuestAnswerActivity.this.isLoading = false;
            PreQuestAnswerActivity.this.onLoad();
        }

        @Override
        public void onResponse(String who, String result)
        {
            Log.v("link", String.valueOf(result));
            DialogHelper.dismissProgressDialog();
            // A null body or the literal text "null" counts as a server fault, and the list is
            // left as it is.
            if (result == null || "null".equals(result)) {
                showInnerError("服务器内部正在维护,请稍等.......");
                PreQuestAnswerActivity.this.isLoading = false;
                PreQuestAnswerActivity.this.onLoad();
                return;
            }
            PreAnswerListResult propagationListResult = new JsonParser(result).parse(PreAnswerListResult.class);
            // Only an accepted reply that carries a list reaches processData.
            if(propagationListResult.isResponseOk()) {
                {
                    if(propagationListResult.getData().getList()!=null){
                          processData(propagationListResult);
                          return;
                    }
                }
            }
            // A refused reply or one without a list ends the load-more, which asks that page again.
            if (pageNo > 1) pageNo--;
            PreQuestAnswerActivity.this.isLoading = false;
            PreQuestAnswerActivity.this.onLoad();
        }
    };
    /**
     * isFlag takes precedence over isNoLoginFlag; the three cases differ only in the stage
     * parameter, and a stage outside "1" to "3" sends nothing.
     */
    protected void requestNet()
    {
        Bundle bundle = new Bundle();
        // The request is sent without a progress dialog; the list's own indicators show progress
        // instead.
        bundle.putBoolean(getString(R.string.isShowDialog), false);
        if(isFlag!=null){
            switch (isFlag){
                case "1":
                    postRequest(ApiUrls.HOST + "/api/question/", ApiUrls.getQuestionListParams(keywords, "" + pageNo,"1"), callback, bundle);
                    break;
                case  "2":
                    postRequest(ApiUrls.HOST + "/api/question/", ApiUrls.getQuestionListParams(keywords, "" + pageNo,"2"), callback, bundle);
                    break;
                case  "3":
                    postRequest(ApiUrls.HOST + "/api/question/", ApiUrls.getQuestionListParams(keywords, "" + pageNo,"3"), callback, bundle);
                    break;

            }
        }else {
            if(isNoLoginFlag!=null) {
                switch (isNoLoginFlag) {
                    case "1":
                        postRequest(ApiUrls.HOST + "/api/question/", ApiUrls.getQuestionListParams(keywords, "" + pageNo, "1"), callback, bundle);
                        break;
                    case "2":
                        postRequest(ApiUrls.HOST + "/api/question/", ApiUrls.getQuestionListParams(keywords, "" + pageNo, "2"), callback, bundle);
                        break;
                    case "3":
                        postRequest(ApiUrls.HOST + "/api/question/", ApiUrls.getQuestionListParams(keywords, "" + pageNo, "3"), callback, bundle);
                        break;
                }
            }

        }

    }

}
