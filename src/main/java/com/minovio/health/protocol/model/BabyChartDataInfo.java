/*
 * Holds a list of growth chart points, each with float height and weight, day and month counts as
 * ints, and ids tying it to mother, fetus and section. Extends BaseResultInfo rather than
 * ResultInfo.
 */
package com.minovio.health.protocol.model;

import com.minovio.health.bean.BaseResultInfo;

import java.util.List;

/**
 * 身高图表数据列表实体
 */

public class BabyChartDataInfo   extends BaseResultInfo {

    public List<BabyChartData> data;

    /**
     * Inner, non-static class, so constructing one directly needs an enclosing BabyChartDataInfo
     * instance.
     */
    public class BabyChartData {
        public float height; //身高
        public float  weight;//体重
        public String age;
        public String createDate;
        public String fetusId;	 //胎儿id
        public String id;
        public int days;
        public int months;
        public String measuredTime;
        public String motherId;
        public String sectionId;
        public String str1;
        public String str2;
        public int bd2d;
    }
}
