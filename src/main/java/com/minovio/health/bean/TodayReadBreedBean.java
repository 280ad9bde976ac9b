/*
 * Holds one reading entry as plain strings, plus an optional image attachment of the inner
 * ImgAttachment type. Each field is private and is reached only through its getter and setter
 * pair. Nothing is checked, parsed or defaulted, so every field is null until its setter is
 * called.
 */
package com.minovio.health.bean;

public class TodayReadBreedBean {
	/**
	 * The accessor names repeat this spelling, so any code or mapping keyed on the property name
	 * has to use crateTime.
	 */
	private String crateTime;
	private String logo;
	private String str1;
	private String str2;
	private String categoryId;
	private String sort;
	/**
	 * A nested object rather than a string. It stays null until setAttachment is called, so
	 * readers must null-check it before using its fields.
	 */
	private ImgAttachment attachment;
	/**
	 * days and week are kept as text. A caller that needs them as numbers must parse them and
	 * handle null or non-numeric input itself.
	 */
	private String days;
	private String summary;
	private String str3;
	private String id;
	private String title;
	private String content;
	private String week;
	
	public ImgAttachment getAttachment() {
		return attachment;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public String getContent() {
		return content;
	}
	public String getCrateTime() {
		return crateTime;
	}
	public String getDays() {
		return days;
	}
	public String getId() {
		return id;
	}
	public String getLogo() {
		return logo;
	}
	public String getSort() {
		return sort;
	}
	public String getStr1() {
		return str1;
	}
	public String getStr2() {
		return str2;
	}
	public String getStr3() {
		return str3;
	}
	public String getSummary() {
		return summary;
	}
	public String getTitle() {
		return title;
	}
	public String getWeek() {
		return week;
	}
	/**
	 * Stores the reference as given; passing null clears the attachment.
	 */
	public void setAttachment(ImgAttachment attachment) {
		this.attachment = attachment;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCrateTime(String crateTime) {
		this.crateTime = crateTime;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setStr1(String str1) {
		this.str1 = str1;
	}
	public void setStr2(String str2) {
		this.str2 = str2;
	}
	public void setStr3(String str3) {
		this.str3 = str3;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	/**
	 * A non-static inner class, so each ImgAttachment instance is bound to an enclosing
	 * TodayReadBreedBean and must be created from outside as outer.new ImgAttachment(). It carries
	 * file metadata and two address strings, none of them checked.
	 */
	public class ImgAttachment {
		/**
		 * fileSize is text, not a number, so parse it before doing any arithmetic with it.
		 */
		private String fileSize;
		private String saveAddr;
		private String fileName;
		private String fileSuffix;
		private String attachmentId;
		private String miniImageUrl;
		private String webAddr;
		private String attachmentType;
		public String getAttachmentId() {
			return attachmentId;
		}
		public String getAttachmentType() {
			return attachmentType;
		}
		public String getFileName() {
			return fileName;
		}
		public String getFileSize() {
			return fileSize;
		}
		public String getFileSuffix() {
			return fileSuffix;
		}
		public String getMiniImageUrl() {
			return miniImageUrl;
		}
		public String getSaveAddr() {
			return saveAddr;
		}
		public String getWebAddr() {
			return webAddr;
		}
		public void setAttachmentId(String attachmentId) {
			this.attachmentId = attachmentId;
		}
		public void setAttachmentType(String attachmentType) {
			this.attachmentType = attachmentType;
		}
		public void setFileName(String fileName) {
			this.fileName = fileName;
		}
		public void setFileSize(String fileSize) {
			this.fileSize = fileSize;
		}
		public void setFileSuffix(String fileSuffix) {
			this.fileSuffix = fileSuffix;
		}
		public void setMiniImageUrl(String miniImageUrl) {
			this.miniImageUrl = miniImageUrl;
		}
		public void setSaveAddr(String saveAddr) {
			this.saveAddr = saveAddr;
		}
		public void setWebAddr(String webAddr) {
			this.webAddr = webAddr;
		}
	}
}
