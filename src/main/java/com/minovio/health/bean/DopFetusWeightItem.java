/*
 * Response wrapper for a single fetal weight record rather than a list.
 */
package com.minovio.health.bean;

public class DopFetusWeightItem extends BaseResultInfo {

    public DopFetusWeightData data;

    /**
     * Has the same fields as the list variant's record but is a separate type, so a value of one
     * cannot be assigned to the other.
     */
    public class DopFetusWeightData {

        public String ac;
        public String bpd;
        public String createDate;
        public String dateFormat;
        public String fetusId;
        public String fl;
        public String gestation;
        public String id;
        public String userId;
        public String weight;
    }
}
