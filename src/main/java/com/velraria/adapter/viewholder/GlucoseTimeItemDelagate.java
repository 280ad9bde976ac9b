/*
 * Renders a GlucoseBean as a gray date header row in a multi-type list. It claims only items whose
 * showType is 0, inflates item_text, and shows the record's time cut down to its date part.
 */
package com.velraria.adapter.viewholder;

import androidx.core.content.ContextCompat;

import com.velraria.bean.GlucoseBean;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

public class GlucoseTimeItemDelagate implements ItemViewDelegate<GlucoseBean> {
    @Override
    public void convert(NormalViewHolder holder, GlucoseBean t, int position) {
        // The time must be in "yyyy-MM-dd HH:mm:ss" form; it is rewritten as "yyyy-MM-dd", so the
        // clock part is dropped and two records from the same day give identical headers.
        holder.setText(R.id.item_tv, CommonUtil.ExchangeTimeformat(t.time, "yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
        holder.setBackgroundColor(R.id.item_tv, ContextCompat.getColor(holder.itemView.getContext(), R.color.bg_gray));
    }

    @Override
    public boolean isForViewType(GlucoseBean item, int position) {
        // Items with any other showType are left for the other delegates registered on the same
        // adapter.
        return item.showType == 0;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_text;
    }
}
