/*
 * Holds one patient notice. It combines the patient's name, number, age and sex with clinic date
 * and status, department, doctor, hospital, barcode and report name. It also carries amounts,
 * payment status, a read marker and timestamps. Every field is a private String behind a getter
 * and setter, so no value is typed, parsed or checked here. Callers must convert dates, ages and
 * amounts themselves and must handle null for anything that was never filled.
 */
package com.minovio.health.bean;

public class PationtNoticeItem {
    /**
     * Total amount as text, separate from patAmt. Neither value is parsed or checked against the
     * other.
     */
    private String amtSum;

    private String barcode;

    private String businessId;

    /**
     * Dates are raw strings, so comparing or sorting them needs parsing unless their format
     * happens to sort as text.
     */
    private String clinicDate;

    private String clinicStatus;

    private String createDate;

    private String dept;

    private String doctorName;

    private String hospitalId;

    private String ic;

    private String id;

    private String motherName;

    private String num;

    /**
     * Age is text, so an empty or non-numeric value reaches callers unchanged.
     */
    private String patAge;

    private String patAmt;

    private String patName;

    private String patNo;

    private String patSex;

    private String patientId;

    /**
     * payStatus, readed, state and clinicStatus are all strings. Checks must compare text, for
     * example "1".equals(readed), rather than ints.
     */
    private String payStatus;

    private String readed;

    private String reportName;

    private String state;

    private String type;

    private String updateDate;

    private String userId;

    /**
     * Each getter returns its field as stored, and null when the field was never set.
     */
    public String getAmtSum() {
        return amtSum;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getClinicDate() {
        return clinicDate;
    }

    public String getClinicStatus() {
        return clinicStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDept() {
        return dept;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getIc() {
        return ic;
    }

    public String getId() {
        return id;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getNum() {
        return num;
    }

    public String getPatAge() {
        return patAge;
    }

    public String getPatAmt() {
        return patAmt;
    }

    public String getPatName() {
        return patName;
    }

    public String getPatNo() {
        return patNo;
    }

    public String getPatSex() {
        return patSex;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getReaded() {
        return readed;
    }

    public String getReportName() {
        return reportName;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Each setter stores its argument unchanged. None of them trims, validates or rejects null.
     */
    public void setAmtSum(String amtSum) {
        this.amtSum = amtSum;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setClinicDate(String clinicDate) {
        this.clinicDate = clinicDate;
    }

    public void setClinicStatus(String clinicStatus) {
        this.clinicStatus = clinicStatus;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setIc(String ic) {
        this.ic = ic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPatAge(String patAge) {
        this.patAge = patAge;
    }

    public void setPatAmt(String patAmt) {
        this.patAmt = patAmt;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPatNo(String patNo) {
        this.patNo = patNo;
    }

    public void setPatSex(String patSex) {
        this.patSex = patSex;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * The read marker is kept in the same string form it was given, with no conversion to boolean.
     */
    public void setReaded(String readed) {
        this.readed = readed;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
