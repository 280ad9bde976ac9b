package com.minovio.health.bean;

public class GuaHaoDetailBean extends BaseResultInfo{

	public GuaHaoDetail data;
	
	/**
	 * Non-static inner class, so each instance holds a reference to an enclosing GuaHaoDetailBean.
	 */
	public class GuaHaoDetail{
		public String id;//挂号id
		public String doctorName;//医生姓名
		public String patName;//挂号病人姓名 
		public String clinicDate;//挂号日期 
		public String clinicTime;//挂号时间
		public String clinicDep;//科室
		public String clinicRange;//坐诊范围 
		/**
		 * Queue counts are strings and need parsing before arithmetic.
		 */
		public String totalQueueNum;//总排队人数
		public String clinucAddr;//地址
		public String remindNo;//提醒单号
		public String queueNo;//我的排队人数
		public String offsetQueueNum;//剩余排队人数
		public String curQueueNo;//当前排队人数
		public String clinicStatus;//状态：19排队中 21就诊 
	}
}
