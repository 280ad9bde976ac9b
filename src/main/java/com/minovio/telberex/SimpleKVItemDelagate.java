/*
 * Binds a single-text row that shows only a key-value item's key, start-aligned at size 14 in a
 * configurable color, and reports row clicks to an optional listener. The color comes from the
 * two-argument constructor. The one-argument constructor leaves it at 0, which selects the default
 * color.
 */
package com.minovio.telberex;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.minovio.health.R;
import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.telberex.model.SimpKeyValueBean;

public class SimpleKVItemDelagate implements ItemViewDelegate<SimpKeyValueBean> {

    /**
     * May be null; a click then does nothing.
     */
    private OnItemClicks<SimpKeyValueBean> mlisener;

    public SimpleKVItemDelagate(OnItemClicks<SimpKeyValueBean> l) {
        this.mlisener = l;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_text3;
    }

    @Override
    public boolean isForViewType(SimpKeyValueBean item, int position) {
        return true;
    }

    @Override
    public void convert(NormalViewHolder holder, final SimpKeyValueBean bean, final int position) {
        ((TextView) holder.getView(R.id.item_tv2)).setGravity(GravityCompat.START);
        ((TextView) holder.getView(R.id.item_tv2)).setTextSize(14);
        // textColor is a color resource id resolved through ContextCompat. The value 0 means none
        // was given, so second_color is used.
        if (textColor == 0) {
            ((TextView) holder.getView(R.id.item_tv2)).setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.second_color));
        } else {
            ((TextView) holder.getView(R.id.item_tv2)).setTextColor(ContextCompat.getColor(holder.itemView.getContext(), textColor));
        }
        holder.setText(R.id.item_tv2, bean.key);
        // The listener is set on itemView directly. bean and position are the ones from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlisener != null) {
                    mlisener.invoke(bean, position);
                }

            }
        });
    }

    /**
     * A color resource id that stays 0 unless the two-argument constructor sets it.
     */
    private int textColor = 0;

    public SimpleKVItemDelagate(OnItemClicks<SimpKeyValueBean> l, int textcolor) {
        this.mlisener = l;
        this.textColor = textcolor;
    }
}
