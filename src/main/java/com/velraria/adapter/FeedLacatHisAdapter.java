/*
 * Binds FeedDetailBean history records into a shared row layout whose five text fields are shown
 * or hidden by a type string fixed at construction. Types "1" and "4" turn a duration into a
 * minutes-and-seconds or hours-and-minutes label, types "2" and "3" show an intake value, type "3"
 * also shows a brand, and any other type sets no text. For every type, a long press on any of the
 * five fields reports the row position to the ItemClickListener set through setItemClickLisener,
 * if one is set.
 */
package com.velraria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velraria.adapter.viewholder.BloodSugarHisViewHolder;
import com.velraria.bean.FeedDetailBean;
import com.minovio.health.R;
import com.minovio.health.adapter.BaseAdapter3;
import com.minovio.health.mInterface.ItemClickListener;

import java.util.List;

public class FeedLacatHisAdapter<T> extends BaseAdapter3<FeedDetailBean, BloodSugarHisViewHolder> {
    private ItemClickListener lisener;
    private String type;

    public void setItemClickLisener(ItemClickListener lisener) {
        this.lisener = lisener;
    }

    public FeedLacatHisAdapter(List<FeedDetailBean> datas, String type) {
        super(datas);
        this.type = type;
    }

    @Override
    protected BloodSugarHisViewHolder createHolder(View convertView) {
        return new BloodSugarHisViewHolder(convertView);
    }

    @Override
    protected void setDatas(Context mContext, final int position, BloodSugarHisViewHolder holder) {
        final FeedDetailBean item = getItem(position);
        if (item!=null) {

            // Only this branch makes itemDate and itemFasting visible; the other branches rely on
            // the layout's default visibility for them.
            if (TextUtils.equals("1", type)) {
                holder.itemDate.setVisibility(View.VISIBLE);
                holder.itemFasting.setVisibility(View.VISIBLE);
                holder.itemDate.setText(item.getStart());
                if (item.getDuration()!=null){
                    // A duration that already carries a seconds or minutes suffix is shown as it
                    // is; otherwise it is read as a count of seconds.
                    if (item.getDuration().contains("秒")||item.getDuration().contains("分")){
                        holder.itemFasting.setText(item.getDuration());
                    }else {
                        try {
                            long i = Long.parseLong(item.getDuration());
                            String min = i/60+"分";
                            // Seconds below 10 get a leading zero: a duration of 125 becomes 2 and
                            // 05, shown as 2分05秒, while 600 gives 10分00秒.
                            String sec = (i%60>9?(i%60):("0"+(i%60)))+"秒";
                            holder.itemFasting.setText(min+sec);
                        }catch (Exception e){
                            // A value that is neither suffixed nor a whole number, such as a
                            // decimal, is shown unchanged.
                            holder.itemFasting.setText(item.getDuration());
                        }
                    }
                }else {
                    holder.itemFasting.setText("");
                }
                holder.itemBreakf.setVisibility(View.GONE);
                holder.itemLaunch.setVisibility(View.GONE);
                holder.itemDinner.setVisibility(View.GONE);
            }else if (TextUtils.equals("2", type)) {
                holder.itemDate.setText(item.getStart());
                holder.itemFasting.setText(item.getIntake());
                holder.itemBreakf.setVisibility(View.GONE);
                holder.itemLaunch.setVisibility(View.GONE);
                holder.itemDinner.setVisibility(View.GONE);
            }else if (TextUtils.equals("3", type)) {
                holder.itemDate.setText(item.getStart());
                holder.itemFasting.setText(item.getIntake());
                holder.itemBreakf.setText(item.getBrand());
                holder.itemLaunch.setVisibility(View.GONE);
                holder.itemDinner.setVisibility(View.GONE);
            }else if (TextUtils.equals("4", type)){
                // Unlike type 1, there is no separate null branch: a null duration reaches
                // Long.parseLong, which throws NumberFormatException, so the catch below handles
                // it.
                if (item.getDuration()!=null&&(item.getDuration().contains("小时")||item.getDuration().contains("分"))){
                    holder.itemFasting.setText(item.getDuration());
                }else {
                    long hour = 0;
                    try {
                        hour = Long.parseLong(item.getDuration());
                        // The parsed value is divided by 60 to get minutes and again to get hours,
                        // so 7500 gives 125 minutes, shown as 2小时05分.
                        long min = hour/60l;
                        String s1 = min/60l + "小时";
                        String s2 = (min%60l>9?(min%60l):("0"+(min%60l))) +"分";
                        holder.itemFasting.setText(s1+s2);
                    }catch (Exception e){
                        holder.itemFasting.setText(item.getDuration());
                    }
                }
                holder.itemDate.setText(item.getStart());
                holder.itemBreakf.setVisibility(View.GONE);
                holder.itemLaunch.setVisibility(View.GONE);
                holder.itemDinner.setVisibility(View.GONE);
            }
            // All five fields get the same long-press handler, which consumes the event by
            // returning true even with no listener set, and reports the position captured at bind
            // time.
            holder.itemDate.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (lisener!=null) {
                        lisener.onItemLongClickLisener(position);
                    }
                    return true;
                }
            });
            holder.itemFasting.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (lisener!=null){
                        lisener.onItemLongClickLisener(position);
                    }
                    return true;
                }
            });
            holder.itemBreakf.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (lisener!=null) {
                        lisener.onItemLongClickLisener(position);
                    }
                    return true;
                }
            });
            holder.itemLaunch.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (lisener!=null) {
                        lisener.onItemLongClickLisener(position);
                    }
                    return true;
                }
            });
            holder.itemDinner.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (lisener!=null) {
                        lisener.onItemLongClickLisener(position);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_blood_sugar_his;
    }
}
