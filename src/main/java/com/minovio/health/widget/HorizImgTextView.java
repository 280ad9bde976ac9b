package com.minovio.health.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The icon-and-name tiles of the home screen and the doctor lists (consult, video, phone...):
 * an icon beside its name, built from layout_imgtext_horiz and the VertHorizImgTextView
 * attributes like VertzImgTextView; setSquareColor colours the name.
 */
public class HorizImgTextView extends VertzImgTextView {

    public HorizImgTextView(Context context) {
        super(context);
    }

    public HorizImgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizImgTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSquareColor(int squareColor) {
        super.setSquareColor(squareColor);
        if (text != null) {
            text.setTextColor(squareColor);
        }
    }
}
