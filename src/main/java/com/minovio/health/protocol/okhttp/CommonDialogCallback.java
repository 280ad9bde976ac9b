/*
 * Lets a cancelable loading dialog tell its owner that the user cancelled it.
 */
package com.minovio.health.protocol.okhttp;

public interface CommonDialogCallback {

    /**
     *当弹窗被取消的时候会回调
     *用于取消网络请求
     */
    void onCancel();
}
