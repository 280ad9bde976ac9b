/*
 * Resolves four text views of one row by resource id at construction and exposes them as public
 * fields. A binding adapter can then write the time and the three readings straight into them.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

/**
 * 体温记录的ViewHolder
 */
public class AnimalHeatSmartViewHolder extends ViewBindingHolder {
    public TextView measuredTimeTv; // 测量时间
    public TextView maxTempTv; // 最大温度
    public TextView minTempTv; // 最小温度
    public TextView avgTempTv; // 平均温度

    public AnimalHeatSmartViewHolder(View itemView) {
        super(itemView);
        // No casts are needed because findViewById is generic, so the type of the assigned field
        // sets the result type.
        measuredTimeTv = itemView.findViewById(R.id.measuredTimeTv);
        maxTempTv = itemView.findViewById(R.id.maxTempTv);
        minTempTv = itemView.findViewById(R.id.minTempTv);
        avgTempTv = itemView.findViewById(R.id.avgTempTv);
    }
}
