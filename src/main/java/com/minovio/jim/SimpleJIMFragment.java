/*
 * Shows a group chat screen on JMessage and keeps it in step with incoming IM events. initWeight
 * reads the group id and the buy/complete flags from the arguments and makes sure the IM user is
 * logged in. initDate then loads the newest 50 messages of the group conversation into a
 * JimSimpleAdapter, and pull-to-refresh prepends older batches of 50. The fragment registers
 * itself with JMessageClient in initWeight and unregisters in onDestroy; the
 * onEvent/onEventMainThread methods push new, offline, retracted and receipt-status updates into
 * the adapter that initDate created. Typed text is sent as JSON of CustomMsgBean inside a text
 * message.
 */
package com.minovio.jim;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.PreferenceHelper;

import app.binding.JimSimpleBinding;

import app.download.LogUtil;

import network.ApiUrls;

import appstate.ImManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.minovio.health.ui.basemvp.BasePresenter;

public class SimpleJIMFragment extends BaseMvpFragment<BasePresenter> implements OnRefreshListener {
    private JimSimpleAdapter mChatAdapter;
    private JimSimpleBinding fViewBinding;
    /**
     * isBuy gates loading the conversation and enabling input; isComplete only disables input, and
     * only when isBuy is true.
     */
    private boolean isBuy = false;
    private boolean isComplete = false;
    /**
     * GroupIdStr is parsed into GroupId, which stays 0 until a non-empty id has been parsed; event
     * handlers compare incoming group ids against GroupId.
     */
    private String GroupIdStr;
    private long GroupId;
    private int pageNo = 1;
    /**
     * Bound to the main looper, so delayed login checks, refresh delays and offline-message
     * updates all run on the UI thread.
     */
    private Handler mUIHandler = new UIHandler(Looper.getMainLooper());
    private UserInfo mMyInfo;
    private LinearLayoutManager mLayoutM;
    /**
     * Created by initDate and used as the target of every sent message and as the source of
     * history pages.
     */
    private Conversation mConv;
    /**
     * Remembers which root already has the keyboard layout listener, so repeated focus changes add
     * it only once.
     */
    private View mKeyboardRoot;

    /**
     * what 1 stops the refresh spinner; what 11 is the login check that initWeight posts one
     * second after starting a login.
     */
    private class UIHandler extends Handler {

        UIHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // A null activity means the fragment is no longer attached, so nothing here may touch
            // views.
            if (mActivity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    fViewBinding.refreshLayout.setRefreshing(false);
                    break;
                case 11:
                    mMyInfo = JMessageClient.getMyInfo();
                    // Still not logged in: start another login with the motherId stored in
                    // preferences and check once more after two seconds, showing a toast only if
                    // that also fails.
                    if (mMyInfo == null) {
                        String userId = (String) PreferenceHelper.getValue(MinoVioApplication.instance, "motherId", "");
                        ImManager.getInstance().loginJim(userId, "");
                        mUIHandler.postDelayed(() -> {
                            mMyInfo = JMessageClient.getMyInfo();
                            if (mMyInfo == null) {
                                showToast("聊天系统未登录， 请退出重试");
                            } else if (isBuy) {
                                initDate();
                            }
                        }, 2000L);
                    } else if (isBuy) {
                        initDate();

                    }
                    break;
            }
        }
    }

    /**
     * Adds a layout listener to root once per root view; the content is scrolled up when the keyboard
     * covers scrollToView and scrolled back to 0 when it closes.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        if (mKeyboardRoot == root) {
            return;
        }
        mKeyboardRoot = root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            //获取root在窗体的可视区域
            root.getWindowVisibleDisplayFrame(rect);
            //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
            int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
            LogUtil.d("233", "不可视区域高度: " + rootInvisibleHeight);
            //若不可视区域高度大于200，则键盘显示
            if (rootInvisibleHeight > 200) {
                int[] location = new int[2];
                //获取scrollToView在窗体的坐标
                scrollToView.getLocationInWindow(location);
                //计算root滚动高度，使scrollToView在可见区域
                int srollHeight = (location[1] + scrollToView.getHeight() + CommonUtil.dp2px(mActivity, 10)) - rect.bottom;
                LogUtil.d("233", "srollHeight: " + srollHeight);
                // A negative value means the view is already above the keyboard, so no scroll is
                // applied.
                if (srollHeight >= 0) {
                    root.scrollTo(0, srollHeight);
                }
            } else {
                //键盘隐藏
                root.scrollTo(0, 0);
            }
        });
    }

    private void findViews(View view) {
        fViewBinding.content.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendStringMsg(v.getText().toString());
            }
            // Returning true consumes every editor action, not only IME_ACTION_SEND.
            return true;
        });
        // Called on every focus change; controlKeyboardLayout installs its listener only on the
        // first call for this root.
        fViewBinding.content.setOnFocusChangeListener((v, hasFocus) -> controlKeyboardLayout(fViewBinding.contentLayout, fViewBinding.bottomLayout));
        //下拉刷新
        fViewBinding.refreshLayout.setLoadMoreEnabled(false);
        fViewBinding.refreshLayout.setOnRefreshListener(this);
        mLayoutM = new LinearLayoutManager(mActivity);
        fViewBinding.recyclerView.setLayoutManager(mLayoutM);
        //发送消息
        fViewBinding.sendIcon.setOnClickListener(v -> sendStringMsg(fViewBinding.content.getText().toString()));
        fViewBinding.emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Loads the next 50 older messages, using the adapter's current item count as the offset from
     * the newest message.
     */
    private void getRefreshData() {
        fViewBinding.refreshLayout.setRefreshing(false);
        if (mConv != null) {
            pageNo = pageNo + 1;
            List<Message> listMsgs = mConv.getMessagesFromNewest(mChatAdapter.getmDatas().size(), 50);
            if (listMsgs != null) {
                // A short batch means history is exhausted, so pull-to-refresh is turned off.
                if (listMsgs.size() < 50) {
                    fViewBinding.refreshLayout.setRefreshEnabled(false);
                }
                if (!listMsgs.isEmpty()) {
                    // With an empty adapter the cutoff is the current time, so every fetched
                    // message qualifies.
                    long createTimes = System.currentTimeMillis();
                    if (mChatAdapter.getDatas() != null && mChatAdapter.getDatas().size() > 0) {
                        Message msg = mChatAdapter.getDatas().get(0);
                        createTimes = msg.getCreateTime();
                    }
                    List<Message> listTemp = new ArrayList<>();
                    for (Message msg : listMsgs) {
                        if (msg.getContentType() != ContentType.prompt) {
                            // Keeps only non-prompt messages strictly older than the first shown
                            // item, so a message with the same create time as that item is
                            // dropped.
                            if (msg.getCreateTime() < createTimes) {
                                listTemp.add(msg);
                            }
                        }
                    }

                    mChatAdapter.addDatasFront(listTemp);
                    // Stays enabled only if a full batch of 50 came back.
                    fViewBinding.refreshLayout.setRefreshEnabled(listMsgs.size() >= 50);
                }
            } else {
                fViewBinding.refreshLayout.setRefreshEnabled(false);
            }


        }
    }

    /**
     * Input is usable only when isBuy is true and isComplete is false; otherwise it is disabled
     * and a hint explains why.
     */
    private void initBottonLay() {
        if (isBuy) {
            fViewBinding.bottomLayout.setVisibility(View.VISIBLE);
            fViewBinding.content.setEnabled(true);
            fViewBinding.content.setHint("");
            if (isComplete) {
                fViewBinding.content.setHint("直播已结束，不能发言了");
                fViewBinding.content.setEnabled(false);
            }
        } else {
            fViewBinding.bottomLayout.setVisibility(View.GONE);
            fViewBinding.content.setHint("您还未报名还不能发言");
            fViewBinding.content.setEnabled(false);
        }
    }

    /**
     * Gets or creates the group conversation, loads the newest 50 messages and reverses them to
     * oldest-first for display, then builds the adapter and scrolls to the end.
     */
    private void initDate() {
        ImManager.getInstance().loadGroupInfo(GroupId);
        mConv = JMessageClient.getGroupConversation(GroupId);
        List<Message> listMsg = new ArrayList<Message>();
        if (mConv != null) {
            listMsg = mConv.getMessagesFromNewest(0, 50);
        } else {
            // With no local conversation one is created so sending has a target; the list stays
            // empty.
            mConv = Conversation.createGroupConversation(GroupId);
        }
        // Reversal changes nothing for zero or one message, so it is skipped.
        if (listMsg.size() > 1) {
            Collections.reverse(listMsg);
            fViewBinding.emptyLayout.setVisibility(View.GONE);
        }

        mChatAdapter = new JimSimpleAdapter(mActivity, mConv, listMsg, longClickListener);
        fViewBinding.recyclerView.setAdapter(mChatAdapter);
        fViewBinding.bottomLayout.setVisibility(View.VISIBLE);
        // Runs after the bottom bar is made visible, so it can hide the bar again and set the
        // input's enabled state and hint.
        initBottonLay();
        setToBottom();

    }

    /**
     * Only clicks are handled: a text message whose body parses as a CustomMsgBean of type "image"
     * opens the image browser with IMAGE_BASE_URL prefixed to its url.
     */
    private ContentClickListener<Message> longClickListener = new ContentClickListener<Message>() {
        @Override
        public void onContentLongClick(Message message, View view) {

        }

        @Override
        public void onContentClick(Message message, View view) {
            if (message != null && message.getContentType() == ContentType.text) {
                cn.jpush.im.android.api.content.TextContent content = (cn.jpush.im.android.api.content.TextContent) message.getContent();
                if (content != null) {
                    CustomMsgBean customMsgBean = MinoVioApplication.getInstance().getGson().fromJson(content.getText(), CustomMsgBean.class);
                    if (customMsgBean != null && TextUtils.equals(customMsgBean.getType(), "image")) {
                        ArrayList<String> imageUrls = new ArrayList<>();
                        imageUrls.add(ApiUrls.IMAGE_BASE_URL + customMsgBean.getUrl());
                        CommonUtil.imageBrower(mActivity, 0, imageUrls);
                    }
                }
            }
        }
    };

    /**
     * 发送文字消息
     */
    private void sendStringMsg(String text) {
        // Empty text is ignored; the body is the JSON form of CustomMsgBean, the same form the
        // click handler parses.
        if (!TextUtils.isEmpty(text)) {
            //向服务器发送消息
            Message msg = mConv.createSendMessage(new cn.jpush.im.android.api.content.
                    TextContent(MinoVioApplication.getInstance().getGson().toJson(new CustomMsgBean(text))));
            MessageSendingOptions options = new MessageSendingOptions();
            options.setNotificationText(text);

            // The system notification is turned off and a custom one is enabled, with the typed
            // text as its text and the nickname as its title when known.
            options.setShowNotification(false);
            options.setCustomNotificationEnabled(true);
            if (mMyInfo != null) {
                options.setNotificationTitle(mMyInfo.getNickname());
            } else {
                mMyInfo = JMessageClient.getMyInfo();
            }
            // Without a logged-in user a login is started and the message is not passed to the
            // adapter; the input keeps the text so it can be sent again.
            if (mMyInfo == null) {
                String userId = (String) PreferenceHelper.getValue(MinoVioApplication.instance, "motherId", "");
                ImManager.getInstance().loginJim(userId, "");
            } else {
                mChatAdapter.sendMessage(msg, options);
                fViewBinding.content.setText("");
            }
            setToBottom();


        }
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = JimSimpleBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }


    /**
     * Reads the arguments and wires the views, then either starts a login and defers loading to
     * handler message 11, or loads the chat at once if isBuy is true.
     */
    @Override
    public void initWeight(View view) {

        if (getArguments() != null) {
            GroupIdStr = getArguments().getString("classRoom", "");
            isBuy = getArguments().getBoolean("isBuy", false);
            isComplete = getArguments().getBoolean("isComplete", false);

        }
        findViews(view);

        // GroupId is parsed only when the user has bought access and an id was supplied; otherwise
        // the empty state is shown.
        if (isBuy && !TextUtils.isEmpty(GroupIdStr)) {
            GroupId = Long.parseLong(GroupIdStr);
            fViewBinding.emptyLayout.setVisibility(View.GONE);
        } else {
            fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
            fViewBinding.emptyText.setText("您还未报名， 无权限查看");
        }
        JMessageClient.registerEventReceiver(this);
        mMyInfo = JMessageClient.getMyInfo();
        MothersResultInfo mData = CommonUtil.getUserInfo();
        // If there is no IM user and no local user info either, no login is attempted and the code
        // falls through to the branches below.
        if (mMyInfo == null && mData != null) {
            ImManager.getInstance().loginJim(mData.getMothersData().getMotherId(), "");
            android.os.Message msg = new android.os.Message();
            msg.what = 11;
            mUIHandler.sendMessageDelayed(msg, 1000);
            // Returning here skips the immediate load; handler case 11 calls initDate once the
            // login check passes.
            return;
        } else if (isBuy) {
            initDate();
        } else {
            fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
            fViewBinding.emptyText.setText("抱歉，报名后才能进入讨论");
        }


    }

    @Override
    public void onDestroy() {
        // Pairs with registerEventReceiver in initWeight so no events reach a destroyed fragment.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    /**
     * Runs the update via runOnUiThread because it touches the adapter and views; nothing happens
     * before initDate has built the adapter.
     */
    public void onEvent(MessageEvent event) {
        final Message message = event.getMessage();
        if (mChatAdapter != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (message.getTargetType() == ConversationType.group) {
                        GroupInfo mGroupInfo = (GroupInfo) message.getTargetInfo();
                        if (mGroupInfo.getGroupID() == GroupId) {
                            Message lastMSg = mChatAdapter.getLastItem();
                            // Skips a message whose id matches the last item, so it is not added
                            // twice when it is already at the end of the list.
                            if (lastMSg == null || message.getId() != lastMSg.getId()) {
                                mChatAdapter.addDatas(message);
                            }
                            mChatAdapter.notifyDataSetChanged();
                        }
                    }
                    // Runs for every event, even one for another conversation.
                    setToBottom();
                }
            });
        }
    }

    /**
     * 会话刷新时重新加载当前会话的最新消息
     */

    public void onEventMainThread(final ConversationRefreshEvent event) {
        final Conversation conv = event.getConversation();
        ConversationRefreshEvent.Reason reason = event.getReason();

        if (conv != null) {
            List<Message> listMsg = new ArrayList<>();
            LogUtil.log(TAG, "onEventMainThread: ConversationRefreshEvent 事件发生的原因 : " + reason + "\n");
            // Ignores refreshes for other conversations and any that arrive before initDate has
            // set mConv.
            if (mConv == null || !TextUtils.equals(conv.getId(), mConv.getId())) {
                return;
            }
            if (TextUtils.equals(conv.getId(), mConv.getId())) {
                listMsg = mConv.getMessagesFromNewest(0, 50);
            }
            if (listMsg.size() > 1) {
                Collections.reverse(listMsg);
            }
            // Replaces the whole list with the newest 50 messages, oldest first, so older pages
            // loaded by pulling are dropped.
            if (mChatAdapter == null) {
                mChatAdapter = new JimSimpleAdapter(mActivity, mConv, listMsg, longClickListener);
            } else {
                mChatAdapter.setmData(listMsg);
            }

        }
    }

    /**
     * Waits 300 ms before loading; getRefreshData clears the spinner itself.
     */
    @Override
    public void onRefresh() {
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                getRefreshData();

            }
        }, 300);
    }


    /**
     * Only stores the flag; it takes effect the next time initDate or initBottonLay runs.
     */
    public void setBuy(boolean buy) {
        isBuy = buy;
    }


    /**
     * An empty id is ignored. When a user is logged in and isBuy is already true, a progress bar
     * is shown and the chat loads after 5 seconds; otherwise the id is only stored. The view
     * binding must already exist in that case.
     */
    public void setGroupIdStr(String groupIdStr) {
        if (TextUtils.isEmpty(groupIdStr)) {
            return;
        }
        this.GroupIdStr = groupIdStr;
        if (!TextUtils.isEmpty(GroupIdStr)) {
            GroupId = Long.parseLong(GroupIdStr);
            mMyInfo = JMessageClient.getMyInfo();
            if (mMyInfo != null && isBuy) {
                fViewBinding.progressBar.setVisibility(View.VISIBLE);
                mUIHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fViewBinding.progressBar != null && fViewBinding.emptyLayout != null) {
                            fViewBinding.progressBar.setVisibility(View.GONE);
                            fViewBinding.emptyLayout.setVisibility(View.GONE);
                        }
                        initDate();
                    }
                }, 5000);
            }

        }
    }

    /**
     * Moves focus to the input and scrolls so the last item is shown; an empty adapter gets no
     * scroll.
     */
    public void setToBottom() {
        fViewBinding.contentLayout.clearFocus();
        fViewBinding.content.requestFocus();
        if (mChatAdapter != null && mChatAdapter.getItemCount() > 0) {
            mLayoutM.scrollToPositionWithOffset(mChatAdapter.getItemCount() - 1, 0);
        }
    }

    /**
     * Stored only; initBottonLay reads it when it next runs.
     */
    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    /**
     * Posts the update to the main-thread handler; only group conversations whose id equals
     * GroupId are handled, and an empty or null batch is ignored.
     */
    public void onEvent(OfflineMessageEvent event) {
        LogUtil.d("JMessage", "onEvent OfflineMessageEvent");
        Conversation conv0 = event.getConversation();
        if (conv0.getType().equals(ConversationType.group)) {
            GroupInfo mGroupInfo = (GroupInfo) conv0.getTargetInfo();
            if (mGroupInfo.getGroupID() == GroupId) {
                List<Message> newMessageList = event.getOfflineMessageList();
                if (newMessageList != null && newMessageList.size() > 0) {
                    mUIHandler.post(() -> {
                        if (mChatAdapter != null) {
                            mChatAdapter.addMsgListToList(newMessageList);
                        }
                        setToBottom();
                    });
                }
            }

        }

    }

    /**
     * The bundle is read by initWeight under the keys "classRoom", "isBuy" and "isComplete".
     */
    public static SimpleJIMFragment newInstance(Bundle bundle) {
        SimpleJIMFragment fragment = new SimpleJIMFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_jim_simple;
    }


    /**
     * The adapter removes or updates the retracted message; events before initDate are ignored.
     */
    public void onEventMainThread(MessageRetractEvent event) {
        LogUtil.d("JMessage", "onEventMainThread MessageRetractEvent");
        Message retractedMessage = event.getRetractedMessage();
        if (mChatAdapter != null) {
            mChatAdapter.delMsgRetract(retractedMessage);
        }
    }


    /**
     * Each receipt entry updates the adapter's unreceipted count for the message with that server
     * id, but only after the adapter exists.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        LogUtil.d("JMessage", "onEventMainThread MessageReceiptStatusChangeEvent");
        List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> messageReceiptMetas = event.getMessageReceiptMetas();
        for (MessageReceiptStatusChangeEvent.MessageReceiptMeta meta : messageReceiptMetas) {
            long serverMsgId = meta.getServerMsgId();
            int unReceiptCnt = meta.getUnReceiptCnt();
            if (mChatAdapter != null) {
                mChatAdapter.setUpdateReceiptCount(serverMsgId, unReceiptCnt);
            }
        }
    }

}
