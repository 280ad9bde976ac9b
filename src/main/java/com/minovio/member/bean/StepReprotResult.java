/*
 * Wraps a list of report records from a result, and each record can be written to and rebuilt from
 * an Android Parcel. CREATOR rebuilds a record by calling the protected constructor. That
 * constructor reads the thirteen fields in exactly the order writeToParcel writes them. The
 * getters and setters give plain access to the same fields.
 */
package com.minovio.member.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.minovio.health.bean.BaseResultInfo;

import java.util.List;

public class StepReprotResult extends BaseResultInfo{
    public List<StepReprotBean> data;

    /**
     * Static nested, so CREATOR can build records without an outer result object.
     */
    public static  class StepReprotBean implements Parcelable {
        @Override
        public int describeContents() {
            // Zero, since every field is a String or an int and none is a file descriptor.
            return 0;
        }

        private String id;
        private String motherId;
        private String fullName;
        private String vipNo;
        private String motherWeek;
        private String createDate;
        private String generateDate;
        private int status;
        private String doctorId;
        private String doctorName;
        private String content;
        private String reportName;
        private int idex;

        /**
         * The only declared constructor, so apart from reflection a record comes from a Parcel.
         * Reads must match writeToParcel one for one: status is read as an int right after
         * generateDate, and idex is read last. Adding or moving a field on only one side shifts
         * every later value.
         */
        protected StepReprotBean(Parcel in) {
            id = in.readString();
            motherId = in.readString();
            fullName = in.readString();
            vipNo = in.readString();
            motherWeek = in.readString();
            createDate = in.readString();
            generateDate = in.readString();
            status = in.readInt();
            doctorId = in.readString();
            doctorName = in.readString();
            content = in.readString();
            reportName = in.readString();
            idex = in.readInt();
        }

        /**
         * Android looks up this public static CREATOR field when reading the record back from a
         * Parcel.
         */
        public static final Creator<StepReprotBean> CREATOR = new Creator<StepReprotBean>() {
            @Override
            public StepReprotBean createFromParcel(Parcel in) {
                return new StepReprotBean(in);
            }

            @Override
            public StepReprotBean[] newArray(int size) {
                // Returns an array of nulls of the asked size, to be filled by the caller.
                return new StepReprotBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMotherId() {
            return motherId;
        }

        public void setMotherId(String motherId) {
            this.motherId = motherId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getVipNo() {
            return vipNo;
        }

        public void setVipNo(String vipNo) {
            this.vipNo = vipNo;
        }

        public String getMotherWeek() {
            return motherWeek;
        }

        public void setMotherWeek(String motherWeek) {
            this.motherWeek = motherWeek;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getGenerateDate() {
            return generateDate;
        }

        public void setGenerateDate(String generateDate) {
            this.generateDate = generateDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReportName() {
            return reportName;
        }

        public void setReportName(String reportName) {
            this.reportName = reportName;
        }

        public int getIdex() {
            return idex;
        }

        public void setIdex(int idex) {
            this.idex = idex;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the layout the constructor reads: eleven strings and two ints. A
            // null string is written as null and read back as null.
            dest.writeString(id);
            dest.writeString(motherId);
            dest.writeString(fullName);
            dest.writeString(vipNo);
            dest.writeString(motherWeek);
            dest.writeString(createDate);
            dest.writeString(generateDate);
            dest.writeInt(status);
            dest.writeString(doctorId);
            dest.writeString(doctorName);
            dest.writeString(content);
            dest.writeString(reportName);
            dest.writeInt(idex);
        }
    }

}
