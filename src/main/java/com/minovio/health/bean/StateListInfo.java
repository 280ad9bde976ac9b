/*
 * Response holding a list of SectionData records. Each record keeps every value, including dates,
 * weight and cycle lengths, as a string. SectionData implements Parcelable, so one record can be
 * handed to another Android component. StateListInfo itself is not Parcelable, so only individual
 * entries, not the whole response, travel through a Parcel.
 */
package com.minovio.health.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StateListInfo extends BaseResultInfo {
    /**
     * birthday : 2014-09-30
     * gender : 1
     * edc: "2015-04-09"
     * weight : 12.5
     * photoId: "0"
     * section: "1"
     * menstrualContinued: "4"
     * sectionId: "572fe932fc8cdf00f795260f"
     * menstrualCycle: "28"
     * photoUrl: "crm://13da578ff632921144b4e7-5"
     * curMenstruation: "17"
     * childName: "宝宝一"
     * gestation: "0w+5"
     * menstruationStartDate: "2016-10-30"
     */

    public List<SectionData> data;

    /**
     * Static nested, so it can be created and parcelled without an enclosing StateListInfo. Its
     * only constructor is protected and reads a Parcel, so code outside this package and its
     * subclasses gets instances through CREATOR.
     */
    public static class SectionData implements Parcelable {
        public String birthday;
        public String gender;
        public String edc;
        public String weight;
        public String photoId;
        public String section;
        public String menstrualContinued;
        public String sectionId;
        public String menstrualCycle;
        public String photoUrl;
        public String curMenstruation;
        public String childName;
        public String gestation;
        public String menstruationStartDate;

        /**
         * Reads the fourteen strings in exactly the order writeToParcel writes them. A field added
         * to one method and not the other shifts every following value into the wrong field.
         */
        protected SectionData(Parcel in) {
            birthday = in.readString();
            gender = in.readString();
            edc = in.readString();
            weight = in.readString();
            photoId = in.readString();
            section = in.readString();
            menstrualContinued = in.readString();
            sectionId = in.readString();
            menstrualCycle = in.readString();
            photoUrl = in.readString();
            curMenstruation = in.readString();
            childName = in.readString();
            gestation = in.readString();
            menstruationStartDate = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(birthday);
            dest.writeString(gender);
            dest.writeString(edc);
            dest.writeString(weight);
            dest.writeString(photoId);
            dest.writeString(section);
            dest.writeString(menstrualContinued);
            dest.writeString(sectionId);
            dest.writeString(menstrualCycle);
            dest.writeString(photoUrl);
            dest.writeString(curMenstruation);
            dest.writeString(childName);
            dest.writeString(gestation);
            dest.writeString(menstruationStartDate);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The platform uses this to rebuild SectionData from a Parcel; newArray supplies typed
         * arrays when several records are read at once.
         */
        public static final Creator<SectionData> CREATOR = new Creator<SectionData>() {
            @Override
            public SectionData createFromParcel(Parcel in) {
                return new SectionData(in);
            }

            @Override
            public SectionData[] newArray(int size) {
                return new SectionData[size];
            }
        };
    }

}
