/*
 * Serializable request for a page of chat history between an account and a target, with a chat
 * type telling single from group chat. Values come from the five-argument constructor or the
 * setters, and toElement turns them into an IQElement named pullMessageArgs that carries each
 * value as an XML attribute.
 */
package com.minovio.health.service.bean;

import com.minovio.health.smack.element.IQElement;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.packet.ExtensionElement;

public class PullMessageInfo implements Serializable{

	private static final long serialVersionUID = 4591581238177591172L;
	// xmpp账号
	private  String userid;
	private  String targetId;
	// 区分单聊，群聊
	private  String chatType;
	// 拉取记录页码
	private int pageNumber;
	// 单页多少数据
	private int pageSize;

	/**
	 * The int paging fields stay 0 here until their setters are called.
	 */
	public PullMessageInfo() {
	}

	public String getChatType() {
		return chatType;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getUserid() {
		return userid;
	}

	public void setChatType(String chatType) {
		this.chatType = chatType;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * Every call builds a new element and map from the current field values.
	 */
	public ExtensionElement toElement() {
		IQElement _Element = new IQElement();
		// The namespace is left empty, so IQElement.toXML writes no xmlns attribute for this
		// element.
		_Element.setElementName("pullMessageArgs");

		// A HashMap gives no fixed key order, so the order of attributes in the output can vary;
		// entries with null values are skipped by IQElement.toXML, so an unset userid produces no
		// userId attribute.
		Map<String, String> _map = new HashMap<String, String>();
		_map.put("userId", userid);
		_map.put("targetId", targetId);
		_map.put("chatType", chatType);
		// Ints are turned into text by concatenation, so page 2 with size 20 yields pageNo="2"
		// pageSize="20".
		_map.put("pageNo", pageNumber + "");
		_map.put("pageSize", pageSize + "");
		_Element.setmMap(_map);
		return _Element;
	}

	public PullMessageInfo(String userid, String targetId, String chatType,  int pageNumber,
			int pageSize) {
		this.userid = userid;
		this.targetId = targetId;
		this.chatType = chatType;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}




}
