/*
 * Caches the four text views of one list row: date, value and two more labels. Each is looked up
 * once by resource id in the constructor, so binding code writes to them without searching again.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class BabyWeightHeightViewHolder extends ViewBindingHolder {
    public TextView date;
    public TextView value;
    public TextView birthPartDay;
    public TextView addValue;

    public BabyWeightHeightViewHolder(View view) {
        super(view);
        date = (TextView) view.findViewById(R.id.date);
        value = (TextView) view.findViewById(R.id.value);
        birthPartDay = (TextView) view.findViewById(R.id.birthPartDay);
        addValue = (TextView) view.findViewById(R.id.addValue);
    }
}
