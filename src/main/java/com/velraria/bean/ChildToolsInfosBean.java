/*
 * Gathers one child-care snapshot. It holds three public float measurements next to one optional
 * record of each kind: complementary food, medicine, feeding, sleep, stool, sickness and a diary
 * entry. The record types are inner classes with private fields and plain accessors, and none of
 * them computes or checks anything. Because they are non-static, each instance belongs to an
 * enclosing ChildToolsInfosBean and must be created through one, for example with outer.new
 * Diary(). Every record field is null until it is assigned.
 */
package com.velraria.bean;

import java.util.List;

public class ChildToolsInfosBean {

    /**
     * These floats default to 0.0f, so an unset measurement reads the same as a real zero.
     */
    public float height;
    public float temperature;
    public float weight;
    /**
     * Each record field holds at most one entry of its kind; there is no list here.
     */
    public BabyComplementary babyComplementary;
    public BabyMedicine babyMedicine;

    public FeedRecord feedRecord;
    public SleepRecord sleepRecord;

    public BabaRecord babaRecord;

    public BabySick babySick;

    public Diary diary;
    /**
     * Diary, like every record class below, is non-static and keeps a reference to the
     * ChildToolsInfosBean that created it.
     */
    public class Diary{

        private String content;
        private String id;
        private List<String> imgs;

        public String getContent() {
            return this.content;
        }

        public String getId() {
            return this.id;
        }

        /**
         * Returns the stored image list itself, not a copy, so edits by a caller change the diary.
         */
        public List<String> getImgs() {
            return this.imgs;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

    }

    /**
     * Keeps both a symptom id and a symptom text; nothing here makes sure the two agree.
     */
    public class BabySick {
        private String description;

        private String recordDate;

        private String sickId;

        private String symptomId;

        private String symptomText;

        public String getDescription() {
            return this.description;
        }

        public String getRecordDate() {
            return this.recordDate;
        }

        public String getSickId() {
            return this.sickId;
        }

        public String getSymptomId() {
            return this.symptomId;
        }

        public String getSymptomText() {
            return this.symptomText;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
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

    /**
     * Has the same stool fields as BabyBabaListBean but without the fetus, mother and section ids
     * and without the add flag.
     */
    public class BabaRecord {
        private String color;

        private String createDate;

        private String description;

        private String id;

        private String imgId;

        /**
         * The image objects and imgId are stored separately, and setImgObj keeps the caller's list
         * reference as is.
         */
        private List<Vavtar> imgObj;

        private String recordDate;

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

        public String getId() {
            return this.id;
        }

        public String getImgId() {
            return this.imgId;
        }

        public List<Vavtar> getImgObj() {
            return this.imgObj;
        }

        public String getRecordDate() {
            return this.recordDate;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setImgId(String imgId) {
            this.imgId = imgId;
        }

        public void setImgObj(List<Vavtar> imgObj) {
            this.imgObj = imgObj;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public void setTime(String time) {
            this.time = time;
        }

    }

    /**
     * Start, end and duration are all plain strings; nothing here derives the duration from start
     * and end or checks that they agree.
     */
    public class SleepRecord {
        private String createDate;

        /**
         * Only what the setter last stored; it is not recomputed when start or end change.
         */
        private String duration;

        private String end;

        private String id;

        private String recordDate;

        private String start;

        public String getCreateDate() {
            return this.createDate;
        }

        public String getDuration() {
            return this.duration;
        }

        public String getEnd() {
            return this.end;
        }

        public String getId() {
            return this.id;
        }

        public String getRecordDate() {
            return this.recordDate;
        }

        public String getStart() {
            return this.start;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public void setStart(String start) {
            this.start = start;
        }

    }

    /**
     * A feeding entry with a type, brand and intake amount next to start, end and duration, all
     * held as strings.
     */
    public class FeedRecord {
        private String brand;

        private String createDate;

        private String duration;

        private String end;

        private String id;

        /**
         * Intake stays text, so any arithmetic on it needs parsing by the caller.
         */
        private String intake;

        private String recordDate;

        private String start;

        private String type;

        public String getBrand() {
            return this.brand;
        }

        public String getCreateDate() {
            return this.createDate;
        }

        public String getDuration() {
            return this.duration;
        }

        public String getEnd() {
            return this.end;
        }

        public String getId() {
            return this.id;
        }

        public String getIntake() {
            return this.intake;
        }

        public String getRecordDate() {
            return this.recordDate;
        }

        public String getStart() {
            return this.start;
        }

        public String getType() {
            return this.type;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntake(String intake) {
            this.intake = intake;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Pairs a medicine id with its name and dosage; the three are set one by one and can disagree.
     */
    public class BabyMedicine {
        private String description;

        private String medicineDosage;

        private String medicineId;

        private String medicineName;

        private String recordDate;

        public String getDescription() {
            return this.description;
        }

        public String getMedicineDosage() {
            return this.medicineDosage;
        }

        public String getMedicineId() {
            return this.medicineId;
        }

        public String getMedicineName() {
            return this.medicineName;
        }

        public String getRecordDate() {
            return this.recordDate;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setMedicineDosage(String medicineDosage) {
            this.medicineDosage = medicineDosage;
        }

        public void setMedicineId(String medicineId) {
            this.medicineId = medicineId;
        }

        public void setMedicineName(String medicineName) {
            this.medicineName = medicineName;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

    }

    /**
     * A complementary food entry with its id, text, note and record date, all strings that are
     * null until set.
     */
    public class BabyComplementary {
        private String complementary;

        private String complementaryId;

        private String description;

        private String recordDate;

        /**
         * Returns the stored text as is, which may be null when the entry was never filled.
         */
        public String getComplementary() {
            return this.complementary;
        }

        public String getComplementaryId() {
            return this.complementaryId;
        }

        public String getDescription() {
            return this.description;
        }

        public String getRecordDate() {
            return this.recordDate;
        }

        public void setComplementary(String complementary) {
            this.complementary = complementary;
        }

        public void setComplementaryId(String complementaryId) {
            this.complementaryId = complementaryId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

    }
}
