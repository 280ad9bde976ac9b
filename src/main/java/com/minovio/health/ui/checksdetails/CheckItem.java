/*
 * One check entry with price, name, code, value and remark. All of them are kept as strings, so
 * the price is never parsed as a number.
 */
package com.minovio.health.ui.checksdetails;

public class CheckItem {
	private String price;
	private String name;
	private String code;
	private String value;
	private String remark;
	public String getPrice() {
		return price;
	}
	public String getName() {
		return name;
	}
	
	public String getValue() {
		return value;
	}
	public String getRemark() {
		return remark;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
}
