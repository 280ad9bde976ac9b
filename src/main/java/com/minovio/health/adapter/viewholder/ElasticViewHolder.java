/*
 * Caches three text views for one row, each found by id once in the constructor. Each field reads
 * the id that has the same name as the field.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class ElasticViewHolder extends ViewBindingHolder {
    public TextView titleTv1;
    public TextView titleTv;
    public TextView beingToWhoTv;

    public ElasticViewHolder(View view) {
        super(view);
        titleTv1 =  (TextView) view.findViewById(R.id.titleTv1);
        titleTv =  (TextView) view.findViewById(R.id.titleTv);
        beingToWhoTv =  (TextView) view.findViewById(R.id.beingToWhoTv);
    }
}
