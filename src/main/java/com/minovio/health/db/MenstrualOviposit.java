package com.minovio.health.db;

/**
 * A month ("yyyy-M") that has ovulation days stored in MenstrualOvipositItem.
 */
public class MenstrualOviposit {

    private String ovipositKey;

    public MenstrualOviposit() {
    }

    public MenstrualOviposit(String ovipositKey) {
        this.ovipositKey = ovipositKey;
    }

    public String getOvipositKey() {
        return ovipositKey;
    }

    public void setOvipositKey(String ovipositKey) {
        this.ovipositKey = ovipositKey;
    }

}
