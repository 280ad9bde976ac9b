/*
 * Caches the name, address and distance text views and a call icon of one shop list row, each
 * found once by id at construction.
 */
package com.velraria.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class DevShopListViewHolder extends ViewBindingHolder {
    public TextView tvShopName, tvShopAddr, tvShopDistance;
    public ImageView imgShopCall;

    public DevShopListViewHolder(View itemView) {
        super(itemView);
        tvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
        tvShopAddr = (TextView) itemView.findViewById(R.id.tv_shop_addr);
        tvShopDistance = (TextView) itemView.findViewById(R.id.tv_shop_distance);
        // This id must belong to an ImageView in the row layout, or the cast throws.
        imgShopCall = (ImageView) itemView.findViewById(R.id.img_shop_call);
    }
}
