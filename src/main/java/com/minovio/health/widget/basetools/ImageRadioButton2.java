/*
 * A RadioButton that shows one compound drawable and, by default, centres the drawable and its
 * text together as one block. init takes the first non-null compound drawable in left, top, right,
 * bottom order, stores its side and size, and measures the block once. onDraw then offsets drawing
 * by that stored block size, by translating the canvas, changing padding or both, before letting
 * RadioButton draw. setRimDrawble replaces the drawable on the stored side at the stored size.
 */
package com.minovio.health.widget.basetools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RadioButton;

import com.minovio.health.R;

/**
 * 文字+图片
 */
public class ImageRadioButton2 extends RadioButton {
    /**
     * Side codes held in switchOrientation; 0 stays when no compound drawable is found.
     */
    private final int mDrawableTop = 0x01, mDrawableBottom = 0x02, mDrawableLeft = 0x03, mDrawableRight = 0x04;
    private Drawable[] drawables;
    private Drawable drawable;
    private Context context;
    private int switchOrientation;
    private boolean isDrawableCenter;
    private int drawableWidth, drawableHeight;
    /**
     * Drawable plus text plus drawable padding, measured once in init from the text set at
     * construction.
     */
    private float bodyWidth, bodyHeight;

    public ImageRadioButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public ImageRadioButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextview);
        drawables = getCompoundDrawables();
        // The TypedArray is recycled on each early return here and below, as well as after the
        // attributes are read.
        if (drawables == null || drawables.length <= 0) {
            typedArray.recycle();
            return;
        }
        // 取第一个非空的 drawable 并记录其方向
        if (drawables[0] != null) {
            drawable = drawables[0];
            switchOrientation = mDrawableLeft;
        } else if (drawables[1] != null) {
            drawable = drawables[1];
            switchOrientation = mDrawableTop;
        } else if (drawables[2] != null) {
            drawable = drawables[2];
            switchOrientation = mDrawableRight;
        } else if (drawables[3] != null) {
            drawable = drawables[3];
            switchOrientation = mDrawableBottom;
        }
        // All four sides are empty, so isDrawableCenter remains false and onDraw applies no
        // offset.
        if (drawable == null) {
            typedArray.recycle();
            return;
        }

        // Index 0 turns centring on by default; indexes 2 and 1 give width and height, falling
        // back to the drawable's minimum size.
        isDrawableCenter = typedArray.getBoolean(0, true);
        drawableWidth = typedArray.getDimensionPixelSize(2, drawable.getMinimumWidth());
        drawableHeight = typedArray.getDimensionPixelSize(1, drawable.getMinimumHeight());
        typedArray.recycle();
        // setCompoundDrawables below draws at these bounds rather than at the drawable's intrinsic
        // size.
        drawable.setBounds(0, 0, drawableWidth, drawableHeight);

        //计算Drawable And Text 占位置
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float textHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        float textWidth = getPaint().measureText(getText().toString());
        int drawPadding = getCompoundDrawablePadding();
        int paddingTop = getCompoundPaddingTop();
        int paddingLeft = getCompoundPaddingLeft();
        int paddingRight = getCompoundPaddingRight();
        int paddingBottom = getCompoundPaddingBottom();
        // Example: text 60px wide, drawable 32px, padding 6 gives bodyWidth 98; a 17px text line
        // gives bodyHeight 55.
        bodyWidth = textWidth + drawableWidth + drawPadding;
        bodyHeight = textHeight + drawableHeight + drawPadding;
        // With centring on, only the chosen side keeps the drawable, and gravity is set to match
        // that side.
        if (isDrawableCenter) {
            switch (switchOrientation) {
                case mDrawableLeft:
                    setCompoundDrawables(drawable, null, null, null);
                    setGravity(Gravity.CENTER_VERTICAL);
                    break;
                case mDrawableTop:
                    setCompoundDrawables(null, drawable, null, null);
                    setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case mDrawableRight:
                    setCompoundDrawables(null, null, drawable, null);
                    setGravity(Gravity.CENTER_VERTICAL);
                    break;
                case mDrawableBottom:
                    setCompoundDrawables(null, null, null, drawable);
                    setGravity(Gravity.CENTER);
                    break;
            }
        }
    }

    /**
     * Converts dp to pixels by the display density and truncates; 15dp at density 1.5 gives 22.
     */
    public int dip2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    public int getDrawableWidth() {
        return drawableWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (isDrawableCenter && drawables != null && drawable != null) {
            switch (switchOrientation) {
                case mDrawableLeft:
                    // The left case translates by half the horizontal slack with no padding
                    // correction: width 180, body 98 gives 41px.
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                    break;
                case mDrawableTop:
                    // The top case uses top padding of half the vertical slack; setPadding also
                    // clears the other three paddings.
                    setPadding(0, (int) (getHeight() - bodyHeight) / 2, 0, 0);
                    break;
                case mDrawableRight:
                    // The right padding takes the full horizontal slack, and the canvas is then
                    // moved right by half of it.
                    setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                    break;
                case mDrawableBottom:
                    // The bottom padding takes the full vertical slack, and the canvas is then
                    // moved down by half of it.
                    setPadding(0, 0, 0, (int) (getHeight() - bodyHeight));
                    canvas.translate(0, (getHeight() - bodyHeight) / 2);
                    break;
            }
        }
        super.onDraw(canvas);
    }

    /**
     * drawable must be non-null; it takes the stored size and goes to the side recorded in init,
     * or to the left when none was recorded.
     */
    public void setRimDrawble(Drawable drawable) {
        drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        switch (switchOrientation) {
            case mDrawableLeft:
                setCompoundDrawables(drawable, null, null, null);
                break;
            case mDrawableTop:
                setCompoundDrawables(null, drawable, null, null);
                break;
            case mDrawableRight:
                setCompoundDrawables(null, null, drawable, null);
                break;
            case mDrawableBottom:
                setCompoundDrawables(null, null, null, drawable);
                break;
            default:
                setCompoundDrawables(drawable, null, null, null);
                break;
        }
    }
}
