package com.minovio.health.bean;

/**
 * 孕周时间
 */
public class PregnantTimeBean {
	
	/**
	 * Nothing here keeps TimeS and TimeI in step, so whoever changes one must also update the
	 * other.
	 */
	public String TimeS;//时间（字符串），如 “16w+3”，0w+5
	public int TimeI;//时间（ 整 型）,如 280，35
}
