package com.minovio.health.widget;

import android.content.Context;

/**
 * The state icon (live, replay...) drawn inside a video class title, centred on the text line
 * like CenteredImageSpan.
 */
public class IconImageSpan extends CenteredImageSpan {

    public IconImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
}
