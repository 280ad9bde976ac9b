package com.minovio.health.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the pregnancy-class detail page (wv_description): the class text as HTML under
 * the title block of a scrolling page, so, like MyWebView, it takes the whole height of its
 * content.
 */
public class TitleWebView extends WebView {

    public TitleWebView(Context context) {
        super(context);
    }

    public TitleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
