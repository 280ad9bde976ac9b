package com.velraria.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for a page of device records (fetal heart, contraction, girth, heart rate...):
 * status fields at the top, the rows in data. Parsed with Gson, so field names are the JSON keys.
 */
public class NoteListBean implements Serializable {

    private int code;
    private String msg;
    private String status;
    private int totals;
    private String fhrId;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public int getTotals() {
        return totals;
    }

    public String getFhrId() {
        return fhrId;
    }

    public List<DataBean> getData() {
        return data;
    }
}
