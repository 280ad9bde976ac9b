package com.velraria.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** A title, a message and cancel / confirm, reported to the listener with the dialog. */
public class ConfirmDialog extends AlertDialog {
    public interface OnButtonClickListener {
        void onCancel(AlertDialog alertDialog);

        void onConfirm(AlertDialog alertDialog);
    }

    private OnButtonClickListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        setButton(BUTTON_NEGATIVE, "取消", (android.content.DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确认", (android.content.DialogInterface.OnClickListener) null);
        // The buttons report to the listener and leave closing to it (a failed request keeps
        // the dialog open).
        setOnShowListener(d -> {
            getButton(BUTTON_NEGATIVE).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCancel(this);
                } else {
                    dismiss();
                }
            });
            getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onConfirm(this);
                } else {
                    dismiss();
                }
            });
        });
    }

    public void setTitle(String title) {
        super.setTitle(title);
    }

    public void setMessage(String message) {
        super.setMessage(message);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
