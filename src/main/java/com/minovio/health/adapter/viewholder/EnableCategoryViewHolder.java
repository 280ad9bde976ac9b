/*
 * Pairs one image view and one text view of a cell. Both are looked up by id when the holder is
 * built and kept for reuse across bindings.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class EnableCategoryViewHolder extends ViewBindingHolder {
    public ImageView iv_enable;
    public TextView tv_enable;

    public EnableCategoryViewHolder(View view) {
        super(view);
        iv_enable=view.findViewById(R.id.iv_enable);
        tv_enable=view.findViewById(R.id.tv_enable);
    }

}
