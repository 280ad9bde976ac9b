package com.minovio.health.bean;

public class BabyTempBean {

    /**
     * id : no-2018080100000339
     * sectionId : 14
     * temperature : 37.0
     * measuredTime : 12:12:08
     * fetusId : 3506
     * motherId : 3606
     * str1 : null
     * str2 : null
     * createDate : 2018-08-01 12:11:23
     */
    public String id;
    public String sectionId;
    /**
     * A float here, while BabyTempListInfo items keep temperature as a String. The same value
     * needs different handling in each.
     */
    public float temperature;
    public String measuredTime;
    public String fetusId;
    public String motherId;
    public String str1;
    public String str2;
    public String createDate;

}
