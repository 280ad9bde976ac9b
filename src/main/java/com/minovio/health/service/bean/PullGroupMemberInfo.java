/*
 * Serializable paging request for a group's members whose page size and page number are strings
 * and default to "10" and "1".
 */
package com.minovio.health.service.bean;

import java.io.Serializable;

public class PullGroupMemberInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	private  String groupId;
	// 单页多少数据
	private  String pageSize="10";
	// 页码
	private  String pageNo="1";
	/**
	 * Only the group is set here, so the request asks for page "1" with "10" entries.
	 */
	public PullGroupMemberInfo(String groupId) {
		this.groupId = groupId;
	}
	public String getGroupId() {
		return groupId;
	}
	public String getPageNo() {
		return pageNo;
	}
	public String getPageSize() {
		return pageSize;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	/**
	 * The page number stays at its default "1"; for example ("g", "20") asks for the first page of
	 * 20 entries.
	 */
	public PullGroupMemberInfo(String groupId, String pageSize) {
		this.groupId = groupId;
		this.pageSize = pageSize;
	}
	public PullGroupMemberInfo(String groupId, String pageSize, String pageNo) {
		this.groupId = groupId;
		this.pageSize = pageSize;
		this.pageNo = pageNo;
	}

}
