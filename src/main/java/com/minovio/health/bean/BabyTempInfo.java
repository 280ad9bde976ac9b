/*
 * Reply holding a page of BabyTempBean readings with total page and result counts.
 */
package com.minovio.health.bean;

import java.util.List;

public class BabyTempInfo extends BaseResultInfo {
    public BabyTempData data;

    public class BabyTempData {
        public int totalPages;
        public int totalResults;
        public List<BabyTempBean> list;
    }
}
