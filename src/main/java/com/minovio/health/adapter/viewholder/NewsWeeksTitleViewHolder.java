/*
 * Caches the text view and linear layout of one row, found by id once in the constructor so
 * binding code can update them directly.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class NewsWeeksTitleViewHolder extends ViewBindingHolder {
    public TextView mTv_weeks;
    public LinearLayout mLin_context;

    public NewsWeeksTitleViewHolder(View view) {
        super(view);
        mTv_weeks = (TextView) view.findViewById(R.id.tv_weeks);
        mLin_context = (LinearLayout) view.findViewById(R.id.lin_context);
    }
}
