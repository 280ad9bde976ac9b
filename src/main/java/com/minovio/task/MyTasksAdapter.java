/*
 * Task list adapter whose only row type is MyTaskItemDelagate, registered in the constructor with
 * the given listener, so every task renders through that delegate.
 */
package com.minovio.task;

import android.content.Context;

import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.jim.normal.MultiItemTypeAdapter;

import java.util.List;

class MyTasksAdapter extends MultiItemTypeAdapter<TaskDataBean> {

    MyTasksAdapter(Context context, List<TaskDataBean> beans, OnItemClicks<TaskDataBean> mlisener) {
        super(context, beans);
        addItemViewDelegate(new MyTaskItemDelagate(mlisener));
    }
}
