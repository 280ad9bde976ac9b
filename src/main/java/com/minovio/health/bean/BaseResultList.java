/*
 * Generic list response whose success test reads code, not status: only "2" or "3" count as ok.
 */
package com.minovio.health.bean;

import android.text.TextUtils;

import java.util.List;

public class BaseResultList<T> {
    public String code;
    public String msg;
    private List<T> data;

    public BaseResultList(int totals, String code, String msg, List<T> data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * May return null, since the list passed to the constructor or to setData is kept exactly as
     * given.
     */
    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public boolean isResponseOk() {
        return TextUtils.equals(code, "2") || TextUtils.equals(code, "3");
    }
}
