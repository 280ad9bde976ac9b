/*
 * Holds the details for a delivery or pickup request. address, userName and medicineName are
 * private with accessors; the other fields are public and written directly.
 */
package com.minovio.health.bean;

public class LogisticsInfosBean {
    private String address;
    private String userName;
    /**
     * Defaults to null here, unlike HospitalGetDrugBean, which starts its medicineName as "".
     */
    private String medicineName;
    public String hospitalName;//医院名字
    public String hospitalId;//医院id
    public String phone;//联系
    public String motherId;//用户id
    public String patientName;
    public String identity;//身份证号码
    public String brid;
    public String cardNo;
    public String medicalCardId;//卡号ID
    public String ext2;//卡类型

    public String getAddress() {
        return address;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
