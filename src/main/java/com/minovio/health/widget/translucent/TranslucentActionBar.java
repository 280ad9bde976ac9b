package com.minovio.health.widget.translucent;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The title bar laid over the top of a TranslucentScrollView: a left and a right button (icon
 * and/or text) and a centred title. With setNeedTranslucent its background is clear, so the page
 * shows through until the screen shows the title; setStatusBarHeight pads it below the status bar.
 */
public class TranslucentActionBar extends FrameLayout {

    public TextView tvTitle;
    private final TextView mLeft;
    private final TextView mRight;
    private final int mBarHeight;
    private ActionBarListener mListener;

    public TranslucentActionBar(Context context) {
        this(context, null);
    }

    public TranslucentActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TranslucentActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mBarHeight = (int) (48 * density);
        int pad = (int) (12 * density);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(17);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, mBarHeight, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        tvTitle.setGravity(Gravity.CENTER);
        mLeft = new TextView(context);
        mLeft.setGravity(Gravity.CENTER_VERTICAL);
        mLeft.setPadding(pad, 0, pad, 0);
        mLeft.setTextColor(Color.WHITE);
        addView(mLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, mBarHeight, Gravity.START | Gravity.BOTTOM));
        mRight = new TextView(context);
        mRight.setGravity(Gravity.CENTER_VERTICAL);
        mRight.setPadding(pad, 0, pad, 0);
        mRight.setTextColor(Color.WHITE);
        addView(mRight, new LayoutParams(LayoutParams.WRAP_CONTENT, mBarHeight, Gravity.END | Gravity.BOTTOM));
        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLeftClick();
                }
            }
        });
        mRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightClick();
                }
            }
        });
    }

    /**
     * Sets the title, the right button (icon resource, 0 for none, and text), the left button
     * and the listener of both buttons.
     */
    public void setData(String title, int rightIconRes, String rightText, int leftIconRes, String leftText,
            ActionBarListener listener) {
        setTitle(title);
        mRight.setText(rightText);
        mRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIconRes, 0);
        mLeft.setText(leftText);
        mLeft.setCompoundDrawablesWithIntrinsicBounds(leftIconRes, 0, 0, 0);
        mListener = listener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setNeedTranslucent() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    /** Pads the bar below a status bar of the given height in px. */
    public void setStatusBarHeight(int statusBarHeight) {
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        setMinimumHeight(mBarHeight + statusBarHeight);
    }
}
