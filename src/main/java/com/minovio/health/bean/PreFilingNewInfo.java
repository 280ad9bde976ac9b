/*
 * Models a filing-rules response. The top level holds code, message, status and totals, and a Data
 * object. Data carries an archive id, status, message, patient id, audit value and a list of
 * FieldMap entries. Each FieldMap pairs a field name with display text, a required marker and a
 * value. It is also Parcelable, so the list can be handed to another Android component. The
 * PropertyField name values match the keys in the sample comments.
 */
package com.minovio.health.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.io.Serializable;
import java.util.ArrayList;

import json.JsonModel;

/**
 * 孕妇建档规则
 */
public class PreFilingNewInfo implements Serializable {

    /**
     * Holds the nested payload. Every field is a nullable String except fieldMap, a list.
     */
    public static class Data implements JsonModel {

        /**
         * motherArchiveId : 5
         * status : 15
         * msg : 已存在
         */

        @PropertyField(name = "motherArchiveId", negligible = true)
        public String motherArchiveId;
        @PropertyField(name = "status", negligible = true)
        public String status;
        @PropertyField(name = "msg", negligible = true)
        public String msg;

        @PropertyField(name = "patientId", negligible = true)
        public String patientId;

        /**
         * audit : 2
         */

        @PropertyField(name = "audit", negligible = true)
        public String audit;

        /**
         * nestedClass names FieldMap, the same type as the list's elements.
         */
        @PropertyField(name = "fieldMap", negligible = true, nestedClass = FieldMap.class)
        public ArrayList<FieldMap> fieldMap;

    }

    /**
     * Describes one form field's rule. The sample above shows fieldName as the key, fieldText as
     * its label and required as the marker.
     */
    public static class FieldMap implements Parcelable, JsonModel {
        /**
         * fieldName : fullName
         * fieldText : 姓名
         * required : 1
         */

        @PropertyField(name = "fieldValue", negligible = true)
        public String fieldValue;
        @PropertyField(name = "fieldName", negligible = true)
        public String fieldName;
        @PropertyField(name = "fieldText", negligible = true)
        public String fieldText;
        @PropertyField(name = "required", negligible = true)
        public String required;


        /**
         * Leaves all four strings null until they are filled.
         */
        public FieldMap() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fieldValue, fieldName, fieldText and required, in that order. The Parcel
         * constructor must read them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fieldValue);
            dest.writeString(this.fieldName);
            dest.writeString(this.fieldText);
            dest.writeString(this.required);
        }

        /**
         * Public, unlike the Parcel constructors in the other classes. It reads the four strings
         * in writeToParcel's order.
         */
        public FieldMap(Parcel in) {
            this.fieldValue = in.readString();
            this.fieldName = in.readString();
            this.fieldText = in.readString();
            this.required = in.readString();
        }

        public static final Parcelable.Creator<FieldMap> CREATOR = new Parcelable.Creator<FieldMap>() {
            @Override
            public FieldMap createFromParcel(Parcel source) {
                return new FieldMap(source);
            }

            @Override
            public FieldMap[] newArray(int size) {
                return new FieldMap[size];
            }
        };
    }

    /**
     * code : 200
     * msg : 成功
     * status : 200
     * totals : 8
     */

    @PropertyField(allowInherit = true, name = "code", negligible = true)
    public String code;
    /**
     * The Java name message differs from its annotated key, msg. The annotation carries the key,
     * not the field name.
     */
    @PropertyField(allowInherit = true, name = "msg", negligible = true)
    public String message;
    @PropertyField(allowInherit = true, name = "status", negligible = true)
    public String status;
    @PropertyField(allowInherit = true, name = "totals", negligible = true)
    public String totals;
    /**
     * nestedClass names Data, the declared type of this field.
     */
    @PropertyField(name = "data", negligible = true, nestedClass = Data.class)
    public Data data;
}
