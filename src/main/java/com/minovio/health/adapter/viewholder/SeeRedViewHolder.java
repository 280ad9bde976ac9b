/*
 * Caches two text views of one row, each found by id once at construction and exposed as public
 * fields for binding code.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class SeeRedViewHolder extends ViewBindingHolder {
    public TextView date;
    public TextView bloodyShowTv;
    public SeeRedViewHolder(View view) {
        super(view);
        date = (TextView) view.findViewById(R.id.date);
        bloodyShowTv = (TextView) view.findViewById(R.id.bloodyShowTv);
    }
}
