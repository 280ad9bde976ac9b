/*
 * Reads a registration response whose data object holds a motherId; getMotherId returns it, or
 * null when the data object is absent.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

public class RegistResultInfo extends ResultInfo {
	@PropertyField(name = "data", negligible = true, nestedClass = Data.class)
	private Data data;
	
	public static class Data implements JsonModel {
		@PropertyField(name = "motherId", negligible = true)
		public String motherId;
	}
	
	public String getMotherId(){
		return data!=null?data.motherId:null;
	}
}
