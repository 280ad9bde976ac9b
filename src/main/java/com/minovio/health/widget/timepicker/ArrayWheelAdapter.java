/*
 * Adapts a list of strings for a wheel picker, giving the item count and each item's text,
 * optionally passed through a String.format pattern.
 */
package com.minovio.health.widget.timepicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于数组的滑轮适配器
 * 接受存储项的数组
 */
public class ArrayWheelAdapter implements WheelAdapter {

	private List<String> items;
	
	/**
	 * Null returns items unchanged; otherwise the item is the pattern's only argument, so "%s:00"
	 * turns "08" into "08:00".
	 */
	private String format;
	private List<String> emptyItems = new ArrayList<>();

	public ArrayWheelAdapter(List<String> items) {
		this(items, null);
	}

	public int getItemsCount() {
		return items.size();
	}

	public int getMaximumLength() {
		int maxLen = Math.abs(items.get(0).length());
		int bigLen = Math.abs(items.get(items.size() - 1).length());

		return Math.max(maxLen, bigLen);
	}

	public String getItem(int index) {
		// Indexes outside 0 to count minus one give null rather than throwing.
		if (index >= 0 && index < getItemsCount()) {
			String item = items.get(index);
			return format != null ? String.format(format, item) : item;
		}
		return null;
	}

	/**
	 * 构造函数
     *
	 * @param items 
	 * @param format
	 */
	public ArrayWheelAdapter(List<String> items, String format) {
		this.items = items;
		this.format = format;
	}
}
