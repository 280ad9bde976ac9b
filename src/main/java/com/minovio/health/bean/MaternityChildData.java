/*
 * Carries one item of a maternity category list between Android components as a Parcelable.
 * writeToParcel writes eight strings and then three ints. The Parcel constructor reads them back
 * in that same order, and CREATOR builds each instance through that constructor. Any new field
 * must therefore go at the same position in both methods.
 */
package com.minovio.health.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MaternityChildData implements Parcelable {
    public String id;
    public String name;
    public String catagoryId;
    public String content;
    public String recommend;
    public String quantity;
    public String createDate;
    public String url;
    public int sort;
    public int added;//是否已经添加到我的待产包
    public int flag;//是否可用 1-可用; 0-删除


    /**
     * Must read in exactly the order writeToParcel wrote, because a Parcel has no field names.
     * Reading sort before url, for example, would take url's string slot as an int and shift every
     * later value.
     */
    protected MaternityChildData(Parcel in) {
        id = in.readString();
        name = in.readString();
        catagoryId = in.readString();
        content = in.readString();
        recommend = in.readString();
        quantity = in.readString();
        createDate = in.readString();
        url = in.readString();
        sort = in.readInt();
        added = in.readInt();
        flag = in.readInt();
    }

    public static final Creator<MaternityChildData> CREATOR = new Creator<MaternityChildData>() {
        @Override
        public MaternityChildData createFromParcel(Parcel in) {
            return new MaternityChildData(in);
        }

        @Override
        public MaternityChildData[] newArray(int size) {
            return new MaternityChildData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the contract the Parcel constructor depends on: the strings id through url,
     * then sort, added and flag.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(catagoryId);
        parcel.writeString(content);
        parcel.writeString(recommend);
        parcel.writeString(quantity);
        parcel.writeString(createDate);
        parcel.writeString(url);
        parcel.writeInt(sort);
        parcel.writeInt(added);
        parcel.writeInt(flag);
    }

}
