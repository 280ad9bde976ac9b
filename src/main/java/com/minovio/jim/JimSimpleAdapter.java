/*
 * Keeps the message list for one conversation and renders each row through the item delegates
 * registered in the constructor. Callers append history, send new messages, swap a retracted
 * message into place and update receipt counts. Each of these changes the shared mDatas list and
 * then calls notifyDataSetChanged, so the whole list redraws. Sending adds the message locally
 * before handing it to JMessageClient. The send callback redraws again once the server answers.
 */
package com.minovio.jim;

import android.content.Context;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import appstate.ImManager;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.health.utils.CommonUtil;
import com.minovio.jim.normal.MultiItemMoreTypeAdapter;
import com.minovio.jim.normal.NormalViewHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class JimSimpleAdapter extends MultiItemMoreTypeAdapter<Message> {
    private Conversation mConv;
    private Queue<Message> mMsgQueue = new LinkedList<>();

    public JimSimpleAdapter(Context context, Conversation conv, List<Message> datas, ContentClickListener<Message> longClickListener) {
        super(context, datas);
        mConv = conv;
        // The same listener is given to the text and custom delegates, which forward row clicks to
        // it.
        addItemViewDelegate(new SimpleItemDelagateMsg_text(longClickListener));
        addItemViewDelegate(new ReciveItemDelagatePrompt());
        addItemViewDelegate(new ReciveItemDelagateNotify("1"));
        addItemViewDelegate(new ReciveItemDelagateCustom(longClickListener));
    }

    public void addMsgListToList(List<Message> msgs) {
        // Appends at the end with no duplicate check, so a message already in the list is kept
        // twice.
        mDatas.addAll(msgs);
        notifyDataSetChanged();
    }

    /**
     * Every entry with the same server id as the given message is removed, and the given message
     * is inserted where the last match stands once the earlier matches are removed. With no match, i stays
     * 0 and the message goes to the top.
     */
    public void delMsgRetract(final Message message) {
        List<Message> delMessageList = new ArrayList<>();
        int i = 0;
        for (Message message1 : mDatas) {
            if (message.getServerMessageId().equals(message1.getServerMessageId())) {
                // Example: with matches at indexes 2 and 5, the first sets i to 2 - 0 = 2 and the
                // second to 5 - 1 = 4, which is where index 5 lands once index 2 is gone.
                i = mDatas.indexOf(message1) - delMessageList.size();
                delMessageList.add(message1);
            }
        }
        mDatas.removeAll(delMessageList);
        mDatas.add(i, message);
        notifyDataSetChanged();
    }

    //发送消息
    public void sendMessage(final Message message, MessageSendingOptions messageSendingOptions) {
        // A null message is ignored and the list is not redrawn.
        if (message != null) {
            mDatas.add(message);
            //设置消息发送回执回调
            message.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseDesc) {
                    // A zero response code is the success case; any other code is only logged.
                    if (responseCode == 0) {
                        Log.d("JMessage", "发送成功: " + responseDesc);
                        // A successful group send triggers syncToken; any other target type binds
                        // the VIP number, and only when getMotherVIPInfo returns non-null.
                        if (message.getTargetType() == ConversationType.group) {
                            ImManager.getInstance().syncToken();
                        } else {
                            if (CommonUtil.getMotherVIPInfo() != null)
                                ImManager.getInstance().bindVipNo(CommonUtil.getMotherVIPInfo().vipNo);
                        }
                    } else {
                        Log.d("JMessage", responseCode + "发送失败: " + responseDesc);
                    }
                    // Redraws after both success and failure, so the row can show the message's
                    // new state.
                    notifyDataSetChanged();
                }
            });
            // The callback is attached before the send starts, so it is in place when the result
            // comes back.
            JMessageClient.sendMessage(message, messageSendingOptions);

            // This first redraw shows the message in the list while it is still being sent.
            notifyDataSetChanged();
        }
    }

    public void setUpdateReceiptCount(long id, int hasReceiptCount) {
        // Every message whose server id equals id gets the new count; the list is redrawn even
        // when none match.
        for (Message msg : mDatas) {
            if (msg.getServerMessageId() == id) {
                msg.setUnreceiptCnt(hasReceiptCount);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NormalViewHolder holder, int position) {
        Message message = mDatas.get(position);
        // The row is bound from the message at this position, with false passed as the flag to the
        // base class convert.
        convert(holder, message, false);
    }
}
