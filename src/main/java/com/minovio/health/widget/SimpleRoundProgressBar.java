package com.minovio.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max: the full ring in the
 * round colour, the done part in the progress colour. Colours are given as colour resources.
 */
public class SimpleRoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mRoundColor = 0xFFE5E5E5;
    private int mProgressColor = 0xFFFD787F;
    private float mRoundWidth;
    private int mMax = 100;
    private float mProgress;

    public SimpleRoundProgressBar(Context context) {
        this(context, null);
    }

    public SimpleRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRoundWidth = 4 * context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMax(int max) {
        mMax = Math.max(max, 1);
        invalidate();
    }

    public int getMax() {
        return mMax;
    }

    /** Progress on the 0..max scale. */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    /** Progress as the done fraction, 0..1. */
    public void setProgressf(float fraction) {
        mProgress = Math.max(0f, Math.min(fraction, 1f)) * mMax;
        invalidate();
    }

    /** Ring width in px. */
    public void setRoundWidth(float width) {
        mRoundWidth = width;
        invalidate();
    }

    public void setRoundColor(int colorRes) {
        mRoundColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setCricleProgressColor(int colorRes) {
        mProgressColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mRoundWidth / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        mOval.set(left, top, left + size - mRoundWidth, top + size - mRoundWidth);
        mPaint.setStrokeWidth(mRoundWidth);
        mPaint.setColor(mRoundColor);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(mProgressColor);
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mPaint);
    }
}
