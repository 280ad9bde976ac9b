/*
 * Caches four child views of one row (a text, an image and two containers), found by id when the
 * holder is created and kept in public fields for binding code.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class NoticeAntWeekViewHolder extends ViewBindingHolder {
    public TextView mTv_week;
    public ImageView mIv_checked;
    public LinearLayout mLin_textHolder;
    public RelativeLayout mRl_weekContext;
    public NoticeAntWeekViewHolder(View view) {
        super(view);
        mTv_week = (TextView) view.findViewById(R.id.tv_week);
        mIv_checked = (ImageView) view.findViewById(R.id.iv_checked);
        // Each lookup is independent, so the order of these calls does not matter.
        mRl_weekContext = (RelativeLayout) view.findViewById(R.id.rl_week_context);
        mLin_textHolder = (LinearLayout) view.findViewById(R.id.lin_text_holder);
    }
}
