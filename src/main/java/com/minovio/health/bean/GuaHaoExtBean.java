package com.minovio.health.bean;

/**
 * All public text fields; unset ones stay null.
 */
public class GuaHaoExtBean {
	public String unitName;//医院名称
	public String medicareno;//病历号（这个和就诊卡号二选一）
	public String patientname;//就诊人姓名（这个和病人联动姓名二选一）
	public String patientsex;//性别 1:男 2.女
	public String patienttelephone;//病人电话
	public String patientidcardno;//病人身份证
	public String guaHaoDate;//门诊日期
	public String department;//科室名称
	public String uniqueIdOperation;//医生唯一号
	public String doctorOffice;//医生专业
	public String verifyCode;//验证码
	public String numSourceDate;
	public String hospitalId;//医院 id
	public String doctorName;//医生姓名
	/**
	 * QueueNo, TimeInfo and LocInfo start with capitals and are matched by their exact names.
	 */
	public String QueueNo;//排队号
	public String TimeInfo;//上下午
	public String LocInfo;//科室地址
	public String doctorPhoto;//医生照片
	public String doctorHospitalName;//医生所属医院
	public String appointmentType;//科室类型
	/**
	 * Differs from patientname only by case, so name-based mapping treats the two as separate
	 * fields.
	 */
	public String patientName;//挂号人姓名
	public String numSourceTime;//上下午
	public String doctorGood;//医生擅长
	public String hospitalName;//挂号医院名称
	
}
