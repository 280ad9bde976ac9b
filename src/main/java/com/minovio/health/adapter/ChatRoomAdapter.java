/*
 * Binds each chat room item to a list row, showing its name, a "members/capacity" count, a
 * favorite state, a round logo and an optional red dot. The rows and item list come from the
 * superclass, which is given the list at construction and inflates the single item_mc_chat layout.
 * createHolder saves the count view's original text colors once, so setDatas can restore them
 * after a full room has turned the count red.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.MCChatRoomListViewHolder;
import com.minovio.health.protocol.model.ChatRoomResultInfoBean;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class ChatRoomAdapter extends BaseAdapter3<ChatRoomResultInfoBean.ChatRoomItem, MCChatRoomListViewHolder> {

    /**
     * The count view's original colors, taken from the first holder built. Null until then, and
     * setDatas then leaves the color as it is.
     */
    private ColorStateList defaultCountColors;

    public ChatRoomAdapter(List<ChatRoomResultInfoBean.ChatRoomItem> list) {
        super(list);
    }

    @Override
    protected MCChatRoomListViewHolder createHolder(View itemV) {
        MCChatRoomListViewHolder holder = new MCChatRoomListViewHolder(itemV);
        // Only the first holder is read, since every row uses the same layout and so starts with
        // the same colors.
        if (defaultCountColors == null) {
            defaultCountColors = holder.current_and_amount_person_tv.getTextColors();
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDatas(Context mContext, int position, MCChatRoomListViewHolder holder) {
        ChatRoomResultInfoBean.ChatRoomItem item = getItem(position);
        holder.chat_room_name.setText(item.name);
        if (!TextUtils.isEmpty(item.roomSize)) {
            // The sizes are compared as strings. "20"/"20" turns the count red, and "12"/"20"
            // restores the saved colors, which a recycled row needs after it showed a full room.
            if(item.memberSize.equals(item.roomSize)) {
                holder.current_and_amount_person_tv.setTextColor(mContext.getResources().getColor(R.color.theme_red));
            } else if (defaultCountColors != null) {
                holder.current_and_amount_person_tv.setTextColor(defaultCountColors);
            }
            holder.current_and_amount_person_tv.setText(item.memberSize + "/" + item.roomSize);
        } else {
            // Without a capacity the count is cleared, so a recycled row shows no old count.
            holder.current_and_amount_person_tv.setText("");
        }
        holder.chat_room_selected_iv.setSelected(false);
        // Only the exact string "0" means not favorited. Any other value, including null, selects
        // the icon.
        if ("0".equals(item.isFavorited)) {
            holder.chat_room_selected_iv.setSelected(false);
        } else {
            holder.chat_room_selected_iv.setSelected(true);
        }

        com.android.volley.extra.ImageDisplayOptions imageOptions = new com.android.volley.extra.ImageDisplayOptions(0.0F,
                com.android.volley.extra.ImageDisplayOptions.DisplayShape.Circle);
        imageOptions.loadingImage(R.drawable.icon_head_portrait);
        imageOptions.loadingImage(R.drawable.icon_head_portrait);
        ImageUtils.loadCirclePlaceholder(mContext, ImageUtils.getFullUrl(item.logoObj.webAddr),
                R.drawable.default_mother_head, holder.chat_room_photo_eniv);
        // The dot is set in both branches so a recycled row cannot keep a dot from an earlier
        // item.
        if (item.smallRedDot) {
            holder.chat_room_red_iv.setVisibility(View.VISIBLE);
        } else {
            holder.chat_room_red_iv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_mc_chat;
    }

    @Override
    public void updataDatas(List<ChatRoomResultInfoBean.ChatRoomItem> mData) {
        super.updataDatas(mData);
    }
}
