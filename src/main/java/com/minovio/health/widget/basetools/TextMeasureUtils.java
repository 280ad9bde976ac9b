package com.minovio.health.widget.basetools;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;

/** Sizes of text drawn with a Paint, for custom views. */
public class TextMeasureUtils {
    /** The width of text drawn with paint. */
    public static float getTextWidth(String text, Paint paint) {
        return paint.measureText(text);
    }

    public static float getTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /** The width of text at the given text size (px). */
    public static float getTextWidthAtSize(float textSize, String text) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    /** The height of the glyphs of text drawn with paint. */
    public static float getTextHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /** The height of a line of paint's text (descent - ascent). */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** The height of a line of text at the given text size (px). */
    public static float getLineHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return getTextHeight(paint);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
