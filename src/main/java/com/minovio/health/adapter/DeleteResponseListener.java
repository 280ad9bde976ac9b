/*
 * Handles the reply to the request that ConfirmDeleteCallback sends. It reaches the adapter and
 * the deleted item only through that callback's DeleteClickListener, so both must still be set
 * when the reply arrives.
 */
package com.minovio.health.adapter;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.ToastHelper2;

import json.JsonParser;
import network.HttpUtil;

/**
 * Handles the delete-post reply. On success it removes the row and clears the id from the stored
 * red-dot lists. Otherwise, or when the request fails, it shows a toast.
 */
class DeleteResponseListener implements HttpUtil.ResultCallback  {
        @Override
        public void onErrorResponse(String url, network.RequestError error) {
            // On a transport failure nothing is removed from the list.
            ToastHelper2.showString(MinoVioApplication.instance,"删除失败,网络异常");
        }

        final ConfirmDeleteCallback confirmDeleteCallback;

        DeleteResponseListener(ConfirmDeleteCallback confirmDeleteCallback) {
            this.confirmDeleteCallback = confirmDeleteCallback;
        }

    @Override
    public void onResponse(String url, String result) {
        try {
            // A reply that cannot be parsed into ResultInfo throws into the catch below, which
            // shows the server-error toast instead.
            ResultInfo info = new JsonParser(result).parse(ResultInfo.class);
            if (info.isResponseOk()) {
                // The row is removed only after the server confirms; any other reply leaves the
                // list as it was.
                confirmDeleteCallback.deleteClickListener.adapter.removeData(confirmDeleteCallback.deleteClickListener.data);
                //记录删除项的id对应于列表的id再处理
                OntherPersonPublishLetterAdapter.setCurrentId(confirmDeleteCallback.deleteClickListener.adapter, confirmDeleteCallback.deleteClickListener.data.getId());
                OntherPersonPublishLetterAdapter.refreshSavedLetters(confirmDeleteCallback.deleteClickListener.adapter);
            } else {
                // info.message is appended as-is, so a null message shows as the text null.
                ToastHelper2.showString(MinoVioApplication.instance,"删除失败," + info.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper2.showString(MinoVioApplication.instance,"删除失败,服务器异常");
        }
    }

}
