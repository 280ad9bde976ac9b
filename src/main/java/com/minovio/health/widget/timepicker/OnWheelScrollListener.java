package com.minovio.health.widget.timepicker;

/**
 * 滚轮滚动方法的接口
 */
public interface OnWheelScrollListener {
	/**
	 * 开始滚动
     *
	 * @param wheel 
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 完成滚动
     *
	 * @param wheel 
	 */
	void onScrollingFinished(WheelView wheel);
}
