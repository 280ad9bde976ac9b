package com.minovio.health.db;

/**
 * One ovulation day (ovipositItemValue) of the month ovipositKey.
 */
public class MenstrualOvipositItem {

    private Long id;
    private String ovipositKey;
    private String ovipositItemValue;

    public MenstrualOvipositItem() {
    }

    public MenstrualOvipositItem(Long id) {
        this.id = id;
    }

    public MenstrualOvipositItem(Long id, String ovipositKey, String ovipositItemValue) {
        this.id = id;
        this.ovipositKey = ovipositKey;
        this.ovipositItemValue = ovipositItemValue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOvipositKey() {
        return ovipositKey;
    }

    public void setOvipositKey(String ovipositKey) {
        this.ovipositKey = ovipositKey;
    }

    public String getOvipositItemValue() {
        return ovipositItemValue;
    }

    public void setOvipositItemValue(String ovipositItemValue) {
        this.ovipositItemValue = ovipositItemValue;
    }

}
