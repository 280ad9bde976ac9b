/*
 * Public-field record for one lesson of a class: schedule, state, price, stream and video URLs,
 * session id, token, doctor and several flags. isSelect starts false, as every other boolean does
 * by default.
 */
package com.minovio.telberex.model;

public class SchoolHourBean {

    public String createDate;
    public String doctorId;
    public String endTime;
    public String id;
    public String m3u8PlayUrl;
    public String price;
    public boolean isSelect=false;
    public int privilege;
    public String liveStartDate;
    public String rtmpPlayUrl;
    public String rtmpPushUrl;
    public String lssSessionId;
    public String startTime;
    public String state;
    public String summary;
    public String title;
    public String token;
    public int type;
    public boolean setBuy;
    public String videoUrl;
    public ClassDocInfoBean doctor;
    public boolean noHave;
}
