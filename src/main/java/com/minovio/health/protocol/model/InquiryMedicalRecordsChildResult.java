/*
 * Models a response whose data is a list of record-category entries, each with id, title,
 * categoryId and caseType read by JSON key.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class InquiryMedicalRecordsChildResult extends ResultInfo {

    /**
     * The field is package-private, so outside code reads it through getData, which returns
     * whatever the field holds, including null.
     */
    @PropertyField(name = "data", negligible = true, nestedClass = MedicalRecordChildInfo.class)
    List<MedicalRecordChildInfo> data;
    public List<MedicalRecordChildInfo> getData(){
        return data;
    }
    public static class MedicalRecordChildInfo implements JsonModel {
        @PropertyField(name = "id", negligible = true)
        public String id;

        @PropertyField(name = "title", negligible = true)
        public String title;

        @PropertyField(name = "categoryId", negligible = true)
        public String categoryId;

        @PropertyField(name = "caseType", negligible = true)
        public String caseType;
        /**
         * Unlike the other fields of this class, isselect carries no PropertyField annotation.
         */
        public String isselect;
    }

}
