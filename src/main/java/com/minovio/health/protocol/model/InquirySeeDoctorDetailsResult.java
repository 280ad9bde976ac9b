/*
 * Models a single patient visit-detail response: data holds one SeeDoctorInfo with the patient's
 * identity, contact, hospital and interrogation fields, each a string keyed by its PropertyField
 * name.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

public class InquirySeeDoctorDetailsResult extends ResultInfo {

    /**
     * Unlike the list response, data here is one object, and this SeeDoctorInfo is a separate
     * class from the same-named one in InquirySeeDoctorListResult.
     */
    @PropertyField(name = "data", negligible = true, nestedClass = SeeDoctorInfo.class)
    public SeeDoctorInfo data;

    public static class SeeDoctorInfo implements JsonModel {
        @PropertyField(name = "id", negligible = true)
        public String id;

        @PropertyField(name = "patientMedicalNumber", negligible = true)
        public String patientMedicalNumber;

        @PropertyField(name = "patientHospitalId", negligible = true)
        public String patientHospitalId;

        /**
         * patientHospitalName exists here but not in the list variant of SeeDoctorInfo.
         */
        @PropertyField(name = "patientHospitalName", negligible = true)
        public String patientHospitalName;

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

        /**
         * Identity and contact values are held as plain strings, and this class applies no
         * formatting to them.
         */
        @PropertyField(name = "patientIdNumber", negligible = true)
        public String patientIdNumber;
    }
}
