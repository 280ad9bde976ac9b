/*
 * Holds one antenatal exam entry with its dates, plus isSelected and done flags that both start
 * false.
 */
package com.minovio.health.protocol.model;

//孕期标签列表Item
public class NoticeAntWeekResultInfo {
	public String antenataExamineId;
	public String sign;
	public String examineDate;
	public String remindDate;
	public boolean isSelected;
	public boolean done;
}
