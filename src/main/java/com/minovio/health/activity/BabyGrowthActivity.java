/*
 * Shows a paged list of articles for the category passed in the "ID" intent extra, fetched from
 * the CIC list endpoint with the current menstruation date and a page size of 30. The first
 * request lets the server choose the starting page, and that page number seeds both pageNo, which
 * steps back through older pages when the header is pulled down, and pageNoLoaderMore, which steps
 * forward when the bottom is reached or the footer is tapped. A touch listener moves the header
 * through pull, release and refreshing states, while the footer shows normal, loading or end
 * states. Every request shares one callback, and isUP tells it whether to append results to
 * mListData or prepend them. Categories "2" and "3" use a different adapter from the rest.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;

import androidx.core.content.ContextCompat;

import app.binding.ActivityBodyGrowthBinding;
import app.binding.XlistviewFooterBinding;
import app.binding.XlistviewHeaderBinding;

import com.minovio.health.R;
import com.minovio.health.adapter.BabyGrowthAndMomChangeAdapter;
import com.minovio.health.adapter.PregnentReadOtherAdapter;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.MustCICListResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.widget.basetools.DateFormatTool;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

import json.JsonParser;

@SuppressLint("SimpleDateFormat")
public class BabyGrowthActivity extends BaseActivity {

	/**
	 * These pull states have the same values 0, 1 and 2 as STATE_NORMAL, STATE_READY and
	 * STATE_LOADING, so refreshHeaderView can switch on currentState using the STATE_ constants.
	 */
	private final int DOWN_PULL_REFRESH = 0;// 下拉状态
    private final int RELEASE_REFRESH = 1;// 释放状态
    private final int REFRESHING = 2;// 正在刷新状态
    /**
     * Duration in milliseconds of the header arrow's 180-degree flip.
     */
    public static final int ROTATE_ANIM_DURATION = 160;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;
    /**
     * Footer end state: it hides the hint and pushes the footer out of view with a negative bottom
     * padding when no further page is expected.
     */
    public static final int STATE_HINT = 3;
    /** 头部刷新View **/
    private XlistviewHeaderBinding headerBinding;
    /** 底部加载更多View **/
    private XlistviewFooterBinding footerBinding;
    /** 头部下拉刷新View 高度 **/
    private int headerViewHeight;
    /** 底部加载更多View 高度 **/
    private int footerViewHeight;

    /**
     * Y position of the last ACTION_DOWN, used as the origin for the pull distance on each
     * ACTION_MOVE.
     */
    private int downY;
    /** 旋转向上动画 **/
    private RotateAnimation mRotateUpAnim;
    /** 旋转向下动画 **/
    private RotateAnimation mRotateDownAnim;
    /** 页面 **/
    public int pageNo;
    /**
     * Last page number reported by the first response with data; load-more never requests a page
     * beyond it.
     */
    private int totalPages;
    /** 加载更多的页面 **/
    public int pageNoLoaderMore;
    /**
     * Set by onScroll when the last list position is visible; onScrollStateChanged reads it to
     * decide whether to load more.
     */
    private boolean isScrollToBottom;
    /** 底部加载更多请求进行中 **/
    private boolean loadingMore;
    private ActivityBodyGrowthBinding mViewBinding;
    private String categoryId;
    private String lastMenstruation;

    /**
     * ListView当前第一个可见的item位置
     **/
    private int firstVisibleItemPosition;
    String pageName = BabyGrowthActivity.class.getName();
    /**
     * Sent with every request; upDataUI also compares against the literal 30 when deciding whether
     * the last page was reached.
     */
    int pageSize = 30;
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    MothersResultInfo mothersResultInfo;
    BabyGrowthAndMomChangeAdapter mAdapter;
    PregnentReadOtherAdapter mBGOAdapter;
    int[] time;
    /**
     * List position to scroll to after an append, taken from the size of the list before the new
     * items were added, so the reader stays near where they were.
     */
    int selectionP;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityBodyGrowthBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);

        width = this.getResources().getDisplayMetrics().widthPixels;

        categoryId = getIntent().getStringExtra("ID");
        mothersResultInfo = CommonUtil.getUserInfo();
        // The cached "anttime" value (empty if absent) is turned into the yyyy-MM-dd menstruation
        // date that every list request sends, so it must be set before getData runs.
        String bornTime = ObjectCacheUtil.getStringOr(this, "anttime", "");
        lastMenstruation = CommonUtil.curMenstruationTwo(DateFormatTool.parseStr(bornTime, "yyyy年MM月dd"), "yyyy-MM-dd");
        // The header and footer are attached here, before any adapter is set in upDataUI, and
        // before getData, whose callback calls setFooterState and hideHeaderView on these
        // bindings.
        initHeaderOrFooterView();
        // isFirst is still true at this point, so the first page is requested on every creation.
        if (isFirst)
            getData();
        switch (categoryId) {
            case "1":
                mViewBinding.baseTitle.getTitleTv().setText("关爱提醒");
                break;

            case "2":
                mViewBinding.baseTitle.getTitleTv().setText("宝宝发育");
                break;
            case "3":
                mViewBinding.baseTitle.getTitleTv().setText("妈妈变化");
                break;
            case "4":
                mViewBinding.baseTitle.getTitleTv().setText("今日胎教");
                break;
            case "5":
                mViewBinding.baseTitle.getTitleTv().setText("营养课堂");
                break;
            case "6":
                mViewBinding.baseTitle.getTitleTv().setText("宝爸须知");
                break;
            case "7":
                mViewBinding.baseTitle.getTitleTv().setText("辟谣");
                break;

        }
        time = com.minovio.health.utils.CommonUtil.getCalender();
        mViewBinding.stickyListHeadersListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load-more fires both when scrolling stops and when a fling begins, as long as
                // the latest onScroll saw the last position.
                if (scrollState == SCROLL_STATE_IDLE
                        || scrollState == SCROLL_STATE_FLING) {
                    if (isScrollToBottom) {
                        onLoadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstVisibleItemPosition = firstVisibleItem;
                if (view.getLastVisiblePosition() == (totalItemCount - 1)) {
                    // Reaching the bottom resets the footer padding to zero, undoing the negative
                    // bottom padding set by the end state.
                    footerBinding.getRoot().setPadding(0, 0, 0, 0);
                    isScrollToBottom = true;
                } else {
                    isScrollToBottom = false;
                }
            }
        });
        /**
         * ListView的touch事件监听
         */
        mViewBinding.stickyListHeadersListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:// 按下
                        downY = (int) event.getY();
                        Log.v("link", "downY=" + downY);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int moveY = (int) event.getY();// 移动中
                        Log.v("link", "moveY=" + moveY);

                        // Header top padding follows half the finger travel, starting from fully
                        // hidden; for example, with a 100 px header a 300 px drag gives -100 + 150
                        // = 50 px.
                        int diffY = moveY - downY;
                        int paddingTop = -headerViewHeight + diffY / 2;
                        Log.v("link", "paddingTop=" + paddingTop);
                        Log.v("link", "currentState=" + currentState);
                        // The state only changes while the list is at its top. Padding above 120
                        // switches to RELEASE_REFRESH, and dropping back below 120 returns to
                        // DOWN_PULL_REFRESH. Exactly 120 leaves the state as it is.
                        if (firstVisibleItemPosition == 0) {
                            if ((-headerViewHeight < paddingTop)) {
                                if ((paddingTop > 120 && currentState == DOWN_PULL_REFRESH)) {
                                    currentState = RELEASE_REFRESH;
                                    refreshHeaderView();
                                } else if (paddingTop < 120 && currentState == RELEASE_REFRESH) {
                                    currentState = DOWN_PULL_REFRESH;
                                    refreshHeaderView();
                                }
                            }
                        }
                        headerBinding.getRoot().setPadding(0, paddingTop, 0, 0);
                        break;
                    case MotionEvent.ACTION_UP:// 抬起
                        // On lift past the threshold, the header is shown in full and the previous
                        // page is requested. Short of the threshold, the header slides back out of
                        // view. While a refresh is already running, the header stays visible.
                        if (currentState == RELEASE_REFRESH) {
                            headerBinding.getRoot().setPadding(0, 0, 0, 0);
                            currentState = REFRESHING;
                            refreshHeaderView();
                            onDownPullRefresh();
                        } else if (currentState == DOWN_PULL_REFRESH) {
                            headerBinding.getRoot().setPadding(0, -headerViewHeight, 0,
                                    0);
                        } else if (currentState == REFRESHING) {
                            headerBinding.getRoot().setPadding(0, 0, 0, 0);
                        }
                        break;
                }
                // Returning false lets the ListView still handle the touch, so normal scrolling
                // keeps working.
                return false;
            }
        });
    }

    /**
     * 当前状态
     **/
    private int currentState = STATE_NORMAL;
    /**
     * Fallback value that onCreate overwrites with the screen width before it is passed to
     * BabyGrowthAndMomChangeAdapter.
     */
    private int width = 760;
    /**
     * Stays true until the first response carrying data, which is the only response that sets the
     * page counters and totalPages.
     */
    private boolean isFirst = true;

    private void getData() {
        // isUP marks the coming response as one to append. The same call also starts the ad
        // request into adCard.
        isUP = true;
        // No pageNo is sent, so the server picks the starting page, and onResponse adopts it for
        // both directions.
        this.getRequest(ApiUrls.CIC_LIST_URL + categoryId, new RequestParams().put("curMenstruation", lastMenstruation).put("pageSize", pageSize), mReadListCallback);
        mViewBinding.adShowing.setMaxRatio(4);
        mViewBinding.adShowing.getADRequset("everyDay","",mViewBinding.adCard);
    }

    private void getDataLoaderMore() {
        // Requests pageNoLoaderMore, which onLoadMore has already incremented.
        this.getRequest(ApiUrls.CIC_LIST_URL + categoryId, new RequestParams().put("curMenstruation", lastMenstruation).put("pageSize", pageSize).put("pageNo", pageNoLoaderMore), mReadListCallback);
    }

    private void getDownLoaderMore() {
        // Requests pageNo, which onDownPullRefresh has already decremented.
        this.getRequest(ApiUrls.CIC_LIST_URL + categoryId, new RequestParams().put("curMenstruation", lastMenstruation).put("pageSize", pageSize).put("pageNo", pageNo), mReadListCallback);
    }

    private final HttpUtil.HttpCallback mReadListCallback = new HttpUtil.HttpCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            showToast("哎呀，网络出错了");
            // On failure, the counter advanced for the pending request is rolled back, so the same
            // page is tried again next time: pageNoLoaderMore goes down for a load-more, and
            // pageNo goes up for a refresh.
            if (loadingMore) {
                loadingMore = false;
                --pageNoLoaderMore;
                setFooterState(STATE_NORMAL);
            }
            if (currentState == REFRESHING) {
                ++pageNo;
                hideHeaderView();
            }
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", response);
            // For append responses the load-more flag is cleared. For prepend responses the header
            // collapses and currentState returns to STATE_NORMAL.
            if (isUP) {
                loadingMore = false;
            } else {
                hideHeaderView();
            }
            MustCICListResultInfo resultInfo = new JsonParser(response).parse(MustCICListResultInfo.class);
            // The first response seeds both directions. For example, pageNo 5 with totalPages 8
            // lets a pull refresh fetch pages 4 down to 1 and load-more fetch pages 6 to 8.
            if (resultInfo.data != null && isFirst) {
                pageNoLoaderMore = pageNo = resultInfo.data.pageNo;
                isFirst = false;
                totalPages = resultInfo.data.totalPages;
            }
            if (resultInfo.isResponseOk() && resultInfo.data != null) {
                // A missing or short list shows the end state in the footer. An empty list then
                // returns without touching the adapter.
                if (resultInfo.data.list == null || resultInfo.data.list.size() < pageSize) {
                    setFooterState(STATE_HINT);
                }
                if (resultInfo.data.list == null || resultInfo.data.list.isEmpty()) {
                    return;
                }
                upDataUI(resultInfo);
            }
        }
    };

    boolean isUP = true;
    LinkedList<MustCICListResultInfo.CICData> mListData = new LinkedList<MustCICListResultInfo.CICData>();

    private void upDataUI(MustCICListResultInfo resultInfo) {
        // Used as a countdown index when prepending.
        int size = resultInfo.data.list.size();
        if (isUP) {
            if (mListData != null && mListData.size() > 0) {
                selectionP = mListData.size() - 1;
            }
            for (int i = 0; i < resultInfo.data.list.size(); i++) {
                MustCICListResultInfo.CICData info = resultInfo.data.list.get(i);
                mListData.addLast(info);
            }
            // Fewer than 30 new items counts as the last page. Otherwise the footer gets state 0,
            // which setFooterState treats as the normal hint.
            if (resultInfo.data.list.size() < 30) {
                setFooterState(STATE_HINT);
            } else {
                setFooterState(DOWN_PULL_REFRESH);
            }
        } else {
            // New items are walked from last to first with addFirst, so they keep their order at
            // the front; for example, [a,b,c] is added as c, then b, then a.
            for (int i = 0; i < resultInfo.data.list.size(); i++) {
                size--;
                MustCICListResultInfo.CICData info = resultInfo.data.list.get(size);
                mListData.addFirst(info);
            }
            hideHeaderView();
        }
        // Only "2" and "3" match their own case. Every other category falls to default and uses
        // PregnentReadOtherAdapter on the theme_dark_white background.
        switch (categoryId) {
            default:
                // The first page with items creates the adapter over the shared mListData. Later
                // pages only ask the existing adapter to update with the direction and the page
                // size.
                if (mBGOAdapter == null) {
                    mViewBinding.contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_dark_white));
                    mBGOAdapter = new PregnentReadOtherAdapter(this, mListData, isUP);
                    mViewBinding.stickyListHeadersListView.setAdapter(mBGOAdapter);
                    // If the starting page is already the last page, the view jumps to position
                    // list size - 1; otherwise it jumps to selectionP.
                    if (pageNo == totalPages) {
                        mViewBinding.stickyListHeadersListView.setSelection(resultInfo.data.list.size() - 1);
                    } else {
                        mViewBinding.stickyListHeadersListView.setSelection(selectionP);
                    }
                } else {
                    mBGOAdapter.upDataAdapter(isUP, pageSize);
                    // After an append it jumps to selectionP. After a prepend it jumps to position
                    // pageSize - 1, the boundary of a full inserted page.
                    if(isUP)
                        mViewBinding.stickyListHeadersListView.setSelection(selectionP);
                    else
                        mViewBinding.stickyListHeadersListView.setSelection(pageSize-1);
                }
                break;
            case "2":
            case "3":
                if (mAdapter == null) {
                    mViewBinding.contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    mAdapter = new com.minovio.health.adapter.BabyGrowthAndMomChangeAdapter(this, mListData, isUP, width);
                    mViewBinding.stickyListHeadersListView.setAdapter(mAdapter);
                    if (pageNo == totalPages) {
                        mViewBinding.stickyListHeadersListView.setSelection(resultInfo.data.list.size() - 1);
                    } else {
                        mViewBinding.stickyListHeadersListView.setSelection(selectionP);
                    }
                } else {
                    mAdapter.upDataAdapter(isUP, pageSize);
                    if(isUP)
                        mViewBinding.stickyListHeadersListView.setSelection(selectionP);
                    else
                        mViewBinding.stickyListHeadersListView.setSelection(pageSize-1);

                }
                break;
        }
    }

    private void initHeaderOrFooterView() {
        headerBinding = XlistviewHeaderBinding.inflate(LayoutInflater.from(this), null, false);
        // 设置最后刷新时间
        headerBinding.timeText.setText(getLastUpdateTime());
        // 旋转动画--up
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        // 旋转动画--down
        mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);
        // measure(0, 0) uses UNSPECIFIED specs, which gives the natural height before layout. The
        // header is then hidden by a negative top padding of exactly that height.
        headerBinding.getRoot().measure(0, 0);
        headerViewHeight = headerBinding.getRoot().getMeasuredHeight();
        mViewBinding.stickyListHeadersListView.addHeaderView(headerBinding.getRoot());
        headerBinding.getRoot().setPadding(0, -headerViewHeight, 0, 0);

        footerBinding = XlistviewFooterBinding.inflate(LayoutInflater.from(this), null, false);
        footerBinding.getRoot().measure(0, 0);
        footerViewHeight = footerBinding.getRoot().getMeasuredHeight();
        mViewBinding.stickyListHeadersListView.addFooterView(footerBinding.getRoot());

        // Tapping the footer starts a load-more by hand, so it works without scrolling.
        footerBinding.getRoot().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    /**
     * 刷新头部
     */
    private void refreshHeaderView() {
        // The loading branch hides the arrow and shows the progress bar; only hideHeaderView
        // restores them.
        switch (currentState) {
            case STATE_NORMAL:
                headerBinding.hintText.setText("下拉刷新");
                headerBinding.arrowImage.startAnimation(mRotateDownAnim);
                break;

            case STATE_READY:
                headerBinding.hintText.setText("松开刷新");
                headerBinding.arrowImage.startAnimation(mRotateUpAnim);

                break;

            case STATE_LOADING:
                headerBinding.arrowImage.clearAnimation();
                headerBinding.arrowImage.setVisibility(View.GONE);
                headerBinding.progressBar.setVisibility(View.VISIBLE);
                headerBinding.hintText.setText("正在刷新中...");
                break;
        }
    }

    /**
     * 隐藏头部视图
     */
    public void hideHeaderView() {
        // Collapses the header, restores the arrow and hint, stamps the time and resets the state
        // so that a new pull can begin.
        headerBinding.getRoot().setPadding(0, -headerViewHeight, 0, 0);
        headerBinding.arrowImage.setVisibility(View.VISIBLE);
        headerBinding.progressBar.setVisibility(View.GONE);
        headerBinding.hintText.setText("下拉刷新");
        headerBinding.timeText.setText(getLastUpdateTime());
        currentState = STATE_NORMAL;
    }

    private String getLastUpdateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * 触发底部加载更多
     */
    private void startLoadMore() {
        setFooterState(STATE_LOADING);
        onLoadMore();
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        // Only one request runs at a time: nothing is sent while a load-more or a pull refresh is
        // still pending.
        if (loadingMore || currentState == REFRESHING) {
            return;
        }
        // For example, at page 7 of 8 the counter moves to 8 and that page is requested; at 8 of 8
        // the footer only shows the end state.
        if (pageNoLoaderMore < totalPages) {
            ++pageNoLoaderMore;
            loadingMore = true;
            isUP = true;
            getDataLoaderMore();
            setFooterState(STATE_LOADING);
        } else {
            setFooterState(STATE_HINT);
        }
    }

    private void onDownPullRefresh() {
        // A pull refresh started during a pending load-more is dropped and the header collapses.
        if (loadingMore) {
            hideHeaderView();
            return;
        }
        isUP = false;
        // Page 1 is the earliest page, so at page 1 the user is told there is no history and the
        // header closes.
        if (pageNo > 1) {
            --pageNo;
            getDownLoaderMore();
        } else {
            showToast("没有历史数据了");
            hideHeaderView();
        }
    }

    public void setFooterState(int state) {

        // Views are hidden first so that each state shows only its own views. Any value not
        // matched, including 0, shows the normal hint.
        footerBinding.xlistviewFooterHintTextview.setVisibility(View.INVISIBLE);
        footerBinding.xlistviewFooterProgressbar.setVisibility(View.INVISIBLE);
        footerBinding.xlistviewFooterHintTextview.setVisibility(View.INVISIBLE);
        if (state == STATE_READY) {
            footerBinding.xlistviewFooterHintTextview.setVisibility(View.VISIBLE);
            footerBinding.xlistviewFooterHintTextview.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == STATE_LOADING) {
            footerBinding.xlistviewFooterProgressbar.setVisibility(View.VISIBLE);
        } else if (state == STATE_HINT) {
            footerBinding.xlistviewFooterHintTextview.setVisibility(View.GONE);
            footerBinding.getRoot().setPadding(0, 0, 0, -footerViewHeight);
        } else {
            footerBinding.xlistviewFooterHintTextview.setVisibility(View.VISIBLE);
            footerBinding.xlistviewFooterHintTextview.setText(R.string.xlistview_footer_hint_normal);
        }
    }

}
