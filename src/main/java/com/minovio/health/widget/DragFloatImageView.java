package com.minovio.health.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;

import com.minovio.health.mInterface.AdClickListener;

/**
 * A floating image (the home page's action picture and its close button) that the finger can drag anywhere inside its parent; on release it slides to the nearer
 * side edge. A touch that does not move is a click, also reported to setmOnItemClicks.
 */
public class DragFloatImageView extends AppCompatImageView {

    private final int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    private float mStartX;
    private float mStartY;
    private boolean mDragging;
    private AdClickListener<Object> mOnItemClicks;

    public DragFloatImageView(Context context) {
        this(context, null);
    }

    public DragFloatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mStartX = getX();
                mStartY = getY();
                mDragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mDragging = true;
                    setPressed(false);
                }
                if (mDragging && getParent() instanceof View) {
                    View parent = (View) getParent();
                    setX(Math.max(0, Math.min(mStartX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(mStartY + dy, parent.getHeight() - getHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (mDragging) {
                    if (getParent() instanceof ViewGroup) {
                        View parent = (View) getParent();
                        float target = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                        animate().x(target).setDuration(200).start();
                    }
                } else {
                    if (mOnItemClicks != null) {
                        mOnItemClicks.invoke("", 0);
                    }
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Hears a tap (a touch that did not drag). */
    public void setmOnItemClicks(AdClickListener<Object> mOnItemClicks) {
        this.mOnItemClicks = mOnItemClicks;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
