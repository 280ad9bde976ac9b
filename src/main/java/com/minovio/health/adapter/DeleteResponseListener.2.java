package com.minovio.health.adapter;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.ToastHelper2;

import errors.RequestError;
import json.JsonParser;
import network.HttpUtil;

/**
 * Handles the delete-answer reply. Success removes the row's data from the adapter, failure shows
 * the server message, and network errors are ignored.
 */
class DeleteResponseListener implements HttpUtil.ResultCallback {
    final ConfirmDeleteCallback confirmCallback;

    DeleteResponseListener(ConfirmDeleteCallback confirmDeleteCallback) {
        this.confirmCallback = confirmDeleteCallback;
    }

    @Override
    public void onErrorResponse(String tag, RequestError error) {

    }

    @Override
    public void onResponse(String tag, String response) {

        try {
            ResultInfo resultInfo = new JsonParser(response).parse(ResultInfo.class);
            if (resultInfo.isResponseOk()){
                confirmCallback.deleteClick.adapter.removeData(confirmCallback.deleteClick.data);
            }else {
                ToastHelper2.showString(MinoVioApplication.instance,"删除失败,"+resultInfo.message);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            ToastHelper2.showString(MinoVioApplication.instance,"删除失败,服务器异常");
        }
    }
}
