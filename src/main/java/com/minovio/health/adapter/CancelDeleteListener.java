/*
 * Handles the cancel button of the delete-section confirmation dialog: it only dismisses the
 * dialog, leaving the section and the adapter's list unchanged.
 */
package com.minovio.health.adapter;

import com.minovio.health.widget.TipDialog;

class CancelDeleteListener implements TipDialog.ButtonClickListener {
    final SectionListAdapter.DeleteClickListener deleteClickListener;
    final TipDialog dialog;

    CancelDeleteListener(SectionListAdapter.DeleteClickListener deleteClickListener, TipDialog dialog) {
        this.deleteClickListener = deleteClickListener;
        this.dialog = dialog;
    }

    @Override
    public void Onclick(int which) {
        dialog.dismiss();
    }
}
