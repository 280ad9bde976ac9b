/*
 * Holds one history record as five string fields, am, date, fhrId, nt and pm, each read and
 * written through a plain getter and setter. Nothing is checked or converted on the way in, and
 * every field stays null until its setter is called.
 */
package com.velraria.activity.taidong;

public class TaidHisBean {
    private String am;

    private String date;

    private String fhrId;

    private String nt;

    private String pm;

    public String getAm() {
        return am;
    }

    public String getDate() {
        return date;
    }

    public String getFhrId() {
        return fhrId;
    }

    public String getNt() {
        return nt;
    }

    public String getPm() {
        return pm;
    }

    public void setAm(String am) {
        this.am = am;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFhrId(String fhrId) {
        this.fhrId = fhrId;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }
}
