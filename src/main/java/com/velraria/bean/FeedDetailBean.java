/*
 * Holds one detail record as text properties with plain getters and setters, each storing and
 * returning the given string unchanged. Nothing here parses start, end, duration or intake, or
 * checks them against each other, so callers must keep them consistent.
 */
package com.velraria.bean;

/**
 * Unlike the other beans in this package it does not implement Serializable, so passing it through
 * Java object serialization throws NotSerializableException.
 */
public class FeedDetailBean {
	
	private String brand;
	
	private String createDate;
	
	private String duration;
	
	private String end;
	
	/**
	 * The id, motherId, fetusId and sectionId fields are independent strings; nothing here ties
	 * them together.
	 */
	private String fetusId;
	
	private String id;
	
	private String intake;
	
	private String motherId;
	
	private String recordDate;
	
	private String sectionId;
	
	private String start;
	
	private String type;

	public String getBrand() {
		return brand;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDuration() {
		return duration;
	}

	public String getEnd() {
		return end;
	}

	public String getFetusId() {
		return fetusId;
	}

	public String getId() {
		return id;
	}

	public String getIntake() {
		return intake;
	}

	public String getMotherId() {
		return motherId;
	}

	public String getRecordDate() {
		return recordDate;
	}

	public String getSectionId() {
		return sectionId;
	}

	public String getStart() {
		return start;
	}

	public String getType() {
		return type;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setFetusId(String fetusId) {
		this.fetusId = fetusId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIntake(String intake) {
		this.intake = intake;
	}

	public void setMotherId(String motherId) {
		this.motherId = motherId;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setType(String type) {
		this.type = type;
	}


}
