package com.velraria.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A waiting dialog for the device screens: a spinning circle, a message, and below it a hint of
 * what the user has to do (setProsess, e.g. "请轻踩设备点亮显示屏").
 */
public class ProDialog extends Dialog {
    private String message;
    private String prosess;
    private TextView messageTv;
    private TextView prosessTv;

    public ProDialog(Context context) {
        super(context);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageTv != null) {
            messageTv.setText(message);
        }
    }

    public void setProsess(String prosess) {
        this.prosess = prosess;
        if (prosessTv != null) {
            prosessTv.setText(prosess);
        }
    }

    /** An upload's progress in percent, shown as the hint. */
    public void setProsess(int percent) {
        setProsess(percent + "%");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getContext().getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(getContext()));
        messageTv = new TextView(getContext());
        messageTv.setTextColor(Color.parseColor("#333333"));
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setText(message);
        root.addView(messageTv);
        prosessTv = new TextView(getContext());
        prosessTv.setTextColor(Color.parseColor("#999999"));
        prosessTv.setGravity(Gravity.CENTER);
        prosessTv.setText(prosess);
        root.addView(prosessTv);
        setContentView(root);
    }
}
