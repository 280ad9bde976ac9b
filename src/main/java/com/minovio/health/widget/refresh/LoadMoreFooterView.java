package com.minovio.health.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * Load-more footer of a SwipeToLoadLayout (id swipe_load_more_footer): tells the user to push up,
 * to let go once pushed past its height, and shows a spinner while loading.
 */
public class LoadMoreFooterView extends LinearLayout implements SwipeLoadMoreTrigger, SwipeTrigger {

    private final ProgressBar mProgress;
    private final TextView mText;
    private boolean mWorking;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * density));
        mProgress = new ProgressBar(context);
        int size = (int) (20 * density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = (int) (8 * density);
        mProgress.setVisibility(View.GONE);
        addView(mProgress, lp);
        mText = new TextView(context);
        mText.setTextColor(Color.GRAY);
        mText.setText("上拉加载更多");
        addView(mText);
    }

    @Override
    public void onLoadMore() {
        mWorking = true;
        mProgress.setVisibility(View.VISIBLE);
        mText.setText("正在加载...");
    }

    @Override
    public void onPrepare() {
        mWorking = false;
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete && !mWorking) {
            mProgress.setVisibility(View.GONE);
            mText.setText(-y >= getHeight() ? "释放加载更多" : "上拉加载更多");
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        mWorking = false;
        mProgress.setVisibility(View.GONE);
        mText.setText("加载完成");
    }

    @Override
    public void onReset() {
        mWorking = false;
        mProgress.setVisibility(View.GONE);
        mText.setText("上拉加载更多");
    }
}
