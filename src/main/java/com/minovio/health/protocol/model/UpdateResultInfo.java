/*
 * Describes a response carrying a url and a mandatory flag, read from the top level of the JSON
 * rather than from a nested data object.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

public class UpdateResultInfo extends ResultInfo {
	@PropertyField(name = "url", negligible = true)
	public String url;
	/**
	 * Exposed through isMandatory, with toString printing it before url.
	 */
	@PropertyField(name = "mandatory", negligible = true, token = 7)
	public boolean mandatory;

	public String getUrl() {
		return url;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	@Override
	public String toString() {
		return "UpdateResultInfo [mandatory=" + mandatory + ", url=" + url + "]";
	}

}
