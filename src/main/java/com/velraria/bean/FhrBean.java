/*
 * Stores one monitoring sample with every reading converted to a String, built either from an
 * FhrData frame or from an Fhr2Bean. Both constructors copy the same thirteen readings through
 * String.valueOf, so the bean keeps text snapshots that later changes to the source do not touch.
 * They differ only in recordTime: the FhrData path stamps the moment of construction, while the
 * Fhr2Bean path keeps the sample's own timestamp. Afterwards the setters and getters store and
 * return the strings unchanged.
 */
package com.velraria.bean;

import device.frame.FhrData;

import java.io.Serializable;

public class FhrBean implements Serializable {
    /**
     * Both constructors fill these with non-null text from String.valueOf, so a rate of 140
     * becomes "140"; only a setter can put null here, and numeric use needs parsing, such as
     * Integer.parseInt.
     */
    private  String rate;
    private   String rate2;
    private  String tocoValue;
    private   String battValue;
    private   String signal;
    private   String afm;
    private   String afmFlag;
    private   String fmFlag;
    private   String tocoFlag;
    private   String isRate;
    private   String isRate2;
    private   String isToco;
    private   String isAfm;
    /**
     * Milliseconds since the epoch when filled from System.currentTimeMillis(); a value passed to
     * the setter is stored as given.
     */
    private long recordTime;

    public String getAfm() {
        return afm;
    }

    public String getAfmFlag() {
        return afmFlag;
    }

    public String getBattValue() {
        return battValue;
    }

    public String getFmFlag() {
        return fmFlag;
    }

    public String getIsAfm() {
        return isAfm;
    }

    public String getIsRate() {
        return isRate;
    }

    public String getIsRate2() {
        return isRate2;
    }

    public String getIsToco() {
        return isToco;
    }

    public String getRate() {
        return rate;
    }

    public String getRate2() {
        return rate2;
    }

    /**
     * Boxes the primitive field into a Long, so the result is never null.
     */
    public Long getRecordTime() {
        return recordTime;
    }

    public String getSignal() {
        return signal;
    }

    public String getTocoFlag() {
        return tocoFlag;
    }

    public String getTocoValue() {
        return tocoValue;
    }

    public void setAfm(String afm) {
        this.afm = afm;
    }

    public void setAfmFlag(String afmFlag) {
        this.afmFlag = afmFlag;
    }

    public void setBattValue(String battValue) {
        this.battValue = battValue;
    }

    public void setFmFlag(String fmFlag) {
        this.fmFlag = fmFlag;
    }

    public void setIsAfm(String isAfm) {
        this.isAfm = isAfm;
    }

    public void setIsRate(String isRate) {
        this.isRate = isRate;
    }

    public void setIsRate2(String isRate2) {
        this.isRate2 = isRate2;
    }

    public void setIsToco(String isToco) {
        this.isToco = isToco;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRate2(String rate2) {
        this.rate2 = rate2;
    }

    /**
     * Unboxes the Long into the primitive field, so passing null throws NullPointerException.
     */
    public void setRecordTime(Long recordTime) {
        this.recordTime = recordTime;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public void setTocoFlag(String tocoFlag) {
        this.tocoFlag = tocoFlag;
    }

    public void setTocoValue(String tocoValue) {
        this.tocoValue = tocoValue;
    }

    /**
     * Quotes each text field, so a rate of "140" prints as rate='140' and a null field as
     * rate='null'; recordTime is numeric and printed unquoted.
     */
    @Override
    public String toString() {
        return "FhrBean{" +
                "rate='" + rate + '\'' +
                ", rate2='" + rate2 + '\'' +
                ", tocoValue='" + tocoValue + '\'' +
                ", battValue='" + battValue + '\'' +
                ", signal='" + signal + '\'' +
                ", afm='" + afm + '\'' +
                ", afmFlag='" + afmFlag + '\'' +
                ", fmFlag='" + fmFlag + '\'' +
                ", tocoFlag='" + tocoFlag + '\'' +
                ", isRate='" + isRate + '\'' +
                ", isRate2='" + isRate2 + '\'' +
                ", isToco='" + isToco + '\'' +
                ", isAfm='" + isAfm + '\'' +
                ", recordTime=" + recordTime +
                '}';
    }

    /**
     * fhrData must not be null, or the first field read throws NullPointerException. The timestamp
     * is the time of this call, not of the frame, so two beans built from one frame at different
     * moments differ only in recordTime.
     */
    public FhrBean(FhrData fhrData) {
        this.rate = String.valueOf(fhrData.rate);
        this.rate2 = String.valueOf(fhrData.rate2);
        this.tocoValue = String.valueOf(fhrData.tocoValue);
        this.afm = String.valueOf(fhrData.afm);
        this.afmFlag = String.valueOf(fhrData.afmFlag);
        this.fmFlag =String.valueOf(fhrData.fmFlag);
        this.signal = String.valueOf(fhrData.signal);
        this.battValue = String.valueOf(fhrData.battValue);
        this.isRate = String.valueOf(fhrData.isRate);
        this.isRate2 = String.valueOf(fhrData.isRate2);
        this.isToco =String.valueOf(fhrData.isToco);
        this.isAfm = String.valueOf(fhrData.isAfm);
        this.tocoFlag =String.valueOf(fhrData.tocoFlag);
        this.recordTime = System.currentTimeMillis();

    }

    /**
     * Turns each int from the getters into its decimal text, so a getSignal() of 3 gives "3". A
     * null fhrData throws NullPointerException.
     */
    public FhrBean(Fhr2Bean fhrData) {
        this.rate = String.valueOf(fhrData.getRate());
        this.rate2 = String.valueOf(fhrData.getRate2());
        this.tocoValue = String.valueOf(fhrData.getTocoValue());
        this.afm = String.valueOf(fhrData.getAfm());
        this.afmFlag = String.valueOf(fhrData.getAfmFlag());
        this.fmFlag =String.valueOf(fhrData.getFmFlag());
        this.signal = String.valueOf(fhrData.getSignal());
        this.battValue = String.valueOf(fhrData.getBattValue());
        this.isRate = String.valueOf(fhrData.getIsRate());
        this.isRate2 = String.valueOf(fhrData.getIsRate2());
        this.isToco =String.valueOf(fhrData.getIsToco());
        this.isAfm = String.valueOf(fhrData.getIsAfm());
        this.tocoFlag =String.valueOf(fhrData.getTocoFlag());
        // getRecordTime boxes a primitive, so the unboxing here cannot meet null, and the result
        // does not depend on when this bean is built.
        this.recordTime = fhrData.getRecordTime();
    }
}
