/*
 * A Serializable record of patient, card and hospital ids and names, with a getter and setter for
 * each private string and a public isWriteed flag. It declares no serialVersionUID, so the JVM
 * derives one from the class structure. Adding, removing or changing members changes that id and
 * makes instances serialized earlier unreadable, failing with InvalidClassException. No fields are
 * checked or derived.
 */
package com.minovio.health.bean;

import java.io.Serializable;

public class ManualInfoBean implements Serializable {

    private String fetusId;
    private String hisId;
    private String idCard;
    private String medicalCardId;
    private String motherName;
    private String phoneNo;
    private String userId;
    private String hospitalId;
    private String hospitalName;
    /**
     * Public with no accessor, and it starts false. As a non-transient field it is serialized with
     * the rest.
     */
    public boolean isWriteed=false;

    public String getFetusId() {
        return fetusId;
    }

    public String getHisId() {
        return hisId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMedicalCardId() {
        return medicalCardId;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setFetusId(String fetusId) {
        this.fetusId = fetusId;
    }

    public void setHisId(String hisId) {
        this.hisId = hisId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMedicalCardId(String medicalCardId) {
        this.medicalCardId = medicalCardId;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
