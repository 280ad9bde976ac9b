package com.minovio.health.service.bean;

import java.io.Serializable;

/**
 * Serializable request for one page of the XMPP conversation list: the xmpp account, the page
 * number and the page size, all as text.
 */
public class PullConversationAllInfo implements Serializable {

	// xmpp账号
	private String userId;
	private String pageNo;
	private String pageSize;

	public PullConversationAllInfo(String userId, String pageNo, String pageSize) {
		this.userId = userId;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	public String getUserId() {
		return userId;
	}

	public String getPageNo() {
		return pageNo;
	}

	public String getPageSize() {
		return pageSize;
	}
}
