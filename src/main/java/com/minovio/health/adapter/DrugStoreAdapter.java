/*
 * Shows drug stores from item_drug_store_layout. Each row has the name, the address after a 地址:
 * prefix, the distance with a KM suffix, and a phone view that opens the dialer with the store's
 * mobile number.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.DrugStoreViewHolder;
import com.minovio.health.protocol.model.DrugStoreResult;

import java.text.DecimalFormat;
import java.util.List;

public class DrugStoreAdapter extends BaseAdapter3<DrugStoreResult.DrugStoreData, DrugStoreViewHolder> {
    public DrugStoreAdapter(List list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_drug_store_layout;
    }

    @Override
    protected DrugStoreViewHolder createHolder(View itemView) {
        return new DrugStoreViewHolder(itemView);
    }

    @Override
    protected void setDatas(Context mContext, int pos, DrugStoreViewHolder holder) {
        final DrugStoreResult.DrugStoreData item = getItem(pos);
        holder.drugStoreName.setText(item.drugstoreName);
        holder.drugStoreAddress.setText("地址:" + item.address);
        // "0.00" always prints two decimals and keeps a leading zero. For example, 3.456 gives
        // "3.46" and 0.5 gives "0.50".
        DecimalFormat df = new DecimalFormat("0.00");
        // distance arrives as a string. parseDouble throws NumberFormatException for non-numeric
        // text and NullPointerException for null.
        Double d = Double.parseDouble(item.distance);
        String format = df.format(d);
        holder.distance.setText(format+"KM");
        // The listener captures the final item from this binding and is replaced when the row is
        // bound again.
        holder.drugStorePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only places the number in the dialer and needs no call permission;
                // the user still presses call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.mobile));
                mContext.startActivity(intent);
            }
        });
    }
}
