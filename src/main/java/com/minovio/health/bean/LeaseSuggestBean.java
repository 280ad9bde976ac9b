/*
 * A read-only record of twenty-five String fields about a lease, including goods, hospital,
 * doctor, delivery, period, pricing, status and a suggestion. Each field has a getter and there
 * are no setters or constructor. Nothing in the class assigns the fields, so they stay null unless
 * written reflectively.
 */
package com.minovio.health.bean;

public class LeaseSuggestBean {
    private String configureAddr;
    /**
     * Every time and date field, including createTime, startTime, endTime, returnTime and
     * suggestDate, is unparsed text.
     */
    private String createTime;
    private String doctorId;
    private String doctorName;
    private String endTime;
    private String expressCompany;
    private String expressNumber;
    private String fullName;
    private String goodsId;
    private String hospitalId;
    private String hospitalName;
    private String id;
    /**
     * leaseDays, leaseDeposit and leasePrice are strings, so any cost calculation must parse them
     * first.
     */
    private String leaseDays;
    private String leaseDeposit;
    private String leasePrice;
    private String orderNum;
    private String phone;
    private String remark;
    private String returnTime;
    private String startTime;
    /**
     * status and type are free text with no allowed values defined here.
     */
    private String status;
    private String suggest;
    private String suggestDate;
    private String type;
    private String userId;

    public String getConfigureAddr() {
        return configureAddr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getId() {
        return id;
    }

    public String getLeaseDays() {
        return leaseDays;
    }

    public String getLeaseDeposit() {
        return leaseDeposit;
    }

    public String getLeasePrice() {
        return leasePrice;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getSuggest() {
        return suggest;
    }

    public String getSuggestDate() {
        return suggestDate;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }
}
