/*
 * Binds notification entries to item_notice_notification rows through BaseAdapter3, which gets the
 * layout id from getItemLayoutId, a holder from createHolder and the row contents from setDatas.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.NoticeNotificationViewHolder;
import com.minovio.health.protocol.model.NoticeNotificationListResult;

import java.util.List;

public class NoticeNotificationAdapter extends BaseAdapter3<NoticeNotificationListResult.NoticeNotificationListData, NoticeNotificationViewHolder> {
    public NoticeNotificationAdapter(List<NoticeNotificationListResult.NoticeNotificationListData> list){
        super(list);
    }
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_notice_notification;
    }

    @Override
    protected NoticeNotificationViewHolder createHolder(View itemView) {
        return new NoticeNotificationViewHolder(itemView);
    }

    @Override
    protected void setDatas(Context context, int position, NoticeNotificationViewHolder holder) {
        // The item is not null-checked, so a null entry at this position throws when its fields
        // are read.
        NoticeNotificationListResult.NoticeNotificationListData item = getItem(position);
        holder.mtv_title.setText(item.subject);
        // Subject and date are shown as received. The status gets a fixed label prefix, and a null
        // noticeState shows as the text null.
        holder.mtv_status.setText("状态:"+item.noticeState);
        holder.mtv_date.setText(item.noticeDate);
    }
}
