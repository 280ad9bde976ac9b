/*
 * Plain public-field model of one live session response: status, message, code and total at the
 * top, and a Data block with HLS and RTMP playback URLs, room and partner details, doctor
 * information and price fields. Most values are Strings, but here joined is an int and freeLimited
 * a boolean, while LiveContList.ListEntity keeps joined as a String.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class LiveResultBaen {

    public String status;
    public String msg;
    public int code;
    public int totals;
    public Data data;

    /**
     * Data and DoctorDepartments are inner, non-static classes, so building one in code needs an
     * enclosing LiveResultBaen instance.
     */
    public class Data {

        public String hlsPlayUrl;
        public String roomId;
        public String partnerDesc;
        public String rtmpPlayUrl;
        public String endTime;
        public String buyTimes;
        public String partnerName;
        public String rmb;
        public String subject;
        public List<DoctorDepartments> doctorDepartments;
        public String collected;
        public String doctorPosition;
        public String type;
        public String doctorId;
        public String doctorAvatarUrl;
        public String integral;
        public String hospitalName;
        public String doctorName;
        public String id;
        public int joined;
        public String doctorDescription;
        public String startTime;
        public String doctorGood;
        public String status;
        public String introduce;
        public String logo;
        public String sessionDate;
        public String readTimes;
        public String token;
        public String anchorman;
        public String payType;
        public String storyUrl;
        public String miniLogo;
        public boolean freeLimited;
    }

    public class DoctorDepartments {

        public String departmentName;
    }
}
