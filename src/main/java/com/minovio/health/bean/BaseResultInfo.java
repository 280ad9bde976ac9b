/*
 * Base for the reply beans that extend it. isResponseOk compares status with TextUtils.equals, so
 * a null status yields false rather than throwing, and getMessage returns msg.
 */
package com.minovio.health.bean;

import android.text.TextUtils;

public class BaseResultInfo {
    public String msg;
    public String status; // 200 或 1 表示成功
    public String code;
    public int totals;

    public boolean isResponseOk() {
        return TextUtils.equals(status, "200") || TextUtils.equals(status, "1");
    }

    public String getMessage() {
        return msg;
    }

}
