/*
 * Handles the server reply to a sink request: when the parsed ResultInfo reports success, it
 * closes the confirm dialog and asks the adapter's DataSourceListener to update the row at the
 * bound position. Any other result leaves the dialog open.
 */
package com.minovio.health.adapter;

import androidx.appcompat.app.AlertDialog;

import com.minovio.health.protocol.model.ResultInfo;

import network.RequestError;
import json.JsonParser;
import network.HttpUtil;

class SinkResponseCallback implements HttpUtil.ResultCallback {
    final SinkConfirmListener confirmListener;
    final AlertDialog dialog;

    SinkResponseCallback(SinkConfirmListener sinkConfirmListener, AlertDialog falsibility) {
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
            // This needs dataSourceListener set on the adapter; the position it receives is the
            // one captured at bind time.
            confirmListener.clickListener.adapter.dataSourceListener.upDataSourceListData(confirmListener.clickListener.position);
        }
    }
}
