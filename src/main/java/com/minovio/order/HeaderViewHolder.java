/*
 * Holds the header row views of the order detail list, the icon, name, status and price, found
 * once by id so OrderDetailAdapter's header binding can fill them without repeated lookups.
 */
package com.minovio.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView nameText;
    public TextView stateText;
    public TextView priceText;

    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.item_img);
        nameText = itemView.findViewById(R.id.item_name);
        stateText = itemView.findViewById(R.id.item_state);
        priceText = itemView.findViewById(R.id.item_price);
    }
}
