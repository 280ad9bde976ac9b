/*
 * ScrollView that does not scroll by itself to bring a focused child or a requested rectangle into
 * view, because the scroll delta it computes for that is always zero.
 */
package com.minovio.health.widget.basetools;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewNoAuto extends ScrollView {

	public ScrollViewNoAuto(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollViewNoAuto(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewNoAuto(Context context) {
		super(context);
	}

	// Never scroll automatically to bring a focused child into view
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		return 0;
	}

}
