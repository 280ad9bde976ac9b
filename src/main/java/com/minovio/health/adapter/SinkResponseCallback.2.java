package com.minovio.health.adapter;

import androidx.appcompat.app.b_2;

import com.minovio.health.protocol.model.ResultInfo;

import json.JsonParser;
import network.HttpUtil;
import http.RequestError;

class SinkResponseCallback implements HttpUtil.HttpCallback {
    final SinkConfirmListener listener;
    final b_2 dialog;

    SinkResponseCallback(SinkConfirmListener listener, b_2 dialog) {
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
