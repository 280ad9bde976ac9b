/*
 * Draws a horizontally scrollable weight chart. It shows a dashed grid, a filled band between the
 * normal minimum and maximum weights, a polyline of recorded weights with dots and value labels,
 * fixed vertical-axis values, and day or week labels along the bottom. onMeasure sets the slot
 * width and the grid spacing. calculateCoordinate must run after measuring, because it turns the
 * data into pixel points in three lists using those sizes. onDraw then shifts each scrolling layer
 * by the shared offset. Dragging moves offset between getDayOffset(1) and 0, and lifting the
 * finger starts a decelerating glide that keeps updating offset.
 */
package com.minovio.health.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.bean.MotherWeightData;
import com.minovio.health.utils.CommonUtil;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 按天或周动态展示体重
 */

public class WeekOrDayWeightChartView extends View {

    /**
     * Stays null until calculateCoordinate; onDraw skips every data layer while it is null.
     */
    ArrayList<MotherWeightData> mMotherWeightList;
    /**
     * One point per nonzero weight, with X = (i + 1) * mItemDistance before any canvas
     * translation.
     */
    ArrayList<CoordinatePoint> coorList = new ArrayList<>();
    /**
     * Lower edge of the normal band: a leading point at x = 0, then one point per data item.
     */
    ArrayList<CoordinatePoint> normalMinWeightList = new ArrayList<>();
    ArrayList<CoordinatePoint> normalMaxWeightList = new ArrayList<>();

    /**
     * Taken straight from the measure specs in onMeasure.
     */
    private int mWidth,mHeight;
    /**
     * Width of one slot, mWidth / 25 with integer division, so 25 slots span the view; for example
     * 1000 px gives 40.
     */
    private int mItemDistance;
    /**
     * Gap between horizontal grid lines: the height between the 30dp top and bottom margins, split
     * into verticalCount parts.
     */
    private int verticalDistance;//垂直X坐标轴的间距

    private Paint mPaint;
    private Path mPath;
    private Context mContext;

    /**
     * Recycled and set to null on detach, then obtained again on attach.
     */
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    /**
     * Horizontal speed in pixels per second, because computeCurrentVelocity is called with 1000.
     */
    private int xVelocity = 0;//自动滚动时速度

    /**
     * true labels every 7th item with yunZhou; false labels every 2nd item with day.
     */
    private boolean weekModule = true;//周动态展示还是日动态展示

    /**
     * Number of vertical grid lines drawn; getDayOffset also uses it to set the scroll range.
     */
    private int mVisiableItemCount = 282;//可见的数量
    private int verticalCount = 4;//分为四等分
    private boolean isNotFirst = false;
    private int currentDay = 1;//默认从第一天开始

    /**
     * The top margin line at 30dp stands for mMaxValue and the bottom baseline at mHeight - 30dp
     * stands for mMinValue.
     */
    private float mMaxValue = 61f;//纵坐标上的最大值
    private float mMinValue = 41f;//纵坐标上的最小值

    /**
     * Horizontal translation shared by the grid, band, polyline and bottom labels; it is kept
     * between getDayOffset(1) and 0.
     */
    private float offset = 0;//初始偏移值

    //弹性滑动
    private ValueAnimator valueAnimator;
    /**
     * X where the current drag began; each move measures from here.
     */
    private int downX;
    private int moveX;
    /**
     * Offset when the current drag or glide step started; move deltas are added to it.
     */
    private float mLastMotionX;

    public WeekOrDayWeightChartView(Context context) {
        this(context,null);
    }

    public WeekOrDayWeightChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekOrDayWeightChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        init();
    }

    /**
     * 初始化
     */
    private void init(){
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 计算点的坐标
     * @param mMotherWeightList 体重数据
     */
    public void calculateCoordinate(ArrayList<MotherWeightData> mMotherWeightList){
        this.mMotherWeightList = mMotherWeightList;
        // Plot height between the two 30dp margins.
        float coordinateLength = mHeight - dp2px(60);
        // Pixels per 0.1 kg. Example: a plot of 820 px over 41–61 kg is 200 steps, so about 4.1 px
        // per step, and 51 kg sits about 410 px above the baseline.
        float matchHeight = coordinateLength / ((mMaxValue - mMinValue) / 0.1f);
        // Resets both the scroll position and the drag base to the slot for day (39 - gestation) *
        // 7, using whatever CommonUtil.getUserGestation() returns; a gestation of 20 gives day
        // 133.
        mLastMotionX = offset = getDayOffset((39 - CommonUtil.getUserGestation())*7);
        // The band methods read index 0, so the list must not be empty.
        calculateWeightCoor(matchHeight,mMotherWeightList);
        calculateNormalMinWeightCoor(matchHeight,mMotherWeightList);
        calculateNormalMaxWeightCoor(matchHeight,mMotherWeightList);
        invalidate();
    }

    /**
     * 计算体重的坐标点
     * @param matchHeight
     * @param mMotherWeightList
     */
    private void calculateWeightCoor(float matchHeight,ArrayList<MotherWeightData> mMotherWeightList){
        coorList.clear();
        for (int i = 0; i < mMotherWeightList.size(); i++) {
            MotherWeightData data = mMotherWeightList.get(i);
            CoordinatePoint coor = new CoordinatePoint();
            // A zero weight gets no point, but the following points keep their own index i, so the
            // line joins straight across the gap.
            if (0 == data.weight) continue;
            // The Y axis points down, so heavier weights move up from the baseline at mHeight -
            // 30dp.
            coor.positionY = mHeight - dp2px(30) -  ((data.weight - mMinValue) /0.1f) * matchHeight;
            coor.positionX = mItemDistance + i * mItemDistance;
            coor.weight = data.weight;
            coorList.add(coor);
        }
    }

    /**
     * 正常体重范围最小值的坐标
     * @param matchHeight
     * @param mMotherWeightList
     */
    private void calculateNormalMinWeightCoor(float matchHeight,ArrayList<MotherWeightData> mMotherWeightList){
        normalMinWeightList.clear();
        //第一个需处理
        MotherWeightData first = mMotherWeightList.get(0);
        CoordinatePoint firstCoor = new CoordinatePoint();
        // The leading point at x = 0 uses the first minimum minus 1 kg, which starts the band's
        // left end one kilogram lower.
        firstCoor.positionY = mHeight - dp2px(30) -  ((first.normalMinValue - 1 - mMinValue) /0.1f) * matchHeight;
        firstCoor.positionX = 0;
        normalMinWeightList.add(firstCoor);
        for (int i = 0; i < mMotherWeightList.size(); i++) {
            MotherWeightData data = mMotherWeightList.get(i);
            CoordinatePoint coor = new CoordinatePoint();
            coor.positionY = mHeight - dp2px(30) -  ((data.normalMinValue - mMinValue) /0.1f) * matchHeight;
            // X is half a slot plus i slots, with integer halving, which is offset differently
            // from the weight points.
            coor.positionX = mItemDistance/2 + mItemDistance * i;
            normalMinWeightList.add(coor);
        }
    }

    /**
     * 正常体重范围最大值的坐标
     * @param matchHeight
     * @param mMotherWeightList
     */
    private void calculateNormalMaxWeightCoor(float matchHeight,ArrayList<MotherWeightData> mMotherWeightList){
        normalMaxWeightList.clear();
        //第一个需处理
        MotherWeightData first = mMotherWeightList.get(0);
        CoordinatePoint firstCoor = new CoordinatePoint();
        // The same leading point as the minimum edge, one kilogram below the first maximum.
        firstCoor.positionY = mHeight - dp2px(30) -  ((first.normalMaxValue - 1 - mMinValue) /0.1f) * matchHeight;
        firstCoor.positionX = 0;
        normalMaxWeightList.add(firstCoor);
        for (int i = 0; i < mMotherWeightList.size(); i++) {
            MotherWeightData data = mMotherWeightList.get(i);
            CoordinatePoint coor = new CoordinatePoint();
            coor.positionY = mHeight - dp2px(30) -  ((data.normalMaxValue - mMinValue) /0.1f) * matchHeight;
            coor.positionX = mItemDistance/2 + mItemDistance * i;
            normalMaxWeightList.add(coor);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Needed because onDetachedFromWindow recycles the tracker and sets it to null, so a view
        // that is attached again needs a fresh one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        velocityTracker.clear();
        // Returns the tracker to the system pool, so it must not be used after this.
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * 水平垂直虚线
     * @param canvas
     */
    private void drawDashLine(Canvas canvas) {
        canvas.save();
        // Anything scrolled left of half a slot is cut off, which keeps the grid out of the fixed
        // axis-label strip.
        canvas.clipRect(mItemDistance / 2, 0, mWidth, mHeight);
        // Shares the member paint, so its color and dash effect are set again on every draw.
        Paint paint = mPaint;
        paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        paint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        Path path = new Path();
        // Inner horizontal lines at 30dp + i * verticalDistance for i = 1 to 3; they are not
        // shifted by offset.
        for (int i = 1; i < verticalCount; i++) {//横线
            path.moveTo(0, dp2px(30) + i * verticalDistance);
            path.lineTo(mItemDistance + mItemDistance * 27, dp2px(30) + i * verticalDistance);
            canvas.drawPath(path, paint);
        }
        mPath = new Path();
        mPath.moveTo(0, dp2px(30));
        mPath.lineTo(mItemDistance + mItemDistance * 27, dp2px(30));
        canvas.drawPath(mPath, paint);

        path = new Path();
        path.moveTo(0, mHeight - dp2px(30));
        // The bottom baseline runs 283 slots long, so it covers the whole scrolled width.
        path.lineTo(mItemDistance + mVisiableItemCount * mItemDistance, mHeight - dp2px(30));
        canvas.drawPath(path, paint);

        path = new Path();
        // The canvas moves by offset once, then by one slot per line, and each line is drawn at
        // local x = 0. Line k therefore lands at offset + (k + 1) * mItemDistance. restore()
        // undoes all these translations.
        for (int i = 0; i < mVisiableItemCount; i++) {//纵线
            if (i == 0){
                canvas.translate(offset , 0);//偏移
            }
            canvas.translate(mItemDistance, 0);//往前移动
            path.moveTo(0, dp2px(30));
            path.lineTo(0, mHeight - dp2px(30));
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    /**
     * 正常体重范围
     * @param canvas
     */
    private void drawNormalWeightPath(Canvas canvas){
        canvas.save();
        canvas.clipRect(mItemDistance/2, 0,mWidth,mHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#FBE0E1"));
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        Path path = new Path();
        // Only the band points move with offset; their X values come from
        // calculateNormal*WeightCoor.
        canvas.translate(offset, 0);//偏移
        int size = normalMinWeightList.size();
        for (int i = 0; i < normalMinWeightList.size(); i++) {
            CoordinatePoint coor = normalMinWeightList.get(i);
            if (i == 0) {
                path.moveTo(coor.positionX, coor.positionY);
            }else{
                path.lineTo(coor.positionX,coor.positionY);
            }
        }
        // Starts a second contour at the first minimum point. It runs along every maximum point
        // and ends at the last minimum point. FILL closes each contour back to its own start.
        path.moveTo(normalMinWeightList.get(0).positionX,normalMinWeightList.get(0).positionY);
        for (int i = 0; i < normalMaxWeightList.size(); i++) {
            CoordinatePoint coor = normalMaxWeightList.get(i);
            path.lineTo(coor.positionX,coor.positionY);
        }
        path.lineTo(normalMinWeightList.get(size - 1).positionX,normalMinWeightList.get(size - 1).positionY);
        canvas.drawPath(path,paint);
        canvas.restore();
    }

    /**
     * 体重折线
     * @param canvas
     */
    private void drawChartLine(Canvas canvas){
        // Returns when every weight was zero or the list was empty, since there is no line to
        // draw.
        if (coorList.size() == 0) return;
        canvas.save();
        canvas.clipRect(mItemDistance/2, 0,mWidth,mHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(mContext, R.color.black));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setDither(true);

        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setColor(ContextCompat.getColor(mContext, R.color.black));
        paint1.setStyle(Paint.Style.FILL);
        paint1.setStrokeWidth(2);
        paint1.setDither(true);

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(ContextCompat.getColor(mContext, R.color.onet_color));
        paint2.setStyle(Paint.Style.FILL);
        paint2.setDither(true);
        paint2.setTextSize(dp2px(12));


        Path path = new Path();
        for (int i = 0; i < coorList.size(); i++) {
            CoordinatePoint coor = coorList.get(i);
            if (i == 0) {
                // The extra slot means a point with positionX = (i + 1) * d appears at offset + (i
                // + 2) * d on screen.
                canvas.translate(offset + mItemDistance , 0);//偏移 // 移动到第一天
                path.moveTo(coor.positionX, coor.positionY);
                canvas.drawCircle(coor.positionX,coor.positionY,dp2px(2),paint1);
            }else{
                path.lineTo(coor.positionX,coor.positionY);
                canvas.drawCircle(coor.positionX,coor.positionY,dp2px(2),paint1);
            }
            // The float weight is turned into text, for example "52.5", and drawn 5 px right of
            // and 10 px below its dot.
            canvas.drawText(coorList.get(i).weight + "",coor.positionX + 5,coor.positionY + 10,paint2);
        }
        // The line is drawn after the loop, so it is painted over the dots.
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    /**
     * 纵坐标上标注的值
     * @param canvas
     */
    private void drawVText(Canvas canvas){
        canvas.save();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        paint.setTextSize(dp2px(12));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();

        // String.valueOf on a float always gives a decimal, so 61 is shown as "61.0(kg)".
        String maxText = String.valueOf(mMaxValue)+"(kg)";

        String minText = String.valueOf(mMinValue);


        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint1.setTextSize(dp2px(10));
        paint1.setTextAlign(Paint.Align.LEFT);
        paint1.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        paint1.setStrokeWidth(1);
        paint1.setStyle(Paint.Style.FILL);

        paint1.getTextBounds(maxText, 0, maxText.length(), bounds);
        // The label sits at its own text height plus 6dp, so its top lines up near the 30dp top
        // margin.
        canvas.drawText(maxText, dp2px(10), bounds.height() + dp2px(6), paint1);
        paint1.getTextBounds(minText, 0, minText.length(), bounds);
        canvas.drawText(minText, dp2px(10), mHeight - dp2px(30) - dp2px(6), paint1);
        // Splits the range into 4 parts to match verticalCount; 41 to 61 gives 46, 51 and 56 for i
        // = 1 to 3.
        float intervalValue = (mMaxValue - mMinValue)/4;
        for (int i = 1; i <= 3; i++) {//中间刻度值
                float vText = mMinValue + intervalValue * i;
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMaximumFractionDigits(2);
            // Uses bounds left over from measuring minText. i = 1 is placed lowest, (4 - 1) grid
            // gaps below the top label. NumberFormat drops a trailing ".0", so 46.0 is shown as
            // "46".
            canvas.drawText(numberFormat.format(vText), dp2px(10), bounds.height() + dp2px(6) + (verticalCount - i) * verticalDistance, paint1);
        }

        canvas.restore();
    }

    /**
     * 横坐标标注
     * @param canvas
     */
    private void drawText(Canvas canvas){
        canvas.save();
        canvas.clipRect(mItemDistance/2, 0,mWidth,mHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        paint.setTextSize(dp2px(12));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        if (weekModule){
            for (int i = 0; i < mMotherWeightList.size(); i++) {
                if (i == 0) {
                    // Week mode starts 6½ slots further right. With the per-item step and the
                    // local half slot, label i falls at offset + (i + 8) * d.
                    canvas.translate(offset + mItemDistance * 6 + mItemDistance / 2, 0);//偏移
                }
                canvas.translate(mItemDistance, 0);// 下一个位置
                if (i % 7 == 0){
                    MotherWeightData data = mMotherWeightList.get(i);
                    String s = data.yunZhou;
                    paint.getTextBounds(s, 0, s.length(), bounds);
                    // The baseline is the text height above the bottom of the view, inside the
                    // lower 30dp margin.
                    canvas.drawText(data.yunZhou, mItemDistance / 2, mHeight - bounds.height() , paint);//每周显示一次
                }


            }
        }else {
            for (int i = 0; i < mMotherWeightList.size(); i++) {
                if (i == 0) {
                    // Day mode places label i at offset + (i + 2) * d, the same X as the weight
                    // dot for index i.
                    canvas.translate(offset + mItemDistance / 2, 0);//偏移
                }
                canvas.translate(mItemDistance, 0);// 下一个位置
                if (i % 2 == 0) {//每两天显示一次
                    MotherWeightData data = mMotherWeightList.get(i);
                    String s = data.day;
                    paint.getTextBounds(s, 0, s.length(), bounds);
                    canvas.drawText(data.day, mItemDistance / 2, mHeight - bounds.height(), paint);
                }


            }
        }

        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid is drawn even before any data is set; the band and line go under the axis and
        // bottom labels.
        drawDashLine(canvas);
        if (mMotherWeightList != null) {
            drawNormalWeightPath(canvas);
            drawChartLine(canvas);
        }
        if (mMotherWeightList != null) {
            drawVText(canvas);
            drawText(canvas);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division, so 1080 px gives a slot width of 43.
        mItemDistance = mWidth / 25;
        verticalDistance = (mHeight - dp2px(60))/ verticalCount;
    }

    /**
     * 得到某天的偏移值
     * @param day
     * @return
     */
    private float getDayOffset(float day){
        // Offset that pushes the 282nd vertical line to x = mWidth + (day - 1) * d. Example:
        // mWidth 1000 and d 40 give getDayOffset(1) = 1000 - 40 * 282 = -10280, the furthest left
        // the chart can scroll. Each later day moves one slot right.
        return -mItemDistance * (mVisiableItemCount - day + 1 ) + mWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Velocity is computed before this event is added, so in ACTION_UP getXVelocity covers
        // movement up to the previous event.
        velocityTracker.computeCurrentVelocity(1000);

        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any glide that is still running, so the drag starts from where the
                // glide left offset.
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }
                downX = (int) (event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) event.getX();
                // Example: drag base -5000, press at 300 and move to 420 gives -4880, then it is
                // clamped to the allowed range.
                offset = moveX - downX + mLastMotionX;
                if (offset < getDayOffset(1)){
                    offset = getDayOffset(1);
                }else if (offset > 0){
                    offset = 0;
                }
                Log.v("chartView","offset="+offset);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Saves the final offset as the base for the glide and the next drag.
                mLastMotionX = offset;
                xVelocity = (int) velocityTracker.getXVelocity();
                autoVelocityScroll(xVelocity);
                break;
            default:
                break;
        }
        // Always returns true so the view keeps receiving move and up events for this gesture.
        return true;
    }

    /**
     * 弹性滑动
     *
     * @param distance 滑动速度
     */
    private void autoVelocityScroll(int distance) {
        // Integer division before the float conversion: 2500 px/s becomes a step of 25, and any
        // speed below 100 in size becomes 0, so there is no glide.
        valueAnimator = ValueAnimator.ofFloat(distance / 100, 0).setDuration(1000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // Each frame adds the current animated value to the stored offset and saves the
                // result. The glide is therefore the sum of the per-frame steps, which shrink
                // toward 0 over one second.
                offset = mLastMotionX + fraction;
                if (offset < getDayOffset(1)){
                    offset = getDayOffset(1);
                }else if (offset > 0){
                    offset = 0;
                }
                mLastMotionX = offset;
                invalidate();
            }
        });
        valueAnimator.start();

    }


    private int dp2px(int value) {
        // Converts with the display density and truncates; at density 3, 30dp becomes 90 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class CoordinatePoint{
        float positionX;
        float positionY;
        /**
         * Used only for the text label next to the dot.
         */
        float weight;
    }

    public void setWeekModule(boolean weekModule) {
        this.weekModule = weekModule;
        invalidate();
    }

    public void setmMaxValue(float mMaxValue) {
        // Coordinates use this value only at the next calculateCoordinate call, while drawVText
        // reads it on every draw.
        this.mMaxValue = mMaxValue;
    }

    public void setmMinValue(float mMinValue) {
        this.mMinValue = mMinValue;
    }
}
