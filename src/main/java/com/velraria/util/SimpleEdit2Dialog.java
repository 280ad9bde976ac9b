package com.velraria.util;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for two texts: the caller's EditText (setView) and a password field below it; the hints
 * come from setHintText. Confirm needs both; then enter(dialog, text1, text2).
 */
public class SimpleEdit2Dialog extends AlertDialog {
    public interface OnClickEditDialogListener {
        void enter(AlertDialog dialog, String text1, String text2);

        void cancle(AlertDialog dialog);
    }

    private OnClickEditDialogListener listener;
    private EditText first;
    private EditText second;
    private String hint1;
    private String hint2;

    public SimpleEdit2Dialog(Context context, int themeResId) {
        super(context, themeResId);
        setButton(BUTTON_NEGATIVE, "取消", (android.content.DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确认", (android.content.DialogInterface.OnClickListener) null);
        setOnShowListener(d -> {
            getButton(BUTTON_NEGATIVE).setOnClickListener(v -> {
                if (listener != null) listener.cancle(this); else dismiss();
            });
            getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
                String t1 = first == null ? "" : first.getText().toString().trim();
                String t2 = second == null ? "" : second.getText().toString().trim();
                if (TextUtils.isEmpty(t1)) {
                    Toast.makeText(getContext(), hint1 == null ? "请填写内容" : hint1, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(t2)) {
                    Toast.makeText(getContext(), hint2 == null ? "请填写内容" : hint2, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) listener.enter(this, t1, t2); else dismiss();
            });
        });
    }

    public SimpleEdit2Dialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public SimpleEdit2Dialog setHintText(String hint1, String hint2) {
        this.hint1 = hint1;
        this.hint2 = hint2;
        return this;
    }

    @Override
    public void setView(View view) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        if (view instanceof EditText) {
            first = (EditText) view;
            first.setHint(hint1);
        }
        box.addView(view);
        second = new EditText(getContext());
        second.setHint(hint2);
        second.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        box.addView(second);
        super.setView(box);
    }

    public void setOnClickAlertListener(OnClickEditDialogListener listener) {
        this.listener = listener;
    }
}
