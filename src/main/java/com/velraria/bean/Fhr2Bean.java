/*
 * Holds one monitoring sample as int readings plus a long timestamp, with plain getters and
 * setters. FhrBean's second constructor reads every getter to turn a sample into text fields and
 * carries recordTime over unchanged. Unset readings read as 0 and an unset recordTime as 0L.
 */
package com.velraria.bean;

import java.io.Serializable;

public class Fhr2Bean implements Serializable {
    private int rate;
    private int rate2;
    private int tocoValue;//宫缩值
    private int battValue;//电池电量
    private int signal;//信号
    private int afm;
    private int afmFlag;
    private int fmFlag;
    private int tocoFlag;
    /**
     * isRate, isRate2, isToco and isAfm are ints, not booleans; nothing here limits them to 0 or
     * 1.
     */
    private int isRate;
    private int isRate2;
    private int isToco;
    private int isAfm;
    /**
     * A primitive long, so it can never hold null.
     */
    private long recordTime;

    public int getAfm() {
        return afm;
    }

    public int getAfmFlag() {
        return afmFlag;
    }

    public int getBattValue() {
        return battValue;
    }

    public int getFmFlag() {
        return fmFlag;
    }

    public int getIsAfm() {
        return isAfm;
    }

    public int getIsRate() {
        return isRate;
    }

    public int getIsRate2() {
        return isRate2;
    }

    public int getIsToco() {
        return isToco;
    }

    public int getRate() {
        return rate;
    }

    public int getRate2() {
        return rate2;
    }

    /**
     * Boxes the primitive field into a Long, so the result is never null.
     */
    public Long getRecordTime() {
        return recordTime;
    }

    public int getSignal() {
        return signal;
    }

    public int getTocoFlag() {
        return tocoFlag;
    }

    public int getTocoValue() {
        return tocoValue;
    }

    public void setAfm(int afm) {
        this.afm = afm;
    }

    public void setAfmFlag(int afmFlag) {
        this.afmFlag = afmFlag;
    }

    public void setBattValue(int battValue) {
        this.battValue = battValue;
    }

    public void setFmFlag(int fmFlag) {
        this.fmFlag = fmFlag;
    }

    public void setIsAfm(int isAfm) {
        this.isAfm = isAfm;
    }

    public void setIsRate(int isRate) {
        this.isRate = isRate;
    }

    public void setIsRate2(int isRate2) {
        this.isRate2 = isRate2;
    }

    public void setIsToco(int isToco) {
        this.isToco = isToco;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setRate2(int rate2) {
        this.rate2 = rate2;
    }

    /**
     * Takes a Long and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setRecordTime(Long recordTime) {
        this.recordTime = recordTime;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setTocoFlag(int tocoFlag) {
        this.tocoFlag = tocoFlag;
    }

    public void setTocoValue(int tocoValue) {
        this.tocoValue = tocoValue;
    }
}
