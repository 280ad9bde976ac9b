/*
 * Handles the server reply to a patient delete request started by PatientDeleteAction. On an OK
 * result it removes the entry at the action's position from the shared list and refreshes the
 * activity's adapter. A failed result, a parse exception or a network error only shows a toast and
 * leaves the list unchanged.
 */
package com.minovio.health.activity;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.ToastHelper2;

import network.HttpUtil;

import network.RequestError;

import json.JsonParser;

class DeletePatientCallback implements HttpUtil.ResultCallback {
    final PatientDeleteAction action;

    DeletePatientCallback(PatientDeleteAction action) {
        this.action = action;
    }

    @Override
    public void onResponse(String url, String response) {
        try {
            ResultInfo result = new JsonParser(response).parse(ResultInfo.class);
            if (!result.isResponseOk()) {
                ToastHelper2.showString(MinoVioApplication.instance, "删除失败," + result.message);
                return;
            }
            // The position is the one captured at long-press time, so the removal assumes the list
            // has not shifted since the dialog was shown.
            action.list.remove(action.position);
            action.activity.mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper2.showString(MinoVioApplication.instance, "删除失败,服务器异常");
        }

    }

    @Override
    public void onErrorResponse(String url, RequestError error) {
        ToastHelper2.showString(MinoVioApplication.instance, "删除失败,网络异常");
    }
}
