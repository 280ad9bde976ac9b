/*
 * Holds one record with a Long id, three file paths, an upload flag and three values kept as
 * strings. The class only stores and returns these fields and does no validation or conversion.
 */
package com.minovio.health.db;

public class TaiJianTable {

	private Long id;

	private String jsonfilepath;

	private String audiofilepath;

	private String uploadjsonfilepath;

	/**
	 * Integer and not int, so null is possible and differs from every flag number.
	 */
	private Integer isUpload;

	private String contraction;

	private String fhr;

	/**
	 * Kept as a String, unlike PlayListItem's Long duration, so a caller has to parse it before
	 * doing arithmetic.
	 */
	private String duration;

	public TaiJianTable() {
	}

	public String getAudiofilepath() {
		return audiofilepath;
	}

	public String getContraction() {
		return contraction;
	}

	public String getDuration() {
		return duration;
	}

	public String getFhr() {
		return fhr;
	}

	public Long getId() {
		return id;
	}

	public Integer getIsUpload() {
		return isUpload;
	}

	public String getJsonfilepath() {
		return jsonfilepath;
	}

	public String getUploadjsonfilepath() {
		return uploadjsonfilepath;
	}

	public void setAudiofilepath(String audiofilepath) {
		this.audiofilepath = audiofilepath;
	}

	public void setContraction(String contraction) {
		this.contraction = contraction;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setFhr(String fhr) {
		this.fhr = fhr;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsUpload(Integer isUpload) {
		this.isUpload = isUpload;
	}

	public void setJsonfilepath(String jsonfilepath) {
		this.jsonfilepath = jsonfilepath;
	}

	public void setUploadjsonfilepath(String uploadjsonfilepath) {
		this.uploadjsonfilepath = uploadjsonfilepath;
	}

	/**
	 * Sets only id; every other field stays null.
	 */
	public TaiJianTable(Long id) {
		this.id = id;
	}

	/**
	 * Assigns all eight fields in declaration order.
	 */
	public TaiJianTable(Long id, String jsonfilepath, String audiofilepath,
			String uploadjsonfilepath, Integer isUpload, String contraction,
			String fhr, String duration) {
		this.id = id;
		this.jsonfilepath = jsonfilepath;
		this.audiofilepath = audiofilepath;
		this.uploadjsonfilepath = uploadjsonfilepath;
		this.isUpload = isUpload;
		this.contraction = contraction;
		this.fhr = fhr;
		this.duration = duration;
	}

}
