/*
 * Shows a paged diary list with a hand-built pull-to-refresh header, a load-more footer and a
 * multi-select delete mode. onResume and a completed pull reload the first page through initData,
 * while reaching the list end or tapping the footer fetches the next page. UpDataAdapter then
 * replaces or appends entries in the shared list, depending on the OnRefresh flag. The touch
 * listener moves currentState through pull, release and refreshing, and refreshHeaderView mirrors
 * each state in the header. In delete mode the adapter reports ticked entries through ItemSelecter
 * into deleteList, which deleteDiary sends to the server and then removes from list.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.velraria.util.NoticeDialog;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.DiaryRecodeListAdapter;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.DiaryListBean;
import com.minovio.health.utils.CommonUtil;

import app.binding.DiaryRecordListBinding;
import app.binding.XlistviewFooterBinding;
import app.binding.XlistviewHeaderBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import listener.OnSelectedListener;

public class DiaryRecodeListActivity extends BaseActivity implements OnSelectedListener<DiaryListBean.DiaryData>, AdapterView.OnItemClickListener {
    private static final String TAG = "DiaryRecodeList";
    /**
     * Header states for pull-to-refresh: the touch listener moves from 0 to 1 to 2, and
     * hideHeaderView resets the state to 0.
     */
    private final int DOWN_PULL_REFRESH = 0;    //下拉刷新
    private final int RELEASE_REFRESH = 1;      //松开刷新
    private final int REFRESHING = 2;           //正在刷新中
    private int currentState = DOWN_PULL_REFRESH;   //初始状态是下拉刷新

    //更多
    public static final int ROTATE_ANIM_DURATION = 160;
    /**
     * Footer states used by setFooterState; any value other than READY, LOADING or HINT falls back
     * to the normal hint.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_HINT = 3;

    /**
     * Measured heights of the header and footer; a top padding of minus headerViewHeight keeps the
     * header out of sight.
     */
    private int headerViewHeight;
    private int footerViewHeight;

    private RotateAnimation mRotateUpAnim;
    private RotateAnimation mRotateDownAnim;

    private int width = 760;

    private XlistviewHeaderBinding mHeaderBinding;
    private XlistviewFooterBinding mFooterBinding;

    private boolean isScrollToBottom;       //是否滚动到底部
    private int firstVisibleItemPosition;   //当前第一个可见的item的位置
    private int downY;
    /**
     * Holds the number of entries currently in list, set in UpDataAdapter and compared with
     * totalPages to decide whether another page exists.
     */
    private int pageNoLoaderMore;
    LinkedList<DiaryListBean.DiaryData> list = new LinkedList<>();
    DiaryRecodeListAdapter mAdapter;

    int pageNo = 1;
    int pageSize = 15;
    private String lastMenstruation;
    private int totalPages;
    /**
     * True when the next response should replace the list and false when it should be appended;
     * the error callback also reads it to undo a page increment.
     */
    private boolean OnRefresh = true;
    private boolean onResume = true;
    /**
     * Entries ticked for deletion, filled by ItemSelecter and cleared after a successful delete or
     * on leaving delete mode.
     */
    ArrayList<DiaryListBean.DiaryData> deleteList = new ArrayList<>();
    private DiaryRecordListBinding mViewBinding;

    private void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", pageSize);
        // The callbacks read OnRefresh when the response arrives, so callers set it and pageNo
        // before calling initData.
        getRequest(ApiUrls.DIARY_LIST, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String message, RequestError error) {
                Log.v(TAG, message);
                // A failed load-more rolls pageNo back so the same page is requested next time,
                // and returns the footer to its normal hint.
                if (!OnRefresh) {
                    pageNo--;
                    setFooterState(STATE_NORMAL);
                }
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);
                DiaryListBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, DiaryListBean.class);
                if (bean.isResponseOk()) {
                    // A non-empty page shows the delete action and passes the data on. An empty
                    // refresh clears the list and shows the empty hint, while an empty load-more
                    // leaves the current list untouched.
                    if (null != bean.data && bean.data.size() > 0) {
                        mViewBinding.headLayout.rightText.setVisibility(View.VISIBLE);
                        totalPages = bean.totals;
                        UpDataAdapter(bean.data);
                    } else {
                        mViewBinding.headLayout.rightText.setVisibility(View.GONE);
                        if (OnRefresh) {
                            list.clear();
                            if (null != mAdapter) mAdapter.notifyDataSetChanged();
                            mViewBinding.hintLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }


    /**
     * Replaces the list contents on refresh or appends to them on load-more, then records the new
     * size in pageNoLoaderMore. The adapter is built and attached on the first non-empty response;
     * later responses tell the existing adapter to update, passing the refresh flag, the page size
     * and whether the load came from onResume.
     */
    private void UpDataAdapter(List<DiaryListBean.DiaryData> lists) {
        mViewBinding.hintLayout.setVisibility(View.GONE);
        if (OnRefresh) {
            list.clear();
            list.addAll(lists);
        } else {
            list.addAll(lists);
        }
        int size = list.size();
        pageNoLoaderMore = size;
        if (null == mAdapter) {
            mAdapter = new DiaryRecodeListAdapter(this, list, OnRefresh);
            mAdapter.setOnSeletedListener(this);
            mViewBinding.stickyListView.setAdapter(mAdapter);
            mViewBinding.stickyListView.setOnItemClickListener(this);
        } else {
            mAdapter.upDataAdapter(OnRefresh, pageSize, onResume);
        }
    }

    private void initEvent() {
        // Clicks on these three views are handled in onClick below.
        mViewBinding.headLayout.rightText.setOnClickListener(this);
        mViewBinding.deleteText.setOnClickListener(this);
        mViewBinding.writeDiaryImage.setOnClickListener(this);
    }

    /**
     * Header and footer are inflated without a parent and measured with unspecified specs to get
     * their natural heights, then added to the list.
     */
    private void initHeaderOrFooterView() {
        mHeaderBinding = XlistviewHeaderBinding.inflate(LayoutInflater.from(this),null,false);
        mFooterBinding = XlistviewFooterBinding.inflate(LayoutInflater.from(this),null,false);
        mHeaderBinding.timeText.setText(getLastUpdateTime());
        //箭头的向上旋转动画
        mRotateUpAnim = new RotateAnimation(0.0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the arrow in its rotated position after the animation ends, so the up
        // and down rotations continue from each other without a jump.
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        //箭头的向下旋转动画
        mRotateDownAnim = new RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);
        //获取headerView的测量高度
        mHeaderBinding.getRoot().measure(0, 0);
        headerViewHeight = mHeaderBinding.getRoot().getMeasuredHeight();
        //隐藏头部
        mViewBinding.stickyListView.addHeaderView(mHeaderBinding.getRoot());
        // With a top padding equal to minus its own height the header takes no visible space; for
        // example, a 60 px header gets padding -60.
        mHeaderBinding.getRoot().setPadding(0, -headerViewHeight, 0, 0);
        // 获取底部布局的测量高度
        mFooterBinding.getRoot().measure(0, 0);
        footerViewHeight = mFooterBinding.getRoot().getMeasuredHeight();
        mViewBinding.stickyListView.addFooterView(mFooterBinding.getRoot());
        // Tapping the footer requests the next page directly, alongside the scroll-triggered path.
        mFooterBinding.getRoot().setOnClickListener((v) -> {
            startLoadMore();
        });
    }

    /**
     * Sets up the title bar and installs the scroll and touch listeners that drive load-more and
     * pull-to-refresh.
     */
    private void initView() {
        setCommonBackListener(mViewBinding.headLayout.backButton);
        mViewBinding.headLayout.titleText.setText("日记");
        mViewBinding.headLayout.rightText.setText("删除");
        mViewBinding.headLayout.rightText.setVisibility(View.VISIBLE);
        //给listview设置一个滑动监听
        mViewBinding.stickyListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                DiaryRecodeListActivity.this.firstVisibleItemPosition = firstVisibleItem;
                // The last visible position equals totalItemCount - 1 when the footer row is on
                // screen; its padding is reset so it shows again after STATE_HINT has collapsed
                // it.
                if (view.getLastVisiblePosition() == totalItemCount - 1) {
                    mFooterBinding.getRoot().setPadding(0, 0, 0, 0);
                    isScrollToBottom = true;
                } else {
                    isScrollToBottom = false;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //当状态发生变化时(空闲)&& 滚动到底部  或者 （发生了惯性操作，顺势滑动）
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && isScrollToBottom) {
                    onLoadMore();
                }
            }
        });
        //listView控件在按下，移动， 抬起时候的监听
        mViewBinding.stickyListView.setOnTouchListener((v, event) -> {
            // The listener returns false, so the list still does its own scrolling and item
            // clicks.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = (int) event.getY();
                    Log.v("link", "downY=" + downY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveY = (int) event.getY();
                    Log.v("link", "moveY=" + moveY);
                    // Halving the finger distance makes the header follow at half speed; with a
                    // 100 px header and a 300 px drag, diff is 150 and paddingTop is 50.
                    int diff = (moveY - downY) / 2;
                    //-headerView的高度 + diff 的值就是paddingTop的值
                    int paddingTop = -headerViewHeight + diff;
                    Log.v("link", "paddingTop=" + paddingTop);
                    Log.v("link", "currentState=" + currentState);
                    //如果是正在刷新的话，直接不处理
                    if (firstVisibleItemPosition == 0 && -headerViewHeight < paddingTop) {
                        // The state only changes when the 120 px threshold is crossed, and only
                        // from the matching state, so a REFRESHING header is not switched back by
                        // dragging; exactly 120 changes nothing.
                        if (paddingTop > 120 && currentState == DOWN_PULL_REFRESH) {
                            //改为-》松开刷新
                            currentState = RELEASE_REFRESH;
                            refreshHeaderView();
                        } else if (paddingTop < 120 && currentState == RELEASE_REFRESH) {
                            //改为下拉刷新
                            currentState = DOWN_PULL_REFRESH;
                            refreshHeaderView();
                        }
                    }
                    mHeaderBinding.getRoot().setPadding(0, paddingTop, 0, 0);
                    break;
                case MotionEvent.ACTION_UP:
                    if (currentState == RELEASE_REFRESH) {
                        //松开刷新状态，需要显示  刷新的头布局
                        mHeaderBinding.getRoot().setPadding(0, 0, 0, 0);
                        currentState = REFRESHING;
                        refreshHeaderView();
                        onDownPullRefresh();  //请求服务端，获取服务端的数据
                    } else if (currentState == DOWN_PULL_REFRESH) {
                        //下拉刷新状态，需要隐藏头布局
                        mHeaderBinding.getRoot().setPadding(0, -headerViewHeight, 0, 0);
                    } else if (currentState == REFRESHING) {
                        //正在刷新状态，保持显示头部
                        mHeaderBinding.getRoot().setPadding(0, 0, 0, 0);
                    }
                    break;
            }
            return false;
        });
    }

    private String getLastUpdateTime() {
        long currentTime = System.currentTimeMillis();
        // Formats the current time for the header's last-updated text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(currentTime);
    }

    /**
     * 下拉刷新
     */
    private void onDownPullRefresh() {
        //完成页面的刷新
        hideHeaderView();
        // The header is hidden and reset before the request is sent, so hiding it does not wait
        // for the response. Paging restarts at page one with 15 entries, and onResume is cleared
        // so the adapter can tell this reload came from a pull.
        pageNo = 1;
        pageSize = 15;
        OnRefresh = true;
        onResume = false;
        initData();
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        onResume = false;
        // Another page is requested only while fewer entries are loaded than the server's totals
        // value; with 30 loaded and totals 42, pageNo 2 becomes 3, while with 42 loaded the footer
        // collapses into the hint state.
        if (pageNoLoaderMore < totalPages) {
            setFooterState(STATE_LOADING);
            pageNo++;
            OnRefresh = false;
            initData();
        } else {
            setFooterState(STATE_HINT);
        }
    }

    /**
     * Shows the loading footer first; onLoadMore may then replace it with the hint state when
     * nothing more is available.
     */
    private void startLoadMore() {
        setFooterState(STATE_LOADING);
        onLoadMore();
    }

    /**
     * 隐藏headerView
     */
    public void hideHeaderView() {
        // Pushes the header back out of view and restores the arrow, the pull hint and a fresh
        // time stamp.
        mHeaderBinding.getRoot().setPadding(0, -headerViewHeight, 0, 0);
        //需要把状态修改回来
        mHeaderBinding.arrowImage.setVisibility(View.VISIBLE);
        mHeaderBinding.progressBar.setVisibility(View.GONE);
        mHeaderBinding.hintText.setText("下拉刷新");
        mHeaderBinding.timeText.setText(getLastUpdateTime());
        // Resetting to DOWN_PULL_REFRESH lets the next drag start a new cycle.
        currentState = DOWN_PULL_REFRESH;
    }

    /**
     * 刷新头部数据
     */
    private void refreshHeaderView() {
        // Called only after currentState has changed, so each animation starts once per change.
        switch (currentState) {
            case RELEASE_REFRESH:
                mHeaderBinding.hintText.setText("松开刷新");
                mHeaderBinding.arrowImage.startAnimation(mRotateUpAnim);
                break;
            case DOWN_PULL_REFRESH:
                mHeaderBinding.hintText.setText("下拉刷新");
                mHeaderBinding.arrowImage.startAnimation(mRotateDownAnim);
                break;
            case REFRESHING:
                // clearAnimation removes the kept rotation before the arrow is hidden in favour of
                // the progress bar.
                mHeaderBinding.arrowImage.clearAnimation();
                mHeaderBinding.arrowImage.setVisibility(View.GONE);
                mHeaderBinding.progressBar.setVisibility(View.VISIBLE);
                mHeaderBinding.hintText.setText("正在刷新中...");
                break;
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The right title text doubles as the mode switch: its current label decides whether
        // delete mode is entered or left.
        if (v == mViewBinding.headLayout.rightText) {
            if (TextUtils.equals("删除", mViewBinding.headLayout.rightText.getText().toString().trim())) {
                mViewBinding.writeDiaryImage.setVisibility(View.GONE);
                mViewBinding.deleteText.setVisibility(View.VISIBLE);
                mViewBinding.deleteText.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_mid));
                mViewBinding.headLayout.rightText.setText("取消");
            } else {
                mViewBinding.writeDiaryImage.setVisibility(View.VISIBLE);
                mViewBinding.deleteText.setVisibility(View.GONE);
                mViewBinding.deleteText.setText("删除(0)");
                mViewBinding.headLayout.rightText.setText("删除");
                if (null != deleteList) {
                    deleteList.clear();
                }
                // Leaving delete mode clears the add flag on every entry, so no ticks carry over
                // to the next round.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).add = false;
                }
            }
            if (null != mAdapter) {
                // The adapter is told of the mode change in both directions.
                mAdapter.ItemMove(mViewBinding.stickyListView);
            }
        } else if (v == mViewBinding.deleteText) {
            // The confirm dialog only opens when at least one entry is ticked.
            if (null == deleteList || deleteList.isEmpty()) {
                showToast("请选择要删除的日记");
            } else {
                showOneKeyDialog();
            }
        } else if (v == mViewBinding.writeDiaryImage) {
            launchActivity(DiaryRecodeEditActivity.class);
        }
    }

    /**
     * Hides the hint and the spinner first, then shows what the state needs. STATE_HINT instead
     * collapses the footer with negative bottom padding, and the scroll listener restores it once
     * the footer is reached again.
     */
    public void setFooterState(int state) {
        mFooterBinding.xlistviewFooterHintTextview.setVisibility(View.INVISIBLE);
        mFooterBinding.xlistviewFooterProgressbar.setVisibility(View.INVISIBLE);
        mFooterBinding.xlistviewFooterHintTextview.setVisibility(View.INVISIBLE);
        if (state == STATE_READY) {
            mFooterBinding.xlistviewFooterHintTextview.setVisibility(View.VISIBLE);
            mFooterBinding.xlistviewFooterHintTextview.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == STATE_LOADING) {
            mFooterBinding.xlistviewFooterProgressbar.setVisibility(View.VISIBLE);
        } else if (state == STATE_HINT) {
            mFooterBinding.xlistviewFooterHintTextview.setVisibility(View.GONE);
            mFooterBinding.getRoot().setPadding(0, 0, 0, -footerViewHeight);
        } else {
            mFooterBinding.xlistviewFooterHintTextview.setVisibility(View.VISIBLE);
            mFooterBinding.xlistviewFooterHintTextview.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = DiaryRecordListBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        initView();
        initHeaderOrFooterView();
        // No data is requested here; onResume, which runs after onCreate, loads the first page.
        initEvent();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While in delete mode, when the right text shows the cancel label, rows do not open the
        // detail screen.
        if (TextUtils.equals("取消", mViewBinding.headLayout.rightText.getText().toString().trim())) {
            return;
        }
        // The position includes the pull-to-refresh header row, so the header count is subtracted;
        // a tap on the header itself maps to index 0.
        int in = position - mViewBinding.stickyListView.getHeaderViewsCount();
        if (in < 0) in = 0;
        Bundle bundle = new Bundle();
        bundle.putString("id", list.get(in).fhrId);
        launchActivity(DiaryDetailActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page one and replaces the whole list.
        OnRefresh = true;
        onResume = true;
        pageNo = 1;
        initData();
    }

    /**
     * Called by the adapter when an entry's tick changes. The entry's add flag decides whether it
     * joins or leaves deleteList, and the delete button's colour and count follow the new size.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void ItemSelecter(DiaryListBean.DiaryData data) {
        if (null == deleteList) {
            deleteList = new ArrayList<>();
        }
        if (data.add) {
            deleteList.add(data);
        } else {
            deleteList.remove(data);
        }
        if (deleteList.size() > 0) {
            mViewBinding.deleteText.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
        } else {
            mViewBinding.deleteText.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_mid));
        }
        mViewBinding.deleteText.setText("删除(" + deleteList.size() + ")");
    }

    private void showOneKeyDialog() {
        // Asks for confirmation; only the confirm button sends the delete request.
        NoticeDialog dialog = new NoticeDialog(DiaryRecodeListActivity.this).setTitle("温馨提示").setMessage("确认删除日记!");
        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void enter(AlertDialog alertDialog) {
                deleteDiary();
                alertDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the ticked ids as one comma-joined string that keeps a trailing comma, so ids a and b
     * become "a,b,".
     */
    private void deleteDiary() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; null != deleteList && i < deleteList.size(); i++) {
            stringBuilder.append(deleteList.get(i).fhrId).append(",");
        }
        requestParams.put("ids", stringBuilder.toString().trim());
        HttpUtil.getWithParams(ApiUrls.DIARY_DELETE, requestParams, this, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String message, RequestError error) {
                Log.v(TAG, message);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);
                BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (info.isResponseOk()) {
                    // On success, entries whose fhrId matches any ticked entry are removed from
                    // list in place, without fetching the page again.
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; null != deleteList && j < deleteList.size(); j++) {
                            if (TextUtils.equals(deleteList.get(j).fhrId, list.get(i).fhrId)) {
                                list.remove(i);
                                // 删除后下标回退，重新检查当前位置的新元素
                                i--;
                                break;
                            }
                        }
                    }
                    if (null != deleteList) {
                        deleteList.clear();
                    }
                    // The adapter is refreshed and the button is reset to a zero count and grey,
                    // while delete mode stays active.
                    mAdapter.notifyDataSetChanged();
                    mViewBinding.deleteText.setText("删除(" + 0 + ")");
                    mViewBinding.deleteText.setBackgroundColor(ContextCompat.getColor(DiaryRecodeListActivity.this, R.color.gray_mid));
                }
            }
        });
    }
}
