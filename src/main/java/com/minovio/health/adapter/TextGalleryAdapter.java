/*
 * Feeds a RecyclerView with chat entries, each shown as the sender name followed by a colon, then
 * the message text. Entries can be replaced wholesale, appended in bulk, or prepended one at a
 * time. Every change redraws the whole list.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.bean.ChatInfo;

import java.util.ArrayList;
import java.util.List;

public class TextGalleryAdapter extends RecyclerView.Adapter<TextGalleryAdapter.ChartViewHolder> {
    private List<ChatInfo> mDatas;
    private LayoutInflater mInflater;

    public TextGalleryAdapter(Context context, List<ChatInfo> list) {
        mInflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, so the add methods write into it while it is
        // non-null.
        this.mDatas = list;

    }

    public void addAllData(List<ChatInfo> mlist) {
        // A null list is replaced with a fresh ArrayList before adding, so the adders still work
        // after setDatas(null).
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.addAll(mlist);
        notifyDataSetChanged();
    }

    public void addData(ChatInfo mlist) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // Single messages go to index 0, so the newest appears first, while bulk additions land at
        // the end.
        mDatas.add(0, mlist);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void setDatas(List<ChatInfo> mlist) {
        this.mDatas = mlist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ChartViewHolder holder, int position) {
        ChatInfo chatInfo = mDatas.get(position);
        // Null entries set no text; a username "user" is shown as "user:".
        if (chatInfo != null) {
            holder.nameView.setText(chatInfo.getUsername() + ":");
            holder.messageView.setText(chatInfo.getMessageInfo());
        }
    }

    @Override
    public ChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_live_danmu_chart, parent, false);
        return new ChartViewHolder(view);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; its views are found
     * once, in the constructor.
     */
    public class ChartViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, messageView;

        public ChartViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name);
            messageView = (TextView) view.findViewById(R.id.message);
        }
    }
}
