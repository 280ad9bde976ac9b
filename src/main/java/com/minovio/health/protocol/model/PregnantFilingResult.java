/*
 * Turns the reply to a filing request into one PregnantFilingData under the JSON key data. Unlike
 * the other result classes nearby, none of its PropertyField entries set negligible, and the data
 * field is private with only a getter. Every field of PregnantFilingData has a getter and a
 * setter, so a caller can fill in or change an instance after binding. All values, ages and dates
 * included, are held as Strings.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

/**
 * @Description 孕妇建档返回数据
 * @ClassName: PregnantFilingResult
 */
public class PregnantFilingResult extends ResultInfo {

	/**
	 * Bound to the single object under data; nestedClass names the class to build for it.
	 */
	@PropertyField(name = "data", nestedClass = PregnantFilingData.class)
	private PregnantFilingData data;

	public PregnantFilingData getData() {
		return data;
	}

	/**
	 * @ClassName: PregnantFilingData
	 */
	public static class PregnantFilingData implements JsonModel {

		/**
		 * Both ages are Strings, so a caller who needs a number must parse them, and
		 * Integer.parseInt throws on a non-numeric value.
		 */
		@PropertyField(name = "age")
		String age;// 孕妇年龄
		@PropertyField(name = "curMenstruation")
		String curMenstruation;
		/**
		 * Like every date-like field here, edc is a plain String, and this class enforces no
		 * format on it.
		 */
		@PropertyField(name = "edc")
		String edc;//预产期
		@PropertyField(name = "gestation")
		String gestation;
		@PropertyField(name = "hometown")
		String hometown;
		@PropertyField(name = "identity")
		String identity;

		@PropertyField(name = "liveAdress")
		String liveAdress;

		/**
		 * The identifier has a setter too, so code holding a bound instance can overwrite it.
		 */
		@PropertyField(name = "motherId")
		String motherId;// 孕妇id

		@PropertyField(name = "nation")
		String nation;

		@PropertyField(name = "risk")
		String risk;

		@PropertyField(name = "spouseAge")
		String spouseAge;
		@PropertyField(name = "spouseCompany")
		String spouseCompany;
		@PropertyField(name = "spouseHealth")
		String spouseHealth;
		@PropertyField(name = "spouseName")
		String spouseName;
		@PropertyField(name = "spousePhone")
		String spousePhone;

		public String getAge() {
			return age;
		}

		/**
		 * @return 末次月经
		 */
		public String getCurMenstruation() {
			return curMenstruation;
		}

		/**
		 * @return 返回预产期
		 */
		public String getEdc() {
			return edc;
		}

		/**
		 * @return 返回孕周
		 */
		public String getGestation() {
			return gestation;
		}

		/**
		 * 故乡
		 * @return 返回故乡
		 */
		public String getHometown() {
			return hometown;
		}

		public String getIdentity() {
			return identity;
		}

		/**
		 * @return 居住地址
		 */
		public String getLiveAdress() {
			return liveAdress;
		}

		/**
		 * @return 孕妇id
		 */
		public String getMotherId() {
			return motherId;
		}

		/**
		 * 民族
		 * @return 返回民族
		 */
		public String getNation() {
			return nation;
		}

		/**
		 * @return 风险因子
		 */
		public String getRisk() {
			return risk;
		}

		/**
		 * @return 配偶年龄
		 */
		public String getSpouseAge() {
			return spouseAge;
		}

		/**
		 * @return 返回公司
		 */
		public String getSpouseCompany() {
			return spouseCompany;
		}

		/**
		 * @return 配偶自评健康状况
		 */
		public String getSpouseHealth() {
			return spouseHealth;
		}

		/**
		 * @return 配偶姓名
		 */
		public String getSpouseName() {
			return spouseName;
		}

		/**
		 * @return 配偶电话
		 */
		public String getSpousePhone() {
			return spousePhone;
		}

		/**
		 * The setters only assign. None of them validates or converts its argument, so null or any
		 * text is stored as given.
		 */
		public void setAge(String age) {
			this.age = age;
		}

		public void setCurMenstruation(String curMenstruation) {
			this.curMenstruation = curMenstruation;
		}

		public void setEdc(String edc) {
			this.edc = edc;
		}

		public void setGestation(String gestation) {
			this.gestation = gestation;
		}

		public void setHometown(String hometown) {
			this.hometown = hometown;
		}

		public void setIdentity(String identity) {
			this.identity = identity;
		}

		public void setLiveAdress(String liveAdress) {
			this.liveAdress = liveAdress;
		}

		public void setMotherId(String motherId) {
			this.motherId = motherId;
		}

		public void setNation(String nation) {
			this.nation = nation;
		}

		public void setRisk(String risk) {
			this.risk = risk;
		}

		public void setSpouseAge(String spouseAge) {
			this.spouseAge = spouseAge;
		}

		public void setSpouseCompany(String spouseCompany) {
			this.spouseCompany = spouseCompany;
		}

		public void setSpouseHealth(String spouseHealth) {
			this.spouseHealth = spouseHealth;
		}

		public void setSpouseName(String spouseName) {
			this.spouseName = spouseName;
		}

		public void setSpousePhone(String spousePhone) {
			this.spousePhone = spousePhone;
		}
	}
}
