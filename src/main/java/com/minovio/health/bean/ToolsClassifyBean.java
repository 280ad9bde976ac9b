/*
 * Describes one tool category with private fields behind getters and setters. Unlike Tools,
 * necessary and sort are ints here.
 */
package com.minovio.health.bean;

public class ToolsClassifyBean {

	private String code;
	private String createDate;
	private String id;
	private String motherId;
	private String name;
	/**
	 * An int, so it reads as 0 when never set, and a reader cannot tell that apart from an
	 * explicit 0.
	 */
	private int necessary;
	private String period;
	/**
	 * Also an int that defaults to 0, so entries never given a sort value all share position 0.
	 */
	private int sort;
	public String getCode() {
		return code;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getId() {
		return id;
	}
	public String getMotherId() {
		return motherId;
	}
	public String getName() {
		return name;
	}
	public int getNecessary() {
		return necessary;
	}
	public String getPeriod() {
		return period;
	}
	public int getSort() {
		return sort;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMotherId(String motherId) {
		this.motherId = motherId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNecessary(int necessary) {
		this.necessary = necessary;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	
}
