package com.velraria.bean;

/**
PS:
 "duration": "0:23", // 值一定少于24小时 and大于零点
 "end": "picker时间择器中午12点之前是 AM（上午）；中午12点之后是 PM（下午）", //必须大于start
 "start": "自动取记录数据之前一条结束时间"

 */
public class SleepDetailBean {
    /** 记录id | no | varchar | N | 255 |  |  |主键  */
    private String id;
    /** 开始时间 | no | varchar | N | 255 |  |  |  */
    private String start;
    /** 结束时间 | no | varchar | N | 255 |  |  |  */
    private String end;
    /** 时长 | no | varchar | N | 255 |  |  |  */
    private String duration;
    /** 类型 | no | varchar | N | 255 |  |  |  */
    private String type;

    /** 母亲ID | no | varchar | N | 255 |  |  |  */
    private String motherId;
    /** 胎宝宝ID | no | varchar | N | 255 |  |  |  */
    private String fetusId;
    /** 品牌ID | no | varchar | N | 255 |  |  |  */
    private String brand;
    /** 摄入量 | no | varchar | N | 255 |  |  |  */
    private String intake;
    /** 记录日期 | no | varchar | N | 255 |  |  |  */
    private String recordDate;
    /** 阶段ID | no | varchar | N | 255 | 1 |  |  */
    private String sectionId;
    /** 创建日期 | yes | varchar | N | 50 |  |  |  */
    private String createDate;
    public String getBrand() {
        return brand;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDuration() {
        return duration;
    }

    public String getEnd() {
        return end;
    }

    public String getFetusId() {
        return fetusId;
    }

    public String getId() {
        return id;
    }

    public String getIntake() {
        return intake;
    }

    public String getMotherId() {
        return motherId;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getStart() {
        return start;
    }

    public String getType() {
        return type;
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

    public void setFetusId(String fetusId) {
        this.fetusId = fetusId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntake(String intake) {
        this.intake = intake;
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

    public void setStart(String start) {
        this.start = start;
    }

    public void setType(String type) {
        this.type = type;
    }
}
