package com.minovio.health.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A picture carousel: the BannerAdapter's pages turn by themselves every few seconds (and by
 * swiping), the current page's caption and a row of dots show at the bottom, and a tap on a page
 * reports its position. Call notifyDataHasChanged after setting or changing the adapter.
 */
public class Banner extends FrameLayout {

    /** Hears the position of the tapped page. */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private static final long TURN_INTERVAL = 4000;

    private final ViewPager mPager;
    private final TextView mTitle;
    private final LinearLayout mDots;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BannerAdapter<?> mAdapter;
    private OnBannerItemClickListener mListener;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            if (count > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count, true);
                mHandler.postDelayed(this, TURN_INTERVAL);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setPadding((int) (10 * density), 0, 0, (int) (6 * density));
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        dotsLp.setMargins(0, 0, (int) (10 * density), (int) (8 * density));
        addView(mDots, dotsLp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void setBannerAdapter(BannerAdapter<?> adapter) {
        mAdapter = adapter;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        mListener = listener;
    }

    /** Rebuilds the pages from the adapter and restarts the turning. */
    public void notifyDataHasChanged() {
        mHandler.removeCallbacks(mTurn);
        mPager.setAdapter(new PageAdapter());
        float density = getResources().getDisplayMetrics().density;
        mDots.removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; count > 1 && i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (6 * density), (int) (6 * density));
            lp.leftMargin = (int) (4 * density);
            mDots.addView(dot, lp);
        }
        if (count > 0) {
            showPage(0);
        }
        if (count > 1) {
            mHandler.postDelayed(mTurn, TURN_INTERVAL);
        }
    }

    private void showPage(int position) {
        if (mAdapter == null || position >= mAdapter.getCount()) {
            return;
        }
        mAdapter.setText(mTitle, position);
        for (int i = 0; i < mDots.getChildCount(); i++) {
            ((GradientDrawable) mDots.getChildAt(i).getBackground()).setColor(i == position ? Color.WHITE : 0x88FFFFFF);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mTurn);
        if (mAdapter != null && mAdapter.getCount() > 1) {
            mHandler.postDelayed(mTurn, TURN_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mAdapter == null ? 0 : mAdapter.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mAdapter.setImage(image, position);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
