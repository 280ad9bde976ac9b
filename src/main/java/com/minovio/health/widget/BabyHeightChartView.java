/*
 * Draws a horizontally scrollable growth chart: a filled normal-range band, a grid, axis labels,
 * and a line of measured heights with value tags. Callers pass data to calculateCoordinate and
 * calculateNormalAange, which turn values into pixel points in unscrolled content space using the
 * height set in onMeasure. onDraw then shifts the band, vertical grid, x labels and line by the
 * shared offset. Drags, flings and spring-back animations update offset and mLastMotionX, and
 * dragging well past either end reports a neighbouring age stage through ChangeStateListener.
 * setCurrentState then changes the column count and resets the scroll.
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

/**
 * All layout is in multiples of mItemDistance (d): the view is 31d tall, the plot spans y = 2d to
 * 27d, and columns start at x = 6d, one column per d and five per month.
 */
public class BabyHeightChartView extends View {


    /**
     * Collects every list passed to calculateCoordinate; elsewhere in the class it is read only by
     * the null check in onDraw.
     */
    ArrayList<BabyChartDataInfo.BabyChartData> mMotherWeightList = new ArrayList<>();
    /**
     * Receives the requested stage when a drag passes a scroll end, so it must be set before the
     * user can drag past the far end in stages 1 or 2 or past the start in stages 2 or 3.
     */
    ChangeStateListener mListener;
    /**
     * 默认坐标
     */
    public ArrayList<ChartPoint> coorList = new ArrayList<>(); //宝宝身高的像素位置
    public ArrayList<ChartPoint> normalMinWeightList = new ArrayList<>(); //正常范围的最小身高坐标
    public ArrayList<ChartPoint> normalMaxWeightList = new ArrayList<>(); //正常范围的最大身高坐标
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private Context mContext;
    /**
     * Holds whichever fling or spring-back animation is running, so the next DOWN can cancel it.
     */
    private ValueAnimator valueAnimator;

    private VelocityTracker velocityTracker;

    /**
     * Finger x at DOWN; each MOVE measures the drag distance from it.
     */
    private int downX;

    /**
     * 分隔线的间距
     */
    private int mItemDistance;

    /**
     * Number of vertical grid columns, each d wide; setCurrentState sets 64, 124 or 244. It sets
     * both the x-label count (count / 5) and the scroll end through getDayOffset.
     */
    private int mVisiableItemCount = 60; //可见子项数量
    /**
     * mMinValue..mMaxValue is mapped onto the plot height in 0.1 steps; the defaults give 1000
     * steps.
     */
    private int mMaxValue = 120;
    private int mMinValue = 20;
    /**
     * Offset where the last drag or animation frame stopped; the next MOVE adds the finger delta
     * to it.
     */
    private float mLastMotionX; //UP时的偏移量
    /**
     * Horizontal translation shared by the band, vertical grid, x labels and height line; 0 shows
     * the start, and negative values scroll toward later months.
     */
    private float offset = 0f; //拖动偏移量
    /**
     * Animated value from the previous spring-back frame, so each frame moves only by the
     * difference.
     */
    float mBackDistance; //回滚的距离
    /**
     * Age stage 1, 2 or 3; it selects the x-label text, the day base used in calculateCoordinate
     * and which stage change a drag requests.
     */
    private int mCurrentState = 1;
    /**
     * When true, stage changes and range setters open at the scroll end (getDayOffset(0)) instead
     * of at 0; it is set when dragging back toward an earlier stage.
     */
    public boolean isBack = false;

    public BabyHeightChartView(Context context) {
        this(context, null);
    }

    public BabyHeightChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyHeightChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Obtained here for the first attach; onAttachedToWindow obtains a new one only after
        // detach has released it.
        velocityTracker = VelocityTracker.obtain();
        // d = 10dp; at a density of 3 this is 30 px, the size used in the examples below.
        mItemDistance = dp2px(10);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init();
    }


    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void init() {
        // mPaint is shared by the grid drawing, which changes its color line by line.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 计算宝宝身高的像素位置
     *
     * @param perDValue  一个身高值的像素
     * @param weightList 宝宝的身高值
     */
    private void calculateWeightCoor(float perDValue, List<BabyChartDataInfo.BabyChartData> weightList) {
        // Rebuilt on each call, so points from an earlier data set do not remain.
        coorList.clear();

        int size = weightList.size();
        for (int i = 0; i < size; i++) {

            BabyChartDataInfo.BabyChartData info = weightList.get(i);
            ChartPoint point = new ChartPoint();
            float realValue = info.height;
            // Zero heights are skipped, so they get no point or tag and the line joins the
            // neighbouring entries.
            if (0 == realValue) {
                continue;
            }
            // The baseline y = mHeight - 4d is the value mMinValue, and larger values rise.
            // Example: d = 30 and dw = 0.75 put height 70 at 810 - 500*0.75 = 435.
            point.yPos = mHeight - mItemDistance * 4 - (realValue - mMinValue) / 0.1f * perDValue; //纵坐标
            // Month m sits on that month's black grid line: x = 6d + 5d·m, so month 3 at d = 30
            // lands at 630.
            point.xPos = mItemDistance * 6 + info.months * 5 * mItemDistance;
            point.value = realValue;

            coorList.add(point);
        }
    }

    /**
     * Builds the lower edge of the normal band from heightStart. The list must hold at least one
     * entry, because element 0 is read before the loop.
     */
    private void calculateNormalMinWeightCoor(float perDValue, List<BabyWeightRangeInfo.WeightRangerBean> minWeightList) {
        normalMinWeightList.clear();
        int size = minWeightList.size();
        //开始点为出生
        BabyWeightRangeInfo.WeightRangerBean cinfo = minWeightList.get(0);
        // An extra point at x = 0 with element 0's value extends the band flat to the left edge
        // before the first entry.
        ChartPoint start = new ChartPoint();
        start.xPos = 0;
        start.yPos = mHeight - mItemDistance * 4 - (cinfo.heightStart - mMinValue) / 0.1f * perDValue; //纵坐标;
        normalMinWeightList.add(start);

        for (int i = 0; i < size; i++) {
            ChartPoint point = new ChartPoint();
            BabyWeightRangeInfo.WeightRangerBean info = minWeightList.get(i);

            point.yPos = mHeight - mItemDistance * 4 - (info.heightStart - mMinValue) / 0.1f * perDValue; //纵坐标;
            // Entry i is placed at month i + 1: i = 0 gives x = 11d (330 at d = 30), under the
            // first month label.
            point.xPos = mItemDistance * 6 + mItemDistance * 5 * (i + 1);

            normalMinWeightList.add(point);
        }
    }

    /**
     * Mirrors calculateNormalMinWeightCoor with heightEnd, giving the same x positions so the two
     * edges enclose the band.
     */
    private void calculateNormalMaxWeightCoor(float perDValue, List<BabyWeightRangeInfo.WeightRangerBean> maxWeightList) {
        normalMaxWeightList.clear();
        int size = maxWeightList.size();
        //开始点为出生
        BabyWeightRangeInfo.WeightRangerBean cinfo = maxWeightList.get(0);
        ChartPoint start = new ChartPoint();
        start.xPos = 0;
        start.yPos = mHeight - mItemDistance * 4 - (cinfo.heightEnd - mMinValue) / 0.1f * perDValue; //纵坐标;
        normalMaxWeightList.add(start);

        for (int i = 0; i < size; i++) {
            ChartPoint point = new ChartPoint();
            BabyWeightRangeInfo.WeightRangerBean info = maxWeightList.get(i);

            point.yPos = mHeight - mItemDistance * 4 - (info.heightEnd - mMinValue) / 0.1f * perDValue; //纵坐标;
            point.xPos = mItemDistance * 6 + mItemDistance * 5 * (i + 1);
            normalMaxWeightList.add(point);
        }
    }

    /**
     * Stores the heights, picks an initial scroll position from lastDay and converts the values to
     * points. It reads mHeight from onMeasure and mCurrentState for the offset rules, so layout
     * and the stage must already be in place.
     */
    public void calculateCoordinate(List<BabyChartDataInfo.BabyChartData> hs, int lastDay) {
        mMotherWeightList.addAll(hs);
        // Pixels per 0.1 unit of height. Example: with the default range 20..120 there are 1000
        // steps. With d = 30 px, mHeight = 930, so dw = (930 - 180) / 1000 = 0.75.
        float dw = (mHeight - mItemDistance * 6) / ((mMaxValue - mMinValue) / 0.1f);
        if (lastDay > 0) {
            // First estimate: scroll five columns per whole month past the stage start implied by
            // lastDay (0, 365 or 1095 days), using integer division.
            int state = lastDay / 365;
            if (state == 0) {
                offset = -mItemDistance * ((lastDay / 30) * 5);
            } else if (state >= 1 && state < 3) {
                offset = -mItemDistance * ((lastDay - 365) / 30 * 5);
            } else {
                offset = -mItemDistance * ((lastDay - 1095) / 30 * 5);
            }
            // The current stage then refines it: fewer than 3 months in shows the start (0), more
            // than 6 jumps to the end, and 3 to 6 keeps the estimate. In stage 1 at d = 30,
            // lastDay 120 gives month 4 and offset -600; lastDay 60 gives 0.
            switch (mCurrentState) {
                case 1:
                    int month = lastDay / 30;
                    if (month < 3) {
                        offset = 0;
                    } else if (month > 6) {
                        offset = getDayOffset(0);
                    }
                    break;
                case 2:
                    int month2 = (lastDay - 365) / 30;
                    if (month2 < 3) {
                        offset = 0;
                    } else if (month2 > 6) {
                        offset = getDayOffset(0);
                    }
                    break;
                case 3:
                    int month1 = (lastDay - 1095) / 30;
                    if (month1 < 3) {
                        offset = 0;
                    } else if (month1 > 6) {
                        offset = getDayOffset(0);
                    }
                    break;
            }
            // Makes the next drag start from this position instead of jumping back.
            mLastMotionX = offset;

        }
        calculateWeightCoor(dw, hs);

        invalidate();

    }

    /**
     * Scroll value that puts column mVisiableItemCount - offsets - 1 on the right clip edge x =
     * mWidth - 2d. With 64 columns, d = 30 and mWidth = 1080, getDayOffset(0) = -1050 puts the
     * last line there, while getDayOffset(1) = -1020 leaves it one column further right; the touch
     * code uses the latter as the limit.
     */
    private float getDayOffset(float offsets) {
        //最后一天的偏移量
        return -mItemDistance * (mVisiableItemCount - offsets + 1) + mWidth - mItemDistance * 6;
    }

    /**
     * 计算宝宝身高正常范围
     */
    public void calculateNormalAange(List<BabyWeightRangeInfo.WeightRangerBean> sRangerWeight) {
        // Follows the same isBack rule as setCurrentState, so loading the band after a stage
        // change keeps the start or end view.
        if (isBack) {
            offset = getDayOffset(0);
            mLastMotionX = offset;
        } else {
            offset = 0;
            mLastMotionX = 0;
        }

        // Same scale as calculateCoordinate: 25d of plot height spread over (max - min) / 0.1
        // steps.
        float dw = (mHeight - mItemDistance * 6) / ((mMaxValue - mMinValue) / 0.1f);
        // Both edges come from the same list: heightStart gives the lower edge and heightEnd the
        // upper edge.
        calculateNormalMinWeightCoor(dw, sRangerWeight);
        calculateNormalMaxWeightCoor(dw, sRangerWeight);
        invalidate();
    }

    /**
     * Drops the computed points but keeps mMotherWeightList; onDraw then shows only the grid and
     * labels until new data is calculated.
     */
    public void clearData() {
        coorList.clear();
        normalMinWeightList.clear();
        normalMaxWeightList.clear();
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
        // The tracker is obtained in the constructor or on reattach, and released here.
        velocityTracker.clear();
        velocityTracker.recycle();
        velocityTracker = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The band is filled before the grid so the grid lines stay visible over it.
        super.onDraw(canvas);
        /**
         * 正常范围
         */
        drawNormalWeightPath(canvas);
        /**
         * 绘制网格线
         */
        drawDashLine(canvas);
        /**
         * 绘制y轴值
         */
        drawVText(canvas);
        /**
         * 绘制x轴值
         */
        drawText(canvas);

        // The height line and its tags are drawn last, above the band, grid and labels.
        if (mMotherWeightList != null) {
            drawChartLine(canvas);
        }
    }

    /**
     * 绘制身高图表
     */
    private void drawChartLine(Canvas canvas) {

        if (coorList.size() == 0) {
            return;
        }
        canvas.save();
        // This clip is wider than the 4d..mWidth - 2d used for the grid, so points and tags near
        // the edges stay visible outside the grid area.
        canvas.clipRect(mItemDistance / 2, 0, mWidth, mHeight);

        Paint pNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        pNormal.setColor(ContextCompat.getColor(mContext, R.color.theme_red));
        pNormal.setStyle(Paint.Style.STROKE);
        pNormal.setStrokeWidth(2);
        pNormal.setDither(true);

        Paint dianTuo = new Paint(Paint.ANTI_ALIAS_FLAG);
        dianTuo.setColor(ContextCompat.getColor(mContext, R.color.theme_red));
        dianTuo.setStyle(Paint.Style.FILL);
        dianTuo.setStrokeWidth(2);
        dianTuo.setDither(true);

        Paint shuZiPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shuZiPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
        shuZiPaint.setStyle(Paint.Style.FILL);
        shuZiPaint.setDither(true);
        shuZiPaint.setTextSize(dp2px(8));
        shuZiPaint.setTextAlign(Paint.Align.CENTER);

        int n = coorList.size();
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            ChartPoint point = coorList.get(i);

            if (i == 0) {
                // The scroll translation is applied once, at the first point, and stays in effect
                // for the whole path until restore.
                canvas.translate(offset, 0);
                path.moveTo(point.xPos, point.yPos);
                canvas.drawCircle(point.xPos, point.yPos, dp2px(2), dianTuo);
            } else {
                path.lineTo(point.xPos, point.yPos);
                canvas.drawCircle(point.xPos, point.yPos, dp2px(2), dianTuo);
            }
            RectF rect;
            if (i != 0) {
                // Each tag is a 2d by d rounded box above the point, or below it when the value
                // fell from the previous one; the first tag is always above. Values print as Java
                // float text, such as 65.5 or 70.0.
                if (coorList.get(i).value >= coorList.get(i - 1).value) {
                    rect = new RectF(point.xPos - mItemDistance, point.yPos - mItemDistance * 3 / 2, point.xPos + mItemDistance, point.yPos - mItemDistance / 2);
                    Paint.FontMetricsInt fontMetrics = shuZiPaint.getFontMetricsInt();
                    // Subtracting the font's top and bottom metrics from the box edges and halving
                    // puts the middle of the glyphs on the middle of the box.
                    int baseLine = (int) (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
                    canvas.drawRoundRect(rect, 6, 6, dianTuo);
                    canvas.drawText(coorList.get(i).value + "", rect.centerX(), baseLine, shuZiPaint);
                } else {
                    rect = new RectF(point.xPos - mItemDistance, point.yPos + mItemDistance / 2, point.xPos + mItemDistance, point.yPos + mItemDistance * 3 / 2);
                    Paint.FontMetricsInt fontMetrics = shuZiPaint.getFontMetricsInt();
                    int baseLine = (int) (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
                    canvas.drawRoundRect(rect, 6, 6, dianTuo);
                    canvas.drawText(coorList.get(i).value + "", rect.centerX(), baseLine, shuZiPaint);
                }
            } else {
                rect = new RectF(point.xPos - mItemDistance, point.yPos - mItemDistance * 3 / 2, point.xPos + mItemDistance, point.yPos - mItemDistance / 2);
                Paint.FontMetricsInt fontMetrics = shuZiPaint.getFontMetricsInt();
                int baseLine = (int) (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
                canvas.drawRoundRect(rect, 6, 6, dianTuo);
                canvas.drawText(coorList.get(i).value + "", rect.centerX(), baseLine, shuZiPaint);
            }

        }
        // The path is stroked after the loop, so the line lies over the circles and tags.
        canvas.drawPath(path, pNormal);
        canvas.restore();
    }

    /**
     * 绘制身高正常范围
     */
    private void drawNormalWeightPath(Canvas canvas) {
        canvas.save();
        // Clipped to the grid area, so the band's x = 0 start point and anything scrolled past the
        // ends stay hidden.
        canvas.clipRect(mItemDistance * 4, 0, mWidth - mItemDistance * 2, mHeight);

        Paint pNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        pNormal.setColor(Color.parseColor("#FBE0E1"));
        pNormal.setStyle(Paint.Style.FILL);
        pNormal.setDither(true);

        Path path = new Path();
        // The translate happens before the empty check, but the early return restores the canvas,
        // keeping save and restore balanced.
        canvas.translate(offset, 0);
        int n = normalMinWeightList.size();
        int cSize = normalMaxWeightList.size();
        if (n <= 0) {
            canvas.restore();
            return;
        }
        for (int i = 0; i < n; i++) {
            ChartPoint point = normalMinWeightList.get(i);
            if (i == 0) {
                path.moveTo(point.xPos, point.yPos);
            } else {
                path.lineTo(point.xPos, point.yPos);
            }
        }
        // From the last min point the max line is followed in reverse and the contour returns to
        // the first min point, which closes the band.
        for (int i = cSize - 1; i >= 0; i--) {
            ChartPoint point = normalMaxWeightList.get(i);
            path.lineTo(point.xPos, point.yPos);

        }
        path.lineTo(normalMinWeightList.get(0).xPos, normalMinWeightList.get(0).yPos);
        canvas.drawPath(path, pNormal);
        canvas.restore();
    }

    /**
     * 绘制网格线
     */
    private void drawDashLine(Canvas canvas) {

        canvas.save();
        canvas.clipRect(mItemDistance * 4, 0, mWidth - mItemDistance * 2, mHeight);

        mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mWidth - mItemDistance * 2, mItemDistance * 2, mPaint);
        // The top border is at y = 2d, and 25 rows each d lower reach y = 27d, the mMinValue
        // baseline. Every fifth row is black, one per fifth of the value range (20 units with the
        // defaults).
        for (int i = 0; i < 25; i++) {
            canvas.translate(0, mItemDistance);
            if ((i + 1) % 5 == 0) {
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
        // Fixed left axis at x = 4d, drawn before the scroll translate so it does not move.
        canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mItemDistance * 4, mHeight - mItemDistance * 4, mPaint);
        // Column i lands at x = 6d + i·d + offset. Every fifth column after the first is black and
        // matches the month positions x = 6d + 5d·month used for the points.
        for (int i = 0; i < mVisiableItemCount; i++) {
            if (i == 0) {
                /**偏移量*/
                canvas.translate(offset, 0);
            }
            if (i == 0) {
                canvas.translate(mItemDistance * 2, 0);
                mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
                canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mItemDistance * 4, mHeight - mItemDistance * 4, mPaint);
            } else {
                canvas.translate(mItemDistance, 0);
                if ((i % 5) == 0) {
                    mPaint.setColor(ContextCompat.getColor(mContext, R.color.black));
                    canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mItemDistance * 4, mHeight - mItemDistance * 4, mPaint);
                } else {
                    mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
                    canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mItemDistance * 4, mHeight - mItemDistance * 4, mPaint);
                }
            }
        }
        canvas.restore();

        // Right border drawn after restore, so it is neither clipped nor scrolled; it keeps the
        // color the last column left in mPaint.
        canvas.drawLine(mWidth - mItemDistance * 2, mItemDistance * 2, mWidth - mItemDistance * 2, mHeight - mItemDistance * 4, mPaint);

    }

    /**
     * 畫y轴文字
     */
    private void drawVText(Canvas canvas) {

        canvas.save();

        Paint shuZiPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        shuZiPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        shuZiPaint.setTextSize(dp2px(12));
        shuZiPaint.setStrokeWidth(1);
        shuZiPaint.setStyle(Paint.Style.FILL);
        shuZiPaint.setTextAlign(Paint.Align.CENTER);
        Rect rect = new Rect();

        String topText = String.valueOf(mMaxValue);
        String bottomText = String.valueOf(mMinValue);

        Paint topTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        topTextPaint.setTextSize(dp2px(14));
        topTextPaint.setTextAlign(Paint.Align.LEFT);
        topTextPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        topTextPaint.setStrokeWidth(1);
        topTextPaint.setStyle(Paint.Style.FILL);
        topTextPaint.getTextBounds(topText, 0, topText.length(), rect);
        canvas.drawText(topText, mItemDistance * 2, rect.height() + dp2px(6), topTextPaint);
        /**
         * 畫y轴底部文字
         */
        topTextPaint.getTextBounds(bottomText, 0, bottomText.length(), rect);
        canvas.drawText(bottomText, mItemDistance * 2, mHeight - dp2px(30) - dp2px(6), topTextPaint);

        // 每格的刻度值
        int perValue = (mMaxValue - mMinValue) / 5;
        // The four middle labels are min plus one to four fifths of the range, with integer
        // division. With the defaults, 40, 60, 80 and 100 sit at rows 22d, 17d, 12d and 7d on the
        // black lines; rect still holds bottomText's bounds, so half its height shifts each label
        // down.
        for (int i = 2; i <= 5; i++) {
            float v = mMinValue + (i - 1) * perValue;
            // No fraction digits, so labels print as whole numbers in the default locale.
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(0);
            String vString = nf.format(v);
            canvas.drawText(vString, mItemDistance * 2, rect.height() / 2 + (6 - i) * mItemDistance * 5 + mItemDistance * 2, topTextPaint);
        }
        canvas.restore();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width comes from the spec, but the height ignores its spec and is always 31d (930 px
        // at d = 30).
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = mItemDistance * 31;
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * 畫X轴坐标
     */
    private void drawText(Canvas canvas) {
        canvas.save();
        canvas.clipRect(mItemDistance * 4, 0, mWidth - mItemDistance * 2, mHeight);
        Paint shuZiPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        shuZiPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        shuZiPaint.setTextSize(dp2px(12));
        shuZiPaint.setStrokeWidth(1);
        shuZiPaint.setStyle(Paint.Style.FILL);
        shuZiPaint.setTextAlign(Paint.Align.CENTER);
        Rect rect = new Rect();
        // One label per 5 columns gives 12, 24 or 48 labels. Label i is centred at 11d + 5d(i - 1)
        // + offset = 6d + 5d·i + offset, on the black line for month i.
        for (int i = 1; i <= mVisiableItemCount / 5; i++) {
            if (i == 1) {
                canvas.translate(offset, 0);
            }
            if (i == 1) {
                canvas.translate(mItemDistance * 11, 0);
            } else {
                canvas.translate(mItemDistance * 5, 0);
            }
            String text;
            // Stage 1 prints the month number. Stages 2 and 3 add an age-in-years prefix that
            // changes every 12 labels through i / 12, and labels whose i / 12 has no branch draw
            // nothing.
            switch (mCurrentState) {
                case 1:
                    text = String.valueOf(i) + "月";
                    shuZiPaint.getTextBounds(text, 0, (String.valueOf(i) + "月").length(), rect);
                    canvas.drawText(String.valueOf(i) + "月", 0, mHeight - rect.height() - mItemDistance, shuZiPaint);
                    break;
                case 2:
                    int month = i / 12;
                    if (month == 0) {
                        int d = i % 12;
                        shuZiPaint.getTextBounds("1岁" + String.valueOf(d), 0, ("1岁" + String.valueOf(d)).length(), rect);
                        canvas.drawText("1岁" + String.valueOf(i), 0, mHeight - rect.height() - mItemDistance, shuZiPaint);
                    } else if (month == 1) {
                        int d = i % 12;
                        shuZiPaint.getTextBounds("2岁" + String.valueOf(d), 0, ("2岁" + String.valueOf(d)).length(), rect);
                        canvas.drawText("2岁" + String.valueOf(d), 0, mHeight - rect.height() - mItemDistance, shuZiPaint);
                    }
                    break;
                case 3:
                    int month1 = i / 12;
                    if (month1 == 0) {
                        int d = i % 12;
                        shuZiPaint.getTextBounds("3岁" + String.valueOf(d), 0, ("3岁" + String.valueOf(d)).length(), rect);
                        canvas.drawText("3岁" + String.valueOf(d), 0, mHeight - rect.height() - mItemDistance, shuZiPaint);
                    } else if (month1 == 1) {
                        int d = i % 12;
                        shuZiPaint.getTextBounds("4岁" + String.valueOf(d), 0, ("4岁" + String.valueOf(d)).length(), rect);
                        canvas.drawText("4岁" + String.valueOf(d), 0, mHeight - rect.height() - mItemDistance, shuZiPaint);
                    } else if (month1 == 2) {
                        int d = i % 12;
                        shuZiPaint.getTextBounds("5岁" + String.valueOf(d), 0, ("5岁" + String.valueOf(d)).length(), rect);
                        canvas.drawText("5岁" + String.valueOf(d), 0, mHeight - rect.height() - mItemDistance, shuZiPaint);
                    } else if (month1 == 3) {
                        int d = i % 12;
                        shuZiPaint.getTextBounds("6岁" + String.valueOf(d), 0, ("7岁" + String.valueOf(d)).length(), rect);
                        canvas.drawText("6岁" + String.valueOf(d), 0, mHeight - rect.height() - mItemDistance, shuZiPaint);
                    }

                    break;
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the view keeps receiving the rest of each gesture after DOWN.
        super.onTouchEvent(event);
        // With 1000, getXVelocity reports pixels per second.
        velocityTracker.computeCurrentVelocity(1000); // 初始化速率的单位,1表示一毫秒显示多少像素
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }
                downX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag position is the finger delta since DOWN plus the offset where the last
                // gesture or animation stopped.
                offset = (int) event.getX() - downX + mLastMotionX;
                // Past the scroll limit, pulling a further third of the width requests the next
                // stage. With 64 columns, d = 30 and width 1080, the limit is -1020 and the
                // trigger is -1380; stage 3 has no next stage.
                if (offset < getDayOffset(1)) {
                    if (offset <= getDayOffset(1) - mWidth / 3) {
                        switch (mCurrentState) {
                            case 1:
                                clearData();
                                // isBack false makes setCurrentState and calculateNormalAange open
                                // the new stage at 0.
                                offset = 0;
                                isBack = false;
                                mListener.changeHeightStateCallBack(2);
                                break;
                            case 2:
                                clearData();
                                offset = 0;
                                isBack = false;
                                mListener.changeHeightStateCallBack(3);
                                break;
                        }
                    }
                } else if (offset >= 0) {
                    switch (mCurrentState) {
                        case 1:
                            offset = 0;
                            break;
                        case 2:
                            isBack = true;
                            clearData();
                            mListener.changeHeightStateCallBack(1);
                            break;
                        case 3:
                            isBack = true;
                            clearData();
                            mListener.changeHeightStateCallBack(2);
                            break;
                    }
                }
                Log.v("chartView", "offset=" + offset);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // On release, the current position becomes the base for the next drag or
                // animation.
                mLastMotionX = offset;
                if (mLastMotionX < getDayOffset(1)) {
                    Log.v("chartView", "-------------offset=" + offset + "-----------------getDayOffset(1)-mWidth/4=" + (getDayOffset(1) - mWidth / 4));
                    // Overshoot past the limit; for example, offset -1100 with limit -1020 gives
                    // 80 px to spring back.
                    float distance = Math.abs(offset) - Math.abs(getDayOffset(1));
                    autoVelocityScrollBack(distance);
                } else if (offset < 0) {
                    int scroller1 = (int) velocityTracker.getXVelocity();
                    autoVelocityScroll(scroller1);
                }
                break;
        }
        return true;
    }

    private void autoVelocityScroll(int scroller) {
        // Animates from velocity / 100 down to 0 over one second, using integer division, so -2000
        // px/s starts at -20.
        valueAnimator = ValueAnimator.ofFloat(scroller / 100, 0).setDuration(1000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame adds the current value to the stored offset and stores the result, so
                // the steps add up to a slowing glide rather than one jump.
                offset = (float) animation.getAnimatedValue() + mLastMotionX;

                // The fling never scrolls past the start.
                if (offset >= 0) {
                    offset = 0f;
                }

                // Crossing the scroll limit cancels the fling and springs back by the overshoot.
                if (offset < getDayOffset(1)) {

                    animation.cancel();
                    mLastMotionX = offset;
                    autoVelocityScrollBack(Math.abs(offset) - Math.abs(getDayOffset(1)));
                }
                mLastMotionX = offset;
                invalidate();
            }
        });
        valueAnimator.start();
    }


    /**
     * The scroll position is reset after the state changes. isBack opens the new state at its
     * end, otherwise at its start.
     */
    public void setCurrentState(int state) {
        // The column counts give 12, 24 or 48 month labels; changing the count also moves the
        // scroll end used by getDayOffset.
        mCurrentState = state;
        switch (state) {
            case 1:
                mVisiableItemCount = 64;
                break;
            case 2:
                mVisiableItemCount = 124;
                break;
            case 3:
                mVisiableItemCount = 244;
                break;
        }
        if (isBack) {
            offset = getDayOffset(0);
            mLastMotionX = offset;
        } else {
            offset = 0;
            mLastMotionX = 0;
        }
        invalidate();
    }

    /**
     * 回弹效果
     */
    private void autoVelocityScrollBack(float distance) {
        // The animated value falls from distance to 0, and mBackDistance keeps the previous
        // frame's value, so each frame adds only the drop since then. The drops sum to distance,
        // so offset -1100 with distance 80 ends at -1020, the limit.
        mBackDistance = distance;
        valueAnimator = ValueAnimator.ofFloat(distance, 0).setDuration(1000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                offset = mBackDistance - (float) animation.getAnimatedValue() + mLastMotionX;

                mBackDistance = (float) animation.getAnimatedValue();
                Log.v("chartView", "mBackDistance" + mBackDistance);
                Log.v("chartView", "mLastMotionX" + mLastMotionX);
                mLastMotionX = offset;
                invalidate();
            }
        });
        valueAnimator.start();
    }

    public void setChangeStateCallBackListener(ChangeStateListener l) {
        this.mListener = l;
    }

    /**
     * Only resets the scroll and redraws; points already computed keep the old scale until
     * calculateCoordinate or calculateNormalAange runs again, while the y labels read the new
     * value on the next draw.
     */
    public void setmMinValue(int mMinValue) {
        this.mMinValue = mMinValue;
        if (isBack) {
            offset = getDayOffset(0);
            mLastMotionX = offset;
        } else {
            offset = 0;
            mLastMotionX = 0;
        }
        invalidate();
    }

    /**
     * Same as setmMinValue, for the upper end of the range.
     */
    public void setmMaxValue(int mMaxValue) {
        this.mMaxValue = mMaxValue;
        if (isBack) {
            offset = getDayOffset(0);
            mLastMotionX = offset;
        } else {
            offset = 0;
            mLastMotionX = 0;
        }
        invalidate();
    }

    /**
     * Receives 1, 2 or 3, the stage the drag asked for.
     */
    public interface ChangeStateListener {
        void changeHeightStateCallBack(int state);
    }

    /**
     * 点坐标
     */
    private class ChartPoint {
        float xPos;
        float yPos;
        /**
         * 身高值
         */
        float value;
    }
}
