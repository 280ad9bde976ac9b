package com.minovio.health.db;

/**
 * One fetal-movement count session: day, mother, start time (recodetime), accepted and total
 * clicks, click detail as JSON, upload flag, period (timetype 1 morning, 2 afternoon, 3 night) and
 * the server record id.
 */
public class fetalTable {

    private Long id;
    private String daytime;
    private String username;
    private long recodetime;
    private int recodefetaltimes;
    private int recodeclicktimes;
    private String fetaldetail;
    private int isupload;
    private String timetype;
    private String fhrid;

    public fetalTable() {
    }

    public fetalTable(Long id) {
        this.id = id;
    }

    public fetalTable(Long id, String daytime, String username, long recodetime, int recodefetaltimes, int recodeclicktimes, String fetaldetail, int isupload, String timetype, String fhrid) {
        this.id = id;
        this.daytime = daytime;
        this.username = username;
        this.recodetime = recodetime;
        this.recodefetaltimes = recodefetaltimes;
        this.recodeclicktimes = recodeclicktimes;
        this.fetaldetail = fetaldetail;
        this.isupload = isupload;
        this.timetype = timetype;
        this.fhrid = fhrid;
    }

    public fetalTable(String daytime, String username, long recodetime, int recodefetaltimes, int recodeclicktimes,
            String fetaldetail, int isupload, String timetype, String fhrid) {
        this(null, daytime, username, recodetime, recodefetaltimes, recodeclicktimes, fetaldetail, isupload,
                timetype, fhrid);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDaytime() {
        return daytime;
    }

    public void setDaytime(String daytime) {
        this.daytime = daytime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Long getRecodetime() {
        return recodetime;
    }

    public void setRecodetime(long recodetime) {
        this.recodetime = recodetime;
    }

    public int getRecodefetaltimes() {
        return recodefetaltimes;
    }

    public void setRecodefetaltimes(int recodefetaltimes) {
        this.recodefetaltimes = recodefetaltimes;
    }

    public int getRecodeclicktimes() {
        return recodeclicktimes;
    }

    public void setRecodeclicktimes(int recodeclicktimes) {
        this.recodeclicktimes = recodeclicktimes;
    }

    public String getFetaldetail() {
        return fetaldetail;
    }

    public void setFetaldetail(String fetaldetail) {
        this.fetaldetail = fetaldetail;
    }

    public int getIsupload() {
        return isupload;
    }

    public void setIsupload(int isupload) {
        this.isupload = isupload;
    }

    public String getTimetype() {
        return timetype;
    }

    public void setTimetype(String timetype) {
        this.timetype = timetype;
    }

    public String getFhrid() {
        return fhrid;
    }

    public void setFhrid(String fhrid) {
        this.fhrid = fhrid;
    }

}
