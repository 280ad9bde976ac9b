package com.velraria.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * A notice with a title, a message, and cancel and confirm buttons. Set the texts and the
 * listener before show(); the visibility setters act on the shown dialog. Confirm calls
 * enter(dialog), cancel calls cancle(dialog); the listener closes the dialog itself.
 */
public class NoticeDialog extends AlertDialog implements View.OnClickListener {

    public interface OnClickAlertListener {
        void enter(AlertDialog dialog);

        void cancle(AlertDialog dialog);
    }

    private OnClickAlertListener listener;
    private String title;
    private String message;
    private String cancle;
    private String comfirm;
    private Integer messageColor;
    private TextView titleTv;
    private TextView messageTv;
    private TextView cancleTv;
    private TextView enterTv;
    private View buttonDivider;

    public NoticeDialog(Context context) {
        super(context);
    }

    public NoticeDialog setTitle(String title) {
        this.title = title;
        if (titleTv != null) {
            titleTv.setText(title);
        }
        return this;
    }

    public NoticeDialog setMessage(String message) {
        this.message = message;
        if (messageTv != null) {
            messageTv.setText(message);
        }
        return this;
    }

    public NoticeDialog setCancleMessage(String cancle) {
        this.cancle = cancle;
        return this;
    }

    public NoticeDialog setComfirmMessage(String comfirm) {
        this.comfirm = comfirm;
        if (enterTv != null) {
            enterTv.setText(comfirm);
        }
        return this;
    }

    public NoticeDialog setOnClickAlertListener(OnClickAlertListener listener) {
        this.listener = listener;
        return this;
    }

    public void setMessageColor(int color) {
        messageColor = color;
        if (messageTv != null) {
            messageTv.setTextColor(color);
        }
    }

    /** View.VISIBLE or View.GONE for the cancel button (after show()). */
    public void setCancleVisiable(int visibility) {
        if (cancleTv != null) {
            cancleTv.setVisibility(visibility);
            buttonDivider.setVisibility(visibility);
        }
    }

    public void setClickCanclevisiable(int visibility) {
        setCancleVisiable(visibility);
    }

    /** View.VISIBLE or View.GONE for the title (after show()). */
    public void setTitlevisiable(int visibility) {
        if (titleTv != null) {
            titleTv.setVisibility(visibility);
        }
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    private TextView text(float sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(16), dp(16), dp(16), 0);

        titleTv = text(17, Color.parseColor("#333333"));
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(titleTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        messageTv = text(15, messageColor != null ? messageColor : Color.parseColor("#666666"));
        messageTv.setText(message);
        messageTv.setPadding(0, dp(12), 0, dp(16));
        root.addView(messageTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        addExtraViews(root);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancleTv = text(16, Color.parseColor("#999999"));
        cancleTv.setText(TextUtils.isEmpty(cancle) ? "取消" : cancle);
        cancleTv.setPadding(0, dp(12), 0, dp(12));
        cancleTv.setOnClickListener(this);
        buttonDivider = new View(getContext());
        buttonDivider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        enterTv = text(16, Color.parseColor("#FD787F"));
        enterTv.setText(TextUtils.isEmpty(comfirm) ? "确认" : comfirm);
        enterTv.setPadding(0, dp(12), 0, dp(12));
        enterTv.setOnClickListener(this);
        buttons.addView(cancleTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(dp(1), LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(enterTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Views a subclass shows between the message and the buttons. */
    protected void addExtraViews(LinearLayout root) {
    }

    /** Whether confirm may go on; a subclass may ask for something first. */
    protected boolean canEnter() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == enterTv) {
            if (!canEnter()) {
                return;
            }
            if (listener != null) {
                listener.enter(this);
            } else {
                dismiss();
            }
        } else if (v == cancleTv) {
            if (listener != null) {
                listener.cancle(this);
            } else {
                dismiss();
            }
        }
    }
}
