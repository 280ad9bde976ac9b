/*
 * Caches two image views and three text views of one row, each found by id at construction and
 * exposed as public fields for binding code.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class PregKnowledgeViewHolder extends ViewBindingHolder {
    public ImageView mIv_head;
    public TextView mTv_title;
    public TextView mTv_description;
    public ImageView mIv_source;
    public TextView mTv_from;
    public PregKnowledgeViewHolder(View view) {
        super(view);
        // The element with id tv_head is cast to ImageView, so the layout must declare it as an
        // ImageView or a subclass.
        mIv_head = (ImageView) view.findViewById(R.id.tv_head);
        mTv_title = (TextView) view.findViewById(R.id.tv_head_title);
        mTv_description = (TextView) view.findViewById(R.id.tv_description);
        mIv_source = (ImageView) view.findViewById(R.id.iv_source);
        mTv_from = (TextView) view.findViewById(R.id.tv_from);
    }
}
