/*
 * Draws a horizontally scrollable weight chart with a fixed kilogram scale from mMinValue to
 * mMaxValue, a day grid labelled by week, a filled band between lower and upper reference weights,
 * and a red line of measured points with value bubbles. calculateCoordinate and
 * calculateNormalAange turn weights into pixel points using the measured height and the current
 * scale. onDraw then paints every layer shifted by the shared horizontal offset. Touch handling
 * moves that offset, flings it, and bounces it back from the right end. Dragging past either end
 * clears the points and asks the listener for another state; setCurrentState then sets 365, 730 or
 * 1460 days and puts the offset at the start, or at the end when isBack is set.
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

public class BabyWeightBigChartView extends View {

    private Paint mPaint;
    private int mWidth, mHeight;


    /**
     * Every list passed to calculateCoordinate is appended here; drawing reads only coorList.
     */
    ArrayList<BabyChartDataInfo.BabyChartData> mMotherWeightList = new ArrayList<>();
    /**
     * Pixel points of the nonzero weights, in input order, before the scroll offset is applied.
     */
    ArrayList<ChartPoint> coorList = new ArrayList<>();

    /**
     * Lower band edge: one point at x 0, then one point per range entry on each week boundary.
     */
    ArrayList<ChartPoint> normalMinWeightList = new ArrayList<>();
    ArrayList<ChartPoint> normalMaxWeightList = new ArrayList<>();

    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    /**
     * Number of day columns in the grid; it also bounds the scroll range through getDayOffset.
     */
    private int mVisiableItemCount = 365;
    /**
     * Width of one day column; it is also the left axis margin and the y of the top grid line.
     */
    private int mItemDistance = dp2px(20);
    /**
     * Height of one grid row; the view is 25 rows tall and the weight scale spans 20 rows, from
     * mMaxValue at row 2 down to mMinValue at row 22.
     */
    private int mVItemDistance = dp2px(10);
    private int mMaxValue = 30;
    private int mMinValue = 3;

    /**
     * Offset at the end of the last drag or animation frame; a drag adds the finger travel since
     * ACTION_DOWN to it.
     */
    private float mLastMotionX;
    private int   downX;
    /**
     * Horizontal shift applied to the grid, labels, band and points; 0 shows the first day and
     * getDayOffset(1) shows the last.
     */
    private float offset = 0;

    private Context mContext;

    /**
     * Holds 1, 2 or 3; it picks the day count and which state an edge drag requests.
     */
    private int     mCurrentState = 1;

    public BabyWeightBigChartView(Context context) {
        this(context, null);
    }

    public BabyWeightBigChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyWeightBigChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init();
    }

    private void init(){
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(1);//设置画线宽度
        mPaint.setStyle(Paint.Style.STROKE);//设置空心
    }

    /**
     * Uses mHeight, which onMeasure sets, and the current mMinValue and mMaxValue, so a later
     * scale change does not move points already computed.
     */
    public void calculateCoordinate(List<BabyChartDataInfo.BabyChartData> motherInfos){

        mMotherWeightList.addAll(motherInfos);
        // Pixels per 0.1 kg: 20 rows of height are spread over the scale in 0.1 kg steps; with 30
        // px rows and 3 to 30 kg, 600 px / 270 steps ≈ 2.22 px.
        float modulus = (mHeight - mVItemDistance * 5)/((mMaxValue - mMinValue) / 0.1f );

        calculateWeightCoor(modulus, motherInfos);
        invalidate();
    }

    /**
     * Resets the scroll first: after a backward state change (isBack) it shows the end of the
     * range, otherwise the start. It then rebuilds both band edges from the same list.
     */
    public void calculateNormalAange(List<BabyWeightRangeInfo.WeightRangerBean> chartMinWeight){
        if(isBack){
            offset = getDayOffset(0);
            mLastMotionX = offset;
        }else {
            offset = 0;
            mLastMotionX = offset;
        }

        float modulus = (mHeight - mVItemDistance * 5)/((mMaxValue - mMinValue) / 0.1f);

        calculateNormalMinWeightCoor(modulus, chartMinWeight);
        calculateNormalMaxWeightCoor(modulus, chartMinWeight);

        invalidate();
    }

    /**
     * 计算体重坐标点，体重为0的数据不计入
     *
     * @param modulus 每0.1kg对应的高度
     * @param motherInfos 体重数据
     */
    private void calculateWeightCoor(float modulus, List<BabyChartDataInfo.BabyChartData> motherInfos){
        coorList.clear();
        for (int i = 0; i < motherInfos.size(); i++) {
            BabyChartDataInfo.BabyChartData bellaLia = motherInfos.get(i);
            ChartPoint point = new ChartPoint();
            // Y example with 30 px rows, a 3 to 30 kg scale and modulus ≈ 2.22: 5 kg gives 750 −
            // 90 − 20 × 2.22 ≈ 616 px.
            float babyWeight = bellaLia.weight;
            // Zero weights produce no point, so the line joins the neighbouring points directly.
            if(0 !=babyWeight){
                //计算出的体重坐标点
                point.posY = mHeight - mVItemDistance * 3 - ((babyWeight - mMinValue) / 0.1f ) * modulus;
                // X is bd2d columns plus one column of margin; bd2d 7 lands at 8 columns, on the
                // first bold week line of the grid.
                point.posX = mItemDistance + bellaLia.bd2d*mItemDistance;
                point.weight = babyWeight;
                coorList.add(point);
            }
        }
    }

    /**
     * 图表坐标点
     */
    private class ChartPoint {
        float posX;//点的X坐标
        float posY;//点的Y坐标
        float weight;//体重值
    }

    /**
     * Truncates to int; field initializers can call it because View's constructor has already
     * stored the context that getResources() uses.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Leaves mMotherWeightList and the scroll position untouched and does not call invalidate.
     */
    public void clearData(){
        coorList.clear();
        normalMinWeightList.clear();
        normalMaxWeightList.clear();
    }

    private void calculateNormalMinWeightCoor(float modulus, List<BabyWeightRangeInfo.WeightRangerBean> beans){
        normalMinWeightList.clear();
        // The first entry also seeds an extra point at x 0 so the band starts at the left edge; an
        // empty list makes get(0) throw IndexOutOfBoundsException.
        BabyWeightRangeInfo.WeightRangerBean bean = beans.get(0);

        ChartPoint startP = new ChartPoint();
        startP.posY = mHeight - mVItemDistance * 3 - ((bean.weightStart - mMinValue) / 0.1f) * modulus;
        startP.posX = 0;
        normalMinWeightList.add(startP);

        for (int i = 0; i < beans.size(); i++) {
            bean = beans.get(i);
            startP = new ChartPoint();
            startP.posY = mHeight - mVItemDistance * 3 - ((bean.weightStart - mMinValue) / 0.1f) * modulus;
            // Entry i lands on the end of week i+1: with 60 px columns, i 0 gives 60 + 7 × 60 =
            // 480 px, the first bold vertical line.
            startP.posX = mItemDistance+(i+1)*(7*mItemDistance);
            normalMinWeightList.add(startP);
        }
    }

    private void calculateNormalMaxWeightCoor(float modulus, List<BabyWeightRangeInfo.WeightRangerBean> beans){
        normalMaxWeightList.clear();
        // Mirrors the lower edge using weightEnd at the same x positions, so both lists pair up
        // point for point.
        BabyWeightRangeInfo.WeightRangerBean bean = beans.get(0);

        ChartPoint startP = new ChartPoint();
        startP.posY = mHeight - mVItemDistance * 3 - ((bean.weightEnd - mMinValue) / 0.1f) * modulus;
        startP.posX = 0;
        normalMaxWeightList.add(startP);

        for (int i = 0; i < beans.size(); i++) {
            bean = beans.get(i);
            startP = new ChartPoint();
            startP.posY = mHeight - mVItemDistance * 3 - ((bean.weightEnd - mMinValue) / 0.1f) * modulus;
            startP.posX = mItemDistance+(i+1)*(7*mItemDistance);
            normalMaxWeightList.add(startP);
        }

    }

    /**
     * 绘制横轴周数文字
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        canvas.save();
        // The clip keeps scrolled week labels out of the left margin used by the weight labels.
        canvas.clipRect(mItemDistance, 0, mWidth, mHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        paint.setTextSize(dp2px(12));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect rect = new Rect();

        // The first step moves by offset plus two columns and each later step by one, so day i
        // ends at offset + (i+1) columns, matching the vertical grid.
        for (int i = 1; i <= mVisiableItemCount; i++) {
            if(i == 1){
                canvas.translate(offset,0);//滚动的距离
            }
            if(i==1){
                canvas.translate(mItemDistance*2, 0);
            }else{
                canvas.translate(mItemDistance, 0);
            }

            // Every seventh day gets a week label; i 14 prints 2周 one row above the bottom edge.
            if(i%7 == 0){
                int month = i/7;
                paint.getTextBounds((month)+"周", 0, (month+"周").length(), rect);
                canvas.drawText((month)+"周", 0, mHeight - mVItemDistance, paint);
            }
        }
        canvas.restore();
    }

    /**
     * 绘制体重范围竖轴
     *
     * @param canvas
     */
    private void drawVText(Canvas canvas) {
        canvas.save();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect rect = new Rect();
        String start = String.valueOf(mMaxValue);
        String end = String.valueOf(mMinValue);
        Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        tipPaint.setTextSize(dp2px(10));
        tipPaint.setTextAlign(Paint.Align.LEFT);
        tipPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        tipPaint.setStrokeWidth(1);
        tipPaint.setStyle(Paint.Style.FILL);

        tipPaint.getTextBounds(start, 0, start.length(), rect);
        // Places the maximum with its unit near the top, the text height plus 6 dp down.
        canvas.drawText(start+"KG", mItemDistance/2, rect.height()+dp2px(6), tipPaint);
        tipPaint.getTextBounds(end, 0, end.length(), rect);
        // With default sizes mItemDistance is two rows, so the minimum sits at row 23, just under
        // the bottom bold line.
        canvas.drawText(end, mItemDistance/2, mHeight-mItemDistance, tipPaint);
        // Integer division sets the label step: 3 to 30 kg gives 27 / 4 = 6, so the inner labels
        // read 9, 15 and 21.
        int count = (mMaxValue - mMinValue)/4;
        for(int i=2;i<=4;i++){
            float betweenValue = mMinValue + (i-1) * count;
            NumberFormat instance = NumberFormat.getNumberInstance();
            instance.setMaximumFractionDigits(0);
            String str_betweenValue = instance.format(betweenValue);

            // For i 2, 3 and 4 the rows are 17, 12 and 7, the bold horizontal lines; rect still
            // holds the minimum label's bounds and only lowers the baseline by a third of its
            // height.
            canvas.drawText(str_betweenValue, mItemDistance/2, rect.height()/3+((5-i)*mVItemDistance*5)+mVItemDistance*2, tipPaint);
        }
        canvas.restore();
    }

    /**
     * 绘制正常体重范围表格
     *
     * @param canvas
     */
    private void drawNormalWeightPath(Canvas canvas) {
        canvas.save();
        canvas.clipRect(mItemDistance, 0, mWidth, mHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#FBE0E1"));
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // The band scrolls with the grid but stays clipped out of the left axis margin.
        canvas.translate(offset,0);
        int size = normalMinWeightList.size();
        if(size<=0){
            canvas.restore();
            return;
        }
        for (int i = 0; i < normalMinWeightList.size(); i++) {
            ChartPoint point = normalMinWeightList.get(i);
            if (i == 0) {
                path.moveTo(point.posX, point.posY);
            } else {
                path.lineTo(point.posX, point.posY);
            }
        }
        // A second subpath runs from the first lower point along the upper edge to the last lower
        // point. Both subpaths close back to their start when filled, so EVEN_ODD paints only what
        // one of them covers, leaving the strip between the edges.
        path.moveTo(normalMinWeightList.get(0).posX, normalMinWeightList.get(0).posY);
        for(int i = 0;i<normalMaxWeightList.size();i++){
            ChartPoint point = normalMaxWeightList.get(i);
            path.lineTo(point.posX, point.posY);
        }
        path.lineTo(normalMinWeightList.get(size-1).posX, normalMinWeightList.get(size-1).posY);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    /**
     * 绘制表格线
     *
     * @param canvas
     */
    private void drawDashLine(Canvas canvas) {
        //画横向线
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        canvas.save();
        canvas.clipRect(0, 0, mWidth, mHeight);
        canvas.drawLine(0, mItemDistance, mWidth, mItemDistance, mPaint);
        // Twenty rows are drawn below the top line; every fifth one is black, which is where
        // drawVText puts the inner labels. These lines do not scroll.
        for (int i = 0; i < 20; i++) {
            canvas.translate(0, mVItemDistance);
            if ((i + 1) % 5 == 0) {
                mPaint.setColor(ContextCompat.getColor(mContext, R.color.black));
                canvas.drawLine(mItemDistance, mItemDistance, mWidth, mItemDistance, mPaint);
            } else {
                mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
                canvas.drawLine(mItemDistance, mItemDistance, mWidth, mItemDistance, mPaint);
            }
        }
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
        canvas.restore();

        //画竖向线
        canvas.save();
        canvas.clipRect(mItemDistance,0, mWidth, mHeight);

        // The axis line is drawn before the loop applies offset, so it stays fixed. Column i sits
        // at offset + (i+2) columns, and every seventh one is black, matching the week labels.
        canvas.drawLine(mItemDistance, mItemDistance, mItemDistance, mHeight - mItemDistance - mVItemDistance, mPaint);
        for (int i = 0; i < mVisiableItemCount; i++) {
            if(i == 0){
                canvas.translate(offset,0);//滚动的距离
            }
            canvas.translate(mItemDistance, 0);
            if ((i + 1) % 7 == 0) {
                mPaint.setColor(ContextCompat.getColor(mContext, R.color.black));
                canvas.drawLine(mItemDistance, mItemDistance, mItemDistance, mHeight - mItemDistance - mVItemDistance, mPaint);
            } else {
                mPaint.setColor(ContextCompat.getColor(mContext, R.color.tips_color));
                canvas.drawLine(mItemDistance, mItemDistance, mItemDistance, mHeight - mItemDistance - mVItemDistance, mPaint);
            }

        }
        canvas.restore();
    }

    private void drawChartLine(Canvas canvas) {
        if (coorList.size()==0) {
            return;
        }
        canvas.save();
        // The clip starts half a column from the left, nearer the edge than the grid's clip.
        canvas.clipRect(mItemDistance/2,0,mWidth, mHeight);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(mContext, R.color.theme_red));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setDither(true);

        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(ContextCompat.getColor(mContext, R.color.theme_red));
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeWidth(2);
        circlePaint.setDither(true);
        Paint pTipbg = new Paint(Paint.ANTI_ALIAS_FLAG);
        pTipbg.setColor(ContextCompat.getColor(mContext, R.color.white));
        pTipbg.setStyle(Paint.Style.FILL);
        pTipbg.setDither(true);
        pTipbg.setTextSize(dp2px(8));//文字大小
        pTipbg.setTextAlign(Paint.Align.CENTER);

        Path path = new Path();
        // Offset is applied once, at the first point, and stays in force for the remaining points
        // and the final drawPath.
        for (int i = 0; i < coorList.size(); i++) {
            ChartPoint point = coorList.get(i);
            if (i == 0) {
                canvas.translate(offset,0);
                path.moveTo(point.posX, point.posY);
                canvas.drawCircle(point.posX, point.posY, dp2px(2), circlePaint);
            } else {
                path.lineTo(point.posX, point.posY);
                canvas.drawCircle(point.posX, point.posY, dp2px(2), circlePaint);
            }
            if (i != 0) {
                //现在的体重，比前一点要大，就绘制泡泡向上；
                if (coorList.get(i).weight >= coorList.get(i - 1).weight) {
                    // The bubble is two rows wide and one row tall, ending half a row above the
                    // point; the baseline formula centres the text vertically using the font
                    // metrics.
                    RectF r1 = new RectF(point.posX - mVItemDistance, point.posY - mVItemDistance * 3 / 2, point.posX + mVItemDistance, point.posY - mVItemDistance / 2);
                    Paint.FontMetricsInt fontMetrics = pTipbg.getFontMetricsInt();
                    int baseline = (int) (r1.bottom + r1.top - fontMetrics.bottom - fontMetrics.top) / 2;
                    canvas.drawRoundRect(r1, 6f, 6f, circlePaint);
                    canvas.drawText(coorList.get(i).weight + "", r1.centerX(), baseline, pTipbg);
                } else {
                    // A point lighter than the previous one gets the same bubble half a row below
                    // it.
                    RectF r2 = new RectF(point.posX - mVItemDistance, point.posY + mVItemDistance / 2, point.posX + mVItemDistance, point.posY + mVItemDistance * 3 / 2);
                    Paint.FontMetricsInt fontMetrics1 = pTipbg.getFontMetricsInt();

                    int baseline1 = (int) (r2.bottom + r2.top - fontMetrics1.bottom - fontMetrics1.top) / 2;
                    canvas.drawRoundRect(r2, 6f, 6f, circlePaint);
                    canvas.drawText(coorList.get(i).weight + "", r2.centerX(), baseline1, pTipbg);
                }
            } else {
                // The first point has no predecessor, so its bubble goes above it.
                RectF r1 = new RectF(point.posX - mVItemDistance, point.posY - mVItemDistance * 3 / 2, point.posX + mVItemDistance, point.posY - mVItemDistance / 2);
                Paint.FontMetricsInt fontMetrics = pTipbg.getFontMetricsInt();
                int baseline = (int) (r1.bottom + r1.top - fontMetrics.bottom - fontMetrics.top) / 2;
                canvas.drawRoundRect(r1, 6f, 6f, circlePaint);
                canvas.drawText(coorList.get(i).weight + "", r1.centerX(), baseline, pTipbg);
            }
        }
        // The path is drawn after all circles and bubbles, so the line lies on top of them.
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layers go bottom to top, so grid lines and labels show over the filled band, and the
        // data line covers them all.
        drawVText(canvas);
        drawNormalWeightPath(canvas);
        drawDashLine(canvas);
        drawText(canvas);
        if(mMotherWeightList != null){
            drawChartLine(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height is fixed at 25 rows whatever heightMeasureSpec asks; width comes from the spec.
        mHeight = mVItemDistance * 25;
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replaces the tracker released by onDetachedFromWindow.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Released here; a new tracker is obtained when the view is attached again.
        velocityTracker.clear();
        velocityTracker.recycle();
        velocityTracker = null;
    }

    float mBackDistance;
    private ValueAnimator valueAnimator;

    private void autoVelocityScroll(int Velocity){
        // Velocity in px/s, divided by 100 with integer division, gives the first per-frame step,
        // which eases to 0 over one second. Each frame adds the current step to mLastMotionX, so
        // travel is the sum of steps; −3000 px/s starts at −30 px per frame.
        valueAnimator = ValueAnimator.ofFloat(Velocity / 100, 0).setDuration(1000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                offset = (float)animation.getAnimatedValue()+mLastMotionX;

                // The fling never carries the chart past the first day.
                if(offset>=0){
                    offset=0;
                }
                // Past the last day the fling stops and bounces back by the overshoot beyond
                // getDayOffset(1).
                if(offset<getDayOffset(1)) {
                    animation.cancel();
                    autoVelocityScrollBack(Math.abs(offset) - Math.abs(getDayOffset(1)));
                }

                mLastMotionX = offset;
                invalidate();
            }
        });
        valueAnimator.start();
    }
    private void autoVelocityScrollBack(float mBackOffset){
        // Holds the previous frame's animated value, so each frame can add only the drop since
        // then.
        mBackDistance = mBackOffset;
        valueAnimator = ValueAnimator.ofFloat(mBackOffset, 0).setDuration(1000);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The drops sum to mBackOffset, so a 60 px overshoot at −21000 ends exactly at
                // −20940.
                offset = mBackDistance - (float)animation.getAnimatedValue() + mLastMotionX;
                mBackDistance = (float)animation.getAnimatedValue();

                Log.v("chartView", "mBackDistance"+mBackDistance);
                Log.v("chartView", "mLastMotionX"+mLastMotionX);

                mLastMotionX = offset;
                invalidate();
            }
        });
        valueAnimator.start();
    }
    public boolean isBack = false;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Velocity is computed before the current event is added, so at ACTION_UP it reflects
        // movement up to the last ACTION_MOVE.
        velocityTracker.computeCurrentVelocity(1000);
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running fling or bounce so the finger takes over; mLastMotionX already
                // holds that frame's offset.
                if (valueAnimator != null && valueAnimator.isRunning()){
                    valueAnimator.cancel();
                }
                downX = (int) event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                // moveX is measured from ACTION_DOWN, so offset is the position at touch start
                // plus the whole drag.
                int moveX = ((int) event.getX()) - downX;
                offset = mLastMotionX + moveX;
                if(offset<getDayOffset(1)){
                    // A drag more than a third of the width past the last day asks for the next
                    // longer state (1→2, 2→3) through mListener, which must be set. In state 3 the
                    // offset stays past the end and ACTION_UP bounces it back.
                    if(offset<=getDayOffset(1) - mWidth/3){
                        if(mCurrentState == 1){
                            offset = 0;
                            isBack = false;
                            clearData();
                            mListener.changeHeightStateCallBack(2);
                        }else if(mCurrentState == 2){
                            offset = 0;
                            isBack = false;
                            clearData();
                            mListener.changeHeightStateCallBack(3);
                        }
                    }
                }else if(offset>=0){
                    if(mCurrentState == 1){
                        offset = 0;
                    }else if(mCurrentState == 2){
                        isBack = true;
                        clearData();
                        mListener.changeHeightStateCallBack(1);
                    }else if(mCurrentState == 3){
                        isBack = true;
                        clearData();
                        mListener.changeHeightStateCallBack(2);
                    }
                }
                Log.v("chartView","offset="+offset);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Stores the release position as the base for the fling or bounce; at exactly 0
                // neither runs.
                mLastMotionX = offset;

                if(offset<getDayOffset(1)){
                    Log.v("chartView","-------------offset="+offset+"-----------------getDayOffset(1)-mWidth/4="+(getDayOffset(1)-mWidth/4));
                    autoVelocityScrollBack(Math.abs(offset) - Math.abs(getDayOffset(1)));

                }else if(offset<0){
                    Float xVelocity = velocityTracker.getXVelocity();
                    autoVelocityScroll(xVelocity.intValue());
                }

                break;
        }

        return true;
    }

    /**
     * For num 1, the last grid line sits one column from the right edge: with 60 px columns, 1080
     * px width and 365 days, −21900 + 1080 − 120 = −20940. num 0 is one column further, −21000.
     */
    private float getDayOffset(float num){
        return -mItemDistance*(mVisiableItemCount-num+1)+mWidth - mItemDistance*2;
    }

    /**
     * Receives 1, 2 or 3 when an edge drag asks for another state; the view itself does not change
     * mCurrentState.
     */
    public interface ChangeStateListener{
        public void changeHeightStateCallBack(int state);
    }
    ChangeStateListener mListener;

    public void setChangeStateCallBackListener(ChangeStateListener listener){
        mListener = listener;
    }

    /**
     * Affects only later coordinate calculations and drawVText; existing points keep their
     * positions until recalculated. The scroll is reset by the same isBack rule.
     */
    public void setmMaxValue(int maxValue) {
        this.mMaxValue = maxValue;
        if(isBack){
            offset = getDayOffset(0);
            mLastMotionX = offset;
        }else {
            offset = 0;
            mLastMotionX = offset;
        }
        invalidate();
    }

    /**
     * Same rules as setmMaxValue, for the bottom of the scale.
     */
    public void setmMinValue(int mMinValue) {
        this.mMinValue = mMinValue;
        if(isBack){
            offset = getDayOffset(0);
            mLastMotionX = offset;
        }else {
            offset = 0;
            mLastMotionX = offset;
        }
        invalidate();
    }

    /**
     * Values other than 1 to 3 keep the previous day count; this method does not call invalidate.
     */
    public void setCurrentState(int state){
        mCurrentState = state;
        switch (mCurrentState) {
            case 1:
                mVisiableItemCount = 365;
                break;
            case 2:
                mVisiableItemCount = 365*2;
                break;
            case 3:
                mVisiableItemCount = 365*4;
                break;
        }
        // The offset is set after the count changes, so an isBack position uses the new count.
        if(isBack){
            offset = getDayOffset(0);
            mLastMotionX = offset;
        }else {
            offset = 0;
            mLastMotionX = offset;
        }
    }

}
