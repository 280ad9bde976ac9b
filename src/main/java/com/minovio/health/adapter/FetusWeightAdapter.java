/*
 * Lists fetal weight records, one row per item. Each row shows the gestational age, the date,
 * three measurements in cm and the weight in grams. The delete text reports the tapped item and
 * its position to the ItemInvoker given at construction.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.FetusWeightViewHolder;
import com.minovio.health.bean.DopFetusWeightBean.DopFetusWeightData;
import com.minovio.health.mInterface.ItemInvoker;

import java.util.List;

public class FetusWeightAdapter extends BaseAdapter3<DopFetusWeightData, FetusWeightViewHolder> {
    ItemInvoker<DopFetusWeightData> clickListener;

    public FetusWeightAdapter(List<DopFetusWeightData> listDatas, ItemInvoker<DopFetusWeightData> clickListener) {
        super(listDatas);
        this.clickListener = clickListener;
    }

    /**
     * Passes the item and its position to the listener, and does nothing when no listener was
     * given.
     */
    private void notifyItemAction(DopFetusWeightData tocoInfo, int position, View view) {
        if (clickListener != null) {
            clickListener.invoke(tocoInfo, position);
        }
    }

    @Override
    protected FetusWeightViewHolder createHolder(View convertView) {
        return new FetusWeightViewHolder(convertView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDatas(Context context, final int position, final FetusWeightViewHolder holder) {
        final DopFetusWeightData data = getItem(position);
        // gestation must hold a week and a day separated by a comma; for example "28,3" is shown
        // as 孕28周3天. A value without a comma makes gestationArray[1] throw.
        String[] gestationArray = data.gestation.split(",");
        String showWeekAndDay = "孕" + gestationArray[0] + "周" + gestationArray[1] + "天";
        holder.yunZhou.setText(showWeekAndDay);
        holder.creteTime.setText(data.dateFormat);
        holder.bpd.setText(data.bpd + "cm");
        holder.abdominalGirth.setText(data.ac + "cm");
        holder.femurLength.setText(data.fl + "cm");
        holder.fetusWeight.setText(data.weight + "g");
        holder.deleteTv.setOnClickListener((view) -> notifyItemAction(data, position, view));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_fetus_weight;
    }
}
