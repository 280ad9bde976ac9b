package com.minovio.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "how thin or fat" bar of the weekly report: four coloured sections (偏瘦, 正常, 偏胖, 肥胖)
 * with a marker above the section of the given level (1..4).
 */
public class FatDegreeView extends View {

    private static final String[] LABELS = {"偏瘦", "正常", "偏胖", "肥胖"};
    private static final int[] COLORS = {0xFF7CC7FF, 0xFF8FD16B, 0xFFFFB74D, 0xFFFD787F};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMarker = new Path();
    private int mLevel;

    public FatDegreeView(Context context) {
        this(context, null);
    }

    public FatDegreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FatDegreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    /** Marks section level (1 thin .. 4 obese); other values mark none. */
    public void setFtLevel(int level) {
        mLevel = level;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize((int) (56 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float section = getWidth() / (float) LABELS.length;
        float barTop = 12 * density;
        float barBottom = barTop + 8 * density;
        for (int i = 0; i < LABELS.length; i++) {
            mPaint.setColor(COLORS[i]);
            canvas.drawRect(i * section, barTop, (i + 1) * section, barBottom, mPaint);
            mPaint.setColor(0xFF666666);
            canvas.drawText(LABELS[i], (i + 0.5f) * section, barBottom + 18 * density, mPaint);
        }
        if (mLevel >= 1 && mLevel <= LABELS.length) {
            float x = (mLevel - 0.5f) * section;
            mMarker.reset();
            mMarker.moveTo(x - 6 * density, 0);
            mMarker.lineTo(x + 6 * density, 0);
            mMarker.lineTo(x, barTop - 2 * density);
            mMarker.close();
            mPaint.setColor(COLORS[mLevel - 1]);
            canvas.drawPath(mMarker, mPaint);
        }
    }
}
