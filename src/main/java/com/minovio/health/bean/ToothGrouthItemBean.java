/*
 * Wraps an array of ToothGrouthBean; the setter stores the reference and the getter returns it.
 */
package com.minovio.health.bean;

public class ToothGrouthItemBean {
	private ToothGrouthBean[] ToothGrouthitem;

	public ToothGrouthBean[] getToothGrouthitem() {
		return ToothGrouthitem;
	}

	public void setToothGrouthitem(ToothGrouthBean[] toothGrouthitem) {
		ToothGrouthitem = toothGrouthitem;
	}
}
