/*
 * Fills each weight-record row with the measured date as MM-dd, the age as years, months and days,
 * the weight, and the change from birth weight with an up or down arrow. The base class inflates
 * the row layout and passes each row's holder to setDatas.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.BabyWeightHeightViewHolder;
import com.minovio.health.protocol.model.BabyWeightRecodeListInfo;
import com.minovio.health.widget.basetools.DateFormatTool;

import java.text.NumberFormat;
import java.util.List;

public class BabyWeightAdapter extends BaseAdapter3<BabyWeightRecodeListInfo.BabyWeightListBean, BabyWeightHeightViewHolder> {
    /**
     * Parsed as a float and divided by 1000 on every bind; it must be numeric text, because
     * Float.parseFloat throws on null or bad input.
     */
    private String birthWeight;

    public BabyWeightAdapter(List<BabyWeightRecodeListInfo.BabyWeightListBean> datas, String birthWeight) {
        super(datas);
        this.birthWeight = birthWeight;
    }

    @Override
    protected BabyWeightHeightViewHolder createHolder(View convertView) {
        return new BabyWeightHeightViewHolder(convertView);
    }

    @Override
    protected void setDatas(Context context, int position, BabyWeightHeightViewHolder holder) {
        BabyWeightRecodeListInfo.BabyWeightListBean item = getItem(position);
        // Reformats the full timestamp to month and day only.
        holder.date.setText(DateFormatTool.parseStr(item.measuredTime,"yyyy-MM-dd HH:mm:ss","MM-dd"));
        holder.birthPartDay.setText(item.age +"岁"+item.months+"月"+item.days+"天");
        holder.value.setText(item.weight+"kg");
        // Example: weight 5.2 and birthWeight "3200" give 5.2 - 3.2, about 2.0, which shows as
        // 2kg; a result of exactly zero gets no arrow.
        float value = item.weight-Float.parseFloat(birthWeight)/1000;
        // Uses the device's default locale, so the decimal and grouping separators follow it; at
        // most two fraction digits are kept, and trailing zeros are dropped.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        String addValue = nf.format(value);
        holder.addValue.setText(addValue+"kg");
        if (value>0){
            //上升 箭头向上
            Drawable drawable= ContextCompat.getDrawable(context, R.drawable.icon_arrow_red);
            // Bounds must be set because setCompoundDrawables draws the drawable at its own
            // bounds.
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.addValue.setCompoundDrawables(null, null, drawable, null);

        }else if (value<0){
            //下降 箭头向下
            Drawable drawable= ContextCompat.getDrawable(context, R.drawable.icon_arrow_blue);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.addValue.setCompoundDrawables(null, null, drawable, null);
        }else {
            // Clears any arrow so a recycled row does not keep the previous item's arrow.
            holder.addValue.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_baby_height_weight_layout;
    }
}
