/*
 * Models a medical-record detail response. data holds one MedicalRecordDetailsInfo, and its
 * casesItemList key fills a list of CasesItemList entries, each a question, answer and name tied
 * to a casesId. All values stay strings.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class InquiryMedicalRecordsDetailsResult extends ResultInfo {

    @PropertyField(name = "data", negligible = true, nestedClass = MedicalRecordDetailsInfo.class)
    public MedicalRecordDetailsInfo data;

    public static class MedicalRecordDetailsInfo implements JsonModel {
        @PropertyField(name = "id", negligible = true)
        public String id;

        @PropertyField(name = "content", negligible = true)
        public String content;

        @PropertyField(name = "createDate", negligible = true)
        public String createDate;

        @PropertyField(name = "categoryId", negligible = true)
        public String categoryId;

        @PropertyField(name = "caseType", negligible = true)
        public String caseType;

        @PropertyField(name = "title", negligible = true)
        public String title;

        /**
         * The JSON key casesItemList differs from the field name list; the annotation, not the
         * field name, gives the key.
         */
        @PropertyField(name = "casesItemList", negligible = true, nestedClass = CasesItemList.class)
        public List<CasesItemList> list;
    }
    /**
     * This is the element class for casesItemList, and despite the plural name each instance is
     * one item.
     */
    public static class CasesItemList implements JsonModel{
        @PropertyField(name = "id", negligible = true)
        public String id;

        @PropertyField(name = "casesId", negligible = true)
        public String casesId;

        @PropertyField(name = "question", negligible = true)
        public String question;

        @PropertyField(name = "answer", negligible = true)
        public String answer;

        @PropertyField(name = "name", negligible = true)
        public String name;
    }
}
