package com.minovio.health.widget.basetools;

import android.view.View;
import android.view.ViewGroup;

/***
 * View Holder承载接口
 * @param <GH>
 * @param <CH>
 */
public interface ExViewHolderLoad<GH extends GroupViewBinder,CH extends ChildViewBinder> {
    /**
     *
     * @param groupPosition 当前第几个组
     * @param isExpanded 是否是展开的
     * @param convertView 复用view convertView.getTag()
     * @param parent 父布局
     * @return 返回一个新组ViewHolder
     */
    public GH getGroupHolder(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    /**
     *
     * @param groupPosition 当前第几个组
     * @param childPosition 当前第几个子列表
     * @param isLastChild 是否是最后一个孩子
     * @param convertView 复用view convertView.getTag()
     * @param parent 父布局
     * @return 返回一个新子ViewHolder
     */
    public CH getChildHolder(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);
}
