/*
 * Binds bleeding-record DataBean rows to SeeRedViewHolder through BaseAdapter3's hooks for holder
 * creation, binding and layout id. Each row shows the formatted date and an amount label chosen
 * from the record's value.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.velraria.bean.DataBean;
import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.SeeRedViewHolder;

import java.util.List;

public class seeRedAdapter extends BaseAdapter3<DataBean, SeeRedViewHolder> {

    public seeRedAdapter(List<DataBean> mlist) {
        super(mlist);
    }

    @Override
    protected SeeRedViewHolder createHolder(View view) {
        return new SeeRedViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDatas(Context context, int postion, SeeRedViewHolder holder) {
        DataBean dataBean = getItem(postion);

        holder.date.setText("日期:"+dataBean.getDateFormat());

        // The value is cast to int, so for example 1.9 becomes 1. Only 1 and 2 set a label. Any
        // other value leaves bloodyShowTv's text unchanged.
        switch ((int)dataBean.getValue()){
            case 1:
                holder.bloodyShowTv.setText("少(少于平时月经量)");
                break;

            case 2:
                holder.bloodyShowTv.setText("多(多于平时月经量)");
                break;
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_bloody_detail;
    }
}
