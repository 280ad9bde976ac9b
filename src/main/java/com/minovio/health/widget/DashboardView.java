package com.minovio.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scale's dial: a 240° arc from 0 to 150 (kg) with the measured weight filled in and written
 * in the middle.
 */
public class DashboardView extends View {

    private static final float START_ANGLE = 150f;
    private static final float SWEEP_ANGLE = 240f;
    private static final float MAX_VALUE = 150f;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mValue;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(10 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(32 * density);
        mTextPaint.setColor(0xFFFD787F);
    }

    /** Shows value (clamped to the dial's 0..150). */
    public void setdata(float value) {
        mValue = Math.max(0f, Math.min(value, MAX_VALUE));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mArcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mOval.set(left, top, left + size, top + size);
        mArcPaint.setColor(0xFFEEEEEE);
        canvas.drawArc(mOval, START_ANGLE, SWEEP_ANGLE, false, mArcPaint);
        mArcPaint.setColor(0xFFFD787F);
        canvas.drawArc(mOval, START_ANGLE, SWEEP_ANGLE * mValue / MAX_VALUE, false, mArcPaint);
        canvas.drawText(String.valueOf(mValue), getWidth() / 2f, getHeight() / 2f, mTextPaint);
    }
}
