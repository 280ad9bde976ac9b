/*
 * Holds the single text view of a grid cell, resolved by id when the holder is created so the
 * adapter can set its label directly.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class GridViewCompleteWorksViewHolder extends ViewBindingHolder {
    public TextView completerWork;

    public GridViewCompleteWorksViewHolder(View view) {
        super(view);
        completerWork = (TextView) view.findViewById(R.id.completerWork);
    }
}
