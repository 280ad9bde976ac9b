package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.bean.StateListInfo;
import com.minovio.health.widget.TipDialog;

/**
 * Asks for confirmation before deleting a section. Each dialog button gets its own listener, which
 * reaches back here for the adapter, data and position.
 */
class DeleteClickListener implements View.OnClickListener {
    final SectionListAdapter adapter;
    final Context context;
    final StateListInfo.SectionData sectionData;
    final int position;

    DeleteClickListener(SectionListAdapter adapter, Context context,  StateListInfo.SectionData sectionData, int position) {
        this.adapter = adapter;
        this.context = context;
        this.sectionData = sectionData;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TipDialog dialog = new TipDialog(context);
        dialog.show();
        dialog.setTitleText("是否删除此状态？");
        dialog.hideMessage();

        dialog.setLeftButton("取消", new CancelDeleteListener(this, dialog));
        dialog.setRightButton("确认删除", new ConfirmDeleteListener(this, dialog));
    }
}
