/*
 * Maps a notice list response holding a private list of NoticeResponseData entries and a public
 * url string, read through getDatas and getUrl.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class NoticeResultInfo extends ResultInfo {
	/**
	 * The Java field is datas but the JSON key is "data". The list is private, and getDatas
	 * returns the same reference rather than a copy.
	 */
	@PropertyField(name ="data" ,negligible=true,nestedClass=NoticeResponseData.class)
	private List<NoticeResponseData> datas;
	@PropertyField(name="url",negligible=true)
	public String url;

	public List<NoticeResponseData> getDatas() {
		return datas;
	}

	public String getUrl() {
		return url;
	}

	public static class NoticeResponseData implements JsonModel {

		/**
		 * These entry annotations leave out negligible=true, unlike the two outer fields.
		 */
		@PropertyField(name = ("createDate"))
		String createDate;
		@PropertyField(name = ("createUserName"))
		String createUserName;
		@PropertyField(name = ("noticeId"))
		String noticeId;
		@PropertyField(name = ("subject"))
		String subject;
		/**
		 * This is the only field with token=7 and the only Boolean, so it can be null as well as
		 * true or false. Check for null before unboxing it, or a NullPointerException follows.
		 */
		@PropertyField(name = ("readState"),token = 7)
		Boolean readState;

		public String getCreateDate() {
			return createDate;
		}

		public String getCreateUserName() {
			return createUserName;
		}

		public String getNoticeId() {
			return noticeId;
		}

		public Boolean getReadState() {
			return readState;
		}

		public String getSubject() {
			return subject;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public void setCreateUserName(String createUserName) {
			this.createUserName = createUserName;
		}

		public void setNoticeId(String noticeId) {
			this.noticeId = noticeId;
		}

		public void setReadState(Boolean readState) {
			this.readState = readState;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		@Override
		public String toString() {
			return "NoticeResponseData [readState=" + readState
					+ ", createUserName=" + createUserName + ", noticeId="
					+ noticeId + ", subject=" + subject + ", createDate="
					+ createDate + "]";
		}

	}
}
