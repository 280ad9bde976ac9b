/*
 * A ViewPager that reports taps as well as swipes: it takes every touch from its page views,
 * measures how far the finger strays from the press point, and on release calls the single-touch
 * listener with the current page if the finger stayed within 10 px. While it has more than one
 * page it asks its parent not to intercept, so it keeps the horizontal gesture.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
	public interface OnSingleTouchListener {  
	    public void onSingleTouch2(int position);  
	}  
 	    
    PointF downP = new PointF();  
    PointF curP = new PointF();  
      
    OnSingleTouchListener onSingleTouchListener;
    
    /**
     * Set by any MOVE at least 10 px from the press and reset on each DOWN, so it covers one
     * gesture only.
     */
    boolean moved;
    
    public MyViewPager(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
    public MyViewPager(Context context) {  
        super(context);  
    }  
    
    public void onSingleTouch(int position) {
        if (this.onSingleTouchListener != null) {  
            this.onSingleTouchListener.onSingleTouch2(position);  
        }  
    }  
    
    @Override  
    public boolean onInterceptTouchEvent(MotionEvent event) {  
        // Always intercepting sends the whole gesture to onTouchEvent below, so page views never
        // receive touches.
        return true;  
    }  
  
    @Override  
    public boolean onTouchEvent(MotionEvent evt) { 
        // 每次进行onTouch事件都记录当前的按下的坐标  
        curP.x = evt.getX();  
        curP.y = evt.getY();  
           
        // getAction is compared unmasked, so secondary-pointer events match no branch and go to
        // the pager at the end.
        if (evt.getAction() == MotionEvent.ACTION_DOWN) {     
            // 记录按下时候的坐标  
            // 切记不可用 downP = curP ，这样在改变curP的时候，downP也会改变  
            downP.x = evt.getX();  
            downP.y = evt.getY();  
            // 此句代码是为了通知他的父ViewPager现在进行的是本控件的操作，不要对我的操作进行干扰  
            moved = false;
            // With a single page there is nothing to swipe, so the parent stays free to take the
            // gesture.
            if(getChildCount()>1){
            	getParent().requestDisallowInterceptTouchEvent(true);
            }
        }  
        if(evt.getAction() == MotionEvent.ACTION_MOVE){
        	if (PointF.length(curP.x - downP.x, curP.y - downP.y) >= 10) {
        		moved = true;
        	}
        	if(getChildCount()>1){
        		getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if(evt.getAction() == MotionEvent.ACTION_UP){
        	// An UP within 10 px of the DOWN, with no move of 10 px or more before it, counts as a
        	// tap. For example, dx 6 and dy 6 give about 8.5. The pager still receives the event,
        	// so any drag is ended.
        	boolean handled = super.onTouchEvent(evt);
        	if (!moved && PointF.length(curP.x - downP.x, curP.y - downP.y) < 10) {  
            	onSingleTouch(getCurrentItem());
            	return true;  
        	}  
        	return handled;
        }
       
        return super.onTouchEvent(evt);  
    } 
    
    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {  
        this.onSingleTouchListener = onSingleTouchListener;  
    }  

  
}
