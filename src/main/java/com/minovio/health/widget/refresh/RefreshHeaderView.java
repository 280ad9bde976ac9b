package com.minovio.health.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * Pull-to-refresh header of a SwipeToLoadLayout (id swipe_refresh_header): tells the user to pull,
 * to let go once pulled past its height, and shows a spinner while refreshing.
 */
public class RefreshHeaderView extends LinearLayout implements SwipeRefreshTrigger, SwipeTrigger {

    private final ProgressBar mProgress;
    private final TextView mText;
    private boolean mWorking;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        mText.setText("下拉刷新");
        addView(mText);
    }

    @Override
    public void onRefresh() {
        mWorking = true;
        mProgress.setVisibility(View.VISIBLE);
        mText.setText("正在刷新...");
    }

    @Override
    public void onPrepare() {
        mWorking = false;
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete && !mWorking) {
            mProgress.setVisibility(View.GONE);
            mText.setText(y >= getHeight() ? "释放刷新" : "下拉刷新");
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        mWorking = false;
        mProgress.setVisibility(View.GONE);
        mText.setText("刷新完成");
    }

    @Override
    public void onReset() {
        mWorking = false;
        mProgress.setVisibility(View.GONE);
        mText.setText("下拉刷新");
    }
}
