/*
 * Holds one page of consultation entries: list carries the InspectItemBean items, and pageNo and
 * totalPages hold the paging state. Each entry keeps all its values as strings behind plain
 * getters and setters. This includes values that look like numbers or flags in the sample, such as
 * age, answered and gender, so callers parse them before comparing.
 */
package com.minovio.health.bean;

import java.util.List;

public class SuffererInfoBean {

    /**
     * answered : 1
     * userId : 585ece73fc8cdf00f7cd82e9
     * age : 28
     * interrogationId : 58627338db5d880d60a1a91f
     * avatar :
     * dayPart : PM
     * yuyueDate : 2016-12-23 14:00
     * yyid : 58627423fc8cdf00f7f6c247
     * onlineStatus : N
     * department : 产科综合门诊
     * status : 2
     * doctorId : 56225af6e4b0ccc26565de37
     * patientsId : 5807bd9ae4b0f847179710f7
     * createDate : 2016-12-23 11:53
     * gender : false
     */
    public List<InspectItemBean> list;
    /**
     * pageSize : 10
     * totalPages : 1
     * pageNo : 1
     */

    private int pageNo;
    /**
     * Only pageNo and totalPages are kept; pageSize from the sample has no field in this class.
     */
    private int totalPages;

    /**
     * Both paging getters return 0 until the values are set.
     */
    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * The setters accept any int, including 0 or a negative, and do not check pageNo against
     * totalPages.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Non-static inner class, so constructing one from outside needs an enclosing
     * SuffererInfoBean. It declares no constructor, so every field starts null.
     */
    public class InspectItemBean {
        /**
         * None of these strings is checked or converted on the way in or out, so an empty string
         * and null stay distinct.
         */
        private String answered;
        private String userId;
        private String age;
        private String interrogationId;
        private String avatar;
        private String dayPart;
        private String yuyueDate;
        private String userName;
        private String yyid;
        private String onlineStatus;
        private String department;
        private String status;
        private String doctorId;
        private String patientsId;
        private String createDate;
        private String gender;
        private String orderId;
        private String hospitalId;
        private String illnessDesc;
        private String callTimes;
        private String hospitalName;

        /**
         * zxType, sessionStatus, qrCode, roomId and imgList have accessors placed apart from the
         * first group, but they behave the same way.
         */
        private String zxType;
        public String getSessionStatus() {
            return sessionStatus;
        }

        public void setSessionStatus(String sessionStatus) {
            this.sessionStatus = sessionStatus;
        }

        private String sessionStatus;
        private String qrCode;
        private String roomId;

        /**
         * These patient-prefixed fields are separate from the earlier age, gender and userName
         * fields; setting one does not update the other.
         */
        private String patientBirthday;

        private String patientName;

        private String patientGender;

        private String patientAge;

        private String ext1;

        private String ext2;

        /**
         * Getters and setters below pass the stored reference straight through with no defaults,
         * so a missing value reads back as null.
         */
        public String getCallTimes() {
            return callTimes;
        }

        public void setCallTimes(String callTimes) {
            this.callTimes = callTimes;
        }

        public String getAnswered() {
            return answered;
        }

        public void setAnswered(String answered) {
            this.answered = answered;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * age is text; convert it with a number parser before any arithmetic, and expect
         * Integer.parseInt to throw on an empty or null value.
         */
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getInterrogationId() {
            return interrogationId;
        }

        public void setInterrogationId(String interrogationId) {
            this.interrogationId = interrogationId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDayPart() {
            return dayPart;
        }

        public void setDayPart(String dayPart) {
            this.dayPart = dayPart;
        }

        public String getYuyueDate() {
            return yuyueDate;
        }

        public void setYuyueDate(String yuyueDate) {
            this.yuyueDate = yuyueDate;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getYyid() {
            return yyid;
        }

        public void setYyid(String yyid) {
            this.yyid = yyid;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getPatientsId() {
            return patientsId;
        }

        public void setPatientsId(String patientsId) {
            this.patientsId = patientsId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * Returns the text as stored; the sample shows false here, so test it by string
         * comparison, not as a boolean.
         */
        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getIllnessDesc() {
            return illnessDesc;
        }

        public void setIllnessDesc(String illnessDesc) {
            this.illnessDesc = illnessDesc;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setPatientBirthday(String patientBirthday) {
            this.patientBirthday = patientBirthday;
        }

        public String getPatientBirthday() {
            return patientBirthday;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientGender(String patientGender) {
            this.patientGender = patientGender;
        }

        public String getPatientGender() {
            return patientGender;
        }

        public void setPatientAge(String patientAge) {
            this.patientAge = patientAge;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public void setExt1(String ext1) {
            this.ext1 = ext1;
        }

        public String getExt1() {
            return ext1;
        }

        public void setExt2(String ext2) {
            this.ext2 = ext2;
        }

        public String getExt2() {
            return ext2;
        }

        public String getZxType() {
            return zxType;
        }

        public void setZxType(String zxType) {
            this.zxType = zxType;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
        /**
         * Holds the image list as a single string, not a List, so any splitting or parsing is left
         * to the caller.
         */
        private String imgList;

        public String getImgList() {
            return imgList;
        }

        public void setImgList(String imgList) {
            this.imgList = imgList;
        }

    }
}
