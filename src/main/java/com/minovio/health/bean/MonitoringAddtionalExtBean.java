/*
 * Groups a list of add-on options under one equipment type, in the shape the sample above shows.
 */
package com.minovio.health.bean;

import java.util.List;

public class MonitoringAddtionalExtBean {

    /**
     * comboList : [{"id":"1","price":"0.0","times":"0"}]
     * equipmentType : 1
     */

    public String            equipmentType;
    public List<MonitoringAddtionalBean> comboList;

}
