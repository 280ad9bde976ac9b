/*
 * Caches three text views of one row, looked up by id in the constructor so binding code can fill
 * them without searching the row again.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class NoticeNotificationViewHolder extends ViewBindingHolder {
    public TextView mtv_title;
    public TextView mtv_status;
    public TextView mtv_date;
    public NoticeNotificationViewHolder(View view) {
        super(view);
        mtv_title = (TextView) view.findViewById(R.id.tv_title);
        mtv_status = (TextView) view.findViewById(R.id.tv_status);
        mtv_date = (TextView) view.findViewById(R.id.tv_date);
    }
}
