/*
 * Shows live-chat messages one per row, with the sender's name coloured and followed by a colon
 * and the message text.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.LiveChartViewHolder;
import com.minovio.health.bean.ChatInfo;

import java.util.List;

public class LiveChartAdapter extends BaseAdapter3<ChatInfo, LiveChartViewHolder> {

    public LiveChartAdapter(List<ChatInfo> data) {
        super(data);
    }

    @Override
    protected LiveChartViewHolder createHolder(View v) {
        return new LiveChartViewHolder(v);
    }

    @Override
    protected void setDatas(Context context, int position, LiveChartViewHolder holder) {
        ChatInfo info = getItem(position);

        // For example, user "amy" with message "hi" becomes a coloured "amy" followed by ": hi",
        // because Html.fromHtml turns the font tag into a colour span.
        holder.name.setText(Html.fromHtml("<font color=\"#fe787f\">"+info.getUsername()+"</font>: "+info.getMessageInfo()));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_live_chart;
    }
}
