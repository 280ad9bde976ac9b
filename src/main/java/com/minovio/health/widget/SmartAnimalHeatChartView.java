/*
 * Draws a scrollable temperature chart: a fixed-height grid of 25 rows between a top line and a
 * baseline, a shaded 36.5–37.5 band, Y labels, and a line with a filled area under it for readings
 * added one at a time through calculateCoordinate. Each reading becomes a pixel point once, from
 * the current min/max and measured height, and is stored in coorList, while the grid gains one
 * column per reading. One horizontal offset is changed by drags, by a decelerating fling and by
 * appending past 30 points. It shifts grid columns and data together, while the Y labels and the
 * band stay put.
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
import com.minovio.health.bean.BabyTempBean;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 自定义view：智能-》动物体温曲线
 */
public class SmartAnimalHeatChartView extends View {
    /**
     * Used to resolve colour resources on every draw pass.
     */
    private Context mContext;
    /**
     * Shared by all grid lines; drawDashLine changes its colour line by line and leaves it on the
     * light colour.
     */
    private Paint mPaint;

    /*坐标点集合*/
    ArrayList<CoordinatePoint> coorList = new ArrayList<>();

    /***
     * 获取滑动的相关信息
     */
    private VelocityTracker velocityTracker = VelocityTracker.obtain();

    /**
     * Pixels per second, read at ACTION_UP and handed to the fling.
     */
    private int xVelocity = 0;//记录当前的速度

    /**
     * Kept so a new touch-down can cancel a fling still running.
     */
    private ValueAnimator valueAnimator;

    /**
     * Taken straight from the width spec in onMeasure; zero until the first measure pass.
     */
    private int mWidth;

    /**
     * Always 31 spacings once measured; zero before that, which would put every point at or above
     * y 0.
     */
    private int mHeight;

    /*刻度间距*/
    private int mItemDistance;

    /**
     * Number of vertical grid lines; starts at 34 and grows by one per reading, so the scroll
     * limit in getDayOffset moves with the data.
     */
    private int mVisiableItemCount = 34;

    /*刻度尺最大最小值*/
    private int mMaxValue = 45;

    /**
     * With mMaxValue this range is spread over the 25 grid rows.
     */
    private int mMinValue = 30;

    /**
     * Shift applied to grid columns and data, kept between min(getDayOffset(1), 0) and 0 by touch
     * and fling, so it is zero or negative.
     */
    private float offset = 0;// 平移的距离，pt

    private int downX;// 按下时的x坐标

    private int moveX;// 移动过程中的x坐标

    /**
     * Offset committed at the end of a drag or by each fling frame; the next drag adds its
     * distance to it.
     */
    private float mLastMotionX;// 最后一次移动到的x坐标

    /**
     * Column counter for the next reading; the first reading gets 1, so its x is 5 spacings.
     */
    public int index = 0;//进行从哪里绘制

    public SmartAnimalHeatChartView(Context context) {
        this(context, null);
    }

    public SmartAnimalHeatChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartAnimalHeatChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);//关闭硬件加速
        // Every other dimension is a multiple of this spacing, e.g. 30px at density 3.
        mItemDistance = dp2px(10);
        init();
    }

    /**
     * Neither setter recomputes stored points or redraws, so the range has to be set before
     * readings are added.
     */
    public void setmMaxValue(int mMaxValue) {
        this.mMaxValue = mMaxValue;
    }

    public void setmMinValue(int mMinValue) {
        this.mMinValue = mMinValue;
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true); // 防抖动
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE); // 空心 只绘制边框
    }

    public void calculateCoordinate(BabyTempBean bean) {
        // Pixels per 0.1 degree over the 25 grid rows (mHeight - 6 spacings) from the top line to the
        // baseline at mHeight - 4 spacings. mHeight comes from onMeasure, so call this after layout.
        // Example: spacing 30px gives mHeight 930; (930 - 180) / ((45 - 30) / 0.1 = 150) = 5px per tenth.
        float yValue = (mHeight - mItemDistance * 6) / ((mMaxValue - mMinValue) / 0.1f);
        calculateWeightCoor(yValue,bean);
        invalidate();
    }

    /**
     * Grows the grid and column counter together, converts one reading to pixels and picks the
     * scroll position.
     */
    private void calculateWeightCoor(float yValue,BabyTempBean data) {
        mVisiableItemCount++;
        index++;
        CoordinatePoint point = new CoordinatePoint();
        // Y counts up from the baseline: 37.0 with min 30 is 70 tenths * 5 = 350px, so y = 810 -
        // 350 = 460.
        point.y = (mHeight - mItemDistance * 4) - (data.temperature - mMinValue) / 0.1f * yValue;
        // The third reading with spacing 30 gets x = 3 * 30 + 120 = 210.
        point.x = index * mItemDistance+  mItemDistance * 4;
        point.temperature = data.temperature;
        coorList.add(point);
        // Past 30 readings the view jumps toward the newest columns: offset becomes
        // getDayOffset(10), nine spacings right of the leftmost limit, e.g. width 1080, spacing
        // 30, 31 readings give 65 columns and 1080 - 30 * 56 = -600. Setting mLastMotionX too
        // makes the next drag start from there.
        if(coorList.size() > 30){
            mLastMotionX = offset = getDayOffset(10);
        }else {
             // With 30 or fewer readings every addition resets the chart to its unscrolled start.
             offset = mLastMotionX  = 0;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The tracker is returned to the pool here and obtained again on the next attach.
        velocityTracker.clear();
        velocityTracker.recycle();
        velocityTracker = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Painted back to front: the band first so grid lines lie over it, then the fixed labels,
        // then the data on top.
        drawNormalWeightPath(canvas);
        drawDashLine(canvas);
        drawVText(canvas);
        if (coorList != null) {
            drawChartLine(canvas);//画折线
            drawBluePath(canvas);//画填充层
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Ignores the height spec: 2 spacings above the top line, 25 grid rows, 4 below the
        // baseline for labels.
        mHeight = mItemDistance * 31;
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * 绘制折线下方的蓝色半透明填充区域
     */
    private void drawBluePath(Canvas canvas) {
        // The closing segments below read the first and last point, so an empty list must draw
        // nothing.
        if (coorList.size() == 0) return;
        canvas.save();
        //进行裁剪
        canvas.clipRect(mItemDistance * 4, 0, mWidth - mItemDistance * 2, mHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x556BACEC);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(2);
        paint.setDither(true);

        Path mPath = new Path();
        for (int i = 0;i < coorList.size();i++) {
            CoordinatePoint point = coorList.get(i);
            if (i == 0) {
                // The translate happens once, on the first point, so the path shifts by offset
                // exactly as the grid columns do.
                canvas.translate(offset, 0);
                mPath.moveTo(point.x, point.y);
            } else {
                mPath.lineTo(point.x, point.y);
            }
        }

        // Dropping to the baseline under the last point and back under the first closes the area
        // beneath the line.
        mPath.lineTo(coorList.get(coorList.size()-1).x,mHeight - mItemDistance * 4);
        mPath.lineTo(coorList.get(0).x,mHeight - mItemDistance * 4);
        mPath.close();

        canvas.drawPath(mPath, paint);
        canvas.restore();

    }

    /**
     * 绘制折线图
     */
    private void drawChartLine(Canvas canvas) {
        // With no points nothing is drawn and the canvas stays unsaved.
        if (coorList.size() == 0) return;
        canvas.save();

        //进行裁剪
        canvas.clipRect(mItemDistance * 4, 0, mWidth - mItemDistance * 2, mHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(mContext, R.color.text_color_normal));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setDither(true);

        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(ContextCompat.getColor(mContext, R.color.text_color_normal));
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeWidth(2);
        circlePaint.setDither(true);


        Paint indexTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indexTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
        indexTextPaint.setStyle(Paint.Style.FILL);
        indexTextPaint.setDither(true);
        indexTextPaint.setTextSize(dp2px(8));
        indexTextPaint.setTextAlign(Paint.Align.CENTER);

        Path mPath = new Path();
        for (int i = 0;i < coorList.size();i++) {
            CoordinatePoint point = coorList.get(i);
            if (i == 0) {
                canvas.translate(offset, 0);
                mPath.moveTo(point.x, point.y);
            } else {
                mPath.lineTo(point.x, point.y);
            }
        }
        canvas.drawPath(mPath, paint);

        // Undoes both the clip and the offset translate before the next layer.
        canvas.restore();
    }

    /**
     * 绘制网格线
     *
     * @param canvas
     */
    private void drawDashLine(Canvas canvas) {
        canvas.save();
        //进行裁剪
        canvas.clipRect(mItemDistance * 4, 0, mWidth - mItemDistance * 2, mHeight);
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        // Top line at 2 spacings; it stays fixed because horizontal lines ignore offset.
        canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mWidth - mItemDistance * 2, mItemDistance * 2, mPaint);
        // Translations add up, so the 25 lines land at 3 to 27 spacings; i = 25 is the baseline at
        // mHeight - 4 spacings, and every fifth row is drawn darker.
        for (int i=1;i <= 25;i++) {
            canvas.translate(0, mItemDistance);
            if(i % 5 == 0){
                mPaint.setColor(ContextCompat.getColor(mContext, R.color.black));
                canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mWidth - mItemDistance * 2, mItemDistance * 2, mPaint);
            }else{
                mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
                canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mWidth - mItemDistance * 2, mItemDistance * 2, mPaint);
            }
        }
        // Paint state is not part of canvas save/restore, so the colour is reset here for the left
        // edge drawn next.
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        canvas.restore();

        canvas.save();
        canvas.clipRect(mItemDistance * 4, 0, mWidth - mItemDistance * 2, mHeight);
        // Left edge drawn before any translate, so it stays put while the columns scroll under it.
        canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mItemDistance * 4, mHeight - mItemDistance * 4, mPaint);
        for (int i=0;i < mVisiableItemCount;i++) {
            if(i == 0){
                // Offset is applied once, then each later column steps one spacing right of the
                // previous one.
                canvas.translate(offset, 0);
            }
            if(i != 0){
                canvas.translate(mItemDistance, 0);
                if(i % 5 == 0){
                    mPaint.setColor(ContextCompat.getColor(mContext, R.color.black));
                    canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mItemDistance * 4, mHeight - mItemDistance * 4, mPaint);
                }else{
                    mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
                    canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mItemDistance * 4, mHeight - mItemDistance * 4, mPaint);
                }
            }else{
                mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
                canvas.drawLine(mItemDistance * 4, mItemDistance * 2, mItemDistance * 4, mHeight -mItemDistance * 4, mPaint);
            }
        }
        canvas.restore();
        // Right edge drawn after restore, outside the clip and unshifted, to frame the plot.
        canvas.drawLine(mWidth - mItemDistance * 2,mItemDistance * 2,mWidth - mItemDistance*2,mHeight - mItemDistance*4,mPaint);
    }


    /**
     * 绘制正常体温范围
     */
    private void drawNormalWeightPath(Canvas canvas) {
        canvas.save();

        //进行裁剪
        canvas.clipRect(mItemDistance * 4, 0, mWidth - mItemDistance, mHeight);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#FBE0E1"));
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);

        Path mPath = new Path();
        // This scale spreads the range over the 25 grid rows (mHeight - 6 spacings). The points
        // use the same scale. Example with spacing 30 and range 30–45: 750 / 150 = 5px per
        // tenth, so the 36.5–37.5 band spans y 485 to 435.
        float yValue = (mHeight - mItemDistance * 6) / ((mMaxValue - mMinValue) / 0.1f);
        // With the example scale topY = 810 - 75 * 5 = 435; the band ignores offset and spans the
        // full plot width.
        float topY = mHeight - mItemDistance * 4 - (float) ((37.5 - mMinValue) / 0.1f * yValue);
        float bottomY = mHeight - mItemDistance * 4 - (float) (36.5 - mMinValue) / 0.1f * yValue;
        RectF rectF = new RectF(mItemDistance * 4,topY,mWidth - mItemDistance * 2,bottomY);
        mPath.addRect(rectF, Path.Direction.CW);
        canvas.drawPath(mPath, paint);


        Rect textRect = new Rect();
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setTextSize(dp2px(10));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL);
        String tips = "正常范围";
        textPaint.getTextBounds("围", 0, 1, textRect);
        // Each character moves the canvas down by one glyph height and draws at the same baseline,
        // 80 tenths above the minimum (810 - 400 = 410), so the label reads top to bottom from 410
        // + h.
        for (int i = 0;i < tips.length();i++) {
            canvas.translate(0, textRect.height());
            String substring = tips.substring(i, i + 1);
            canvas.drawText(substring, mWidth - mItemDistance * 2, mHeight - mItemDistance * 4 - yValue * 80, textPaint);
        }
        canvas.restore();
    }


    /**
     * 绘制水平那条的文字
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        canvas.save();
        //进行裁剪
        canvas.clipRect(mItemDistance * 4, 0, mWidth - mItemDistance * 2, mHeight);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        textPaint.setTextSize(dp2px(12));
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);//设置画笔与绘制文字的方向
        Rect textRect = new Rect();
        // 24 labels five columns apart, so with offset they sit on the darker vertical lines.
        for (int i=1;i < 24 + 1;i++) {
            if (i == 1) {
                canvas.translate(offset, 0);
            }
            canvas.translate(mItemDistance * 5, 0);
            textPaint.getTextBounds("09", 0, 2, textRect);
            String value = null;
            if(i < 10){
                // Pads single digits so every label is two characters, e.g. 7 becomes "07".
                value = "0" + i;
            }else {
                value = String.valueOf(i);
            }

            // Drawn two spacings below the baseline, inside the bottom label margin.
            canvas.drawText(value, mItemDistance * 4, mHeight - mItemDistance * 2, textPaint);
        }
        // 回滚
        canvas.restore();
    }

    /**
     * 绘制Y轴自上而下的那几个文本值
     *
     * @param canvas
     */
    private void drawVText(Canvas canvas) {
        canvas.save();
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        textPaint.setTextSize(dp2px(12));
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);//设置画笔与绘制文字的方向

        Rect textRect = new Rect();
        final String maxStr = String.valueOf(mMaxValue);
        final String minStr = String.valueOf(mMinValue);
        // This second paint replaces the first one, so labels use 14dp left-aligned text.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setTextSize(dp2px(14));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL);

        textPaint.getTextBounds(maxStr, 0, maxStr.length(), textRect);
        // Maximum sits just under the top edge, above the top grid line.
        canvas.drawText(maxStr, mItemDistance * 2, textRect.height() + dp2px(6), textPaint);//Y轴开始的

        textPaint.getTextBounds(minStr, 0, minStr.length(), textRect);
        // dp2px(30) is three spacings, so the minimum sits just above the baseline.
        canvas.drawText(minStr, mItemDistance * 2, mHeight - dp2px(30) - dp2px(6), textPaint);//Y轴开始的

        // Labels min+3 to min+12 go on the darker rows, five rows apart; five rows are 3 degrees
        // only for a 15-degree range like 30–45.
        for (int i=2;i <= 5;i++) {
            float value = mMinValue +3 * (i - 1);
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(0);
            String string = numberFormat.format(value);
            // i = 2 with spacing 30: 60 + 4 * 150 = 660, the 20th row line, five rows above the
            // 810 baseline, labelled 33; textRect still holds the bounds of minStr.
            canvas.drawText(string, mItemDistance * 2, textRect.height() / 2 + mItemDistance * 2 + (6 - i) * mItemDistance*5, textPaint);//Y轴开始的
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Units of 1000 give pixels per second for getXVelocity.
        velocityTracker.computeCurrentVelocity(1000);//设置units的值为1000，意思为一秒时间内运动了多少个像素

        velocityTracker.addMovement(event);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN://按下触发
                // Stops a fling so the finger takes over from the current offset.
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }
                downX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE://滑动触发
                moveX = (int) event.getX();
                // Drag distance is added to the committed offset, so a gesture continues where the
                // last one stopped.
                offset = mLastMotionX + (moveX - downX);
                // Example: 34 columns, spacing 30, width 1080 give 1080 - 1020 = 60, and min(60,
                // 0) = 0, so offset is pinned at 0 until the columns are wider than the view.
                if (offset < Math.min(getDayOffset(1), 0)){//向左只能滑动到倒数第二个，向右只能滑动到第一个
                    offset = Math.min(getDayOffset(1), 0);
                }else if (offset > 0){
                    offset = 0;
                }
                Log.v("chartView","offset="+offset);
                invalidate();
                break;
            case MotionEvent.ACTION_UP://离开触发
                // Commits the drag before the fling, which builds on mLastMotionX.
                mLastMotionX = offset;
                xVelocity = (int) (velocityTracker.getXVelocity());
                autoVelocityScroll(xVelocity);
                break;
        }
        return true;
    }

    private float getDayOffset(float day) {//根据日期得到真正的偏移量，用于中间数据画线的偏移量
        // Width minus the span of (columns - day + 1) spacings; day 1 gives mWidth - columns *
        // spacing, the leftmost scroll limit.
        return -mItemDistance * ((mVisiableItemCount - day) + 1) + mWidth;
    }

    private int dp2px(int dp) {
        // The cast truncates, so fractional pixel sizes round down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    /**
     * X轴滑动速度  滑动时持续的时间  设置减弱Interpolator
     *
     * @param xVelocity
     */
    private void autoVelocityScroll(int xVelocity) {
        // Integer division shrinks the velocity: 2500 px/s starts the animation at 25, -2599 at
        // -25, anything under 100 at 0.
        valueAnimator = ValueAnimator.ofFloat(xVelocity / 100, 0).setDuration(1000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame adds the current animated value to the stored offset, so the fling
                // moves roughly 25, 24, ... pixels per frame while decelerating.
                offset = mLastMotionX + (float) animation.getAnimatedValue();
                if (offset < Math.min(getDayOffset(1), 0)){//向左只能滑动到倒数第二个，向右只能滑动到第一个
                    offset = Math.min(getDayOffset(1), 0);
                }else if (offset > 0){
                    offset = 0;
                }
                // Stored every frame so the per-frame steps accumulate rather than replace one
                // another.
                mLastMotionX = offset;
                invalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * x and y are pixels fixed when the reading is added; temperature keeps the raw reading.
     */
    private class CoordinatePoint {//坐标点
        float y;
        float x;
        float temperature;
    }
}
