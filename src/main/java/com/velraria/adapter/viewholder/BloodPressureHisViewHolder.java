/*
 * Caches the date, sbp and dbp text views of one row view, each found by id once in the
 * constructor so binding code can reuse them instead of searching the view tree again.
 */
package com.velraria.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class BloodPressureHisViewHolder extends ViewBindingHolder {
    public TextView itemDate, itemSbp, itemDbp;

    public BloodPressureHisViewHolder(View itemView) {
        super(itemView);
        itemDate = (TextView) itemView.findViewById(R.id.item_date);
        itemSbp = (TextView) itemView.findViewById(R.id.item_sbp);
        itemDbp = (TextView) itemView.findViewById(R.id.item_dbp);
    }
}
