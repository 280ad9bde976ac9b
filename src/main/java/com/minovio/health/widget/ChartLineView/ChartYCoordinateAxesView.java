/*
 * Draws a fixed vertical Y axis beside the scrolling chart: each Y label's text, a short tick for
 * most labels, and the axis line. Positions come from the labels and sizes from the calculator.
 * onDraw reloads the paint from ChartStyle before every draw. updataSize edits the view's existing
 * layout params in place, so it needs them to be set already, as they are once the view is added
 * to a parent.
 */
package com.minovio.health.widget.ChartLineView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

@SuppressLint("ViewConstructor")
public class ChartYCoordinateAxesView extends View {
    private Paint mPaint;
    private List<ChartData.ChartLabel> labels;
    private ChartCalculator calculator;
    public ChartStyle style;
    private int position = POSITION_LEFT;
    public static final int POSITION_LEFT = 0;
    public static final int POSITION_RIGHIT = 1;

    public ChartYCoordinateAxesView(Context context, List<ChartData.ChartLabel> list, ChartStyle style, ChartCalculator ca) {
        super(context);
        this.labels = list;
        this.calculator = ca;
        this.style = style;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 画Y轴文字、刻度和轴线
     *
     */
    private void drawLine(Canvas canvas) {
        if (labels.size() > 0) {
            float right = 0;
            int count = 0;
            if (position == ChartYCoordinateAxesView.POSITION_LEFT)
                right = calculator.yAxisWidth - style.getStrokeWidth();
            for (ChartData.ChartLabel chartLabel : labels) {
                // Text is centred on the label's x, because onDraw sets Align.CENTER, and drawn 8
                // px below textY; the tick uses the same y.
                canvas.drawText(chartLabel.text, chartLabel.x, chartLabel.textY + 8, mPaint);
                // The first label and any label with empty text get no tick.
                if (count != 0 && count != labels.size() && !"".equals(chartLabel.text))
                    canvas.drawLine(right, chartLabel.textY + 8, right - 8, chartLabel.textY + 8, mPaint);
                count++;
            }
            // The axis line runs from the first label's y down to height minus the text-rect
            // height; the size check above keeps get(0) in range.
            canvas.drawLine(right, labels.get(0).y, right, calculator.height - calculator.verticalTextRect.height(), mPaint);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint settings are set on each draw so that a colour changed through setPaintColor takes
        // effect.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(style.getStrokeWidth());
        mPaint.setColor(style.getYAxisColor());
        mPaint.setTextSize(style.getCurveTextSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        drawLine(canvas);
    }

    /**
     * 设置Y轴文字和轴线颜色
     * @param color 颜色值
     */
    public void setPaintColor(int color) {
        style.setYAxisColor(color);
        invalidate();
    }

    public void updataSize(){
        // The float width is cut to whole pixels for the layout params.
        int deltaWidth = (int) calculator.yAxisWidth;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = calculator.yAxisHeight;
        layoutParams.width = deltaWidth;
        setLayoutParams(layoutParams);
    }
}
