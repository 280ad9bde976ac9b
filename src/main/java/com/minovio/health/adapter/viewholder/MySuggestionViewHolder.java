/*
 * Caches three child views of one row, found by resource id when the holder is created, so binding
 * code can reach them through public fields without repeated lookups.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class MySuggestionViewHolder extends ViewBindingHolder {
    public TextView mTv_my_suggestion_name;
    public TextView mTv_my_suggestion_time;
    /**
     * Typed as ImageView, so the layout element with id tv_suggestion_mark must be an ImageView or
     * a subclass.
     */
    public ImageView mTv_suggestion_mark;
    public MySuggestionViewHolder(View view) {
        super(view);
        mTv_suggestion_mark = (ImageView) view.findViewById(R.id.tv_suggestion_mark);
        mTv_my_suggestion_name = (TextView) view.findViewById(R.id.tv_my_suggestion_name);
        mTv_my_suggestion_time = (TextView) view.findViewById(R.id.tv_my_suggestion_time);
    }
}
