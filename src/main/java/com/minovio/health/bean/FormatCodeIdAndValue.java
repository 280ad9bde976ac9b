/*
 * Holds an id and value string pair that can be passed through an Android Parcel. The public
 * constructor turns null, empty or the literal text "null" into an empty string for each field.
 * The Parcel path restores whatever strings were written, so writeToParcel and the Parcel
 * constructor must keep the same order: id first, then value.
 */
package com.minovio.health.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FormatCodeIdAndValue implements Parcelable{
    public String id;
    public String value;

    public FormatCodeIdAndValue(String id, String value) {
        // For example, ("null", "5") gives id "" and value "5", and (null, "") gives two empty
        // strings.
        if(TextUtils.isEmpty(id)|| TextUtils.equals("null",id)){
            this.id = "";
        }else {
            this.id = id;
        }
        if(TextUtils.isEmpty(value)|| TextUtils.equals("null",value)){
            this.value = "";
        }else {
            this.value = value;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.id);
        dest.writeString(this.value);

    }

    /**
     * Bypasses the normalizing constructor, so a null written through the public fields comes back
     * as null.
     */
    protected FormatCodeIdAndValue(Parcel source) {

        id = source.readString();
        value = source.readString();

    }

    /**
     * Parcelable requires this static CREATOR; it rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<FormatCodeIdAndValue> CREATOR = new Creator<FormatCodeIdAndValue>() {
        @Override
        public FormatCodeIdAndValue createFromParcel(Parcel source) {
            return new FormatCodeIdAndValue(source);
        }

        @Override
        public FormatCodeIdAndValue[] newArray(int size) {
            return new FormatCodeIdAndValue[size];
        }
    };
}
