/*
 * Paged doctor list: data holds a list of DoctorInfo plus three int counters that default to 0.
 * GuaHaoDoctorData, NumSource and UnitsName are non-static inner classes, so creating one needs an
 * outer instance.
 */
package com.minovio.health.protocol.model;

import com.minovio.health.bean.BaseResultInfo;

import java.util.List;

/**
 * 在线挂号列表数据
 */
public class GuaHaoListResult extends BaseResultInfo {
	public  GuaHaoDoctorData data;
	public  class GuaHaoDoctorData{
		public List<DoctorInfo> list;
		public int totalResults,totalPages,pageSize;
	}

	public  class NumSource{
		public String afternoonleavenum,consultationfee,departmentId,departmentname,doctorId,doctorname,doctortypename,eveningleavenum,
		hospitalId,hospitalname,morningleavenum,sourcedate,
		dayleavenum,sourceid,sourcename;
	}
	public  class UnitsName{
		public String departmentName;
	}
}
