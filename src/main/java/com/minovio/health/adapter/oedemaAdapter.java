/*
 * Lists DataBean records as a date line and an oedema text line, through BaseAdapter3 and
 * oedemaViewHolder. Value 1 is shown as slight oedema and 2 as severe oedema.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.velraria.bean.DataBean;
import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.oedemaViewHolder;

import java.util.List;

public class oedemaAdapter extends BaseAdapter3<DataBean, oedemaViewHolder> {
    public oedemaAdapter(List<DataBean> dataBeans) {
        super(dataBeans);
    }

    @Override
    protected oedemaViewHolder createHolder(View parent) {
        return new oedemaViewHolder(parent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDatas(Context context, int position, oedemaViewHolder holder) {
        DataBean item = getItem(position);
        holder.date.setText("日期:" + item.getDateFormat());
        // The value is cut to an int, so 1.9 counts as 1. Any value other than 1 or 2 leaves the
        // oedema text as it already was.
        switch ((int) item.getValue()) {
            case 1: {
                holder.oedema.setText("浮肿情况:轻微水肿");
            }
            break;
            case 2: {
                holder.oedema.setText("浮肿情况:重度水肿");
            }
            break;
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_oedema_layout;
    }
}
