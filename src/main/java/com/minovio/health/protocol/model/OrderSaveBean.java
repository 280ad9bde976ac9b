/*
 * Holds the reply to an order save: status, code and message, plus the new order's id, number and
 * amount.
 */
package com.minovio.health.protocol.model;

public class OrderSaveBean {
	public String status;

	public int code;

	public int totals;

	public String msg;

	public DataEntity data;

	public static class DataEntity {
		public String orderId;

		public String orderNum;

		public String payAmount;
	}

	/**
	 * Status "200" or "1" counts as success; a null status gives false because equals is called on
	 * the literal.
	 */
	public boolean isResponseOk() {
		return "200".equals(status) || "1".equals(status);
	}
}
