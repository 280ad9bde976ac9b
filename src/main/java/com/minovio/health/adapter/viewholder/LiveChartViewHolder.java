package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

/**
 * Message row of the live chat (item_live_chart): sender name.
 */
public class LiveChartViewHolder extends ViewBindingHolder {
    public TextView name;

    public LiveChartViewHolder(View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.name);
    }
}
