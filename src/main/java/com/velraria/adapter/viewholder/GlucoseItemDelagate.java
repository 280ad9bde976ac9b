/*
 * Supplies the layout and binding for glucose list rows whose showType is 1. convert shows the
 * reading time as hours and minutes and the meal label. It builds the value text by scaling the
 * concentration by 1000 and adding the units in parentheses. A tap on the row passes the bean and
 * its position to the listener given at construction.
 */
package com.velraria.adapter.viewholder;

import android.view.View;

import com.velraria.bean.GlucoseBean;
import com.velraria.util.ByteUtil;
import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.utils.CommonUtil;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

public class GlucoseItemDelagate implements ItemViewDelegate<GlucoseBean> {

    private ItemInvoker<GlucoseBean> mLisener;

    public GlucoseItemDelagate(ItemInvoker<GlucoseBean> mListener) {
        this.mLisener = mListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_glucose_item;
    }

    @Override
    public boolean isForViewType(GlucoseBean item, int position) {
        return item.showType == 1;
    }

    @Override
    public void convert(NormalViewHolder holder, final GlucoseBean glucoseBean, final int position) {
        holder.setText(R.id.timeChild, CommonUtil.ExchangeTimeformat(glucoseBean.time, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        holder.setText(R.id.typeChild, glucoseBean.getyunBaoMealStr());
        StringBuffer sb = new StringBuffer();
        sb.append(ByteUtil.mul(glucoseBean.ConcentrationValue, 1000.0F));
        sb.append("(m");
        sb.append(glucoseBean.ConcentrationUnits);
        sb.append(")");
        holder.setText(R.id.valueChild, sb.toString());
        // A new listener is set on each bind, so a recycled row reports the bean and position from
        // its latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLisener.invoke(glucoseBean, position);
            }
        });
    }
}
