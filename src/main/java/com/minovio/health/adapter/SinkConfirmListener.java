/*
 * Reacts to the sink dialog's buttons: cancle only closes the dialog, while enter sends the sink
 * request for the post and leaves the dialog open until SinkResponseCallback gets a successful
 * reply.
 */
package com.minovio.health.adapter;

import androidx.appcompat.app.AlertDialog;

import com.velraria.util.NoticeDialog;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

class SinkConfirmListener implements NoticeDialog.OnClickAlertListener {
    final SinkClickListener clickListener;

    SinkConfirmListener(SinkClickListener sinkClickListener) {
        clickListener = sinkClickListener;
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
        // Besides the token and post id that a delete also sends, this request adds disabled set
        // to 1.
        p.put("disabled", "1");
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        HttpUtil.getWithParams(ApiUrls.SINK_POST_URL, p, (BaseActivity) clickListener.context, new SinkResponseCallback(this, dialog));
    }
}
