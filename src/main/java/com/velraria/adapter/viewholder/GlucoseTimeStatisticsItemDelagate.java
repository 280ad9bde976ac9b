/*
 * Draws a DataBean as a gray text header row when its showType is 0, using the same item_text
 * layout as the glucose date header.
 */
package com.velraria.adapter.viewholder;

import androidx.core.content.ContextCompat;

import com.velraria.bean.DataBean;
import com.minovio.health.R;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

public class GlucoseTimeStatisticsItemDelagate implements ItemViewDelegate<DataBean> {
    @Override
    public void convert(NormalViewHolder holder, DataBean t, int position) {
        // The date string is shown exactly as the bean holds it, with no reformatting here.
        holder.setText(R.id.item_tv, t.getDateFormat());
        holder.setBackgroundColor(R.id.item_tv, ContextCompat.getColor(holder.itemView.getContext(), R.color.bg_gray));
    }

    @Override
    public boolean isForViewType(DataBean item, int position) {
        // Non-zero showType values fall through to the other delegates.
        return item.showType == 0;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_text;
    }
}
