/*
 * Describes the body of an inquiry-order detail response as nested JSON models. ResultInfo
 * supplies the common envelope, data holds one OrderDetailData, its items list holds Doctor
 * entries, and each Doctor has its own list of DoctorDepartments. Every field has a PropertyField
 * annotation naming its JSON key, and object or list fields also name their element class through
 * nestedClass. All values are kept as strings as received, including amounts, dates and counts, so
 * callers must parse them before any arithmetic.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class InquiryDoctorOrderDetailResult extends ResultInfo {

	/**
	 * This is a single order object, not a list; nestedClass names the class the nested JSON
	 * object becomes.
	 */
	@PropertyField(name = "data", negligible = true, nestedClass = OrderDetailData.class)
	public OrderDetailData data;

	public static class OrderDetailData implements JsonModel {

		@PropertyField(name = "module", negligible = true)
		public String module;

		@PropertyField(name = "motherId", negligible = true)
		public String motherId;

		@PropertyField(name = "orderId", negligible = true)
		public String orderId;

		@PropertyField(name = "orderNum", negligible = true)
		public String orderNum;

		@PropertyField(name = "overdued", negligible = true)
		public String overdued;

		@PropertyField(name = "createDate", negligible = true)
		public String createDate;
		/**
		 * The money fields amount, walletMoney, expressFee, payAmount and doctorPartAmount all
		 * stay strings, and no relation between them is computed here.
		 */
		@PropertyField(name = "amount", negligible = true)
		public String amount;
		@PropertyField(name = "walletMoney", negligible = true)
		public String walletMoney;
		@PropertyField(name = "expressFee", negligible = true)
		public String expressFee;
		@PropertyField(name = "payAmount", negligible = true)
		public String payAmount;
		@PropertyField(name = "status", negligible = true)
		public String status;
		@PropertyField(name = "paymentDate", negligible = true)
		public String paymentDate;
		@PropertyField(name = "motherName", negligible = true)
		public String motherName;
		@PropertyField(name = "completeDate", negligible = true)
		public String completeDate;
		@PropertyField(name = "sessionId", negligible = true)
		public String sessionId;
		@PropertyField(name = "roomId", negligible = true)
		public String roomId;
		/**
		 * The element class is Doctor, so one order can carry several doctor entries, each with
		 * its own departments list.
		 */
		@PropertyField(name = "items", negligible = true, nestedClass = Doctor.class)
		public List<Doctor> items;
		@PropertyField(name = "doctorPartAmount", negligible = true)
		public String doctorPartAmount;
		@PropertyField(name = "serviceEndDate", negligible = true)
		public String serviceEndDate;
	}

	public static class Doctor implements JsonModel {

		@PropertyField(name = "doctorName", negligible = true)
		public String doctorName;

		@PropertyField(name = "patientId", negligible = true)
		public String patientId;

		@PropertyField(name = "patientName", negligible = true)
		public String patientName;

		@PropertyField(name = "quantity", negligible = true)
		public String quantity;

		@PropertyField(name = "price", negligible = true)
		public String price;

		/**
		 * serviceEndDate appears both here and on OrderDetailData; the two are separate keys, each
		 * read on its own object.
		 */
		@PropertyField(name = "serviceEndDate", negligible = true)
		public String serviceEndDate;
		@PropertyField(name = "ext", negligible = true)
		public String ext;
		@PropertyField(name = "sessionStatus", negligible = true)
		public String sessionStatus;
		@PropertyField(name = "gender", negligible = true)
		public String gender;
		@PropertyField(name = "hospitalName", negligible = true)
		public String hospitalName;
		@PropertyField(name = "avatarUrl", negligible = true)
		public String avatarUrl;
		@PropertyField(name = "office", negligible = true)
		public String office;
		@PropertyField(name = "good", negligible = true)
		public String good;
		@PropertyField(name = "recordId", negligible = true)
		public String recordId;
		@PropertyField(name = "avgScore", negligible = true)
		public String avgScore;
		@PropertyField(name = "departments", negligible = true, nestedClass = DoctorDepartments.class)
		public List<DoctorDepartments> departments;
	}
	/**
	 * This leaf model holds only a department name and is reached through Doctor.departments.
	 */
	public static class DoctorDepartments implements JsonModel {
		@PropertyField(name = "departmentName", negligible = true)
		public String departmentName;
	}
}
