/*
 * Renders event notification, voice, file and unknown messages in the centred middle layout, in
 * either direction. The text view is hidden for all of these messages. It is shown again only when
 * the delegate was built with type "1" and a group_member_added event lists the current user's
 * mother id among the added names; it then shows a fixed system line about joining the group.
 */
package com.minovio.jim;

import android.text.TextUtils;
import android.view.View;

import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.jim.normal.ItemViewDelegateMore;
import com.minovio.jim.normal.NormalViewHolder;

public class ReciveItemDelagateNotify implements ItemViewDelegateMore<Message> {
    /**
     * Mode string from the constructor. Only "1" enables the join notice; any other value,
     * including null, leaves every row blank.
     */
    String Type;

    public ReciveItemDelagateNotify(String type) {
        this.Type = type;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.jim_item_middle_msg;
    }

    @Override
    public boolean isForViewType(Message item, int position) {
        // The match uses content type alone, so sent and received messages of these kinds both
        // land here.
        return item.getContentType() == ContentType.eventNotification||
                item.getContentType()==ContentType.voice||
                item.getContentType()==ContentType.unknown||
                item.getContentType()== ContentType.file;
    }

    @Override
    public void convert(final NormalViewHolder viewHolder, final Message jimMsgBean, int status, boolean isFirstMsg) {
        MessageContent mContent = jimMsgBean.getContent();
        if (mContent != null) {
            // The text view is hidden first so a reused row never keeps an earlier notice. Voice,
            // file and unknown content therefore show nothing.
            viewHolder.getView(R.id.msgTv).setVisibility(View.GONE);
            if (TextUtils.equals("1", Type)) {
                if (mContent.getContentType() == ContentType.eventNotification) {
                    EventNotificationContent eventNotificationContent = (EventNotificationContent) jimMsgBean.getContent();
                    if (eventNotificationContent.getEventNotificationType() == EventNotificationContent.EventNotificationType.group_member_added) {
                        // Each link of the user-info chain is null-checked before the mother id is
                        // searched for in the event's list of user names.
                        if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null && !TextUtils.isEmpty(CommonUtil.getUserInfo().getMothersData().getMotherId()) && eventNotificationContent.getUserNames().contains(CommonUtil.getUserInfo().getMothersData().getMotherId())) {
                            viewHolder.getView(R.id.msgTv).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.msgTv, "系统消息：你已加入了群聊");
                        }
                    }

                }
            }
        }
    }
}
