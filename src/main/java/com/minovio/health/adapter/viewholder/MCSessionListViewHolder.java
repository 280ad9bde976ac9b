/*
 * Finds a photo, a red_dot image and three text views of a row once by id, and keeps them in
 * public fields for the code that fills it.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class MCSessionListViewHolder extends ViewBindingHolder {
    public ImageView group_photo;
    public ImageView red_dot;
    public TextView group_name_tv;
    public TextView last_message_tv;
    public TextView reply_time;
    public MCSessionListViewHolder(View itemView) {
        super(itemView);
        // Every id here has an id_ prefix that the field names drop; for example, group_photo
        // reads R.id.id_group_photo. A layout without one of these ids leaves that field null.
        group_photo = (ImageView) itemView.findViewById(R.id.id_group_photo);
        red_dot = (ImageView) itemView.findViewById(R.id.id_red_dot);
        group_name_tv = (TextView) itemView.findViewById(R.id.id_group_name_tv);
        last_message_tv = (TextView) itemView.findViewById(R.id.id_last_message_tv);
        reply_time = (TextView) itemView.findViewById(R.id.id_reply_time);
    }
}
