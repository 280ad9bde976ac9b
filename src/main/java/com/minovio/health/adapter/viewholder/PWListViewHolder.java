/*
 * Caches two text views of one list row, found by id at construction so binding code can set both
 * without searching the row again.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class PWListViewHolder extends ViewBindingHolder {
    public TextView dot;
    public TextView title;
    public PWListViewHolder(View view) {
        super(view);
        dot = (TextView) view.findViewById(R.id.dot);
        title = (TextView) view.findViewById(R.id.title);
    }

}
