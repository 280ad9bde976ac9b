/*
 * Shows temperature records as rows holding a short date and the recorded temperature.
 * BaseAdapter3 receives the row layout from getItemLayoutId and a holder factory from
 * createHolder. It calls setDatas to fill the holder for each position.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.TemperatureDetailViewHolder;
import com.minovio.health.bean.TempertureBean;
import com.minovio.health.widget.basetools.DateFormatTool;

import java.util.List;

public class TemperatureDetailAdapter extends BaseAdapter3<TempertureBean.TemperatureData, TemperatureDetailViewHolder> {

    public TemperatureDetailAdapter(List<TempertureBean.TemperatureData> datas) {
        super(datas);
    }

    @Override
    protected TemperatureDetailViewHolder createHolder(View convertView) {
        return new TemperatureDetailViewHolder(convertView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDatas(Context context, int position, TemperatureDetailViewHolder holder) {
        TempertureBean.TemperatureData bean = getItem(position);
        // The stored date in yyyy-MM-dd form is rewritten as MM-dd, dropping the year. The parsing
        // is left to DateFormatTool.
        String recodeDate = DateFormatTool.parseStr(bean.temperatureDate, "yyyy-MM-dd", "MM-dd");
        holder.recodeDate.setText(recodeDate);
        // The temperature text is shown exactly as stored, with no unit added.
        holder.temperatureTv.setText(bean.temperature);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_temperture_detail;
    }

}
