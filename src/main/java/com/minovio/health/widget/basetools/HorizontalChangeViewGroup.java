/*
 * RelativeLayout that turns a horizontal swipe into a callback. It compares the x position at
 * touch-down with the x position at lift, and the ChangeListener receives 1 for a right swipe, 2
 * for a left swipe, or 0 for a move too short to count.
 */
package com.minovio.health.widget.basetools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class HorizontalChangeViewGroup  extends RelativeLayout {

	public HorizontalChangeViewGroup(Context context) {
		super(context);
	}

	public HorizontalChangeViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalChangeViewGroup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private int downX = 0;
	private ChangeListener changeItemBackBack;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getX();
			break;
		case MotionEvent.ACTION_UP:
			/* 如果接收到的点x轴坐标大于目前的x轴坐标,则说明向右滑动 */
			if (Math.abs(event.getX() - downX) > getWidth()/6) {
				if (event.getX() - downX > 0) {
					changeItemBackBack.change(1);
				} else {
					changeItemBackBack.change(2);
				}
			}
			else {
				changeItemBackBack.change(0);
			}
			break;
		}
		// Consuming every event keeps the later ACTION_UP coming to this view.
		return true;
	}
	public void setChangeItemBackBack(ChangeListener changeItemBackBack) {
		this.changeItemBackBack = changeItemBackBack;
	}
}
