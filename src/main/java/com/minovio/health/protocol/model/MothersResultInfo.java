/*
 * Holds a mother's profile response. The wrapper carries one MothersData, which groups pregnancy
 * details (gestation, EDC, next antenatal exam), room ids, menstrual data, body measurements and
 * the baby's next check and vaccine dates. Fields come in two styles: package-private ones reached
 * through getter/setter pairs, and public ones read and written directly, so callers must know
 * which style a field uses. Nothing here checks or converts values, and dates, measurements and
 * ages are all kept as strings.
 */
package com.minovio.health.protocol.model;

import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.MotherVIP;

public class MothersResultInfo extends BaseResultInfo{
	/**
	 * Package-private with only a getter, so code outside this package can read the payload but
	 * cannot assign it. It is null until something sets it.
	 */
	MothersData data;
	
	public MothersData getMothersData() {
		return data;
	}

	@Override
	public String toString() {
		// Delegates to MothersData.toString, so the output shows only the fields that method
		// lists. String concatenation prints "null" when data is unset.
		return "MothersResultInfo [MothersData=" + data + "]";
	}
	
	
	
	/**
	 * Static nested, so it can be created without an enclosing MothersResultInfo instance.
	 */
	public static class MothersData{
		String motherName;
		String nickName;
		String gestation;//孕期
		String nextClinic;
		String hospitalName;
		/**
		 * One of two due-date fields. edcDate is public and used directly, while edc is
		 * package-private behind getEdc and setEdc, and toString prints both.
		 */
		public String edcDate;
		String edc;//预产期
		String nextAntenataExamine;//下次产检
		String nextAntenataExamineId;
		String motherId;
		public String password;
		String photo;
		public String nextRemind;
		String groupRoomId;
		String roomId;
		public String vipRoomId;
		String identity;
		String ic;
		
		public MotherVIP motherVip;
		public boolean isRead;
		public String groupRoomName;
		public String menstruationStartDate;
		public String menstrualCycle;
		public String menstrualContinued;

        public String pregnancyHeight; //孕前身高
        public String pregnancyWeight; //孕前体重
        public String age; //年龄
        public String birthday; //出生日期
        public String userName; //真实姓名
        public String phone; //手机号
        public String curMenstruation;
        public  String  gender; //性别
        public  String  height;  //当前身高
        public  String  weight;  //当前体重
        public  String babyNextRemind;

        public  String babyAge;      //宝宝年龄
        /**
         * These four default to the empty string rather than null. Code that reads section,
         * sectionId, babyHeight or babyWeight before they are set gets "", while the other String
         * fields start as null.
         */
        public  String section = "";    //孕期标签
        public  String sectionId = "";    //孕期标签
        public  String childName;   //宝宝名字
        public  String babyHeight = "";  //宝宝身高
        public  String babyWeight = "";


        //有关宝宝体检日期
        public  String nextBabyCheckId;
        public  String nextBabyCheckDate;
        public  String nextBabyCheckRemindDateTime;

        //有关宝宝疫苗日期
        public  String nextBabyVaccineId;
        public  String nextBabyVaccineDate;
        public  String nextBabyVaccineRemindDateTime;

		public String getEdc() {
			return edc;
		}
		public String getGestation() {
			return gestation;
		}
		public String getGroupRoomId() {
			return groupRoomId;
		}
		public String getHospitalName() {
			return hospitalName;
		}
		public String getIc() {
			return ic;
		}
		public String getIdentity() {
			return identity;
		}
		public String getMotherId() {
			return motherId;
		}
		public String getMotherName() {
			return motherName;
		}
		public String getNextAntenataExamine() {
			return nextAntenataExamine;
		}
		public String getNextAntenataExamineId() {
			return nextAntenataExamineId;
		}
		public String getNextClinic() {
			return nextClinic;
		}
		public String getNickName() {
			return nickName;
		}
		public String getPassword() {
			return password;
		}
		public String getPhoto() {
			return photo;
		}
		public String getRoomId() {
			return roomId;
		}
		public String getUserName() {
			return userName;
		}
		public void setEdc(String edc) {
			this.edc = edc;
		}
		public void setGestation(String gestasion) {
			this.gestation = gestasion;
		}
		public void setGroupRoomId(String groupRoomId) {
			this.groupRoomId = groupRoomId;
		}
		public void setHospitalName(String hospitalName) {
			this.hospitalName = hospitalName;
		}
		public void setIc(String ic) {
			this.ic = ic;
		}
		public void setIdentity(String identity) {
			this.identity = identity;
		}
		public void setMotherId(String motherId) {
			this.motherId = motherId;
		}
		public void setMotherName(String motherName) {
			this.motherName = motherName;
		}
		public void setNextAntenataExamine(String nextAntenataExamine) {
			this.nextAntenataExamine = nextAntenataExamine;
		}
		public void setNextAntenataExamineId(String nextAntenataExamineId) {
			this.nextAntenataExamineId = nextAntenataExamineId;
		}
		public void setNextClinic(String nextClinic) {
			this.nextClinic = nextClinic;
		}
		public void setNickName(String nickName) {
			this.nickName = nickName;
		}
		public void setPassword(String password) {
			this.password = password;
		}
		public void setPhoto(String photo) {
			this.photo = photo;
		}
		public void setRoomId(String roomId) {
			this.roomId = roomId;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		@Override
		public String toString() {
			// Covers only part of the fields: password, the menstrual, measurement and baby fields
			// and most other public fields are not printed.
			return "MothersData [motherName=" + motherName + ", nickName="
					+ nickName + ", gestation=" + gestation + ", nextClinic="
					+ nextClinic + ", hospitalName=" + hospitalName + ", edc="
					+ edc + ", nextAntenataExamine=" + nextAntenataExamine
					+ ", nextAntenataExamineId=" + nextAntenataExamineId
					+ ", motherId=" + motherId + ", photo=" + photo  + ",groupRoomId=" + groupRoomId + ",roomId="+roomId + "edcDate=" + edcDate + "]";
		}
	}

}
