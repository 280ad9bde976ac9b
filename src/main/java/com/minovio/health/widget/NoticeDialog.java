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
 * A chat notice ("你们已经不是好友..."): a message and, after setupButtons(), a negative and a
 * positive button. Call show() first, then set the texts; a tap on a button reports which one
 * (NEGATIVE or POSITIVE) to its listener, which dismisses the dialog itself.
 */
public class NoticeDialog extends Dialog {

    public static final int NEGATIVE = 1;
    public static final int POSITIVE = 2;

    /** Hears which button was tapped. */
    public interface ButtonClickListener {
        void Onclick(int which);
    }

    private final LinearLayout mContainer;
    private final TextView mMessage;
    private final LinearLayout mButtons;
    private final TextView mNegative;
    private final TextView mPositive;

    public NoticeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);
        mMessage = new TextView(context);
        mMessage.setTextColor(0xFF333333);
        mMessage.setTextSize(16);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setPadding(pad, pad * 2, pad, pad * 2);
        mContainer.addView(mMessage);
        mButtons = new LinearLayout(context);
        mButtons.setVisibility(View.GONE);
        mNegative = button(context, pad, 0xFF666666);
        mPositive = button(context, pad, 0xFFF05A7E);
        mContainer.addView(mButtons);
        setContentView(mContainer, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView button(Context context, int pad, int color) {
        TextView button = new TextView(context);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad, pad, pad);
        button.setVisibility(View.GONE);
        mButtons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    /** Shows the button row; each button appears once its text is set. */
    public void setupButtons() {
        mButtons.setVisibility(View.VISIBLE);
    }

    public void setNegativeButton(String text, final ButtonClickListener listener) {
        setButton(mNegative, text, listener, NEGATIVE);
    }

    public void setPositiveButton(String text, final ButtonClickListener listener) {
        setButton(mPositive, text, listener, POSITIVE);
    }

    private void setButton(TextView button, String text, final ButtonClickListener listener, final int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.Onclick(which);
                }
            }
        });
    }
}
