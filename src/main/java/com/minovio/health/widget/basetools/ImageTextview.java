/*
 * A TextView that shows one compound drawable and can centre it together with its text. init takes
 * the first non-null compound drawable in left, top, right, bottom order, stores its side and
 * pixel size, and computes a block size in which only half the text size counts and the view's
 * right or bottom padding is counted one and a half times. onDraw offsets the drawing by the
 * remaining space before TextView draws. setRimDrawble swaps or clears the drawable, keeping the
 * stored side and size.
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
import android.widget.TextView;

import com.minovio.health.R;

public class ImageTextview extends TextView {
    /**
     * Side codes stored in switchOrientation; 0 means no compound drawable was found.
     */
    private final int mDrawableTop = 0x01, mDrawableBottom = 0x02, mDrawableLeft = 0x03, mDrawableRight = 0x04;
    private Drawable[] drawables;
    private Drawable drawable;
    private Context context;
    private int switchOrientation;
    private boolean isDrawableCenter;
    private int drawableWidth, drawableHeight;
    /**
     * Block size used by onDraw, computed once in init and not updated when text or padding change
     * later.
     */
    private float bodyWidth, bodyHeight;

    public ImageTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public ImageTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextview);
        drawables = getCompoundDrawables();
        // The TypedArray is recycled on this return and on the one below.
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
        // No side has a drawable, so isDrawableCenter stays false and onDraw draws normally.
        if (drawable == null) {
            typedArray.recycle();
            return;
        }

        // Index 0 enables centring by default; indexes 2 and 1 give width and height, falling back
        // to the drawable's minimum size.
        isDrawableCenter = typedArray.getBoolean(0, true);
        drawableWidth = typedArray.getDimensionPixelSize(2, drawable.getMinimumWidth());
        drawableHeight = typedArray.getDimensionPixelSize(1, drawable.getMinimumHeight());
        typedArray.recycle();
        // The drawable is drawn at these bounds because setCompoundDrawables does not apply
        // intrinsic size.
        drawable.setBounds(0, 0, drawableWidth, drawableHeight);

        //计算Drawable And Text 占位置
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float textHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        float textWidth = getPaint().measureText(getText().toString());
        int drawPadding = getCompoundDrawablePadding();
        // Example: text 80px, drawable 24px, padding 8, right padding 10 gives 40 + 24 + 8 + 15 =
        // 87.
        bodyWidth = textWidth / 2 + drawableWidth + drawPadding + getPaddingRight() * 1.5f;
        // Example: text height 20, drawable 24, padding 8, bottom padding 4 gives 10 + 24 + 8 + 6
        // = 48.
        bodyHeight = textHeight / 2 + drawableHeight + drawPadding + getPaddingBottom() * 1.5f;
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
        } else {
            // With centring off, only a right-side drawable is re-attached and centred vertically;
            // other sides keep the layout's placement and gravity.
            if (switchOrientation == mDrawableRight) {
                setCompoundDrawables(null, null, drawable, null);
                setGravity(Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * Converts dp to pixels by display density, truncating; 12dp at density 3.0 gives 36.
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
                    // Moves the drawing right by half the horizontal slack: width 200, body 87
                    // gives 56.5px.
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                    break;
                case mDrawableTop:
                    // The top case pushes content down with top padding of half the vertical
                    // slack; setPadding also zeroes the other paddings.
                    setPadding(0, (int) (getHeight() - bodyHeight) / 2, 0, 0);
                    break;
                case mDrawableRight:
                    // The right padding takes all the horizontal slack before the canvas shifts
                    // right by half of it.
                    setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                    break;
                case mDrawableBottom:
                    // The bottom padding takes all the vertical slack, and the canvas then shifts
                    // down by half of it.
                    setPadding(0, 0, 0, (int) (getHeight() - bodyHeight));
                    canvas.translate(0, (getHeight() - bodyHeight) / 2);
                    break;
            }
        }
        super.onDraw(canvas);
    }

    public void setRimDrawble(Drawable drawable) {
        // A null argument removes the compound drawables from every side.
        if(drawable == null) {
            setCompoundDrawables(null, null, null, null);
            return;
        }
        // The new drawable takes the stored size and goes to the side found in init, or to the
        // left when none was found.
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
