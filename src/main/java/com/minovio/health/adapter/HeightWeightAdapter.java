/*
 * Lists baby height records. Each row shows the measurement date as month-day, the age as years,
 * months and days, the height in cm, and the difference from a base height given at construction,
 * with an arrow that shows the sign of the difference. The base height string is parsed again each
 * time setDatas binds a row.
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

public class HeightWeightAdapter extends BaseAdapter3<BabyWeightRecodeListInfo.BabyWeightListBean, BabyWeightHeightViewHolder> {

    /**
     * Base height kept as text; Float.parseFloat reads it for each bound row, so a null or
     * non-numeric value throws there and not in the constructor.
     */
    private String baseHeight;//基准身高

    public HeightWeightAdapter(List<BabyWeightRecodeListInfo.BabyWeightListBean> datas,String baseHeight) {
        super(datas);
        this.baseHeight = baseHeight;
    }

    @Override
    protected BabyWeightHeightViewHolder createHolder(View convertView) {
        return new BabyWeightHeightViewHolder(convertView);
    }

    @Override
    protected void setDatas(Context mContext, int position, BabyWeightHeightViewHolder holder) {
        BabyWeightRecodeListInfo.BabyWeightListBean info = getItem(position);
        // measuredTime is parsed as yyyy-MM-dd HH:mm:ss and shown as MM-dd.
        holder.date.setText(DateFormatTool.parseStr(info.measuredTime, "yyyy-MM-dd HH:mm:ss", "MM-dd"));
        holder.birthPartDay.setText(info.age + "岁" + info.months + "月" + info.days + "天");
        holder.value.setText(String.valueOf(info.height)+"cm");
        // Example: a height of 68.5 with a base of 65 gives 3.5, shown as 3.5cm with the red
        // arrow.
        float addCount = info.height - Float.parseFloat(baseHeight);
        // Number formatting follows the default locale and keeps at most two fraction digits, so
        // float noise in the subtraction is hidden and 0.333 prints as 0.33.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        String result = numberFormat.format(addCount);
        holder.addValue.setText(result+"cm");
        // Compound drawables need bounds before setCompoundDrawables, so each arrow is sized to
        // its minimum width and height. A positive difference gets the red arrow and a negative
        // one the blue arrow.
        if (addCount > 0) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.addValue.setCompoundDrawables(null, null, drawable, null);
        } else if (addCount < 0) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.addValue.setCompoundDrawables(null, null, drawable, null);
        } else {
            // A zero difference clears any arrow left from an earlier binding of this view.
            holder.addValue.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_baby_height_weight_layout;
    }

}
