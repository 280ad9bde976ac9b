/*
 * Models a paged doctor-list reply. "data" holds a DoctorListData with String paging values and a
 * list of DoctorInfo, each of which can nest a NumSource and a list of DoctorDepartments.
 * DoctorInfo also implements Parcelable so instances can be written into an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and only
 * those fields survive the round trip. timePart and isSelected are plain fields with no binding
 * annotation.
 */
package com.minovio.health.protocol.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class InquiryDoctorListResult extends ResultInfo {

	@PropertyField(name = "data", negligible = true, nestedClass = DoctorListData.class)
	public DoctorListData data;

	public static class DoctorListData implements JsonModel {
		/**
		 * All paging values come as text, so parse them before comparing, for example pageNo "3"
		 * against totalPages "10".
		 */
		@PropertyField(name = "bottomPageNo", negligible = true)
		public String bottomPageNo;
		@PropertyField(name = "list", negligible = true, nestedClass = DoctorInfo.class)
		public List<DoctorInfo> list;
		@PropertyField(name = "nextPageNo", negligible = true)
		public String nextPageNo;
		@PropertyField(name = "pageNo", negligible = true)
		public String pageNo;
		@PropertyField(name = "pageSize", negligible = true)
		public String pageSize;
		@PropertyField(name = "previousPageNo", negligible = true)
		public String previousPageNo;
		@PropertyField(name = "totalPages", negligible = true)
		public String totalPages;
		@PropertyField(name = "totalResults", negligible = true)
		public String totalResults;
	}

	public static class DoctorInfo implements JsonModel,Parcelable {

		@PropertyField(name = "appointmentEnabled", negligible = true, token = 7)
		public boolean appointmentEnabled;
		@PropertyField(name = "audioPrice", negligible = true)
		public String audioPrice;
		@PropertyField(name = "avatarUrl", negligible = true)
		public String avatarUrl;
		@PropertyField(name = "avgScore", negligible = true)
		public String avgScore;
		@PropertyField(name = "commentCount", negligible = true)
		public String commentCount;
		@PropertyField(name = "doctorId", negligible = true)
		public String doctorId;
		@PropertyField(name = "doctorName", negligible = true)
		public String doctorName;
		@PropertyField(name = "freeClinic", negligible = true)
		public String freeClinic;
		@PropertyField(name = "freeTimes", negligible = true)
		public String freeTimes;
		@PropertyField(name = "attentionCount", negligible = true)
		public String attentionCount;
		@PropertyField(name = "advisoryCount", negligible = true)
		public String advisoryCount;
		@PropertyField(name = "gender", negligible = true)
		public String gender;
		@PropertyField(name = "good", negligible = true)
		public String good;
		@PropertyField(name = "hospitalName", negligible = true)
		public String hospitalName;
		/**
		 * The nested slot data is null when the key is missing. It is not written to the Parcel,
		 * so an unparcelled copy always has numSource null.
		 */
		@PropertyField(name = "numSource", negligible = true, nestedClass = NumSource.class)
		public NumSource numSource;
		@PropertyField(name = "office", negligible = true)
		public String office;
		@PropertyField(name = "priceList", negligible = true)
		public String priceList;
		@PropertyField(name = "privateDoctorEnabled", negligible = true)
		public String privateDoctorEnabled;
		@PropertyField(name = "twPrice", negligible = true)
		public String twPrice;
		@PropertyField(name = "reaminNum", negligible = true)
		public String reaminNum;
		@PropertyField(name = "videoPrice", negligible = true)
		public String videoPrice;
		@PropertyField(name = "unitsName", negligible = true, nestedClass = DoctorDepartments.class)
		public List<DoctorDepartments> unitsName;
		@PropertyField(name = "useTickets", negligible = true)
		public String useTickets;
		@PropertyField(name = "totalTikets", negligible = true)
		public String totalTikets;
		@PropertyField(name = "zxTw", negligible = true)
		public String zxTw;
		@PropertyField(name = "zxAudio", negligible = true)
		public String zxAudio;
		@PropertyField(name = "zxVideo", negligible = true)
		public String zxVideo;
		@PropertyField(name = "ext5", negligible = true)
		public String ext5;
		@PropertyField(name = "ext1", negligible = true)
		public String ext1;

		/**
		 * This field is bound to no key and is not parcelled. It is 0 on a new or unparcelled
		 * object until client code sets it.
		 */
		public int timePart;
		/**
		 * This selection flag is bound to no key, but it is written to the Parcel, so it survives
		 * parceling.
		 */
		public boolean isSelected;

		/**
		 * A public no-argument constructor in which every bound field starts null or false and
		 * isSelected starts false.
		 */
		public DoctorInfo() {
			super();
			isSelected = false;
		}

		/**
		 * Android requires this static CREATOR on Parcelable types. createFromParcel rebuilds an
		 * instance through the protected Parcel constructor, and newArray allocates an array of
		 * the given size with all slots null.
		 */
		public static final Creator<DoctorInfo> CREATOR = new Creator<DoctorInfo>() {
			@Override
			public DoctorInfo createFromParcel(Parcel in) {
				return new DoctorInfo(in);
			}

			@Override
			public DoctorInfo[] newArray(int size) {
				return new DoctorInfo[size];
			}
		};

		/**
		 * Returning 0 declares that the parcelled data contains no file descriptors.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The write order is one byte for appointmentEnabled, 19 Strings from office to ext5, one
		 * byte for isSelected, then ext1, which makes 22 entries. Each boolean is stored as a
		 * byte, 1 for true and 0 for false. The fields left out (audioPrice, numSource, reaminNum,
		 * unitsName, useTickets, totalTikets, zxTw, zxAudio, timePart) keep their defaults in the
		 * copy. To add one, write it here and read it at the same position in the constructor.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeByte((byte) (appointmentEnabled ? 1 : 0));
			dest.writeString(office);
			dest.writeString(doctorId);
			dest.writeString(avgScore);
			dest.writeString(good);
			dest.writeString(doctorName);
			dest.writeString(avatarUrl);
			dest.writeString(twPrice);
			dest.writeString(freeClinic);
			dest.writeString(priceList);
			dest.writeString(privateDoctorEnabled);
			dest.writeString(freeTimes);
			dest.writeString(hospitalName);
			dest.writeString(gender);
			dest.writeString(attentionCount);
			dest.writeString(advisoryCount);
			dest.writeString(commentCount);
			dest.writeString(zxVideo);
			dest.writeString(videoPrice);
			dest.writeString(ext5);
			dest.writeByte((byte) (isSelected ? 1 : 0));
			dest.writeString(ext1);
		}

		/**
		 * Reads the values back in the order writeToParcel wrote them; any difference in order or
		 * count shifts every later value into the wrong field. A non-zero byte reads as true.
		 */
		protected DoctorInfo(Parcel in) {
			isSelected = false;
			appointmentEnabled = in.readByte() != 0;
			office = in.readString();
			doctorId = in.readString();
			avgScore = in.readString();
			good = in.readString();
			doctorName = in.readString();
			avatarUrl = in.readString();
			twPrice = in.readString();
			freeClinic = in.readString();
			priceList = in.readString();
			privateDoctorEnabled = in.readString();
			freeTimes = in.readString();
			hospitalName = in.readString();
			gender = in.readString();
			attentionCount = in.readString();
			advisoryCount = in.readString();
			commentCount = in.readString();
			zxVideo = in.readString();
			videoPrice = in.readString();
			ext5 = in.readString();
			isSelected = in.readByte() != 0;
			ext1 = in.readString();
		}
	}

	/**
	 * Slot details nested in a DoctorInfo. morningleavenum, afternoonleavenum, eveningleavenum and
	 * dayleavenum are Strings, so summing "3" and "2" as text gives "32" rather than 5; parse them
	 * first.
	 */
	public static class NumSource implements JsonModel {
		@PropertyField(name = "afternoonleavenum", negligible = true)
		public String afternoonleavenum;
		@PropertyField(name = "consultationfee", negligible = true)
		public String consultationfee;
		@PropertyField(name = "dayleavenum", negligible = true)
		public String dayleavenum;
		@PropertyField(name = "departmentId", negligible = true)
		public String departmentId;
		@PropertyField(name = "departmentname", negligible = true)
		public String departmentname;
		@PropertyField(name = "doctorId", negligible = true)
		public String doctorId;
		@PropertyField(name = "doctorname", negligible = true)
		public String doctorname;
		@PropertyField(name = "doctortypename", negligible = true)
		public String doctortypename;
		@PropertyField(name = "eveningleavenum", negligible = true)
		public String eveningleavenum;
		@PropertyField(name = "hospitalId", negligible = true)
		public String hospitalId;
		@PropertyField(name = "hospitalname", negligible = true)
		public String hospitalname;
		@PropertyField(name = "morningleavenum", negligible = true)
		public String morningleavenum;
		@PropertyField(name = "sourcedate", negligible = true)
		public String sourcedate;
		@PropertyField(name = "sourceid", negligible = true)
		public String sourceid;
		@PropertyField(name = "sourcename", negligible = true)
		public String sourcename;
	}

	/**
	 * This type has the same single key as the DoctorDepartments in InquiryDoctorDetailResult but
	 * is a separate type, so values of one cannot be assigned to the other.
	 */
	public static class DoctorDepartments implements JsonModel {
		@PropertyField(name = "departmentName", negligible = true)
		public String departmentName;
	}
}
