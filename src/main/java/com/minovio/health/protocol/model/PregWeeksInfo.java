/*
 * Plain mutable holder for a title, an int week and a checked flag. The values can be reached as
 * public fields or through the getters and setters, and the class has no JSON mapping.
 */
package com.minovio.health.protocol.model;

public class PregWeeksInfo{
	public String titile;
	public int week;
	public boolean ischecked;
	public String getTitile() {
		return titile;
	}
	public int getWeek() {
		return week;
	}
	public boolean isIschecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
	public void setTitile(String titile) {
		this.titile = titile;
	}
	public void setWeek(int week) {
		this.week = week;
	}
	
}
