/*
 * Handles the server reply to a delete request. When the parsed ResultInfo reports success, it
 * closes the confirm dialog and tells the adapter's DataSourceListener which row to update; on a
 * network error it shows a failure toast and leaves the dialog open.
 */
package com.minovio.health.adapter;

import androidx.appcompat.app.AlertDialog;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.ToastUtil;

import network.RequestError;
import json.JsonParser;
import network.HttpUtil;

class DeleteResponseCallback implements HttpUtil.ResultCallback {
    final DeleteConfirmListener confirmListener;
    final AlertDialog dialog;
    DeleteResponseCallback(DeleteConfirmListener deleteConfirmListener, AlertDialog falsibility){
        confirmListener = deleteConfirmListener;
        dialog = falsibility;
    }
    @Override
    public void onErrorResponse(String url, RequestError error) {
        ToastUtil.showString(MinoVioApplication.instance, "删除失败,网络异常");
    }

    @Override
    public void onResponse(String url, String json) {
        JsonParser parser = new JsonParser(json);
        ResultInfo info = parser.parse(ResultInfo.class);
        if (info.isResponseOk()) {
            dialog.dismiss();
            // This needs dataSourceListener to have been set through
            // setUpDataSourceListDataListener; position is the row index captured when the row was
            // bound.
            confirmListener.clickListener.adapter.dataSourceListener.upDataSourceListData(confirmListener.clickListener.position);
        }
    }
}
