/*
 * Response shape for a paged list of records. The ResultInfo fields come from the parent, data
 * holds one page, and each PrescriptionData entry keeps every value as a string.
 */
package com.minovio.health.bean;

import com.minovio.health.protocol.model.ResultInfo;

import java.util.List;

public class PrescriptionResultInfo extends ResultInfo {

	public  PrescriptionInfo data;

	/**
	 * Non-static inner class, so code outside this class needs an enclosing PrescriptionResultInfo
	 * to create one.
	 */
	public  class PrescriptionInfo{

		public List<PrescriptionData> list;
		public int pageSize;
		public int totalPages;
		public int pageNo;
	}
	/**
	 * Even ids, age, dates and counters such as callTimes are text and must be parsed before any
	 * numeric use.
	 */
	public  class PrescriptionData{
		public String yuyueDate;
		public String userId;
		public String illnessDesc;
		public String onlineStatus;
		public String doctorId;
		public String age;
		public String orderId;
		public String status;
		public String department;
		public String gender;
		public String dayPart;
		public String hospitalId;
		public String createDate;
		public String yyid;
		public String callTimes;
		public String patientsId;
		public String office;
		public String answered;
		public String image;
		public String userName;
		public String doctorName;
		public String cld;
		public String cldSelected;
	}
}
