/*
 * Draws a scrollable 24-hour temperature chart: a grid, temperature and hour labels, a shaded
 * band, and a line through the readings with a value tag at each point. calculateCoordinate must
 * run after measurement, because it turns each reading's time of day and temperature into pixel
 * positions in coorList using the measured height, and it resets the scroll to the far end. onDraw
 * paints the band, grid, side labels, hour labels and then the data line; the grid, hour labels
 * and points are shifted by offset. Drags and a fling animator change offset within a range from
 * getDayOffset and redraw.
 */
package com.minovio.health.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.bean.BabyTempBean;
import com.minovio.health.widget.basetools.DateFormatTool;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AnimalHeatChartView extends View {

    /**
     * Points for the current readings in unscrolled pixel coordinates, rebuilt by
     * calculateWeightCoor; drawChartLine shifts them by offset when drawing.
     */
    ArrayList<CoorPoint> coorList = new ArrayList<>();
    private Bitmap bmp;
    private int moveX;
    private Paint mPaint;
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    private int xVelocity = 0;
    /**
     * Number of vertical grid lines, mItemDistance apart with every fifth one dark, so five lines
     * make one hour and 130 lines span 129 steps, a little over 24 hours; getDayOffset also uses
     * it to set the scroll range.
     */
    private int mVisiableItemCount = 130;
    private int downX;
    private ValueAnimator valueAnimator;
    private int mHeight;
    /**
     * Scroll offset at the end of the last drag or fling frame; a new drag adds the finger's
     * travel since ACTION_DOWN to it.
     */
    private float mLastMotionX;
    private List<Date> dateList;
    private int mWidth;
    /**
     * Grid step in pixels; every layout size here is a multiple of it, e.g. the height is 31 steps
     * with the plot between 2 and 27 steps from the top.
     */
    private int mItemDistance = dp2px(10);
    private Context mContext;
    /**
     * Temperatures at the top and bottom horizontal grid lines; the 25 rows between them give 0.6
     * degree per row with the defaults.
     */
    private int mMaxValue = 45;
    private int mMinValue = 30;
    /**
     * Horizontal shift in pixels for grid lines, hour labels and points; touch handling keeps it
     * at or below 0, where 0 puts hour 0 at the left edge of the plot.
     */
    private float offset = 0;
    SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
    List<BabyTempBean> mBabyTempList;

    /**
     * No redraw or recalculation follows; the draw methods read the new bound on the next frame,
     * while points already in coorList keep the old scale until calculateCoordinate runs again.
     */
    public void setmMaxValue(int mMaxValue) {
        this.mMaxValue = mMaxValue;
    }

    /**
     * Like setmMaxValue, this changes only later frames and later calls to calculateCoordinate.
     */
    public void setmMinValue(int mMinValue) {
        this.mMinValue = mMinValue;
    }

    public AnimalHeatChartView(Context context) {
        this(context, null);
    }

    public AnimalHeatChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimalHeatChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_chart_view_box);
    }

    public void calculateCoordinate(List<BabyTempBean> mBabyTempList) {
        this.mBabyTempList = mBabyTempList;
        // Vertical pixels per 0.1 degree. This depends on mHeight from onMeasure, so calling
        // before measurement gives 0. With the defaults, 25 steps over 150 tenths is about 0.17
        // step per tenth.
        float item = (mHeight - mItemDistance * 6) / ((mMaxValue - mMinValue) / 0.1f);
        // Starts scrolled to the far end: getDayOffset(0) is mWidth minus 131 grid steps, which
        // brings the late hours into view.
        mLastMotionX = offset = getDayOffset(0);
        calculateWeightCoor(item, mBabyTempList);
        invalidate();
    }

    /**
     * Readings whose measuredTime does not yield an HH:mm string are skipped, so coorList can be
     * shorter than the input list.
     */
    private void calculateWeightCoor(float item, List<BabyTempBean> mData) {
        coorList.clear();
        for (int i = 0; i < mData.size(); i++) {
            BabyTempBean weight = mData.get(i);
            CoorPoint point = new CoorPoint();
            String time = DateFormatTool.parseStr(weight.measuredTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
            if (time != null) {
                String[] arr = time.split(":");
                int h = Integer.parseInt(arr[0]);
                int m = Integer.parseInt(arr[1]);
                point.posY = mHeight - mItemDistance * 4 - (weight.temperature - mMinValue) / 0.1f * item;
                // Each hour spans five steps and each step 12 minutes; m / 12 is integer division,
                // so 09:37 gives 45 + 4 + 3 = 52 steps from the left and the minutes inside a
                // 12-minute slot are dropped.
                point.posX = h * 5 * mItemDistance + mItemDistance * 4 + (m / 12) * mItemDistance;
                point.temperature = weight.temperature;
                coorList.add(point);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tracker is recycled and set to null on detach, so a view attached again needs a new
        // one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        velocityTracker.clear();
        velocityTracker.recycle();
        velocityTracker = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The band is filled first so the grid lines and the data line paint over it.
        drawNormalWeightPath(canvas);
        drawDashLine(canvas);
        drawVText(canvas);
        drawText(canvas);
        // Skipped until calculateCoordinate has supplied a list.
        if (mBabyTempList != null) {
            drawChartLine(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height is fixed at 31 grid steps whatever the height spec says; calculateCoordinate and
        // every draw method assume this value.
        mHeight = mItemDistance * 31;
        setMeasuredDimension(mWidth, mHeight);
    }

    private void drawDashLine(Canvas canvas) {
        canvas.save();
        // Clips to the plot area, from 4 steps in on the left to 2 steps short of the right edge.
        canvas.clipRect(mItemDistance * 4, 0, mWidth - mItemDistance * 2, mHeight);
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mWidth - mItemDistance * 2, mItemDistance * 2, mPaint);
        int cont = 0;
        // Draws 25 more rows one step apart, the last at 27 steps, the bottom of the plot; every
        // fifth row is dark, which marks 3 degrees with the default range.
        while (cont < 25) {
            canvas.translate(0, mItemDistance);
            cont++;
            if (cont % 5 == 0) {
                mPaint.setColor(ContextCompat.getColor(mContext, R.color.black));
                canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mWidth - mItemDistance * 2, mItemDistance * 2, mPaint);
            } else {
                mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
                canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mWidth - mItemDistance * 2, mItemDistance * 2, mPaint);
            }
        }
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        canvas.restore();
        canvas.save();
        canvas.clipRect(mItemDistance * 4, 0, mWidth - mItemDistance * 2, mHeight);
        // Left border of the plot, drawn before the scroll shift so it stays in place.
        canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mItemDistance * 4, mHeight - mItemDistance * 4, mPaint);
        for (int i = 0; i < mVisiableItemCount; i++) {
            if (i == 0) {
                // The scroll offset is applied once, before the first line; each later line moves
                // one step further, so line i sits at 4 steps plus offset plus i steps.
                canvas.translate(offset, 0);
            }
            if (i == 0) {
                mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
                canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mItemDistance * 4, mHeight - mItemDistance * 4, mPaint);
            } else {
                canvas.translate(mItemDistance, 0);
                if (i % 5 == 0) {
                    mPaint.setColor(ContextCompat.getColor(mContext, R.color.black));
                    canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mItemDistance * 4, mHeight - mItemDistance * 4, mPaint);
                } else {
                    mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
                    canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mItemDistance * 4, mHeight - mItemDistance * 4, mPaint);
                }
            }


        }
        canvas.restore();
        // Drawn after restore, so the right border stays fixed and unclipped while the grid
        // scrolls.
        canvas.drawLine(mWidth - mItemDistance * 2, mItemDistance * 2, mWidth - mItemDistance * 2, mHeight - mItemDistance * 4, mPaint);
    }

    private void drawNormalWeightPath(Canvas canvas) {
        canvas.save();
        // The clip reaches one step further right than in the other methods so the label drawn 2
        // steps from the right edge stays visible.
        canvas.clipRect(mItemDistance * 4, 0, mWidth - mItemDistance, mHeight);
        Paint mPath = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPath.setColor(Color.parseColor("#FBE0E1"));
        mPath.setStyle(Paint.Style.FILL);
        mPath.setDither(true);

        Path mLinePath = new Path();

        float item = (mHeight - mItemDistance * 6) / ((mMaxValue - mMinValue) / 0.1f);

        // The band spans 36.5 to 37.5 degrees over the whole plot width and ignores offset; with
        // the defaults 37.5 is 75 tenths, 12.5 steps up, so its top sits 14.5 steps from the
        // view's top.
        mLinePath.addRect(new RectF(mItemDistance * 4, mHeight
                - mItemDistance * 4 - (float) ((37.5 - mMinValue) / 0.1f * item), mWidth - mItemDistance * 2, mHeight
                - mItemDistance * 4 - (float) (36.5 - mMinValue) / 0.1f * item), Path.Direction.CW);
        canvas.drawPath(mLinePath, mPath);

        Rect rect = new Rect();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setTextSize(dp2px(10));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        // The height of one glyph sets the spacing of the vertical label.
        paint.getTextBounds("围", 0, 1, rect);
        // Draws the four-character label one character per line down the right margin; the
        // translate adds up, so character i sits i + 1 glyph heights below the 38-degree level.
        for (int i = 0; i < 4; i++) {
            canvas.translate(0, rect.height());
            canvas.drawText("正常范围".substring(i, i + 1), mWidth - mItemDistance * 2, mHeight
                    - mItemDistance * 4 - (float) (38 - mMinValue) / 0.1f * item, paint);
        }
        canvas.restore();
    }

    private void drawChartLine(Canvas canvas) {
        // Nothing is drawn when no reading had a usable time.
        if (coorList.size() == 0) {
            return;
        }
        canvas.save();
        canvas.clipRect(mItemDistance * 4, 0, mWidth - mItemDistance * 2, mHeight);
        Paint mPath = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPath.setColor(ContextCompat.getColor(mContext,R.color.theme_red));
        mPath.setStyle(Paint.Style.STROKE);
        mPath.setStrokeWidth(2);
        mPath.setDither(true);

        Paint fillPath = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPath.setColor(ContextCompat.getColor(mContext,R.color.theme_red));
        fillPath.setStyle(Paint.Style.FILL);
        fillPath.setStrokeWidth(2);
        fillPath.setDither(true);

        //数值区域
        Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(ContextCompat.getColor(mContext,R.color.white));
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setDither(true);
        titlePaint.setTextSize(dp2px(8));
        titlePaint.setTextAlign(Paint.Align.CENTER);

        Path mLinePath = new Path();
        for (int i = 0; i < coorList.size(); i++) {
            CoorPoint point = coorList.get(i);
            if (i == 0) {
                // Shifts the canvas by the scroll offset once; every later dot, tag and path
                // vertex is drawn in the shifted space, and the path is stroked while the shift is
                // still in effect.
                canvas.translate(offset, 0);
                mLinePath.moveTo(point.posX, point.posY);

                canvas.drawCircle(point.posX, point.posY, dp2px(2), fillPath);

            } else {
                mLinePath.lineTo(point.posX, point.posY);
                canvas.drawCircle(point.posX, point.posY, dp2px(2), fillPath);
            }
            if (i != 0) {
                // A reading at or above the previous one gets its tag above the point, a lower one
                // below it, which keeps the tag on the side away from the segment arriving from
                // the previous point; the tag is two steps wide and one step tall.
                if (coorList.get(i).temperature >= coorList.get(i - 1).temperature) {
                    RectF rectF = new RectF(point.posX - mItemDistance, point.posY - mItemDistance * 3 / 2, point.posX + mItemDistance, point.posY - mItemDistance / 2);
                    Paint.FontMetricsInt fontMetrics = titlePaint.getFontMetricsInt();
                    // Centers the text vertically in the box: the font metrics' top and bottom are
                    // offsets from the baseline, so subtracting their mean from the box's middle
                    // puts the middle of the glyphs there.
                    int baseline = (int) (rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2;
                    canvas.drawRoundRect(rectF, 6, 6, fillPath);
                    canvas.drawText(coorList.get(i).temperature + "", rectF.centerX(), baseline, titlePaint);
                } else {
                    RectF rectF = new RectF(point.posX - mItemDistance, point.posY + mItemDistance / 2, point.posX + mItemDistance, point.posY + mItemDistance * 3 / 2);
                    Paint.FontMetricsInt fontMetrics = titlePaint.getFontMetricsInt();
                    int baseline = (int) (rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2;
                    canvas.drawRoundRect(rectF, 6, 6, fillPath);
                    canvas.drawText(coorList.get(i).temperature + "", rectF.centerX(), baseline, titlePaint);
                }

            } else {
                // The first tag has no previous reading to compare with, so it always goes above
                // and to the right of its point.
                RectF rectF = new RectF(point.posX, point.posY - mItemDistance * 3 / 2, point.posX + mItemDistance * 2, point.posY - mItemDistance / 2);
                Paint.FontMetricsInt fontMetrics = titlePaint.getFontMetricsInt();
                int baseline = (int) (rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2;
                canvas.drawRoundRect(rectF, 6, 6, fillPath);
                canvas.drawText(coorList.get(i).temperature + "", rectF.centerX(), baseline, titlePaint);
            }

        }
        // The line is stroked last, over the dots and tags.
        canvas.drawPath(mLinePath, mPath);
        canvas.restore();
    }

    private void drawText(Canvas canvas) {
        canvas.save();
        canvas.clipRect(mItemDistance * 4, 0, mWidth - mItemDistance * 2, mHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        paint.setTextSize(dp2px(12));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect rect = new Rect();

        for (int i = 1; i < 25; i++) {
            if (i == 1) {
                canvas.translate(offset, 0);
            }
            canvas.translate(mItemDistance * 5, 0);
            paint.getTextBounds("09", 0, 2, rect);
            canvas.drawText(i < 10 ? "0" + i : i + "", mItemDistance * 4, mHeight - mItemDistance * 2, paint);
        }
        canvas.restore();
    }

    private int dp2px(int dpValue) {
        // The cast truncates, so 10dp at a density of 2.625 gives 26 rather than 26.25.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    private void drawVText(Canvas canvas) {
        canvas.save();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        paint.setTextSize(dp2px(12));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect rect = new Rect();

        String text45 = String.valueOf(mMaxValue);
        String text30 = String.valueOf(mMinValue);

        Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        numberPaint.setTextSize(dp2px(14));
        numberPaint.setTextAlign(Paint.Align.LEFT);
        numberPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        numberPaint.setStrokeWidth(1);
        numberPaint.setStyle(Paint.Style.FILL);
        numberPaint.getTextBounds(text45, 0, text45.length(), rect);
        // The baseline is one text height plus 6dp down, which puts the top of the digits about
        // 6dp below the view's top.
        canvas.drawText(text45, mItemDistance * 2, rect.height() + dp2px(6), numberPaint);

        numberPaint.getTextBounds(text30, 0, text30.length(), rect);
        canvas.drawText(text30, mItemDistance * 2, mHeight - dp2px(30) - dp2px(6), numberPaint);

        // Labels the dark rows between the bounds: i from 2 to 5 gives mMinValue plus 3, 6, 9 and
        // 12 at 22, 17, 12 and 7 steps from the top. The step of 3 is fixed, so these line up with
        // the grid only for a 15-degree range as in the defaults; adding half the height measured
        // for the bottom label centers the digits on each line.
        for (int i = 2; i <= 5; i++) {
            float value = mMinValue + (i - 1) * 3;
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(0);
            String text = nf.format(value);
            canvas.drawText(text, mItemDistance * 2, rect.height() / 2 + (6 - i) * mItemDistance * 5 + mItemDistance * 2, numberPaint);
        }

        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // The velocity is computed before the current event is added, so the value read on
        // ACTION_UP, in pixels per second, covers the movements before the up event.
        velocityTracker.computeCurrentVelocity(1000);
        velocityTracker.addMovement(event);
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }
                downX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) event.getX();
                // The drag position is the offset at the last release plus the finger's travel
                // since down, kept between getDayOffset(1), mWidth minus 130 steps, and 0.
                offset = moveX - downX + mLastMotionX;
                if (offset < getDayOffset(1)) {
                    offset = getDayOffset(1);
                } else if (offset > 0) {
                    offset = 0;
                }
                Log.v("chartView", "offset=" + offset);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Saves the released position as the base for the fling and the next drag.
                mLastMotionX = offset;
                xVelocity = (int) velocityTracker.getXVelocity();

                autoVelocityScroll(xVelocity);
                break;
        }

        return true;
    }

    private float getDayOffset(float day) {
        // Gives mWidth minus (131 - day) steps; day 1 is the lowest offset touch allows and day 0
        // the starting offset one step further left. Width 1080 with a 30-pixel step gives -2820
        // and -2850.
        return -mItemDistance * (mVisiableItemCount - day + 1) + mWidth;
    }

    private void autoVelocityScroll(int xVelocity2) {
        // Each frame adds the animated value to mLastMotionX and stores the sum back, so it acts
        // as a per-frame step that decays from velocity / 100 (integer division) to 0 over one
        // second; a 1500 px/s fling starts at 15 pixels per frame and the total travel depends on
        // the frame rate.
        valueAnimator = ValueAnimator.ofFloat(xVelocity2 / 100, 0).setDuration(1000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = ((Float) animation.getAnimatedValue()) + mLastMotionX;
                if (offset < getDayOffset((float) 1)) {
                    offset = getDayOffset((float) 1);
                } else if (offset > 0) {
                    offset = 0;
                }
                mLastMotionX = offset;
                invalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * Returns the date distanceDay days before today as yyyy-MM-dd; the lenient Calendar rolls a
     * day of month below 1 into the previous month.
     */
    public static String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.set(Calendar.DATE, date.get(Calendar.DATE) - distanceDay);
        Date endDate = null;
        try {
            // Formatting and then parsing drops the time of day; the string returned matches
            // formatting the calendar date directly.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }

    /**
     * Pixel position of one reading before scrolling, with its temperature for the tag text and
     * the choice of placing the tag above or below.
     */
    private class CoorPoint {
        float posX;
        float posY;
        float temperature;
    }
}
