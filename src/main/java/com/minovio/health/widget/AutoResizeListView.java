/*
 * ListView that lays out every row at full height, so it can sit inside a scrolling parent, and
 * lets an optional gestureDetector consume touches before the list handles them.
 */
package com.minovio.health.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

public class AutoResizeListView extends ListView {

	public GestureDetector gestureDetector = null;

	public AutoResizeListView(Context context) {
		super(context);
	}

	public AutoResizeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoResizeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A MeasureSpec keeps its mode in the top two bits, so the largest size is shifted right
		// by 2; AT_MOST lets the list grow to fit all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector != null && gestureDetector.onTouchEvent(event))
			return true;
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// 先交给手势检测器处理，再执行父类
		if (gestureDetector != null && gestureDetector.onTouchEvent(event))
			return true;
		return super.onInterceptTouchEvent(event);
	}

}
