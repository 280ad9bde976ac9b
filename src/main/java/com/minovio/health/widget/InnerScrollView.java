package com.minovio.health.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView inside another one (the page's parent ScrollView): while the finger is on it, the
 * parent leaves the touches to it, so it scrolls its own content; at its top or bottom end the
 * parent takes over again.
 */
public class InnerScrollView extends ScrollView {

    private ScrollView mParentScrollView;
    private float mLastY;

    public InnerScrollView(Context context) {
        super(context);
    }

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        mParentScrollView = parentScrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
            allowParentIntercept(false);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                boolean atTop = !canScrollVertically(-1) && dy > 0;
                boolean atBottom = !canScrollVertically(1) && dy < 0;
                allowParentIntercept(atTop || atBottom);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                allowParentIntercept(true);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void allowParentIntercept(boolean allow) {
        if (mParentScrollView != null) {
            mParentScrollView.requestDisallowInterceptTouchEvent(!allow);
        }
    }
}
