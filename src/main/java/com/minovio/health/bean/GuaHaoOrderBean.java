/*
 * Holds a response code, status, message, totals and nested order ids; isResponseOk accepts either
 * status 200 or status 1 as success.
 */
package com.minovio.health.bean;

public class GuaHaoOrderBean {
	public String code;
	public int status;
	public String msg;
	public String totals;
	public OrderResult data;

	public boolean isResponseOk() {
		return (status == 200 || status == 1);
	}

	public class OrderResult{
		public String orderNum;
		public String orderId;
	}
}
