/*
 * Backs the message list of one JMessage conversation. The constructor registers eleven item view
 * delegates, and the public methods edit the inherited mDatas list and then call
 * notifyDataSetChanged. Several methods keep a single marker item by deleting every earlier match
 * before adding the new one. Outgoing messages go through JMessageClient, and images are queued in
 * mMsgQueue and sent one after another. After any successful send, a group target triggers
 * syncToken, and any other target binds the stored VIP number when one exists.
 */
package com.minovio.jim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import appstate.ImManager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.minovio.health.R;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.health.utils.CommonUtil;
import com.minovio.jim.normal.MultiItemMoreTypeAdapter;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.jim.view.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class JimAdapter extends MultiItemMoreTypeAdapter<Message> {

    /**
     * FIFO of messages to send. The head is the one in flight, and sendNextImgMsg's callback
     * removes it.
     */
    private Queue<Message> mMsgQueue = new LinkedList<>();
    /**
     * Reused only by removeMessage, which clears it first. The other methods declare a local list
     * of the same name that shadows it.
     */
    List<Message> del = new ArrayList<>();

    private Conversation mConv;

    public JimAdapter(Context context, Conversation conv, List<Message> datas, UserInfo mMyInfo, boolean intlBtnIsVisi, ContentClickListener<Message> onItemClick) {
        super(context, datas);
        mConv = conv;
        // Content images use a gray placeholder for loading, empty and failed states, exact
        // scaling, RGB_565 and a 200 ms fade-in.
        final DisplayImageOptions options = new DisplayImageOptions.Builder().
                showImageOnLoading(new ColorDrawable(ContextCompat.getColor(context, R.color.bg_gray))).
                showImageForEmptyUri(new ColorDrawable(ContextCompat.getColor(context, R.color.bg_gray))).
                showImageOnFail(new ColorDrawable(ContextCompat.getColor(context, R.color.bg_gray))).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).displayer(new FadeInBitmapDisplayer(200)).build();

        // Avatars fall back to default_mother_head and are displayed through
        // CircleBitmapDisplayer.
        DisplayImageOptions.Builder mOption = new DisplayImageOptions.Builder().
                showImageOnLoading(R.drawable.default_mother_head).
                showImageForEmptyUri(R.drawable.default_mother_head).
                showImageOnFail(R.drawable.default_mother_head).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).displayer(new CircleBitmapDisplayer(Integer.valueOf(-1), 1.0f));

        addItemViewDelegate(new SendItemDelagateMsg_text(mOption, onItemClick));
        addItemViewDelegate(new SendItemDelagateMsg_Img(mOption, options, onItemClick));
        addItemViewDelegate(new SendItemDelagateMsg(mOption, onItemClick));
        addItemViewDelegate(new SendItemDelagateImg(mOption, options, onItemClick));
        addItemViewDelegate(new ReciveItemDelagateMsg(mOption, onItemClick));
        addItemViewDelegate(new ReciveItemDelagateMsg_text(mOption, onItemClick));
        addItemViewDelegate(new ReciveItemDelagateMsg_Img(mOption, options, onItemClick));
        addItemViewDelegate(new ReciveItemDelagateImg(mOption, options, onItemClick));
        addItemViewDelegate(new ReciveItemDelagatePrompt());
        addItemViewDelegate(new ReciveItemDelagateNotify("2"));
        addItemViewDelegate(new ReciveItemDelagateCustom(onItemClick));
    }

    /**
     * Sends msg with read receipts off. Its completion callback starts the next queued message, so
     * queued images go out strictly one at a time.
     */
    private void sendNextImgMsg(final Message msg) {
        Log.d("JMessage", "sendNextImgMsg" + msg.getContentType());
        MessageSendingOptions mOptions = new MessageSendingOptions();
        mOptions.setNeedReadReceipt(false);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseDesc) {
                if (responseCode == 0) {
                    if (msg.getTargetType() == ConversationType.group) {
                        ImManager.getInstance().syncToken();
                    } else {
                        if (CommonUtil.getMotherVIPInfo() != null)
                            ImManager.getInstance().bindVipNo(CommonUtil.getMotherVIPInfo().vipNo);
                    }
                }

                // The head is dropped whatever the response code, so a failed send does not block
                // the messages behind it. The chain stops once the queue is empty.
                mMsgQueue.poll();
                if (!mMsgQueue.isEmpty()) {
                    Message nextMsg = mMsgQueue.element();
                    sendNextImgMsg(nextMsg);
                }
                notifyDataSetChanged();
            }
        });
        JMessageClient.sendMessage(msg, mOptions);
    }

    /**
     * 添加自定义类型item
     */
    public void addCustomItem(Message msg) {
        // Deletes every custom item whose "more" value is "showHis", then inserts msg at index 0
        // so it leads the list. A null msg only deletes.
        List<Message> del = new ArrayList<>();
        Log.d("JMessage", "1addCustomItem: " + mDatas.size());
        for (Message m : mDatas) {
            if (m.getContentType() == ContentType.custom) {
                CustomContent customContent = (CustomContent) m.getContent();
                if (TextUtils.equals(customContent.getStringValue("more"), "showHis")) {
                    del.add(m);
                }
            }
        }
        if (del.size() > 0) {
            Log.d("JMessage", mDatas.removeAll(del) + "= REMOVEFLAGE, 2addCustomItem: " + mDatas.size());
        }
        if (msg != null) {
            mDatas.add(0, msg);
        }
        Log.d("JMessage", "3addCustomItem: " + mDatas.size());
        notifyDataSetChanged();
    }

    /**
     * 添加消息引导item
     */
    public void addGuideItem(Message msg) {
        // Removes every text item with the guide sentence and appends msg at the end. A null msg
        // only removes.
        List<Message> del = new ArrayList<>();
        for (Message m : mDatas) {
            if (m.getContentType() == ContentType.text) {
                TextContent textContent = (TextContent) m.getContent();
                if (TextUtils.equals(textContent.getText(), "您好 ，请直接输入您想咨询的问题")) {
                    del.add(m);
                }
            }
        }
        mDatas.removeAll(del);
        if (msg != null) {
            mDatas.add(msg);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加消息列表
     */
    public void addMsgListToList(List<Message> datas) {
        // Appends without checking for duplicates.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 添加上班消息通知
     */
    public void addNoticeItem(Message msg) {
        // Any prompt matching one of the three notice texts is removed before the new notice is
        // appended, so only the latest notice stays.
        List<Message> del = new ArrayList<>();
        for (Message m : mDatas) {
            if (m.getContentType() == ContentType.prompt) {
                PromptContent promptContent = (PromptContent) m.getContent();
                if (TextUtils.equals(promptContent.getPromptText(), "为了给孕妈妈们的问题提供更准确的回复，医生正在休息中。孕妈妈稍等，工作时间马上为您解决疑问~~")
                        || TextUtils.equals(promptContent.getPromptText(), mContext.getResources().getString(R.string.m_vip_waiter_notice))
                        || TextUtils.equals(promptContent.getPromptText(), mContext.getResources().getString(R.string.m_vip_waiter_offline_notice))) {
                    del.add(m);
                }
            }
        }
        mDatas.removeAll(del);
        if (msg != null) {
            mDatas.add(msg);
        }
        notifyDataSetChanged();
    }


    /**
     * Drops every custom item whose "group" value is "welcome", then appends msg if it is
     * non-null.
     */
    public void addWelcomeItem(Message msg) {
        List<Message> del = new ArrayList<>();
        for (Message m : mDatas) {
            if (m.getContentType() == ContentType.custom) {
                CustomContent customContent = (CustomContent) m.getContent();
                if (TextUtils.equals(customContent.getStringValue("group"), "welcome")) {
                    del.add(m);
                }
            }
        }
        mDatas.removeAll(del);
        if (msg != null) {
            mDatas.add(msg);
        }
        notifyDataSetChanged();
    }

    /**
     * Queues every image message still in created status and starts sending the queue head. Both
     * conversation types make the same call.
     */
    public void checkSendingImgMsg() {
        for (Message m : mDatas) {
            if (m.getStatus() == MessageStatus.created && m.getContentType() == ContentType.image) {
                mMsgQueue.offer(m);
            }
        }

        if (mMsgQueue.size() > 0) {
            Message msg = mMsgQueue.element();
            if (mConv.getType() == ConversationType.single) {
                sendNextImgMsg(msg);
            } else {
                //群聊
                sendNextImgMsg(msg);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 撤回消息需要更新的
     */
    public void delMsgRetract(Message message) {
        // Replaces every message sharing the given server id with the given one. index ends at the
        // last match, so matches at 3 and 4 are both removed and the new message goes in at 4 - 1
        // = 3. With no match it is inserted at 0.
        List<Message> del = new ArrayList<>();
        int index = 0;
        for (Message m : mDatas) {
            if (message.getServerMessageId().equals(m.getServerMessageId())) {
                index = mDatas.indexOf(m);
                del.add(m);
            }
        }
        mDatas.removeAll(del);
        mDatas.add(index - Math.max(del.size() - 1, 0), message);
        notifyDataSetChanged();
    }

    public void removeMessage(Message msg) {
        // Removes every message whose server id equals msg's, then redraws.
        del.clear();
        for (Message m : mDatas) {
            if (m.getServerMessageId().equals(msg.getServerMessageId())) {
                del.add(m);
            }
        }
        mDatas.removeAll(del);
        notifyDataSetChanged();
    }

    /**
     * Appends the message before sending so it shows at once. The callback refreshes the list on
     * success and on failure alike, and a null message is ignored.
     */
    public void sendMessage(final Message message, MessageSendingOptions mOptions) {
        if (message != null) {
            mDatas.add(message);
            message.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    if (i == 0) {
                        Log.d("JMessage", "发送成功: " + s);
                        if (message.getTargetType() == ConversationType.group) {
                            ImManager.getInstance().syncToken();
                        } else {
                            if (CommonUtil.getMotherVIPInfo() != null)
                                ImManager.getInstance().bindVipNo(CommonUtil.getMotherVIPInfo().vipNo);
                        }
                    } else {
                        Log.d("JMessage", i + "发送失败: " + s);
                    }
                    notifyDataSetChanged();
                }
            });
            JMessageClient.sendMessage(message, mOptions);
            notifyDataSetChanged();
        }
    }

    public void setSendMsgs(int position) {
        // idle is read before the new message is queued. This call starts sendNextImgMsg only when
        // nothing was waiting; otherwise the running chain reaches the message later. A null
        // result from mConv.getMessage adds nothing.
        boolean idle = mMsgQueue.isEmpty();
        Message msg = mConv.getMessage(position);
        if (msg != null) {
            mDatas.add(msg);
            mMsgQueue.offer(msg);
        }

        if (idle && mMsgQueue.size() > 0) {
            Message msg2 = mMsgQueue.element();
            if (mConv.getType() == ConversationType.single) {
                UserInfo info = (UserInfo) msg2.getTargetInfo();
                sendNextImgMsg(msg2);
            } else {
                //群聊
                sendNextImgMsg(msg2);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Every message whose server id equals serverId gets the new unreceipt count.
     */
    public void setUpdateReceiptCount(long serverId, int count) {
        for (Message message : mDatas) {
            if (message.getServerMessageId() == serverId) {
                message.setUnreceiptCnt(count);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(NormalViewHolder holder, int position) {
        // The first item has no predecessor, so a text or image item there always gets true as the
        // last argument to convert.
        if (position == 0) {
            if (mDatas.get(position).getContentType() == ContentType.image ||
                    mDatas.get(position).getContentType() == ContentType.text) {
                convert(holder, mDatas.get(position), true);
            } else {
                convert(holder, mDatas.get(position), false);
            }
        } else {
            Message currentLog = mDatas.get(position);
            Message previousLog = mDatas.get(position - 1);

            long currentTime = currentLog.getCreateTime();
            long previousTime = previousLog.getCreateTime();

            if (currentLog.getContentType() == ContentType.image ||
                    currentLog.getContentType() == ContentType.text) {
                // Text and image items get true only when created more than 5 * 60 * 1000 = 300000
                // ms after the previous item. A gap of exactly 300000 ms gives false, and other
                // types always get false.
                if (currentTime - previousTime > 5 * 60 * 1000) {
                    convert(holder, mDatas.get(position), true);
                } else {
                    convert(holder, mDatas.get(position), false);
                }
            } else {
                convert(holder, mDatas.get(position), false);
            }
        }
    }
}
