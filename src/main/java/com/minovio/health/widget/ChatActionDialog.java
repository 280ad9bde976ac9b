package com.minovio.health.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The action list shown on a long press or on a failed chat message ("删除此消息", "重新发送"...):
 * one row per item; a tap reports the item's number, counted from 1, to the listener, which
 * dismisses the dialog itself.
 */
public class ChatActionDialog extends Dialog {

    /** Hears the number (from 1) of the tapped item. */
    public interface OnItemClickListener {
        void Onclick(int which);
    }

    public interface ItemClickListener extends OnItemClickListener {
    }

    public interface ActionClickListener extends OnItemClickListener {
    }

    public interface OnActionListener extends OnItemClickListener {
    }

    private final LinearLayout mContainer;
    private OnItemClickListener mListener;

    public ChatActionDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);
        setContentView(mContainer, new ViewGroup.LayoutParams(
                (int) (260 * context.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
    }

    public void setItems(String[] items) {
        mContainer.removeAllViews();
        float density = getContext().getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        for (int i = 0; i < items.length; i++) {
            final int which = i + 1;
            TextView row = new TextView(getContext());
            row.setText(items[i]);
            row.setTextColor(0xFF333333);
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.Onclick(which);
                    }
                }
            });
            mContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setOnActionClickListener(ActionClickListener listener) {
        mListener = listener;
    }

    public void setOnActionListener(OnActionListener listener) {
        mListener = listener;
    }
}
