/*
 * Callbacks through which NoteAdapter reports a state-icon tap with its message, a row tap, and a
 * long press with its record.
 */
package com.velraria.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.velraria.bean.DataBean;

public interface OnItemClickListener {

    public void OnViewClick(RecyclerView.Adapter adapter, int position, String msg);

    public void OnItemClick(RecyclerView.Adapter adapter, int position);

    public void OnItemLongClick(RecyclerView.Adapter adapter, DataBean data, int position);

}
