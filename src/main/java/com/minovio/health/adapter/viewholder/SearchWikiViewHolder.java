/*
 * Caches a relative layout and a text view of one row, looked up by id at construction so binding
 * code can use them through public fields.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class SearchWikiViewHolder extends ViewBindingHolder {
    public RelativeLayout relativeLayout;
    public TextView  wikipedia_tittle;
    public SearchWikiViewHolder(View view) {
        super(view);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
        wikipedia_tittle = (TextView) view.findViewById(R.id.wikipedia_tittle);
    }
}
