// Stands in for AlertView (com.bigkoo.alertview), which no registry serves: a dialog (Style.Alert) or a sheet
// at the bottom of the screen (Style.ActionSheet) with a title, a message, the destructive and other buttons and
// a cancel button. A tap closes it and reports the button's position to the listener: destructive buttons first,
// then the others, counted from 0; cancel is -1.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import callbacks.OnItemClickListener2;

public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    private static final int CANCELPOSITION = -1;

    private final String title;
    private final String msg;
    private final String cancel;
    private final String[] destructive;
    private final String[] others;
    private final Context context;
    private final Style style;
    private final OnItemClickListener2 onItemClickListener;
    private Dialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others, Context context,
                     Style style, OnItemClickListener2 onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        this.destructive = destructive;
        this.others = others;
        this.context = context;
        this.style = style;
        this.onItemClickListener = onItemClickListener;
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (title != null)
            content.addView(text(title, 0xff8f8f8f, 15, null));
        if (msg != null)
            content.addView(text(msg, 0xff8f8f8f, 13, null));
        int position = 0;
        if (destructive != null) {
            for (String item : destructive)
                content.addView(text(item, 0xfffd4a2e, 17, clickAt(position++)));
        }
        if (others != null) {
            for (String item : others)
                content.addView(text(item, 0xff007aff, 17, clickAt(position++)));
        }
        if (cancel != null)
            content.addView(text(cancel, 0xff007aff, 17, clickAt(CANCELPOSITION)));
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    private View.OnClickListener clickAt(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(AlertView.this, position);
            }
        };
    }

    private TextView text(String text, int color, int sizeSp, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        if (listener != null)
            view.setOnClickListener(listener);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
