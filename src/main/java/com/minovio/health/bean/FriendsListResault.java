/*
 * Groups an int countRequest, read and written through accessors, with a public list of
 * FriendsListBean entries.
 */
package com.minovio.health.bean;

import java.util.List;

public class FriendsListResault {
	private int countRequest;
	/**
	 * Public with no default, so it is null until assigned.
	 */
	public List<FriendsListBean> friends;

	public int getCountRequest() {
		return countRequest;
	}

	public void setCountRequest(int countRequest) {
		this.countRequest = countRequest;
	}
}
