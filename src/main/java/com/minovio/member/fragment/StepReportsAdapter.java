/*
 * Binds each step-report bean to a row with a report name and a generation date, and sends row
 * clicks to an optional listener. The caller supplies the layout, which must contain the name and
 * time views.
 */
package com.minovio.member.fragment;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.jim.normal.NormalAdapter;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.member.bean.StepReprotResult;

import java.util.List;

public class StepReportsAdapter extends NormalAdapter<StepReprotResult.StepReprotBean> {

    private OnItemClicks<StepReprotResult.StepReprotBean> mlisener;

    public StepReportsAdapter(Context context, int layoutId, List<StepReprotResult.StepReprotBean> datas, OnItemClicks<StepReprotResult.StepReprotBean> lisener) {
        super(context, layoutId, datas);
        this.mlisener = lisener;
    }


    @Override
    protected void convert(NormalViewHolder holder, StepReprotResult.StepReprotBean stepReprotBean, int position) {
        // Both texts are set on every bind, so a reused row never keeps the previous report's
        // values.
        holder.setText(R.id.name, stepReprotBean.getReportName());
        holder.setText(R.id.time, stepReprotBean.getGenerateDate());
        // It is a no-op when no listener was passed; otherwise the bean and position bound to this
        // row are reported.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mlisener != null){
                    mlisener.invoke(stepReprotBean, position);
                }
            }
        });

    }
}
