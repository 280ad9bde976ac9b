/*
 * Shows report-interpretation entries with a digest, an optional date, an optional add-back note
 * and a state icon, in a mode fixed at construction. In mode 1, taps toggle each item's isSelect
 * flag, and getSelectedItems collects the flagged items. After any toggle, every tap passes the
 * item to the invoker. setData replaces the list, addItems appends to it, and both redraw
 * everything.
 */
package com.minovio.health.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.adapter.viewholder.ReportViewHolder;

import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.widget.basetools.DateFormatTool;

import java.util.ArrayList;
import java.util.List;

public class ReportListAdapter  extends RecyclerView.Adapter<ReportViewHolder> {
    List<ReportUnscrambleListItem> items;
    private int mode = 0;
    private ItemInvoker<ReportUnscrambleListItem> listener;

    /**
     * The state argument becomes the mode. Mode 0 hides the selection icon, any other value shows
     * it, and only 1 lets taps change it.
     */
    public ReportListAdapter(int state, int childType, ItemInvoker<ReportUnscrambleListItem> listener) {
        this.mode = state;
        this.listener = listener;
    }

    public void addItems(List<ReportUnscrambleListItem> data) {
        // The first batch becomes the backing list itself, so later batches are appended into the
        // caller's list object.
        if (items == null) {
            items = data;
        } else
            items.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Returns a new list of the items flagged isSelect, which is empty when nothing is loaded.
     */
    public List<ReportUnscrambleListItem> getSelectedItems() {
        List<ReportUnscrambleListItem> arr = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (ReportUnscrambleListItem item : items) {
                if (item.isSelect)
                    arr.add(item);
            }
        }
        return arr;
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, final int position) {
        final ReportUnscrambleListItem item = items.get(position);
        if (mode == 0) {
            holder.selectIcon.setVisibility(View.GONE);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.icon_xuanzhong_empty);
            holder.selectIcon.setVisibility(View.VISIBLE);
            // Each rebind redraws the flag state, because the click handler only flips flags and
            // then redraws the whole list.
            holder.selectIcon.setImageResource(item.isSelect ? R.mipmap.icon_xuanzhong : R.mipmap.icon_xuanzhong_empty);
        }
        holder.digestText.setText(item.digest);
        if (item.checkDate != null) {
            holder.dateText.setVisibility(View.VISIBLE);
            // A checkDate that includes the time of day is shown as its date part alone.
            holder.dateText.setText(DateFormatTool.parseStr(item.checkDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        } else
            holder.dateText.setVisibility(View.GONE);
        // ext1 fills the placeholder in the add-back string resource, and a null or empty ext1
        // hides the line.
        if(!TextUtils.isEmpty(item.ext1)){
            holder.addBackText.setVisibility(View.VISIBLE);
            holder.addBackText.setText(holder.itemView.getContext().getResources().getString(R.string.state_add_back,item.ext1));
        }else{
            holder.addBackText.setVisibility(View.GONE);
        }
        // States "1" and "2" each get their own icon, and any other value, null included, hides
        // the icon.
        if (TextUtils.equals(item.state, "1")) {
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setImageResource(R.mipmap.icon_jieduzhong);//解读中
        } else if (TextUtils.equals(item.state, "2")) {
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setImageResource(R.mipmap.icon_yijiedu);//已解读
        } else {
            holder.stateIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mode == 1) {
                    // Deselecting is always allowed; the state check below applies only to
                    // selecting.
                    if (items.get(position).isSelect) {
                        items.get(position).isSelect = false;
                    } else {
                        // reports in state "1" or "2" cannot be selected
                        if (!TextUtils.equals(items.get(position).state, "2") && !TextUtils.equals(items.get(position).state, "1"))
                            items.get(position).isSelect = true;
                    }
                    // Redraws every row so each icon matches its changed flag.
                    notifyDataSetChanged();
                }
                // The invoker sees the updated isSelect value. In mode 0, calling the invoker is
                // all a tap does.
                if (listener != null && items != null)
                    listener.invoke(items.get(position), position);
            }
        });
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_reports, parent, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setData(List<ReportUnscrambleListItem> data) {
        items = data;
        notifyDataSetChanged();
    }
}
