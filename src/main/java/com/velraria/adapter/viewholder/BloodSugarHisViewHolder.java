/*
 * Caches five text views of one row view, a date plus fasting, breakf, launch and dinner cells,
 * each found once by id when the holder is built.
 */
package com.velraria.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class BloodSugarHisViewHolder extends ViewBindingHolder {
    public TextView itemDate, itemFasting, itemBreakf, itemLaunch, itemDinner;

    /**
     * If the layout lacks any of these ids, that field stays null.
     */
    public BloodSugarHisViewHolder(View itemView) {
        super(itemView);
        itemDate = (TextView) itemView.findViewById(R.id.item_date);
        itemFasting = (TextView) itemView.findViewById(R.id.item_fasting);
        itemBreakf = (TextView) itemView.findViewById(R.id.item_breakf);
        itemLaunch = (TextView) itemView.findViewById(R.id.item_launch);
        itemDinner = (TextView) itemView.findViewById(R.id.item_dinner);
    }
}
