/*
 * Runs a chat screen over the JMessage IM client, either one-to-one with a target user or a group
 * chat, chosen by whether a target id extra is present. initWeight wires the views, creates the
 * history presenter and loads up to 50 local messages into a JimAdapter. It then registers for
 * JMessage and EventBus events, which onDestroy unregisters. Outgoing text is wrapped as
 * CustomMsgBean JSON inside a TextContent; picked images are first uploaded over HTTP and the
 * returned URLs are sent the same way. Pull-to-refresh pages through older local messages and,
 * when local history runs short, asks the presenter for server history. Incoming, offline, receipt
 * and retraction events all update the same adapter on the UI thread.
 */
package com.minovio.jim;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.gson.JsonParseException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseMvpActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.jim.view.TipItem;
import com.minovio.jim.view.TipView;
import com.minovio.member.SimpleActivity;

import app.binding.JimSingleBinding;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import com.minovio.health.ui.basemvp.BasePresenter;
import appstate.ChatHistoryPresenter;
import appstate.ChatHistoryView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SingleJIMActivity extends BaseMvpActivity<ChatHistoryPresenter,JimSingleBinding> implements View.OnTouchListener, OnRefreshListener,ChatHistoryView {
    /**
     * Whether the microphone and video entries are shown. Both are read from intent extras in
     * findViews and read again in initData.
     */
    private boolean enableVoice=false;
    private boolean enableVideo=false;
    private String Appkey=null;
    /**
     * Intent extra: "support" and "consult" pick fixed titles in initData, and any other value
     * falls back to ConvTitle.
     */
    private String ChartServiceName;
    private long GroupId;//聊天室id
    private String TargetId;//用户id
    private String ConvTitle;//对话标题
    /**
     * True for one-to-one chats. initData sets it false when there is no target id extra, and that
     * choice routes incoming events to the right branch.
     */
    private boolean mIsSingle = true;
    private UserInfo mMyInfo;//自己的用户信息
    private LinearLayoutManager mLayoutM;
    /**
     * The what value that UIHandler answers by stopping the refresh spinner.
     */
    public int MSG_WHAT_REFRESH = 1;
    private JimAdapter mChatAdapter;
    /**
     * Created in the constructor, so it exists before onRefresh posts delayed work to it.
     */
    private UIHandler mUIHandler;
    private Conversation mConv;
    private String TargrtUserName;
    /**
     * Assigned only in setPresenter, because initWeight does not keep the presenter it constructs.
     * The paths in getRefreshData check it for null before asking for server history.
     */
    private ChatHistoryPresenter mPresenter;
    private InputMethodManager imm;
    /**
     * Counts local refresh pages. Only the refresh log line reads it.
     */
    private int pageNo=1;
    /**
     * Sent to the server as the history page size.
     */
    private int pageSize=20;
    public SingleJIMActivity() {
        mUIHandler = new UIHandler(this);
    }

    /**
     * 展示医生休息提示
     */
    private void addGroupNoticeItem() {
        // The prompt message is created in mConv but only handed to the adapter's notice slot, not
        // sent. mConv must already be set, so this is called only after initData has chosen the
        // conversation.
        Message  notice = mConv.createSendMessage(new PromptContent("为了给孕妈妈们的问题提供更准确的回复，医生正在休息中。孕妈妈稍等，工作时间马上为您解决疑问~~"));
        mChatAdapter.addNoticeItem(notice);
    }
    /**
     * 展示客服提示
     */

    private void addSingleNoticeItem(boolean ofline) {
        Message notice;
        // true shows the m_vip_waiter_notice string and false shows m_vip_waiter_offline_notice.
        // initData passes false when CommonUtil reports the support desk is off work.
        if(ofline) {
            notice = mConv.createSendMessage(new PromptContent(getResources().getString(R.string.m_vip_waiter_notice)));
        }else{
            notice = mConv.createSendMessage(new PromptContent(getResources().getString(R.string.m_vip_waiter_offline_notice)));
        }
        mChatAdapter.addNoticeItem(notice);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void findViews() {
        // The input bar stays hidden until initData has attached the adapter, and initData makes
        // it visible again.
        mViewBinding.rlBottom.setVisibility(View.GONE);
        // Returning true marks every editor action as handled, not only IME_ACTION_SEND, so the
        // other actions are swallowed as well.
        mViewBinding.etContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendStringMsg(v.getText().toString());
            }
            return true;
        });
        mViewBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence str, int start, int textLenBefore, int textLenNow) {
                // Any edit to the input closes the extra send panel.
                if (mViewBinding.linSendMore.getVisibility() == View.VISIBLE) {
                    mViewBinding.linSendMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Swaps the send button and the attachment toggle: with text the send button
                // shows, and with an empty box the toggle shows.
                if (s.length() > 0) {
                    mViewBinding.ivSend.setVisibility(View.VISIBLE);
                    mViewBinding.ivSelect.setVisibility(View.GONE);
                } else {
                    mViewBinding.ivSend.setVisibility(View.GONE);
                    mViewBinding.ivSelect.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only pull-down refresh, for older messages, is used, and it is routed to onRefresh.
        mViewBinding.mRefresh.setLoadMoreEnabled(false);
        mViewBinding.mRefresh.setOnRefreshListener(this);
        mLayoutM = new LinearLayoutManager(this);
        mViewBinding.swipeTarget.setLayoutManager(mLayoutM);
        if(getIntent() != null) {
            enableVoice = getIntent().getBooleanExtra("enableVoice",false);
            enableVideo = getIntent().getBooleanExtra("enableVideo",false);
        }
        if(enableVoice){
            mViewBinding.llMike.setVisibility(View.VISIBLE);
        }else{
            mViewBinding.llMike.setVisibility(View.GONE);
        }
        if(enableVideo){
            mViewBinding.selectVideo.setVisibility(View.VISIBLE);
        }else{
            mViewBinding.selectVideo.setVisibility(View.GONE);
        }
        // All these clicks go to onClick, which tells them apart by comparing identity with the
        // binding views.
        mViewBinding.ivMike.setOnClickListener(this);
        mViewBinding.ivPressedTalk.setOnClickListener(this);
        mViewBinding.ivSend.setOnClickListener(this);
        mViewBinding.ivSelect.setOnClickListener(this);
        mViewBinding.selectImg.setOnClickListener(this);

        mViewBinding.selectPhonto.setOnClickListener(this);
        mViewBinding.selectVideo.setOnClickListener(this);

        // onTouch returns false, so the push-to-talk button keeps its default touch handling.
        mViewBinding.btPressTalk.setOnTouchListener(this);
    }

    /**
     * Builds a server history request and passes it to the presenter. The result comes back
     * through getJ_IM_HismessageSuccess or getJ_IM_HismessageFailed. It reads mChatAdapter, so it
     * must run after initData.
     */
    private void getJ_IM_HismessageOnYunBaoService(){
        UserInfo myInfo = JMessageClient.getMyInfo();

        RequestParams params = new RequestParams();
        // A single chat sends the target id as both tId and targetId, plus its own user name as
        // fId. A group chat sends the numeric group id as targetId and its own user name as
        // fromId.
        if (!TextUtils.isEmpty(TargetId)) {
            params.putString("tId", TargetId);
            if (myInfo != null)
                params.putString("fId", myInfo.getUserName());
            params.putString("targetId", TargetId);
        } else {
            params.putNumber("targetId", GroupId);

            if (myInfo != null)
                params.putString("fromId", myInfo.getUserName());
        }
        params.putNumber("pageNo", 1);
        params.putNumber("pageSize", pageSize);
        params.putString("token", CommonUtil.getToken());

        if (mChatAdapter.getDatas() != null && mChatAdapter.getDatas().size() > 1) {
            params.putNumber("lgtMsgCtime", mChatAdapter.getDatas().get(0).getCreateTime());
        } else {
            params.putNumber("lgtMsgCtime", System.currentTimeMillis());
        }
        mPresenter.loadHistory(params);
    }

    private void initData() {
        mMyInfo = JMessageClient.getMyInfo();

        // Without a logged-in JMessage user nothing can load, so the screen hands over to login
        // and stops. initWeight's isFinishing check then skips event registration.
        if (null == mMyInfo) {
            showToast("聊天系统未登录， 请重新登录");
            launchActivity(LoginActivity.class);
            finish();
            return;
        }

        if(getIntent() != null) {
            enableVoice = getIntent().getBooleanExtra("enableVoice",false);
            enableVideo = getIntent().getBooleanExtra("enableVideo",false);
            ChartServiceName = getIntent().getStringExtra("ChartServiceName");
            TargetId = getIntent().getStringExtra(AppConstants.jimTargetId);
            ConvTitle = getIntent().getStringExtra(AppConstants.jimConvTitle);
        }
        // The title comes from ChartServiceName first. ConvTitle is used only when that extra
        // matches neither fixed value, and an empty ConvTitle leaves the title blank.
        if(TextUtils.equals(ChartServiceName,"support")) {
            mViewBinding.baseTitle.getTitleTv().setText("专属客服");
        }else if(TextUtils.equals(ChartServiceName,"consult")) {
            mViewBinding.baseTitle.getTitleTv().setText("在线咨询");
        }else{
            if(!TextUtils.isEmpty(ConvTitle)) {
                mViewBinding.baseTitle.getTitleTv().setText(ConvTitle);
            }
        }

        // A non-empty target id means a one-to-one chat. The stored local conversation is reused,
        // or a new one is created.
        if(!TextUtils.isEmpty(TargetId)){
            mIsSingle=true;
            mConv = JMessageClient.getSingleConversation(TargetId);
            if(null == mConv) {
                mConv = Conversation.createSingleConversation(TargetId);
            }

            // Even after creation mConv can still be null. That case is reported as a login on
            // another device and sends the user back to login.
            if(null == mConv) {
                showToast("您的账号在其他设备上登录，请重试");
                launchActivity(LoginActivity.class);
                SingleJIMActivity.this.finish();
                return;
            }

            // Only when no title was set from the extras, the nickname is fetched asynchronously.
            // A failed lookup shows the raw target id and opens a dialog whose button closes the
            // screen.
            if(TextUtils.isEmpty(mViewBinding.baseTitle.getTitleTv().getText())){
                JMessageClient.getUserInfo(TargetId, new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int i, String s, UserInfo userInfo) {
                        if(i==0 && userInfo!=null){
                            mViewBinding.baseTitle.getTitleTv().setText(userInfo.getNickname());
                        }else {
                            mViewBinding.baseTitle.getTitleTv().setText(TargetId);
                            DialogHelper.showOptionalTitleDialog(SingleJIMActivity.this, true, "", "您的聊天对象很久没有更新程序了，在此您无法找到他", "ok", new CommonCompleteListener() {
                                @Override
                                public void onCommonComplete(int i) {
                                    SingleJIMActivity.this.finish();
                                }
                            });
                        }
                    }
                });
            }

            // getMessagesFromNewest returns the newest messages first. If any exist,
            // pull-to-refresh is enabled; a null or empty result becomes an empty list and
            // disables it.
            List<Message> messageList =mConv.getMessagesFromNewest(0,50);
            if(messageList!=null&&messageList.size()>0){
                mViewBinding.mRefresh.setRefreshEnabled(true);
            }else{
                LogUtil.log(TAG, "initData: messageList.size() == 0");
                mViewBinding.mRefresh.setRefreshEnabled(false);
                messageList = new ArrayList<>();
            }
            // Reversed so the list runs from oldest to newest, matching setToBottom, which scrolls
            // to the last item. Example: newest-first [c, b, a] becomes [a, b, c].
            if (messageList.size() > 1)
                Collections.reverse(messageList);
            mChatAdapter = new JimAdapter(this, mConv, messageList, mMyInfo, mIsSingle,longClickListener);
        }else{
            mViewBinding.baseTitle.getTitleTv().setText("在线咨询");
            mIsSingle = false;
            // A missing group id extra defaults to 0.
            GroupId = getIntent().getLongExtra(AppConstants.jimGroupId, 0);
            mConv = JMessageClient.getGroupConversation(GroupId);

            // A group with no stored local conversation starts with an empty list and a newly
            // created conversation.
            List<Message> messageList = new ArrayList<Message>();
            if (mConv != null) {
                messageList = mConv.getMessagesFromNewest(0, 50);
            } else {
                mConv = Conversation.createGroupConversation(GroupId);
            }
            if (mMyInfo == null) {
                LogUtil.log("JMessage", "getMyInfo: failed");
                if (GroupId == 0) {
                    showToast("获取聊天室Id失败，请返回重试");
                } else {
                    showToast("获取聊天室数据失败，请返回重试");
                }
                finishCurrentactivity();
                return;
            }
            if (messageList.size() > 1)
                Collections.reverse(messageList);
            mChatAdapter = new JimAdapter(SingleJIMActivity.this, mConv, messageList, mMyInfo, mIsSingle,longClickListener);
        }

        // The adapter must be attached before setToBottom below, which reads the item count
        // through swipeTarget.getAdapter().
        mViewBinding.swipeTarget.setAdapter(mChatAdapter);
        mViewBinding.rlBottom.setVisibility(View.VISIBLE);

        // Notices follow the work hours reported by CommonUtil: the group chat checks doctor hours
        // and a single chat checks support hours. Outside hours a notice item is added and the
        // banner is shown. During doctor hours the group passes null to addNoticeItem instead.
        if(TextUtils.isEmpty(TargetId)) {
            if(!CommonUtil.ifDoctorOnWork()) {
                addGroupNoticeItem();
                mViewBinding.noticeBanner.setText(getResources().getString(R.string.doctor_workTime));
                mViewBinding.noticeBanner.setVisibility(View.VISIBLE);
            }else{
                mViewBinding.noticeBanner.setVisibility(View.GONE);
                mChatAdapter.addNoticeItem(null);
            }
        }else{
            if(!CommonUtil.ifKeFuOnWork()){
                addSingleNoticeItem(false);
                mViewBinding.noticeBanner.setText(getResources().getString(R.string.kefu_workTime));
                mViewBinding.noticeBanner.setVisibility(View.VISIBLE);
            }else {
                addSingleNoticeItem(true);
            }
        }
        // Adds a null custom item. getRefreshData adds null custom and welcome items again after
        // each prepended page.
        mChatAdapter.addCustomItem(null);
        // Group chats also get a local welcome custom message (group=welcome), which is shown but
        // not sent, and possibly the one-time notice dialog.
        if(TextUtils.isEmpty(TargetId)) {
            CustomContent welcome = new CustomContent();
            welcome.setStringValue("group", "welcome");
            Message message = mConv.createSendMessage(welcome);
            mChatAdapter.addWelcomeItem(message);

            showGroupNotice();
        }

        // Runs only when initData finishes normally, after imm was set in initWeight.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        setToBottom();
    }

    private void showGroupNotice(){
        // The dialog shows only while the stored flag is true, and then false is stored. So it
        // appears once for each time the flag is stored as true; with no stored value, the default
        // false shows nothing.
        if(SpHelper.getBoolean2(SingleJIMActivity.this, AppConstants.groupNoticeInfoAction,false)) {
            DialogHelper.showOptionalTitleDialog(SingleJIMActivity.this, true, "温馨提示", "在线咨询仅为本人提供孕期问题解答，咨询结果仅作参考，不做临床医学诊断证明", "知道了", null);
            SpHelper.putBoolean(SingleJIMActivity.this,AppConstants.groupNoticeInfoAction,Boolean.FALSE);
        }
    }

    /**
     * 接收消息的长按菜单
     */
    private void reciveText(View v, final Message msg, final CustomMsgBean cmsg) {
        // Menu for received messages. It is anchored at the horizontal centre of the pressed
        // view's bottom edge on screen. Text messages offer copy at position 0 and delete
        // otherwise; image messages offer only delete. A null or other-typed CustomMsgBean shows
        // no menu.
        if (cmsg != null && TextUtils.equals(cmsg.getType(), "text")) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            final float y = location[1];
            final float x = location[0];
            new TipView.Builder(this, mViewBinding.rootView, (int) x + v.getWidth() / 2, (int) y + v.getHeight())
                    .addItem(new TipItem("复制"))
                    .addItem(new TipItem("删除"))
                    .setOnItemClickListener(new TipView.OnItemClickListener() {
                        @Override
                        public void onItemClick(String item, int position) {
                            if (position == 0) {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Simple text", cmsg.getContent());
                                if (clipboard != null) {
                                    clipboard.setPrimaryClip(clip);
                                }
                                Toast.makeText(SingleJIMActivity.this, "已复制", Toast.LENGTH_SHORT).show();
                            } else {
                                // Deletes from local storage first and then from the adapter, so
                                // the stored conversation and the list stay in step.
                                mConv.deleteMessage(msg.getId());
                                mChatAdapter.removeMessage(msg);
                            }
                        }

                        @Override
                        public void dismiss() {
                        }
                    })
                    .create();
        } else if (cmsg != null && TextUtils.equals(cmsg.getType(), "image")) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            final float y = location[1];
            final float x = location[0];
            new TipView.Builder(this, mViewBinding.rootView, (int) x + v.getWidth() / 2, (int) y + v.getHeight())
                    .addItem(new TipItem("删除"))
                    .setOnItemClickListener(new TipView.OnItemClickListener() {
                        @Override
                        public void onItemClick(String item, int position) {
                            {
                                // The menu has a single entry, so any click deletes.
                                mConv.deleteMessage(msg.getId());
                                mChatAdapter.removeMessage(msg);
                            }
                        }

                        @Override
                        public void dismiss() {
                        }
                    })
                    .create();
        }
    }

    /**
     * 发送消息的长按菜单
     */
    private void sendText(View v, final Message msg, final CustomMsgBean cmsg) {
        // Menu for the user's own messages. Text offers copy, retract and delete at positions 0, 1
        // and 2; images offer retract and delete at positions 0 and 1.
        if (cmsg != null && TextUtils.equals(cmsg.getType(), "text")) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            final float y = location[1];
            final float x = location[0];
            new TipView.Builder(this, mViewBinding.rootView, (int) x + v.getWidth() / 2, (int) y + v.getHeight())
                    .addItem(new TipItem("复制"))
                    .addItem(new TipItem("撤回"))
                    .addItem(new TipItem("删除"))
                    .setOnItemClickListener(new TipView.OnItemClickListener() {
                        @Override
                        public void onItemClick(String item, int position) {
                            if (position == 0) {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Simple text", cmsg.getContent());
                                if (clipboard != null) {
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(SingleJIMActivity.this, "已复制", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(SingleJIMActivity.this, "无法复制", Toast.LENGTH_SHORT).show();
                                }
                            } else if (position == 1) {
                                // Retraction completes asynchronously. Code 855001 gets the
                                // too-late toast, 0 updates the item through delMsgRetract, and
                                // any other code is ignored.
                                mConv.retractMessage(msg, new BasicCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String responseMessage) {
                                        if (responseCode == 855001) {
                                            Toast.makeText(SingleJIMActivity.this, "发送时间过长，不能撤回", Toast.LENGTH_SHORT).show();
                                        } else if (responseCode == 0) {
                                            //刷新撤回消息item
                                            mChatAdapter.delMsgRetract(msg);
                                        }
                                    }
                                });
                            } else {
                                mConv.deleteMessage(msg.getId());
                                mChatAdapter.removeMessage(msg);
                            }
                        }

                        @Override
                        public void dismiss() {
                        }
                    })
                    .create();
        } else if (cmsg != null && TextUtils.equals(cmsg.getType(), "image")) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            final float y = location[1];
            final float x = location[0];
            new TipView.Builder(this, mViewBinding.rootView, (int) x + v.getWidth() / 2, (int) y + v.getHeight())
                    .addItem(new TipItem("撤回"))
                    .addItem(new TipItem("删除"))
                    .setOnItemClickListener(new TipView.OnItemClickListener() {
                        @Override
                        public void onItemClick(String item, int position) {
                            if (position == 0) {
                                mConv.retractMessage(msg, new BasicCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String responseMessage) {
                                        if (responseCode == 855001) {
                                            Toast.makeText(SingleJIMActivity.this, "发送时间过长，不能撤回", Toast.LENGTH_SHORT).show();
                                        } else if (responseCode == 0) {
                                            //刷新撤回消息item
                                            mChatAdapter.delMsgRetract(msg);
                                        }
                                    }
                                });
                            } else {
                                mConv.deleteMessage(msg.getId());
                                mChatAdapter.removeMessage(msg);
                            }
                        }

                        @Override
                        public void dismiss() {
                        }
                    })
                    .create();
        }
    }

    //create private handler class
    private class UIHandler extends Handler {
        /**
         * Handles only MSG_WHAT_REFRESH. The activity is looked up through this reference for each
         * message, and nothing happens once it has been cleared.
         */
        private final WeakReference<SingleJIMActivity> mActivity;

        public UIHandler(SingleJIMActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            SingleJIMActivity activity = mActivity.get();
            if (activity != null && msg.what == MSG_WHAT_REFRESH) {
                activity.mViewBinding.mRefresh.setRefreshing(false);
            }
        }
    }


    /**
     * Upload result handler for sendImgMsg. It first dismisses the progress dialog. It then sends
     * the first returned entry's mini URL and full URL as CustomMsgBean JSON through sendOtherMsg;
     * a null or empty result list sends nothing.
     */
    private HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            DialogHelper.dismissProgressDialog();
            UploadFileResultInfoTwo resultInfo = new JsonParser(response).parse(UploadFileResultInfoTwo.class);
            List<UploadFileResultInfoTwo.UploadResponseData> sucess = resultInfo.getUploadResponseData();
            if (sucess != null) {
                if (sucess.size() > 0) {
                    UploadFileResultInfoTwo.UploadResponseData tmpData = sucess.get(0);
                    CustomMsgBean customMsgBean = new CustomMsgBean(tmpData.getMiniUrl(), tmpData.getUrl());
                    String json = MinoVioApplication.getInstance().getGson().toJson(customMsgBean);
                    sendOtherMsg(json);
                }
            }
        }

        @Override
        public void onErrorResponse(String urlString, RequestError error) {
            // On failure the same dialog is dismissed and only a toast is shown; nothing is sent.
            DialogHelper.dismissProgressDialog();
            Toast.makeText(SingleJIMActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
        }
    };

    public void sendVideoMsg(Bitmap bitmap, String path, File file, String videoName, int duration) {
    }

    public void sendVoiceMsg(File file, int duration) {
    }

    /**
     * Shows a progress dialog and starts the upload. callback ends the flow and closes the dialog
     * on either outcome.
     */
    public void sendImgMsg(File path) {
        DialogHelper.showProgressDialogWithButton(this,"","正在上传图片，请稍候!",this,"确定");
        HttpUtil.uploadFileToUrl(path, this, ApiUrls.uploadFileUrl, callback);
    }

    /**
     * 构造一个文本消息
     */
    public void sendOtherMsg(String json) {
        // json is expected to be a serialized CustomMsgBean from the upload callback. Because of
        // that, the notification text is a fixed image notice rather than the message body.
        TextContent welcome = new TextContent(json);
        Message message = mConv.createSendMessage(welcome);
        MessageSendingOptions options = new MessageSendingOptions();
        options.setNotificationText("发送来了一张图片"); //设置自定义的 Notification 内容
        if(mMyInfo!=null)
            options.setNotificationTitle(mMyInfo.getNickname()); //设置自定义的 Notification 标题
        mChatAdapter.sendMessage(message, options);
        // Clears the input and scrolls to the newest item, the same as sendStringMsg does.
        mViewBinding.etContent.setText("");
        setToBottom();
    }

    /**
     * 构造一个文本消息
     */
    public void sendStringMsg(String text) {
        // Null or empty text is ignored. The text is wrapped as CustomMsgBean JSON so that
        // longClickListener can parse a type back out, while the plain text still serves as the
        // notification body.
        if (!TextUtils.isEmpty(text)) {
            CustomMsgBean customMsgBean = new CustomMsgBean(text);
            TextContent welcome = new TextContent(MinoVioApplication.getInstance().getGson().toJson(customMsgBean));
            Message message = mConv.createSendMessage(welcome);
            MessageSendingOptions options = new MessageSendingOptions();
            options.setNotificationText(text); //设置自定义的 Notification 内容
            if(mMyInfo!=null)
                options.setNotificationTitle(mMyInfo.getNickname()); //设置自定义的 Notification 标题
            mChatAdapter.sendMessage(message, options);
            mViewBinding.etContent.setText("");
            setToBottom();
        }
    }

    /**
     * Passes the count on to the adapter and keeps the newest item in view.
     */
    public void handleSendMsg(int sendMsgs) {
        mChatAdapter.setSendMsgs(sendMsgs);
        setToBottom();
    }

    @Override
    public void initWeight() {
        // The order here matters. findViews sets up the layout manager and listeners, imm must
        // exist before initData calls toggleSoftInput, and initData may finish the activity.
        setStatusBar(Color.WHITE);

        findViews();
        // The presenter instance is not stored here; mPresenter is filled only through
        // setPresenter.
        new ChatHistoryPresenter(this, this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initData();
        // initData finishes the activity when login or the conversation is missing, and returning
        // here skips event registration.
        if (isFinishing())
            return;
        // Both event buses are registered after initData. onDestroy unregisters both.
        JMessageClient.registerEventReceiver(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code used by both selectPic and the video picker in onClick, so
        // either choice arrives here and goes to sendImgMsg. The compressed path is preferred,
        // then the original path; with neither, nothing is sent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188: {
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    if (localMediaList != null && localMediaList.size() > 0) {
                        LocalMedia localMedia = localMediaList.get(0);
                        if (localMedia != null) {
                            File imgFile = null;
                            if (localMedia.getCompressPath() != null) {
                                imgFile = new File(localMedia.getCompressPath());
                            } else if (localMedia.getPath() != null) {
                                imgFile = new File(localMedia.getPath());
                            }

                            if (imgFile != null) {
                                sendImgMsg(imgFile);
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Toggles between the keyboard text input and the push-to-talk button.
        if(v==mViewBinding.ivMike){
            mViewBinding.ivPressedTalk.setVisibility(View.VISIBLE);
            mViewBinding.ivMike.setVisibility(View.GONE);
            mViewBinding.etContent.setVisibility(View.GONE);
            mViewBinding.btPressTalk.setVisibility(View.VISIBLE);
        }else if(v==mViewBinding.ivPressedTalk){
            mViewBinding.ivPressedTalk.setVisibility(View.GONE);
            mViewBinding.ivMike.setVisibility(View.VISIBLE);
            mViewBinding.etContent.setVisibility(View.VISIBLE);
            mViewBinding.btPressTalk.setVisibility(View.GONE);
        }else if(v==mViewBinding.ivSend){
            // Sends only non-empty text. The log line only reports the refresh state.
            if(mViewBinding.etContent.getText().length()>0){
                sendStringMsg(mViewBinding.etContent.getText().toString());
            }
            LogUtil.log(TAG, "initData: isRefreshEnabled=" + mViewBinding.mRefresh.isRefreshEnabled());
        }else if(v==mViewBinding.ivSelect){
            if (mViewBinding.linSendMore.getVisibility() == View.VISIBLE) {
                mViewBinding.linSendMore.setVisibility(View.GONE);
            } else {
                mViewBinding.linSendMore.setVisibility(View.VISIBLE);
            }
        }else if(v==mViewBinding.selectImg){
            selectPic(false);
        }else if(v==mViewBinding.selectPhonto){
            selectPic(true);
        }else if(v==mViewBinding.selectVideo){
            // Video picker limited to a single clip of 5 to 15 seconds, with preview. Its result
            // arrives with request code 188.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .videoQuality(0)// 视频录制质量
                    .previewVideo(true)// 视频是否可预览
                    .videoMaxSecond(15)
                    .videoMinSecond(5)
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(188);//结果回调onActivityResult code

        }
    }

    /**
     * 拍照，选择图片
     */
    private void selectPic( boolean isTrue) {
        // isTrue adds a camera entry to the gallery. It picks one image, compressed, with
        // minimumCompressSize 200, and the result arrives with request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .compress(true)
                .isCamera(isTrue)
                .previewImage(true)
                .minimumCompressSize(200)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enters the JMessage conversation that matches this screen. The single branch tests the
        // TargetId field but passes the extra read here. A group id of 0 enters no conversation.
        String targetIdExtra = getIntent().getStringExtra(AppConstants.jimTargetId);
        if (!TextUtils.isEmpty(TargetId)) {
            JMessageClient.enterSingleConversation(targetIdExtra);
        } else {
            long groupIdExtra = getIntent().getLongExtra(AppConstants.jimGroupId, 0L);
            if (groupIdExtra != 0L) {
                JMessageClient.enterGroupConversation(groupIdExtra);
            }
        }
        LogUtil.d("JMessage", "onResume: appKey=null");
    }

    @Override
    protected void onDestroy() {
        // Unregisters both receivers and leaves the conversation entered in onResume before the
        // base class tears down.
        JMessageClient.unRegisterEventReceiver(this);
        EventBus.getDefault().unregister(this);
        JMessageClient.exitConversation(); //退出会话
        super.onDestroy();
    }

    /**
     * JMessage's onEvent callbacks arrive off the UI thread, so all adapter and view work is
     * posted with runOnUiThread.
     */
    public void onEvent(final MessageEvent event) {
        final Message msg = event.getMessage();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A single-chat message is added only in single mode, from the same user name,
                // with an app key equal to AppConstants.hexTokenEight. If its id equals the
                // adapter's last item, the list is only refreshed, which avoids a duplicate row
                // when the same message arrives twice.
                if (msg.getTargetType() == ConversationType.single) {
                    UserInfo userInfo = (UserInfo) msg.getTargetInfo();
                    LogUtil.log(TAG, "run: "+userInfo.toJson());
                    String userName = userInfo.getUserName();
                    String appKey = userInfo.getAppKey();
                    if (mIsSingle) {
                        if (userName.equals(TargetId) && appKey.equals(AppConstants.hexTokenEight)) {
                            Message lastMsg=mChatAdapter.getLastItem();
                            if(lastMsg==null || msg.getId()!=lastMsg.getId()){
                                mChatAdapter.addDatas(msg);
                            }else
                                mChatAdapter.notifyDataSetChanged();
                        }
                    }
                    // Whether or not it matched this chat, a broadcast limited to the app's
                    // package announces a new single message, and false is stored for that
                    // action's flag.
                    Intent intent = new Intent();
                    intent.setAction(AppConstants.newSingleMsgComingAction);
                    SpHelper.putBoolean(SingleJIMActivity.this, AppConstants.newSingleMsgComingAction, Boolean.FALSE);
                    intent.setPackage("com.minovio.health");
                    SingleJIMActivity.this.sendBroadcast(intent);
                } else {
                    // Group messages match on group id alone, with the same duplicate check
                    // against the last item and the same broadcast, using the group action.
                    if (((GroupInfo) msg.getTargetInfo()).getGroupID() == GroupId) {
                        Message lastMsg=mChatAdapter.getLastItem();
                        if(lastMsg==null || msg.getId()!=lastMsg.getId()){
                            mChatAdapter.addDatas(msg);
                        }else
                            mChatAdapter.notifyDataSetChanged();
                    }
                    Intent intent = new Intent();
                    intent.setAction(AppConstants.newGroupMsgComingAction);
                    SpHelper.putBoolean(SingleJIMActivity.this, AppConstants.newGroupMsgComingAction, Boolean.FALSE);
                    intent.setPackage("com.minovio.health");
                    SingleJIMActivity.this.sendBroadcast(intent);
                }
                // Runs for every event, including ones from other conversations.
                setToBottom();
            }
        });
    }


    /**
     * Posted to the UI thread like onEvent. It uses the same conversation matching rules, but adds
     * the whole offline batch through addMsgListToList, with no duplicate check and no broadcast.
     */
    public void onEvent(final OfflineMessageEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
        LogUtil.d("JMessage", "onEvent OfflineMessageEvent");
        Conversation mycov = event.getConversation();
        if (mycov.getType().equals(ConversationType.single)) {
            UserInfo userInfo = (UserInfo) mycov.getTargetInfo();
            String userName = userInfo.getUserName();
            String appKey = userInfo.getAppKey();
            if (mIsSingle) {
                if (userName.equals(TargetId) && appKey.equals(AppConstants.hexTokenEight)) {
                    List<Message> offlineMessageList = event.getOfflineMessageList();
                    if(offlineMessageList!=null && offlineMessageList.size()>0){
                        mChatAdapter.addMsgListToList(offlineMessageList);
                        setToBottom();
                    }
                }
            }
        } else {
            if (((GroupInfo) mycov.getTargetInfo()).getGroupID() == GroupId) {
                List<Message> offlineMessageList = event.getOfflineMessageList();
                if(offlineMessageList!=null && offlineMessageList.size()>0){
                    mChatAdapter.addMsgListToList(offlineMessageList);
                    setToBottom();
                }
            }
        }
            }
        });
    }

    /**
     * Runs on the main thread. Each meta sets the unread receipt count of the adapter item with
     * that server message id.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event){
        LogUtil.d("JMessage", "onEventMainThread MessageReceiptStatusChangeEvent");
        List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> messageReceiptMetas = event.getMessageReceiptMetas();
        for(MessageReceiptStatusChangeEvent.MessageReceiptMeta meta : messageReceiptMetas){
            long serverMsgId = meta.getServerMsgId();
            int unReceiptCount = meta.getUnReceiptCnt();
            mChatAdapter.setUpdateReceiptCount(serverMsgId,unReceiptCount);
        }

    }

    /**
     * 收到消息撤回事件后，在聊天页面中删除消息
     *
     * @param event 消息撤回事件
     */
    public void onEventMainThread(MessageRetractEvent event) {
        // Replaces the retracted message through the adapter, the same call used after the user
        // retracts their own message.
        LogUtil.d("JMessage", "onEventMainThread MessageRetractEvent");
        Message retractedMessage = event.getRetractedMessage();
        mChatAdapter.delMsgRetract(retractedMessage);
    }

    @Override
    public void onRefresh() {
        // Delays the page load by 300 ms on the UI handler.
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getRefreshData();
            }
        }, 300);

    }

    /**
     * Loads the next page of older local messages, or falls back to server history when local
     * history is short, empty or missing.
     */
    private void getRefreshData() {
        LogUtil.log(TAG, "getRefreshData: ");
        // The spinner is stopped before any loading starts.
        mViewBinding.mRefresh.setRefreshing(false);
        if (mConv != null) {
            pageNo++;
            // The offset is the current getmDatas() size, so each pull asks for the next 50
            // messages beyond those already held. Example: with 23 held, it asks for 50 starting
            // 23 from the newest.
            List<Message> messageList = mConv.getMessagesFromNewest(mChatAdapter.getmDatas().size(),50);
            LogUtil.log(TAG, "getRefreshData: 第" + pageNo+"页。共拉取数据" + (messageList == null?"0":messageList.size())  + "条");
            if (messageList != null){
                // Fewer than 50 messages means local history is nearly used up, so server history
                // is requested and this short page is not shown.
                if(messageList.size()<50){
                    if(mPresenter!=null)
                        getJ_IM_HismessageOnYunBaoService();
                } else {
                    // Keeps only non-prompt messages older than the first adapter item; with no
                    // items, the current time lets all of them through. Example: with the first
                    // item at 5000, a message at 4000 is kept and one at 5000 is dropped.
                    long LastMsgTime = System.currentTimeMillis();
                    if(mChatAdapter.getDatas()!=null && mChatAdapter.getDatas().size()>0 )
                        LastMsgTime = mChatAdapter.getDatas().get(0).getCreateTime();
                    List<Message> messageLists = new ArrayList<>();
                    for( Message message:messageList ) {
                        if(message.getContentType()!= ContentType.prompt && message.getCreateTime()<LastMsgTime)messageLists.add(message);
                    }
                    // If the filter removes everything, server history is requested. Otherwise the
                    // page is prepended, the null custom and welcome items are added again and
                    // refresh stays enabled.
                    if (messageLists.size() == 0){
                        if(mPresenter!=null)
                            getJ_IM_HismessageOnYunBaoService();
                    }else {
                        mChatAdapter.addDatasFront(messageLists);
                        mChatAdapter.addCustomItem(null);
                        mChatAdapter.addWelcomeItem(null);
                        mViewBinding.mRefresh.setRefreshEnabled(true);
                    }
                }
            }else{
                // A null page asks the server when a presenter exists, and otherwise simply turns
                // pull-to-refresh off.
                if(mPresenter!=null)
                    getJ_IM_HismessageOnYunBaoService();
                else  mViewBinding.mRefresh.setRefreshEnabled(false);
            }
        }
    }

    /**
     * 把列表滚动到最下面
     */
    public void setToBottom() {
        // Moves focus to the input and then scrolls so the last adapter item comes into view.
        // swipeTarget must already have an adapter.
        mViewBinding.rootView.clearFocus();
        mViewBinding.etContent.requestFocus();
        mLayoutM.scrollToPositionWithOffset(mViewBinding.swipeTarget.getAdapter().getItemCount() - 1, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the push-to-talk button's own touch handling in place.
        return false;
    }

    @Override
    public JimSingleBinding initViewBinding() {
        // Inflated without a parent; the base activity uses the returned binding as mViewBinding.
        return JimSingleBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        // A null presenter is ignored. The cast requires a ChatHistoryPresenter.
        if(basePresenter!=null)
            mPresenter = (ChatHistoryPresenter) basePresenter;
    }

    @Override
    public void getJ_IM_HismessageSuccess(List<JimMsgBean> dataList) {
        // The returned list is not used. A custom more=showHis item is added, which
        // longClickListener opens as the history screen, and pull-to-refresh is turned off.
        CustomContent welcome = new CustomContent();
        welcome.setStringValue("more", "showHis");
        Message message = mConv.createSendMessage(welcome);
        mChatAdapter.addCustomItem(message);
        LogUtil.log(TAG, "getJ_IM_HismessageSuccess: ");
        mViewBinding.mRefresh.setRefreshEnabled(false);
    }

    @Override
    public void getJ_IM_HismessageFailed(String msg) {
        // Turns pull-to-refresh off, so a failed request is not retried by further pulls.
        LogUtil.log(TAG, "getJ_IM_HismessageFailed: ");
        mViewBinding.mRefresh.setRefreshEnabled(false);
    }

    /**
     * Acts on taps through onContentClick; long presses do nothing here.
     */
    private ContentClickListener<Message> longClickListener = new ContentClickListener<Message>() {
        @Override
        public void onContentClick(Message data, View view) {
            if(data!=null && data.getContentType() == ContentType.image)
            {
                final ImageContent imageContent = (ImageContent) data.getContent();
                if(imageContent == null){
                    return;
                }
                final ArrayList<String> lis = new ArrayList<String>();
                // A message with a local file opens straight in the image browser. Otherwise the
                // original is downloaded behind a loading dialog, and on failure the local
                // thumbnail path is shown instead, together with a toast.
                if(!TextUtils.isEmpty(imageContent.getLocalPath())) {
                    lis.add("file:/" + imageContent.getLocalPath());
                    CommonUtil.imageBrower(SingleJIMActivity.this, 0, lis);
                }else {
                    HttpUtil.showLoading(SingleJIMActivity.this,true);
                    imageContent.downloadOriginImage(data, new DownloadCompletionCallback() {
                        @Override
                        public void onComplete(int i, String s, File file) {
                            HttpUtil.dismissDialog();
                            if(i==0){
                                lis.add("file:/" + file.getAbsolutePath());
                                CommonUtil.imageBrower(SingleJIMActivity.this, 0, lis);
                            }else{
                                lis.add("file:/" + imageContent.getLocalThumbnailPath());
                                Toast.makeText(getApplicationContext(), "原图下载失败", Toast.LENGTH_SHORT).show();
                                CommonUtil.imageBrower(SingleJIMActivity.this, 0, lis);
                            }
                        }
                    });
                }
            }else if(data!=null && data.getContentType() == ContentType.text){
                final TextContent textContent = (TextContent) data.getContent();
                if(textContent != null){
                    CustomMsgBean customMsgBean = null;
                    // Text that does not parse as CustomMsgBean JSON is logged and leaves
                    // customMsgBean null, so nothing opens.
                    try {
                        customMsgBean = MinoVioApplication.getInstance().getGson().fromJson(textContent.getText(), CustomMsgBean.class);
                    } catch (JsonParseException e) {
                        LogUtil.log(TAG, "onContentClick: text is not a custom message");
                    }
                    if(customMsgBean!=null && TextUtils.equals(customMsgBean.getType(),"image")){//是自定义发送的消息
                        ArrayList<String> imgList = new ArrayList<>();
                        // The relative URL from the upload is joined to ApiUrls.imageBaseUrl.
                        imgList.add(ApiUrls.imageBaseUrl+customMsgBean.getUrl());
                        CommonUtil.imageBrower(SingleJIMActivity.this, 0, imgList);
                    }
                }
            }else if(data!=null && data.getContentType() == ContentType.custom) {
                CustomContent msgBln = (CustomContent) data.getContent();
                String more = msgBln.getStringValue("more");
                // The showHis item opens SimpleActivity in chatHis style with the group id, target
                // id and title. When there is more than one item, it also passes the first item's
                // create time as LastCTime.
                if (TextUtils.equals(more, "showHis")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("style", "chatHis");
                    bundle.putLong("groupid", GroupId);
                    bundle.putString("targrtId", TargetId);
                    if(mChatAdapter.getDatas()!=null && mChatAdapter.getDatas().size()>1)
                        bundle.putLong("LastCTime", mChatAdapter.getDatas().get(0).getCreateTime());
                    bundle.putString("title", mViewBinding.baseTitle.getTitleTv().getText().toString());
                    bundle.putInt("StatusBarColor", Color.WHITE);
                    launchActivity(SimpleActivity.class, bundle);
                }
            }
        }

        @Override
        public void onContentLongClick(Message data, View view) {
        }
    };

}
