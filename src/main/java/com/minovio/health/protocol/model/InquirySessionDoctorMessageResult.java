/*
 * Models a response for one consultation session: data holds a single SessionMessage with doctor,
 * patient, hospital, order, room and status fields, each a string read from the JSON key named in
 * its PropertyField annotation.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

public class InquirySessionDoctorMessageResult extends ResultInfo {

	/**
	 * data is one object rather than a list, unlike InquirySessionDoctorListResult, though many
	 * fields share names with SessionDoctorInfo.
	 */
	@PropertyField(name = "data", negligible = true, nestedClass = SessionMessage.class)
	public SessionMessage data;

	public static class SessionMessage implements JsonModel {
		@PropertyField(name = "createDate", negligible = true)
		public String createDate;
		
		@PropertyField(name = "doctorName", negligible = true)
		public String doctorName;

		@PropertyField(name = "office", negligible = true)
		public String office;

		@PropertyField(name = "patientName", negligible = true)
		public String patientName;

		@PropertyField(name = "curTimes", negligible = true)
		public String curTimes;

		/**
		 * The key here is patientsId, spelled with an s, unlike the patientId key in
		 * InquiryDoctorOrderDetailResult.Doctor.
		 */
		@PropertyField(name = "patientsId", negligible = true)
		public String patientsId;

		@PropertyField(name = "sessionId", negligible = true)
		public String sessionId;

		@PropertyField(name = "doctorId", negligible = true)
		public String doctorId;

		@PropertyField(name = "avatarUrl", negligible = true)
		public String avatarUrl;

		@PropertyField(name = "hospitalId", negligible = true)
		public String hospitalId;

		@PropertyField(name = "filled", negligible = true)
		public String filled;

		@PropertyField(name = "orderId", negligible = true)
		public String orderId;

		/**
		 * sessionStatus and filled undergo no conversion here, so callers compare them as strings.
		 */
		@PropertyField(name = "sessionStatus", negligible = true)
		public String sessionStatus;

		@PropertyField(name = "rxId", negligible = true)
		public String rxId;

		@PropertyField(name = "hospitalName", negligible = true)
		public String hospitalName;

		@PropertyField(name = "avgScore", negligible = true)
		public String avgScore;

		@PropertyField(name = "roomId", negligible = true)
		public String roomId;
	}

}
