/*
 * Extends BaseResultInfo with a paging record that wraps a list of NetHospitalData entries, each a
 * set of string fields.
 */
package com.minovio.health.bean;

import java.util.List;

public class InternetHospitalBean extends BaseResultInfo{

    public InternetHospitalData data;
    public class InternetHospitalData{
        /**
         * totalPages is an int, while the other paging values are strings.
         */
        public int totalPages;
        public String currentResult;
        public String pageNo;
        public String pageSize;
        public String totalResults;
        public List<NetHospitalData> list;
    }
    /**
     * A sibling of InternetHospitalData, not nested inside it; both are non-static inner classes
     * of this bean.
     */
    public class NetHospitalData{
        public String ext2;
        public String name;
        public String url;
        public String introduction;
        public String ext1;
        public String logo;
        public String rank;
        public String contact;
        public String tel;
        public String nethsptId;
        public String sort;
    }
}
