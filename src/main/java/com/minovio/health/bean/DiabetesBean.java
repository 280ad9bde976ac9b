/*
 * Response wrapper for a paged list of diabetes-related records. The page holds its counters and a
 * list of flat items.
 */
package com.minovio.health.bean;

import java.util.List;

public class DiabetesBean extends BaseResultInfo {

    public DiabetesData data;

    public class DiabetesData {

        /**
         * These paging counters are strings, unlike the int counters in other paged responses, so
         * they need parsing before any arithmetic.
         */
        public String pageSize;
        public String totalResults;
        public String totalPages;
        public List<DiabetesItem> list;
    }

    public class DiabetesItem {

        /**
         * Every field, including height, weight and the date-like ones, is a String with no
         * parsing or checks in this class.
         */
        public String max_PROB;
        public String brid;
        public String order_ID;
        public String user_ID;
        public String url;
        public String patient_ID;
        public String state;
        public String card_NO;
        public String fsxwzjc;
        public String diseaseshistory_GXY;
        public String proc_TZZS;
        public String bd001017;
        public String height;
        public String weight;
        public String y;
        public String proc_HBNL;
        public String proc_HL;
        public String type_1;
        public String hrmainreason9;
        public String proc_ADDAGE;
        public String last_MENSES;
        public String id;
        public String hospital_ID;
        public String familyfather_TNB;
        public String diseaseshistory_TNB;
        public String create_DATE;
        public String familymother_TNB;
        public String user_NAME;
        public String type_0;
        public String diseaseshistory_GXB;
    }
}
