/*
 * Response whose data value is kept as a single string in a plain, unannotated field.
 */
package com.minovio.health.protocol.model;

public class VerifyCodeResult extends ResultInfo {
	public String data;

}
