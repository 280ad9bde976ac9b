/*
 * Draws a horizontally scrolling baby height chart, in centimetres against days, and switches
 * between 365-, 730- and 1460-day ranges when the user drags past an end. Once the view is
 * measured, callers feed it a weekly normal range through calculateNormalAange and measurements
 * through calculateCoordinate. Both turn centimetre values into pixel points with the same
 * vertical scale. onDraw paints the axis labels, the shaded band, the grid, the week labels and
 * the measurement line in that order. The shared field offset shifts every horizontal layer.
 * Touch, fling and bounce update it, and mLastMotionX carries it from one gesture or animation
 * frame to the next.
 */
package com.minovio.health.widget;

import android.animation.ValueAnimator;
import android.content.Context;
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
import com.minovio.health.protocol.model.BabyChartDataInfo;
import com.minovio.health.protocol.model.BabyWeightRangeInfo;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class BabyHeightBigChartView extends View{
    private Context mContext;
    private Paint mPaint;
    private int mHeight;
    private int mWidth;

    private ValueAnimator valueAnimator;
    /**
     * X of the finger at ACTION_DOWN, used as the start of the drag distance.
     */
    private int downX;
    /**
     * Offset at which the last gesture or animation frame ended; each new drag or frame builds on
     * it.
     */
    private float mLastMotionX;
    /**
     * Distance still left in a running bounce; each frame adds the drop in this value to offset.
     */
    float mBackDistance;
    /**
     * Gathers every list passed to calculateCoordinate; onDraw only tests it for null.
     */
    ArrayList<BabyChartDataInfo.BabyChartData> mMotherWeightList = new ArrayList<>();
    /**
     * Pixel points for measurements with a non-zero height, drawn by drawChartLine.
     */
    ArrayList<ChartPoint> coorList = new ArrayList<>();
    /**
     * Lower and upper band edges, one point per week plus a leading point at x 0; both are built
     * from the same range list.
     */
    ArrayList<ChartPoint> normalMinWeightList = new ArrayList<>();
    ArrayList<ChartPoint> normalMaxWeightList = new ArrayList<>();
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    /**
     * Number of day columns in the current range; getDayOffset uses it to find the left scroll
     * limit.
     */
    private int mVisiableItemCount = 365;
    /**
     * Width of one day column; it also sets the top margin, since the first grid line sits at y =
     * mItemDistance.
     */
    private int mItemDistance = dp2px(20);
    /**
     * Height of one grid row; the view is 25 rows tall.
     */
    private int mVItemDistance = dp2px(10);
    /**
     * Ends of the vertical axis in cm; with 120 and 20 each of the 20 grid rows covers 5 cm.
     */
    private int mMaxValue = 120;
    private int mMinValue = 20;

    /**
     * Horizontal scroll shift in pixels: 0 shows the first day, and it grows more negative toward
     * later days.
     */
    private float offset = 0;

    /**
     * A point in unshifted view coordinates; height keeps the measured cm for the bubble label and
     * stays 0 for band points.
     */
    private class ChartPoint {
        float xPos;
        float yPos;
        float height;
    }

    //1、2、3 分别显示 365、730、1460 天
    private int mCurrentState = 1;
    StateChangeListener mListener;
    /**
     * When true, setCurrentState, calculateNormalAange and the scale setters put offset at
     * getDayOffset(0), the far end, instead of at day 0.
     */
    public boolean isBack=false;

    public BabyHeightBigChartView(Context context) {
        this(context, null);
    }

    public BabyHeightBigChartView(Context context,
                              AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyHeightBigChartView(Context context,
                                  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Converts dp to whole pixels with the screen density, truncating; at density 3, 20 dp gives
     * 60 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the tracker; a new one is obtained when the view is attached again.
        velocityTracker.clear();
        velocityTracker.recycle();
        velocityTracker = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The band is painted before the grid so grid lines lie over it, and the measurement line
        // comes last so it sits on top.
        drawVText(canvas);
        drawNormalWeightPath(canvas);
        drawDashLine(canvas);
        drawText(canvas);
        if (mMotherWeightList != null) {
            drawChartLine(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height ignores the parent's spec: values occupy rows 2 to 22 and week labels sit on row
        // 24.
        mHeight = mVItemDistance * 25;
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * 画折线
     *
     * @param canvas
     */
    private void drawChartLine(Canvas canvas) {
        // Returns before save, so no restore is needed on this path.
        if (coorList.size() == 0)
            return;
        canvas.save();
        canvas.clipRect(mItemDistance / 2, 0, mWidth, mHeight);
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(ContextCompat.getColor(mContext, R.color.theme_red));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        linePaint.setDither(true);
        Paint pingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pingPaint.setColor(ContextCompat.getColor(mContext, R.color.theme_red));
        pingPaint.setStyle(Paint.Style.FILL);
        pingPaint.setStrokeWidth(2);
        pingPaint.setDither(true);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setDither(true);
        textPaint.setTextSize(dp2px(8));
        textPaint.setTextAlign(Paint.Align.CENTER);

        Path faceDownPath = new Path();

        for (int i = 0; i < coorList.size(); i++) {

            ChartPoint c = coorList.get(i);
            if (i == 0) {
                // The shift is applied once, inside the first iteration, and holds for every later
                // point and for the path drawn after the loop.
                canvas.translate(offset, 0);
                faceDownPath.moveTo(c.xPos, c.yPos);
                canvas.drawCircle(c.xPos, c.yPos, dp2px(2), pingPaint);
            } else {
                faceDownPath.lineTo(c.xPos, c.yPos);
                canvas.drawCircle(c.xPos, c.yPos, dp2px(2), pingPaint);
            }
            if (i != 0) {
                // A bubble goes above its point when the height rose or held and below when it
                // dropped.
                if (coorList.get(i).height >= coorList.get(i - 1).height) {
                    // The bubble is two rows wide and one row tall, its bottom half a row above
                    // the point; with 30 px rows and a point at y 300 it spans y 255 to 285.
                    RectF faceDownRect = new RectF(
                            c.xPos - mVItemDistance,
                            c.yPos - mVItemDistance * 3 / 2,
                            c.xPos + mVItemDistance,
                            c.yPos - mVItemDistance / 2
                    );
                    Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
                    // Centres the text vertically: the rectangle's midpoint minus half the sum of
                    // the font's top and bottom metrics, where top is negative.
                    int baseline = (int) (faceDownRect.bottom + faceDownRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
                    canvas.drawRoundRect(faceDownRect, 6, 6, pingPaint);
                    canvas.drawText(coorList.get(i).height + "", faceDownRect.centerX(), baseline, textPaint);
                } else {
                    // Mirror of the rising case: the bubble's top edge is half a row below the
                    // point.
                    RectF faceUpRect = new RectF(
                            c.xPos - mVItemDistance,
                            c.yPos +mVItemDistance/2,
                            c.xPos + mVItemDistance,
                            c.yPos + mVItemDistance*3/2
                    );
                    Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
                    int baseline = (int) (faceUpRect.bottom + faceUpRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
                    canvas.drawRoundRect(faceUpRect, 6, 6, pingPaint);
                    canvas.drawText(coorList.get(i).height + "", faceUpRect.centerX(), baseline, textPaint);
                }
            } else {
                // The first point has nothing to compare with, so its bubble always goes above.
                RectF faceDownRect = new RectF(
                        c.xPos - mVItemDistance,
                        c.yPos - mVItemDistance * 3 / 2,
                        c.xPos + mVItemDistance,
                        c.yPos - mVItemDistance / 2
                );
                Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
                int baseline = (int) (faceDownRect.bottom + faceDownRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
                canvas.drawRoundRect(faceDownRect, 6, 6, pingPaint);
                canvas.drawText(coorList.get(i).height + "", faceDownRect.centerX(), baseline, textPaint);
            }

        }
        // The line is stroked after every circle and bubble, so it is painted over them.
        canvas.drawPath(faceDownPath, linePaint);
        canvas.restore();
    }

    /**
     * 画网格线
     *
     * @param canvas
     */
    private void drawDashLine(Canvas canvas) {
        // Reuses mPaint and changes its colour line by line; it is left at tips_color afterwards.
        Paint paint = mPaint;
        paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        canvas.save();
        canvas.clipRect(0, 0, mWidth, mHeight);
        // Top grid line; each loop step moves down one row and draws at the same local y, so with
        // default spacings the last line lands at row 22, where mMinValue maps.
        canvas.drawLine(0, mItemDistance, mWidth, mItemDistance, paint);
        for (int i = 0; i < 20; i++) {
            canvas.translate(0, mVItemDistance);
            // Every fifth row is black, marking the quarter steps that drawVText labels.
            if ((i + 1) % 5 == 0) {
                paint.setColor(ContextCompat.getColor(mContext, R.color.black));
                canvas.drawLine(mItemDistance, mItemDistance, mWidth, mItemDistance, paint);
            } else {
                paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
                canvas.drawLine(mItemDistance, mItemDistance, mWidth, mItemDistance, paint);
            }

        }
        paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        canvas.restore();

        canvas.save();
        canvas.clipRect(mItemDistance, 0, mWidth, mHeight);
        // Fixed y-axis line, drawn before the scrolled columns.
        canvas.drawLine(mItemDistance, mItemDistance, mItemDistance, mHeight - mItemDistance - mVItemDistance, paint);
        // After the one-time offset shift, column i lands at x = offset + (i + 2) * mItemDistance,
        // the x of day i + 1 in the point lists.
        for (int i = 0; i < mVisiableItemCount; i++) {
            if (i == 0) {
                canvas.translate(offset, 0);
            }
            canvas.translate(mItemDistance, 0);
            // Every seventh column is black, marking whole weeks.
            if ((i + 1) % 7 == 0) {
                paint.setColor(ContextCompat.getColor(mContext, R.color.black));
                canvas.drawLine(mItemDistance, mItemDistance, mItemDistance, mHeight - mItemDistance - mVItemDistance, paint);
            } else {
                paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
                canvas.drawLine(mItemDistance, mItemDistance, mItemDistance, mHeight - mItemDistance - mVItemDistance, paint);
            }
        }

        canvas.restore();
    }


    private void drawText(Canvas canvas) {
        canvas.save();
        canvas.clipRect(mItemDistance, 0, mWidth, mHeight);
        Paint t = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        t.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        t.setTextSize(dp2px(12));
        t.setStrokeWidth(1);
        t.setStyle(Paint.Style.FILL);
        t.setTextAlign(Paint.Align.CENTER);
        Rect tBounds = new Rect();
        // Step i ends at x = offset + (i + 1) * mItemDistance, the x of day i; on each seventh day
        // the week number is centred there, so day 14 gets 2周 at offset plus 15 columns.
        for (int i = 1; i <= mVisiableItemCount; i++) {
            if (i == 1) {
                canvas.translate(offset, 0);
            }
            if (i == 1) {
                canvas.translate(mItemDistance * 2, 0);
            } else {
                canvas.translate(mItemDistance, 0);
            }
            if (i % 7 == 0) {

                t.getTextBounds((i / 7) + "周", 0, ((i / 7) + "周").length(), tBounds);
                canvas.drawText((i / 7) + "周", 0, mHeight - mVItemDistance, t);
            }
        }
        canvas.restore();
    }

    private void drawVText(Canvas canvas) {
        canvas.save();
        Paint tp = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        tp.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        tp.setStrokeWidth(1);
        tp.setStyle(Paint.Style.FILL);
        tp.setTextAlign(Paint.Align.CENTER);
        Rect tpBounds = new Rect();
        String maxWeightParam = String.valueOf(mMaxValue);
        String minWeightParam = String.valueOf(mMinValue);
        Paint leftTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        leftTextPaint.setTextSize(dp2px(10));
        leftTextPaint.setTextAlign(Paint.Align.LEFT);
        leftTextPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        leftTextPaint.setStrokeWidth(1);
        leftTextPaint.setStyle(Paint.Style.FILL);
        leftTextPaint.getTextBounds(maxWeightParam, 0, maxWeightParam.length(), tpBounds);
        // The maximum gets the cm unit; its baseline is the digit height plus 6 dp from the top.
        canvas.drawText(maxWeightParam + "cm", mItemDistance / 2, tpBounds.height() + dp2px(6), leftTextPaint);
        leftTextPaint.getTextBounds(minWeightParam, 0, minWeightParam.length(), tpBounds);
        // The minimum is drawn one column above the bottom edge, without a unit.
        canvas.drawText(minWeightParam, +mItemDistance / 2, mHeight - mItemDistance, leftTextPaint);

        // Integer step for the three middle labels; a 20 to 120 range gives 25, so they read 45,
        // 70 and 95.
        int mChartItemValue = (mMaxValue - mMinValue) / 4;
        for (int i = 2; i <= 4; i++) {
            float value = mMinValue + (i - 1) * mChartItemValue;
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(0);
            String result = numberFormat.format(value);
            // Label i sits on the black line (5 - i) * 5 rows below row 2, that is rows 17, 12 and
            // 7; a third of the minimum label's digit height moves it down toward the line.
            canvas.drawText(
                    result,
                    mItemDistance / 2, tpBounds.height() / 3 + (5 - i) * mVItemDistance * 5 + mVItemDistance * 2, leftTextPaint
            );

        }
        canvas.restore();
    }

    /**
     * 正常范围(最小值与最大值之间的阴影效果)
     */

    private void drawNormalWeightPath(Canvas canvas) {
        canvas.save();
        canvas.clipRect(mItemDistance, 0, mWidth, mHeight);
        Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setColor(Color.parseColor("#FBE0E1"));
        pathPaint.setStyle(Paint.Style.FILL);
        pathPaint.setDither(true);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // The shift comes before the empty check; the restore on the early return undoes both the
        // clip and the shift.
        canvas.translate(offset, 0);
        int length = normalMinWeightList.size();
        if (length <= 0) {
            canvas.restore();
            return;
        }
        for (int i = 0; i < normalMinWeightList.size(); i++) {
            ChartPoint c = normalMinWeightList.get(i);
            if (i == 0) {
                path.moveTo(c.xPos, c.yPos);
            } else {
                path.lineTo(c.xPos, c.yPos);
            }
        }
        // The second contour restarts at the first lower point, follows the upper edge and ends at
        // the last lower point. Both contours close along the same chord, so even-odd filling
        // cancels their overlap and shades only the band between the edges.
        path.moveTo(normalMinWeightList.get(0).xPos, normalMinWeightList.get(0).yPos);
        for (int i = 0; i < normalMaxWeightList.size(); i++) {
            ChartPoint c = normalMaxWeightList.get(i);
            path.lineTo(c.xPos, c.yPos);

        }
        path.lineTo(normalMinWeightList.get(length - 1).xPos, normalMinWeightList.get(length - 1).yPos);
        canvas.drawPath(path, pathPaint);
        canvas.restore();
    }

    /**
     * Reads get(0) first, so the list must be non-empty. The extra point at x 0 repeats entry 0's
     * heightStart so the band reaches the left edge. Entry i then sits at day 7 * (i + 1).
     */
    private void calculateNormalMinWeightCoor(float mChartItemHeightValue, List<BabyWeightRangeInfo.WeightRangerBean> list) {
        normalMinWeightList.clear();
        BabyWeightRangeInfo.WeightRangerBean e;
        ChartPoint c;
        e = list.get(0);
        c = new ChartPoint();
        // Each 0.1 cm above mMinValue rises mChartItemHeightValue pixels from the baseline three
        // rows above the bottom.
        c.yPos = mHeight - mVItemDistance * 3 - (e.heightStart - mMinValue) / 0.1f * mChartItemHeightValue;
        c.xPos = 0;
        normalMinWeightList.add(c);
        for (int i = 0; i < list.size(); i++) {
            e = list.get(i);
            c = new ChartPoint();
            c.yPos = mHeight - mVItemDistance * 3 - (e.heightStart - mMinValue) / 0.1f * mChartItemHeightValue;
            c.xPos = (i + 1) * 7 * mItemDistance + mItemDistance;
            normalMinWeightList.add(c);
        }
    }

    /**
     * Same layout as the lower edge, taken from heightEnd.
     */
    private void calculateNormalMaxWeightCoor(float mChartItemHeightValue, List<BabyWeightRangeInfo.WeightRangerBean> list) {
        normalMaxWeightList.clear();
        BabyWeightRangeInfo.WeightRangerBean e;
        ChartPoint c;
        e = list.get(0);
        c = new ChartPoint();
        c.yPos = mHeight - mVItemDistance * 3 - (e.heightEnd - mMinValue) / 0.1f * mChartItemHeightValue;
        c.xPos = 0;
        normalMaxWeightList.add(c);
        for (int i = 0; i < list.size(); i++) {
            e = list.get(i);
            c = new ChartPoint();
            c.yPos = mHeight - mVItemDistance * 3 - (e.heightEnd - mMinValue) / 0.1f * mChartItemHeightValue;
            c.xPos = (i + 1) * 7 * mItemDistance + mItemDistance;
            normalMaxWeightList.add(c);
        }
    }

    /**
     * 计算数据点集合(线性)
     *
     * @param mChartItemHeightValue
     * @param list
     */

    private void calculateWeightCoor(float mChartItemHeightValue, List<BabyChartDataInfo.BabyChartData> list) {
        // Points are built from the passed list only.
        coorList.clear();
        BabyChartDataInfo.BabyChartData e;
        ChartPoint c;
        for (int i = 0; i < list.size(); i++) {
            e = list.get(i);
            c = new ChartPoint();
            float height = e.height;
            // A height of exactly 0 gets no point, so the line joins the neighbouring measured
            // days.
            if (0.f!=height) {
                c.yPos = mHeight - mVItemDistance * 3 - (height-mMinValue)/0.1f * mChartItemHeightValue;
                // bd2d picks the column: bd2d 7 gives x = 8 columns, the seventh-day grid line and
                // the 1周 label.
                c.xPos = e.bd2d * mItemDistance + mItemDistance;
                c.height = height;
                coorList.add(c);
            }
        }

    }

    /**
     * 自动回弹
     */

    private void autoVelocityScrollBack(final float offset) {
        // Animates a remaining distance from the argument to 0 over one second; the per-frame
        // drops add up to the whole argument, moving the view right by that amount. Callers pass
        // the overshoot past getDayOffset(1), so it ends at that limit; a limit of -20940 and an
        // offset of -21100 give 160.
        mBackDistance = offset;
        valueAnimator = ValueAnimator.ofFloat(offset, 0).setDuration(1000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //回弹的动画
                BabyHeightBigChartView.this.offset = mBackDistance - (float) animation.getAnimatedValue() + mLastMotionX;
                mBackDistance = (float) animation.getAnimatedValue();
                Log.v("chartView","mBackDistance"+mBackDistance);
                Log.v("chartView","mLastMotionX"+mLastMotionX);
                mLastMotionX = BabyHeightBigChartView.this.offset;
                BabyHeightBigChartView.this.invalidate();
            }
        });
        valueAnimator.start();
    }


    /**
     * 惯性滑动
     * 100 初速度除以100后的滑动距离
     *
     * @param startVelocity
     */

    private void autoVelocityScroll(int startVelocity) {
        // Velocity is in px per second, and integer division by 100 makes a 2500 px/s flick start
        // at 25 px per frame, easing to 0. Each frame adds the current value to the last position,
        // so total travel depends on the frame count.
        valueAnimator = ValueAnimator.ofFloat(startVelocity/100, 0).setDuration(1000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //惯性滑动
                offset = (float) animation.getAnimatedValue() + mLastMotionX;

                // Clamped at day 0; past the left limit the fling stops and a bounce back to the
                // limit takes over.
                if (offset >= 0) {
                    offset = 0;
                }
                if (offset < getDayOffset(1)) {
                    animation.cancel();
                    autoVelocityScrollBack(Math.abs(offset)-Math.abs(getDayOffset(1)));
                }
                mLastMotionX = offset;
                invalidate();
            }
        });
        valueAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Velocity is computed before this event is added, so at ACTION_UP it reflects movements
        // up to the last MOVE.
        velocityTracker.computeCurrentVelocity(1000);
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or bounce; mLastMotionX already holds that
                // animation's latest position.
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }
                downX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                offset = (int) event.getX() - downX + mLastMotionX;
                // With 60 px columns, 365 days and a 1080 px width, getDayOffset(1) is -20940.
                // Overshooting it by a third of the width clears the points and asks the listener
                // for the next wider range with offset 0. Range 3 and smaller overshoots stay past
                // the limit until ACTION_UP bounces back. mListener is called without a null
                // check.
                if (offset < getDayOffset(1)) {
                    if (offset <= getDayOffset(1)-mWidth/3) {
                        if (mCurrentState == 1) {
                            offset = 0;
                            isBack = false;
                            clearData();
                            mListener.changeHeightStateCallBack(2);
                        } else if (mCurrentState == 2) {
                            offset = 0;
                            isBack = false;
                            clearData();
                            mListener.changeHeightStateCallBack(3);
                        }
                    }

                } else if (offset >= 0) {
                    if (mCurrentState == 1) {
                        this.offset = 0;
                    } else if (mCurrentState == 2) {
                        isBack = true;
                        clearData();
                        mListener.changeHeightStateCallBack(1);

                    } else if (mCurrentState == 3) {
                        isBack = true;
                        clearData();
                        mListener.changeHeightStateCallBack(2);
                    }
                }

                Log.v("chartView", "offset="+offset);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Saves the position for the next drag. Past the limit it bounces back, between
                // the limit and 0 it flings, and at 0 it stays.
                mLastMotionX = offset;
                if (offset < getDayOffset(1)) {
                    Log.v("chartView", "-------------offset="+offset+"-----------------getDayOffset(1)-mWidth/4="+(getDayOffset(1)-mWidth/4));
                    autoVelocityScrollBack(Math.abs(offset)-Math.abs(getDayOffset(1)));
                } else if (offset < 0) {
                    //惯性滑动
                    int XVelocity = (int) velocityTracker.getXVelocity();
                    autoVelocityScroll(XVelocity);
                }

                break;
        }
        return true;
    }

    /**
     * 计算偏移量
     *
     * @param offsetX
     * @return
     */

    private float getDayOffset(float offsetX) {
        //注意负数
        return -mItemDistance * (mVisiableItemCount - offsetX + 1) + mWidth - 2 * mItemDistance;
    }


    /**
     * Empties the three point lists and leaves offset unchanged.
     */
    public void clearData(){
        coorList.clear();
        normalMinWeightList.clear();
        normalMaxWeightList.clear();
    }

    //计算坐标系
    public void calculateCoordinate(List<BabyChartDataInfo.BabyChartData> list) {
        // Uses mHeight from onMeasure, so it must run after the view is measured.
        mMotherWeightList.addAll(list);
        // Pixels per 0.1 cm: 20 rows over (max - min) / 0.1 steps; 30 px rows and 20 to 120 cm
        // give 600 / 1000 = 0.6 px.
        float mChartItemHeightValue = (mHeight - mVItemDistance * 5) / ((mMaxValue - mMinValue) / 0.1f);

        calculateWeightCoor(mChartItemHeightValue, list);
        invalidate();
    }

    /**
     * Sets the position first, then builds both band edges with the same scale as
     * calculateCoordinate.
     */
    public void calculateNormalAange(List<BabyWeightRangeInfo.WeightRangerBean> list){
        if (isBack){
            offset = getDayOffset(0);
            mLastMotionX = offset;
        }else{
            offset = 0;
            mLastMotionX = offset;
        }

        float mChartItemHeightValue = (mHeight - mVItemDistance *5) / ((mMaxValue - mMinValue) / 0.1f);
        // 原数据cm->画图数据
        calculateNormalMinWeightCoor(mChartItemHeightValue,list);
        calculateNormalMaxWeightCoor(mChartItemHeightValue,list);
        invalidate();
    }
    public void setChangeStateCallBackListener(StateChangeListener mListener) {
        this.mListener = mListener;
    }

    //切换显示的天数范围
    public void setCurrentState(int currentState) {
        // Values other than 1 to 3 keep the previous column count.
        mCurrentState = currentState;
        switch (mCurrentState) {
            case 1:
                mVisiableItemCount = 365;
                break;
            case 2:
                mVisiableItemCount = 365 * 2;
                break;
            case 3:
                mVisiableItemCount = 365 * 4;
                break;
        }
        // getDayOffset here sees the new range's mVisiableItemCount.
        if (isBack) {
            offset = getDayOffset(0);
            mLastMotionX = offset;
        }else{
            offset = 0;
            mLastMotionX = offset;
        }
        invalidate();
    }

    /**
     * Only the axis labels change at once; points already built keep the old scale until
     * calculateCoordinate and calculateNormalAange run again.
     */
    public void setmMaxValue(int maxValue){
        mMaxValue  = maxValue;
        if (isBack) {
            offset = getDayOffset(0);
            mLastMotionX = offset;
        }else{
            offset = 0;
            mLastMotionX = offset;
        }
        invalidate();
    }

    /**
     * Same as setmMaxValue, for the lower end.
     */
    public void setmMinValue(int minValue){
        mMinValue = minValue;
        if (isBack) {
            offset = getDayOffset(0);
            mLastMotionX = offset;
        }else{
            offset = 0;
            mLastMotionX = offset;
        }
        invalidate();
    }

    /**
     * Receives the range, 1 to 3, requested after a drag past an end; the view keeps its range
     * until setCurrentState is called.
     */
    public interface StateChangeListener {
        void changeHeightStateCallBack(int mCurrentState);
    }
}
