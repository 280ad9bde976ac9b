/*
 * Groups three lists of date strings, include, exclude and excludeDayPart, behind getters and
 * setters, with no filtering or merging of its own.
 */
package com.minovio.health.bean;

import java.util.ArrayList;

public class YuYueDateBean {

	/**
	 * Each list is null until set. The getters return the stored list itself, so a caller that
	 * changes it also changes this bean's state.
	 */
	private ArrayList<String> exclude;
	
	private ArrayList<String> excludeDayPart;
	
	private ArrayList<String> include;
	
	
	public ArrayList<String> getExclude() {
		return exclude;
	}
	public ArrayList<String> getExcludeDayPart() {
		return excludeDayPart;
	}
	public ArrayList<String> getInclude() {
		return include;
	}
	public void setExclude(ArrayList<String> exclude) {
		this.exclude = exclude;
	}
	public void setExcludeDayPart(ArrayList<String> excludeDayPart) {
		this.excludeDayPart = excludeDayPart;
	}
	public void setInclude(ArrayList<String> include) {
		this.include = include;
	}
	
	
}
