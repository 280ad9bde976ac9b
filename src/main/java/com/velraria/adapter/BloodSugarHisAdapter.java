/*
 * Fills each row of a blood sugar history list with a shortened date and four readings, taken from
 * the record's fpg, abthbs, althbs and adthbs objects. Each reading is shown with an mmol/L unit.
 */
package com.velraria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velraria.adapter.viewholder.BloodSugarHisViewHolder;
import com.velraria.bean.BloodSugarRecodeBean;
import com.minovio.health.R;
import com.minovio.health.adapter.BaseAdapter3;
import com.minovio.health.utils.CommonUtil;

import java.util.List;

public class BloodSugarHisAdapter<T, V> extends BaseAdapter3<BloodSugarRecodeBean, BloodSugarHisViewHolder> {

    public BloodSugarHisAdapter(List<BloodSugarRecodeBean> list) {
        super(list);
    }

    @Override
    protected BloodSugarHisViewHolder createHolder(View convertView) {
        return new BloodSugarHisViewHolder(convertView);
    }

    @Override
    protected void setDatas(Context context, int position, BloodSugarHisViewHolder holder) {
        final BloodSugarRecodeBean bean = getItem(position);
        // Converts the date from the yyyy-MM-dd pattern to MM-dd, so only month and day are shown.
        holder.itemDate.setText(CommonUtil.ExchangeTimeformat(bean.getDateFormat(), "yyyy-MM-dd", "MM-dd"));
        // Each reading object is read directly, so none of the four may be null. An empty value
        // shows a placeholder text; otherwise the value is shown with mmol/L appended, for example
        // 5.6 becomes 5.6mmol/L.
        holder.itemFasting.setText(TextUtils.isEmpty(bean.getFpg().value) ? "暂无数据" : bean.getFpg().value + "mmol/L");
        holder.itemBreakf.setText(TextUtils.isEmpty(bean.getAbthbs().value) ? "暂无数据" : bean.getAbthbs().value + "mmol/L");
        holder.itemLaunch.setText(TextUtils.isEmpty(bean.getAlthbs().value) ? "暂无数据" : bean.getAlthbs().value + "mmol/L");
        holder.itemDinner.setText(TextUtils.isEmpty(bean.getAdthbs().value) ? "暂无数据" : bean.getAdthbs().value + "mmol/L");
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_blood_sugar_his;
    }
}
