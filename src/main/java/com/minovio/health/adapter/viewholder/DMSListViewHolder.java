package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

/**
 * Row of the diabetes list (item_img_tow_tv): item name and date.
 */
public class DMSListViewHolder extends ViewBindingHolder {
    public TextView itemName;
    public TextView itemDate;

    public DMSListViewHolder(View itemView) {
        super(itemView);
        itemName = (TextView) itemView.findViewById(R.id.itemName);
        itemDate = (TextView) itemView.findViewById(R.id.itemDate);
    }
}
