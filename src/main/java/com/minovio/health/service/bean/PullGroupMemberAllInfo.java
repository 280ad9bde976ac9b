/*
 * Paging request for a group's members, built in one step from group id, page size and page number
 * and turned into a GroupPageRequest for sending.
 */
package com.minovio.health.service.bean;

import java.io.Serializable;

import app.xmpp.element.GroupPageRequest;

public class PullGroupMemberAllInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	private  String groupId;
	// 单页多少数据
	private  String pageSize;
	// 页码
	private  String pageNo;

	public PullGroupMemberAllInfo(String groupId, String pageSize, String pageNo) {
		this.groupId = groupId;
		this.pageSize = pageSize;
		this.pageNo = pageNo;
	}


	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * Each call builds a fresh GroupPageRequest and copies all three values unchanged, including
	 * nulls, so editing the returned object never changes this bean.
	 */
	public GroupPageRequest toElement() {
		GroupPageRequest _Element = new GroupPageRequest();
		_Element.setGroupId(groupId);
		_Element.setPageSize(pageSize);
		_Element.setPageNo(pageNo);
		return _Element;
	}

}
