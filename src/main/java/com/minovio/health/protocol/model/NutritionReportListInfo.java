/*
 * Holds a list of nutrition report rows with weights, comparison result and note, all as strings.
 * NutritionReportData is inner, not static, so creating one requires an enclosing
 * NutritionReportListInfo.
 */
package com.minovio.health.protocol.model;

import com.minovio.health.bean.BaseResultInfo;

import java.util.List;

public class NutritionReportListInfo extends BaseResultInfo {

    public List<NutritionReportData> data;

    public class NutritionReportData {
        public String nutritionReportId;
        public String motherName;
        public String avatarUrl;
        public String momWeight;
        public String idealWeight;
        public String suggestWeight;
        public String compareResult;
        public String note;
        public String gestation;
        public String createDate;
    }

}
