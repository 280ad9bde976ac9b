/*
 * Caches a store row's name, address and distance labels plus a phone image. All four are resolved
 * by id in the constructor through the generic findViewById, so the field types set the view types
 * without casts.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

/**
 * 药店的ViewHolder
 */
public class DrugStoreViewHolder extends ViewBindingHolder {
    public TextView drugStoreName;
    public TextView drugStoreAddress;
    public TextView distance;
    public ImageView drugStorePhone;

    public DrugStoreViewHolder(View itemView) {
        super(itemView);
        // The name and address fields read ids with a drug_store_ prefix and _tv suffix.
        drugStoreName = itemView.findViewById(R.id.drug_store_name_tv);
        drugStoreAddress = itemView.findViewById(R.id.drug_store_address_tv);
        distance = itemView.findViewById(R.id.distance);
        drugStorePhone = itemView.findViewById(R.id.drug_store_phone);
    }
}
