/*
 * Response whose data key is read into verifyCode, which callers reach through getVerifyCode.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

public class VerifyResultInfo extends ResultInfo {
	@PropertyField(name = "data", negligible = true)
	private String verifyCode;

	public String getVerifyCode() {
		return verifyCode;
	}
}
