/*
 * Single report detail with three String fields and an imageList of Strings, all null until
 * assigned.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class HandlerCheckReportDetailResult extends ResultInfo {
	public   CheckReportDetailData data;
	public  static class CheckReportDetailData{
		public  String createDate,subject,checkDate;
	    public List<String> imageList;
	}
}
