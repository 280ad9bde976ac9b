/*
 * Read-only pair of a title and its treatment rows, the same shape that TreatmentImpleView.setData
 * takes.
 */
package com.minovio.health.ui.checksdetails;

import java.util.List;

public class TreatmentInfo {
	private String title;
	private List<TreatmentModle> items;
	public List<TreatmentModle> getItems() {
		return items;
	}
	public String getTitle() {
		return title;
	}
	
}
