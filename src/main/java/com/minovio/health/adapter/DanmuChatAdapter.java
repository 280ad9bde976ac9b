/*
 * Holds chat messages for a RecyclerView and shows each as the sender name followed by a colon
 * beside the message text. addMessage puts a new message at the top, addAllData appends a batch at
 * the bottom and setChatList swaps the whole list; each call refreshes all rows.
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

/**
 * 直播间聊天弹幕适配器
 */
public class DanmuChatAdapter extends RecyclerView.Adapter<DanmuChatAdapter.ChatViewHolder2> {
    private LayoutInflater inflater;
    private List<ChatInfo> chatList;

    /**
     * chatList may be null here; the add methods create a list on demand, and getItemCount reads
     * null as zero.
     */
    public DanmuChatAdapter(Context context, List<ChatInfo> chatList) {
        inflater = LayoutInflater.from(context);
        this.chatList = chatList;
    }

    public void addMessage(ChatInfo messageInfo) {
        if (this.chatList == null) {
            this.chatList = new ArrayList<>();
        }
        // Index 0 puts the newest single message first, so with rows [B, A], adding C gives [C, B,
        // A].
        chatList.add(0, messageInfo);
        notifyDataSetChanged();
    }
    public void addAllData(List<ChatInfo> messageInfo) {
        if (this.chatList == null) {
            this.chatList = new ArrayList<>();
        }
        chatList.addAll(messageInfo);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ChatViewHolder2 holder, int position) {
        ChatInfo chatInfo = chatList.get(position);
        if (chatInfo != null) {
            // A username of "user1" shows as "user1:".
            holder.nameView.setText(chatInfo.getUsername() + ":");
            holder.messageView.setText(chatInfo.getMessageInfo());
        }
    }

    @Override
    public ChatViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = inflater.inflate(R.layout.item_live_danmu_chart, parent, false);
        return new ChatViewHolder2(itemLayout);
    }

    public void setChatList(List<ChatInfo> chatList) {
        // The caller's list is stored as is, so later addMessage and addAllData calls change that
        // same list.
        this.chatList = chatList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chatList != null ? chatList.size() : 0;
    }

    public class ChatViewHolder2 extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView messageView;

        public ChatViewHolder2(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            messageView = (TextView) itemView.findViewById(R.id.message);
        }
    }

}
