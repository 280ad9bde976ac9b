/*
 * Extends NestedScrollView with two effects. On each scroll change, getTransAlpha maps the offset
 * to 0..255, tints transView's background with transColor at that alpha and passes it to the
 * listener. While at the top, a downward drag widens zoomView and scales its height to match, and
 * release animates it back. onTouchEvent, setZoom and replyView share zoomView's starting size,
 * the finger anchor and the mScaling flag.
 */
package com.minovio.health.widget.translucent;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;

import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;

public class TranslucentScrollView extends NestedScrollView {
    static final String TAG="TranslucentScrollView";
    /**
     * Baseline size of zoomView, set by setPullZoomView or the first touch; zero or less means not
     * yet known, and touches then scroll normally.
     */
    private int zoomViewInitHeight = 0; //放大布局初始高度
    private int zoomViewInitWith = 0; //放大布局初始宽度
    private float mFirstPosition = 0;	//第一个手指位置
    private Boolean mScaling = false;	//是否正在缩放
    private int transColor = Color.WHITE;
    private int transStartY = 50; //相对 0 开始偏移
    private final int DFT_TRANSSTARTY = 50;
    private final int DFT_TRANSENDY = 300;
    private int transEndY = 300;
    private float mScaleTimes = 4.0f;	//最大倍数 4 倍
    private View zoomView;
    private View transView;
    private float mReplyRatio=.5f;
    private OnTranslucentChangedListener translucentChangedListener;

    public TranslucentScrollView(Context context) {
        super(context);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int getTransAlpha() {
        float netY = getScrollY();
      /**
       * 相对0 开始
       */
        if (transStartY != 0) {
            if (netY <= transStartY) {
                return 0;
            } else if (netY >= transEndY) {
                return 0xFF;
            } else  {
                // Linear ramp between the two offsets: with start 50 and end 300, scrollY 175
                // gives 125/250 of 255, truncated to 127.
                return (int) (((netY - transStartY) / (transEndY - transStartY)) * 0xFF);
            }
        } else {//与底部的比例
            // A start of 0 ramps from the top instead: end 300 and scrollY 150 give 127.
            if (netY >= transEndY) {
                return 0xFF;
            } else  {
                return (int) ((netY / transEndY) * 0xFF);
            }
        }
    }

    /**
     * 回弹动画
     */
    private void replyView() {
        // The extra width the drag added is both the animation's start value and, at half a
        // millisecond per pixel, its length: 200 px wider snaps back in 100 ms.
        float distance = zoomView.getMeasuredWidth() - zoomViewInitWith;
        // The listener hears of a long pull before the snap-back starts, not after it ends.
        if (distance> 400) { //下拉超过 400 开始回弹后回调
            if (translucentChangedListener!=null){
                translucentChangedListener.replyViewCallBack();
            }
        }
        // 设置动画
        ValueAnimator anim = ObjectAnimator.ofFloat(distance, 0.0F).setDuration((long) (mReplyRatio * distance));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator paramAnimator) {
                setZoom(((Float) paramAnimator.getAnimatedValue()).floatValue());
            }
        });
        anim.start();
    }

    /**
     * 缩放画面
     */
    private void setZoom(float s)
    {
        // Refuses growth past mScaleTimes: with a 1080 px start, any s above 3240 would exceed 4
        // times and leaves the size unchanged.
        if ((float) ((zoomViewInitWith + s) / (zoomViewInitWith*1.0)) > mScaleTimes) return;
        ViewGroup.LayoutParams localObject = zoomView.getLayoutParams();
        //左右缩放
        int mLayoutW = (int) (zoomViewInitWith + s);
        localObject.width = mLayoutW;
        //上下缩放
        //高度按比例缩放
        localObject.height =(int)(zoomViewInitHeight*((zoomViewInitWith + s)/zoomViewInitWith));
        //MarginLayoutParams 配置左右边界
        ((MarginLayoutParams) localObject).setMargins(-(mLayoutW - zoomViewInitWith) / 2, 0, 0, 0);
        //重新设置视图
        zoomView.setLayoutParams(localObject);
    }



    /**
     * 可以侦听ScrollView的滚动位置
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int alpha = getTransAlpha();
        if (transView != null){
            transView.setBackgroundColor(ColorUtils.setAlphaComponent(transColor, alpha));
        }
        if (translucentChangedListener!=null){
            translucentChangedListener.onTranslucentChanged(alpha);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 第一次执行此方法
        if (zoomView != null && (zoomViewInitWith <= 0 || zoomViewInitHeight <= 0)) {
            zoomViewInitWith = zoomView.getMeasuredWidth();
            zoomViewInitHeight = zoomView.getMeasuredHeight();
        }
        // 长度还没准备好，直接返回
        if (zoomView == null || zoomViewInitWith <= 0 || zoomViewInitHeight <= 0){
            return super.onTouchEvent(event);
        }
        // 触摸屏幕，开始缩放
        if (zoomView != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Clearing mScaling makes the next drag set a new anchor; replyView runs on
                    // every release, even one with no zoom.
                    mScaling = false;
                    replyView();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!mScaling) {
                        // A zoom can only begin while scrolled to the top; this first move records
                        // the anchor, so it yields distance 0 and sets mScaling.
                        if (getScrollY() == 0) {
                            mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回
                        } else {
                            break;
                        }
                    }
                    // The drag is damped to 60 percent: a 100 px pull gives 60 px of extra width.
                    int distance = (int) ((event.getY() - mFirstPosition) * 0.6);; // 滚动距离乘以一个系数
                    // Moving back above the anchor hands the event to normal scrolling.
                    if (distance < 0) break; // 当前位置比记录位置要小，正常返回

                    mScaling = true;
                    setZoom((float) (distance));
                    return true; // 返回true表示已经完成触摸事件，不再处理
            }
        }
        return super.onTouchEvent(event);
    }

    public void setLayTitleVisiable(boolean b) {
        if (b) {
            // Needs setTransView to have run; it sets transColor fully opaque or fully clear, and
            // the next scroll change overwrites it.
            transView.setBackgroundColor(ColorUtils.setAlphaComponent(transColor, 0xFF));
        } else {
            transView.setBackgroundColor(ColorUtils.setAlphaComponent(transColor, 0));
        }
    }

    public void setPullZoomView(View zoomView) {
        this.zoomView = zoomView;
        // A fixed height comes from the layout params, and the width comes from the screen width.
        zoomViewInitHeight = zoomView.getLayoutParams().height;
        zoomViewInitWith = ViewHelper.getScreenWidth(getContext());
        Log.d(TAG, "setPullZoomView: zoomViewInitWith="+zoomViewInitWith);

        // WRAP_CONTENT and MATCH_PARENT are negative markers, not sizes, so the real size is read
        // after the view has been laid out.
        if (zoomViewInitHeight == MarginLayoutParams.WRAP_CONTENT || zoomViewInitHeight == MarginLayoutParams.MATCH_PARENT) {
            zoomView.post(new Runnable() {
                @Override
                public void run() {
                    zoomViewInitHeight = TranslucentScrollView.this.zoomView.getHeight();
                    zoomViewInitWith = TranslucentScrollView.this.zoomView.getWidth();
                    Log.d(TAG, "run: zoomViewInitWith = "+ zoomViewInitWith);
                }
            });

        }
    }

    public void setTransColor(@ColorInt int transColor) {
        this.transColor = transColor;
    }

    public void setTransView(View transView) {
        // Defaults to white, with the fade running from 50 dp to 300 dp, converted to pixels
        // because scroll offsets are in pixels.
        setTransView(transView, ContextCompat.getColor(getContext(), R.color.white), CommonUtil.dip2px(DFT_TRANSSTARTY, getContext()), CommonUtil.dip2px(DFT_TRANSENDY, getContext()));
    }

    public void setTranslucentChangedListener(OnTranslucentChangedListener translucentChangedListener) {
        this.translucentChangedListener = translucentChangedListener;
    }

    public void setTransView(View transView, @ColorInt int transColor, int transStartY, int transEndY) {
        this.transView = transView;
        transView.setBackgroundColor(ColorUtils.setAlphaComponent(transColor, 0));
        this.transStartY = transStartY;
        this.transEndY = transEndY;
        this.transColor = transColor;
        if (transStartY > transEndY) {
            throw new IllegalArgumentException("transStartY 不得大于 transEndY .. ");
        }
    }
    /**
     * replyViewCallBack has an empty default, so implementers need only onTranslucentChanged.
     */
    public interface OnTranslucentChangedListener {
        /**
         * 滑动改变透明度
         *
         * @param transAlpha
         */
        void onTranslucentChanged(int transAlpha);

        /**
         * 回弹后的回调
         */
        default void replyViewCallBack() {
        }
    }


}
