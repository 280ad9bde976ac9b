/*
 * Models a visit-list response in which data is a list of SeeDoctorInfo entries read by
 * PropertyField key. SeeDoctorData is a separate Android Parcelable holding four of the same
 * fields, written to and read from a Parcel in one fixed order.
 */
package com.minovio.health.protocol.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class InquirySeeDoctorListResult extends ResultInfo {

    @PropertyField(name = "data", negligible = true, nestedClass = SeeDoctorInfo.class)
    public List<SeeDoctorInfo> data;

    /**
     * This shares its name with the detail response's SeeDoctorInfo but is a distinct class
     * without patientHospitalName.
     */
    public static class SeeDoctorInfo implements JsonModel {
        @PropertyField(name = "id", negligible = true)
        public String id;

        @PropertyField(name = "patientMedicalNumber", negligible = true)
        public String patientMedicalNumber;

        @PropertyField(name = "patientHospitalId", negligible = true)
        public String patientHospitalId;

        @PropertyField(name = "interrogationSelf", negligible = true)
        public String interrogationSelf;

        @PropertyField(name = "patientLiveAdress", negligible = true)
        public String patientLiveAdress;

        @PropertyField(name = "interrogationId", negligible = true)
        public String interrogationId;

        @PropertyField(name = "patientBirthday", negligible = true)
        public String patientBirthday;

        @PropertyField(name = "totalResults", negligible = true)
        public String totalResults;

        @PropertyField(name = "patientGender", negligible = true)
        public String patientGender;

        @PropertyField(name = "patientName", negligible = true)
        public String patientName;

        @PropertyField(name = "patientMobile", negligible = true)
        public String patientMobile;

        @PropertyField(name = "patientIdNumber", negligible = true)
        public String patientIdNumber;
    }

    /**
     * This is not a JsonModel and has no PropertyField annotations; values are set directly on the
     * public fields.
     */
    public static class SeeDoctorData implements Parcelable {
        public String id;
        public String patientName;
        public String patientGender;
        public String patientBirthday;

        public SeeDoctorData() {
        }

        @Override
        public int describeContents() {
            // The result is zero because the parcel holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the four strings in a fixed order that SeeDoctorData(Parcel) reads back in
            // the same order, so adding or moving a field means changing both.
            dest.writeString(this.id);
            dest.writeString(this.patientName);
            dest.writeString(this.patientGender);
            dest.writeString(this.patientBirthday);
        }

        /**
         * Reads the strings in the order writeToParcel wrote them; a field written as null reads
         * back as null.
         */
        protected SeeDoctorData(Parcel in) {
            this.id = in.readString();
            this.patientName = in.readString();
            this.patientGender = in.readString();
            this.patientBirthday = in.readString();
        }


        /**
         * Android rebuilds SeeDoctorData from a Parcel through this static field, which must be
         * named CREATOR.
         */
        public static final Parcelable.Creator<SeeDoctorData> CREATOR = new Parcelable.Creator<SeeDoctorData>() {
            @Override
            public SeeDoctorData createFromParcel(Parcel source) {
                return new SeeDoctorData(source);
            }

            @Override
            public SeeDoctorData[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null.
                return new SeeDoctorData[size];
            }
        };
    }
}
