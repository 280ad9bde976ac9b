/*
 * Holds one appointment record: date and day part, status, cancel reason, and the names and phones
 * of the user and spouse. It also carries edc, lastMenses, embryo, icno, cardHospitalName,
 * birthdate and checkUnit. Every field is a private string with a getter and setter, nothing is
 * parsed or checked, and each value starts null.
 */
package com.minovio.health.bean;

public class YuyueData {

    private String ycCause;//取消原因
    private String createDate;
    /**
     * yuyueDate and dayPart are separate strings, and combining them into one slot is left to the
     * caller.
     */
    private String yuyueDate;
    private String edc;
    private String dayPart;
    private String userName;
    private String spouseName;
    private String id;
    private String userId;
    private String tel;
    /**
     * Free text: no set of allowed values is enforced here, so each reader must handle values it
     * does not recognise.
     */
    private String status;
    private String spouseTel;

    /**
     * A second group of fields, set the same way as the first, and like them null unless set.
     */
    private String icno;
    private String cardHospitalName;
    /**
     * birthdate and lastMenses are text, so date arithmetic needs parsing and a null check first.
     */
    private String birthdate;
    private String lastMenses;
    private String embryo;
    private String checkUnit;

    public String getBirthdate() {
        return birthdate;
    }

    public String getCardHospitalName() {
        return cardHospitalName;
    }

    public String getCheckUnit() {
        return checkUnit;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDayPart() {
        return dayPart;
    }

    public String getEdc() {
        return edc;
    }

    public String getEmbryo() {
        return embryo;
    }

    public String getIcno() {
        return icno;
    }

    public String getId() {
        return id;
    }

    public String getLastMenses() {
        return lastMenses;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public String getSpouseTel() {
        return spouseTel;
    }

    public String getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getYcCause() {
        return ycCause;
    }

    public String getYuyueDate() {
        return yuyueDate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setCardHospitalName(String cardHospitalName) {
        this.cardHospitalName = cardHospitalName;
    }

    public void setCheckUnit(String checkUnit) {
        this.checkUnit = checkUnit;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDayPart(String dayPart) {
        this.dayPart = dayPart;
    }

    public void setEdc(String edc) {
        this.edc = edc;
    }

    public void setEmbryo(String embryo) {
        this.embryo = embryo;
    }

    public void setIcno(String icno) {
        this.icno = icno;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastMenses(String lastMenses) {
        this.lastMenses = lastMenses;
    }

    public void setSpouseName(String spouseName) {
        this.spouseName = spouseName;
    }

    public void setSpouseTel(String spouseTel) {
        this.spouseTel = spouseTel;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setYcCause(String ycCause) {
        this.ycCause = ycCause;
    }

    /**
     * Stores the value as given, with no format check.
     */
    public void setYuyueDate(String yuyueDate) {
        this.yuyueDate = yuyueDate;
    }
}
