/*
 * Models a response listing consultation sessions with doctors. data is a list of
 * SessionDoctorInfo entries, each holding doctor, patient, room, order and status fields read by
 * PropertyField key, plus one unannotated flag, mRedDot.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class InquirySessionDoctorListResult extends ResultInfo {

    /**
     * The element class is SessionDoctorInfo, given through nestedClass.
     */
    @PropertyField(name = "data", negligible = true, nestedClass = SessionDoctorInfo.class)
    public List<SessionDoctorInfo> data;

    public static class SessionDoctorInfo implements JsonModel {
        /**
         * This flag carries no PropertyField annotation and starts false on each new instance.
         */
        public boolean mRedDot = false;
        @PropertyField(name = "doctorName", negligible = true)
        public String doctorName;

        @PropertyField(name = "office", negligible = true)
        public String office;

        @PropertyField(name = "good", negligible = true)
        public String good;

        @PropertyField(name = "avgScore", negligible = true)
        public String avgScore;

        @PropertyField(name = "patientName", negligible = true)
        public String patientName;

        @PropertyField(name = "quickInterrogationContent", negligible = true)
        public String quickInterrogationContent;

        @PropertyField(name = "units", negligible = true)
        public String units;

        @PropertyField(name = "roomId", negligible = true)
        public String roomId;

        /**
         * Like every field here, curTimes is a string, so callers must parse it before any numeric
         * comparison.
         */
        @PropertyField(name = "curTimes", negligible = true)
        public String curTimes;

        @PropertyField(name = "zxType", negligible = true)
        public String zxType;

        /**
         * The JSON key docGender is stored in a field named gender, so code that needs the
         * doctor's gender reads this field.
         */
        @PropertyField(name = "docGender", negligible = true)
        public String gender;

        @PropertyField(name = "sessionId", negligible = true)
        public String sessionId;

        @PropertyField(name = "hint", negligible = true)
        public String hint;

        @PropertyField(name = "doctorId", negligible = true)
        public String doctorId;

        @PropertyField(name = "dialogueId", negligible = true)
        public String dialogueId;

        @PropertyField(name = "avatarUrl", negligible = true)
        public String avatarUrl;

        @PropertyField(name = "hospitalId", negligible = true)
        public String hospitalId;

        @PropertyField(name = "lastMessage", negligible = true)
        public String lastMessage;

        /**
         * filled and sessionStatus are strings, not booleans or enums, so any check on them is a
         * string comparison.
         */
        @PropertyField(name = "filled", negligible = true)
        public String filled;

        @PropertyField(name = "reportUrl", negligible = true)
        public String reportUrl;

        @PropertyField(name = "orderId", negligible = true)
        public String orderId;

        @PropertyField(name = "sessionStatus", negligible = true)
        public String sessionStatus;

        @PropertyField(name = "str1", negligible = true)
        public String str1;

        @PropertyField(name = "rxId", negligible = true)
        public String rxId;

        @PropertyField(name = "hospitalName", negligible = true)
        public String hospitalName;

        @PropertyField(name = "lastTime", negligible = true)
        public String lastTime;

        /**
         * lastTime, zxCloseTime and createDate stay raw strings, and nothing in this class parses
         * or orders them.
         */
        @PropertyField(name = "zxCloseTime", negligible = true)
        public String zxCloseTime;

        @PropertyField(name = "createDate", negligible = true)
        public String createDate;
    }
}
