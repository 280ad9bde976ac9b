package com.minovio.health.bean;

/**
 * Drug pickup request; only medicineName starts non-null.
 */
public class HospitalGetDrugBean {
	public String patientName;//病人姓名
	public String identity;//身份证
	public String address;//地址
	public String phone;//联系电话
	public String hospitalId;//医院 id
	public String hospitalName;//医院名称
	public String medicalCardId;//就诊卡号
	public String motherId;//病人id
	public String brid;
	public String cardNo;
	public String prewindow;
	public String ext2;//二院领取取后窗口，高新取卡类型
	/**
	 * Starts as "", so it is never null unless reassigned.
	 */
	public String medicineName = "";//即时配送有

}
