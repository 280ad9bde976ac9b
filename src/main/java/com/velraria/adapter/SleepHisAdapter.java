/*
 * Binds sleep records into the blood-sugar history row layout. Each row shows the start time and a
 * duration, and the three meal columns are hidden. A duration that already contains unit text is
 * shown as it is; a number is taken as seconds and formatted.
 */
package com.velraria.adapter;

import android.content.Context;
import android.view.View;

import com.velraria.adapter.viewholder.BloodSugarHisViewHolder;
import com.velraria.bean.SleepDetailBean;
import com.minovio.health.R;
import com.minovio.health.adapter.BaseAdapter3;

import java.util.List;

public class SleepHisAdapter<T, V> extends BaseAdapter3<SleepDetailBean, BloodSugarHisViewHolder> {
    private String type;

    public SleepHisAdapter(List<SleepDetailBean> mListData, String type) {
        super(mListData);
        this.type = type;
    }


    @Override
    protected BloodSugarHisViewHolder createHolder(View view) {
        return new BloodSugarHisViewHolder(view);
    }

    @Override
    protected void setDatas(Context mContext, int position, BloodSugarHisViewHolder holder) {
        // 对数据进行绑定
        SleepDetailBean historyBean = getItem(position);
        holder.itemDate.setVisibility(View.VISIBLE);
        holder.itemFasting.setVisibility(View.VISIBLE);
        // Text that already has hour or minute words is shown as it is.
        if(historyBean.getDuration().contains("小时")||historyBean.getDuration().contains("分")){
            holder.itemFasting.setText(historyBean.getDuration());
        }else {
            try {
                long minutes = Long.parseLong(historyBean.getDuration());
                // Below 3600 the value is shown as minutes and seconds, for example 125 gives
                // 2分05秒.
                if( minutes<3600) {//切换到秒数
                    holder.itemFasting.setText((minutes / 60L ) + "分"+ (minutes%60>9?minutes%60:"0" + minutes%60) + "秒");
                }else {
                    // From 3600 up it is turned into minutes, then shown as hours and minutes, for
                    // example 7500 gives 125 minutes, then 2小时05分.
                    minutes=minutes/60L;
                    holder.itemFasting.setText((minutes/60L) + "小时"+ (minutes%60>9?minutes%60:"0" + minutes%60) + "分");
                }

            } catch (Exception e) {
                // A non-numeric duration falls back to the raw text.
                holder.itemFasting.setText(historyBean.getDuration());
            }
        }

        holder.itemDate.setText(historyBean.getStart());
        // The meal columns of the shared layout are hidden because sleep rows do not use them.
        holder.itemBreakf.setVisibility(View.GONE);
        holder.itemLaunch.setVisibility(View.GONE);
        holder.itemDinner.setVisibility(View.GONE);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_blood_sugar_his;
    }

}
