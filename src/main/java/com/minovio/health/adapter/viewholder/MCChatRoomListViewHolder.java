/*
 * Looks up three images and two text views of a chat room row once by id and keeps them in public
 * fields for the code that fills it.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class MCChatRoomListViewHolder extends ViewBindingHolder {
    public ImageView chat_room_red_iv;
    public ImageView chat_room_photo_eniv;
    public ImageView chat_room_selected_iv;
    public TextView chat_room_name;
    public TextView current_and_amount_person_tv;
    public MCChatRoomListViewHolder(View itemView) {
        super(itemView);
        chat_room_red_iv = (ImageView) itemView.findViewById(R.id.chat_room_red_iv);
        chat_room_photo_eniv = (ImageView) itemView.findViewById(R.id.chat_room_photo_eniv);
        chat_room_selected_iv = (ImageView) itemView.findViewById(R.id.chat_room_selected_iv);
        // Only this id carries an id_ prefix, so chat_room_name reads R.id.id_chat_room_name and
        // its field name does not match the id exactly.
        chat_room_name = (TextView) itemView.findViewById(R.id.id_chat_room_name);
        current_and_amount_person_tv = (TextView) itemView.findViewById(R.id.current_and_amount_person_tv);
    }
}
