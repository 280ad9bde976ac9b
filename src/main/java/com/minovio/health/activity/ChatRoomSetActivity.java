/*
 * Shows the settings screen for one chat room: its title and notice from the launching Intent, a
 * row of member avatars, a notification preference stored per room, and a quit action. onCreate
 * inflates the binding, fills the static views in initView, wires the click handlers, then
 * initInfo either starts the member fetch or sends the user to log in. The fetch is asynchronous:
 * sendIQ starts ChatService with a group-member action, and the reply arrives through the
 * XmppEventListener callbacks as onPullMessageResult, which parses the member JSON into datas and
 * redraws the avatars. Quitting is a separate HTTP request that also adjusts the stored unread
 * counters.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.binding.ChatRoomSetBinding;
import app.xmpp.element.GroupMembersElement;
import app.xmpp.receivers.XmppReceiversManager;

import com.velraria.util.NoticeDialog;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.PullGroupMemberResult1;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.service.bean.PullGroupMemberInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastHelper2;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.RequestParams;

import app.xmpp.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomSetActivity extends BaseActivity implements XmppReceiversManager.XmppEventListener,
        OnItemClickListener2, OnDismissListener {

    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_PASSWORD = "pwd";
    /**
     * Registered in onResume and unregistered in onPause, so XMPP callbacks, including the member
     * list reply, reach this screen only while it is in the foreground.
     */
    private final XmppReceiversManager mXmppReceiveManager = new XmppReceiversManager(this);
    String userid = "";
    private String groupRoomId;
    private String mUsername;
    private String mPwd = null;
    /**
     * Rebuilt from scratch on each member reply; it is cleared before parsing, so a second reply
     * replaces the list instead of appending to it.
     */
    List<PullGroupMemberResult1> datas = new ArrayList<>();
    private ChatRoomSetBinding mViewBinding;

    /**
     * 获取群成员
     */
    private void getGroupMember() {
        // Only starts the service request; the result comes back later through
        // onPullMessageResult, not as a return value.
        sendIQ();
    }

    @Override
    public void onInitSuccess() {
        // When the service reports that initialisation succeeded, the member list is requested
        // again.
        getGroupMember();
    }

    @Override
    public void executeReconnect() {
        // A reconnect request from the service is answered by starting ChatService with its
        // re-login action.
        startXmppService();
    }

    @Override
    public void onPullMessageResult(String token, String from, ResponseHandler.MessageResult messageResult) {
        GroupMembersElement element = new GroupMembersElement();
        element.parse(messageResult);

        String content = element.getGroupMembersJson();
        datas.clear();
        JSONArray arry;
        // Every array entry must have all four keys; a missing key makes getString throw, which
        // ends the loop, so entries parsed before the bad one stay in datas and are still shown.
        try {
            arry = new JSONArray(content);
            for (int i = 0; i < arry.length(); i++) {
                PullGroupMemberResult1 p = new PullGroupMemberResult1();
                JSONObject jsonObject = arry.getJSONObject(i);
                p.nickName = jsonObject.getString("nickName");
                p.userId = jsonObject.getString("userId");
                p.userHead = jsonObject.getString("userHead");
                p.totalResults = jsonObject.getString("totalResults");
                datas.add(p);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure; an empty list leaves the previously drawn avatars in
        // place.
        upDataUITwo(datas);
    }

    @Override
    public void onPullMessageResult2(String token, String from, ArrayList<PullGroupMemberResult1> messageResult) {

    }

    @Override
    public void AuthenticatedSuc() {

    }

    @Override
    public void CloseWithError() {

    }

    @Override
    public void JoinChatResult(String token, String from, ResponseHandler.MessageResult messageResult) {

    }

    @Override
    public void QuitChatResult(String token, String from, ResponseHandler.MessageResult messageResult) {

    }

    @Override
    public void onReceiveMessage(String token) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewBinding = ChatRoomSetBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(0xffffffff);
        findViews();

        setCommonBackListener(mViewBinding.includeTitle.backView);
        initView();
        initEvent();
        SharedPrefUtils.putValue(this, "key_accept_group_chat_memage", 1);
        initInfo();
    }
    private void findViews() {
    }

    private void initEvent() {
        gotoChatMemberOnClick();
        setThisChatRoomMessageHintOnClick();
        quitChatRoomOnClick();
    }

    private void initInfo() {
        // Both of the first two branches call launchXmpp, so the member fetch starts whenever
        // login info exists, with or without user info; otherwise the login check runs instead.
        if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
            launchXmpp();
        } else if (CommonUtil.getLoginInfo() != null) {
            launchXmpp();
        } else {
            jump2LoginIfNeed2();
        }
    }

    private void gotoChatMemberOnClick() {
        mViewBinding.idGotoGroupMembersListLl.setOnClickListener(view -> gotoChatMember());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mXmppReceiveManager.unregisterReceivers(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mXmppReceiveManager.registerReceivers(this);
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        String notice = getIntent().getStringExtra("notice");
        groupRoomId = getIntent().getStringExtra(AppConstants.keyChatRoomId);
        // The key is the room id followed by "message_hint", e.g. room "abc" gives
        // "abcmessage_hint". The default of 1 means a room never configured shows the notify
        // option; a stored value other than 0 or 1 leaves the label unchanged.
        int messageHint = SharedPrefUtils.getPrefs().getInt(groupRoomId + "message_hint", 1);
        if (messageHint == 1)
            mViewBinding.ivHint.setText("接收消息并提醒");
        if (messageHint == 0)
            mViewBinding.ivHint.setText("接收消息不提醒");

        mViewBinding.includeTitle.titleText.setText("聊天室设置");
        mViewBinding.chatRoomName.setText(title);
        mViewBinding.noticeContent.setText(notice);
    }

    private void setThisChatRoomMessageHintOnClick() {
        mViewBinding.setMessageHint.setOnClickListener(view -> {
            // The user's pick comes back through onItemClick, with the position matching the order
            // of this array.
            CommonUtil.alertShow6(ChatRoomSetActivity.this, "消息通知", new String[] { "接收消息并提醒", "接收消息不提醒" });
        });
    }

    @Override
    public void onItemClick(Object data, int position) {
        // Position 0 stores 1 and position 1 stores 0, the same values initView reads back; any
        // other position changes nothing.
        switch (position) {
            case 0:
                SharedPrefUtils.putValue(ChatRoomSetActivity.this, groupRoomId + "message_hint", 1);
                mViewBinding.ivHint.setText("接收消息并提醒");
                break;
            case 1:
                SharedPrefUtils.putValue(ChatRoomSetActivity.this, groupRoomId + "message_hint", 0);
                mViewBinding.ivHint.setText("接收消息不提醒");
                break;
        }
    }

    @Override
    public void onDismiss(Object object) {
    }

    /**
     * 跳转到群成员页面
     */
    public void gotoChatMember() {
        // Passes the stored credentials, the room name as currently displayed, and the room id on
        // to the members screen.
        Bundle bundle = new Bundle();
        bundle.putString(ChatRoomSetActivity.KEY_MOBILE, mUsername);
        bundle.putString(ChatRoomSetActivity.KEY_PASSWORD, mPwd);
        bundle.putString("title", mViewBinding.chatRoomName.getText().toString());
        bundle.putString(AppConstants.keyChatRoomId, groupRoomId);
        launchActivity(ChatRoomMembersActivity.class, bundle);
    }

    private void launchXmpp() {
        // Falls back to the stored "userName" preference when there is no user info or it has no
        // mother data.
        if (CommonUtil.getUserInfo() == null || CommonUtil.getUserInfo().getMothersData() == null) {
            userid = (String) SharedPrefUtils.getValue(this, "userName", "");
        } else {
            userid = CommonUtil.getUserInfo().getMothersData().getMotherName();
        }
        getGroupMember();
    }

    /**
     * 房间成员图像
     */
    @SuppressLint("SetTextI18n")
    private void upDataUITwo(List<PullGroupMemberResult1> list) {
        // An empty list returns without touching the views, so the old avatars and count remain.
        if (!list.isEmpty()) {

            mViewBinding.chatRoomMember.removeAllViews();
            // The member count comes from the first entry's totalResults, not from the number of
            // entries received.
            mViewBinding.chatRoomSize.setText(list.get(0).totalResults + "人");
            for (int i = 0; i < list.size(); i++) {

                PullGroupMemberResult1 sc = list.get(i);
                ImageView v = new ImageView(this, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(CommonUtil.dip2px(50, this), CommonUtil.dip2px(50, this));
                v.setLayoutParams(lp);
                v.setPadding(CommonUtil.px2dip(20, this), 0, CommonUtil.px2dip(20, this), 0);
                // org.json's getString returns the text "null" for a JSON null, so that string is
                // treated the same as an empty head and gets the default drawable.
                if (TextUtils.isEmpty(sc.userHead) || "null".equals(sc.userHead)) {
                    v.setBackground(getResources().getDrawable(R.drawable.default_mother_head));
                } else {
                    ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(sc.userHead), R.drawable.default_mother_head, v);
                }
                mViewBinding.chatRoomMember.addView(v);
            }
        }
    }

    @Override
    public void onCloseActivity() {

    }

    /**
     * 退出聊天室
     */
    private void quitChatRoomOnClick(){
        mViewBinding.quitChatRoomTv.setOnClickListener(view -> {
            // Confirming calls quitChatRoom; cancelling only dismisses the dialog.
            NoticeDialog noticeDialog=new NoticeDialog(ChatRoomSetActivity.this).setTitle("温馨提示").setMessage("退出聊天室将收不到消息？");
            noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                @Override
                public void cancle(androidx.appcompat.app.AlertDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void enter(androidx.appcompat.app.AlertDialog dialog) {
                    quitChatRoom();
                }
            });
            noticeDialog.show();
        });

    }


    private void quitChatRoom(){

        // The room id and the session token are appended to the URL path, so the request needs no
        // parameters.
        getRequest(ApiUrls.QUIT_CHAT_ROOM_URL+groupRoomId+"/"+CommonUtil.getToken(), new RequestParams(), new HttpUtil.HttpCallback() {
            @Override
            public void onResponse(String tag, String response) {
                ResultInfo result = new JsonParser(response).parse(ResultInfo.class);
                if (result.isResponseOk()) {
                    //退出
                    int notReadCount= SharedPrefUtils.getPrefs().getInt(AppConstants.keyChatRoomNotReadCount,0);
                    int thisChatRoomNotReadCount=SharedPrefUtils.getPrefs().getInt(groupRoomId+"this_roomId_not_Read",0);
                    SharedPrefUtils.putValue(ChatRoomSetActivity.this,groupRoomId+"this_roomId_not_Read",0);
                    SharedPrefUtils.putValue(ChatRoomSetActivity.this,AppConstants.keyChatRoomNotReadCount,notReadCount-thisChatRoomNotReadCount);
                    // The broadcast is limited to this app's own package; the caller then receives
                    // result code 500 before the screen closes.
                    sendBroadcast(new Intent(AppConstants.chatRoomAcceptAction).setPackage("com.minovio.health"));
                    setResult(500);
                    finish();


                } else {
                    // For a non-OK response the server's message is shown and the screen stays
                    // open.
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
                showToast("退出聊天室失败");
            }
        });


    }

    private void sendIQ() {
        Log.v("link", "groupRoomId" + groupRoomId);
        // Without a room id no request can be built, so the screen closes right after showing the
        // toast.
        if (groupRoomId == null || groupRoomId.equals("")) {
            ToastHelper2.showString(this, "未获取，用户信息，以及房间id");
            finish();
        } else {
            PullGroupMemberInfo info = new PullGroupMemberInfo(groupRoomId, "5");
            // The action string selects the group-member request inside ChatService, and the
            // request details travel as the "pull_message" extra.
            Intent intent = new Intent(this, ChatService.class);
            intent.setAction("com.xmpp.action_group_member_info");
            intent.putExtra("login_username", mUsername);
            intent.putExtra("login_password", mPwd);
            intent.putExtra("pull_message", info);
            CommonUtil.GoogleStartService(this, intent);
        }
    }


    private void startXmppService() {
        // Sends only the re-login action, with no credentials or request payload.
        Intent intent = new Intent(this, ChatService.class);
        intent.setAction("com.xmpp.action_re_login");
        CommonUtil.GoogleStartService(this, intent);
    }
}
