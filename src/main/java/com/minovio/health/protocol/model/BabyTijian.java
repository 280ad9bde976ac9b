/*
 * Checkup reminder: dates, summary, title and id as strings defaulting to empty, content starting
 * null, and an int remindDays of lead days starting at 0.
 */
package com.minovio.health.protocol.model;

public class BabyTijian {

	public String remindDateTime = ""; //提醒日期
	public String summary = "";
	public String checkId = "";
	public String doed = ""; //0|1
	public String title = "";
	public String remindTime = "";
	public String checkDate = ""; //体检日期
	public String content; //内容
	public int remindDays; //提前提醒天数


}
