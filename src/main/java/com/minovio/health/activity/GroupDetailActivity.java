/*
 * Shows one circle: a header view with its picture, counts, join button and pinned letters sits
 * above three paged letter lists (all, cream, mine), and only one list is visible at a time. Each
 * tab keeps its own adapter, page number and total pages. setCurrParams copies the chosen tab's
 * URL, page and total into the current fields, while getCurrAdapter, getCurrentListV,
 * setCurrAdapter and setCurrLetterPageNo route by mlettertype back to that tab's slots. Requests
 * go out through getRequest with callbacks that parse JSON and update the header, the joined state
 * and the current tab's list; pull-to-refresh, load-more and the ACTION_REFRESH broadcast all work
 * through these same fields. While resumed, four service_* broadcast actions are relayed to
 * mhandler, which shows their counts and remaining time in the layoutFetalQuicken panel.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.velraria.service.FetalQuickenService2;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.CircleTopBbsAdapter;
import com.minovio.health.adapter.GroupDetailBbsAdapter;
import com.minovio.health.protocol.model.CircleDetailResult;
import com.minovio.health.protocol.model.CircleTopLetterResult;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.ActivityCircleDetailBinding;

import network.SimpleResponseListener;
import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

/**
 * Acts as the XListViewListener of all three lists, so onRefresh and onLoadMore serve whichever
 * tab mlettertype selects when they run. It is also the DataSourceListener that adapters built in
 * setLetterList call through upDataSourceListData.
 */
public class GroupDetailActivity extends BaseActivity implements XListView.XListViewListener, GroupDetailBbsAdapter.DataSourceListener{
    /**
     * Whether the user has joined the circle. It is set by the join and quit callbacks, by
     * setCircleDetail and by initIFAddCircle. onResume re-queries while it is false, and
     * jump2LetterDetail passes it on as "isAdded".
     */
    public boolean isAttend = false;
    /**
     * 话题title
     */
    private String MYTitle;
    /**
     * Page size for every tab's letter request. mOtherCallback divides the reply's item total by
     * this same value, so the page count matches what was requested.
     */
    private int mOtherPageSize = 20;// 用户的其他帖子请求的页面大小
    /**
     * mTopPageNumber never changes here, so only the first page of pinned letters is fetched; page
     * and size go both to ApiUrls.getTopLettersUrl and into the request parameters.
     */
    private int mTopPageNumber = 1;// 默认第一页
    private int mTopTotalPage = 2;
    private int mTopPageSize = 20;// 每页的大小
    private CardView mCardView2;
    private ImageView mEnIv;
    private TextView mTv_subject;
    private TextView mTv_content, mTv_attention_count, mTv_comment_count;
    private ImageButton mIb_add_circle;
    private ListView mLv_topLetter;
    private CircleTopBbsAdapter mTopLetterAdapter;
    /**
     * Inflated once in onCreate and attached as a header to the current tab's list. initLetterTop
     * reads all header widgets from it, so it must exist before that call.
     */
    private View mInclude_circle_top;// 圈子置顶布局
    /**
     * Circle id taken from the "text" extra. It is sent as snsId with every request and handed on
     * to AddLetterTwoActivity.
     */
    private String mCircleId;
    /**
     * Backing list handed to CircleTopBbsAdapter when that adapter is built. setTopLetters clears
     * and refills it, then notifies the existing adapter.
     */
    private List<CircleTopLetterResult.TopLetterData> mTopLetterList = new ArrayList<>();
    /**
     * Read in onCreate from ConfigCache, falling back to the "key_babe_state" preference. While it
     * is "2" or "3", mhandler drops every message.
     */
    private String stateflag="";
    /**
     * On ACTION_REFRESH, puts only the current tab back on page 1 and drops its adapter and the
     * pinned-letters adapter. getInitNetData then re-requests the letters, the circle detail and
     * the pinned letters, and setLetterList builds a fresh adapter. Setting isRefresh makes
     * setLetterList re-attach the header if it is missing. Other tabs keep their adapters and
     * pages.
     */
    private final BroadcastReceiver mAttentionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_REFRESH.equals(intent.getAction())) {
                isRefresh = true;
                currLetterPageno = 1;
                switch (mlettertype) {
                    case 0:
                        allLetterPageno = currLetterPageno;
                        allLetterAdapter = null;
                        break;
                    case 1:
                        gLetterPageno = currLetterPageno;
                        gLetterAdapter = null;
                        break;
                    case 2:
                        myLetterPageno = currLetterPageno;
                        myLetterAdapter = null;
                        break;
                    default:
                        break;
                }
                mTopLetterAdapter = null;
                getInitNetData();
            }
        }
    };

    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };
    /**
     * Action name matched by mAttentionReceiver. onCreate registers for it as not exported on S_V2
     * and later, so broadcasts from other apps do not reach it.
     */
    public static final String ACTION_REFRESH = "com.minovio.health.CircleDetailFragment_refresh";

    /**
     * Parses the pinned-letters reply and uses only a successful one. Its work is posted through
     * ThreadUtil.runOnUiThread before it touches mTopTotalPage and the views. Errors are ignored,
     * leaving the header as it was.
     */
    private final HttpUtil.ResultCallback mTopCallback = new HttpUtil.ResultCallback(){
            @Override
            public void onResponse(String tag, String response) {
                final CircleTopLetterResult result = new JsonParser(
                        response).parse(CircleTopLetterResult.class);
                if (result != null && result.isResponseOk()) {
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With mTopPageNumber fixed at 1 this is totals + 1, so totals "5"
                            // gives (5 + 1) / 1 = 6. Integer.parseInt throws on a non-numeric
                            // total.
                            mTopTotalPage = (Integer.parseInt(result
                                    .getTotals()) + mTopPageNumber)
                                    / mTopPageNumber;
                            setTopLetters(result.getTopLetterDatas());
                        }
                    });

                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
            }
    };
    /**
     * Shared by all three tabs: the result goes through getCurrAdapter into whichever tab is
     * current when it arrives. On error, the indicators are stopped, the refresh flag is cleared
     * and a page advanced by load-more is stepped back.
     */
    private final HttpUtil.ResultCallback mOtherCallback = new SimpleResponseListener() {
        @Override
        public void onErrorResponse(String tag, RequestError error) {
            isRefresh = false;
            if (currLetterPageno > 1) {
                currLetterPageno--;
                setCurrLetterPageNo(currLetterPageno);
            }
            onLoad();
        }

        @Override
        public void onResponse(String tag, String response) {
            Log.v("link", response);
            LetterResult result = new JsonParser(
                    response).parse(LetterResult.class);
            if (result.isResponseOk()) {
                // An empty total or the literal text "null" counts as a single page, so load-more
                // stops after the first page.
                if (TextUtils.isEmpty(result.getTotals()) || TextUtils.equals("null",result.getTotals())){
                    currLetterTotalPage = 1;
                }else{
                    // Turns the item total into a page count at 20 per page. For example, 45 items
                    // give (45 + 19) / 20 = 3, and 0 items give 1. Integer.parseInt throws on any
                    // other non-numeric total.
                    currLetterTotalPage = Math.max(1, (Integer.parseInt(result.getTotals()) + mOtherPageSize - 1)
                            / mOtherPageSize);
                }
                setLetterList(result.getLetterDatas());
            } else {
                // A reply that parses but is not OK ends the refresh and stops the indicators.
                // Unlike onErrorResponse, it does not step the page number back.
                isRefresh = false;
                onLoad();
            }
        }
    };
    /**
     * Join reply: on success the button shows ic_jia, isAttend becomes true, a toast is shown and
     * an "action_refresh_fragment" broadcast goes out to any receivers for it. Errors are ignored.
     */
    private final HttpUtil.ResultCallback mAddToCircleCallback =  new HttpUtil.ResultCallback(){
            @Override
            public void onResponse(String tag, String response) {
                ResultInfo result = new JsonParser(
                        response).parse(ResultInfo.class);
                if (result.isResponseOk()) {
                    mIb_add_circle.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.ic_jia));
                    isAttend = true;
                    showToast(R.string.prompt_add_circle_success);
                    Intent intent = new Intent("action_refresh_fragment") ;
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
            }

    };
    /**
     * Join reply for addToCircleAndSendLetter: on success it marks the circle joined, shows the
     * joined icon and a toast, then opens the letter editor through enterAddLetter. Errors are
     * ignored.
     */
    private final HttpUtil.ResultCallback mAddToCircleAndSendLetterCallback = new HttpUtil.ResultCallback(){
            @Override
            public void onResponse(String tag, String response) {
                ResultInfo result = new JsonParser(
                        response).parse(ResultInfo.class);
                if (result.isResponseOk()) {
                    isAttend = true;
                    mIb_add_circle.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.ic_jia));
                    showToast(R.string.prompt_add_circle_and_enter_letter_success);
                    enterAddLetter();
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
            }
    };
    /**
     * Quit reply, mirroring mAddToCircleCallback: on success the button shows ic_jian, isAttend
     * becomes false, a toast is shown and "action_refresh_fragment" is broadcast.
     */
    private final HttpUtil.ResultCallback mQuitCircleCallback = new HttpUtil.ResultCallback(){
            @Override
            public void onResponse(String tag, String response) {
                ResultInfo result = new JsonParser(
                        response).parse(ResultInfo.class);
                if (result.isResponseOk()) {
                    mIb_add_circle.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_jian));
                    isAttend = false;
                    showToast(R.string.prompt_quit_circle_success);
                    Intent intent = new Intent("action_refresh_fragment") ;
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
            }

    };
    /**
     * Circle-detail reply for the requests from getInitData and getInitNetData. Only an OK result
     * reaches setCircleDetail, which also fixes the joined state and attaches the header.
     */
    private final HttpUtil.ResultCallback mCircleDetailCallback = new HttpUtil.ResultCallback(){

            @Override
            public void onResponse(String tag, String response) {
                Log.v("link", response);
                CircleDetailResult result = new JsonParser(
                        response).parse(CircleDetailResult.class);
                if (result.isResponseOk()) {
                    setCircleDetail(result);
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
            }

    };

    /**
     * Set in onCreate before any other view work. Every list, tab button and the
     * layoutFetalQuicken panel are reached through it, so nothing that uses it may run before
     * setContentView.
     */
    private ActivityCircleDetailBinding mViewBinding;


    /**
     * 信件的类型：全部、精华、我的
     */
    private int mlettertype = 0;

    /* 当前信件的URL */
    private String currLetterUrl = null;

    /* 当前信件的页号 */
    private int currLetterPageno = 1;

    /* 当前信件得总页数 */
    private int currLetterTotalPage = 2;

    /* 全部信件的适配器 */
    private GroupDetailBbsAdapter allLetterAdapter = null;
    /* 全部信件的页号 */
    private int allLetterPageno = 1;

    /* 全部信件的总页数 */
    private int allLetterTotalPage = 2;

    /**
     * 精华帖适配器
     */
    private GroupDetailBbsAdapter gLetterAdapter = null;
    /**
     * 精华帖的页号
     */
    private int gLetterPageno = 1;
    /**
     * 精华帖的总页数
     */
    private int gLetterTotalPage = 2;

    /* 我的信件适配器 */
    private GroupDetailBbsAdapter myLetterAdapter = null;
    /* 我的信件的页号 */
    private int myLetterPageno = 1;

    /* 我的信件的总页数 */
    private int myLetterTotalPage = 2;

    /**
     * True from the start of a pull-to-refresh or ACTION_REFRESH until setLetterList or an error
     * path clears it. While it is true, onRefresh only stops the indicators instead of scheduling
     * another load, and setLetterList re-attaches the header.
     */
    private boolean isRefresh = false;

    /**
     * Handles messages on the main looper, so the views are updated on the UI thread. Codes 1 to 4
     * come from myClickReceiver. Code 5 switches the tab parameters through setCurrParams, with
     * arg1 as the tab type.
     */
    Handler mhandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The state check comes first, so in states "2" and "3" even the tab switch for code 5
            // is skipped.
            if (TextUtils.equals("2",stateflag) || TextUtils.equals("3",stateflag)){
                return;
            }
            switch (msg.what) {
                case 1://当前点击次数和胎动次数
                    // Only arg2, the accept count, is shown; arg1 carries the click count, which
                    // is not displayed.
                    mViewBinding.tvAcceptTimes.setText(""+msg.arg2);
                    break;
                case 2://胎动进行中
                    if (mViewBinding.layoutFetalQuicken.getVisibility() == View.GONE){
                        mViewBinding.layoutFetalQuicken.setVisibility(View.VISIBLE);
                    }
                    Bundle data = msg.getData();
                    int acceptTimes = data.getInt("acceptTimes");
                    int residualtime = data.getInt("Residualtime");
                    // Turns the remaining seconds into mm:ss, adding a leading zero below ten. For
                    // example, 125 gives 2 and 5, shown as "02:05", and 600 gives "10:00". Past 99
                    // minutes the minutes take three digits.
                    mViewBinding.tvResidualTime.setText(""+(residualtime/60>9?residualtime/60:"0"+residualtime/60)+":"+(residualtime%60>9?residualtime%60:"0"+residualtime%60));
                    mViewBinding.tvAcceptTimes.setText(""+acceptTimes);
                    break;
                case 3://胎动停止
                    if (mViewBinding.layoutFetalQuicken.getVisibility() == View.VISIBLE){
                        mViewBinding.layoutFetalQuicken.setVisibility(View.GONE);
                    }
                    break;
                case 4://保存成功
                    showToast("记录完成");
                    break;
                case 5:
                    int i = msg.arg1;
                    setCurrParams(i);
                    break;
            }
        }
    };
    /**
     * Maps four service actions to mhandler codes: the click callback to 1 with click and accept
     * counts in arg1 and arg2, running to 2 with the extras as data, stop to 3, and save success
     * to 4. It is registered in onResume and removed in onPause, so updates arrive only while the
     * screen is in front.
     */
    private BroadcastReceiver myClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null){
                if (TextUtils.equals(intent.getAction(),"service_click_callback_action")){
                    Bundle extras = intent.getExtras();
                    int clickTimes = extras.getInt("clickTimes");
                    int acceptTimes = extras.getInt("acceptTimes");
                    Message obtain = Message.obtain();
                    obtain.what = 1;
                    obtain.arg1 = clickTimes;
                    obtain.arg2 = acceptTimes;
                    mhandler.sendMessage(obtain);
                }else if (TextUtils.equals(intent.getAction(),"service_running_action")){
                    Bundle extras = intent.getExtras();
                    Message obtain = Message.obtain();
                    obtain.what = 2;
                    obtain.setData(extras);
                    mhandler.sendMessage(obtain);
                }else if (TextUtils.equals(intent.getAction(),"service_stop_callback_action")){
                    Message obtain = Message.obtain();
                    obtain.what = 3;
                    mhandler.sendMessage(obtain);
                }else if (TextUtils.equals(intent.getAction(),"service_save_success_action")){
                    Bundle extras = intent.getExtras();
                    Message obtain = Message.obtain();
                    obtain.what = 4;
                    obtain.setData(extras);
                    mhandler.sendMessage(obtain);
                }
            }
        }
    };
    /**
     * Order matters here. The binding and the header are built before initLetterTop and setLvClick
     * read their views. mCircleId is read before rbAll is checked, because checking it runs the
     * tab listener that makes the first requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(ACTION_REFRESH);
        // From S_V2 on, the receiver is registered with RECEIVER_NOT_EXPORTED; older versions use
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            registerReceiver(mAttentionReceiver, filter,RECEIVER_NOT_EXPORTED);
        }else {
            registerReceiver(mAttentionReceiver, filter);
        }
        mViewBinding = ActivityCircleDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);

        mInclude_circle_top = View.inflate(
                GroupDetailActivity.this,
                R.layout.include_circle_top, null);
        initLetterTop();

        Intent intent = getIntent();
        mCircleId = intent.getStringExtra("text");
        setCommonBackListener(mViewBinding.titleBar.leftImage);
        mViewBinding.titleBar.tvTitle.setText("");

        mViewBinding.titleBar.rightImage.setVisibility(View.VISIBLE);
        mViewBinding.titleBar.rightImage.setOnClickListener(this);
        mViewBinding.btnAddLetter.setOnClickListener(view -> addLetter(view));
        // For each tab, cancelAllNet(null) runs first. Then all tab texts go white, the checked
        // one turns theme red, mlettertype is set, and setCurrParams loads that tab's saved URL,
        // page and total. getInitNetData then fetches only what the tab does not have yet, so a
        // tab that already has an adapter is not re-requested.
        mViewBinding.rgLetterType.setOnCheckedChangeListener((group, checkedId) -> {
            cancelAllNet(null);
            switch (checkedId) {
                case R.id.rb_all:
                    setDefaultValue();
                    mViewBinding.rbAll.setTextColor(ContextCompat.getColor(GroupDetailActivity.this,R.color.theme_red));
                    mlettertype = 0;
                    setCurrParams(0);
                    break;
                case R.id.rb_cream:
                    setDefaultValue();
                    mViewBinding.rbCream.setTextColor(ContextCompat.getColor(GroupDetailActivity.this,R.color.theme_red));
                    mlettertype = 1;
                    setCurrParams(1);
                    break;
                case R.id.rb_mine:
                    setDefaultValue();
                    mViewBinding.rbMine.setTextColor(ContextCompat.getColor(GroupDetailActivity.this,R.color.theme_red));
                    mlettertype = 2;
                    setCurrParams(2);
                    break;
            }
            Log.e("ss", "changed");
            getInitNetData();
        });
        // Checking rbAll triggers the listener above when the checked button changes, which
        // selects tab 0 and starts the first load.
        mViewBinding.rbAll.setChecked(true);

        setLvClick();
        // The cast assumes ConfigCache holds a String for this key. An empty or missing value
        // falls back to the shared preferences, which default to "".
        stateflag = (String) ConfigCache.getValue("key_babe_state");
        if (TextUtils.isEmpty(stateflag)){
            SharedPreferences sharedPreferences = SharedPrefUtils.getPreferences();
            stateflag = sharedPreferences.getString("key_babe_state", "");
        }
    }

    /**
     * Called after a login. It re-checks membership, then opens AddLetterTwoActivity with the
     * circle id and the token from the login result instead of the stored one.
     */
    @Override
    protected void onLogined(LoginResultInfo entry) {
        initIFAddCircle();

        // 跳转到写信件页
        Bundle bundle = new Bundle();
        bundle.putString("text", mCircleId);
        bundle.putString("token", entry.getToken());
        launchActivity(AddLetterTwoActivity.class,bundle);
        overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out);
    }

    /**
     * Removes the refresh receiver registered in onCreate; myClickReceiver is already removed in
     * onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAttentionReceiver != null){
            unregisterReceiver(mAttentionReceiver);
        }
    }

    /**
     * Full reload used by onRefresh. It clears the current tab's items and footer, requests the
     * current page with the dialog flag, then requests the pinned letters, the circle detail and
     * the membership check. Unlike getInitNetData, it does not skip parts that are already loaded.
     */
    private void getInitData() {
        try {
            if (mlettertype == 0 && allLetterAdapter != null) {
                allLetterAdapter.getDatas().clear();
                mViewBinding.lvAllLetter.removemFooterView();

            }
            // For tab 0 this clears the same adapter as the block above. In every tab the adapter
            // stays in place, so the reply is appended to an emptied list.
            if (getCurrAdapter() != null) {
                getCurrAdapter().getDatas().clear();
                getCurrentListV().removemFooterView();
            }

            RequestParams params = new RequestParams();
            params.putString("snsId", mCircleId);
            params.putInt("pageSize", mOtherPageSize);
            params.putInt("pageNo", currLetterPageno);
            // The mine tab sends the token, and only when logged in; the other tabs never send it
            // with the letter request.
            if (mlettertype == 2 && CommonUtil.getToken() != null) {
                params.putString("token", CommonUtil.getToken());
            }
            Bundle bundle = new Bundle();
            // The bundle sets R.string.isShowDialog to true and is reused for all three requests
            // below.
            bundle.putBoolean(getString(R.string.isShowDialog),true);
            // 获取帖子
            getRequest(currLetterUrl, params, mOtherCallback,bundle);

            if (mTopLetterList != null) {
                mTopLetterList.clear();
            }
            // 获取置顶帖子
            getRequest(ApiUrls.getTopLettersUrl(mCircleId, mTopPageNumber, mTopPageSize), new RequestParams()
                    .putString("snsId", mCircleId).putString("pageNo", mTopPageNumber + "")
                    .putString("pageSize", mTopPageSize + ""), mTopCallback, bundle);

            // 获取圈子详情
            RequestParams attParams = new RequestParams()
                    .putString("snsId", mCircleId);
            if (CommonUtil.getToken() != null) {
                attParams.putString("token", CommonUtil.getToken());
            }
            getRequest(
                    ApiUrls.getCircleDetailUrl(mCircleId, CommonUtil.getToken()),
                    attParams, mCircleDetailCallback,bundle);

            initIFAddCircle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches only what is missing. If the current tab has no adapter, it requests that tab's
     * current page. If there is no pinned-letters adapter, it requests the circle detail and
     * pinned letters and re-checks membership. Otherwise it only makes sure the current list has
     * an adapter and the header attached.
     */
    private void getInitNetData() {
        if (getCurrAdapter() == null) {
            RequestParams params = new RequestParams();
            params.putString("snsId", mCircleId);
            params.putInt("pageSize", mOtherPageSize);
            params.putInt("pageNo", currLetterPageno);
            String url = currLetterUrl + "?" + "snsId" + "=" + mCircleId
                    + "&" + "pageSize" + "=" + mOtherPageSize + "&"
                    + "pageNo" + "=" + currLetterPageno;
            if (mlettertype == 2) {
                if (CommonUtil.getToken() != null) {
                    params.putString("token", CommonUtil.getToken());
                    url = url + "&" + "token" + "=" + CommonUtil.getToken();
                }
            }
            // 获取帖子
            getRequest(currLetterUrl, params, mOtherCallback);
        }
        // The pinned-letters adapter serves as the marker that the header data is loaded. It is
        // set in setTopLetters and cleared by mAttentionReceiver.
        if (mTopLetterAdapter == null) {
            // 获取圈子详情
            RequestParams attParams = new RequestParams()
                    .putString("snsId", mCircleId);
            if (CommonUtil.getToken() != null) {
                attParams.putString("token", CommonUtil.getToken());
            }

            getRequest(
                    ApiUrls.getCircleDetailUrl(mCircleId, CommonUtil.getToken()),
                    attParams, mCircleDetailCallback);

            // 获取置顶帖子
            getRequest(ApiUrls.getTopLettersUrl(mCircleId, mTopPageNumber, mTopPageSize), new RequestParams()
                    .putString("snsId", mCircleId).putString("pageNo", mTopPageNumber + "")
                    .putString("pageSize", mTopPageSize + ""), mTopCallback);

            initIFAddCircle();
        } else {

            // 头部未添加时，重新设置适配器并添加置顶布局
            if (mInclude_circle_top != null
                    && getCurrentListV().getHeaderViewsCount() < 2) {
                // A header count below 2 is taken to mean the include is not yet attached, the
                // same two headers the cream and mine click handlers subtract. An empty adapter is
                // created when the tab has none, so the list can show the header before letters
                // arrive.
                if (getCurrAdapter() == null) {
                    setCurrAdapter(new GroupDetailBbsAdapter(new ArrayList<LetterResult.LetterData>(), handler));
                }
                getCurrentListV().setAdapter(getCurrAdapter());
                getCurrentListV().addHeaderView(mInclude_circle_top);
            }
        }
    }

    /**
     * Runs only when logged in. The reply can only turn isAttend on and show ic_jia; if the circle
     * is not joined, both stay unchanged, and errors are ignored.
     */
    private void initIFAddCircle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(getString(R.string.isShowDialog),true);
        if (CommonUtil.getToken() != null) {
            getRequest(
                    ApiUrls.getCircleDetailUrl(mCircleId, CommonUtil.getToken()),
                    new RequestParams().putString("snsId", mCircleId).putString("token", CommonUtil.getToken()),
                    new HttpUtil.ResultCallback() {
                        @Override
                        public void onResponse(String tag, String response) {
                            CircleDetailResult result = new JsonParser(
                                    response).parse(CircleDetailResult.class);
                            if (result.isResponseOk()) {
                                if (result.getCircleDetailData().isAttentioned()) {
                                    isAttend = true;
                                    mIb_add_circle.setBackgroundDrawable(getResources()
                                            .getDrawable(R.drawable.ic_jia));
                                }
                            }
                        }

                        @Override
                        public void onErrorResponse(String tag, RequestError error) {
                        }

                    }, bundle);
        }
    }

    /**
     * Must run after mInclude_circle_top is inflated and before setLvClick, which sets the click
     * listener on the mLv_topLetter found here.
     */
    private void initLetterTop() {
        mLv_topLetter = (ListView) mInclude_circle_top
                .findViewById(R.id.lv_top_letter);
        mCardView2 = (CardView) mInclude_circle_top
                .findViewById(R.id.circle_card2);
        mEnIv = (ImageView) mInclude_circle_top
                .findViewById(R.id.eniv);
        mTv_subject = (TextView) mInclude_circle_top
                .findViewById(R.id.tv_subject);
        mTv_content = (TextView) mInclude_circle_top
                .findViewById(R.id.tv_content);
        mTv_attention_count = (TextView) mInclude_circle_top
                .findViewById(R.id.tv_attention_count);
        mTv_comment_count = (TextView) mInclude_circle_top
                .findViewById(R.id.tv_comment_count);
        mIb_add_circle = (ImageButton) mInclude_circle_top
                .findViewById(R.id.ib_add_circle);
        // The header button either joins or quits depending on isAttend; see addToCircle.
        mIb_add_circle.setOnClickListener(view -> addToCircle());
    }

    /**
     * The base class sees every click first. Here only the title bar's right image is handled, and
     * it opens the hot-words search screen.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightImage:
                startActivity(new Intent(this, GroupHotWordsSearchActivity.class));
                this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    /**
     * Opens the letter detail for the given id and passes whether the circle is joined as
     * "isAdded".
     */
    private void jump2LetterDetail(Context c, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("post_id", id);
        bundle.putBoolean("isAdded", isAttend);
        launchActivity(LetterDetailActivity.class,bundle);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * All three lists share this activity as their listener, so a pull on any of them acts on the
     * current tab's fields.
     */
    private void setLvClick() {

        // 全部信件
        mViewBinding.lvAllLetter.setPullLoadEnable(true);
        mViewBinding.lvAllLetter.setXListViewListener(this);

        // 精华帖
        mViewBinding.lvCreamLetter.setPullLoadEnable(true);
        mViewBinding.lvCreamLetter.setXListViewListener(this);

        // 我的信件
        mViewBinding.lvMyLetter.setPullLoadEnable(true);
        mViewBinding.lvMyLetter.setXListViewListener(this);

        // 置顶信件列表
        mLv_topLetter.setOnItemClickListener((parent, view, position, id) -> {
            if (mTopLetterAdapter == null) {
                return;
            }
            CircleTopLetterResult.TopLetterData item = mTopLetterAdapter
                    .getItem(position);
            jump2LetterDetail(parent.getContext(), item.getId());
        });
        // 信件列表
        setLetterClick();
    }

    /**
     * Each handler maps a tapped row to an item of the current tab's adapter and opens that
     * letter's detail.
     */
    private void setLetterClick() {
        // 全部信件列表
        mViewBinding.lvAllLetter.setOnItemClickListener((parent, view, position, id) -> {
            // Row positions include the list's headers, so subtracting them gives the adapter
            // index. For example, with 2 headers, row 2 is item 0. A tap beyond the data, such as
            // on the footer, is clamped to the last item, and a tap on a header or on an empty
            // list is ignored.
            position = position - mViewBinding.lvAllLetter.getHeaderViewsCount();

            int titleNum = mViewBinding.lvAllLetter.getHeaderViewsCount();
            if (getCurrAdapter() == null || getCurrAdapter().getDatas() == null)
                return;
            if (position > getCurrAdapter().getDatas().size() - 1
                    && getCurrAdapter().getDatas().size() > 0) {
                position = getCurrAdapter().getDatas().size() - 1;
            }
            if (position < 0 || getCurrAdapter().getDatas().isEmpty())
                return;
            LetterResult.LetterData item = getCurrAdapter().getItem(
                    position);
            jump2LetterDetail(parent.getContext(), item.getId());
        });

        // 精华帖列表
        mViewBinding.lvCreamLetter.setOnItemClickListener((parent, view, position, id) -> {
            // Empty or missing data ends the tap here, so the clamping below always has at least
            // one item to land on.
            if (getCurrAdapter() == null || getCurrAdapter().getDatas() == null || getCurrAdapter().getDatas().isEmpty())
                return;
            // Two header rows are assumed here instead of reading getHeaderViewsCount. With 5
            // items, row 0 gives -2 and opens item 0, and row 9 gives 7, which is clamped to item
            // 4. The mine list below uses the same rule.
            int titleNum = 2 - 0;
            position = position - titleNum;
            if (position > getCurrAdapter().getDatas().size() - 1) {
                position = getCurrAdapter().getDatas().size() - 1;
            }
            position = position < 0 ? 0 : position;
            LetterResult.LetterData g = getCurrAdapter().getItem(
                    position);
            jump2LetterDetail(parent.getContext(), g.getId());
        });

        // 我的信件列表
        mViewBinding.lvMyLetter.setOnItemClickListener((parent, view, position, id) -> {
            if (getCurrAdapter() == null || getCurrAdapter().getDatas() == null || getCurrAdapter().getDatas().isEmpty())
                return;
            int titleNum = 2 - 0;
            position = position - titleNum;
            if (position > getCurrAdapter().getDatas().size() - 1) {
                position = getCurrAdapter().getDatas().size() - 1;
            }
            position = position < 0 ? 0 : position;
            LetterResult.LetterData m = getCurrAdapter().getItem(
                    position);
            jump2LetterDetail(parent.getContext(), m.getId());
        });
    }

    // 获取当前信件显示列表
    private XListView getCurrentListV() {
        // Any type outside 0 to 2 falls back to the all list, matching the default branches of
        // getCurrAdapter and setCurrAdapter.
        switch (mlettertype) {
            case 0:
                return mViewBinding.lvAllLetter;
            case 1:
                return mViewBinding.lvCreamLetter;
            case 2:
                return mViewBinding.lvMyLetter;
        }
        return  mViewBinding.lvAllLetter;
    }

    /**
     * Stores the adapter in the current tab's slot; callers set it on a list themselves.
     */
    private void setCurrAdapter(GroupDetailBbsAdapter myAdapter) {

        switch (mlettertype) {
            case 0:
                allLetterAdapter = myAdapter;
                break;
            case 1:
                gLetterAdapter = myAdapter;
                break;
            case 2:
                myLetterAdapter = myAdapter;
                break;
            default:
                allLetterAdapter = myAdapter;
                break;
        }
    }

    /**
     * Returns the current tab's adapter. It stays null until that tab's first non-empty reply,
     * setCircleDetail or getInitNetData creates one.
     */
    private GroupDetailBbsAdapter getCurrAdapter() {
        GroupDetailBbsAdapter adapter = null;
        switch (mlettertype) {
            case 0:
                adapter = allLetterAdapter;
                break;
            case 1:
                adapter = gLetterAdapter;
                break;
            case 2:
                adapter = myLetterAdapter;
                break;
            default:
                adapter = allLetterAdapter;
                break;
        }
        return adapter;

    }

    /**
     * Writes the page number back into the current tab's slot so the tab resumes there after a
     * switch. Types outside 0 to 2 are not saved.
     */
    protected void setCurrLetterPageNo(int pageno) {
        switch (mlettertype) {
            case 0:
                allLetterPageno = pageno;
                break;
            case 1:
                gLetterPageno = pageno;
                break;
            case 2:
                myLetterPageno = pageno;
                break;
        }
    }

    /**
     * The mine tab is shown only when logged in. This is checked on each resume, so a login or
     * logout elsewhere takes effect.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtil.getToken() == null){
            if (mViewBinding.rbMine.getVisibility() == View.VISIBLE){
                mViewBinding.rbMine.setVisibility(View.GONE);
            }
        }else{
            if (mViewBinding.rbMine.getVisibility() == View.GONE){
                mViewBinding.rbMine.setVisibility(View.VISIBLE);
            }
        }
        // The panel is hidden on each resume and shown again only when a code 2 message arrives.
        if (mViewBinding.layoutFetalQuicken.getVisibility() == View.VISIBLE){
            mViewBinding.layoutFetalQuicken.setVisibility(View.GONE);
        }
        // Tapping the panel sends "click_action" to FetalQuickenService2 through
        // CommonUtil.GoogleStartService.
        mViewBinding.layoutFetalQuicken.setOnClickListener(v -> {
            Intent intent = new Intent(this, FetalQuickenService2.class);
            intent.setAction("click_action");
            CommonUtil.GoogleStartService(this,intent);
        });
        registerLocalReceiver(myClickReceiver);
        // Membership is re-checked on each resume only while the circle is not joined, since
        // initIFAddCircle can only turn it on.
        if (isAttend == false){
            initIFAddCircle();
        }
    }

    /**
     * Removes the myClickReceiver registered in onResume. The two calls must stay paired, because
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterLocalReceiver(myClickReceiver);
    }

    /**
     * Registers on the context itself for the four service actions myClickReceiver handles, as not
     * exported on S_V2 and later.
     */
    public void registerLocalReceiver(BroadcastReceiver broadcastReceiver){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("service_running_action");
        intentFilter.addAction("service_click_callback_action");
        intentFilter.addAction("service_stop_callback_action");
        intentFilter.addAction("service_save_success_action");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            registerReceiver(broadcastReceiver, intentFilter,RECEIVER_NOT_EXPORTED);
        }else {
            registerReceiver(broadcastReceiver, intentFilter);
        }

    }

    public void unregisterLocalReceiver(BroadcastReceiver broadcastReceiver){
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Logged-out users go to LoginActivity. Otherwise it sends a quit or join request depending on
     * isAttend. The button and the flag change only when mQuitCircleCallback or
     * mAddToCircleCallback gets an OK reply.
     */
    public void addToCircle(){
        if (CommonUtil.getToken() == null){
            launchActivity(LoginActivity.class);
            return;
        }
        if (isAttend){
            getRequest(ApiUrls.getQuitCircleUrl(mCircleId, CommonUtil.getToken()),
                    new RequestParams().putString("snsId", mCircleId).putString("token", CommonUtil.getToken()), mQuitCircleCallback);
        }else{
            getRequest(ApiUrls.getAddCircleUrl(mCircleId, CommonUtil.getToken()),
                    new RequestParams().putString("snsId", mCircleId).putString("token", CommonUtil.getToken()), mAddToCircleCallback);
        }
    }

    /**
     * Uses the same login check as addToCircle, but always sends a join request; its callback then
     * opens the letter editor.
     */
    public void addToCircleAndSendLetter(){
        if (CommonUtil.getToken() == null){
            launchActivity(LoginActivity.class);
            return;
        }
        getRequest(ApiUrls.getAddCircleUrl(mCircleId, CommonUtil.getToken()),
                new RequestParams().putString("snsId", mCircleId).putString("token", CommonUtil.getToken()), mAddToCircleAndSendLetterCallback);

    }

    /**
     * Does nothing when getToken() returns null. Otherwise it opens the editor at once, without
     * checking membership.
     */
    public void addLetter(View view) {
        if (getToken() == null){
            return;
        }
        enterAddLetter();

    }
    /**
     * Passes the circle id as "text" along with the token, then slides the editor in from the
     * bottom.
     */
    private void enterAddLetter() {
        // 跳转到写信件页
        Bundle bundle = new Bundle();
        bundle.putString("text", mCircleId);
        bundle.putString("token", getToken());
        launchActivity(AddLetterTwoActivity.class,bundle);
        overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out);
    }

    /**
     * Called through GroupDetailBbsAdapter.DataSourceListener. It removes the item at position
     * from the current tab's adapter data and redraws; the index must be in range, or List.remove
     * throws.
     */
    @Override
    public void upDataSourceListData(int position) {
        getCurrAdapter().getDatas().remove(position);
        getCurrAdapter().notifyDataSetChanged();
    }

    /**
     * Fills the header from the detail reply and takes the joined state from it. Unlike
     * initIFAddCircle, this can also turn isAttend off.
     */
    protected void setCircleDetail(CircleDetailResult result) {
        CircleDetailResult.CircleDetailData data = result.getCircleDetailData();
        ImageUtils.loadCirclePlaceholder(this,
                ImageUtils.getFullUrl(data.getPhotoUrl()), R.drawable.default_mother_head, mEnIv);
        mTv_attention_count.setText("" + data.getAttentionCount());
        mTv_comment_count.setText("" + data.getLetterCount());
        mTv_subject.setText(data.getSubject());
        mTv_content.setText(data.getCircleName());
        // 设置话题的名字
        MYTitle = data.getCircleName();
        mIb_add_circle.setBackgroundDrawable(data.isAttentioned() ? getResources()
                .getDrawable(R.drawable.ic_jia) : getResources().getDrawable(
                R.drawable.ic_jian));
        isAttend = data.isAttentioned();
        // 将置顶布局添加为当前列表的头部
        if (mInclude_circle_top != null
                && getCurrentListV().getHeaderViewsCount() <= 1) {
            // Attaches the header when the count is at most 1, creating an empty adapter if
            // needed. As in getInitNetData, the adapter is set before the header is added.
            if (getCurrAdapter() == null) {
                setCurrAdapter(new GroupDetailBbsAdapter(new ArrayList<LetterResult.LetterData>(), handler));
            }
            getCurrentListV().setAdapter(getCurrAdapter());
            getCurrentListV().addHeaderView(mInclude_circle_top);
        }
    }

    /**
     * A null or empty list hides mCardView2 and leaves the old items in mTopLetterList. Otherwise
     * the card is shown and the list is refilled.
     */
    protected void setTopLetters(List<CircleTopLetterResult.TopLetterData> topLetterDatas) {
        if (topLetterDatas == null || topLetterDatas.size() < 1) {
            // 没有置顶数据，不显示该栏
            if (mCardView2.getVisibility() == View.VISIBLE) {
                mCardView2.setVisibility(View.GONE);
            }
        } else {
            if (mCardView2.getVisibility() == View.GONE) {
                mCardView2.setVisibility(View.VISIBLE);
            }
            mTopLetterList.clear();
            mTopLetterList.addAll(topLetterDatas);
            // The adapter is built once over mTopLetterList, and later replies only notify it
            // until mAttentionReceiver drops it.
            if (mTopLetterAdapter == null) {
                mTopLetterAdapter = new CircleTopBbsAdapter(mTopLetterList);
                mLv_topLetter.setAdapter(mTopLetterAdapter);
            } else {
                mTopLetterAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 设置精华帖子，我的，全部
     *
     * @param letterData
     */
    protected void setLetterList(List<LetterResult.LetterData> letterData) {
        Log.e("xx", "setLetterList");
        // With items, the first reply builds the tab's adapter from the reply list and sets it on
        // the list, while later pages are appended through addDatas. An empty reply changes
        // neither the adapter nor the saved total.
        if (!(letterData == null || letterData.size() <= 0)) {// 有返回数据

            if (getCurrAdapter() == null) {

                setCurrAdapter(new GroupDetailBbsAdapter(
                        letterData, handler));
                getCurrentListV().setAdapter(getCurrAdapter());
                // Only adapters built here get this activity as their DataSourceListener; the
                // empty ones made in setCircleDetail and getInitNetData do not.
                getCurrAdapter().setUpDataSourceListDataListener(GroupDetailActivity.this);
            } else {
                getCurrAdapter().addDatas(letterData);
            }
            // Saves the page count mOtherCallback just worked out into the current tab's slot, so
            // setCurrParams restores it later.
            switch (mlettertype) {
                case 0:
                    allLetterTotalPage = currLetterTotalPage;
                    break;
                case 1:
                    gLetterTotalPage = currLetterTotalPage;
                    break;
                case 2:
                    myLetterTotalPage = currLetterTotalPage;
                    break;
            }
        }
        // After a refresh, the header is removed and added again when the count is at most 1.
        // removeHeaderView on a view that is not attached just returns false.
        if (isRefresh) {
            isRefresh = false;
            // 刷新后重新添加置顶布局
            if (mInclude_circle_top != null
                    && getCurrentListV().getHeaderViewsCount() <= 1) {
                if (getCurrAdapter() == null) {
                    setCurrAdapter(new GroupDetailBbsAdapter(new ArrayList<LetterResult.LetterData>(), handler));
                }
                getCurrentListV().removeHeaderView(mInclude_circle_top);
                getCurrentListV().addHeaderView(mInclude_circle_top);
            }
        }

        // 判断是否已加载到最后一页
        if (currLetterPageno >= currLetterTotalPage) {
            // The footer shows only while pages remain: page 1 of 3 adds it, and page 3 of 3
            // removes it.
            getCurrentListV().removemFooterView();
        } else {
            getCurrentListV().addmFooterView();
        }
        // onLoad runs on every path, so both indicators stop even when the reply had no items.
        onLoad();
    }

    /**
     * Stops both the refresh and load-more indicators on the current list and stamps the refresh
     * time with CommonUtil.getCurrentDate.
     */
    private void onLoad() {
        getCurrentListV().stopRefresh();
        getCurrentListV().stopLoadMore();
        getCurrentListV().setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * Pull-down handler. While a refresh is running it only stops the indicators. Otherwise, after
     * 200 ms on MinoVioApplication.mainHandler, it resets the current tab to page 1, sets
     * isRefresh and reloads through getInitData.
     */
    @Override
    public void onRefresh() {
        if (!isRefresh) {
            MinoVioApplication.mainHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    currLetterPageno = 1;
                    // 刷新之前，当前类型的页号重置为1
                    switch (mlettertype) {
                        case 0:
                            allLetterPageno = currLetterPageno;
                            break;
                        case 1:
                            gLetterPageno = currLetterPageno;
                            break;
                        case 2:
                            myLetterPageno = currLetterPageno;
                            break;
                    }
                    isRefresh = true;
                    getInitData();
                }
            }, 200);

        } else {
            onLoad();
        }
    }

    /**
     * Pull-up handler. At or past the last page, it shows a toast and stops the indicators.
     * Otherwise, after 200 ms, it advances the page, saves it for the tab and requests it.
     * setLetterList appends the reply, and a failed request steps the page back. For example, on
     * page 2 of 3 it requests page 3, and the next pull shows the toast.
     */
    @Override
    public void onLoadMore() {

        if (currLetterPageno >= currLetterTotalPage) {
            ToastHelper2.showString(this, "亲，没数据啦！");
            onLoad();
        } else {
            MinoVioApplication.mainHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    currLetterPageno++;

                    setCurrLetterPageNo(currLetterPageno);
                    RequestParams params = new RequestParams().putString("snsId", mCircleId)
                            .putInt("pageSize", mOtherPageSize)
                            .putInt("pageNo", currLetterPageno);
                    // As in getInitData, the token is added only for the mine tab and only when
                    // logged in.
                    if (CommonUtil.getToken() != null && mlettertype == 2) {
                        params.putString("token", CommonUtil.getToken());
                    }
                    getRequest(currLetterUrl, params, mOtherCallback);
                }
            }, 200);
        }
    }

    /**
     * Clears any focused view, then loads the given tab's URL, saved page and total into the
     * current fields and shows only that tab's list. It is used by the tab listener and by
     * mhandler's code 5. An unknown type leaves the fields and lists as they are.
     */
    public void setCurrParams(int lettertype) {
        if (GroupDetailActivity.this.getWindow() != null) {
            View v = GroupDetailActivity.this.getWindow().getCurrentFocus();
            if (v != null) {
                try {
                    v.clearFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // 设置当前显示参数
        switch (lettertype) {
            case 0:
                // The fields are set before the try, so a failure in the view work below still
                // leaves the tab parameters switched.
                currLetterUrl = ApiUrls.ALL_LETTERS_URL;
                currLetterPageno = allLetterPageno;
                currLetterTotalPage = allLetterTotalPage;

                try {
                    if (mViewBinding.lvAllLetter.getVisibility() == View.GONE) {
                        mViewBinding.lvAllLetter.setVisibility(View.VISIBLE);
                    }
                    if (mViewBinding.lvCreamLetter.getVisibility() == View.VISIBLE) {
                        mViewBinding.lvCreamLetter.setVisibility(View.GONE);
                    }
                    if (mViewBinding.lvMyLetter.getVisibility() == View.VISIBLE) {
                        mViewBinding.lvMyLetter.setVisibility(View.GONE);
                    }

                    // Hands gestureDetector to the list only when the list has none yet; the other
                    // two cases do the same.
                    if (mViewBinding.lvAllLetter.gestureDetector == null) {
                        mViewBinding.lvAllLetter.gestureDetector = gestureDetector;
                    }

                } catch (Exception e) {
                }

                break;
            case 1:

                currLetterUrl = ApiUrls.CREAM_LETTERS_URL;
                currLetterPageno = gLetterPageno;
                currLetterTotalPage = gLetterTotalPage;

                try {
                    if (mViewBinding.lvAllLetter.getVisibility() == View.VISIBLE) {
                        mViewBinding.lvAllLetter.setVisibility(View.GONE);
                    }
                    if (mViewBinding.lvCreamLetter.getVisibility() == View.GONE) {
                        mViewBinding.lvCreamLetter.setVisibility(View.VISIBLE);
                    }
                    if (mViewBinding.lvMyLetter.getVisibility() == View.VISIBLE) {
                        mViewBinding.lvMyLetter.setVisibility(View.GONE);
                    }
                    if (mViewBinding.lvCreamLetter.gestureDetector == null) {
                        mViewBinding.lvCreamLetter.gestureDetector = gestureDetector;
                    }
                } catch (Exception e) {

                }

                break;

            case 2:
                currLetterUrl = ApiUrls.MY_LETTERS_URL;
                currLetterPageno = myLetterPageno;
                currLetterTotalPage = myLetterTotalPage;

                try {
                    if (mViewBinding.lvAllLetter.getVisibility() == View.VISIBLE) {
                        mViewBinding.lvAllLetter.setVisibility(View.GONE);
                    }
                    if (mViewBinding.lvCreamLetter.getVisibility() == View.VISIBLE) {
                        mViewBinding.lvCreamLetter.setVisibility(View.GONE);
                    }
                    if (mViewBinding.lvMyLetter.getVisibility() == View.GONE) {
                        mViewBinding.lvMyLetter.setVisibility(View.VISIBLE);
                    }
                    if (mViewBinding.lvMyLetter.gestureDetector == null) {
                        mViewBinding.lvMyLetter.gestureDetector = gestureDetector;
                    }
                } catch (Exception e) {
                }

                break;
            default:
                break;
        }
    }
    /**
     * Resets all three tab texts to white; the tab listener calls it before colouring the checked
     * tab.
     */
    private void setDefaultValue() {
        mViewBinding.rbAll.setTextColor(getResources().getColor(R.color.white));
        mViewBinding.rbCream.setTextColor(getResources().getColor(R.color.white));
        mViewBinding.rbMine.setTextColor(getResources().getColor(R.color.white));
    }

}
