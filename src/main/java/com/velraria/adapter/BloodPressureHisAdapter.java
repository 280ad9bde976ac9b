/*
 * Fills each row of a blood pressure history list with a record's formatted date and its sbp and
 * dbp values. It does this through the holder and fill hooks of its base adapter.
 */
package com.velraria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velraria.adapter.viewholder.BloodPressureHisViewHolder;
import com.velraria.bean.BloodPressureBean;
import com.minovio.health.R;
import com.minovio.health.adapter.BaseAdapter3;

import java.util.List;

public class BloodPressureHisAdapter<T> extends BaseAdapter3<BloodPressureBean, BloodPressureHisViewHolder> {

    public BloodPressureHisAdapter(List<BloodPressureBean> list) {
        super(list);
    }

    @Override
    protected BloodPressureHisViewHolder createHolder(View convertView) {
        return new BloodPressureHisViewHolder(convertView);
    }

    @Override
    protected void setDatas(Context context, int position, BloodPressureHisViewHolder holder) {
        final BloodPressureBean bean = getItem(position);
        holder.itemDate.setText(bean.getDateFormat());
        // A null or empty value shows a fixed placeholder text instead. Values are shown exactly
        // as received, with no unit added.
        holder.itemSbp.setText(TextUtils.isEmpty(bean.getSbp()) ? "暂无数据" : bean.getSbp());
        holder.itemDbp.setText(TextUtils.isEmpty(bean.getDbp()) ? "暂无数据" : bean.getDbp());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_blood_pressure_his;
    }
}
