package com.minovio.health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;

/**
 * One row of the settings and "mine" lists: an optional icon and a title on the left, a value
 * text and an arrow on the right, and a red dot for news. The title,
 * value and icon come from the layout (app:leftText, app:rightText, app:leftIcon) or the setters.
 */
public class SettingItemView extends LinearLayout {

    private final ImageView mLeftIcon;
    private final TextView mLeftText;
    private final View mRedDot;
    private final TextView mRightText;
    private final ImageView mArrow;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) (50 * density));
        int pad = (int) (15 * density);
        setPadding(pad, 0, pad, 0);

        mLeftIcon = new ImageView(context);
        LayoutParams iconLp = new LayoutParams((int) (22 * density), (int) (22 * density));
        iconLp.rightMargin = (int) (10 * density);
        addView(mLeftIcon, iconLp);
        mLeftText = new TextView(context);
        mLeftText.setTextColor(0xFF333333);
        addView(mLeftText);
        mRedDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        mRedDot.setBackground(dot);
        LayoutParams dotLp = new LayoutParams((int) (7 * density), (int) (7 * density));
        dotLp.leftMargin = (int) (5 * density);
        mRedDot.setVisibility(GONE);
        addView(mRedDot, dotLp);
        mRightText = new TextView(context);
        mRightText.setTextColor(0xFF999999);
        mRightText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(mRightText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mArrow = new ImageView(context);
        mArrow.setImageResource(R.drawable.ic_more);
        LayoutParams arrowLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowLp.leftMargin = (int) (5 * density);
        addView(mArrow, arrowLp);

        Drawable icon = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
            mLeftText.setText(a.getString(R.styleable.SettingItemView_leftText));
            mRightText.setText(a.getString(R.styleable.SettingItemView_rightText));
            icon = a.getDrawable(R.styleable.SettingItemView_leftIcon);
            a.recycle();
        }
        mLeftIcon.setImageDrawable(icon);
        mLeftIcon.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public void setLeftTextView(String text) {
        mLeftText.setText(text);
    }

    public void setRightText(String text) {
        mRightText.setText(text);
    }

    /** Replaces the arrow at the right end (e.g. a down arrow while the row is open). */
    public void setRightDrawableLeft(Drawable drawable) {
        mArrow.setImageDrawable(drawable);
    }

    public void showReddot() {
        mRedDot.setVisibility(VISIBLE);
    }

    public void hidenReddot() {
        mRedDot.setVisibility(GONE);
    }
}
