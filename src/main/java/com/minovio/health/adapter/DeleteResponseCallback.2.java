package com.minovio.health.adapter;

import androidx.appcompat.app.b_2;

import com.minovio.health.protocol.model.ResultInfo;

import json.JsonParser;
import network.HttpUtil;
import http.RequestError;

class DeleteResponseCallback implements HttpUtil.HttpCallback {
    final DeleteConfirmListener listener;
    final b_2 dialog;

    DeleteResponseCallback(DeleteConfirmListener listener, b_2 dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String url, String arg0) {
        final ResultInfo result = new JsonParser(arg0).parse(ResultInfo.class);
        if(result.isResponseOk()){
            dialog.dismiss();
            listener.adapter.dataSourceListener.upDataSourceListData(listener.position);
        }
    }

    @Override
    public void onErrorResponse(String arg0, RequestError arg1) {

    }
}
