/*
 * Adapter for the task list that uses one TaskItemDelegate for every item and passes the click
 * listener through to that delegate.
 */
package com.minovio.task;

import android.content.Context;

import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.jim.normal.MultiItemTypeAdapter;

import java.util.List;

class TaskAdapter extends MultiItemTypeAdapter<TaskDataBean> {
    TaskAdapter(Context context, List<TaskDataBean> data, ItemInvoker<TaskDataBean> listener) {
        super(context, data);
        addItemViewDelegate(new TaskItemDelegate(listener));
    }
}
