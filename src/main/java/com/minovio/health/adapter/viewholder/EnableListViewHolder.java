/*
 * Caches an image, two text views and a LinearLayout from one list row, each found by id once in
 * the constructor. The generic findViewById lets each field's type set the result type without
 * casts.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class EnableListViewHolder extends ViewBindingHolder {
    public ImageView iv_enable;
    public TextView tv_1;
    public TextView tv_2;
    public LinearLayout ll_1;

        public EnableListViewHolder(View view) {
            super(view);
            iv_enable=view.findViewById(R.id.iv_enable);
            tv_1=view.findViewById(R.id.tv_1);
            tv_2=view.findViewById(R.id.tv_2);
            ll_1=view.findViewById(R.id.ll_1);
        }





}
