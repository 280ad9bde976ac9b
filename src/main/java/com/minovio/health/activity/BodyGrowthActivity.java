/*
 * Shows a paged list of dated articles for one category, chosen by the intent extra "ID" and
 * fetched for the mother's birthday. Pulling the list down loads earlier pages, and reaching the
 * bottom or tapping the footer loads later ones. Both directions share the callback
 * mReadListCallback, and the flag isUP tells it and upDataUI whether to append to or prepend onto
 * mListData. pageNo tracks the lowest page loaded and pageNoLoaderMore the highest. A touch
 * listener runs a three-state header (pull, release, refreshing) by shifting the header's top
 * padding, and setFooterState runs the footer.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;

import com.minovio.health.R;
import com.minovio.health.adapter.BodyGrowthAdapter;
import com.minovio.health.adapter.BodyGrowthOtherAdapter;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.MustCICListResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;

import app.binding.ActivityBodyGrowthBinding;
import app.binding.XlistviewFooterBinding;
import app.binding.XlistviewHeaderBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

import json.JsonParser;

/**
 * 分类专栏列表界面，下拉加载上一页数据，上拉加载下一页数据
 */
public class BodyGrowthActivity extends BaseActivity {
    String pageName = BodyGrowthActivity.class.getName();
    private ActivityBodyGrowthBinding mViewBinding;

    BodyGrowthAdapter mAdapter;//身体发育
    BodyGrowthOtherAdapter mBGOAdapter;//其他
    MothersResultInfo mothersResultInfo;
    private String birthday;
    private String categoryId;
    /**
     * Y of the last ACTION_DOWN; the pull distance in ACTION_MOVE is measured from it.
     */
    private int downY;
    /**
     * Kept by onScroll; a pull only changes the header state while this is 0, that is, while the
     * list is scrolled to its top.
     */
    private int firstVisibleItemPosition;
    /**
     * Measured once; setFooterState(STATE_HINT) uses its negative as bottom padding to hide the
     * footer.
     */
    private int footerViewHeight;
    /**
     * Measured once; a top padding of minus this height hides the header completely, and 0 shows
     * it fully.
     */
    private int headerViewHeight;
    /**
     * True while the last visible row is the last row of the list; it gates load-more when
     * scrolling stops.
     */
    private boolean isScrollToBottom;
    /**
     * Lowest page now in mListData; decremented before each pull-down request and incremented back
     * if that request fails.
     */
    public int pageNo;//下拉加载的页数
    /**
     * Highest page now in mListData; incremented before each load-more request and decremented
     * back if that request fails.
     */
    public int pageNoLoaderMore;//上拉加载的页数
    private RotateAnimation mRotateDownAnim;
    private RotateAnimation mRotateUpAnim;
    /**
     * Header states: pulling but not far enough, far enough to refresh on release, and refresh in
     * progress.
     */
    private final int DOWN_PULL_REFRESH = 0;
    private final int RELEASE_REFRESH = 1;
    private final int REFRESHING = 2;
    private int currentState = DOWN_PULL_REFRESH;
    /**
     * Sent with every request; a returned page shorter than this is treated as the last page.
     */
    int pageSize = 30;
    private XlistviewHeaderBinding mHeaderViewBind;
    private XlistviewFooterBinding mFooterViewBind;
    /**
     * Set once from the first response with data; onLoadMore stops once pageNoLoaderMore reaches
     * it.
     */
    private int totalPages;
    int[] time;//当前的日期信息
    int selectionP;//当前时间的分类项数据的序数
    /**
     * Stays true until the first response with data arrives; until then errors roll back no page
     * counter, since none has been changed yet.
     */
    private boolean isFirst = true;
    public static final int STATE_NORMAL = 0;//正常状态
    public static final int STATE_READY = 1;//准备加载
    public static final int STATE_LOADING = 2;//正在加载
    public static final int STATE_HINT = 3;//没有更多数据，隐藏尾部
    public static final int ROTATE_ANIM_DURATION = 160;


    /**
     * 页面被创建
     *
     * @param savedInstanceState
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewBinding = ActivityBodyGrowthBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // categoryId picks the endpoint suffix, the title below and, in upDataUI, which adapter is
        // used.
        categoryId = getIntent().getStringExtra("ID");
        // The birthday comes from the logged-in user's data if present, otherwise from preferences
        // under "key_brith".
        mothersResultInfo = CommonUtil.getUserInfo();
        if (mothersResultInfo != null) {
            MothersResultInfo.MothersData mothersData = mothersResultInfo.getMothersData();
            //判断孕产期信息是否为空
            if (mothersData != null) {
                birthday = CommonUtil.getTimeFormat(mothersData.birthday);

            } else {
                //从本地存储取得生日
                birthday = SharedPrefUtils.getPreferences().getString("key_brith", "");
            }
        } else {
            //从本地存储取得生日
            birthday = SharedPrefUtils.getPreferences().getString("key_brith", "");
        }
        // A missing birthday, the literal "null", an empty value or the unselected placeholder all
        // fall back to today's date as yyyy-MM-dd.
        if (birthday == null || birthday.equals("null") || birthday.equals("") || birthday.equals("请选择")) {
            Date date = new Date(System.currentTimeMillis());

            birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
        }
        //第一次加载默认頁的数據
        if (isFirst) {
            // The first request sends no pageNo, so the starting page comes from the server's
            // response.
            getData();
        }
        switch (categoryId) {
            case "1":
                mViewBinding.baseTitle.getTitleTv().setText("坐月子专栏");
                break;
            case "2":
                mViewBinding.baseTitle.getTitleTv().setText("身体发育");
                break;
            case "3":
                mViewBinding.baseTitle.getTitleTv().setText("喂养专栏");
                break;
            case "4":
                mViewBinding.baseTitle.getTitleTv().setText("今日关注");
                break;
            case "5":
                mViewBinding.baseTitle.getTitleTv().setText("每日早教");
                break;
            case "6":
                mViewBinding.baseTitle.getTitleTv().setText("营养中心");
                break;
            case "7":
                mViewBinding.baseTitle.getTitleTv().setText("亲子游戏");
                break;
            case "8":
                mViewBinding.baseTitle.getTitleTv().setText("宝宝辅食");
                break;
            default:
                break;
        }

        // Builds the header and footer that the scroll and touch listeners below and the response
        // callback act on.
        initHeaderOrFooterView();

        time = CommonUtil.getCalender();

        mViewBinding.stickyListHeadersListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // 第一个可见的 item 的位置
                firstVisibleItemPosition = firstVisibleItem;

                // totalItemCount also counts the header and footer rows. At the bottom, the footer
                // padding is reset to 0, so a footer hidden by STATE_HINT shows again.
                if (view.getLastVisiblePosition() == totalItemCount - 1) {// 是否到达底部

                    mFooterViewBind.getRoot().setPadding(0, 0, 0, 0);//将隐藏的尾部调节为可见的
                    isScrollToBottom = true;
                } else {
                    isScrollToBottom = false;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动状态，如果停留或者快速的滚动
                if ((scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) && isScrollToBottom) {// 当快速滑动时，这里返回的是SCROLL_STATE_FLING
                    // 如果停留在底部不动
                    onLoadMore();
                }
            }
        });

        // Drives pull-to-refresh by hand. Returning false at the end leaves the list's own touch
        // handling and scrolling intact.
        mViewBinding.stickyListHeadersListView.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:

                    downY = (int) event.getY();
                    Log.v("link", "downY=" + downY);
                    break;

                case MotionEvent.ACTION_MOVE:
                    int moveY = (int) event.getY();
                    Log.v("link", "moveY=" + moveY);

                    // 获取每次滑动的偏移量
                    int offset = (moveY - downY) / 2;
                    // 得到上边距，并赋值【-头布局高度+偏移量】
                    int paddingTop = -headerViewHeight + offset;
                    Log.v("link", "paddingTop=" + paddingTop);
                    Log.v("link", "currentState=" + currentState);
                    // 此刻当前偏移量必须大于负的头布局高度才可执行下拉操作
                    if ((firstVisibleItemPosition == 0) && (-headerViewHeight < paddingTop)) {
                        if ((paddingTop > 120) && (currentState == DOWN_PULL_REFRESH)) {// 已经完全显示，但未刷新
                            currentState = RELEASE_REFRESH;
                            refreshHeaderView();
                        } else if ((paddingTop < 120) && (currentState == RELEASE_REFRESH)) {// 从下往上滑动，首头布局未完全显示
                            currentState = DOWN_PULL_REFRESH;
                            refreshHeaderView();
                        }
                    }
                    // 调用头布局的setPadding方法使其动态显示效果;下拉执行操作
                    mHeaderViewBind.getRoot().setPadding(0, paddingTop, 0, 0);

                    break;

                case MotionEvent.ACTION_UP:

                    // On release a ready pull pins the header open and loads the previous page. A
                    // short pull snaps it hidden again, and a refresh already running keeps it
                    // open.
                    if (currentState == RELEASE_REFRESH) {
                        mHeaderViewBind.getRoot().setPadding(0, 0, 0, 0);
                        currentState = REFRESHING;// 正在刷新
                        refreshHeaderView();
                        onDownPullRefresh();
                    } else if (currentState == DOWN_PULL_REFRESH) {
                        mHeaderViewBind.getRoot().setPadding(0, -headerViewHeight, 0, 0);
                    } else if (currentState == REFRESHING) {
                        mHeaderViewBind.getRoot().setPadding(0, 0, 0, 0);
                    }

                    break;

            }
            return false;
        });
    }

    /**
     * 网络访问的回调函数定义
     */
    private HttpUtil.ResultCallback mReadListCallback = new HttpUtil.ResultCallback() {
        // Clears isLoading, then undoes the page counter changed before the failed request:
        // decrements pageNoLoaderMore for load-more, or increments pageNo back for pull-down.
        @Override
        public void onErrorResponse(String url, RequestError error) {
            isLoading = false;
            if (!isFirst) {
                if (isUP) {
                    pageNoLoaderMore--;
                    setFooterState(STATE_NORMAL);
                } else {
                    pageNo++;
                    hideHeaderView();
                }
            }
            showToast("哎呀，网络出错了");
        }

        // Handles both directions: records the starting page on the first reply, hides the footer
        // at the last page, merges the list through upDataUI and resets the header after a
        // pull-down.
        @Override
        public void onResponse(String url, String response) {
            isLoading = false;
            Log.v("link", url);
            Log.v("link", response);
            MustCICListResultInfo mResultInfo = new JsonParser(response).parse(MustCICListResultInfo.class);
            //设置首次默认显示的頁，和总共的頁数，只有在第一次的時候才设置这个默认頁
            if (mResultInfo.data != null && isFirst) {
                pageNo = mResultInfo.data.pageNo;//返回的当前頁码
                pageNoLoaderMore = pageNo;
                isFirst = false;
                totalPages = mResultInfo.data.totalPages;//返回后台的页码信息
            }
            if (mResultInfo.isResponseOk() && mResultInfo.data != null) {

                // A null list or fewer items than pageSize means this is the last page, so the
                // footer is hidden.
                if (mResultInfo.data.list == null || mResultInfo.data.list.size() < pageSize) {
                    //返回的条数小于每页条数，说明已经是最后一页了
                    setFooterState(STATE_HINT); //所以设置底部不显示
                }

                if (mResultInfo.data.list != null && !mResultInfo.data.list.isEmpty()) {
                    upDataUI(mResultInfo);
                }
            }
            // The header is reset after every pull-down reply, even an empty or non-OK one, so it
            // never stays in REFRESHING.
            if (!isUP) {
                hideHeaderView();
            }
        }
    };

    /**
     * Merges one page into mListData, appending for load-more and prepending for pull-down. It
     * then creates the adapter on the first page or tells the existing one to refresh.
     */
    private void upDataUI(MustCICListResultInfo resultInfo) {
        int lastPosition = resultInfo.data.list.size();
        //向后追加数据
        if (isUP) {
            for (int i = 0; i < resultInfo.data.list.size(); i++) {
                MustCICListResultInfo.CICData cicData = resultInfo.data.list.get(i);
                mListData.addLast(cicData);
                //获取当前的日期对应的项，记录其位置
                if ((cicData.str1).equals("1")) {

                    selectionP = i;
                }

            }
            //如果访问到最后一页了，设置尾部获取更多不显示
            if (resultInfo.data.list.size() < 30) {

                setFooterState(STATE_HINT);
            } else {//否则就设置尾部显示获取更多

                setFooterState(STATE_NORMAL);
            }
        } else {//下拉加载的数据插入到前面
            // Items are added to the front from the last one back, so the page keeps its order.
            // For [a,b,c], c is added, then b, then a, giving a,b,c ahead of the older items.
            for (int i = 0; i < resultInfo.data.list.size(); i++) {
                mListData.addFirst(resultInfo.data.list.get(lastPosition - 1));
                lastPosition--;
            }
            //隐藏头部，头部置为不显示。
            hideHeaderView();
        }
//判断是否为身体发育
        switch (categoryId) {
            case "2":
                if (mAdapter == null) {
                    mAdapter = new BodyGrowthAdapter(BodyGrowthActivity.this, mListData, isUP);
                    mViewBinding.stickyListHeadersListView.setAdapter(mAdapter);

                    //需要等到初始化好adapter以后，再去设置位置
                    if (pageNo == totalPages) {

                        mViewBinding.stickyListHeadersListView.setSelection(lastPosition - 1);
                    } else {
                        //否则定位到当前日期对应的项
                        mViewBinding.stickyListHeadersListView.setSelection(selectionP);
                    }
                } else {
                    // Later pages only notify the existing adapter, passing the direction and page
                    // size.
                    mAdapter.upDataAdapter(isUP, pageSize);
                }
                break;
            default:
                if (mBGOAdapter == null) {
                    mBGOAdapter = new BodyGrowthOtherAdapter(BodyGrowthActivity.this, mListData, isUP);
                    mViewBinding.stickyListHeadersListView.setAdapter(mBGOAdapter);
                    //如果是坐月子页面，不需要定位
                    if (!TextUtils.equals(categoryId, "1")) {
                        //需要等到初始化好adapter以后，再去设置位置

                        if (pageNo == totalPages) {
                            mViewBinding.stickyListHeadersListView.setSelection(lastPosition - 1);
                        } else {
                            //否则定位到当前日期对应的项
                            mViewBinding.stickyListHeadersListView.setSelection(selectionP);
                        }
                    }
                } else {
                    mBGOAdapter.upDataAdapter(isUP, pageSize);
                }
                break;
        }
    }

    //上拉加载的时候，需要用这个结果集
    boolean isUP = true;
    /**
     * Set before each request and cleared in both callback paths; onLoadMore returns early while
     * it is true.
     */
    private boolean isLoading;
    /**
     * Holds all loaded pages in order; the adapters receive this same list instance.
     */
    LinkedList<MustCICListResultInfo.CICData> mListData = new LinkedList<>();

    /**
     * 第一次访问网络，获取默认頁数据
     */
    private void getData() {
        // Sets isUP so the first page is appended and the footer logic applies. The request
        // carries the birthday and page size only.
        isUP = true;
        isLoading = true;
        getRequest(ApiUrls.MUST_CIC_LIST + categoryId, new RequestParams().putString("birthday", birthday).put("pageSize", pageSize), mReadListCallback);
    }

    /**
     * 上拉加载更多访问网络
     */
    private void getDataLoaderMore() {
        // Requests the page in pageNoLoaderMore, which onLoadMore has already advanced.
        getRequest(ApiUrls.MUST_CIC_LIST + categoryId, new RequestParams().putString("birthday", birthday).put("pageSize", pageSize).put("pageNo", this.pageNoLoaderMore), mReadListCallback);
    }

    /**
     * 下拉更多的访问网络
     */
    private void getDownLoaderMore() {
        // Requests the page in pageNo, which onDownPullRefresh has already lowered.
        getRequest(ApiUrls.MUST_CIC_LIST + categoryId, new RequestParams().putString("birthday", birthday).put("pageSize", pageSize).put("pageNo", this.pageNo), mReadListCallback);
    }

    /**
     * 获得当前系统时间
     *
     * @return
     */
    private String getLastUpdateTime() {
        // Formats the current time as yyyy-MM-dd HH:mm:ss for the header's "last updated" text.
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = format.format(currentTimeMillis);
        return time;
    }

    /**
     * 初始化头部或者尾部，LayoutInflater.from(this),设置头部或者尾部的元素，并将头部设置为隐藏的，也就是负的内边距
     */
    private void initHeaderOrFooterView() {
        mHeaderViewBind = XlistviewHeaderBinding.inflate(LayoutInflater.from(this), null, false);
        mFooterViewBind = XlistviewFooterBinding.inflate(LayoutInflater.from(this), null, false);

        mHeaderViewBind.tvLastUpdateTime.setText(getLastUpdateTime());

        // 初始化动画
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180f, 0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);

        //计算头部的高度
        mHeaderViewBind.getRoot().measure(0, 0);
        // measure(0, 0) passes unspecified size specs, so the header reports its natural height
        // before any layout pass.
        headerViewHeight = mHeaderViewBind.getRoot().getMeasuredHeight();
        // Added as a list header, then hidden by a top padding of minus its own height.
        mViewBinding.stickyListHeadersListView.addHeaderView(mHeaderViewBind.getRoot());
        //将头布局的PaddingTop设置为负的头布局高度，使其隐藏

        // 调用头部的getRoot().setPadding()方法
        mHeaderViewBind.getRoot().setPadding(0, -headerViewHeight, 0, 0);

        //计算尾部的高度
        mFooterViewBind.getRoot().measure(0, 0);
        // 得到FootView(上拉加载更多视图)的高度
        footerViewHeight = mFooterViewBind.getRoot().getMeasuredHeight();
        // Added as a list footer. Tapping it starts load-more with the loading state shown.
        mViewBinding.stickyListHeadersListView.addFooterView(mFooterViewBind.getRoot());
        //设置尾部的点击事件
        mFooterViewBind.getRoot().setOnClickListener(v -> {
            startLoadMore();
        });
    }

    /**
     * 隐藏头部并恢复初始状态：显示箭头，隐藏进度圈，更新刷新时间
     */
    public void hideHeaderView() {

        // Hides the header and restores arrow, hint and time. Resetting currentState lets the next
        // pull start from DOWN_PULL_REFRESH.
        mHeaderViewBind.getRoot().setPadding(0, -headerViewHeight, 0, 0);
        mHeaderViewBind.ivArrow.setVisibility(View.VISIBLE);
        mHeaderViewBind.progressBar.setVisibility(View.GONE);
        mHeaderViewBind.tvHint.setText("下拉刷新");
        mHeaderViewBind.tvLastUpdateTime.setText(getLastUpdateTime());
        currentState = DOWN_PULL_REFRESH;
    }

    /**
     * 下拉刷新的具体执行操作
     */
    private void onDownPullRefresh() {
        // Loads the page before the lowest one loaded. With pageNo 3 it requests page 2, and a
        // failure restores 3. At page 1 it shows a toast and hides the header.
        isUP = false;
        if (pageNo > 1) {

            pageNo -= 1;
            isLoading = true;
            getDownLoaderMore();
        } else {
            showToast("没有历史数据了");
            hideHeaderView();
        }

    }


    /**
     * 刷新转状态
     */
    private void refreshHeaderView() {
        //根据当前状态更新头部
        switch (currentState) {
            // Updates the header's hint text and arrow for the new currentState. REFRESHING swaps
            // the arrow for the progress bar, which hideHeaderView swaps back.
            case DOWN_PULL_REFRESH:// 下拉刷新(未达到某个条件-可以刷新的条件)
                mHeaderViewBind.tvHint.setText("下拉刷新");
                mHeaderViewBind.ivArrow.startAnimation(mRotateDownAnim);
                break;

            case RELEASE_REFRESH:// 松开刷新(达到了可以刷新的条件)
                mHeaderViewBind.tvHint.setText("松开刷新");
                mHeaderViewBind.ivArrow.startAnimation(mRotateUpAnim);
                break;

            case REFRESHING:// 正在刷新
                mHeaderViewBind.ivArrow.clearAnimation();// 隐藏箭头
                mHeaderViewBind.ivArrow.setVisibility(View.GONE);
                mHeaderViewBind.progressBar.setVisibility(View.VISIBLE);
                mHeaderViewBind.tvHint.setText("正在刷新中...");
                break;

        }
    }

    /**
     * 点击尾部加载更多数据
     */
    private void startLoadMore() {
        // Shows the progress bar first; onLoadMore may then replace it with the hidden state if
        // there is no later page.
        setFooterState(STATE_LOADING);//显示加载更多

        onLoadMore();

    }

    /**
     * 上拉加载更多的具体执行操作,只有当pageNoLoaderMore小于totalPages时才加载更多
     */
    private void onLoadMore() {

        // One load-more at a time. With pageNoLoaderMore 4 and totalPages 6 it requests page 5; at
        // 6 it only hides the footer.
        if (isLoading) {
            return;
        }
        if (pageNoLoaderMore < totalPages) {
            pageNoLoaderMore++;
            isUP = true;
            isLoading = true;
            getDataLoaderMore();
            setFooterState(STATE_LOADING);
        } else {
            setFooterState(STATE_HINT);

        }

    }

    /**
     * 设置尾部加载更多的各种状态
     *
     * @param state
     */
    public void setFooterState(int state) {
        // Resets the hint and progress bar to invisible, then shows the parts for the state.
        // STATE_HINT collapses the footer with negative bottom padding until onScroll resets it.
        mFooterViewBind.tvHint.setVisibility(View.INVISIBLE);
        mFooterViewBind.progressBar.setVisibility(View.INVISIBLE);
        mFooterViewBind.tvHint.setVisibility(View.INVISIBLE);
        if (state == STATE_READY) {
            mFooterViewBind.tvHint.setVisibility(View.VISIBLE);
            mFooterViewBind.tvHint.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == STATE_LOADING) {
            mFooterViewBind.progressBar.setVisibility(View.VISIBLE);

        } else if (state == STATE_HINT) {
            mFooterViewBind.tvHint.setVisibility(View.GONE);//将中间的文字隐藏，简洁一些。
            mFooterViewBind.getRoot().setPadding(0, 0, 0, -footerViewHeight);//将底部加载更多悄悄隐藏掉。
        } else {
            mFooterViewBind.tvHint.setVisibility(View.VISIBLE);
            mFooterViewBind.tvHint.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
