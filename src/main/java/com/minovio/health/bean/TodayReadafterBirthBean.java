/*
 * Holds one reading entry as flat string fields behind getter and setter pairs, with no validation
 * or parsing. It follows the shape of TodayReadBreedBean, but here attachment is a plain String,
 * and age and months take the place of week and str3.
 */
package com.minovio.health.bean;

public class TodayReadafterBirthBean {
	/**
	 * The field is spelled crateTime, and getCrateTime and setCrateTime keep that spelling.
	 */
	private String crateTime;
	private String logo;
	private String str1;
	private String str2;
	private String categoryId;
	private String sort;
	/**
	 * A String here, unlike the nested ImgAttachment in TodayReadBreedBean, so any attachment
	 * details must be pulled out of this text by the caller.
	 */
	private String attachment;
	/**
	 * age, days and months stay as text. Using them as numbers needs parsing, and the caller must
	 * handle null or non-numeric values.
	 */
	private String age;
	private String days;
	private String summary;
	private String id;
	private String title;
	private String content;
	private String months;
	
	public String getAge() {
		return age;
	}
	public String getAttachment() {
		return attachment;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public String getContent() {
		return content;
	}
	public String getCrateTime() {
		return crateTime;
	}
	public String getDays() {
		return days;
	}
	public String getId() {
		return id;
	}
	public String getLogo() {
		return logo;
	}
	public String getMonths() {
		return months;
	}
	public String getSort() {
		return sort;
	}
	public String getStr1() {
		return str1;
	}
	public String getStr2() {
		return str2;
	}
	public String getSummary() {
		return summary;
	}
	public String getTitle() {
		return title;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCrateTime(String crateTime) {
		this.crateTime = crateTime;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setMonths(String months) {
		this.months = months;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setStr1(String str1) {
		this.str1 = str1;
	}
	public void setStr2(String str2) {
		this.str2 = str2;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
