/*
 * Base for the response classes here, holding the msg, status, totals and code fields that
 * PropertyField maps from JSON.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

public class ResultInfo {
	@PropertyField(name = "msg", negligible = true,allowInherit = true)
	public String message;
	@PropertyField(name = "status", negligible = true,allowInherit = true, token = 1)
	public int status;
	@PropertyField(name = "totals", negligible = true,allowInherit = true)
	public String totals;
	@PropertyField(name = "code", negligible = true,allowInherit = true)
	public String code;
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public int getStatus() {
		return status;
	}
	public String getTotals() {
		return totals;
	}
	/**
	 * Treats status 200 or 1 as success. Any other value is a failure, including 0, which is what
	 * an unset int holds.
	 */
	public boolean isResponseOk(){
		return status == 200 || status == 1;
	}
	@Override
	public String toString() {
		return "ResultInfo [msg=" + message + ", status=" + status
				+ ", totals=" + totals + ", code=" + code + "]";
	}
	
}
