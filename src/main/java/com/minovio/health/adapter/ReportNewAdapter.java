/*
 * Shows report entries in a RecyclerView with a digest, a date, an optional ext1 note and a state
 * icon, and in one mode lets the user pick several entries. The type passed at construction picks
 * the mode. With 0, the selection icon is hidden; with 1, the icon is shown and taps toggle each
 * item's isSelect flag; any other value shows the icon but never toggles. Selection lives on the
 * item objects themselves, so getSelectedData reads it back by scanning the list. Every tap, in
 * any mode, is also forwarded to the OnItemClicks listener.
 */
package com.minovio.health.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.ReportViewHolder;
import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.widget.basetools.DateFormatTool;

import java.util.ArrayList;
import java.util.List;

public class ReportNewAdapter extends RecyclerView.Adapter<ReportViewHolder> {
    private OnItemClicks<ReportUnscrambleListItem> mLisener;
    List<ReportUnscrambleListItem> mData;
    /**
     * Mode flag as described above; it is read on every bind and every tap.
     */
    private int type = 0;


    public ReportNewAdapter(int type, int state, OnItemClicks<ReportUnscrambleListItem> mlist) {
        this.type = type;
        this.mLisener = mlist;
    }


    /**
     * 若该项正在解读或已解读，取消所有项的选中
     */
    private void setSelected(int position) {
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(position).state, "2") || TextUtils.equals(mData.get(position).state, "1")) {
                mData.get(i).isSelect = false;
            }
        }

    }

    public void addData(List<ReportUnscrambleListItem> list) {
        if (mData == null) {
            // The first call keeps the caller's list by reference, so later addData calls append
            // into that same object.
            mData = list;
        } else {
            mData.addAll(list);
        }
        notifyDataSetChanged();

    }

    public List<ReportUnscrambleListItem> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Builds a new list on each call holding the items whose isSelect is set, in list order; it
     * returns an empty list when nothing is loaded or selected.
     */
    public List<ReportUnscrambleListItem> getSelectedData() {
        List<ReportUnscrambleListItem> mDate = new ArrayList<>();
        if (mData != null && mData.size() > 0) {
            for (ReportUnscrambleListItem item : mData) {
                if (item.isSelect) {
                    mDate.add(item);
                }
            }
        }
        return mDate;
    }

    public void setData(List<ReportUnscrambleListItem> list) {
        this.mData = list;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        final ReportUnscrambleListItem item = mData.get(position);

        // The icon is set on every bind because recycled holders may still show the previous
        // item's selection image.
        if (type == 0) {
            holder.selectIcon.setVisibility(View.GONE);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.icon_xuanzhong_empty);
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.selectIcon.setImageResource(item.isSelect ? R.mipmap.icon_xuanzhong : R.mipmap.icon_xuanzhong_empty);
        }
        holder.digestText.setText(item.digest);
        if (item.createDate != null) {
            holder.dateText.setVisibility(View.VISIBLE);
            // createDate is reparsed from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd", keeping only the
            // day part; a null date hides the view.
            holder.dateText.setText(DateFormatTool.parseStr(item.createDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        } else {
            holder.dateText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.ext1)) {
            holder.addBackText.setVisibility(View.VISIBLE);
            // ext1 is inserted into the state_add_back format string; a null or empty ext1 hides
            // the text.
            holder.addBackText.setText(holder.itemView.getContext().getResources().getString(R.string.state_add_back, item.ext1));
        } else {
            holder.addBackText.setVisibility(View.GONE);
        }
        // States "1" and "2" each get their own icon; any other state, including null, hides it.
        if (TextUtils.equals(item.state, "1")) {
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setImageResource(R.mipmap.icon_jieduzhong);
        } else if (TextUtils.equals(item.state, "2")) {
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setImageResource(R.mipmap.icon_yijiedu);
        } else {
            holder.stateIcon.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    // Toggling off is always allowed, but toggling on is refused for items in
                    // state "1" or "2", so a tap can never add those to getSelectedData.
                    if (mData.get(position).isSelect) {
                        mData.get(position).isSelect = false;
                    } else {
                        if (!TextUtils.equals(mData.get(position).state, "2") && !TextUtils.equals(mData.get(position).state, "1")) {
                            mData.get(position).isSelect = true;
                        }

                    }
                    // A full redraw updates the tapped row's selection icon.
                    notifyDataSetChanged();
                }
                // The listener runs after the toggle, so it already sees the new isSelect value.
                if (mLisener != null)
                    if (mData != null) {
                        mLisener.invoke(mData.get(position), position);
                    }
            }

        });
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_reports, parent, false));
    }
}
