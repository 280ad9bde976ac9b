/*
 * Reply to a baby detail request. It holds the base status fields plus one data record of 23
 * String fields covering the child, pregnancy dates, menstrual values, section and photo.
 */
package com.minovio.health.bean;

public class BabyDetailInfo extends BaseResultInfo {
    public BabyDetailData data;

    /**
     * Every value is a String, including birthday, babyHeight and babyWeight, so callers must
     * parse any number or date they need.
     */
    public class BabyDetailData {
        public String gender;
        public String birthday;
        public String pregnancyWay;
        public String edc;
        public String photoId;
        public String childName;
        public String menstruationStartDate;
        public String menstrualCycle;
        public String menstrualContinued;
        public String gestation;
        public String section;
        public String sectionId;
        public String ahId;
        public String ahText;
        public String ahValue;
        public String fhId;
        public String fhText;
        public String fhValue;
        public String pregnancyGestation;
        public String babyHeight;
        public String babyWeight;
        public String photoUrl;
        public String curMenstruation;
    }
}
