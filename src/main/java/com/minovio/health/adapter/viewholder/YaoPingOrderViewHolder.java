/*
 * Holds three TextViews of one list row, found once from itemView.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class YaoPingOrderViewHolder extends ViewBindingHolder {
    public TextView medicineName_tv, unit, price;

    public YaoPingOrderViewHolder(View itemView) {
        super(itemView);
        // The field names differ from the ids: medicineName_tv reads id_drug_name_tv, and unit and
        // price read id_drug_unit_tv and id_drug_price_tv.
        medicineName_tv = (TextView) itemView.findViewById(
                R.id.id_drug_name_tv);
        unit = (TextView) itemView.findViewById(R.id.id_drug_unit_tv);
        price = (TextView) itemView.findViewById(R.id.id_drug_price_tv);
    }
}
