/*
 * Draws a horizontal ruler with a tick every 0.1 units from mMinValue to mMaxValue, a long labeled
 * tick at each whole unit, and a fixed red pointer at the horizontal center. Dragging shifts every
 * tick by offset, clamped so the pointer stays within the range. During drawing, the tick under
 * the pointer is rounded to two decimals and passed to RulerValueListener, so reported values
 * follow redraws rather than touch events directly.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;

import java.text.NumberFormat;
import java.util.Locale;

public class RulerView extends View
{

    private String TAG = "RulerView";
    private Context mContext;
    private Paint mPaint;
    private Scroller mScroller;
    private int mWidth;
    /**
     * Pixel gap between neighbouring 0.1 ticks; 10 dp unless the layout sets long_scale_spacing.
     */
    private float mScaleSpacing;
    private float mTextSize;
    private float mMaxValue;
    private float mMinValue;
    /**
     * Value of the tick last found under the pointer.
     */
    float mPointerValue;

    float moveSpacing;
    /**
     * offset is the x of tick 0; with spacing 30 and width 1080, offset 0 puts tick 18, the
     * minimum plus 1.8, under the pointer.
     */
    float lastX, offset;
    float mCurrentScaleValue;
    /**
     * Number of 0.1 steps in the range, fixed in the constructor.
     */
    private int mSumTotalScale;

    public RulerView(Context context)
    {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        mContext = context;
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.RulerView, defStyle, 0);
        int indexCount = array.getIndexCount();
        // Default spacing, truncated to whole pixels; the text size defaults to the same value.
        mScaleSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources()
                .getDisplayMetrics());
        mTextSize = mScaleSpacing;

        for (int i = 0; i < indexCount; i++)
        {
            int attr = array.getIndex(i);
            switch (attr)
            {
                case R.styleable.RulerView_max_lunit:

                    mMaxValue = array.getFloat(attr, 0.0f);
                    break;
                case R.styleable.RulerView_min_lunit:
                    mMinValue = array.getFloat(attr, 0.0f);
                    break;
                case R.styleable.RulerView_long_scale_spacing:
                    mScaleSpacing = array.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources()
                            .getDisplayMetrics()));
                    break;
                case R.styleable.RulerView_long_scale_text_size:
                    mTextSize = array.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources()
                            .getDisplayMetrics()));
                    break;
                default:
                    break;
            }
        }
        array.recycle();

        // Truncated quotient of the range by the 0.1 step: min 30 and max 150 give about 1200
        // steps, drawn as indices 0 through that count. Both limits stay 0 when the attributes are
        // absent, leaving a single tick.
        mSumTotalScale = (int) ((mMaxValue - mMinValue) / 0.1f);
        init(context);
    }

    private void init(Context context)
    {
        mScroller = new Scroller(getContext());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(2f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(ContextCompat.getColor(context, R.color.onet_color));
        mPaint.setDither(true); // 防抖动
    }

    /**
     * Acts only while mScroller is running; when it reaches its final x, offset is reset to 0,
     * which puts tick 0 back at the left edge.
     */
    @Override
    public void computeScroll()
    {
        super.computeScroll();
        if (mScroller.computeScrollOffset())
        {
            if (mScroller.getCurrX() == mScroller.getFinalX())
            { // over
                offset = 0;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        drawScaleLine(canvas);
        drawCenterRedLine(canvas);
        super.onDraw(canvas);
    }

    /**
     * Tick i is drawn at x = i * mScaleSpacing + offset and stands for mMinValue + i * 0.1. Every
     * tenth tick is long (20 to 80 px) with its whole-number value below it, and the others are
     * short (20 to 60 px) in the secondary color.
     */
    private void drawScaleLine(Canvas canvas)
    {
        Log.v("ruler", offset + "---");
        Rect bounds = new Rect();
        for (int i = 0; i <= mSumTotalScale; i++)
        {
            mCurrentScaleValue = mMinValue + i * 0.1f;
            if (i % 10 == 0)
            {
                mPaint.setColor(ContextCompat.getColor(mContext, R.color.onet_color));
                canvas.drawLine(i * mScaleSpacing + offset, 20, i * mScaleSpacing + offset, 80, mPaint);
                // Switches the paint to text settings for the label, then restores the 2 px
                // stroke; the style stays FILL, which drawLine ignores.
                mPaint.setTextSize(mTextSize);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setStrokeWidth(1);
                mPaint.setTextAlign(Paint.Align.CENTER);
                String mText = String.valueOf((int) mCurrentScaleValue);
                mPaint.getTextBounds(mText, 0, mText.length(), bounds);
                canvas.drawText(mText, i * mScaleSpacing + offset, 85 + bounds.height(), mPaint);
                mPaint.setStrokeWidth(2f);
            } else
            {
                mPaint.setColor(ContextCompat.getColor(mContext, R.color.second_color));
                canvas.drawLine(i * mScaleSpacing + offset, 20, i * mScaleSpacing + offset, 60, mPaint);
            }

            // The window is one spacing wide and half open, so a single tick matches. The
            // listener receives it on every draw.
            float distanceX = i * mScaleSpacing + offset;
            if (distanceX >= mWidth / 2 - mScaleSpacing / 2
                    && distanceX < mWidth / 2 + mScaleSpacing / 2)
            {
                Log.v("ruler", "distanceX =" + distanceX + "mScaleSpacing ="
                        + mScaleSpacing + "mWidth =" + mWidth + "+++");
                if (mListener != null)
                {
                    mPointerValue = mCurrentScaleValue;
                    // Locale.ROOT keeps '.' as the decimal separator so Float.parseFloat accepts
                    // the text, and two fraction digits strip float noise, so 30 + 0.3 held as
                    // 30.299999 is reported as 30.3.
                    NumberFormat nt = NumberFormat.getNumberInstance(Locale.ROOT);
                    nt.setGroupingUsed(false);
                    nt.setMaximumFractionDigits(2);
                    mListener.onValueChanged(Float.parseFloat(nt.format(mPointerValue)));
                }
            }
        }
        Log.v("ruler", "draw finish +++");
    }

    /**
     * Drawn after the scale so the pointer sits on top of it.
     */
    private void drawCenterRedLine(Canvas canvas)
    {
        mPaint.setStrokeWidth(2f);
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.theme_red));
        canvas.drawLine(mWidth / 2, 0, mWidth / 2, 50, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width is kept; it places the pointer and bounds the drag.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                // Drags move the scale one pixel per pixel of finger movement.
                offset += moveX - lastX;
                lastX = moveX;
                moveSpacing = offset / mScaleSpacing;
                Log.i(TAG, "onTouchEvent: " + offset + "move" + (mScaleSpacing * mSumTotalScale - mWidth / 2));
                // The negative limit brings the last tick to the pointer: spacing 30, 1200 steps
                // and width 1080 allow offset down to -(36000 - 540) = -35460. The positive limit
                // mWidth / 2 brings tick 0, the minimum, to the pointer.
                if (offset < 0)
                {
                    if (Math.abs(offset) >= mScaleSpacing * mSumTotalScale - mWidth / 2)
                    { // 判断滑到右边
                        offset = 0 - (mScaleSpacing * mSumTotalScale - mWidth / 2);
                    }
                } else
                { // 滑到左边position对应mMinValue
                    if (offset >= mWidth / 2) offset = mWidth / 2;
                }
                invalidate();
                break;
        }
        // ACTION_DOWN already returned true above, so moves keep arriving whatever the default
        // handling returns.
        return super.onTouchEvent(event);
    }

    RulerValueListener mListener;

    /**
     * Redraws at once so the new listener receives the value under the pointer.
     */
    public void setRulerValueListener(RulerValueListener listener)
    {
        mListener = listener;
        invalidate();
    }

    public interface RulerValueListener
    {
        void onValueChanged(float vaule);
    }
}
