/*
 * Pairs a date string with an int state in public mutable fields.
 */
package com.velraria.bean;

public class DateBean {
	
	public String date;
	
	public int state;
	
}
