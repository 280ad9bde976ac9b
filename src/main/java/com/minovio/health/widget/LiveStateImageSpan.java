package com.minovio.health.widget;

import android.content.Context;

/**
 * The small state badge (live, replay, question, activity...) drawn inside a title, centred on
 * the text line like CenteredImageSpan.
 */
public class LiveStateImageSpan extends CenteredImageSpan {

    public LiveStateImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
}
