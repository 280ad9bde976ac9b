/*
 * Binds examination item entries to rows that show only each item's name in a single text view.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.PPKindViewHolder;
import com.minovio.health.bean.ExamineItemAndServiceInfo;

import java.util.List;

public class PPKindAdapter extends BaseAdapter3<ExamineItemAndServiceInfo.Items,PPKindViewHolder> {
    public PPKindAdapter(List<ExamineItemAndServiceInfo.Items> datas) {
        super(datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_check_kind;
    }

    @Override
    protected PPKindViewHolder createHolder(View view) {
        return new PPKindViewHolder(view);
    }

    @Override
    protected void setDatas(Context mContext, int position, PPKindViewHolder holder) {

        // The layout item_check_kind is inflated through getItemLayoutId, and PPKindViewHolder
        // supplies typeOneTv.
        holder.typeOneTv.setText(getItem(position).antenataExamineItemName);
    }

}
