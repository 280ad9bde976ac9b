/*
 * Holds one record of measurement data as mutable properties, like DataBean but with an int value,
 * no display flag, no per-period jc and ydsj fields, and only four BsDetailbean readings, each
 * with message, status and value but no date. Every property has both a getter and a setter that
 * store and return references unchanged, so unset properties read as null and value reads as 0.
 * Its BsDetailbean is a separate type from DataBean's, so objects of one cannot be stored in
 * fields of the other.
 */
package com.velraria.bean;

import java.io.Serializable;

public class DataBeanTwo implements Serializable{

	private String analysisScore; // 无应激试验(NST)评分

	private String wanchydsj;

	private String zchydsj;

	private String wchydsj;

	private String wancwjc;

	private String wcwjc;

	private String zczjc;

	private String contraction; //宫缩 
	/**
	 * createDate and dateFormat are both plain text; nothing here applies the format to the date
	 * or checks either one.
	 */
	private String createDate;
	private String duration;
	private String effectiveTimes;
	private String fhr;
	private String fhrId;

	private String gestation;

	private String payStatus;

	private String timeType;

	private String totalTimes;
	private String type;
	/**
	 * An int here, so a caller holding a fractional reading must cast before calling setValue,
	 * which drops the fraction toward zero: (int) 36.8f gives 36.
	 */
	private int value;
	private String dateFormat;
	private BsDetailbean abthbs;
	private BsDetailbean althbs;
	private BsDetailbean fpg;
	private BsDetailbean adthbs;
	private String consultStatus;

	private String sbp; 	// 血压

	private String dbp;     // 血压

	private String heartRate;
	private String weight; 	// 体重
	
	private String girth; 	// 腹围
	private String content;
	private String motherId;

	/**
	 * A non-static inner class, so each instance holds a hidden reference to the DataBeanTwo that
	 * created it and must be built as outer.new BsDetailbean(). Serializing one also writes that
	 * enclosing bean. Its three public text fields have no accessors.
	 */
	public class BsDetailbean implements Serializable {
		public String msg;
		public String status;
		public String value;
	}

	/**
	 * Returns the held BsDetailbean itself, not a copy, so changes a caller makes to its public
	 * fields show in this bean.
	 */
	public BsDetailbean getAbthbs() {
		return abthbs;
	}

	public BsDetailbean getAdthbs() {
		return adthbs;
	}

	public BsDetailbean getAlthbs() {
		return althbs;
	}

	public String getAnalysisScore() {
		return analysisScore;
	}

	public String getConsultStatus() {
		return consultStatus;
	}

	public String getContent() {
		return content;
	}

	public String getContraction() {
		return contraction;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public String getDbp() {
		return dbp;
	}

	public String getDuration() {
		return duration;
	}

	public String getEffectiveTimes() {
		return effectiveTimes;
	}

	public String getFhr() {
		return fhr;
	}

	public String getFhrId() {
		return fhrId;
	}

	public BsDetailbean getFpg() {
		return fpg;
	}

	public String getGestation() {
		return gestation;
	}

	public String getGirth() {
		return girth;
	}

	public String getHeartRate() {
		return heartRate;
	}

	public String getMotherId() {
		return motherId;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public String getSbp() {
		return sbp;
	}

	public String getTimeType() {
		return timeType;
	}

	public String getTotalTimes() {
		return totalTimes;
	}

	public String getType() {
		return type;
	}

	public int getValue() {
		return value;
	}

	public String getWanchydsj() {
		return wanchydsj;
	}

	public String getWancwjc() {
		return wancwjc;
	}

	public String getWchydsj() {
		return wchydsj;
	}

	public String getWcwjc() {
		return wcwjc;
	}

	public String getWeight() {
		return weight;
	}

	public String getZchydsj() {
		return zchydsj;
	}

	public String getZczjc() {
		return zczjc;
	}

	/**
	 * Stores the given reference unchanged; null is accepted and then returned by getAbthbs.
	 */
	public void setAbthbs(BsDetailbean abthbs) {
		this.abthbs = abthbs;
	}

	public void setAdthbs(BsDetailbean adthbs) {
		this.adthbs = adthbs;
	}

	public void setAlthbs(BsDetailbean althbs) {
		this.althbs = althbs;
	}

	public void setAnalysisScore(String analysisScore) {
		this.analysisScore = analysisScore;
	}

	public void setConsultStatus(String consultStatus) {
		this.consultStatus = consultStatus;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContraction(String contraction) {
		this.contraction = contraction;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public void setDbp(String dbp) {
		this.dbp = dbp;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setEffectiveTimes(String effectiveTimes) {
		this.effectiveTimes = effectiveTimes;
	}

	public void setFhr(String fhr) {
		this.fhr = fhr;
	}

	public void setFhrId(String fhrId) {
		this.fhrId = fhrId;
	}

	public void setFpg(BsDetailbean fpg) {
		this.fpg = fpg;
	}

	public void setGestation(String gestation) {
		this.gestation = gestation;
	}

	public void setGirth(String girth) {
		this.girth = girth;
	}

	public void setHeartRate(String heartRate) {
		this.heartRate = heartRate;
	}
	
	public void setMotherId(String motherId) {
		this.motherId = motherId;
	}
	
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setSbp(String sbp) {
		this.sbp = sbp;
	}

	public void setTimeType(String timeType) {
		this.timeType = timeType;
	}

	public void setTotalTimes(String totalTimes) {
		this.totalTimes = totalTimes;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void setWanchydsj(String wanchydsj) {
		this.wanchydsj = wanchydsj;
	}

	public void setWancwjc(String wancwjc) {
		this.wancwjc = wancwjc;
	}

	public void setWchydsj(String wchydsj) {
		this.wchydsj = wchydsj;
	}

	public void setWcwjc(String wcwjc) {
		this.wcwjc = wcwjc;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public void setZchydsj(String zchydsj) {
		this.zchydsj = zchydsj;
	}

	public void setZczjc(String zczjc) {
		this.zczjc = zczjc;
	}

}
