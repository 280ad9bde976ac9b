/*
 * A plain record of one tool entry, held in five public string fields that are read and written
 * directly.
 */
package com.minovio.health.bean;

public class Tools {
	public String code;
	public String id;
	public String name;
	public String necessary;
	public String period;
}
