/*
 * Pairs a sequence number with a creation time string, both set by the constructor and public.
 */
package com.velraria.bean;

/**
 * 保存设备的序列号
 */

public class SaveDevSequenceBean {
    public int num;
    public String gtCreateDate;//时间

    public SaveDevSequenceBean(int num, String gtCreateDate) {
        this.num = num;
        this.gtCreateDate = gtCreateDate;
    }
}
