package com.minovio.health.widget.gesture;

import android.content.Context;
import android.util.AttributeSet;

import com.minovio.health.widget.ZoomImageView;

/**
 * The big picture of the picture viewers: pinch to zoom, tap to close (the screen's click
 * listener).
 */
public class GestureImageView extends ZoomImageView {

    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
