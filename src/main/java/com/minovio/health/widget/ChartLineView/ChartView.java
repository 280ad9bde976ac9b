/*
 * Draws the scrolling part of a line chart: the polyline with a dot and text at each point, then
 * the X-axis labels, ticks, baseline and unit text. Coordinates come from the points and labels
 * already placed in ChartData, and sizes come from the calculator. The first draw scrolls so the
 * first point sits one labelWidth from the left edge. Horizontal drags move the content with
 * scrollTo and clamp offset to range. They also report the label index at the left edge to a
 * ScrollListener. A Scroller is polled in computeScroll and stopped on touch down.
 */
package com.minovio.health.widget.ChartLineView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

@SuppressLint("ViewConstructor")
public class ChartView extends View {
    private Paint dashPaint, paint;
    private ChartData data;//数据源
    private ChartCalculator calculator;//相关数据计算
    private ChartStyle style;//效果渲染
    private float lineWidth = 3;
    ScrollListener listener;
    public ChartView(Context context, ChartData data, ChartStyle style, ChartCalculator calculator) {
        super(context);
        this.calculator = calculator;
        this.data = data;
        this.style = style;
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        dashPaint.setDither(true);
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(Color.WHITE);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(Color.WHITE);
        mScroller = new Scroller(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    /**
     * 画数据点、与上一个点的连线以及点上的文字
     *
     * @param canvas 画布
     * @param chartPoint  当前点相关属性实体
     * @param startX 曲线上关联上一个点的x坐标
     * @param startY 曲线上关联上一个点的y坐标
     * @param stopX 曲线上当前点坐标
     * @param stopY 曲线上当前点坐标
     * @param is 文字是否画在点的下方
     * @param isFirst 是否为第一个点（只画点和文字，不画连线）
     */
    private void drawBrokenLine(Canvas canvas, ChartPoint chartPoint, float startX, float startY, float stopX, float stopY, boolean is, boolean isFirst) {
        canvas.save();
        // A first point has no earlier point, so it gets only a dot and text above it, and
        // stopX/stopY are ignored.
        if (isFirst) {
            canvas.drawCircle(startX, startY, 4, dashPaint);
            // The text is centred on the dot using the calculator's text-rect width. Its baseline
            // sits half a text height plus 12 px above the dot.
            canvas.drawText(chartPoint.text, startX - calculator.verticalTextRect.width() / 2, startY-calculator.verticalTextRect.height()/2-12, dashPaint);
        } else {
            canvas.drawCircle(stopX, stopY, 4, dashPaint);
            canvas.drawLine(startX, startY, stopX, stopY, dashPaint);
            // With a text height of 20, text below the point has its baseline at stopY + 26, and
            // text above it at stopY - 22.
            if(is){
                canvas.drawText(chartPoint.text, stopX - calculator.verticalTextRect.width()/2, stopY+calculator.verticalTextRect.height()/2+16 , dashPaint);
            }else{
                canvas.drawText(chartPoint.text, stopX - calculator.verticalTextRect.width()/2, stopY-calculator.verticalTextRect.height()/2-12 , dashPaint);
            }

        }
    }
    /**
     * Set to the first point's x on each draw; it is read only by the log line in onTouchEvent.
     */
    private float startX = 0;
    /**
     * 画折线
     *
     * @param canvas 画布
     */
    private void drawCurveAndPoints(Canvas canvas) {
        dashPaint.setStrokeWidth(lineWidth);
        dashPaint.setDither(true);
        dashPaint.setAntiAlias(true);
        // Text size is reapplied from the style on every draw, so both the dot labels and the
        // lines use this paint's current colour.
        dashPaint.setTextSize(style.getCurveTextSize());
        if (data.getPoints().size() > 0)
            for (int i = 0; i < data.getPoints().size(); i++) {
                ChartPoint startPoint = null;
                ChartPoint stopPoint = data.getPoints().get(i);
                if (i > 0)
                    startPoint = data.getPoints().get(i - 1);
                if (i == 0) {
                    drawBrokenLine(canvas,  stopPoint, stopPoint.x, stopPoint.y, 0, 0, stopPoint.labelBelow,true);
                    startX = stopPoint.x;
                } else {
                    drawBrokenLine(canvas,  stopPoint, startPoint.x, startPoint.y, stopPoint.x, stopPoint.y, stopPoint.labelBelow, false);
                }
            }
    }
    private boolean isNotFirst = false;
    private void drawHorizontalPoints(Canvas canvas) {
        paint.setStrokeWidth(lineWidth);
        paint.setTextSize(style.getHorizontalTextSize());
        if (data.getXLabels().size() > 0) {
            for (int i = 0; i < data.getXLabels().size(); i++) {
                ChartData.ChartLabel chartLabel = data.getXLabels().get(i);
                // Text is drawn 16 px left of the label's x. Its tick rises 8 px from the baseline
                // at height - xAxisHeight.
                canvas.drawText(chartLabel.text, chartLabel.x-12-4, chartLabel.y, paint);
                canvas.drawLine(chartLabel.x, calculator.height - calculator.xAxisHeight, chartLabel.x, calculator.height - calculator.xAxisHeight - 8, paint);
            }
            // The baseline runs from 0 to labelWidth * (n + 1). With 10 labels and labelWidth 100
            // it ends at 1100 px, and the unit text starts 10 px beyond that.
            canvas.drawLine(0, calculator.height - calculator.xAxisHeight, calculator.labelWidth * (data.getXLabels().size() + 1), calculator.height - calculator.xAxisHeight, paint);
            canvas.drawText("日", calculator.labelWidth * (data.getXLabels().size() + 1)+10, calculator.height - calculator.xAxisHeight/4, paint);
        }
        // The initial scroll runs once, on the first draw. It leaves the first point one
        // labelWidth from the left edge, and offset is set to the same scroll position.
        if (!isNotFirst){
            isNotFirst = true;
            if(data.getPoints().size()>0){
                scrollTo((int) (data.getPoints().get(0).getX() - calculator.labelWidth), 0);
                offset = (int) (data.getPoints().get(0).getX() - calculator.labelWidth);
            }else{
                scrollTo(0, 0);
                offset = 0;
            }
        }
    }

    private Scroller mScroller;

    @Override
    public void computeScroll() {
        // While the Scroller has an animation running, this moves the view to the animation's
        // current position each frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
        }
        super.computeScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The curve is drawn first, so the axis text and baseline paint over it where they
        // overlap.
        drawCurveAndPoints(canvas);//画折线和数据点
        drawHorizontalPoints(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private float mLastMotionX;
    /**
     * Tracks the scroll x that drags apply; it is kept separately from getScrollX and starts at
     * the value set on the first draw.
     */
    private int offset = 0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN.
        super.onTouchEvent(event);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive delta and a larger scroll x. The delta is
                // cut to int on each event, so moves under a pixel are lost.
                int deltaX = (int) (mLastMotionX - x);
                offset += deltaX;
                mLastMotionX = x;
                Log.d("ChartView", "onTouchEvent: offset="+offset+"startX="+startX);
                if(offset<0)
                    offset = 0;
                // Only with more than 7 labels does a drag scroll. The maximum offset is
                // labelWidth * (n - 6). With 10 labels of width 100 the limit is 400, and an
                // offset of 250 reports position 2.
                if(data.getXLabels().size()>7){
                    if (offset > calculator.labelWidth * (data.getXLabels().size() + 1) - calculator.labelWidth * 7) {
                        offset = (int) (calculator.labelWidth * (data.getXLabels().size() + 1) - calculator.labelWidth * 7);
                    }
                    scrollTo(offset, 0);
                    int position = (int) (Math.abs(offset)/calculator.labelWidth);
                    if(listener!=null)
                        listener.onPositionChanged(position);
                }else{
                    // With 7 or fewer labels the view does not scroll. Instead, offset is set to
                    // labelWidth * n whenever it is below labelWidth * (n + 1).
                    if(offset < calculator.labelWidth * (data.getXLabels().size() + 1)){
                        offset = (int) (calculator.labelWidth*data.getXLabels().size());
                    }
                }
                // Redraws after every move event, whether or not the view scrolled.
                invalidate();
                break;
        }
        return true;
    }

    /**
     * 设置线条颜色
     *
     * @param color 颜色值
     */
    public void setDashPaintColor(int color) {
        dashPaint.setColor(color);
    }

    /**
     * 设置X轴文字和刻度颜色
     *
     * @param color 颜色值
     */
    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    public interface ScrollListener {
        void onPositionChanged(int position);
    }

    /**
     * Replaces any earlier listener; passing null stops callbacks, because the call site checks
     * for null.
     */
    public void setUpDateListener(ScrollListener listener){
        this.listener = listener;
    }

}
