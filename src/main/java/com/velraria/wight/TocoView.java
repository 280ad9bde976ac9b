/*
 * Draws a contraction chart: a grid with labels from 100 down to 0 on the left, then each
 * FhrBean's toco value plotted one pixel per sample, shifted horizontally by offsetX. setData
 * stores the samples and the mode, and onDraw then draws either separate segments (not recording)
 * or a single Path (recording). Horizontal drags handled in dispatchTouchEvent move offsetX in
 * fixed steps. The startMove flag, shared with onDraw, stops the chart from following the newest
 * sample while a finger is down.
 */
package com.velraria.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velraria.bean.FhrBean;

import java.util.ArrayList;
import java.util.List;

public class TocoView extends View {
    private Paint mPaint;

    private int TABLE_LINE_COLOR = 0xFFCCCCCC;

    private int TEXT_COLOR = 0xFF808080;

    private int WAVE_COLOR = 0xFFEC8886;

    /**
     * Cached from the last onDraw; the touch clamp reads it, so it is 0 until the first draw.
     */
    private int width;

    private final float lineSpace = 100f;

    private float startX;
    private float startY;

    private float oldX;

    /**
     * Horizontal shift of the plot in pixels; the touch handler keeps it at or below 0, so data
     * can only slide left.
     */
    private float offsetX;

    /**
     * Axis labels from top to bottom, one for each fifth of the plot height.
     */
    private String[] values = {"100", "80", "60", "40", "20", "0"};

    private List<FhrBean> datas;

    private boolean isRecord = false;


    /**
     * Pixels moved per ACTION_MOVE event, whatever the finger distance.
     */
    private float offsetValue = 15;

    /**
     * Allocated in setData to match the list size and refilled on every non-record draw.
     */
    private Point[] points;

    private boolean startMove = false;


    public TocoView(Context context) {
        super(context, null);

        init();
    }

    public TocoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    void init() {
        mPaint = new Paint();
    }


    /**
     * Replaces the samples and mode, then postInvalidate asks for a redraw even from a non-UI
     * thread; the list is kept by reference, not copied.
     */
    public void setData(List<FhrBean> datas, boolean  isRecord) {
        points = new Point[datas.size()];
        this.datas = datas;
        this.isRecord = isRecord;
        postInvalidate();
    }

    /**
     * Draws a segment only between neighbours that are both non-null, so a null entry leaves a gap
     * in the line.
     */
    private void drawline(Point[] points,Canvas canvas, Paint paint) {

        for (int i = 0; i < points.length - 1; i++) {
            Point startPoint = points[i];
            Point stopPoint = points[i + 1];
            if (startPoint != null && stopPoint != null) {
                canvas.drawLine(
                        startPoint.x,
                        startPoint.y,
                        stopPoint.x,
                        stopPoint.y, paint
                );
            }
        }
    }

    /**
     * Recomputed on each draw; the touch clamp uses the last value, which is 0 before the first
     * draw.
     */
    private int textSize = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        int height = getHeight();
        // For example, height 500 gives textSize 50, top 25 and bottom 475.
        textSize = height / 10;
        int top = textSize / 2;
        int bottom = height - textSize / 2;
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(TABLE_LINE_COLOR);
        // Eleven lines at tenths of the plot height; since (i - 1) % 3 is 0 only for i = 1, 4, 7
        // and 10, those four are drawn thicker.
        for (int i = 0; i < 11; i++) {
            if ((i - 1) % 3 == 0) {
                mPaint.setStrokeWidth(2);
            } else {
                mPaint.setStrokeWidth(1);
            }

            float y = top + (bottom - top) * i / 10;
            canvas.drawLine(0, y, width, y, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        // Vertical lines start at textSize * 3, which leaves a left margin for the labels; the
        // plot uses the same origin.
        for (int i = 0; i < 16; i++) {
            canvas.drawLine((lineSpace * i) + textSize * 3, top, (lineSpace * i) + textSize * 3, bottom, mPaint);
        }
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(TEXT_COLOR);
        mPaint.setTextSize(textSize * 1.2f);
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < values.length; i++) {
            // Adds textSize / 3 to the y so each label sits near its fifth line rather than above
            // it.
            canvas.drawText(values[i], textSize, top + textSize / 3 + (bottom - top) * (i) / 5, mPaint);
        }

        if (datas == null) {
            return;
        }



        // While recording with no finger down, the view follows the newest sample. With width
        // 1000, textSize 50 and 900 samples, the target offset is -(1050 - 990) = -60. offsetX
        // snaps there only if it is already within 2, so a user who scrolled away stays put.
        if (isRecord && !startMove) {
            if (datas.size() + textSize * 3 + offsetX > width - 10) {
                if (Math.abs(offsetX - (((datas.size() + textSize * 3) - (width - 10)) * -1)) < 2) {
                    offsetX = ((datas.size() + textSize * 3) - (width - 10)) * -1;
                }
            }

        }

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(WAVE_COLOR);
        mPaint.setStrokeWidth(3);
        mPaint.setStyle(Paint.Style.STROKE);

        Path path = new Path();

        if (!isRecord) {
            boolean isNoZero = false;
            if (points == null) {
                return;
            }
            for (int i = 0; i < datas.size(); i++) {
                // Samples scrolled past the left edge are pinned to the bottom-left corner of the
                // plot.
                if (i + offsetX < 0) {
                    points[i] = new Point(textSize * 3, bottom );
                } else {
                    // A value that is not numeric makes parseInt throw NumberFormatException.
                    int fhr = Integer.parseInt(datas.get(i).getTocoValue());
                    if (fhr > 0) {
                        if (isNoZero == false) {
                            // Maps the value 0–100 onto the plot height; with height 500, a value
                            // of 60 gives 475 - 450 * 0.6 = 205, the same y as the "60" label
                            // line.
                            points[i] = new Point((int) (textSize * 3 + i + offsetX), (int) (bottom - (height - textSize) * ((float) fhr / 100f)));
                            isNoZero = true;
                        } else {
                            points[i] = new Point((int) (textSize * 3 + i + offsetX), (int) (bottom - (height - textSize) * ((float) fhr / 100f)));
                        }
                    } else {
                        // Values of 0 or less become null, so drawline breaks the curve there.
                        points[i] = null;
                    }
                }
            }
            drawline(points,canvas, mPaint);
        } else {
            boolean isNoZero = false;
            for (int i = 0; i < datas.size(); i++) {
                if (i + offsetX < 0) {
                    continue;
                }
                int fhr = Integer.parseInt(datas.get(i).getTocoValue());
                // Here values of 0 or less are skipped, but the path keeps going and lineTo
                // bridges straight across them instead of leaving a gap.
                if (fhr > 0) {
                    if (isNoZero == false) {
                        path.moveTo((textSize * 3 + i + offsetX), bottom - (height - textSize) * ((float) fhr / 100f));
                        isNoZero = true;
                    } else {
                        path.lineTo((textSize * 3 + i + offsetX), bottom - (height - textSize) * ((float) fhr / 100f));
                    }
                }
            }
            canvas.drawPath(path, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                // oldX tracks the last move for direction; startX and startY stay fixed at the
                // press point for the vertical test.
                startX = oldX = event.getRawX();
                startY = event.getRawY();
                // Stops the parent from intercepting so horizontal drags reach this view.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                Log.i("TocoView", "dispatchTouchEvent: ACTION_DOWN");
                startMove = true;
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                Log.i("TocoView", "dispatchTouchEvent: ACTION_MOVE");
                float x = event.getRawX();
                float y = event.getRawY();
                float xDistance = x - startX;
                float yDistance = y - startY;
                // Mostly vertical gesture: let the parent handle it
                if (Math.abs(xDistance) < Math.abs(yDistance) * 2) {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                // Only the sign of the change since the last event counts; the step is always
                // offsetValue.
                float changeX = x - oldX;
                if (changeX < 0) {
                    offsetX -= offsetValue;
                } else {
                    offsetX += offsetValue;
                }
                if (datas != null) {
                    // If all samples fit before width - 10, scrolling is disabled; otherwise the
                    // floor keeps the last sample at width - 10 (for example, -60 for width 1000,
                    // textSize 50 and 900 samples).
                    if (datas.size() + textSize * 3 <= width - 10) {
                        offsetX = 0;
                    } else {
                        if (offsetX < (width - 10) - (datas.size() + textSize * 3)) {
                            offsetX = (width - 10) - (datas.size() + textSize * 3);
                        }
                    }
                } else {
                    offsetX = 0;
                }

                if (offsetX > 0) {
                    offsetX = 0;
                }

                // Without updating oldX, every later move would be compared with the press point.
                oldX = x;
                postInvalidate();
            }
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Clears the drag so that onDraw's follow-the-newest-sample logic resumes.
                startMove = false;
            }
            break;
        }

        // Consumes every event, so children and the default dispatch never see them.
        return true;
    }

    /**
     * Returns a new empty list when no data was set, otherwise the stored list itself.
     */
    public List<FhrBean> getData() {
        if (datas == null) {
            return new ArrayList<>();
        }
        return datas;
    }

}
