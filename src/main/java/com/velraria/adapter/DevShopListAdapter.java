/*
 * Binds DevShopsBean entries into shop list rows through the BaseAdapter3 holder pattern. Each row
 * shows the name, a description line and a distance text, and, when a phone number exists, a call
 * button that opens the dialer.
 */
package com.velraria.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.velraria.adapter.viewholder.DevShopListViewHolder;
import com.minovio.health.R;
import com.minovio.health.adapter.BaseAdapter3;
import com.minovio.health.bean.DevShopsBean;
import com.minovio.health.mInterface.ItemClickListener;

import java.util.List;

public class DevShopListAdapter<T,V> extends BaseAdapter3<DevShopsBean, DevShopListViewHolder> {
    private ItemClickListener lisener;

    public DevShopListAdapter(List<DevShopsBean> datas) {
        super(datas);
    }

    @Override
    protected DevShopListViewHolder createHolder(View convertView) {
        return new DevShopListViewHolder(convertView);
    }

    @Override
    protected void setDatas(final Context mContext, final int position, DevShopListViewHolder holder) {
        final DevShopsBean item = getItem(position);
        holder.tvShopName.setText(item.name);
        // The introduce text is preferred; an empty one falls back to note.
        if (TextUtils.isEmpty(item.introduce)){
            holder.tvShopAddr.setText(item.note);
        }else {
            holder.tvShopAddr.setText(item.introduce);
        }
        if (!TextUtils.isEmpty(item.rationalizeGps)){
            holder.tvShopDistance.setText(item.rationalizeGps);
        } else {
            // Cleared explicitly so a recycled row does not keep a previous shop's distance.
            holder.tvShopDistance.setText("");
        }
        if (!TextUtils.isEmpty(item.tel)) {
            holder.imgShopCall.setVisibility(View.VISIBLE);
            holder.imgShopCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL only fills the number into the dialer without placing a call;
                    // the item is looked up again at click time by the bound position.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + getItem(position).tel));
                    // Needed because mContext may not be an Activity, and starting an activity
                    // from a non-Activity context requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }else {
            holder.imgShopCall.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_dev_shop;
    }
}
