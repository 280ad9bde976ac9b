/*
 * Holds one shared question-and-answer entry. Flat values such as content, ids and counters are
 * private behind getters and setters. The nested parts (patient details, doctor details, user
 * attachments and a doctor attachment) are public fields with no accessors. Most values, including
 * counts and flags such as auditCount, isAudit and isSupported, are strings, so callers parse them
 * before any arithmetic or boolean test.
 */
package com.minovio.health.bean;

import java.util.List;

public class ShareAnswerListBean {
    /**
     * Each private field below is reached only through its matching getter and setter. There is no
     * explicit constructor, so each field stays null, 0 or false until assigned.
     */
    private String anonymity;
    private String auditCount;
    private String content;
    private String createDate;
    private String doctorAttachmentId;
    private String doctorId;
    private String duration;
    private String ext1;
    private String ext2;
    private String ext3;
    private String fullName;
    private String isAudit;
    private String isSupported;
    private String patientId;
    private String patientName;
    private String quickInterrogationId;
    private String readTimes;
    private String recommend;
    private String share;
    private String state;
    /**
     * The only int in this group, so getSupportCount returns 0, not null, when the value was never
     * set.
     */
    private int supportCount;
    private String unitsId;
    private String unitsName;
    private String userId;
    /**
     * Primitive boolean, exposed through isFreeLimited and setFreeLimited; it defaults to false.
     */
    private boolean freeLimited;

    /**
     * Fields from here on are public, have no getters or setters, and are read and written
     * directly.
     */
    public boolean collected;
    public BellaLia bellaLia;
    public DoctorInfo doctorInfo;
    /**
     * Stays null, not an empty list, until something assigns it, so check for null before
     * iterating.
     */
    public List<UserAttachment> userAttachments;
    public DoctorAttachment doctorAttachment;

    /**
     * Non-static inner classes: creating one from outside needs an enclosing ShareAnswerListBean
     * instance.
     */
    public class BellaLia {
        public String age;
        public String motherName;
        public String gender;
        public String avatarUrl;
        public String nickName;
    }

    public class DoctorInfo {
        public String hospitalId;
        public String doctorName;
        public String description;
        public String logoUrl;
        public String avatarUrl;
        public String hospitalIntroduction;
        public String good;
        public String hospitalName;
        public String office;
    }

    /**
     * UserAttachment and DoctorAttachment declare the same eight fields but are distinct types, so
     * a value of one cannot be assigned to a field of the other.
     */
    public class UserAttachment {
        public String fileName;
        public String miniImageUrl;
        public String fileSize;
        public String fileSuffix;
        public String attachmentId;
        public String attachmentType;
        public String saveAddr;
        public String webAddr;
    }

    public class DoctorAttachment {
        public String fileName;
        public String miniImageUrl;
        public String fileSize;
        public String fileSuffix;
        public String attachmentId;
        public String attachmentType;
        public String saveAddr;
        public String webAddr;
    }

    /**
     * Getters return the stored reference as is, with no trimming, default or parsing.
     */
    public String getAnonymity() {
        return anonymity;
    }

    public String getAuditCount() {
        return auditCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDoctorAttachmentId() {
        return doctorAttachmentId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDuration() {
        return duration;
    }

    public String getExt1() {
        return ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * isAudit is a String, so this returns text, not a boolean; compare its value instead of using
     * it as a condition.
     */
    public String getIsAudit() {
        return isAudit;
    }

    public String getIsSupported() {
        return isSupported;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getQuickInterrogationId() {
        return quickInterrogationId;
    }

    public String getReadTimes() {
        return readTimes;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getShare() {
        return share;
    }

    public String getState() {
        return state;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public String getUnitsId() {
        return unitsId;
    }

    public String getUnitsName() {
        return unitsName;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Uses the is- prefix because freeLimited is a primitive boolean.
     */
    public boolean isFreeLimited() {
        return freeLimited;
    }

    /**
     * Setters store the argument unchanged, accept null, and do not touch any other field.
     */
    public void setAnonymity(String anonymity) {
        this.anonymity = anonymity;
    }

    public void setAuditCount(String auditCount) {
        this.auditCount = auditCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDoctorAttachmentId(String doctorAttachmentId) {
        this.doctorAttachmentId = doctorAttachmentId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    public void setFreeLimited(boolean freeLimited) {
        this.freeLimited = freeLimited;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIsAudit(String isAudit) {
        this.isAudit = isAudit;
    }

    public void setIsSupported(String isSupported) {
        this.isSupported = isSupported;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setQuickInterrogationId(String quickInterrogationId) {
        this.quickInterrogationId = quickInterrogationId;
    }

    public void setReadTimes(String readTimes) {
        this.readTimes = readTimes;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * No range check, so a negative count is stored as given.
     */
    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public void setUnitsId(String unitsId) {
        this.unitsId = unitsId;
    }

    public void setUnitsName(String unitsName) {
        this.unitsName = unitsName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
