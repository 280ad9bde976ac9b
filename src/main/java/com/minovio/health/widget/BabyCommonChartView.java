/*
 * Draws a horizontally scrollable weight chart: a fixed grid with kilogram labels, a pink band
 * between lower and upper reference weights, column labels, and a red polyline of measured weights
 * with a value tag on each point. Callers pick the state, which sets the column count, and the
 * kilogram range, then pass reference ranges and measurements. calculateNormalAange and
 * calculateCoordinate turn these into pixel points kept in content coordinates. onDraw shifts the
 * scrolling layers by offset, which drags, flings and spring-back animations update, with
 * mLastMotionX holding the base for the next step; dragging past either end asks the
 * ChangeStateListener for another state. The pixel mapping reads mHeight, which onMeasure sets, so
 * data should be passed after measurement.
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
 * Baby weight chart widget
 */
public class BabyCommonChartView extends View {
    /**
     * Shared stroke paint for the grid; drawDashLine changes its colour line by line.
     */
    private Paint mPaint;
    /**
     * mWidth comes from the width spec; mHeight is fixed by onMeasure at 31 rows of mItemDistance
     * and stays 0 until then.
     */
    private int mWidth, mHeight;
    private int mCurrentState = 1;//1: first year by month; 2: from 1 year; 3: from 3 years
    ArrayList<BabyChartDataInfo.BabyChartData> mMotherWeightList = new ArrayList<>();
    /**
     * Receives the state to switch to when a drag runs past either end; onTouchEvent calls it
     * directly, so it must be set before the user drags past an end.
     */
    ChangeStateListener mListener;
    /**
     * When true, the state, range and reference-data setters place the view at its right end
     * (getDayOffset(0)) instead of at 0; set when dragging back into an earlier state, cleared
     * when moving forward.
     */
    public boolean isBack = false;

    /**
     * One plotted point in content coordinates, before offset is applied; weight is filled only
     * for measured points, whose tags show it.
     */
    private class ChartPoint {
        float posX, posY, weight;
    }

    private Context mContext;

    /**
     * Measured points in input order, without zero weights; the polyline joins them in this order.
     */
    ArrayList<ChartPoint> coorList = new ArrayList<>();
    /**
     * Lower and upper reference bounds, each starting with an extra point at x 0 so the band
     * reaches the left edge of the plot.
     */
    ArrayList<ChartPoint> normalMinWeightList = new ArrayList<>();
    ArrayList<ChartPoint> normalMaxWeightList = new ArrayList<>();
    /**
     * Obtained once here and recycled on detach; onTouchEvent obtains a new one if it was
     * recycled.
     */
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    private ValueAnimator valueAnimator;
    /**
     * Part of the spring-back distance not yet applied, carried from one animation frame to the
     * next.
     */
    float mBackDistance;
    /**
     * Number of vertical grid columns; it also sets the scroll limit through getDayOffset and the
     * number of column labels (count / 5).
     */
    private int mVisiableItemCount = 64;//64 columns in state 1
    //124 columns in state 2, 244 columns in state 3
    // 1 row distance 10dp
    private int mItemDistance = dp2px(10);
    /**
     * Kilogram range mapped onto the grid: mMinValue sits on the bottom line at 27 rows and
     * mMaxValue on the top line at 2 rows.
     */
    private int mMaxValue = 15;
    private int mMinValue = 1;
    /**
     * Offset at the end of the last drag or animation frame; a new drag adds its finger travel to
     * this.
     */
    private float mLastMotionX;
    /**
     * Finger X at ACTION_DOWN, truncated to int.
     */
    private int downX;
    /**
     * Horizontal shift of the scrolled layers: 0 shows the first column at the left, negative
     * values scroll toward later columns, and release handling brings it back between
     * getDayOffset(1) and 0.
     */
    private float offset = 0;

    public BabyCommonChartView(Context context) {
        this(context, null);
    }

    public BabyCommonChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyCommonChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        init();
    }

    /**
     * Only the shared grid paint is built here; the other drawing methods create their own paints
     * on every draw.
     */
    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Converts measurements to points and, when limitConter is positive, picks the starting scroll
     * position from it; zero or negative leaves offset unchanged. Also appends data to
     * mMotherWeightList and redraws.
     */
    public void calculateCoordinate(List<BabyChartDataInfo.BabyChartData> data, int limitConter) {
        mMotherWeightList.addAll(data);
        // Pixels per 0.1 kg: the 25 grid rows divided by the range in tenths. With row height d
        // and the default 1..15 kg, that is 25d / 140.
        float y = ((float) mHeight - 6 * mItemDistance) / ((mMaxValue - mMinValue) / 0.1f);
        if (limitConter > 0) {
            if (limitConter / 365 == 0) {//limitConter 以天为单位
                // Each whole month (days / 30, integer division) shifts the view one labelled
                // month, 5 columns, to the left: 150 days gives 5 months and offset -25d, which
                // brings the month-5 column at 6d + 25d to x 6d.
                offset = -((limitConter / 30) * (5) * mItemDistance);
            } else if (limitConter / 365 >= 1 && limitConter / 365 < 3) {
                // Day counts from 365 and from 1095 count months from their own start, e.g. 400
                // days gives (400 - 365) / 30 = 1 month and offset -5d.
                offset = -((limitConter - 365) / 30) * (5) * mItemDistance;
            } else {
                offset = -((limitConter - 1095) / 30) * (5) * mItemDistance;
            }

            // The state makes the final choice: under 3 months the view stays at the start, over 6
            // it jumps to the right end, and 3 to 6 keeps the shift above. The month count here
            // follows the state, while the shift above follows the day count's own range.
            switch (mCurrentState) {
                case 1:
                    int mounth = limitConter / 30;
                    if (mounth < 3) {
                        offset = 0;
                    } else if (mounth > 6) {
                        offset = getDayOffset(0);
                    }
                    break;
                case 2:
                    int year1 = (limitConter - 365) / 30;
                    if (year1 < 3) {
                        offset = 0;
                    } else if (year1 > 6) {
                        offset = getDayOffset(0);
                    }
                    break;
                case 3:
                    int year2 = (limitConter - 1095) / 30;
                    if (year2 < 3) {
                        offset = 0;
                    } else if (year2 > 6) {
                        offset = getDayOffset(0);
                    }
                    break;
            }
            // The next drag then starts from this position instead of snapping back.
            mLastMotionX = offset;
        }
        calculateWeightCoor(y, data);
        invalidate();
    }

    /**
     * Positions the view at the start, or at the right end when isBack, then rebuilds both
     * reference bounds from data and redraws. data must be non-empty, because both bound builders
     * read data.get(0).
     */
    public void calculateNormalAange(List<BabyWeightRangeInfo.WeightRangerBean> data) {
        if (isBack) {
            offset = getDayOffset(0);
            mLastMotionX = offset;
        } else {
            offset = 0;
            mLastMotionX = offset;
        }
        float y = ((float) mHeight - 6 * mItemDistance) / ((mMaxValue - mMinValue) / 0.1f);
        calculateNormalMinWeightCoor(y, data);
        calculateNormalMaxWeightCoor(y, data);
        invalidate();
    }

    /**
     * Empties only the point lists and does not redraw; band and curve vanish at the next draw
     * until new data is calculated.
     */
    public void clearData() {
        coorList.clear();
        normalMinWeightList.clear();
        normalMaxWeightList.clear();
    }

    /**
     * x is months * 5 columns plus a 6-column margin, so month 0 lands on the first column line at
     * 6d and month 2 at 16d. y counts tenths of a kilogram above mMinValue up from the bottom line
     * at 27d: with 1..15 kg, 8 kg is 70 tenths * 25d/140 = 12.5d up, at 14.5d. Zero weights are
     * skipped and the line joins their neighbours directly.
     */
    private void calculateWeightCoor(float y, List<BabyChartDataInfo.BabyChartData> data) {
        coorList.clear();
        for (int i = 0; i < data.size(); i++) {
            BabyChartDataInfo.BabyChartData d = data.get(i);
            ChartPoint point = new ChartPoint();
            float weightValue = d.weight;
            if (0 != weightValue) {
                point.posY = (float) mHeight - 4 * mItemDistance - (weightValue - mMinValue) / 0.1f * y;
                point.posX = (d.months) * (5) * mItemDistance + 6 * mItemDistance;
                point.weight = weightValue;
                coorList.add(point);
            }
        }
    }

    /**
     * Builds the lower bound: a leading point at x 0 with the first entry's weightStart, then
     * entry i at month i + 1 (x = 5(i + 1)d + 6d), so entry 0 sits at 11d.
     */
    private void calculateNormalMinWeightCoor(float y, List<BabyWeightRangeInfo.WeightRangerBean> data) {
        normalMinWeightList.clear();
        BabyWeightRangeInfo.WeightRangerBean d = data.get(0);
        ChartPoint pointTemp = new ChartPoint();
        pointTemp.posY = (float) mHeight - 4 * mItemDistance - (d.weightStart - mMinValue) / 0.1f * y;
        pointTemp.posX = 0;
        normalMinWeightList.add(pointTemp);
        for (int i = 0; i < data.size(); i++) {
            BabyWeightRangeInfo.WeightRangerBean weightRange = data.get(i);
            ChartPoint point = new ChartPoint();
            float weightValue = weightRange.weightStart;
            point.posY = (float) mHeight - 4 * mItemDistance - (weightValue - mMinValue) / 0.1f * y;
            point.posX = 5 * (i + 1) * mItemDistance + 6 * mItemDistance;
            normalMinWeightList.add(point);
        }
    }

    /**
     * Same layout as the lower bound but from weightEnd, giving both lists the same x positions
     * and length.
     */
    private void calculateNormalMaxWeightCoor(float y, List<BabyWeightRangeInfo.WeightRangerBean> data) {
        normalMaxWeightList.clear();
        BabyWeightRangeInfo.WeightRangerBean d = data.get(0);
        ChartPoint pointTemp = new ChartPoint();
        pointTemp.posY = (float) mHeight - 4 * mItemDistance - (d.weightEnd - mMinValue) / 0.1f * y;
        pointTemp.posX = 0;
        normalMaxWeightList.add(pointTemp);
        for (int i = 0; i < data.size(); i++) {
            BabyWeightRangeInfo.WeightRangerBean weightRange = data.get(i);
            ChartPoint point = new ChartPoint();
            float weightValue = weightRange.weightEnd;
            point.posY = (float) mHeight - 4 * mItemDistance - (weightValue - mMinValue) / 0.1f * y;
            point.posX = 5 * (i + 1) * mItemDistance + 6 * mItemDistance;
            normalMaxWeightList.add(point);
        }
    }

    /**
     * Converts dp to pixels for the current display; the int cast drops the fraction.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());

    }

    /**
     * Keeps the width from the spec but fixes the height at 31 rows: a 2-row top margin, 25 grid
     * rows and 4 rows below for the column labels.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = 31 * mItemDistance;
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * The band is drawn first so the grid lines lie over it, then the fixed axis labels and column
     * labels, and the measured line last, on top of everything.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawNormalWeightPath(canvas);
        drawDashLine(canvas);
        drawVText(canvas);
        drawText(canvas);

        if (null != mMotherWeightList) {
            drawChartLine(canvas);
        }
    }

    /**
     * Fills the reference band as one closed polygon, clipped to the plot area between x 4d and
     * mWidth - 2d and shifted by offset like the columns.
     */
    private void drawNormalWeightPath(Canvas canvas) {
        canvas.save();
        int left = 4 * mItemDistance, right = mWidth - 2 * mItemDistance;
        canvas.clipRect(left, 0, right, mHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#FBE0E1"));
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        Path path = new Path();
        canvas.translate(offset, 0);
        int length = normalMinWeightList.size();
        // With no reference points nothing is drawn; the restore still matches the save above.
        if (length <= 0) {
            canvas.restore();
            return;
        }
        for (int i = 0; i < normalMinWeightList.size(); i++) {
            ChartPoint coorData = normalMinWeightList.get(i);
            if (i == 0) {
                path.moveTo(coorData.posX, coorData.posY);
            } else {
                path.lineTo(coorData.posX, coorData.posY);
            }
        }
        // From the last lower point the upper bound is followed in reverse and the contour returns
        // to the first lower point, which closes the band.
        for (int i = normalMaxWeightList.size() - 1; i >= 0; i--) {
            ChartPoint coorData = normalMaxWeightList.get(i);
            path.lineTo(coorData.posX, coorData.posY);
        }

        path.lineTo(normalMinWeightList.get(0).posX, normalMinWeightList.get(0).posY);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    /**
     * Horizontal lines are fixed and do not scroll; vertical column lines shift by offset inside
     * the clip, while the left and right borders stay put.
     */
    private void drawDashLine(Canvas canvas) {
        //draw horizontal line
        int left = 4 * mItemDistance, right = mWidth - 2 * mItemDistance;
        int top = 0, bottom = mHeight;
        canvas.save();
        // The clip keeps scrolled lines off the kilogram labels on the left.
        canvas.clipRect(left, top, right, bottom);
        Paint paint = mPaint;
        paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        canvas.drawLine(left, 2 * mItemDistance, mWidth - 2 * mItemDistance, 2 * mItemDistance,
                paint);
        // 25 lines one row apart below the top line, from 3d to 27d; every fifth, at 7d, 12d, 17d,
        // 22d and 27d, is black and carries a kilogram label.
        for (int i = 0; i < 25; i++) {
            canvas.translate(0, mItemDistance);
            if ((i + 1) % 5 == 0) {
                paint.setColor(ContextCompat.getColor(mContext, R.color.black));
                canvas.drawLine(left, 2 * mItemDistance, mWidth - 2 * mItemDistance, 2 * mItemDistance,
                        paint);
            } else {
                paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
                canvas.drawLine(left, 2 * mItemDistance, mWidth - 2 * mItemDistance, 2 * mItemDistance,
                        paint);
            }
        }
        // Back to the light colour before the fixed left border.
        paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        canvas.restore();
        //draw vertical line
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        // Fixed left border at 4d, drawn before the translation so it does not scroll.
        canvas.drawLine(left, 2 * mItemDistance, 4 * mItemDistance, mHeight - 4 * mItemDistance, paint);
        // Column i lands at x 6d + i*d + offset; every fifth (i % 5 == 0) is black and marks a
        // labelled month, matching posX = months * 5d + 6d.
        for (int i = 0; i < mVisiableItemCount; i++) {
            if (i == 0)
                canvas.translate(offset, 0);
            // Translations accumulate, so the first column moves by offset plus 2 rows and each
            // next column only by one more row.
            if (i == 0) {
                canvas.translate(2 * mItemDistance, 0);
                paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
                canvas.drawLine(4 * mItemDistance, 2 * mItemDistance, 4 * mItemDistance,
                        mHeight - 4 * mItemDistance, paint);
            } else {
                canvas.translate(mItemDistance, 0);
                if (i % 5 == 0) {
                    paint.setColor(ContextCompat.getColor(mContext, R.color.black));
                    canvas.drawLine(4 * mItemDistance, 2 * mItemDistance, 4 * mItemDistance,
                            mHeight - 4 * mItemDistance, paint);
                } else {
                    paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
                    canvas.drawLine(4 * mItemDistance, 2 * mItemDistance, 4 * mItemDistance,
                            mHeight - 4 * mItemDistance, paint);
                }

            }
        }
        // Drawn after restore, so the right border at mWidth - 2d is neither clipped nor scrolled.
        canvas.restore();
        canvas.drawLine(mWidth - 2 * mItemDistance, 2 * mItemDistance, mWidth - 2 * mItemDistance,
                mHeight - 4 * mItemDistance, paint);
    }

    /**
     * Draws one label per five columns, 12, 24 or 48 for the three column counts, below the bottom
     * grid line and scrolled by offset.
     */
    private void drawText(Canvas canvas) {
        //draw horizontal text
        canvas.save();
        canvas.clipRect(4 * mItemDistance, 0, mWidth - 2 * mItemDistance, mHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        paint.setTextSize(dp2px(12));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 1; i <= mVisiableItemCount / 5; i++) {
            Rect bounds = new Rect();
            if (i == 1)
                canvas.translate(offset, 0);
            if (i == 1) {
                // The first label goes 11 rows in (the 6d margin plus one month of 5d) and each
                // next one 5 rows further, so label i sits at 6d + 5i*d, the x of month i.
                canvas.translate(11 * mItemDistance, 0);
            } else {
                canvas.translate(5 * mItemDistance, 0);
            }
            switch (mCurrentState) {
                case 1:
                    paint.getTextBounds(String.valueOf(i) + "月", 0, (String.valueOf(i) + "月").length(), bounds);
                    // The baseline sits one row plus the text height above the bottom of the view.
                    canvas.drawText(String.valueOf(i) + "月", 0, mHeight - bounds.height() - mItemDistance, paint);
                    break;
                case 2:
                    // Labels are a year prefix plus i % 12: i 1 to 11 take the first prefix and 12
                    // to 23 the second, so i = 14 shows the second prefix with 2; i = 24, the last
                    // label, matches no branch and stays blank.
                    if (i / 12 == 0) {
                        int month2 = i % 12;
                        paint.getTextBounds("1岁" + String.valueOf(month2), 0, ("1岁" + String.valueOf(month2)).length(), bounds);
                        canvas.drawText("1岁" + String.valueOf(i), 0, mHeight - bounds.height() - mItemDistance, paint);
                    } else if (i / 12 == 1) {
                        int month3 = i % 12;
                        paint.getTextBounds("2岁" + String.valueOf(month3), 0, ("2岁" + String.valueOf(month3)).length(), bounds);
                        canvas.drawText("2岁" + String.valueOf(month3), 0, mHeight - bounds.height() - mItemDistance, paint);
                    }
                    break;
                case 3:
                    // Same scheme over four prefixes for i 1 to 47; i = 48 matches no branch and
                    // draws no label.
                    if (i / 12 == 0) {
                        int month4 = i % 12;
                        paint.getTextBounds("3岁" + String.valueOf(month4), 0, ("3岁" + String.valueOf(month4)).length(), bounds);
                        canvas.drawText("3岁" + String.valueOf(month4), 0, mHeight - bounds.height() - mItemDistance, paint);
                    } else if (i / 12 == 1) {
                        int month5 = i % 12;
                        paint.getTextBounds("4岁" + String.valueOf(month5), 0, ("4岁" + String.valueOf(month5)).length(), bounds);
                        canvas.drawText("4岁" + String.valueOf(month5), 0, mHeight - bounds.height() - mItemDistance, paint);
                    } else if (i / 12 == 2) {
                        int month6 = i % 12;
                        paint.getTextBounds("5岁" + String.valueOf(month6), 0, ("5岁" + String.valueOf(month6)).length(), bounds);
                        canvas.drawText("5岁" + String.valueOf(month6), 0, mHeight - bounds.height() - mItemDistance, paint);
                    } else if (i / 12 == 3) {
                        int month7 = i % 12;
                        paint.getTextBounds("6岁" + String.valueOf(month7), 0, ("7岁" + String.valueOf(month7)).length(), bounds);
                        canvas.drawText("6岁" + String.valueOf(month7), 0, mHeight - bounds.height() - mItemDistance, paint);
                    }
                    break;
            }
        }
        canvas.restore();
    }

    /**
     * Draws the kilogram labels at the left, outside any clip and not scrolled: mMaxValue at the
     * top, mMinValue near the bottom, and four values between them on the black grid lines.
     */
    private void drawVText(Canvas canvas) {
        canvas.save();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        paint.setTextSize(dp2px(12));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect vertical_bound = new Rect();

        String max = String.valueOf(mMaxValue);
        String min = String.valueOf(mMinValue);
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint1.setTextSize(dp2px(14));
        paint1.setTextAlign(Paint.Align.LEFT);
        paint1.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        paint1.setStrokeWidth(1);
        paint1.setStyle(Paint.Style.FILL);

        paint1.getTextBounds(max, 0, max.length(), vertical_bound);
        canvas.drawText(max, 2 * mItemDistance, vertical_bound.height() + dp2px(6), paint1);

        paint1.getTextBounds(min, 0, min.length(), vertical_bound);
        canvas.drawText(min, 2 * mItemDistance, mHeight - dp2px(30) - dp2px(6), paint1);

        // Five equal steps between min and max; i 2 to 5 puts min + (i - 1) steps on the line at
        // (6 - i)*5d + 2d, from 22d up to 7d. With 1..15 kg the step is 2.8 and the labels read 4,
        // 7, 9 and 12, each the rounded weight of its line (9.4 kg maps to 12d).
        float perWeightKg = (float) (mMaxValue - mMinValue) / 5;
        for (int i = 2; i <= 5; i++) {
            float temp = mMinValue + (i - 1) * perWeightKg;
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            // Whole numbers only, formatted for the default locale.
            numberFormat.setMaximumFractionDigits(0);
            String valueString = numberFormat.format(temp);
            // vertical_bound still holds the bounds measured for the min label, and half its
            // height centres each value on its line.
            canvas.drawText(valueString, 2 * mItemDistance, vertical_bound.height() / 2 + (6 - i) * mItemDistance * 5
                    + 2 * mItemDistance, paint1);
        }
        canvas.restore();
    }

    /**
     * Strokes the measured line and marks each point with a dot and a rounded tag showing its
     * weight; with no points nothing is drawn.
     */
    private void drawChartLine(Canvas canvas) {
        if (coorList.size() == 0) {
            return;
        }
        canvas.save();
        canvas.clipRect(mItemDistance / 2, 0, mWidth, mHeight);//解决曲线出范围边界
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(ContextCompat.getColor(mContext, R.color.theme_red));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setDither(true);

        Paint cirlcePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cirlcePaint.setColor(ContextCompat.getColor(mContext, R.color.theme_red));
        cirlcePaint.setStyle(Paint.Style.FILL); // 灌满矩形
        cirlcePaint.setStrokeWidth(2);
        cirlcePaint.setDither(true);

        Paint text_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        text_paint.setColor(ContextCompat.getColor(mContext, R.color.white));
        text_paint.setStyle(Paint.Style.FILL); // 灌满矩形
        text_paint.setDither(true);
        text_paint.setTextSize(dp2px(8));
        text_paint.setTextAlign(Paint.Align.CENTER);

        Path path = new Path();
        for (int i = 0; i < coorList.size(); i++) {
            ChartPoint point = coorList.get(i);
            if (i == 0) {
                // Translated once, before the first point, so all points and tags are drawn in
                // scrolled content coordinates.
                canvas.translate(offset, 0);
                path.moveTo(point.posX, point.posY);
                canvas.drawCircle(point.posX, point.posY, dp2px(2), cirlcePaint);
            } else {
                path.lineTo(point.posX, point.posY);
                canvas.drawCircle(point.posX, point.posY, dp2px(2), cirlcePaint);
            }

            //draw the rectangular box graphics
            if (i != 0) {
                // The tag goes above the point when the weight did not drop from the previous one
                // and below when it dropped, keeping it off the incoming segment; the first point
                // always gets it above. Each tag is 2 rows wide, 1 row tall and half a row from
                // the point.
                if (coorList.get(i).weight >= coorList.get(i - 1).weight) {
                    RectF rectF = new RectF(point.posX - mItemDistance, point.posY - 3 * mItemDistance / 2, point.posX + mItemDistance, point.posY - mItemDistance / 2);//创建一个矩形框
                    //决定文本的绘制起点
                    Paint.FontMetricsInt fontMetrics = text_paint.getFontMetricsInt();
                    // The baseline is the box centre minus the middle of the font's top and
                    // bottom: for a box from 100 to 130 with top -20 and bottom 5 it is (230 - 5 +
                    // 20) / 2 = 122.
                    int baseline = (int) (rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2;
                    //绘制圆角矩形
                    int radius = 6;
                    canvas.drawRoundRect(rectF, radius, radius, cirlcePaint);//圆角矩形
                    canvas.drawText("" + coorList.get(i).weight, rectF.centerX(), baseline, text_paint);
                } else {
                    RectF rectF = new RectF(point.posX - mItemDistance, point.posY + mItemDistance / 2, point.posX + mItemDistance, point.posY + 3 * mItemDistance / 2);//创建一个矩形框
                    //决定文本的绘制起点
                    Paint.FontMetricsInt fontMetrics = text_paint.getFontMetricsInt();
                    int baseline = (int) (rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2;
                    //绘制圆角矩形
                    int radius = 6;
                    canvas.drawRoundRect(rectF, radius, radius, cirlcePaint);//圆角矩形
                    canvas.drawText("" + coorList.get(i).weight, rectF.centerX(), baseline, text_paint);
                }
            } else {
                RectF rectF = new RectF(point.posX - mItemDistance, point.posY - 3 * mItemDistance / 2, point.posX + mItemDistance, point.posY - mItemDistance / 2);//创建一个矩形框
                //决定文本的绘制起点
                Paint.FontMetricsInt fontMetrics = text_paint.getFontMetricsInt();
                int baseline = (int) (rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2;
                //绘制圆角矩形
                int radius = 6;
                canvas.drawRoundRect(rectF, radius, radius, cirlcePaint);//圆角矩形
                canvas.drawText("" + coorList.get(i).weight, rectF.centerX(), baseline, text_paint);
            }
        }
        // Stroked after the loop, so the line lies over the dots and tags.
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    /**
     * Drags move offset directly, dragging past an end can switch state through the listener, and
     * release starts a spring-back or a fling. Returning true keeps the gesture coming to this
     * view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (null != velocityTracker) {
            // Velocity is computed before this event is added, so it reflects samples up to the
            // previous event.
            velocityTracker.computeCurrentVelocity(1000);
            velocityTracker.addMovement(event);
        } else {
            velocityTracker = VelocityTracker.obtain();
            velocityTracker.computeCurrentVelocity(1000);
            velocityTracker.addMovement(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or spring-back so the finger takes over from the
                // current offset.
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }
                downX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                offset = x - downX + mLastMotionX;//downX : when user touch the chartView,The X-axis coordinates
                // Past the right end the drag continues; once a further third of the width is
                // passed, states 1 and 2 clear their data, reset to the start and ask for the next
                // state, while state 3 has no next one. With width 1080, d 30 and 64 columns,
                // getDayOffset(1) is -1020, so the switch fires at -1380.
                if (offset < getDayOffset(1)) {
                    if (offset <= getDayOffset(1) - mWidth / 3) {
                        switch (mCurrentState) {
                            case 1:
                                clearData();
                                offset = 0;
                                isBack = false;
                                mListener.changeStateCallBack(2);
                                break;
                            case 2:
                                clearData();
                                offset = 0;
                                isBack = false;
                                mListener.changeStateCallBack(3);
                                break;
                        }
                    }
                } else if (offset >= 0) {
                    // At or past the start, state 1 clamps to 0; states 2 and 3 set isBack so the
                    // earlier state opens at its right end, clear the data and ask for the
                    // previous state.
                    switch (mCurrentState) {
                        case 1:
                            offset = 0;
                            break;
                        case 2:
                            isBack = true;
                            clearData();
                            mListener.changeStateCallBack(1);
                            break;
                        case 3:
                            isBack = true;
                            clearData();
                            mListener.changeStateCallBack(2);
                            break;
                    }
                }
                Log.v("chartView", "offset=" + offset);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The release position becomes the base for the animations and the next drag.
                mLastMotionX = offset;
                // Past the right end the view springs back by the overshoot: offset -1100 with
                // getDayOffset(1) -1020 moves 80 pixels right. Between that limit and 0 it flings
                // with the current velocity; at 0 nothing runs.
                if (offset < getDayOffset(1)) {
                    Log.v("chartView", "-------------offset=" + offset + "-----------------getDayOffset(1)-mWidth/4=" + (getDayOffset(1) - mWidth / 4));
                    autoVelocityScrollBack(Math.abs(offset) - Math.abs(getDayOffset(1)));
                } else if (offset < 0) {
                    autoVelocityScroll((int) velocityTracker.getXVelocity());
                }
                break;
        }
        return true;
    }

    /**
     * Releases the tracker; onTouchEvent obtains a new one if the view is touched again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != velocityTracker) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Fling: the animated value falls from velocityX / 100 (integer division) to 0 over one
     * second, and each frame adds it to the last offset, so the steps shrink as it decelerates. At
     * 2000 px/s the first step is 20 pixels.
     */
    private void autoVelocityScroll(int velocityX) {
        valueAnimator = ValueAnimator.ofFloat(velocityX / 100, 0).setDuration(1000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = ((float) animation.getAnimatedValue()) + mLastMotionX;
                // Clamped at the start; past the right end the fling stops and a spring-back takes
                // over from the current offset.
                if (offset >= 0) offset = 0;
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
     * Spring-back: each frame adds to offset the drop in the animated value since the previous
     * frame, so over one second offset moves by exactly distance, decelerating; a positive
     * distance moves the content right, e.g. from -1100 back to -1020.
     */
    private void autoVelocityScrollBack(float distance) {
        mBackDistance = distance;
        valueAnimator = ValueAnimator.ofFloat(distance, 0).setDuration(1000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = mBackDistance - (float) animation.getAnimatedValue() + mLastMotionX;
                // Store what is left, so the next frame adds only the new part.
                mBackDistance = (float) animation.getAnimatedValue();
                Log.v("chartView", "mBackDistance" + mBackDistance);
                Log.v("chartView", "mLastMotionX" + mLastMotionX);
                mLastMotionX = offset;
                invalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * Scroll position that puts the last column, at 6d + (count - 1)d, on mWidth - (2 - value)d.
     * value 0 places it on the right border at mWidth - 2d; value 1 scrolls one row less, leaving
     * it just outside the clip, and is the drag limit. With 64 columns, d 30 and width 1080:
     * getDayOffset(1) = -1020, getDayOffset(0) = -1050.
     */
    private float getDayOffset(float value) {
        return -(mItemDistance) * (mVisiableItemCount - value + 1) + mWidth - 6 * mItemDistance;
    }

    /**
     * Resets the scroll position, to the right end when isBack, and redraws; points already
     * calculated keep the y from the old range until recalculated.
     */
    public void setmMaxValue(int maxValue) {
        this.mMaxValue = maxValue;
        if (isBack) {
            offset = getDayOffset(0);
            mLastMotionX = offset;
        } else {
            offset = 0;
            mLastMotionX = offset;
        }
        invalidate();
    }

    /**
     * Same as setmMaxValue, for the bottom of the range.
     */
    public void setmMinValue(int minValue) {
        this.mMinValue = minValue;
        if (isBack) {
            offset = getDayOffset(0);
            mLastMotionX = offset;
        } else {
            offset = 0;
            mLastMotionX = offset;
        }
        invalidate();
    }

    /**
     * Sets the column count for the state and resets the scroll position from it; an unknown state
     * keeps the previous count. Does not redraw by itself.
     */
    public void setCurrentState(int state) {
        this.mCurrentState = state;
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
            mLastMotionX = offset;
        }
    }

    public void setChangeStateCallBackListener(ChangeStateListener listener) {
        mListener = listener;
    }

    /**
     * Called when dragging past an end requests a state switch; the argument is the state to show
     * next, 1, 2 or 3.
     */
    public interface ChangeStateListener {
        void changeStateCallBack(int state);
    }
}
