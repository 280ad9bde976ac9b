package com.minovio.health.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A half-dial for a weight figure against its advised range: the arc is split in thirds (below,
 * inside and above the range), a pointer shows where the value falls, and the value, its title
 * and the range ends are written under the arc. setAngel makes the pointer sweep up to the value
 * when the figures are set.
 */
public class PrecentView extends View {

    private static final int[] ZONE_COLORS = {0xFF7CC7FF, 0xFF8FD16B, 0xFFFD787F};

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private String mValue = "";
    private String mTitle = "";
    private String mMin = "";
    private String mMax = "";
    private float mAngle;
    private float mShownAngle;
    private boolean mAnimate;
    private ValueAnimator mAnimator;

    public PrecentView(Context context) {
        this(context, null);
    }

    public PrecentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrecentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(8 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextSize(14 * density);
    }

    /** The pointer sweeps from the start to the value the next time the figures are set. */
    public void setAngel() {
        mAnimate = true;
        mShownAngle = 0;
        invalidate();
    }

    /** Shows value and title against the range {min, max}. */
    public void setRankText(String value, String title, String[] range) {
        mValue = value == null ? "" : value;
        mTitle = title == null ? "" : title;
        mMin = range != null && range.length > 0 ? range[0] : "";
        mMax = range != null && range.length > 1 ? range[1] : mMin;
        mAngle = angleOf(parse(mValue), parse(mMin), parse(mMax));
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mAnimate) {
            mAnimate = false;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, mAngle);
            mAnimator = animator;
            animator.setDuration(800);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mShownAngle = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            mShownAngle = mAngle;
            invalidate();
        }
    }

    /** 0..60° below the range, 60..120° inside it, 120..180° above it. */
    static float angleOf(float value, float min, float max) {
        if (value <= min) {
            return min > 0 ? Math.max(0f, value / min * 60f) : 0f;
        }
        if (value <= max) {
            return max > min ? 60f + (value - min) / (max - min) * 60f : 90f;
        }
        float span = max > min ? max - min : Math.max(max, 1f);
        return 120f + Math.min(1f, (value - max) / span) * 60f;
    }

    private static float parse(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (width * 0.6f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mArcPaint.getStrokeWidth();
        float radius = Math.min(getWidth() / 2f, getHeight() * 0.75f) - stroke;
        float cx = getWidth() / 2f;
        float cy = stroke + radius;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        for (int i = 0; i < 3; i++) {
            mArcPaint.setColor(ZONE_COLORS[i]);
            canvas.drawArc(mOval, 180 + i * 60, 60, false, mArcPaint);
        }
        double rad = Math.toRadians(180 + mShownAngle);
        mArcPaint.setColor(Color.DKGRAY);
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(rad) * radius * 0.8), cy + (float) (Math.sin(rad) * radius * 0.8),
                mArcPaint);
        float line = mTextPaint.getTextSize() * 1.4f;
        canvas.drawText(mValue, cx, cy + line, mTextPaint);
        canvas.drawText(mTitle, cx, cy + line * 2, mTextPaint);
        canvas.drawText(mMin, cx - radius * 0.5f, cy - radius * 0.95f, mTextPaint);
        canvas.drawText(mMax, cx + radius * 0.5f, cy - radius * 0.95f, mTextPaint);
    }
}
