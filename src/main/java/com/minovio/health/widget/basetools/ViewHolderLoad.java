package com.minovio.health.widget.basetools;

import android.view.View;
import android.view.ViewGroup;

/***
 * View Holder承载接口
 * @param <T>
 */
public interface ViewHolderLoad<T extends ViewHolder> {
    /**
     *
     * @param currentPosition 当前第几个Item
     * @param convertView 复用view convertView.getTag()
     * @param parent 父布局
     * @return 返回一个新ViewHolder
     */
    public T getViewHolder(int currentPosition, View convertView, ViewGroup parent);
}
