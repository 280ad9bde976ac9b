/*
 * Keeps two text views of one row, found once by the ids item_name and item_reference_v when the
 * holder is built.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class MyBUltrasoundViewHolder extends ViewBindingHolder {
    public TextView  itemName;
    public TextView  itemReferenceV;
    public MyBUltrasoundViewHolder(View itemView) {
        super(itemView);
        itemName = (TextView) itemView.findViewById(R.id.item_name);
        // A layout missing this id leaves the field null.
        itemReferenceV = (TextView) itemView.findViewById(R.id.item_reference_v);
    }
}
