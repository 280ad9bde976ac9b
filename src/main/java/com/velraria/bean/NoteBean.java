/*
 * Carries the summary values of one monitoring report as strings: contraction count and time,
 * report time, heart rate and a duration field. It also holds an asked flag and is Serializable.
 * No value is parsed or checked here.
 */
package com.velraria.bean;

import java.io.Serializable;

/**
 * 胎心监护报告传递的智能提示
 */

public class NoteBean implements Serializable{
    /**
     * Stays false until setAsked is called.
     */
    private boolean asked;
    private String gsCount;                //子宫收缩次数

    private String gsTime;                 //子宫收缩时间

    private String time;                      //胎心报告时间

    private String txBpm;                // 胎心率


    private String txTime;               //胎动时间(自动上传的时候：存储胎动时间；正常上传：存胎心检测时长)




    public String getGsCount() {
        return gsCount;
    }

    public String getGsTime() {
        return gsTime;
    }

    public String getTime() {
        return time;
    }

    public String getTxBpm() {
        return txBpm;
    }

    public String getTxTime() {
        return txTime;
    }


    public boolean isAsked()
    {
        return asked;
    }

    public void setAsked(boolean asked){
        this.asked = asked;
    }
    public void setGsCount(String gsCount) {
        this.gsCount = gsCount;
    }

    public void setGsTime(String gsTime) {
        this.gsTime = gsTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTxBpm(String txBpm) {
        this.txBpm = txBpm;
    }

    public void setTxTime(String txTime) {
        this.txTime = txTime;
    }
}
