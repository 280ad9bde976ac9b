/*
 * Records one tooth entry for a baby as strings: period, tooth number and name, teething date, and
 * record dates. The no-argument constructor leaves every field null for later setting. The
 * three-argument constructor fills only period, tooth number and name.
 */
package com.minovio.health.bean;

public class ToothGrouthBean{
	private String babyId;
	private String createDate;
	private String id;
	private String motherId;
	private String period;
	private String teethName;
	private String teethNo;
	/**
	 * Kept as text; nothing here parses it or checks its format.
	 */
	private String teethingDate;
	private String updateDate;
	
	
	/**
	 * Leaves every field null.
	 */
	public ToothGrouthBean() {
		super();
	}
	public String getBabyId() {
		return babyId;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getId() {
		return id;
	}
	public String getMotherId() {
		return motherId;
	}
	public String getPeriod() {
		return period;
	}
	public String getTeethName() {
		return teethName;
	}
	public String getTeethNo() {
		return teethNo;
	}
	public String getTeethingDate() {
		return teethingDate;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public void setBabyId(String babyId) {
		this.babyId = babyId;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMotherId(String motherId) {
		this.motherId = motherId;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public void setTeethName(String teethName) {
		this.teethName = teethName;
	}
	public void setTeethNo(String teethNo) {
		this.teethNo = teethNo;
	}
	public void setTeethingDate(String teethingDate) {
		this.teethingDate = teethingDate;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	
	/**
	 * The id argument is stored in teethNo, not in the id field, so id stays null along with
	 * babyId, motherId and all the dates. For example, new ToothGrouthBean("p", "12", "n") gives
	 * getTeethNo() "12" and getId() null.
	 */
	public ToothGrouthBean(String period, String id, String teethName) {
		super();
		this.period = period;
		this.teethNo = id;
		this.teethName = teethName;
	}
}
