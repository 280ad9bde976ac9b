/*
 * Pairs a description with an item name and an optional int icon id.
 */
package com.minovio.health.bean;

public class RightBean {

	/**
	 * 图片ID 描述文字 
	 * 分包项名字
	 */
	private String describe;
	//分包项
	private String ItemName;
	//图片id
	private int IconRrsouceId;
	
	/**
	 * With this constructor, IconRrsouceId stays 0 until setIconRrsouceId is called.
	 */
	public RightBean(String describe, String itemName) {
		this.describe = describe;
		ItemName = itemName;
	}

	public String getDescribe() {
		return describe;
	}

	public int getIconRrsouceId() {
		return IconRrsouceId;
	}

	public String getItemName() {
		return ItemName;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void setIconRrsouceId(int iconRrsouceId) {
		IconRrsouceId = iconRrsouceId;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	/**
	 * Sets all three values at once; unlike the two-argument constructor, it does not leave the
	 * icon id at 0.
	 */
	public RightBean(int iconRrsouceId, String describe, String itemName) {
		IconRrsouceId = iconRrsouceId;
		this.describe = describe;
		ItemName = itemName;
	}
	
}
