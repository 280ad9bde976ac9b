/*
 * Models the detail reply for one doctor. "data" holds a DoctorDetailData, which nests one
 * DoctorZxSetting object and a list of DoctorDepartments, each built from the type named in its
 * nestedClass. Most values are kept as Strings, including counts, scores, coordinates and prices;
 * only appointmentEnabled and attention are booleans. Doctor is a separate flat model with keys
 * such as createDate, recommend, scoreCount and scoreSum that DoctorDetailData does not bind.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class InquiryDoctorDetailResult extends ResultInfo {

	@PropertyField(name = "data", negligible = true, nestedClass = DoctorDetailData.class)
	public DoctorDetailData data;

	public static class DoctorDetailData implements JsonModel {
		@PropertyField(name = "advisoryCount", negligible = true)
		public String advisoryCount;
		/**
		 * Both boolean flags are false when the key is missing, and both carry token = 7 like the
		 * other booleans in these models.
		 */
		@PropertyField(name = "appointmentEnabled", negligible = true, token = 7)
		public boolean appointmentEnabled;
		@PropertyField(name = "attention", negligible = true, token = 7)
		public boolean attention;
		@PropertyField(name = "attentionCount", negligible = true)
		public String attentionCount;
		@PropertyField(name = "avatarUrl", negligible = true)
		public String avatarUrl;
		@PropertyField(name = "avgScore", negligible = true)
		public String avgScore;
		@PropertyField(name = "commentCount", negligible = true)
		public String commentCount;
		@PropertyField(name = "description", negligible = true)
		public String description;
		@PropertyField(name = "doctorId", negligible = true)
		public String doctorId;
		@PropertyField(name = "doctorName", negligible = true)
		public String doctorName;
		/**
		 * This nested settings object is null when the key is absent, so fields such as
		 * doctorZxSetting.twPrice should be read only after a null check.
		 */
		@PropertyField(name = "doctorZxSetting", negligible = true, nestedClass = DoctorZxSetting.class)
		public DoctorZxSetting doctorZxSetting;
		@PropertyField(name = "gender", negligible = true)
		public String gender;
		@PropertyField(name = "good", negligible = true)
		public String good;
		@PropertyField(name = "hospitalId", negligible = true)
		public String hospitalId;
		@PropertyField(name = "hospitalName", negligible = true)
		public String hospitalName;
		/**
		 * The coordinates arrive as Strings, so parse lat and lng with Double.parseDouble,
		 * guarding against null or empty text, before using them as numbers.
		 */
		@PropertyField(name = "lat", negligible = true)
		public String lat;
		@PropertyField(name = "lng", negligible = true)
		public String lng;
		@PropertyField(name = "office", negligible = true)
		public String office;
		/**
		 * priceList is a single String, not a collection, and this model does no splitting of it.
		 */
		@PropertyField(name = "priceList", negligible = true)
		public String priceList;
		@PropertyField(name = "privateDoctorEnabled", negligible = true)
		public String privateDoctorEnabled;
		/**
		 * Each element is a DoctorDepartments holding one departmentName. A doctor in two
		 * departments yields two elements, and a display string has to be built by joining their
		 * departmentName values.
		 */
		@PropertyField(name = "unitsName", negligible = true, nestedClass = DoctorDepartments.class)
		public List<DoctorDepartments> unitsName;
	}

	/**
	 * A flat doctor model in which every value is a String, so numeric fields such as scoreCount
	 * and scoreSum must be parsed before any arithmetic.
	 */
	public static class Doctor implements JsonModel {
		@PropertyField(name = "advisoryCount", negligible = true)
		public String advisoryCount;
		@PropertyField(name = "attentionCount", negligible = true)
		public String attentionCount;
		@PropertyField(name = "avgScore", negligible = true)
		public String avgScore;
		@PropertyField(name = "createDate", negligible = true)
		public String createDate;
		@PropertyField(name = "description", negligible = true)
		public String description;
		@PropertyField(name = "doctorId", negligible = true)
		public String doctorId;
		@PropertyField(name = "doctorName", negligible = true)
		public String doctorName;
		@PropertyField(name = "freeClinicRecommend", negligible = true)
		public String freeClinicRecommend;
		@PropertyField(name = "good", negligible = true)
		public String good;
		@PropertyField(name = "homeRecommend", negligible = true)
		public String homeRecommend;
		@PropertyField(name = "hospitalId", negligible = true)
		public String hospitalId;
		@PropertyField(name = "office", negligible = true)
		public String office;
		@PropertyField(name = "positionIds", negligible = true)
		public String positionIds;
		@PropertyField(name = "recommend", negligible = true)
		public String recommend;
		@PropertyField(name = "remoteHospital", negligible = true)
		public String remoteHospital;
		@PropertyField(name = "remoteUnits", negligible = true)
		public String remoteUnits;
		@PropertyField(name = "remoteUser", negligible = true)
		public String remoteUser;
		@PropertyField(name = "scoreCount", negligible = true)
		public String scoreCount;
		@PropertyField(name = "scoreSum", negligible = true)
		public String scoreSum;
		@PropertyField(name = "sort", negligible = true)
		public String sort;
	}

	/**
	 * Per-doctor settings holding audio, video and tw prices, the zx status flags, free-clinic
	 * counters and work-time text, all as Strings.
	 */
	public static class DoctorZxSetting implements JsonModel {
		@PropertyField(name = "audioPrice", negligible = true)
		public String audioPrice;
		@PropertyField(name = "commissionRatio", negligible = true)
		public String commissionRatio;
		@PropertyField(name = "doctorId", negligible = true)
		public String doctorId;
		@PropertyField(name = "freeClinic", negligible = true)
		public String freeClinic;
		/**
		 * freeTimes and remainTimes are both text, so compare them only after parsing. As Strings,
		 * "10" sorts before "9".
		 */
		@PropertyField(name = "freeTimes", negligible = true)
		public String freeTimes;
		@PropertyField(name = "remainTimes", negligible = true)
		public String remainTimes;
		@PropertyField(name = "str1", negligible = true)
		public String str1;
		@PropertyField(name = "str2", negligible = true)
		public String str2;
		@PropertyField(name = "twPrice", negligible = true)
		public String twPrice;
		@PropertyField(name = "videoPrice", negligible = true)
		public String videoPrice;
		@PropertyField(name = "weeks", negligible = true)
		public String weeks;
		@PropertyField(name = "workTime", negligible = true)
		public String workTime;
		@PropertyField(name = "zxAudio", negligible = true)
		public String zxAudio;
		@PropertyField(name = "zxStatus", negligible = true)
		public String zxStatus;
		@PropertyField(name = "zxTw", negligible = true)
		public String zxTw;
		@PropertyField(name = "zxVideo", negligible = true)
		public String zxVideo;
	}

	/**
	 * This is the single-key element type for unitsName. InquiryDoctorListResult declares its own
	 * DoctorDepartments with the same key, and the two types are not interchangeable.
	 */
	public static class DoctorDepartments implements JsonModel {
		@PropertyField(name = "departmentName", negligible = true)
		public String departmentName;
	}
}
