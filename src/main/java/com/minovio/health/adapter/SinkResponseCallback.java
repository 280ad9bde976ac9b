package com.minovio.health.adapter;

import androidx.appcompat.app.b_2;

import com.minovio.health.protocol.model.ResultInfo;

import error.RequestError;
import json.JsonParser;
import network.HttpUtil;

class SinkResponseCallback implements HttpUtil.ResultCallback {
    final SinkConfirmListener confirmListener;
    final b_2 dialog;

    SinkResponseCallback(SinkConfirmListener sinkConfirmListener, b_2 falsibility) {
        confirmListener = sinkConfirmListener;
        dialog = falsibility;
    }

    @Override
    public void onErrorResponse(String url, RequestError error) {

    }

    @Override
    public void onResponse(String url, String json) {
        JsonParser parser = new JsonParser(json);
        ResultInfo info = parser.parse(ResultInfo.class);
        if (info.isResponseOk()) {
            dialog.dismiss();
            confirmListener.clickListener.adapter.dataSourceListener.upDataSourceListData(confirmListener.clickListener.position);
        }
    }
}
