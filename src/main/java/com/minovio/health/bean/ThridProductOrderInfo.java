/*
 * Holds one product order record with private fields behind getters and setters. day is the only
 * int; every other value is a string, including the numbers and dates shown in the sample.
 */
package com.minovio.health.bean;

public class ThridProductOrderInfo {

    /**
     * day : 354
     * ext3 : 5174
     * ext4 : 2016-12-03
     * priceId : 584132ef3957be002460f4c0
     * productName : 返乳券
     * sid : 584132f03957be002460f4fa
     */
    private int day;
    /**
     * ext3 and ext4 are stored as text; the sample shows a number and a date, which callers must
     * parse themselves.
     */
    private String ext3;
    private String ext4;
    private String phone;
    private String priceId;
    private String productName;
    private String quDaoName;
    private String realName;
    private String sid;

    /**
     * Returns 0 when day was never set, which cannot be told apart from a real 0.
     */
    public int getDay() {
        return day;
    }

    public String getExt3() {
        return ext3;
    }

    public String getExt4() {
        return ext4;
    }

    public String getPhone() {
        return phone;
    }

    public String getPriceId() {
        return priceId;
    }

    public String getProductName() {
        return productName;
    }

    public String getQuDaoName() {
        return quDaoName;
    }

    public String getRealName() {
        return realName;
    }

    public String getSid() {
        return sid;
    }

    /**
     * No range check, so a negative value is stored as given.
     */
    public void setDay(int day) {
        this.day = day;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    public void setExt4(String ext4) {
        this.ext4 = ext4;
    }

    /**
     * Setters store the argument unchanged and accept null.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQuDaoName(String quDaoName) {
        this.quDaoName = quDaoName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
