/*
 * Generic response wrapper carrying a code, message, totals, status and one typed data payload.
 */
package com.minovio.health.bean.gResult;

import android.text.TextUtils;

public class BaseResult<T> {
    public int code;
    public String msg;
    public String totals;
    public String status;

    private T data;
    /**
     * The int status is stored as its decimal string, so status 200 becomes "200" and then passes
     * isResponseOk.
     */
    public BaseResult(int status,int code, String msg, T data) {
        this.status = String.valueOf(status);
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public T getData() {
        return data;
    }


    public boolean isResponseOk(){
        // Success means status "200" or "1" only. code is not consulted, and a null status gives
        // false.
        return TextUtils.equals(status,"200")||TextUtils.equals(status,"1");
    }


    public void setData(T data) {
        this.data = data;
    }
}
