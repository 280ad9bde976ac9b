/*
 * Holds reference ranges for baby weight and height as start and end floats per day, with gender
 * given as M or F.
 */
package com.minovio.health.protocol.model;

import com.minovio.health.bean.BaseResultInfo;

import java.util.List;

/**
 * 宝宝身高体重范围查询
 */

public class BabyWeightRangeInfo extends BaseResultInfo {

    public List<WeightRangerBean> data;

    /**
     * Inner, non-static class; direct construction needs an outer BabyWeightRangeInfo instance.
     */
    public class WeightRangerBean {

        public float weightStart; //体重最小值
        public float  weightEnd;  //体重最大值
        public float heightStart; //身高最小值

        public float heightEnd; //身高最大值
        public int day;
        public String growUpId;
        public String createDate;
        public String gender;  //M男  F女
    }
}
