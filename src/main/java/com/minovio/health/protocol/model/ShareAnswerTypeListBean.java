/*
 * Holds one consultation type for sharing, with its id, sort value, unit id and unit name, all as
 * private strings behind getters and setters. The accessors keep the field's spelling, so
 * catagoryName is read through getCatagoryName.
 */
package com.minovio.health.protocol.model;

public class ShareAnswerTypeListBean {
    private String catagoryName; // 问诊类型(短信、电话、视频)
    private String id;
    /**
     * Kept as text, so if it is compared as a string, "10" sorts before "9".
     */
    private String sort;
    private String unitsId;
    private String unitsName;

    public String getCatagoryName() {
        return catagoryName;
    }

    public String getId() {
        return id;
    }
    public String getSort() {
        return sort;
    }
    public String getUnitsId() {
        return unitsId;
    }
    public String getUnitsName() {
        return unitsName;
    }

    public void setCatagoryName(String catagoryName) {
        this.catagoryName = catagoryName;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setSort(String sort) {
        this.sort = sort;
    }
    public void setUnitsId(String unitsId) {
        this.unitsId = unitsId;
    }
    public void setUnitsName(String unitsName) {
        this.unitsName = unitsName;
    }
}
