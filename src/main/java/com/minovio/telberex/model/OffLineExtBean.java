/*
 * Details of one offline event: name, title, content, date, start and end time, address and
 * thumbnail URL. The constructor sets all eight fields at once, and they stay public for later
 * reads or changes.
 */
package com.minovio.telberex.model;

public class OffLineExtBean {
    public String name;
    public String title;
    public String content;
    public String eventDate;
    public String startTime;
    public String endTime;
    public String adderss;
    public String miniImageUrl;

    public OffLineExtBean(String name, String title, String content, String eventDate, String startTime, String endTime, String adderss, String miniImageUrl) {
        this.name = name;
        this.title = title;
        this.content = content;
        this.eventDate = eventDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.adderss = adderss;
        this.miniImageUrl = miniImageUrl;
    }
}
