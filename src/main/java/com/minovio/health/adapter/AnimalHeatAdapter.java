/*
 * Lists baby temperature readings, showing each reading's measurement time cut down to hours and
 * minutes next to its temperature text.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.AnimalHeatViewHolder;
import com.minovio.health.bean.BabyTempListInfo;
import com.minovio.health.widget.basetools.DateFormatTool;

import java.util.List;

public class AnimalHeatAdapter extends BaseAdapter3<BabyTempListInfo.BabyTempItem,AnimalHeatViewHolder> {
    public AnimalHeatAdapter(List<BabyTempListInfo.BabyTempItem> mDatas) {
        super(mDatas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_animal_heat_layout;
    }

    @Override
    protected AnimalHeatViewHolder createHolder(View view) {
        return new AnimalHeatViewHolder(view);
    }

    @Override
    protected void setDatas(Context context, int position, AnimalHeatViewHolder holder) {
        BabyTempListInfo.BabyTempItem item=getItem(position);
        // Converts a "yyyy-MM-dd HH:mm:ss" timestamp to "HH:mm" for display.
        holder.date.setText(DateFormatTool.parseStr(item.measuredTime,"yyyy-MM-dd HH:mm:ss","HH:mm"));
        holder.value.setText(item.temperature);
    }

}
