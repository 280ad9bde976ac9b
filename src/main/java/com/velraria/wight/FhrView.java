/*
 * Draws a scrollable heart-rate chart: onDraw lays out a grid with a shaded middle band and rate
 * labels, then plots each sample in datas one pixel apart and joins neighbours with lines.
 * dispatchTouchEvent turns horizontal drags into fixed steps of offsetX, clamped to the content
 * width, and hands clearly vertical drags back to the parent. setData replaces the samples, and
 * setPlayPro moves a progress marker that shades the played part, can drag offsetX along with it
 * and reports the sample under it to a callback. All geometry is recomputed from the view size on
 * each draw.
 */
package com.velraria.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velraria.bean.FhrBean;
import com.velraria.util.PathYHightInterface;

import java.util.ArrayList;
import java.util.List;

public class FhrView extends View {

    /**
     * Spacing in pixels of the vertical grid lines, which start at x = textSize * 3.
     */
    private final float lineSpace = 10 * 10;


    private int TABLE_LINE_COLOR = 0XFFCCCCCC;//表格线颜色

    private int TEXT_COLOR = 0XFF808080;//文字颜色

    private int WAVE_COLOR = 0XFFEC8886;//心率连线颜色

    private int NORM_COLOR = 0XFFFFF1F2;//标准色

    private int NORM__LINE_COLOR = 0XFFFE787F;//标准

    private Paint mPaint;

    private int textSize = 0;

    /**
     * startX and startY stay fixed from touch-down to classify the drag, while oldX is updated on
     * each move to pick the step direction.
     */
    private float startX, startY, oldX;

    /**
     * Kept at or below 0 after each move; sample i is drawn at x = textSize * 3 + i + offsetX.
     */
    private float offsetX;//移动横坐标补偿值

    private Point[] points;

    private int width = 100, height = 50;

    /**
     * Drawn top to bottom at fifths of the plot height, so 210 sits at y1 and 60 at y2.
     */
    private String[] values = new String[]{"210", "180", "150", "120", "90", "60"};

    private List<FhrBean> datas;

    /**
     * isRecord lets onDraw snap to the newest sample; isDrawPro turns on the progress marker.
     */
    private boolean isRecord = false, isDrawPro;

    private PathYHightInterface Callback = null;

    /**
     * Fraction of the samples already played; the marker x is pro times the sample count.
     */
    private float pro = 0;

    public FhrView(Context context) {
        this(context, null);

    }

    /**
     * The rate formula's constant cancels in the difference, so a segment is dropped when its ends
     * are more than 25/150 of the plot height apart; with height 500 and textSize 50 that is 75
     * px.
     */
    private void drawline(Point[] points, Canvas canvas, Paint paint) {
        if (points.length <= 1) return;
        for (int i = 0; i < points.length - 1; i++) {
            Point rectF1 = points[i];
            Point rectF2 = points[i + 1];
            if (rectF1 == null || rectF2 == null) continue;
            // skip segments whose rate jump exceeds 25
            if (Math.abs((((float) height - textSize / 2 - rectF1.y) / ((float) height - textSize) * 150.0F - 60
                    - (((float) height - textSize / 2 - rectF2.y) / ((float) height - textSize) * 150.0F - 60))) > 25) {
                continue;
            }
            canvas.drawLine(rectF1.x, rectF1.y, rectF2.x, rectF2.y, paint);
        }
    }

    /**
     * Returns the stored list itself when set, or a fresh empty list when none is set.
     */
    public List<FhrBean> getData() {
        if (datas == null) {
            return new ArrayList<>();
        } else {
            return datas;
        }
    }

    /**
     * True from touch-down until up or cancel, which stops record mode from snapping the view
     * while the user drags.
     */
    private boolean startMove = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                oldX = event.getRawX();
                startX = oldX;
                startY = event.getRawY();
                // Keeps the parent from taking the gesture so horizontal drags reach this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                startMove = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float distanceX = event.getRawX();
                float distanceY = event.getRawY();

                float deltaX = distanceX - startX;
                float deltaY = distanceY - startY;

                // Compares the total drag since touch-down; dx 30 and dy 20 gives 30 < 40, so the
                // parent gets the gesture back and oldX is left unchanged.
                if(Math.abs(deltaX) < Math.abs(deltaY) * 2){//识别为上下滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }else{
                    // Each move event shifts by offsetValue whatever the distance moved, so scroll
                    // speed depends on how often events arrive.
                    if (distanceX - oldX < 0) {
                        offsetX = offsetX - offsetValue;
                    } else {
                        offsetX = offsetX + offsetValue;
                    }
                }

                if (datas != null) {
                    // Content width is the left margin plus one pixel per sample; with width 1000,
                    // textSize 50 and 2000 samples the lower bound is 990 - 2150 = -1160, and
                    // content that fits does not scroll.
                    if (textSize * 3 + datas.size() > width - 10) {
                        if (offsetX < width - 10 - (textSize * 3 + datas.size())) {
                            offsetX = width - 10 - (textSize * 3 + datas.size());
                        }
                    } else {
                        offsetX = 0;
                    }
                } else {
                    offsetX = 0;
                }
                if (offsetX > 0) offsetX = 0;
                Log.d("FhrView", "dispatchTouchEvent: offsetX=" + offsetX);
                oldX = distanceX;
                postInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startMove = false;
                break;
        }
        return true;
    }

    /**
     * Pixels scrolled per move event.
     */
    private float offsetValue = 15;

    public FhrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        // textSize is a tenth of the height, and y1 and y2 leave half a text height above and
        // below the grid.
        textSize = height / 10;
        int y1 = textSize / 2;
        int y2 = height - textSize / 2;
        //绘制标准范围
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(NORM_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(new RectF(0, y1 + (y2 - y1) * 5 / (5 * 3), width, y1 + (y2 - y1) * (5 * 2) / (5 * 3)), mPaint);
        //绘制表格线
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(TABLE_LINE_COLOR);
        for (int i = 0; i < 5 * 3 + 1; i++) {
            if (i % 3 == 0) {
                mPaint.setStrokeWidth(2);
            } else {
                mPaint.setStrokeWidth(1);
            }
            canvas.drawLine(0, y1 + (y2 - y1) * i / (5 * 3), width, y1 + (y2 - y1) * i / (5 * 3), mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        // These vertical lines ignore offsetX, so they stay put while the curve scrolls.
        for (int i = 0; i < 5 * 3 + 1; i++) {
            //绘制横标尺刻度
            canvas.drawLine(textSize * 3 + lineSpace * i, y1, textSize * 3 + lineSpace * i, y2, mPaint);
        }
        //绘制左侧文字
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(TEXT_COLOR);
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < values.length; i++) {
            canvas.drawText(values[i], textSize, y1 + (y2 - y1) * i / 5 + textSize / 3, mPaint);
        }

        if (datas == null) return;

        if (isRecord && !startMove) {
            // Snaps to show the last sample at width - 10 only when offsetX is already within 10
            // px of that spot.
            if (textSize * 3 + datas.size() + offsetX > width - 10 && Math.abs(offsetX - (((textSize * 3 + datas.size()) - (width - 10)) * -1)) < 10) {
                offsetX = ((textSize * 3 + datas.size()) - (width - 10)) * -1;
            }
        }
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(WAVE_COLOR);
        mPaint.setStrokeWidth(3);
        mPaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        points = new Point[datas.size()];
        boolean isDraw = false;
        // Every slot is filled, and drawline skips null entries.
        for (int i = 0; i < datas.size(); i++) {
            // Samples scrolled past the left edge collapse onto the bottom-left corner of the
            // plot.
            if (i + offsetX < 0) {
                points[i] = new Point(textSize * 3, y2);
            } else {
                // The rate string is parsed as an int, so a non-numeric rate throws
                // NumberFormatException.
                int rate = Integer.parseInt(datas.get(i).getRate());
                if (rate >= 60 && rate <= 210) {
                    if (isDraw) {
                        // y = y2 - (height - textSize) * (rate - 60) / 150; with height 500,
                        // textSize 50 and rate 135 that is 475 - 225 = 250.
                        points[i] = new Point((int) (textSize * 3 + i + offsetX), (int) (y2 - (height - textSize) * ((rate - 60f) / (240f - 90f))));
                    }else {
                        points[i] = new Point((int) (textSize * 3 + i + offsetX), (int) (y2 - (height - textSize) * ((rate - 60f) / (240f - 90f))));
                        isDraw=true;
                    }
                } else {
                    // Out-of-range rates go to y2 if no sample has been placed yet, otherwise one
                    // text height below the grid.
                    if (isDraw) {
                        points[i] = new Point((int) (textSize * 3 + i + offsetX), y2 + textSize);
                    } else {
                        points[i] = new Point((int) (textSize * 3 + i + offsetX), y2);
                    }
                    isDraw = true;
                }
            }
        }
        drawline(points, canvas, mPaint);
        if (isDrawPro) {
            // Marker position without scrolling; pro 0.5 with 2000 samples and textSize 50 gives
            // 1150.
            float atX = textSize * 3 + pro * datas.size();
            if (atX + offsetX > width - 10) {
                // Drags the view along only when offsetX is within 2 px of keeping the marker at
                // width - 10.
                if (Math.abs(offsetX - (((atX) - (width - 10)) * -1)) < 2) {
                    offsetX = ((atX) - (width - 10)) * -1;
                }
            }
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.argb(51, 0, 0, 0));
            mPaint.setStyle(Paint.Style.FILL);

            // When scrolled, shading starts at the left margin and is skipped if the marker is
            // left of it.
            if (offsetX < 0) {
                if (textSize * 3 <= atX + offsetX) {
                    canvas.drawRect(new RectF(textSize * 3, y1, atX + offsetX, y2), mPaint);
                }
            } else {
                canvas.drawRect(new RectF(textSize * 3 + offsetX, y1, atX + offsetX, y2), mPaint);
            }
            if (Callback != null) {
                // Index is the floor of size * pro; pro 1 gives index equal to size, which the
                // check skips.
                int index = (int) (datas.size() * pro);
                if (datas.size() > index) {
                    FhrBean fhrBean = datas.get(index);
                    Callback.FhrValueCallBack(fhrBean);
                }
            }
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setColor(WAVE_COLOR);
            mPaint.setStrokeWidth(3);
            mPaint.setStyle(Paint.Style.STROKE);
            // Returning here ends onDraw, so a marker left of the margin is not drawn.
            if (atX + offsetX < textSize * 3) return;
            canvas.drawLine(atX + offsetX, y1, atX + offsetX, y2, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            // Dots sit 8 px above and below the marker line.
            canvas.drawCircle(atX + offsetX, y1 - 8, 5, mPaint);
            canvas.drawCircle(atX + offsetX, y2 + 8, 5, mPaint);
        }
    }

    public void setData(List<FhrBean> datas) {
        this.datas = datas;
        postInvalidate();
    }

    public void setDrawPro(boolean isDrawPro) {
        // No redraw is requested; the change shows on the next draw.
        this.isDrawPro = isDrawPro;
    }

    public void setPlayComplete() {
        // Resets both progress and scroll, so the chart returns to its start.
        pro = 0;
        offsetX = 0;
        postInvalidate();
    }

    public void setPlayPro(float pro, PathYHightInterface pyhi) {
        this.pro = pro;
        // The callback is kept and called again on every later draw while isDrawPro is set.
        Callback = pyhi;
        postInvalidate();
    }

    public void setData(List<FhrBean> datas, boolean isRecord) {
        this.datas = datas;
        this.isRecord = isRecord;
        postInvalidate();
    }
}
