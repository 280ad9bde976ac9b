/*
 * A response wrapper extending ResultInfo, not BaseResultInfo as its siblings do. Its data list
 * holds weight-range rows, each tied to a gestation value and kept as text.
 */
package com.minovio.health.bean;

import com.minovio.health.protocol.model.ResultInfo;

import java.util.List;

public class WeightRangeBean extends ResultInfo {

    public List<WeightRange> data;

    public class WeightRange{

        public String addValueRange;//（String）：指体重增长范围参数
        public String weightRange;//（String）：指体重范围（和用户体重对比）
        public String gestation;//（String）：指用户周期对应周+天(即检查周期)

    }

}
