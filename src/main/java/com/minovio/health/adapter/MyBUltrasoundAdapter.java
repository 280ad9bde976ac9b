/*
 * Binds B-ultrasound result entries to rows of item_b_ultrasound through BaseAdapter3, which calls
 * getItemLayoutId, createHolder and setDatas.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.MyBUltrasoundViewHolder;
import com.minovio.health.bean.BCHAOResultBean;

import java.util.List;

public class MyBUltrasoundAdapter<T,V> extends BaseAdapter3<BCHAOResultBean.ResultData,MyBUltrasoundViewHolder> {

    private Activity activity;

    public MyBUltrasoundAdapter(Activity mActivity, List<BCHAOResultBean.ResultData> listData) {
        super(listData);
        this.activity = mActivity;
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_b_ultrasound;
    }

    @Override
    protected MyBUltrasoundViewHolder createHolder(View rootView) {

        MyBUltrasoundViewHolder MyBUltrasoundViewHolder = new MyBUltrasoundViewHolder(rootView);
        rootView.getContext().getResources();
		return MyBUltrasoundViewHolder;
    }

    @Override
    protected void setDatas(Context context, int index, MyBUltrasoundViewHolder viewHolder) {

        // Each row shows only the entry's title and its reference value.
        final BCHAOResultBean.ResultData info = getItem(index);
        viewHolder.itemName.setText(info.getTitle());
        viewHolder.itemReferenceV.setText(info.getReferenceValue());
    }


    @Override
    public BCHAOResultBean.ResultData getItem(int position) {
        return super.getItem(position);
    }


}
