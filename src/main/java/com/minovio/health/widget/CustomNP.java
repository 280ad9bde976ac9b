package com.minovio.health.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

/**
 * The NumberPicker of the number popups, whose two selection lines can take a colour.
 */
public class CustomNP extends NumberPicker {

    public CustomNP(Context context) {
        super(context);
    }

    public CustomNP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNP(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Colours the selection lines with a colour resource. */
    public void setNumberPickerDividerColor(int colorRes) {
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(this, new ColorDrawable(ContextCompat.getColor(getContext(), colorRes)));
            invalidate();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
