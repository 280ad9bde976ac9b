/*
 * Lists SourceData entries made of public Strings; the three selection booleans start false on
 * each new entry, so every entry carries its own selection state.
 */
package com.minovio.health.protocol.model;

import java.util.List;

/**
 * 获取号源
 */
public class GuaHaoSourceResult extends ResultInfo {
	public  List<SourceData> data;
	public  class SourceData{
		public String afternoonleavenum,consultationfee,departmentId,departmentname,doctorId,doctorname,doctortypename,eveningleavenum,
		hospitalId,hospitalname,morningleavenum,district,sourcedate,
		dayleavenum,sourceid;

		public boolean mooningSelected;
		public boolean afternoonSelected;
		public boolean eveningSelected;
	}
}
