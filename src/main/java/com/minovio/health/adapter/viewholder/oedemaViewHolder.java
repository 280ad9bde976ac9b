/*
 * Holds a date label and a value label of one list row, both found once from itemView.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class oedemaViewHolder extends ViewBindingHolder {
    public TextView date;
    public TextView oedema;



    public oedemaViewHolder (View itemView) {
        super(itemView);
        // Both ids match their field names; a missing one leaves its field null.
        date = (TextView) itemView.findViewById(R.id.date);
        oedema = (TextView) itemView.findViewById(R.id.oedema);


    }
}
