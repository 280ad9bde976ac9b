/*
 * Left-button handler for the TipDialog that OrderSaveCallback shows for status "100". Its click
 * only dismisses the dialog, so no payment starts.
 */
package com.minovio.health.activity;

import com.minovio.health.widget.TipDialog;

class CancelDialogListener implements TipDialog.ButtonClickListener {
    final OrderSaveCallback callback;
    final TipDialog dialog;
    CancelDialogListener(final OrderSaveCallback callback, final TipDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void Onclick(int cid) {
        dialog.dismiss();
    }
}
