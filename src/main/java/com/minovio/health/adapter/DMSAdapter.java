/*
 * Gives BaseAdapter3 the three hooks it needs for DiabetesItem rows: the row layout id, a
 * DMSListViewHolder for each inflated view, and setDatas, which writes each row's date and user
 * name.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.DMSListViewHolder;
import com.minovio.health.bean.DiabetesBean;
import com.minovio.health.utils.CommonUtil;

import java.util.List;

public class DMSAdapter extends BaseAdapter3<DiabetesBean.DiabetesItem, DMSListViewHolder> {


    private LayoutInflater inflater;


    public DMSAdapter(FragmentActivity activity, List<DiabetesBean.DiabetesItem> data) {
        super(data);
        inflater = LayoutInflater.from(activity);
    }


    @Override
    protected DMSListViewHolder createHolder(View v) {
        return new DMSListViewHolder(v);
    }

    @Override
    protected void setDatas(Context context, int position, DMSListViewHolder holder) {
        DiabetesBean.DiabetesItem item = getItem(position);
        // create_DATE arrives as a full timestamp; reformatting it from yyyy-MM-dd HH:mm:ss to
        // yyyy-MM-dd drops the time, so only the day shows.
        holder.itemDate.setText(CommonUtil.ExchangeTimeformat(item.create_DATE, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        // An empty name shows an empty text.
        if (!TextUtils.isEmpty(item.user_NAME))
            holder.itemName.setText(item.user_NAME);
        else
            holder.itemName.setText("");
    }

    @Override
    protected int getItemLayoutId() {
        // Row layout id handed to BaseAdapter3.
        return R.layout.item_img_tow_tv;
    }


}
