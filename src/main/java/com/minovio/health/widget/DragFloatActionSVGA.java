/*
 * An SVGA animation view that reports taps, not drags, to the listener given to setmOnItemClicks.
 * A press stores the raw screen point, and a release less than 3 pixels from it on both axes calls
 * the listener with an empty string and zero.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.opensource.svgaplayer.SVGAImageView;
import com.minovio.health.mInterface.AdClickListener;

public class DragFloatActionSVGA extends SVGAImageView {
    //第一次按下的坐标
    private int startX, startY;
    private AdClickListener<Object> mOnItemClicks;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获得当前触摸点在屏幕上的坐标
        int moveX = (int) event.getRawX();
        int moveY = (int) event.getRawY();
        switch ((event.getAction()) & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = moveX;
                startY = moveY;
                Log.d("SVGA", "ACTION_DOWN");
                // The view receives the later move and up events only if it consumes the down
                // event, so it claims the touch only when a listener is set.
                return null != mOnItemClicks;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored, so the view never follows the finger.
                break;
            case MotionEvent.ACTION_UP:
                Log.d("SVGA", "ACTION_UP");
                //位置几乎未变时视为点击，有回调时交给回调并消耗此次触摸事件
                int dxone = (int) event.getRawX() - startX;
                int dyone = (int) event.getRawY() - startY;
                // For example, a press at (100,200) and a release at (102,198) give offsets 2 and
                // -2, which is a tap. A 3-pixel shift on either axis is not.
                if (Math.abs(dxone) < 3 && Math.abs(dyone) < 3) {
                    if (null != mOnItemClicks) {
                        mOnItemClicks.invoke("", 0);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    public DragFloatActionSVGA(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionSVGA(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DragFloatActionSVGA(Context context) {
        super(context);
    }

    public void setmOnItemClicks(AdClickListener<Object> mOnItemClicks) {
        this.mOnItemClicks = mOnItemClicks;
    }
}
