/*
 * Draws a pregnancy weight chart that scrolls sideways: 40 columns, six of them visible at once,
 * each column holding one entry of the list given to calculateCoordinate. calculateCoordinate maps
 * each entry's weight and its normal lower and upper bounds to pixel points, using the height and
 * column width from onMeasure, and then requests a redraw. onDraw paints the dashed grid, the
 * shaded normal band, the red weight line and the labels. Dragging scrolls the view by changing
 * offset, clamped so the last column meets the right edge. A tap with almost no movement is
 * reported to the chart click listener.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.bean.MotherWeightData;
import com.minovio.health.utils.CommonUtil;

import java.util.ArrayList;

/**
 * 孕期体重表
 */

public class WeightChartView extends View {
    /**
     * Shared stroke paint for the dashed grid; drawDashLine sets its color and dash effect on
     * every draw.
     */
    private Paint mPaint;
    private Context mContext;
    /**
     * Column width in px, one sixth of the measured width; every x position is a column center at
     * mItemDistance / 2 + mItemDistance * index.
     */
    private int mItemDistance;
    /**
     * Measured height; the plot area runs from 30dp below the top to 30dp above the bottom.
     */
    private int mHeight;
    /**
     * Only aborted on touch-down and read in computeScroll; drags move the view with scrollTo
     * directly.
     */
    private Scroller mScroller;
    private float mLastMotionX; // 上一次触摸屏幕的X坐标
    /**
     * Touch-down x, compared with the lift-off x to tell a tap from a drag.
     */
    private float mFirstMotionX;
    /**
     * Pixel points for entries with a nonzero weight; each keeps its weight for the label.
     */
    ArrayList<CoordinatePoint> coorList = new ArrayList<>();
    /**
     * Pixel points of the nonzero lower and upper normal bounds, which together outline the shaded
     * band.
     */
    ArrayList<CoordinatePoint> normalMinWeightList = new ArrayList<>();
    ArrayList<CoordinatePoint> normalMaxWeightList = new ArrayList<>();

    /**
     * Entries being shown, set by calculateCoordinate; until then it is null and onDraw paints
     * only the grid.
     */
    ArrayList<MotherWeightData> mMotherWeightList;
    private boolean isNotFirst = false;

    public WeightChartView(Context context) {
        this(context, null);
    }

    public WeightChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;


        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init();
    }

    /**
     * Weight at the top dashed line, while mMinValue sits on the bottom one. Both are read only by
     * calculateCoordinate, so the setters must run before it; points already computed keep the old
     * scale.
     */
    private float mMaxValue = 61;
    private float mMinValue = 41;

    public void setmMaxValue(float mMaxValue) {
        this.mMaxValue = mMaxValue;
    }

    public void setmMinValue(float mMinValue) {
        this.mMinValue = mMinValue;
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(1);

        mPaint.setStyle(Paint.Style.STROKE);

        mScroller = new Scroller(mContext);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // For example, a view 1080 px wide gives 180 px columns, so six columns fill the screen.
        mItemDistance = width / 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDashLine(canvas);
        // The grid is always drawn; the layers that depend on data wait until calculateCoordinate
        // has supplied a list.
        if (mMotherWeightList != null) {
            drawNormalWeightPath(canvas);
            drawChartLine(canvas);
        }
        if (mMotherWeightList != null) {
            drawText(canvas);
        }

        // Runs once, on the first draw, and scrolls by (getUserGestation() - 5) columns, clamped
        // to 0..34 as when dragging. With 180 px columns and a result of 20, that is 2700 px.
        // offset is kept equal to the scroll position so dragging and the left-edge range labels
        // start from it.
        if (!isNotFirst) {
            offset = mItemDistance * Math.max(0, Math.min(34, CommonUtil.getUserGestation() - 5));
            scrollTo(offset, 0);
            isNotFirst = true;
        }
    }

    /**
     * 绘制标准的体重增长区域
     *
     * @param canvas
     */

    private void drawNormalWeightPath(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#FBE0E1"));
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);

        Path dashLinePath = new Path();
        int size = normalMinWeightList.size();
        // Skips the band when no entry has a lower bound; the upper list is used as it is, even
        // when empty.
        if (size == 0)
            return;
        for (int i = 0; i < normalMinWeightList.size(); i++) {
            CoordinatePoint point = normalMinWeightList.get(i);
            if (i == 0) {
                dashLinePath.moveTo(point.xPos, point.yPos);
            } else {
                dashLinePath.lineTo(point.xPos, point.yPos);
            }
        }

        // A second contour starts at the first lower point, runs through every upper point and
        // ends at the last lower point; the FILL paint closes each contour and shades the area
        // they enclose.
        dashLinePath.moveTo(normalMinWeightList.get(0).xPos, normalMinWeightList.get(0).yPos);
        CoordinatePoint point;
        for (int i = 0; i < normalMaxWeightList.size(); i++) {
            point = normalMaxWeightList.get(i);
            dashLinePath.lineTo(point.xPos, point.yPos);
        }

        dashLinePath.lineTo(normalMinWeightList.get(size - 1).xPos, normalMinWeightList.get(size - 1).yPos);

        canvas.drawPath(dashLinePath, paint);
    }

    /**
     * 绘制体重曲线
     *
     * @param canvas
     */
    private void drawChartLine(Canvas canvas) {
        // Nothing to draw when the list is empty or every weight is zero.
        if (coorList.size() == 0) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(mContext, R.color.theme_red));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setDither(true);
        Paint paintF = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintF.setColor(ContextCompat.getColor(mContext, R.color.theme_red));
        paintF.setStyle(Paint.Style.FILL);
        paintF.setStrokeWidth(2);
        paintF.setDither(true);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(mContext, R.color.onet_color));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setDither(true);
        textPaint.setTextSize(dp2px(12));
        CoordinatePoint point;
        Path dashLinePath = new Path();

        for (int i = 0; i < coorList.size(); i++) {
            point = coorList.get(i);
            mPaint.setTextSize(CommonUtil.dip2px(13, mContext));
            if (i == 0) {
                dashLinePath.moveTo(point.xPos, point.yPos);
                // Each point gets a filled 2dp dot and its weight label 5 px right and 10 px down;
                // the line is stroked once after the loop, so it lies over the dots.
                canvas.drawCircle(point.xPos, point.yPos, dp2px(2), paintF);
            } else {

                dashLinePath.lineTo(point.xPos, point.yPos);
                canvas.drawCircle(point.xPos, point.yPos, dp2px(2), paintF);
            }

            canvas.drawText(coorList.get(i).weight + "", point.xPos + 5, point.yPos + 10, textPaint);

        }
        canvas.drawPath(dashLinePath, paint);


    }

    /**
     * 绘制上下限虚线
     *
     * @param canvas
     */
    private void drawDashLine(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        // Dashes and gaps are 4 px each.
        mPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        // 上限
        Path dashLinePath = new Path();
        dashLinePath.moveTo(0, dp2px(30));
        // The horizontal limits span 41 column widths, past the 40 columns, so they reach the end
        // of the scroll range.
        dashLinePath.lineTo(mItemDistance + mItemDistance * 40, dp2px(30));
        canvas.drawPath(dashLinePath, mPaint);

        // 下限
        dashLinePath = new Path();
        // The bottom line marks the mMinValue level used in the coordinate maths.
        dashLinePath.moveTo(0, mHeight - dp2px(30));
        dashLinePath.lineTo(mItemDistance + mItemDistance * 40, mHeight - dp2px(30));

        canvas.drawPath(dashLinePath, mPaint);

        // 垂直虚线
        dashLinePath = new Path();
        // One vertical line per column center, running from the top line to the bottom line.
        for (int i = 0; i < 40; i++) {
            dashLinePath.moveTo(mItemDistance / 2 + mItemDistance * i, dp2px(30));
            dashLinePath.lineTo(mItemDistance / 2 + mItemDistance * i, mHeight - dp2px(30));
            canvas.drawPath(dashLinePath, mPaint);
        }
    }

    /**
     * 绘制文本
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        Paint textPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        textPaint.setTextSize(dp2px(12));
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Rect rect = new Rect();
        for (int i = 0; i < mMotherWeightList.size(); i++) {
            MotherWeightData data = mMotherWeightList.get(i);
            String yunzhou = data.yunZhou;
            // Measures the label so its baseline sits one text height above the bottom of the
            // view, below the lower dashed line.
            textPaint.getTextBounds(yunzhou, 0, yunzhou.length(), rect);
            canvas.drawText(data.yunZhou, mItemDistance / 2 + mItemDistance * i, mHeight - rect.height(), textPaint);
        }

        String maxStr;
        // Values above 500 are labelled in grams and the rest in kilograms; String.valueOf on a
        // float prints 61 as 61.0(kg).
        if (mMaxValue > 500) {
            maxStr = String.valueOf(mMaxValue) + "(g)";
        } else {
            maxStr = String.valueOf(mMaxValue) + "(kg)";
        }

        // The lower scale value carries no unit.
        String minStr = String.valueOf(mMinValue);
        Paint textPaint2 = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint2.setTextSize(dp2px(10));
        textPaint2.setTextAlign(Paint.Align.LEFT);
        textPaint2.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        textPaint2.setStrokeWidth(1);
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.getTextBounds(maxStr, 0, maxStr.length(), rect);
        // Adding offset keeps both scale labels 10dp from the left edge of the visible area,
        // because the canvas is already shifted by the scroll position that offset tracks.
        canvas.drawText(maxStr, offset + dp2px(10), rect.height() + dp2px(6), textPaint2);
        textPaint2.getTextBounds(minStr, 0, minStr.length(), rect);
        canvas.drawText(minStr, offset + dp2px(10), mHeight - dp2px(30) - dp2px(6), textPaint2);


    }

    /**
     * Current horizontal scroll in px, from 0 up to 34 columns; the first onDraw, drags and the
     * scale labels all use it.
     */
    private int offset = 0;

    @Override
    public void computeScroll() {
        // While a scroller animation is running, moves the view to its current position.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
        }
        super.computeScroll();
    }

    /**
     * 计算体重涨跌曲线所在位置
     */
    private void calculateWeightCoor(float per, ArrayList<MotherWeightData> list) {
        coorList.clear();
        for (int i = 0; i < list.size(); i++) {
            MotherWeightData data = list.get(i);
            CoordinatePoint point = new CoordinatePoint();
            // A zero weight means no reading: the entry is skipped, but later points keep their
            // own column index, so the line joins across the gap.
            if (0 != data.weight) {
                // Each 0.1 above mMinValue lifts the point by per px from the bottom line; with
                // per 2.7 and mMinValue 41, a weight of 51 is 100 steps up, 270 px above that
                // line.
                point.yPos = (mHeight - dp2px(30)) - ((data.weight - mMinValue) / 0.1f) * per;
                point.xPos = mItemDistance / 2 + mItemDistance * i;
                point.weight = data.weight;
                coorList.add(point);
            }
        }
    }

    /**
     * 计算理论下限
     *
     * @param per
     * @param list
     */
    private void calculateNormalMinWeightCoor(float per, ArrayList<MotherWeightData> list) {
        normalMinWeightList.clear();
        for (int i = 0; i < list.size(); i++) {
            MotherWeightData data = list.get(i);
            CoordinatePoint point = new CoordinatePoint();
            if (data.normalMinValue != 0) {
                point.yPos = (mHeight - dp2px(30)) - ((data.normalMinValue - mMinValue) / 0.1f) * per;
                point.xPos = mItemDistance / 2 + mItemDistance * i;
                normalMinWeightList.add(point);
            }
        }
    }

    /**
     * 计算理论上限
     *
     * @param per
     * @param list
     */
    private void calculateNormalMaxWeightCoor(float per, ArrayList<MotherWeightData> list) {
        normalMaxWeightList.clear();
        for (int i = 0; i < list.size(); i++) {
            MotherWeightData data = list.get(i);
            CoordinatePoint point = new CoordinatePoint();
            if (data.normalMaxValue != 0) {
                point.yPos = (mHeight - dp2px(30)) - ((data.normalMaxValue - mMinValue) / 0.1f) * per;
                point.xPos = mItemDistance / 2 + mItemDistance * i;
                normalMaxWeightList.add(point);
            }
        }
    }

    /**
     * Drag distance of one move event, positive when the finger moves left, which raises the
     * scroll position.
     */
    private int deltaX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base handler's result is ignored; returning true below keeps the whole gesture
        // coming here.
        super.onTouchEvent(event);
        final float xPos = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = xPos;
                mFirstMotionX = xPos;
                // A new touch stops any running scroller animation.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:

                deltaX = (int) (mLastMotionX - xPos);
                offset += deltaX;
                mLastMotionX = xPos;
                if (offset < 0) {
                    offset = 0;
                }
                // 34 is the 40 columns minus the 6 visible ones, so the furthest scroll puts the
                // last column at the right edge; with 180 px columns that is 6120 px.
                if (offset >= mItemDistance * 34) {
                    offset = mItemDistance * 34;
                }
                scrollTo(offset, 0);

                break;

            case MotionEvent.ACTION_UP:
                int dis = (int)(mFirstMotionX - xPos);
                // A net movement under 6 px either way, from -5 to 5, counts as a tap.
                if(dis<6&&dis>-6){
                    if(listener!=null){
                        listener.onClick(this);
                    }
                }
                break;
        }
        return true;
    }



    /**
     * 计算坐标
     *
     * @param list
     */
    public void calculateCoordinate(ArrayList<MotherWeightData> list) {
        this.mMotherWeightList = list;
        // per is the number of pixels for each 0.1 step between mMinValue and mMaxValue, across
        // the height minus the two 30dp margins. With a height of 600 px at density 1 and the
        // default range of 41 to 61, (600 - 60) / 200 = 2.7 px, so 41 lands at 570 and 61 at 30.
        // This needs the view measured first, since mHeight and mItemDistance are 0 before
        // onMeasure.
        float per = (mHeight - dp2px(60)) / ((mMaxValue - mMinValue) / 0.1f);
        calculateWeightCoor(per, list);
        calculateNormalMinWeightCoor(per, list);
        calculateNormalMaxWeightCoor(per, list);
        invalidate();

    }

    /**
     * A chart point in view pixels; weight is filled only for points on the weight line.
     */
    private class CoordinatePoint {
        float xPos;
        float yPos;
        float weight;
    }

    /**
     * Converts dp to px for this display, dropping any fraction.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }


    public interface OnChartClickListener {
        void onClick(View view);
    }

    /**
     * Set through onClickListener; while it is null, taps are ignored.
     */
    OnChartClickListener listener;

    public void onClickListener(OnChartClickListener listener) {
        this.listener = listener;
    }

}
