package com.velraria.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Button showing a download's progress (used from layouts only; the screens read it through their
 * bindings).
 */
public class AnimDownloadProgressButton extends TextView {

    public AnimDownloadProgressButton(Context context) {
        super(context);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
