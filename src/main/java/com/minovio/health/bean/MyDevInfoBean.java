/*
 * Holds the details of one device record. These include the mother's name and phone, dates,
 * status, identity, history, equipment type, lease id, age and an emergency contact. Every field
 * is a private String reached only through the matching getter and setter. No value is parsed or
 * checked, so numbers and dates stay as the text that was stored.
 */
package com.minovio.health.bean;

public class MyDevInfoBean {

    private String motherName;
    private String phone;
    private String edc;
    private String startTime;
    /**
     * status is text, so checks must compare strings rather than ints.
     */
    private String status;

    private String identity;
    private String history;
    private String equipmentType;
    private String curMenstruation;
    private String fhrLeaseId;
    /**
     * age is a string, so any arithmetic needs parsing first and must cope with null or
     * non-numeric text.
     */
    private String age;
    private String emergencyName;
    private String emergencyPhone;

    /**
     * Each getter returns its field as stored, and returns null if the field was never set or
     * filled.
     */
    public String getAge() {
        return age;
    }

    public String getCurMenstruation() {
        return curMenstruation;
    }

    public String getEdc() {
        return edc;
    }

    public String getEmergencyName() {
        return emergencyName;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public String getFhrLeaseId() {
        return fhrLeaseId;
    }

    public String getHistory() {
        return history;
    }

    public String getIdentity() {
        return identity;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getPhone() {
        return phone;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Each setter stores its argument unchanged, with no trimming, validation or null check.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public void setCurMenstruation(String curMenstruation) {
        this.curMenstruation = curMenstruation;
    }

    public void setEdc(String edc) {
        this.edc = edc;
    }

    public void setEmergencyName(String emergencyName) {
        this.emergencyName = emergencyName;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public void setFhrLeaseId(String fhrLeaseId) {
        this.fhrLeaseId = fhrLeaseId;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
