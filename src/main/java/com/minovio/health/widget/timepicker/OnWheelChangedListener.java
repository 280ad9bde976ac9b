package com.minovio.health.widget.timepicker;

/**
 * 滑轮改变侦听器接口
 */
public interface OnWheelChangedListener {
	/**
	 * 在当前值已更改后调用回调。
     *
	 * @param wheel 滚轮视图，其值已更改
	 * @param oldValue 滚轮视图之前的值
	 * @param newValue 滚轮视图的新值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
