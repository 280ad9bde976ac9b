/*
 * Holds a response list of gestation and weight pairs, both kept as strings.
 */
package com.minovio.health.bean;

import java.util.List;

public class MotherWeightWeekBean extends BaseResultInfo {

    public List<WeightWeekData> data;

    public class WeightWeekData {
        public String gestation;
        public String weight;
    }
}
