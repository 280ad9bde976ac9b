/*
 * Holds one medical-record entry that links mother and fetus ids to a symptom, complaint,
 * conclusion, attachments and dates. Every field is a String except the photo list. The fields are
 * private with plain getters and setters, apart from the public add flag, which defaults to false.
 * No method validates or converts anything.
 */
package com.velraria.bean;

import java.util.List;

public class SicklistBean {
    /** 病历ID | no | varchar | N | 255 |  |  |主键  */
    private String sickId;
    /** 母亲ID | no | varchar | N | 255 |  |  |  */
    private String motherId;
    /** 胎儿ID | no | varchar | N | 255 |  |  |  */
    private String fetusId;
    /** 症状ID | no | varchar | N | 255 | 0 |  |  */
    private String symptomId;
    /** 症状描述 | no | varchar | N | 255 |  |  |  */
    private String symptomText; //诊断＋症状
    /** 朋友ID | no | varchar | N | 255 | 0 |  |  */
    private String complementaryId;
    /** 朋友 | no | varchar | N | 255 |  |  |  */
    private String complementary; //主诉主诉：
    /** 检测结论 | no | varchar | N | 255 |  |  |  */
    private String description;//检测结论：
    /** 照片 | no | varchar | N | 255 |  |  |  */
    private String photoId;
    //附件
    private List<Vavtar> photoList;
    /** 记录时间 | no | varchar | N | 50 |  |  |  */
    private String recordDate;
    /** 记录阶段ID | no | varchar | N | 50 |  |  |  */
    private String sectionId;
    /** 创建日期 | yes | varchar | N | 50 |  |  |  */
    private String createDate;

    /**
     * 扩展字段
     */
    private String ext1;
    /**
     * ext1 and ext2 are free extra slots, and nothing in this class gives them a fixed meaning.
     */
    private String ext2;

    /**指定添加状态*/
    public boolean add =false;

    public String getComplementary() {
        return complementary;
    }

    public String getComplementaryId() {
        return complementaryId;
    }

    /**
     * createDate and recordDate are separate strings, and nothing here checks their format or
     * their order.
     */
    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getExt1() {
        return ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public String getFetusId() {
        return fetusId;
    }

    public String getMotherId() {
        return motherId;
    }

    public String getPhotoId() {
        return photoId;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this entry. It is null until
     * setPhotoList is called.
     */
    public List<Vavtar> getPhotoList() {
        return photoList;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getSectionId() {
        return sectionId;
    }

    /**
     * sickId has a setter like every other field, so code can reassign the key after the entry is
     * created.
     */
    public String getSickId() {
        return sickId;
    }

    public String getSymptomId() {
        return symptomId;
    }

    public String getSymptomText() {
        return symptomText;
    }

    public void setComplementary(String complementary) {
        this.complementary = complementary;
    }

    public void setComplementaryId(String complementaryId) {
        this.complementaryId = complementaryId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public void setFetusId(String fetusId) {
        this.fetusId = fetusId;
    }

    public void setMotherId(String motherId) {
        this.motherId = motherId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setPhotoList(List<Vavtar> photoList) {
        this.photoList = photoList;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setSymptomId(String symptomId) {
        this.symptomId = symptomId;
    }

    public void setSymptomText(String symptomText) {
        this.symptomText = symptomText;
    }
}
