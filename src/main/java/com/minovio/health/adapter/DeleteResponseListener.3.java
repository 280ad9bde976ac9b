package com.minovio.health.adapter;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;

import httperror.RequestError;
import network.HttpUtil;

/**
 * Handles the server's answer to a section delete. Only an OK response changes the list: the
 * handler is told first, then the row is removed locally and the list redrawn.
 */
class DeleteResponseListener implements HttpUtil.ResultCallback {
    final ConfirmDeleteListener confirmDeleteListener;

    DeleteResponseListener(ConfirmDeleteListener confirmDeleteListener) {
        this.confirmDeleteListener = confirmDeleteListener;
    }

    @Override
    public void onResponse(String tag, String response) {
        BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
        if (info.isResponseOk()) {
            if (SectionListAdapter.getListener(confirmDeleteListener.deleteClickListener.adapter) != null) {
                SectionListAdapter.getListener(confirmDeleteListener.deleteClickListener.adapter).invoke(confirmDeleteListener.deleteClickListener.sectionData, confirmDeleteListener.deleteClickListener.position);
            }
            // Removes by the position captured at bind time, so the list must not have changed
            // since that row was drawn.
            confirmDeleteListener.deleteClickListener.adapter.getDatas().remove(confirmDeleteListener.deleteClickListener.position);
            confirmDeleteListener.deleteClickListener.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Failures are ignored and the row stays in the list.
     */
    @Override
    public void onErrorResponse(String tag, RequestError error) {

    }
}
