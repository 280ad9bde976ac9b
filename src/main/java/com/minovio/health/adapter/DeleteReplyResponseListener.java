/*
 * Handles the server reply to a reply deletion. The body is parsed into a ResultInfo, and the
 * reply's row is removed from the adapter when the result is OK. Otherwise a deletion-failed toast
 * is shown carrying the server message, a server-error note or a network-error note.
 */
package com.minovio.health.adapter;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.ToastUtil;

import network.RequestError;

import json.JsonParser;

import network.HttpUtil;

class DeleteReplyResponseListener implements HttpUtil.ResultCallback {

    final DeleteReplyDialogListener listener;

    DeleteReplyResponseListener(DeleteReplyDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String url, String response) {
        // Any exception from parsing or removal, e.g. a non-JSON body, is caught and shown as the
        // server-error toast.
        try {
            JsonParser parser = new JsonParser(response);
            ResultInfo info = parser.parse(ResultInfo.class);
            if (info.isResponseOk()) {
                this.listener.adapter.removeData(this.listener.data);
            }else{
                ToastUtil.showString(MinoVioApplication.instance,"删除失败,"+info.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showString(MinoVioApplication.instance, "删除失败,服务器异常");
        }
    }

    /**
     * On a network error the list is left unchanged and only a toast is shown.
     */
    @Override
    public void onErrorResponse(String url, RequestError error) {
        ToastUtil.showString(MinoVioApplication.instance, "删除失败,网络异常");
    }

}
