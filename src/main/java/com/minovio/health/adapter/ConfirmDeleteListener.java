/*
 * Handles the confirm button of the delete-section dialog: it closes the dialog, then posts the
 * section's id and the user's token to the delete endpoint, and hands the reply to
 * SectionListAdapter.DeleteResponseListener.
 */
package com.minovio.health.adapter;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.TipDialog;

import app.request.RequestParams;
import network.ApiUrls;
import network.HttpUtil;

class ConfirmDeleteListener implements TipDialog.ButtonClickListener {
    final SectionListAdapter.DeleteClickListener deleteClickListener;
    final TipDialog dialog;

    ConfirmDeleteListener(SectionListAdapter.DeleteClickListener deleteClickListener, TipDialog dialog) {
        this.deleteClickListener = deleteClickListener;
        this.dialog = dialog;
    }

    @Override
    public void Onclick(int which) {
        dialog.dismiss();
        RequestParams params = new RequestParams();
        params.put("sectionId", deleteClickListener.sectionData.sectionId);
        params.put("token", CommonUtil.getToken());
        // The stored context is cast to FragmentActivity, so the adapter must be bound with a
        // context of that type or this line throws ClassCastException.
        HttpUtil.post(ApiUrls.DELETE_SECTION, params, (FragmentActivity) deleteClickListener.context, new SectionListAdapter.DeleteResponseListener(this));
    }
}
