/*
 * Holds one check group: a name, a price kept as text, and its list of CheckItem rows, which
 * CheckMedicInfosView shows with a currency suffix.
 */
package com.minovio.health.ui.checksdetails;

import java.util.List;

public class CheckDetail {
	private String price;
	private String name;
	private List<CheckItem> items;
	public String getPrice() {
		return price;
	}
	public String getName() {
		return name;
	}
	public List<CheckItem> getItems() {
		return items;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setItems(List<CheckItem> items) {
		this.items = items;
	}
	
}
