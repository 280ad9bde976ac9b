package com.minovio.health.widget.ChartLineView;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The chart's measures, worked out once from the chart's size and text size: the y-axis strip's
 * width, the x-axis strip's height, the plot height, the width of one x label step (a week fills
 * the plot) and the bounds of a typical point text.
 */
public class ChartCalculator {
    /** Days that fill the visible plot width. */
    static final int VISIBLE_LABELS = 7;

    public float height;
    public float labelWidth;
    public float xAxisHeight;
    public int yAxisHeight;
    public float yAxisWidth;
    public Rect verticalTextRect = new Rect();

    public ChartCalculator(ChartStyle style, int width, int height) {
        Paint paint = new Paint();
        paint.setTextSize(style.getCurveTextSize());
        paint.getTextBounds("00.00", 0, 5, verticalTextRect);
        this.height = height;
        this.yAxisWidth = verticalTextRect.width() * 1.6f;
        this.xAxisHeight = verticalTextRect.height() * 2.5f;
        this.yAxisHeight = (int) (height - xAxisHeight - verticalTextRect.height());
        this.labelWidth = (width - yAxisWidth) / (VISIBLE_LABELS + 1);
    }
}
