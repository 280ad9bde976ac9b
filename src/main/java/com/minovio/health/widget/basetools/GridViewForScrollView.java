/*
 * GridView that reports its full content height so it can sit inside a ScrollView without
 * scrolling on its own.
 */
package com.minovio.health.widget.basetools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {
	
	public GridViewForScrollView(Context context) {
		super(context);
	}
	
	public GridViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public GridViewForScrollView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
	}
	
	// 让高度按内容全部展开，以便嵌套在ScrollView中
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{   
        
	     // Shifted right by 2 so the size stays clear of the MeasureSpec's two mode bits; with
	     // AT_MOST the grid measures every row.
	     int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);   
	     super.onMeasure(widthMeasureSpec, expandSpec);   
	} 
}
