package com.minovio.jim.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Long-press menu of a chat row: a dark strip of entries shown over the root view, centred on x
 * and starting at y (screen coordinates). A tap on an entry reports it and closes the menu; a tap
 * elsewhere only closes it.
 */
public class TipView extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(String item, int position);

        void dismiss();
    }

    private final ViewGroup mRootView;
    private final OnItemClickListener mListener;

    private TipView(Context context, ViewGroup rootView, int x, int y, List<TipItem> items, OnItemClickListener listener) {
        super(context);
        mRootView = rootView;
        mListener = listener;
        LinearLayout strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setBackgroundColor(0xDD333333);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);
        for (int i = 0; i < items.size(); i++) {
            final String title = items.get(i).getTitle();
            final int position = i;
            TextView tv = new TextView(context);
            tv.setText(title);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(title, position);
                    }
                    remove();
                }
            });
            strip.addView(tv);
        }
        int[] rootLocation = new int[2];
        rootView.getLocationOnScreen(rootLocation);
        strip.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = Math.max(0, x - rootLocation[0] - strip.getMeasuredWidth() / 2);
        lp.topMargin = Math.max(0, y - rootLocation[1]);
        addView(strip, lp);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });
    }

    private void remove() {
        mRootView.removeView(this);
        if (mListener != null) {
            mListener.dismiss();
        }
    }

    public static class Builder {
        private final Context mContext;
        private final ViewGroup mRootView;
        private final int mX;
        private final int mY;
        private final List<TipItem> mItems = new ArrayList<>();
        private OnItemClickListener mListener;

        public Builder(Context context, ViewGroup rootView, int x, int y) {
            mContext = context;
            mRootView = rootView;
            mX = x;
            mY = y;
        }

        public Builder addItem(TipItem item) {
            mItems.add(item);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public TipView create() {
            TipView view = new TipView(mContext, mRootView, mX, mY, mItems, mListener);
            mRootView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }
    }
}
