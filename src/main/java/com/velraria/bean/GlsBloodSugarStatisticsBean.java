/*
 * Pairs a state label with a time string for blood-sugar statistics, and can also carry a record
 * id and a date for fetal-heart entries.
 */
package com.velraria.bean;

/**
 * 血糖设备的统计
 */
public class GlsBloodSugarStatisticsBean {
    /*************用于水晶糖**********/
    //【无餐前血糖,  高血糖】 [未记录 状态]
    public String State;
    //时间戳 或者 上次的更新时间
    public String Time;

    /********用在胎心机**********/
    public String date;
    public String fhrId;

    /**
     * The parameter order is state, time, fhrId, date, which is not the field order. Both of the
     * last two are Strings, so swapping them still compiles.
     */
    public GlsBloodSugarStatisticsBean(String state, String time, String fhrId, String date) {
        State = state;
        Time = time;
        this.date = date;
        this.fhrId = fhrId;
    }

    /**
     * Leaves fhrId and date null.
     */
    public GlsBloodSugarStatisticsBean(String state, String time) {
        State = state;
        Time = time;
    }
}
