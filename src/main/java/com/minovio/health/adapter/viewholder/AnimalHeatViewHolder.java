package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

/**
 * Row of the baby temperature records (item_animal_heat_layout): date and value.
 */
public class AnimalHeatViewHolder extends ViewBindingHolder {
    public TextView date;
    public TextView value;

    public AnimalHeatViewHolder(View itemView) {
        super(itemView);
        date = (TextView) itemView.findViewById(R.id.date);
        value = (TextView) itemView.findViewById(R.id.value);
    }
}
