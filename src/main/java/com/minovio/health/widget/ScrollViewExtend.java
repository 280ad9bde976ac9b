/*
 * A ScrollView that slows flings to a quarter of their speed, disables over-scroll and forwards
 * each scroll change to a listener. It also adds a timed smooth scroll driven by its own Scroller.
 * smoothScrollBySlow starts the Scroller and invalidates, and each computeScroll then scrolls to
 * the Scroller's position and requests another redraw until it finishes. onInterceptTouchEvent
 * sums x and y travel per gesture and leaves horizontal-dominant moves to child views. After moves
 * and on release, a handler polls scrollY every 5ms into lastScrollY until it stops changing.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Scroller;

public class ScrollViewExtend extends ScrollView {

    /**
     * Absolute x and y travel summed since the last ACTION_DOWN, compared to decide whether a move
     * is left to a child.
     */
    private float xDistance;

    private float yDistance;

    private float xLast;

    private float yLast;
    /**
     * Receives every scroll change with the new and old offsets.
     */
    public interface ScrollViewListener {
        void onScrollChanged2(View scrollView, int x, int y, int oldx, int oldy);
    }
    private Scroller mScroller;

    private ScrollViewListener scrollViewListener = null;

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    /**
     * Each frame while a slow scroll runs, jumps to the Scroller's position and posts another
     * redraw, which calls this method again until the Scroller finishes.
     */
    @Override
    public void computeScroll() {
        // 判断Scroller是否执行完毕：
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // 通知View重绘
            postInvalidate();
        }
        super.computeScroll();
    }

    // 慢速滑动
    @Override
    public void fling(int velocityY) {
        // 使ScrollView可以慢速滑动
        super.fling(velocityY/4);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // When horizontal travel exceeds vertical, the move is left to the child. Equal
                // travel falls through to normal ScrollView interception.
                if(xDistance > yDistance) {
                    return false;
                }
                // Starts the scroll-position poll run by handleMessage.
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
                break;
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged2(this, x, y, oldx, oldy);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Both maximum over-scroll distances are passed as 0, so the content stops at its edges.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, 0, 0, isTouchEvent);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
    /**
     * 设置滚动的相对偏移
     */
    public void smoothScrollBySlow(int dx, int dy, int duration) {
        // 执行滚动,第三个参数表示滑动持续时间
        mScroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
        // 通知View重绘
        invalidate();
    }

    /**
     * 设置滚动的绝对偏移，绝对位置
     */
    public void smoothScrollToSlow(int dx, int dy, int dratio) {
        // Converts the absolute target into a delta: at scrollY 300, a target of 500 gives dy 200.
        // dratio is passed on as the duration.
        int distance = dx - getScrollX();
        int diatance2 = dy -getScrollY();
        smoothScrollBySlow(distance, diatance2, dratio);
    }

    /**
     * 用来延时取用Y轴变换的
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int scrollY = ScrollViewExtend.this.getScrollY();
            // Re-posts every 5ms while scrollY keeps changing. The chain ends once two reads
            // match.
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
        }
    };

    /**
     * 用来进行Y轴变换检测的辅助变量
     */
    private int lastScrollY;
}
