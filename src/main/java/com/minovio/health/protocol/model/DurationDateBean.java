/*
 * Groups one monitoring record's details as strings, plus an optional MonitoringConsultBean.
 */
package com.minovio.health.protocol.model;

import com.minovio.health.bean.MonitoringConsultBean;

public class DurationDateBean{
    /**
     * Parameters are positional and all strings, so ext1 comes before ext2 here even though the
     * fields declare ext2 first; consult is not set and stays null.
     */
    public DurationDateBean(String duration, String createDate, String fhrId
            , String phone, String name, String age, String ask, String gestationalAge
            , String ext1, String ext2) {
        this.duration = duration;
        this.createDate = createDate;
        this.fhrId = fhrId;
        this.phone = phone;
        this.name = name;
        this.age = age;
        this.ask = ask;
        this.gestationalAge = gestationalAge;
        this.ext1 = ext1;
        this.ext2 = ext2;
    }
    public MonitoringConsultBean consult;

    public String duration;
    public String createDate;
    public String fhrId;
    public String phone;
    public String name;
    public String age;
    public String ask;
    public String gestationalAge;
    public String ext2;
    public String ext1;

}
