/*
 * Holds the extra data of a push message: ids, type strings, module, sender and url. Each field is
 * private, reached through accessors, and not validated.
 */
package com.minovio.health.bean;

public class jpushExtraBean {

	//推送数据结构 
	private String dataId;
	private String dataType;
	/**
	 * messageType and dataType are free text, so callers that branch on them must handle values
	 * they do not know.
	 */
	private String messageType;
	private String module;
	private String recordId;
	private String senderId;
	/**
	 * Only getUrl touches this field; no method here assigns it.
	 */
	private String url;
	public String getDataId() {
		return dataId;
	}
	public String getDataType() {
		return dataType;
	}
	public String getMessageType() {
		return messageType;
	}
	public String getModule() {
		return module;
	}
	public String getRecordId() {
		return recordId;
	}
	public String getSenderId() {
		return senderId;
	}
	public String getUrl() {
		return url;
	}
	public void setDataId(String dataId) {
		this.dataId = dataId;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
	public void setModule(String module) {
		this.module = module;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}
}
