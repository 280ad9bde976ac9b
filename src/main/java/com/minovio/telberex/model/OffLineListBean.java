/*
 * One offline event as listed: schedule, address, content, price, participant limit and join
 * count, purchase flag, status, logo and image file record.
 */
package com.minovio.telberex.model;

import com.minovio.health.bean.ImageResultInfo;

public class OffLineListBean {
    public String adderss;
    public boolean buy;
    public String content;
    public String createDate;
    public String endTime;
    public String eventDate;
    public String id;
    public String logo;
    public String name;
    public double price;
    public int limitPeople;
    public int joinTimes;
    public String startTime;
    public String status;
    public String title;
    public ImageResultInfo file;
}
