/*
 * Holds one record of measurement data as mutable properties, mostly text, plus a float value, an
 * int display flag and eight BsDetailbean readings that each carry a date, message, status and
 * value as text. Nothing here parses, validates or links fields. Each getter returns the stored
 * reference as is, so any property never assigned reads as null. Because the class is
 * Serializable, an instance can be written whole, with its BsDetailbean children.
 */
package com.velraria.bean;

import java.io.Serializable;

public class DataBean implements Serializable{

	private String analysisScore; // 无应激试验(NST)评分
	private String wanchydsj;
	private String zchydsj;
	private String wchydsj;
	private String wancwjc;
	private String wcwjc;
	private String zczjc;
	private String contraction; //宫缩 
	/**
	 * createDate and dateFormat are both plain text; nothing in this class applies the format to
	 * the date or checks either one.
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
	 * The only float property; it starts at 0.0f, so a value that was never set cannot be told
	 * apart from a real zero.
	 */
	private float value;
	/**
	 * This field, lingchenjc, shuiqianjc, wanchanqianjc and the four ydsj fields below have
	 * getters but no setters in this class, so nothing here assigns them; they stay null unless
	 * written directly, for example by reflection.
	 */
	private String wuchanqianjc;
	private String lingchenjc;  
	private String shuiqianjc; 
	private String wanchanqianjc;
	private String lingchenydsj;
	private String shuiqianydsj;
	private String wuchanqianydsj; 
	private String wanchanqianydsj;  
	private String dateFormat;
	/**
	 * Of the eight BsDetailbean readings, only abthbs, althbs, fpg and adthbs have setters;
	 * apthbs, bdthbs, bsthbs and wsthbs have getters only and likewise stay null unless written
	 * directly.
	 */
	private BsDetailbean abthbs;
	private BsDetailbean apthbs;
	private BsDetailbean althbs;
	private BsDetailbean fpg;
	private BsDetailbean adthbs;
	private BsDetailbean bdthbs;
	private BsDetailbean bsthbs;
	private BsDetailbean wsthbs;
	private String consultStatus;

	private String sbp; 	// 血压
	private String dbp;     // 血压
	private String heartRate;
	private String weight; 	// 体重
	private String girth; 	// 腹围
	/**
	 * Public with no accessor, so callers read and write it directly; it is 0 until assigned.
	 */
	public int showType;   //显示内容类型
	private String content;
	private String motherId;


	/**
	 * A non-static inner class, so each instance holds a hidden reference to the DataBean that
	 * created it and must be built as outer.new BsDetailbean(). Serializing it therefore also
	 * writes that enclosing DataBean. Its four public text fields have no accessors.
	 */
	public class BsDetailbean implements Serializable {
		public String date;
		public String msg;
		public String status;
		public String value;
	}

	/**
	 * Returns the held BsDetailbean itself, not a copy, so a caller that changes its public fields
	 * changes what this bean holds.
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

	public BsDetailbean getApthbs() {
		return apthbs;
	}

	public BsDetailbean getBdthbs() {
		return bdthbs;
	}

	public BsDetailbean getBsthbs() {
		return bsthbs;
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

	public String getLingchenjc() {
		return lingchenjc;
	}

	public String getLingchenydsj() {
		return lingchenydsj;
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

	public String getShuiqianjc() {
		return shuiqianjc;
	}

	public String getShuiqianydsj() {
		return shuiqianydsj;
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

	public float getValue() {
		return value;
	}

	public String getWanchanqianjc() {
		return wanchanqianjc;
	}

	public String getWanchanqianydsj() {
		return wanchanqianydsj;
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

	public BsDetailbean getWsthbs() {
		return wsthbs;
	}

	public String getWuchanqianjc() {
		return wuchanqianjc;
	}

	public String getWuchanqianydsj() {
		return wuchanqianydsj;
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

	public void setValue(float value) {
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
