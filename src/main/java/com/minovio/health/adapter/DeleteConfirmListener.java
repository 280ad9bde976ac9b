/*
 * Reacts to the delete dialog's buttons: cancle only closes the dialog, while enter sends the
 * delete request for the post and leaves the dialog open until DeleteResponseCallback gets a
 * successful reply.
 */
package com.minovio.health.adapter;

import androidx.appcompat.app.AlertDialog;

import com.velraria.util.NoticeDialog;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

class DeleteConfirmListener implements NoticeDialog.OnClickAlertListener {
    final  DeleteClickListener clickListener;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        clickListener = deleteClickListener;
    }

    @Override
    public void cancle(AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void enter(AlertDialog dialog) {
        RequestParams p = new RequestParams();
        p.put("token", CommonUtil.getToken());
        p.put("postId", clickListener.data.getId());
        // The context is cast to BaseActivity, so the adapter must be bound with such an activity
        // or this throws ClassCastException.
        HttpUtil.getWithParams(ApiUrls.DELETE_POST_URL, p, (BaseActivity) clickListener.context, new DeleteResponseCallback(this, dialog));
    }
}
