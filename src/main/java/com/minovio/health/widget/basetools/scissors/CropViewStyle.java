/*
 * Holds the crop view's drawing settings: minimum scale, border width, guide spacing, overlay
 * color and stroke width. fromAttributes starts from the defaults and returns them unchanged when
 * no attribute set is given. Otherwise it reads each value from the CropView styleable. The
 * setters replace out-of-range values: border width falls back to 10, and scale and spacing to 0.
 */
package com.minovio.health.widget.basetools.scissors;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.minovio.health.R;

class CropViewStyle {

    private float minimumScale = 0F;
    private float borderWidth = 10F;
    private float guideSpacing = 0F;
    private int strokeWidth = 0;
    /**
     * The default overlay is black with alpha 0xc8, which is 200 of 255, so it is mostly opaque.
     */
    private int overlayColor = 0xc8000000;

    CropViewStyle() {
    }

    public static CropViewStyle fromAttributes(Context context, AttributeSet attributeSet) {
        final CropViewStyle style = new CropViewStyle();
        if (null == attributeSet) {
            return style;
        }
        // Values are read by raw index 0 to 4, so these indices must match the attribute order of
        // the CropView styleable.
        final TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.CropView);
        {
            style.setMinimumScale(attributes.getFloat(4, 0F));
            style.setBorderWidth(attributes.getFloat(0, 10F));
            style.setGuideSpacing(attributes.getFloat(1, 0F));
            style.setOverlayColor(attributes.getColor(2, 0xc8000000));
            style.setStrokeWidth(attributes.getDimensionPixelSize(3, 0));
        }
        // The TypedArray is recycled only after every value has been copied into the style.
        attributes.recycle();
        return style;
    }

    public float getBorderWidth() {
        return this.borderWidth;
    }

    public float getGuideSpacing() {
        return this.guideSpacing;
    }

    public int getOverlayColor() {
        return this.overlayColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * @return The minimum scale factor of the image.
     */
    public float getMinimumScale() {
        return minimumScale;
    }

    void setBorderWidth(float borderWidth) {
        // A zero or negative width falls back to 10. For example, -3 becomes 10, while 4.5 is
        // kept.
        this.borderWidth = (borderWidth <= 0) ? 10F : borderWidth;
    }

    void setGuideSpacing(float guideSpacing) {
        // Negative spacing is clamped to 0, which is also the default.
        this.guideSpacing = (guideSpacing <= 0) ? 0F : guideSpacing;
    }

    void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }

    void setStrokeWidth(int strokeWidth) {
        // The stroke width is stored unchecked, as the pixel size that getDimensionPixelSize
        // returned.
        this.strokeWidth = strokeWidth;
    }

    void setMinimumScale(float minimumScale) {
        this.minimumScale = (minimumScale <= 0) ? 0F : minimumScale;
    }
}
