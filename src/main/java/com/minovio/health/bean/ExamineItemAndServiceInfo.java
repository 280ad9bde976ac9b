/*
 * Response wrapper pairing a list of examination items, each with an id, name and rule string,
 * with a list of tools.
 */
package com.minovio.health.bean;

import java.util.List;

public class ExamineItemAndServiceInfo extends BaseResultInfo {

    public DataInfo data;

    public class DataInfo {

        public List<Items> items;

        public List<Tools> tools;
    }
    public class Items {
        public String antenataExamineItemId;
        public String antenataExamineItemName;
        public String antenataExamineItemRule;
    }
}
