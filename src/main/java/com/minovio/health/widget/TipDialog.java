/*
 * Shows a non-cancelable dialog with a title, a message and two buttons. Taps are reported to
 * separate listeners as 1 for the left button and 2 for the right. Views are bound in onCreate, so
 * the null-checked setters do nothing if called earlier. hideLeftButton and setLeftButton with
 * empty text need onCreate to have run.
 */
package com.minovio.health.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;

public class TipDialog extends AlertDialog implements View.OnClickListener{

    Button leftButton,rightButton;
    TextView titleView,messageView;
    private ButtonClickListener leftListener,rightListener;

    public TipDialog(Context context) {
        super(context);
    }

    private void bindViews() {
        titleView = (TextView)findViewById(R.id.dialog_bluetooth_title);
        messageView = (TextView) findViewById(R.id.dialog_bluetooth_sub);
        leftButton = (Button) findViewById(R.id.dialog_bluetooth_leftbtn);
        rightButton = (Button) findViewById(R.id.dialog_bluetooth_rightbtn);
    }

    public void hideLeftButton() {
        leftButton.setVisibility(View.GONE);
    }
    /**
     * Empty or null text hides the button, but the text is still set. Non-empty text does not show
     * a button that was hidden before. The listener is stored even before the views exist.
     */
    public void setLeftButton(String left, ButtonClickListener leftListener) {
        if (TextUtils.isEmpty(left)) {
            leftButton.setVisibility(View.GONE);
        }
        if (leftButton != null) {
            leftButton.setText(left);
        }
        this.leftListener = leftListener;
    }
    /**
     * Despite the parameter names, the text and listener are for the right button.
     */
    public void setRightButton(String left, ButtonClickListener leftListener) {
        if (rightButton != null) {
            rightButton.setText(left);
        }
        this.rightListener = leftListener;
    }

    public void setMessageSpanned(Spanned str) {
        if (messageView != null) {
            messageView.setText(str);
        }
    }
    public void setMessageText(String str) {
        if (messageView != null) {
            messageView.setText(str);
        }
    }
    /**
     * color is a color resource id, resolved through ContextCompat.getColor.
     */
    public void setMessageColor(int color) {
        if (messageView != null) {
            messageView.setTextColor(ContextCompat.getColor(getContext(),color));
        }
    }
    public void hideMessage() {
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
    }
    public void setTitleText(String titleText) {
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }
    public void hideTitle() {
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_dialog_tip);
        // The back key does not close this dialog, so only a button handler or the caller can
        // dismiss it.
        setCancelable(false);
        // bindViews must follow setContentView, and the listeners below need the bound buttons.
        bindViews();
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public interface ButtonClickListener{
        void Onclick(int type);
    }

    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog, which is left to the listeners.
        switch (v.getId()) {
            case R.id.dialog_bluetooth_leftbtn:
                if (leftListener != null) {
                    leftListener.Onclick(1);
                }
                break;

            case R.id.dialog_bluetooth_rightbtn:
                if (rightListener != null) {
                    rightListener.Onclick(2);
                }
                break;
        }
    }
}
