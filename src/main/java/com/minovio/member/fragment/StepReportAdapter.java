/*
 * Lists step reports in the caller's layout, each row showing the report name and generation date.
 * Row taps go to an optional ItemInvoker together with the item and its position.
 */
package com.minovio.member.fragment;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.jim.normal.NormalAdapter;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.member.bean.StepReprotResult.StepReprotBean;

import java.util.List;

public class StepReportAdapter extends NormalAdapter<StepReprotBean> {
    private ItemInvoker<StepReprotBean> listener;
    public StepReportAdapter(Context context, int layoutId, List<StepReprotBean> datas, ItemInvoker<StepReprotBean> listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }
    @Override
    protected void convert(NormalViewHolder holder, final StepReprotBean item, final int position) {
        holder.setText(R.id.name,item.getReportName());
        // The date view is found through an id from the androidx core library's R class, so the
        // row layout must give the date view that id.
        holder.setText(androidx.core.R.id.time,item.getGenerateDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps a no-op.
                if (listener!=null){
                    listener.invoke(item,position);
                }
            }

        });
    }
}
