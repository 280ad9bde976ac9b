package com.minovio.health.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable for passing between components. writeToParcel and the Parcel constructor must keep
 * one field order, with status as the only int, and vip and the money presence flag as bytes.
 */
public class MotherVIP implements Parcelable {
    public String motherId;
    public int status;
    public String section;
    public String vipNo;
    public String startDate;
    public String endDate;
    public String orderNo;
    public boolean vip;
    public Double money;
    public String orderId;
    public String createDate;


    /**
     * Reads the fields in the same order writeToParcel writes them. A change to one method must be
     * mirrored in the other.
     */
    protected MotherVIP(Parcel in) {
        motherId = in.readString();
        status = in.readInt();
        section = in.readString();
        vipNo = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        orderNo = in.readString();
        // The boolean travels as one byte: it is written as 1 or 0, and any non-zero byte reads
        // back as true.
        vip = in.readByte() != 0;
        // money is a boxed Double; a presence byte precedes the primitive double so null survives.
        money = in.readByte() != 0 ? in.readDouble() : null;
        orderId = in.readString();
        createDate = in.readString();
    }

    public static final Creator<MotherVIP> CREATOR = new Creator<MotherVIP>() {
        @Override
        public MotherVIP createFromParcel(Parcel in) {
            return new MotherVIP(in);
        }

        @Override
        public MotherVIP[] newArray(int size) {
            return new MotherVIP[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(motherId);
        parcel.writeInt(status);
        parcel.writeString(section);
        parcel.writeString(vipNo);
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeString(orderNo);
        parcel.writeByte((byte) (vip ? 1 : 0));
        parcel.writeByte((byte) (money != null ? 1 : 0));
        if (money != null) {
            parcel.writeDouble(money);
        }
        parcel.writeString(orderId);
        parcel.writeString(createDate);
    }
}
