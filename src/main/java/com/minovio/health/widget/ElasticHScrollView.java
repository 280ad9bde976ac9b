package com.minovio.health.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The horizontal row of service cards in the doctor page banner (hScrollView of the banner
 * layout): a HorizontalScrollView whose content can be pulled past either end by half the finger's
 * travel and springs back when the finger lifts.
 */
public class ElasticHScrollView extends HorizontalScrollView {

    private View inner;
    private float lastX;
    private boolean dragging = false;

    public ElasticHScrollView(Context context) {
        super(context);
    }

    public ElasticHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElasticHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            inner = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inner == null && getChildCount() > 0) {
            inner = getChildAt(0);
        }
        if (inner != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = ev.getX();
                    float delta = x - lastX;
                    if (!dragging) {
                        lastX = x;
                    }
                    if (isAtEnd(delta)) {
                        // Pulling beyond an end moves the content by half the travel.
                        dragging = true;
                        inner.setTranslationX(inner.getTranslationX() + delta / 2);
                        lastX = x;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging || inner.getTranslationX() != 0) {
                        inner.animate().translationX(0).setDuration(200).start();
                    }
                    dragging = false;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /** Whether the content already shows its first (pulling right) or last (pulling left) part. */
    private boolean isAtEnd(float delta) {
        if (inner.getTranslationX() != 0) {
            return true;
        }
        int maxScroll = inner.getMeasuredWidth() - getWidth();
        return (delta > 0 && getScrollX() <= 0) || (delta < 0 && getScrollX() >= Math.max(maxScroll, 0));
    }
}
