/*
 * Paged reply of temperature readings. data holds the paging counts and a list of items, each with
 * the measured time, section and result values.
 */
package com.minovio.health.bean;

import java.util.List;

public class BabySmartTempListInfo extends BaseResultInfo {

    public BabySmartTempData data;
    public class BabySmartTempData{
        public int pageSize;
        public int previousPageNo;
        public int totalPages;
        public int totalResults;
        public List<BabySmartTempItem> list;
    }
    public class BabySmartTempItem{
        public String createDate; // 测量日期及时间，形如：2018-09-09 12:40:51
        public String fetusId; // 测量对象胎儿ID，如：3513
        public String id; // 测温记录ID，如：14235
        public String measuredTime; // 展示测量时间
        public String motherId;
        public String sectionId; // 测量时所属孕阶ID，此为期龄段相关字段，详见“常用ID说明”
        public String str1; // 测量结果-> 最大体温，摄氏度，如：36.2
        public String str2; // 测量结果-> 最大条数
        public String str3;
        public String str4;
        public String temperature; // 测量结果-> 最小体温，摄氏度，如：36.1
        /**
         * duration here is a float, while BabySmartTempData in the detail reply uses a long for
         * the same name.
         */
        public float duration;


    }
}
