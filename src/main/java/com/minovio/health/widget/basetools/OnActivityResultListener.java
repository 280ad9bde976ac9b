package com.minovio.health.widget.basetools;

import android.content.Intent;

/**
 * description：活动返回监听
 */

public interface OnActivityResultListener {
    /** 执行结果回调
     * @param resultCode 结果码
     * @param data 可选的数据
     */
    void onResult(Integer resultCode, Intent data);
}
