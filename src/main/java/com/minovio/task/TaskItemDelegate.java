/*
 * Binds one task row: a state image chosen by isNot, a white background and the title. A tap on
 * the row sends the task and its position to the listener.
 */
package com.minovio.task;

import android.view.View;

import com.minovio.health.R;
import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

public class TaskItemDelegate implements ItemViewDelegate<TaskDataBean> {
    private ItemInvoker<TaskDataBean> listener;

    TaskItemDelegate(ItemInvoker<TaskDataBean> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_m_task;
    }

    @Override
    public boolean isForViewType(TaskDataBean item, int position) {
        return true;
    }

    @Override
    public void convert(NormalViewHolder holder, final TaskDataBean bean, final int position) {
        // True shows btn_complete and false shows btn_unfinished.
        if (bean.isNot)
            holder.setImageResource(R.id.item_state, R.mipmap.btn_complete);
        else
            holder.setImageResource(R.id.item_state, R.mipmap.btn_unfinished);
        holder.setBackgroundRes(R.id.root, R.color.white);
        holder.setText(R.id.item_title, bean.title);
        // The bean and position are captured at bind time, so the listener receives the values
        // from the last bind of this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.invoke(bean, position);
                }
            }
        });

    }
}
