package com.minovio.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Tab titles over a ViewPager (eat/do categories): the titles share the width equally, the
 * selected one takes the selected colour, and a line of the indicator colour under it follows the
 * pager as it scrolls. Tapping a title turns the pager to that page.
 */
public class SimpleViewPagerIndicator extends LinearLayout {

    private int mNormalColor = 0xFF666666;
    private int mSelectedColor = 0xFFF05A7E;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mIndicatorHeight = 2;
    private int mTabCount = 0;
    private float mTranslationX = 0;
    private ViewPager mViewPager;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mPaint.setColor(mSelectedColor);
    }

    /** The titles with their normal and selected colours and the text size in sp. */
    public void setTitles(String[] titles, int normalColor, int selectedColor, float textSize) {
        mTabCount = titles.length;
        mNormalColor = normalColor;
        mSelectedColor = selectedColor;
        removeAllViews();
        for (int i = 0; i < mTabCount; i++) {
            TextView tv = new TextView(getContext());
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(i == 0 ? mSelectedColor : mNormalColor);
            tv.setText(titles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setLayoutParams(lp);
            final int index = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                }
            });
            addView(tv);
        }
    }

    /** The colour and height (dp) of the line under the selected title. */
    public void setIndicator(int color, float height) {
        mPaint.setColor(color);
        mIndicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
        invalidate();
    }

    /** Follows pager; listener also hears every page event. */
    public void linkageViewPager(ViewPager pager, final ViewPager.OnPageChangeListener listener) {
        mViewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scroll(position, positionOffset);
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < getChildCount(); i++) {
                    ((TextView) getChildAt(i)).setTextColor(i == position ? mSelectedColor : mNormalColor);
                }
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private void scroll(int position, float offset) {
        if (mTabCount == 0) {
            return;
        }
        mTranslationX = getWidth() / (float) mTabCount * (position + offset);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mTabCount == 0) {
            return;
        }
        float tabWidth = getWidth() / (float) mTabCount;
        canvas.drawRect(mTranslationX, getHeight() - mIndicatorHeight, mTranslationX + tabWidth, getHeight(), mPaint);
    }
}
