/*
 * Summary of a class: class name, hospital, doctor name and position, live start date, logo file
 * and a list of lesson name/id pairs. The constructor sets every field, and they are read back
 * through getters only.
 */
package com.minovio.telberex.model;

import com.minovio.health.bean.ImageResultInfo;

import java.util.List;

public class TelbeRexExt {
    private String className;

    private String hospitalName;

    private String doctorPosition;

    private String doctorName;

    private String liveStartDate;

    private ImageResultInfo logoFile;

    private List<TelbeRexExtList> list;

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show through getList.
     */
    public TelbeRexExt(String className, String hospitalName, String doctorPosition, String doctorName, String liveStartDate, ImageResultInfo logoFile, List<TelbeRexExtList> list) {
        this.className = className;
        this.hospitalName = hospitalName;
        this.doctorPosition = doctorPosition;
        this.doctorName = doctorName;
        this.liveStartDate = liveStartDate;
        this.logoFile = logoFile;
        this.list = list;
    }

    public String getClassName() {
        return className;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorPosition() {
        return doctorPosition;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public List<TelbeRexExtList> getList() {
        return list;
    }

    public String getLiveStartDate() {
        return liveStartDate;
    }

    public ImageResultInfo getLogoFile() {
        return logoFile;
    }
}
