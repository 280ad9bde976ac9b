package com.velraria.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for one text (the caller's EditText given with setView). Confirm with an empty text shows
 * a toast; otherwise enter(dialog, text). The listener closes the dialog.
 */
public class SimpleEditDialog extends AlertDialog {
    public interface OnClickEditDialogListener {
        void enter(AlertDialog dialog, String text);

        void cancle(AlertDialog dialog);
    }

    private OnClickEditDialogListener listener;
    private EditText editText;

    public SimpleEditDialog(Context context, int themeResId) {
        super(context, themeResId);
        setButton(BUTTON_NEGATIVE, "取消", (android.content.DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确认", (android.content.DialogInterface.OnClickListener) null);
        setOnShowListener(d -> {
            getButton(BUTTON_NEGATIVE).setOnClickListener(v -> {
                if (listener != null) listener.cancle(this); else dismiss();
            });
            getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
                String text = editText == null ? "" : editText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(getContext(), "请填写内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) listener.enter(this, text); else dismiss();
            });
        });
    }

    public SimpleEditDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        if (view instanceof EditText) {
            editText = (EditText) view;
        }
    }

    public void setOnClickAlertListener(OnClickEditDialogListener listener) {
        this.listener = listener;
    }
}
