/*
 * Caches one text view of a row, looked up by id once in the constructor and read later through a
 * public field.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class PPViewHolder extends ViewBindingHolder {
    public TextView numberTv;
    public PPViewHolder(View view) {
        super(view);
        numberTv = (TextView) view.findViewById(R.id.numberTv);
    }
}
