/*
 * Paged temperature list reply: the base status fields, paging numbers, and items whose values are
 * all Strings.
 */
package com.minovio.health.bean;

import java.util.List;

public class BabyTempListInfo extends BaseResultInfo {

    public BabyTempData data;
    public class BabyTempData{
        public int pageSize;
        public int previousPageNo;
        public int totalPages;
        public int totalResults;
        public List<BabyTempItem> list;
    }
    /**
     * Unlike BabyTempBean, temperature here is a String rather than a float.
     */
    public class BabyTempItem{
        public String createDate;
        public String fetusId;
        public String id;
        public String measuredTime;
        public String motherId;
        public String sectionId;
        public String str1;
        public String str2;
        public String temperature;
    }
}
