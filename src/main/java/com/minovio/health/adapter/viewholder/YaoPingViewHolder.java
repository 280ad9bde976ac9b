/*
 * Holds six TextViews of one list row, found once from itemView so callers can fill them without
 * searching again.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class YaoPingViewHolder extends ViewBindingHolder {
    public TextView medicineName_tv, subject, unit, sig, type, edible_method_tv;

    public YaoPingViewHolder(View itemView) {
        super(itemView);
        // Each id matches its field name; a view of another class under any of them makes its cast
        // throw ClassCastException when the holder is built.
        medicineName_tv = (TextView) itemView.findViewById(R.id.medicineName_tv);
        subject = (TextView) itemView.findViewById(R.id.subject);
        unit = (TextView) itemView.findViewById(R.id.unit);
        sig = (TextView) itemView.findViewById(R.id.sig);
        type = (TextView) itemView.findViewById(R.id.type);
        edible_method_tv = (TextView) itemView.findViewById(R.id.edible_method_tv);
    }
}
