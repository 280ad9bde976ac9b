/*
 * Holds one free clinic offer. It carries the clinic and doctor ids, the theme, the start and end
 * dates, a day count, the reply and creation dates, the doctor name and office, and the picture
 * and avatar files. The class has only getters and no setters or constructor arguments. Every
 * field stays null or false until some outside code writes it.
 */
package com.minovio.clinic.clinicbean;

import com.velraria.bean.Vavtar;

/**
 * Clinic 免费问诊
 */

public class FreeClinicDetail {

    private String freeClinicId;
    private String doctorId;
    private String theme;
    private String startDate;
    private String endDate;
    /**
     * Kept as a String here, while ClinicDocBean holds day as an int.
     */
    private String day;
    private boolean isQuestion;
    private String replyDate;
    private String createDate;
    private Vavtar pictureFile;
    private String doctorName;
    private String officeName;
    private Vavtar doctorAvatarFile;

    public String getCreateDate() {
        return createDate;
    }

    public String getDay() {
        return day;
    }

    public Vavtar getDoctorAvatarFile() {
        return doctorAvatarFile;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFreeClinicId() {
        return freeClinicId;
    }

    /**
     * Returns false when the value was never filled, since a primitive boolean cannot be null.
     */
    public boolean getIsQuestion() {
        return isQuestion;
    }

    public String getOfficeName() {
        return officeName;
    }

    public Vavtar getPictureFile() {
        return pictureFile;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTheme() {
        return theme;
    }
}
