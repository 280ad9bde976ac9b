/*
 * Holds one pregnancy weight record so it can be passed between Android components as a
 * Parcelable. writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds an instance
 * through the protected Parcel constructor. That constructor must read the same fields in the same
 * order.
 */
package com.minovio.health.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PregnancyWeightBean implements Parcelable {
	public String fhrId;
	public String	gestation;	        //	孕周
	public String	dataFormat;	    //    综合孕8月2周
	public String	weight;
	/**
	 * A float, unlike weight, which is kept as a string; it crosses the parcel through writeFloat
	 * and readFloat.
	 */
	public float addValue;

	public int position;
	public int flag;

	public PregnancyWeightBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.fhrId);
		dest.writeString(this.gestation);
		dest.writeString(this.dataFormat);
		dest.writeString(this.weight);
		dest.writeFloat(this.addValue);
		dest.writeInt(this.flag);
	}

	/**
	 * Reads four strings, then the float, then the int, exactly as writeToParcel wrote them.
	 * Adding or reordering a field in only one of the two methods shifts every later value into
	 * the wrong field.
	 */
	protected PregnancyWeightBean(Parcel in) {
		this.fhrId = in.readString();
		this.gestation = in.readString();
		this.dataFormat = in.readString();
		this.weight = in.readString();
		this.addValue = in.readFloat();
		this.flag = in.readInt();
	}

	public static final Parcelable.Creator<PregnancyWeightBean> CREATOR = new Parcelable.Creator<PregnancyWeightBean>() {
		@Override
		public PregnancyWeightBean createFromParcel(Parcel source) {
			return new PregnancyWeightBean(source);
		}

		@Override
		public PregnancyWeightBean[] newArray(int size) {
			return new PregnancyWeightBean[size];
		}
	};
}
