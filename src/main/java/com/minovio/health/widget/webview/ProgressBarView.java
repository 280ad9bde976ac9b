package com.minovio.health.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The thin horizontal bar over a WebView showing how far the page has loaded, 0 to 100.
 */
public class ProgressBarView extends ProgressBar {

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setNormalProgress(int progress) {
        setProgress(progress);
    }
}
