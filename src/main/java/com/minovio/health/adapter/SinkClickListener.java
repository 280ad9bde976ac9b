/*
 * Handles a tap on a post's sink button, which admins see only on other users' posts: it opens a
 * NoticeDialog asking them to confirm sinking the post, and passes the choice to
 * SinkConfirmListener, which later reads this object's adapter, context, data and position.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.velraria.util.NoticeDialog;
import com.minovio.health.protocol.model.LetterResult.LetterData;

class SinkClickListener implements View.OnClickListener {
    final GroupDetailBbsAdapter adapter;
    final Context context;
    final LetterData data;
    final int position;

    public SinkClickListener(GroupDetailBbsAdapter adapter, Context context, LetterData data, int position) {
        this.adapter = adapter;
        this.context = context;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final NoticeDialog noticeDialog = new NoticeDialog(context)
                .setTitle("温馨提示")
                .setMessage("您确认要将该帖子沉底吗？");
        // The confirm listener keeps this object so the request and the response callback can
        // reach the row's fields.
        noticeDialog.setOnClickAlertListener(new SinkConfirmListener(this));
        noticeDialog.show();
    }
}
