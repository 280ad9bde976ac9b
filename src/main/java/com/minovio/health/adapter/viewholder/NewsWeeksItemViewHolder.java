/*
 * Caches a text view, an image view and a linear layout from one row, looked up by id at
 * construction and read later through public fields.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class NewsWeeksItemViewHolder extends ViewBindingHolder {
    public TextView mTv_contextText;
    public ImageView mIv_image;
    public LinearLayout mLin_check;
    public NewsWeeksItemViewHolder(View view) {
        super(view);
        // The field name and the resource id differ here, so search by tv_context when editing the
        // layout.
        mTv_contextText = (TextView) view.findViewById(R.id.tv_context);
        mIv_image = (ImageView) view.findViewById(R.id.iv_image);
        mLin_check = (LinearLayout) view.findViewById(R.id.lin_check);
    }
}
