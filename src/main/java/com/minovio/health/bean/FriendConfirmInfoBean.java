/*
 * A mutable holder of fifteen String fields with no logic, covering names, ids, an avatar, a
 * status, request details and two dates. Each field has one getter and one setter that store or
 * return it unchanged. All fields stay null until set, and nothing here checks formats,
 * relationships between ids, or which values are allowed.
 */
package com.minovio.health.bean;

public class FriendConfirmInfoBean {
	/**
	 * Unlike the other fields, this one is public, so direct field writes and setMotherName reach
	 * the same storage.
	 */
	public String motherName;
	private String nickName;
	private String avatarUrl;

	private String gender;
	private String friendId;
	private String userName;
	private String motherId;
	private String requestInfo;
	/**
	 * Kept as free text; nothing here limits its values, so any code comparing it must agree on
	 * the exact strings.
	 */
	private String status;
	private String requestUserId;
	/**
	 * The field is named from, and its accessors are getFrom and setFrom.
	 */
	private String from;
	/**
	 * Both dates are stored as unparsed text; no format is checked or converted in this class.
	 */
	private String requestDate;
	private String responseDate;
	private String sourceId;
	private String targetId;

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getFriendId() {
		return friendId;
	}

	public String getFrom() {
		return from;
	}

	public String getGender() {
		return gender;
	}

	public String getMotherId() {
		return motherId;
	}

	public String getMotherName() {
		return motherName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getRequestDate() {
		return requestDate;
	}

	public String getRequestInfo() {
		return requestInfo;
	}

	public String getRequestUserId() {
		return requestUserId;
	}

	public String getResponseDate() {
		return responseDate;
	}

	public String getSourceId() {
		return sourceId;
	}

	public String getStatus() {
		return status;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getUserName() {
		return userName;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setMotherId(String motherId) {
		this.motherId = motherId;
	}

	public void setMotherName(String motherName) {
		this.motherName = motherName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}

	public void setRequestInfo(String requestInfo) {
		this.requestInfo = requestInfo;
	}

	public void setRequestUserId(String requestUserId) {
		this.requestUserId = requestUserId;
	}

	public void setResponseDate(String responseDate) {
		this.responseDate = responseDate;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
