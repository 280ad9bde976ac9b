/*
 * Describes a response whose data key is parsed as a list of VideoInfo orders. Each order has a
 * status, amount, currency, order id and number, and an items list of Video entries. Each Video
 * carries price, counts, score, category, doctor and hospital details and its own list of
 * DoctorDepartments. The outer list is private and read through getData, while all nested fields
 * are public. nestedClass on each list field names the element type the parser builds, linking the
 * three levels.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class VideoForMeResult extends ResultInfo {

	/**
	 * Null until parsed; getData returns the list itself.
	 */
	@PropertyField(name = "data", negligible = true, nestedClass = VideoInfo.class)
	private List<VideoInfo> data;

	public List<VideoInfo> getData() {
		return data;
	}

	/**
	 * One order.
	 */
	public static class VideoInfo implements JsonModel {

		@PropertyField(name = "status", negligible = true)
		public String status;

		@PropertyField(name = "amount", negligible = true)
		public String amount;

		@PropertyField(name = "createDate", negligible = true)
		public String createDate;

		@PropertyField(name = "orderId", negligible = true)
		public String orderId;

		@PropertyField(name = "currency", negligible = true)
		public String currency;

		@PropertyField(name = "module", negligible = true)
		public String module;

		@PropertyField(name = "orderNum", negligible = true)
		public String orderNum;

		/**
		 * Elements are built as Video, named by nestedClass.
		 */
		@PropertyField(name = "items", negligible = true, nestedClass = Video.class)
		public List<Video> items;

	}

	/**
	 * One purchased video within an order.
	 */
	public static class Video implements JsonModel {

		@PropertyField(name = "rmb", negligible = true)
		public String rmb;

		@PropertyField(name = "buyTimes", negligible = true)
		public String buyTimes;

		@PropertyField(name = "doctorDescription", negligible = true)
		public String doctorDescription;

		@PropertyField(name = "payType", negligible = true)
		public String payType;

		@PropertyField(name = "recommend", negligible = true)
		public String recommend;

		@PropertyField(name = "miniLogo", negligible = true)
		public String miniLogo;

		@PropertyField(name = "doctorId", negligible = true)
		public String doctorId;

		@PropertyField(name = "logo", negligible = true)
		public String logo;

		@PropertyField(name = "doctorPosition", negligible = true)
		public String doctorPosition;

		@PropertyField(name = "catagoryName", negligible = true)
		public String catagoryName;

		@PropertyField(name = "id", negligible = true)
		public String id;

		@PropertyField(name = "isBought", negligible = true)
		public String isBought;

		@PropertyField(name = "type", negligible = true)
		public String type;

		@PropertyField(name = "subject", negligible = true)
		public String subject;

		/**
		 * Elements are built as this file's own DoctorDepartments type.
		 */
		@PropertyField(name = "doctorDepartments", negligible = true, nestedClass = DoctorDepartments.class)
		public List<DoctorDepartments> doctorDepartments;

		@PropertyField(name = "doctorGood", negligible = true)
		public String doctorGood;

		@PropertyField(name = "averageScore", negligible = true)
		public String averageScore;

		@PropertyField(name = "videoSource", negligible = true)
		public String videoSource;

		@PropertyField(name = "doctorName", negligible = true)
		public String doctorName;

		@PropertyField(name = "integral", negligible = true)
		public String integral;

		@PropertyField(name = "catagoryId", negligible = true)
		public String catagoryId;

		@PropertyField(name = "hospitalName", negligible = true)
		public String hospitalName;

		@PropertyField(name = "doctorAvatarUrl", negligible = true)
		public String doctorAvatarUrl;

		@PropertyField(name = "readTimes", negligible = true)
		public String readTimes;

	}

	/**
	 * Declared here, separate from the same-named types in the other video responses.
	 */
	public static class DoctorDepartments implements JsonModel {

		@PropertyField(name = "departmentName", negligible = true)
		public String departmentName;

	}
}
