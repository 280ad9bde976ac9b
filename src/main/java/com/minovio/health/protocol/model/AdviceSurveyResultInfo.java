/*
 * Maps the survey list response: a url string plus a list of AdviceResponseData, one per survey,
 * each with subject, creator, hospital and opinionId. Its opinionId field has the same name as the
 * one in the survey data of AdviceSurveyDetailResultInfor.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

/**
 * 意见调查
 */

public class AdviceSurveyResultInfo extends ResultInfo {

    /**
     * Public and also exposed through getUrl; it has no setter.
     */
    @PropertyField(name = "url" ,negligible = true)
    public String url;

    public String getUrl() {
		return url;
	}

    /**
     * Bound to the key data with AdviceResponseData as the element class; it has only a getter,
     * which returns the list itself or null.
     */
    @PropertyField(name = "data",negligible = true,nestedClass = AdviceResponseData.class)
    private List<AdviceResponseData> datas;

    public List<AdviceResponseData> getDatas() {
        return datas;
    }

    /**
     * One survey row; all six fields are strings, each with a getter and a setter.
     */
    public static class AdviceResponseData implements JsonModel {
        @PropertyField(name = "createDate")
        String createDate;
        @PropertyField(name = "createUserName")
        String createUserName;
        @PropertyField(name = "hospitalId")
        String hospitalId;
        @PropertyField(name = "hospitalName")
        String hospitalName;
        @PropertyField(name = "opinionId")
        String opinionId;
        @PropertyField(name = "subject")
        String subject;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getOpinionId() {
            return opinionId;
        }

        public void setOpinionId(String opinionId) {
            this.opinionId = opinionId;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }
    }
}
