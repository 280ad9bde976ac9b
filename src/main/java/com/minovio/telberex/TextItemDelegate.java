/*
 * Binds a single-line text row showing a key-value item's key in a configurable text color. Taps
 * are reported with the item and its position to an optional listener.
 */
package com.minovio.telberex;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.telberex.model.SimpKeyValueBean;

/**
 * 简单文本
 */
public class TextItemDelegate implements ItemViewDelegate<SimpKeyValueBean> {

    private ItemInvoker<SimpKeyValueBean> listener;

    private int textColor = 0;//字体颜色资源，0 时使用默认色
    /**
     * Leaves textColor at 0, so rows use the default secondary text color.
     */
    public TextItemDelegate(ItemInvoker<SimpKeyValueBean> listener) {
        this.listener = listener;
    }


    /**
     * textColor is a color resource id resolved through ContextCompat on each bind, not a packed
     * ARGB value.
     */
    public TextItemDelegate(ItemInvoker<SimpKeyValueBean> listener, int textColor) {
        this.listener = listener;
        this.textColor = textColor;
    }

    @Override
    public boolean isForViewType(SimpKeyValueBean item, int position) {
        return true;
    }

    @Override
    public void convert(NormalViewHolder holder, final SimpKeyValueBean bean, final int position) {
        ((TextView) holder.getView(R.id.item_tv2)).setGravity(Gravity.START);
        ((TextView) holder.getView(R.id.item_tv2)).setTextSize(14);
        // Style is reapplied on every bind, so reused rows keep start alignment, the 14sp size and
        // the chosen color.
        if(textColor == 0)
            ((TextView) holder.getView(R.id.item_tv2)).setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.second_color));
        else
            ((TextView) holder.getView(R.id.item_tv2)).setTextColor(ContextCompat.getColor(holder.itemView.getContext(), textColor));
        holder.setText(R.id.item_tv2, bean.key);
        // With a null listener the row still receives taps but does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.invoke(bean, position);
                }
            }
        });
    }

    /**
     * Layout inflated for each row. It must hold the item_tv2 text view that convert styles.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_text3;
    }
}
