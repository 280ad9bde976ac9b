/*
 * Caches the one text view of a row, found by id when the holder is created and exposed as a
 * public field.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class PPKindViewHolder extends ViewBindingHolder {
    public TextView typeOneTv;
    public PPKindViewHolder(View view) {
        super(view);
        typeOneTv = (TextView) view.findViewById(R.id.typeOneTv);
    }
}
