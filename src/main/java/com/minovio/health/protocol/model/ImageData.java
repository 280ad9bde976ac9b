package com.minovio.health.protocol.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An uploaded report picture: its attachment id (sent back as imageId) and the small picture's
 * address (phoneUrl). Passed between screens in a Parcelable list.
 */
public class ImageData implements Parcelable {
	public String id;
	public String phoneUrl;

	public ImageData() {
	}

	protected ImageData(Parcel in) {
		id = in.readString();
		phoneUrl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(phoneUrl);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
		@Override
		public ImageData createFromParcel(Parcel in) {
			return new ImageData(in);
		}

		@Override
		public ImageData[] newArray(int size) {
			return new ImageData[size];
		}
	};
}
