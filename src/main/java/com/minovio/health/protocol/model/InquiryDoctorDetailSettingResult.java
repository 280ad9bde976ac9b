/*
 * Carries a reduced set of one doctor's consultation settings under "data". Its keys are a subset
 * of those in InquiryDoctorDetailResult.DoctorZxSetting, and all of them are read as Strings.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

public class InquiryDoctorDetailSettingResult extends ResultInfo {

	@PropertyField(name = "data", negligible = true, nestedClass = DoctorSettingData.class)
	public DoctorSettingData data;

	public static class DoctorSettingData implements JsonModel {
		@PropertyField(name = "doctorId", negligible = true)
		public String doctorId;
		@PropertyField(name = "freeClinic", negligible = true)
		public String freeClinic;
		/**
		 * These counters come as text, so a check such as remaining > 0 needs Integer.parseInt on
		 * remainTimes and a guard against null.
		 */
		@PropertyField(name = "freeTimes", negligible = true)
		public String freeTimes;
		@PropertyField(name = "remainTimes", negligible = true)
		public String remainTimes;
		@PropertyField(name = "twPrice", negligible = true)
		public String twPrice;
		@PropertyField(name = "zxStatus", negligible = true)
		public String zxStatus;
		@PropertyField(name = "zxTw", negligible = true)
		public String zxTw;
	}

}
