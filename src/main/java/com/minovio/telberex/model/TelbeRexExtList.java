/*
 * Name and id of one lesson, fixed at construction and read through getters. The class summary
 * keeps a list of these as its lessons.
 */
package com.minovio.telberex.model;

public class TelbeRexExtList {
    private String schoolHourName;
    private String schoolHourId;

    public TelbeRexExtList(String schoolHourName, String schoolHourId) {
        this.schoolHourName = schoolHourName;
        this.schoolHourId = schoolHourId;
    }

    public String getSchoolHourId() {
        return schoolHourId;
    }

    public String getSchoolHourName() {
        return schoolHourName;
    }
}
