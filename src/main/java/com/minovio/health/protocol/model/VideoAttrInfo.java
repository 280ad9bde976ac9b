/*
 * Carries an attachment's file name, url and id between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, with
 * CREATOR linking them.
 */
package com.minovio.health.protocol.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoAttrInfo implements Parcelable {
	public String attFileName;
	public String attUrl;
	public String attId;
	public String localpath;
	public int state;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads the strings in exactly the order writeToParcel wrote them; reordering either side
	 * swaps the values.
	 */
	public VideoAttrInfo(Parcel in) {
		attFileName = in.readString();
		attUrl = in.readString();
		attId = in.readString();
	}

	public VideoAttrInfo() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only these three strings are written, so a copy rebuilt from a parcel has localpath null
		// and state 0.
		dest.writeString(attFileName);
		dest.writeString(attUrl);
		dest.writeString(attId);
	}

	/**
	 * Parcel reading looks up this static field to build single instances and arrays.
	 */
	public static final Parcelable.Creator<VideoAttrInfo> CREATOR = new Parcelable.Creator<VideoAttrInfo>() {
		@Override
		public VideoAttrInfo createFromParcel(Parcel in) {
			return new VideoAttrInfo(in);
		}

		@Override
		public VideoAttrInfo[] newArray(int size) {
			return new VideoAttrInfo[size];
		}
	};
}
