/*
 * Public-field record for one class that the class row delegate reads to draw a list row.
 */
package com.minovio.telberex.model;

import com.minovio.health.bean.ImageResultInfo;

import java.util.List;

public class SchoolClassInfoBean {
    public int buyTimes;
    public int total;
    public String catagory;
    public boolean collected;
    public boolean comments;

    public String createDate;
    public String doctorId;

    public String endTime;
    public String gratisEndDate;
    public String gratisStartDate;
    public String liveStartDate;
    public String id;
    public String logo;
    public ImageResultInfo logoFile;

    public int pageviews;
    public int privilege;
    public int recommend;
    public int shareBuy;
    public String recommendDate;
    public String startTime;
    /**
     * state is compared as text. The row delegate treats "2", "3" and "4" differently for the icon
     * and time area.
     */
    public String state;
    public String summary;
    public String title;
    public String roomId;
    public double score;
    public double totalPrice;
    /**
     * Type 1 rows get a state icon and schedule in the list; every other value shows counts.
     */
    public int type;
    /**
     * A value of 1, together with both gratis dates, turns on the free badge while now lies
     * between them.
     */
    public int isfGratis;
    public boolean isBuy;
    public ClassDocInfoBean doctor;
    public List<SchoolHourBean> listSchoolHour;
}
