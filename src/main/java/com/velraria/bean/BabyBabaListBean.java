/*
 * Carries one stool record tied to a mother, a fetus and a section, with its color, shape, time,
 * description and attached images. Apart from the public add flag, every field is private and
 * reachable only through its plain getter and setter, with no checks or conversion. All string
 * fields start as null.
 */
package com.velraria.bean;

import java.util.List;

public class BabyBabaListBean {
    /**
     * A public flag, false by default, that sits apart from the record data; nothing in this class
     * reads or changes it.
     */
    public boolean add=false;
    private String color;

    private String createDate;

    private String description;

    private String fetusId;

    private String id;

    /**
     * The image id string is stored independently of imgObj; nothing here keeps the two in step.
     */
    private String imgId;

    /**
     * Holds the Vavtar objects for the record's images; null until set.
     */
    private List<Vavtar> imgObj;

    private String motherId;

    private String recordDate;

    private String sectionId;

    private String shape;

    private String time;

    public String getColor() {
        return this.color;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getDescription() {
        return this.description;
    }

    public String getFetusId() {
        return this.fetusId;
    }

    public String getId() {
        return this.id;
    }

    public String getImgId() {
        return this.imgId;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this bean.
     */
    public List<Vavtar> getImgObj() {
        return this.imgObj;
    }

    public String getMotherId() {
        return this.motherId;
    }

    public String getRecordDate() {
        return this.recordDate;
    }

    public String getSectionId() {
        return this.sectionId;
    }

    public String getShape() {
        return this.shape;
    }

    public String getTime() {
        return this.time;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFetusId(String fetusId) {
        this.fetusId = fetusId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    /**
     * Keeps the caller's list reference as is, without copying it, so later edits to that list
     * change this bean.
     */
    public void setImgObj(List<Vavtar> imgObj) {
        this.imgObj = imgObj;
    }

    public void setMotherId(String motherId) {
        this.motherId = motherId;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
