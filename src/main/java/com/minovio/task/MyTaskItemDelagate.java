/*
 * Binds one task row: it picks a state image from the task's isNot flag, sets a white background
 * and the title, and passes row taps to an optional listener with the task and its position.
 * isForViewType always returns true, so this delegate accepts every item in any adapter that
 * registers it.
 */
package com.minovio.task;

import android.view.View;

import com.minovio.health.R;
import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

public class MyTaskItemDelagate implements ItemViewDelegate<TaskDataBean> {
    private OnItemClicks<TaskDataBean> mlisener;
    MyTaskItemDelagate(OnItemClicks<TaskDataBean> mlisener){
        this.mlisener=mlisener;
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
    public void convert(NormalViewHolder holder,  TaskDataBean taskData, int position) {
        // isNot true shows the complete image, and false shows the unfinished image.
        if (taskData.isNot){
            holder.setImageResource(R.id.item_state, R.mipmap.btn_complete);
        }else {
            holder.setImageResource(R.id.item_state, R.mipmap.btn_unfinished);
        }
        holder.setBackgroundRes(R.id.root, R.color.white);
        holder.setText(R.id.item_title, taskData.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, and then taps do nothing; the position passed is the
                // one this row was bound at.
                if (mlisener!=null)mlisener.invoke(taskData, position);
            }
        });

    }
}
