// Stands in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves: a ViewGroup that
// holds a header (id swipe_refresh_header), a target (swipe_target) and a footer (swipe_load_more_footer).
// Pulling the target down past the header's height refreshes, pushing it up past the footer's height loads
// more; the listeners are called then, and setRefreshing(false) / setLoadingMore(false) put the target back.
package com.aspsine.swipetoloadlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private static final float DRAG_RATIO = 0.5f;
    private static final int ANIMATION_DURATION = 200;

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_LOADING_MORE = 3;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;

    private int mStatus = STATUS_DEFAULT;
    /** How far the target is moved: positive down (header shown), negative up (footer shown). */
    private int mOffset;

    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private boolean mDragDown;
    private ValueAnimator mAnimator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findChild("swipe_refresh_header");
        mTargetView = findChild("swipe_target");
        mFooterView = findChild("swipe_load_more_footer");
        if (mTargetView == null && getChildCount() > 0) {
            // Without the ids the children are taken in order: header, target, footer.
            int count = getChildCount();
            mHeaderView = count > 1 ? getChildAt(0) : null;
            mTargetView = getChildAt(count > 1 ? 1 : 0);
            mFooterView = count > 2 ? getChildAt(2) : null;
        }
        if (mHeaderView != null)
            mHeaderView.setVisibility(GONE);
        if (mFooterView != null)
            mFooterView.setVisibility(GONE);
        if (mTargetView != null)
            mTargetView.bringToFront();
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mTargetView != null) {
            mTargetView.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeaderView != null)
            mHeaderView.measure(childWidthSpec, childHeightSpec);
        if (mFooterView != null)
            mFooterView.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        if (mTargetView != null) {
            mTargetView.layout(left, top, left + mTargetView.getMeasuredWidth(), top + mTargetView.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            int bottom = top + (mTargetView != null ? mTargetView.getMeasuredHeight() : 0);
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mStatus != STATUS_DEFAULT || mTargetView == null)
                    break;
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canRefresh() && !mTargetView.canScrollVertically(-1)) {
                    startDrag(ev.getY(), true);
                } else if (dy < -mTouchSlop && canLoadMore() && !mTargetView.canScrollVertically(1)) {
                    startDrag(ev.getY(), false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    private void startDrag(float y, boolean down) {
        View trigger = down ? mHeaderView : mFooterView;
        mDragging = true;
        mDragDown = down;
        mLastY = y;
        mStatus = STATUS_SWIPING;
        trigger.setVisibility(VISIBLE);
        if (trigger instanceof SwipeTrigger)
            ((SwipeTrigger) trigger).onPrepare();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mDragging || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (!mDragging)
                    break;
                float y = event.getY();
                int offset = mOffset + (int) ((y - mLastY) * DRAG_RATIO);
                mLastY = y;
                // A drag that started as a refresh stays one, and likewise for loading more.
                offset = mDragDown ? Math.max(offset, 0) : Math.min(offset, 0);
                setOffset(offset, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging)
                    break;
                mDragging = false;
                release();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void release() {
        if (mOffset > 0) {
            if (mHeaderView instanceof SwipeTrigger)
                ((SwipeTrigger) mHeaderView).onRelease();
            if (mOffset >= triggerHeight(mHeaderView))
                setRefreshing(true);
            else
                scrollBack();
        } else if (mOffset < 0) {
            if (mFooterView instanceof SwipeTrigger)
                ((SwipeTrigger) mFooterView).onRelease();
            if (-mOffset >= triggerHeight(mFooterView))
                setLoadingMore(true);
            else
                scrollBack();
        } else {
            scrollBack();
        }
    }

    private static int triggerHeight(View view) {
        return view == null ? 0 : Math.max(view.getMeasuredHeight(), 1);
    }

    private boolean canRefresh() {
        return mRefreshEnabled && mHeaderView != null && mRefreshListener != null;
    }

    private boolean canLoadMore() {
        return mLoadMoreEnabled && mFooterView != null && mLoadMoreListener != null;
    }

    private void setOffset(int offset, boolean automatic) {
        mOffset = offset;
        if (offset > 0 && mHeaderView instanceof SwipeTrigger)
            ((SwipeTrigger) mHeaderView).onMove(offset, false, automatic);
        if (offset < 0 && mFooterView instanceof SwipeTrigger)
            ((SwipeTrigger) mFooterView).onMove(offset, false, automatic);
        requestLayout();
    }

    private void animateOffsetTo(int to, final Runnable end) {
        if (mAnimator != null)
            mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mOffset, to);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue(), true);
            }
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled && end != null)
                    end.run();
            }
        });
        mAnimator.start();
    }

    private void scrollBack() {
        animateOffsetTo(0, new Runnable() {
            @Override
            public void run() {
                mStatus = STATUS_DEFAULT;
                if (mHeaderView != null) {
                    if (mHeaderView instanceof SwipeTrigger)
                        ((SwipeTrigger) mHeaderView).onReset();
                    mHeaderView.setVisibility(GONE);
                }
                if (mFooterView != null) {
                    if (mFooterView instanceof SwipeTrigger)
                        ((SwipeTrigger) mFooterView).onReset();
                    mFooterView.setVisibility(GONE);
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public boolean isRefreshEnabled() {
        return mRefreshEnabled;
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public boolean isLoadMoreEnabled() {
        return mLoadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public boolean isRefreshing() {
        return mStatus == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return mStatus == STATUS_LOADING_MORE;
    }

    /** true shows the header and calls the refresh listener; false ends the refresh and hides the header. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mStatus == STATUS_REFRESHING || mStatus == STATUS_LOADING_MORE || !canRefresh())
                return;
            mStatus = STATUS_REFRESHING;
            mHeaderView.setVisibility(VISIBLE);
            animateOffsetTo(triggerHeight(mHeaderView), null);
            if (mHeaderView instanceof SwipeRefreshTrigger)
                ((SwipeRefreshTrigger) mHeaderView).onRefresh();
            mRefreshListener.onRefresh();
        } else if (mStatus == STATUS_REFRESHING) {
            if (mHeaderView instanceof SwipeTrigger)
                ((SwipeTrigger) mHeaderView).onComplete();
            scrollBack();
        }
    }

    /** true shows the footer and calls the load-more listener; false ends loading and hides the footer. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (mStatus == STATUS_REFRESHING || mStatus == STATUS_LOADING_MORE || !canLoadMore())
                return;
            mStatus = STATUS_LOADING_MORE;
            mFooterView.setVisibility(VISIBLE);
            animateOffsetTo(-triggerHeight(mFooterView), null);
            if (mFooterView instanceof SwipeLoadMoreTrigger)
                ((SwipeLoadMoreTrigger) mFooterView).onLoadMore();
            mLoadMoreListener.onLoadMore();
        } else if (mStatus == STATUS_LOADING_MORE) {
            if (mFooterView instanceof SwipeTrigger)
                ((SwipeTrigger) mFooterView).onComplete();
            scrollBack();
        }
    }
}
