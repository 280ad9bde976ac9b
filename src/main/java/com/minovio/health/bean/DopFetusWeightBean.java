/*
 * Response wrapper carrying a list of fetal weight records. Each record holds the ac, bpd and fl
 * measurements, a weight, a gestation value and ids, all as strings.
 */
package com.minovio.health.bean;

import java.util.List;

public class DopFetusWeightBean extends BaseResultInfo {

    public List<DopFetusWeightData> data;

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
