/*
 * Holds a response that lists shared quick consultations. Each item carries ids, unit name, state
 * and content. It also nests a DoctorInfo object and a BellaLia object with name, gender, age and
 * avatar URL.
 */
package com.minovio.health.bean;

import java.util.List;

/**
 * @desc: 快速问诊-分享的问诊列表实体
 */
public class MyShareAnswerResultInfo extends BaseResultInfo{
    public MyShareAnswerData data;

    public class MyShareAnswerData {
        public List<ShareAnswerItem> list;
    }

    public class ShareAnswerItem{
        public String            quickInterrogationId;
        public String            unitsName;
        public String            doctorId;
        public String            patientId;
        public String            state;
        public String            userId;
        public String            content;
        public DoctorInfo      doctorInfo;
        public BellaLia      bellaLia;
    }

    /**
     * Declares no fields, so an instance holds nothing beyond its presence.
     */
    public class DoctorInfo {
    }

    public class BellaLia {
        public String motherName;
        /**
         * gender is a string code, so it is compared as text.
         */
        public String gender;//：2-男；1-女
        public String age;
        public String avatarUrl;

    }
}
