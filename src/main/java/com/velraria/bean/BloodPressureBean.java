/*
 * Holds one blood pressure reading with its date, type and an id. Systolic and diastolic values
 * are stored as strings. Two float getters turn those strings into numbers and fall back to zero
 * instead of failing.
 */
package com.velraria.bean;

import android.text.TextUtils;

public class BloodPressureBean {

    private String createDate;
    private String dateFormat;
    private String dbp;
    private String fhrId;
    private String sbp;
    private String type;

    public String getCreateDate() {
        return createDate;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getDbp() {
        return dbp;
    }

    /**
     * Returns 0.0f for null or empty text and for text that does not parse. "80" gives 80.0f, and
     * "abc" gives 0.0f, so a missing value cannot be told apart from a real zero.
     */
    public float getDbpf(){
        if(TextUtils.isEmpty(dbp)) return 0.0f;
        try {
            return Float.parseFloat(dbp);
        }catch (Exception e){
        }
        // Reached only when parsing threw, because a successful parse returns inside the try.
        return 0.0f;
    }

    public String getFhrId() {
        return fhrId;
    }

    public String getSbp() {
        return sbp;
    }

    /**
     * Parses the systolic value the same way as getDbpf: null, empty or unparseable text gives
     * 0.0f, and "120" gives 120.0f.
     */
    public float getSbpf(){
        if(TextUtils.isEmpty(sbp)) return 0.0f;
        try {
            return Float.parseFloat(sbp);
        }catch (Exception e){
        }
        return 0.0f;
    }

    public String getType() {
        return type;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setDbp(String dbp) {
        this.dbp = dbp;
    }

    public void setFhrId(String fhrId) {
        this.fhrId = fhrId;
    }

    public void setSbp(String sbp) {
        this.sbp = sbp;
    }

    public void setType(String type) {
        this.type = type;
    }
}
