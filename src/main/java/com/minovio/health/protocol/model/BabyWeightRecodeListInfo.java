/*
 * Holds one page of baby height and weight records: paging counts plus a list of entries. Unlike
 * BabyChartDataInfo, days, months and bd2d are strings here, while height and weight stay floats.
 */
package com.minovio.health.protocol.model;

import com.minovio.health.bean.BaseResultInfo;

import java.util.List;

/**
 * 宝宝身高体重列表
 */

public class BabyWeightRecodeListInfo extends BaseResultInfo {

    public BabyWeightData data;

    /**
     * Page wrapper; its list stays null until assigned.
     */
    public class BabyWeightData {
        public int pageSize ;
        public int totalResults;
        public int previousPageNo ;
        public int totalPages ;

        public List<BabyWeightListBean> list ;
    }

    /**
     * Inner class of the outer type, not of BabyWeightData, so a new one needs a
     * BabyWeightRecodeListInfo instance.
     */
    public class BabyWeightListBean {
        public String age;
        public float  height;
        public String fetusId;
        public String sectionId;
        public String days;
        public String motherId;
        public String str2;
        public String months;
        public float weight;
        public String id;
        public String measuredTime;
        public String createDate;
        public String str1;
        public String bd2d;
    }


}
