/*
 * Carries one weight reading between Android components as a Parcelable. The reading has a
 * gestational week label, a day, the weight and the normal range bounds. writeToParcel emits two
 * strings and then three floats, and the Parcel constructor reads them back in that same order.
 * CREATOR calls that constructor, so the two methods must change together.
 */
package com.minovio.health.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MotherWeightData implements Parcelable {
    /**
     * yunZhou : 16
     * day : 2
     * weight : 45.5
     * "normalMinValue":"标准最小值",
     * "normalMaxValue":"标准最大值"
     */

    public String yunZhou;
    public String day;
    public float weight;
    public float normalMinValue;
    public float normalMaxValue;
    /**
     * Leaves every field at its default value: null for the strings and 0f for the floats.
     */
    public MotherWeightData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.yunZhou);
        dest.writeString(this.day);
        dest.writeFloat(this.weight);
        dest.writeFloat(this.normalMinValue);
        dest.writeFloat(this.normalMaxValue);
    }

    /**
     * Reads in writeToParcel's order: yunZhou, day, weight, normalMinValue, normalMaxValue.
     */
    protected MotherWeightData(Parcel in) {
        this.yunZhou = in.readString();
        this.day = in.readString();
        this.weight = in.readFloat();
        this.normalMinValue = in.readFloat();
        this.normalMaxValue = in.readFloat();
    }

    public static final Creator<MotherWeightData> CREATOR = new Creator<MotherWeightData>() {
        @Override
        public MotherWeightData createFromParcel(Parcel source) {
            return new MotherWeightData(source);
        }

        @Override
        public MotherWeightData[] newArray(int size) {
            return new MotherWeightData[size];
        }
    };
}
