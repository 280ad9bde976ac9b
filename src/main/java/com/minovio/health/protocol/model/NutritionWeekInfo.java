/*
 * Holds one NutritionWeekDetailData with a week's weight figures, BMI, gain ranges, calorie and
 * due-date day count. All of these are strings, so any comparison or sum needs parsing first.
 */
package com.minovio.health.protocol.model;

import com.minovio.health.bean.BaseResultInfo;

public class NutritionWeekInfo extends BaseResultInfo {

    public NutritionWeekDetailData data;

    /**
     * Inner, not static, so an instance can only be created through an enclosing
     * NutritionWeekInfo.
     */
    public class NutritionWeekDetailData {
        public String addValueRange;
        public String progestationBmi;
        public String pregnancyAddWeight;
        public String fetusWeight;
        public String weightAddSpeedRange;
        public String ext3;
        public String createDate;
        public String ext2;
        public String motherName;
        public String momWeight;
        public String ftLevel;
        public String weightAddSpeed;
        public String suggestWeight;
        public String gestation;
        public String compareResult;
        public String idealWeight;
        public String note;
        public String avatarUrl;
        public String progestationWeight;

        public String calorie;
        public String edcDays;
        public String ext1Url;
        public String sectionId;
    }
}
