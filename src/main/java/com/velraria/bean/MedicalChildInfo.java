/*
 * Describes one selectable item by id, title, category id and case type, and implements Parcelable
 * so it can travel in an Android Parcel. writeToParcel and the Parcel constructor must handle the
 * five strings in the same order. CREATOR is the object the platform calls to rebuild instances
 * and arrays.
 */
package com.velraria.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicalChildInfo implements Parcelable{
    private String id;
    private String title;
    private String categoryId;
    private String caseType;//1 小册子，2 倾向症，3 产前须知 ， 4 营养
    /**
     * isselect is public and not set by the four-argument constructor, yet it is written to and
     * read from the parcel as the fifth value.
     */
    public String isselect;

    public MedicalChildInfo(String id, String title, String categoryId, String caseType) {
        this.id = id;
        this.title = title;
        this.categoryId = categoryId;
        this.caseType = caseType;
    }

    public String getCaseType() {
        return caseType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The write order (id, title, categoryId, caseType, isselect) must stay identical to the read
     * order in the Parcel constructor. Adding or moving a value on one side only shifts every
     * later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(categoryId);
        dest.writeString(caseType);
        dest.writeString(isselect);
    }

    public MedicalChildInfo (Parcel in){
        id = in.readString();
        title=in.readString();
        categoryId=in.readString();
        caseType=in.readString();
        isselect  =in.readString();
    }

    public static final Parcelable.Creator<MedicalChildInfo> CREATOR=new Creator<MedicalChildInfo>() {
        @Override
        public MedicalChildInfo createFromParcel(Parcel source) {
            return new MedicalChildInfo(source);
        }

        @Override
        public MedicalChildInfo[] newArray(int size) {
            return new MedicalChildInfo[size];
        }
    };

}
