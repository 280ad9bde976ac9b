/*
 * Keepsake record that links a fetus and mother to parent remarks, a name origin and five images:
 * dad, mom and baby avatars plus footprint and fingerprint. Each image is held twice, once as an
 * id String and once as a Vavtar object. Every field has a plain getter and setter.
 */
package com.minovio.health.bean;

import com.velraria.bean.Vavtar;

public class BabyMemoryBean {

    /**
     * id : gg-2018042300001022
     * fetusId : 3512
     * motherId : 3612
     * createDate : 2018-04-23 16:26:28
     * updateDate : 2018-04-23 16:26:28
     * dadAvatarId : sp-399611
     * momAvatarId : sp-399612
     */
    private String id;
    /**
     * fetusId and motherId are Strings, even though the sample values are digits.
     */
    private String fetusId;
    private String motherId;
    /**
     * Free-text remarks from each parent; nothing here checks length or null.
     */
    private String dadRemarks;
    private String momRemarks;
    private String nameOrigin;
    /**
     * Timestamps are kept as date-and-time text as in the sample above; nothing here parses them.
     */
    private String createDate;
    private String updateDate;
    /**
     * These ids are stored apart from the matching Vavtar fields below, and setting one does not
     * touch the other. Code that changes an image must set both to keep them in step.
     */
    private String dadAvatarId;
    private String momAvatarId;
    private String babyAvatarId;
    private String fingerprintId;
    private String footprintId;
    /**
     * Vavtar objects for the same five images whose ids are held above. Any of them may be null
     * until set.
     */
    private Vavtar footprint;
    private Vavtar fingerprint;
    private Vavtar momAvatar;
    private Vavtar dadAvatar;
    private Vavtar babyAvatar;


    /**
     * nameOrigin has no id counterpart, unlike the image fields.
     */
    public String getNameOrigin() {
        return nameOrigin;
    }

    public void setNameOrigin(String nameOrigin) {
        this.nameOrigin = nameOrigin;
    }

    /**
     * Accessors here read and write the field directly, with no copying or validation.
     */
    public Vavtar getFootprint() {
        return footprint;
    }

    public void setFootprint(Vavtar footprint) {
        this.footprint = footprint;
    }

    public Vavtar getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(Vavtar fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFetusId() {
        return fetusId;
    }

    public void setFetusId(String fetusId) {
        this.fetusId = fetusId;
    }

    public String getMotherId() {
        return motherId;
    }

    public void setMotherId(String motherId) {
        this.motherId = motherId;
    }

    public String getDadRemarks() {
        return dadRemarks;
    }

    public void setDadRemarks(String dadRemarks) {
        this.dadRemarks = dadRemarks;
    }

    public String getMomRemarks() {
        return momRemarks;
    }

    public void setMomRemarks(String momRemarks) {
        this.momRemarks = momRemarks;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getDadAvatarId() {
        return dadAvatarId;
    }

    public void setDadAvatarId(String dadAvatarId) {
        this.dadAvatarId = dadAvatarId;
    }

    public String getMomAvatarId() {
        return momAvatarId;
    }

    public void setMomAvatarId(String momAvatarId) {
        this.momAvatarId = momAvatarId;
    }

    public String getBabyAvatarId() {
        return babyAvatarId;
    }

    public void setBabyAvatarId(String babyAvatarId) {
        this.babyAvatarId = babyAvatarId;
    }

    public String getFingerprintId() {
        return fingerprintId;
    }

    public void setFingerprintId(String fingerprintId) {
        this.fingerprintId = fingerprintId;
    }

    public String getFootprintId() {
        return footprintId;
    }

    public void setFootprintId(String footprintId) {
        this.footprintId = footprintId;
    }

    public Vavtar getMomAvatar() {
        return momAvatar;
    }

    public void setMomAvatar(Vavtar momAvatar) {
        this.momAvatar = momAvatar;
    }

    public Vavtar getDadAvatar() {
        return dadAvatar;
    }

    public void setDadAvatar(Vavtar dadAvatar) {
        this.dadAvatar = dadAvatar;
    }

    public Vavtar getBabyAvatar() {
        return babyAvatar;
    }

    public void setBabyAvatar(Vavtar babyAvatar) {
        this.babyAvatar = babyAvatar;
    }


}
