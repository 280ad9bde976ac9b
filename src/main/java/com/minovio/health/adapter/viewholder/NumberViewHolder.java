/*
 * Caches a text view and an image button from one row, both found by id at construction and
 * exposed as public fields.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class NumberViewHolder extends ViewBindingHolder {
    public TextView number;
    public ImageButton delete;

    public NumberViewHolder(View view) {
        super(view);
        number = (TextView) view.findViewById(R.id.number);
        delete = (ImageButton) view.findViewById(R.id.delete);
    }
}
