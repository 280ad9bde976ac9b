/*
 * Wraps one shared Smack XMPP TCP connection for the chat service. getInstance builds the static
 * instance and connection, login connects and authenticates, and logout tears both down on a
 * background thread. IQ handlers registered with the global ProviderManager turn server replies
 * for history, joins, quits, member lists and dialogue lists into app broadcasts or
 * ConversationSesstionEvent callbacks. Incoming stanzas pass through mReceiveFilter, which
 * forwards chat and receipt XML to the session event, then through mNewStanzaListener, which
 * routes them by room id to the open screen or to a notification.
 */
package com.minovio.health.smack.smack;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.AppConfig;
import com.minovio.health.activity.ChartActivity;
import com.minovio.health.activity.ChatRoomActivity;
import com.minovio.health.activity.ConsultActivity;
import com.minovio.health.activity.InquirySessionChartActivity;
import com.minovio.health.activity.NutritionChatActivity;
import com.minovio.health.bean.ConsultBean;
import com.minovio.health.AppConstants;
import com.minovio.health.protocol.model.PullGroupMemberResult1;
import com.minovio.health.smack.element.MsgElement;
import com.minovio.health.smack.exception.XXException;
import com.minovio.health.smack.packet.MessagePacket;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.smack.utils.XmlUtils;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.SharedPrefUtils;

import app.download.LogUtil;

import network.ApiUrls;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import app.xmpp.element.DialoguesElement;
import app.xmpp.element.GroupMembersElement;
import app.xmpp.element.MessageElement;
import app.xmpp.element.SoundSizeMessage;

import notification.NotificationHelper;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.chat2.IncomingChatMessageListener;
import org.jivesoftware.smack.chat2.OutgoingChatMessageListener;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.jivesoftware.smackx.ping.PingManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jxmpp.jid.DomainBareJid;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.xmlpull.v1.XmlPullParser;

import chat.ChatInfo2;

import app.xmpp.ResponseHandler;

/**
 * Singleton: the connection is static so it outlives any one instance, while the listeners, the
 * ping manager and the service reference belong to the instance that getInstance last built.
 */
public class SmackImpl implements Smack {
    /**
     * Shared by every instance; the constructor sets it, and the logout thread clears it only if
     * it still points at the connection that thread shut down.
     */
    private static XMPPTCPConnection mXMPPConnection;
    /**
     * Cleared by logout, so the next getInstance call builds a fresh instance.
     */
    private static SmackImpl mSmackImpl;
    /**
     * Becomes null after logout; registerAllListener and login check it and disconnect or log out
     * when it is null.
     */
    private ChatService mService;
    /**
     * Filled with the class simple name while the constructor builds the configuration, then used
     * as the log tag.
     */
    private String TAG = "";
    /**
     * Set at the start of each login, before any connection check, so it holds the account of the
     * last attempt even when that attempt fails.
     */
    private String logusername;
    private String logpaswd;
    /**
     * Kept so registerMessageListener can remove the previous pair before adding new ones, which
     * stops repeated logins from stacking up duplicate listeners.
     */
    private IncomingChatMessageListener inComechatMessageListener;
    private OutgoingChatMessageListener outgoingChatMessageListener;
    private XMPPTCPConnectionConfiguration.Builder config;
    /**
     * Set through setSessionEvent; the receive filter and the dialogue handler skip their callback
     * while it is null.
     */
    private ConversationSesstionEvent SessionEvent;
    private ChatInfo2 parseContent;
    /**
     * The caller's listener from the last login; it is removed before the next login adds its own,
     * so only one caller listener stays attached.
     */
    private ConnectionListener mConnectionListener;
    /**
     * Internal listener that reports onConnectSuccess on authentication; each login replaces it
     * the same way.
     */
    private ConnectionListener mAuthListener;
    int unGroupChatNum = 0;
    int unchatNum = 0;

    private String LiveRoomId;

    static {
        // Runs once when the class loads, before any instance exists.
        registerSmackProviders();
    }

    /**
     * Returns the account name passed to the last login, or null before any login.
     */
    public String getLogusername() {
        return logusername;
    }
    private SmackImpl(ChatService service) {
        mService = service;
        // config is an instance field and starts null in every new instance, so this block runs on
        // each construction and replaces the shared connection with one built from the current
        // settings.
        if (mXMPPConnection == null || config == null) {
            TAG = this.getClass().getSimpleName();
            try {
                config = XMPPTCPConnectionConfiguration.builder();
                // Host, resolved address and XMPP domain all come from ApiUrls.domain; a failed
                // lookup or JID parse lands in the catch below, and the shared connection keeps
                // its previous value.
                DomainBareJid server = JidCreate.domainBareFrom(ApiUrls.domain);
                config.setHost(ApiUrls.domain);
                config.setHostAddress(InetAddress.getByName(ApiUrls.domain));
                config.setXmppDomain(server);
                // The standard client port; with ifpossible, TLS is used when the server offers it
                // and the stream stays unencrypted otherwise.
                config.setPort(5222);
                config.setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible);
                config.setCompressionEnabled(false);
                config.setSendPresence(true);
                config.setDebuggerEnabled(true);

                // In release builds SCRAM-SHA-1 is taken off the SASL mechanisms Smack may pick,
                // so authentication uses another mechanism the server offers; the blacklist is
                // static and covers every connection in the process.
                if(!AppConfig.isDebug){
                    SASLAuthentication.blacklistSASLMechanism("SCRAM-SHA-1");
                }
                mXMPPConnection = new XMPPTCPConnection(config.build());
                // Manual mode means incoming subscription requests are not answered automatically;
                // this default covers rosters created afterwards.
                Roster.setDefaultSubscriptionMode(Roster.SubscriptionMode.manual);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //设置心跳间隔 单位秒
        PingManager.setDefaultPingInterval(15);//设置15秒钟接收一个iq代表心跳
        // Runs for every new instance. ProviderManager is global, and a later registration for the
        // same element and namespace replaces the earlier one, so the handlers refer to the newest
        // instance.
        addProviders();
    }
    /**
     * 全局消息监听
     */
    private void registerAllListener() {
        // 判断是否已连接成功
        if (isAuthenticated()) {
            // Reached only when the connection is up and authenticated; otherwise no chat
            // listeners are attached.
            registerMessageListener();
            registerMessageSendFailureListener();
            // With no service left, as after logout, the connection is dropped right after the
            // listeners are added.
            if (mService == null) {
                mXMPPConnection.disconnect();
            }
        }
    }

    /**
     * 消息发送失败监听
     */
    private void registerMessageSendFailureListener() {

    }
    private void registerMessageListener() {
        // 消息接受监听（状态监听）
        ChatManager chatManager = ChatManager.getInstanceFor(mXMPPConnection);

        // Removing the previous listeners first keeps exactly one of each on the manager across
        // repeated logins.
        if (inComechatMessageListener != null) {
            chatManager.removeListener(inComechatMessageListener);
        }

        if (outgoingChatMessageListener != null) {
            chatManager.removeListener(outgoingChatMessageListener);
        }

        // Both listeners only log; the actual routing of incoming stanzas happens in
        // mNewStanzaListener.
        inComechatMessageListener = new IncomingChatMessageListener() {
            @Override
            public void newIncomingMessage(EntityBareJid from, Message message, Chat chat) {
                Log.d(TAG, "newIncomingMessage: 收到消息 from=" + from.toString() + "\n收到消息：" + message.toString());
            }
        };
        outgoingChatMessageListener = new OutgoingChatMessageListener() {
            @Override
            public void newOutgoingMessage(EntityBareJid to, Message message, Chat chat) {
                Log.d(TAG, "newOutgoingMessage: 发出消息 to=" + to.toString() + "\n发送消息：" + message.toString());
            }
        };
        chatManager.addIncomingListener(inComechatMessageListener);
        chatManager.addOutgoingListener(outgoingChatMessageListener);
    }

    public ConversationSesstionEvent getSessionEvent() {
        // Returns the callback set through setSessionEvent, or null if none was set.
        return SessionEvent;
    }

    public static SmackImpl getInstance(ChatService service) {
        // Builds an instance on first use, and again whenever the shared connection is null, for
        // example after the logout thread has finished; otherwise it returns the existing instance
        // and ignores the service argument.
        if (mSmackImpl == null) {
            Log.d("ChatService", "getInstance: mSmackImpl == null ");
            mSmackImpl = new SmackImpl(service);
        } else {
            if (mXMPPConnection == null) {
                Log.d("ChatService", "getInstance: mXMPPConnection == null: ");
                mSmackImpl = new SmackImpl(service);
            }
        }
        return mSmackImpl;
    }

    /**
     * 单聊未读消息：计数、广播并弹出通知
     */
    private void handleUnChatMsg(ChatInfo2 chatInfo) {
        // Only chat type "1" is handled; any other type does nothing.
        if ("1".equals(chatInfo.chatType)) {
            String content = chatInfo.senderName + ":" + chatInfo.content;
            Intent intent = new Intent(mService, ChartActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("targetId", chatInfo.targetId);
            // The target "appcon" gets a fixed display name, its own unread counter and a refresh
            // broadcast; every other target shows the sender name and increments the general chat
            // unread counter.
            if (TextUtils.equals("appcon", chatInfo.targetId)) {
                content = "孕宝客服:" + chatInfo.content;
                bundle.putString("fname", "孕宝客服");
                bundle.putString("iservice", "1");
                // Read, add one, write back: a stored 2 becomes 3, and a missing key counts as 0,
                // so the first message stores 1.
                int serviceUnreadNum = SharedPrefUtils.getPreferences().getInt(AppConstants.serviceUnreadNum, 0) + 1;
                SharedPrefUtils.putValue(mService, AppConstants.serviceUnreadNum, serviceUnreadNum);
                mService.sendBroadcast(new Intent("action_notify_new_notice_refresh"));
            } else {
                bundle.putString("fname", chatInfo.senderName);
                int chatUnreadNum = SharedPrefUtils.getPreferences().getInt(AppConstants.chatUnreadNum, 0) + 1;
                SharedPrefUtils.putValue(mService, AppConstants.chatUnreadNum, chatUnreadNum);
            }
            bundle.putString(AppConstants.keyMessageChat, content);
            intent.putExtras(bundle);
            // Per-conversation unread count kept under "single_chart" plus the target id; target
            // 42, for example, uses the key single_chart42.
            int unReadNum = SpHelper.getInt2("single_chart" + chatInfo.targetId, 0) + 1;
            SpHelper.putIntAppDefault("single_chart" + chatInfo.targetId, unReadNum);
            Intent refreshUnReadNum = new Intent(AppConstants.singleChatNewMessageAction);
            refreshUnReadNum.putExtra("targetId", chatInfo.targetId);
            refreshUnReadNum.putExtra(AppConstants.keyMessageChat, content);
            mService.sendBroadcast(refreshUnReadNum);
            // Cancelling id 1 before showing a new one keeps a single notification slot that
            // always holds the latest message.
            NotificationHelper.cancelNotification(mService, 1);
            NotificationHelper.showNotification(mService, content, 1, intent, "xmpp_02");
        }
    }

    /**
     * 判断应用是否处于后台
     */
    public static boolean isBackground(Context context) {
        // Returns true only when the app's own process is listed with an importance other than
        // foreground; it returns false when that process is in the foreground or is not found.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            // Processes of other apps are skipped by comparing the process name with this app's
            // package name.
            if (!appProcess.processName.equals(context.getPackageName())) {
                continue;
            }
            Log.i(context.getPackageName(), "此appimportace =" + appProcess.importance
                    + ",context.getClass().getName()=" + context.getClass().getName());
            if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Log.i(context.getPackageName(), "处于后台" + appProcess.processName);
                return true;
            }
            Log.i(context.getPackageName(), "处于前台" + appProcess.processName);
            // The first matching process decides the result; later entries are not examined.
            break;
        }
        return false;
    }

    /**
     * Used as the filter for mNewStanzaListener. Besides deciding, it forwards chat XML to the
     * session event, so every stanza is handled here first and then again in the listener.
     */
    private final StanzaFilter mReceiveFilter = new StanzaFilter() {

        @Override
        public boolean accept(Stanza arg0) {
            // Detection works on the serialized XML text, so the substring tests below depend on
            // Smack writing attributes with single quotes.
            String xml = arg0.toXML().toString();
            Log.d("mReceiveFilter", "接受到的消息的回调" + xml);
            // Delivery receipts carry this subject and go to onReceiveReplyMsg instead of
            // onReceiveMessage.
            if (xml.contains("<subject>msg:sendReply</subject>")) {
                if (getSessionEvent()!=null){
                    getSessionEvent().onReceiveReplyMsg(xml);
                }
            } else {
                boolean isGroupChat = xml.contains("type='groupchat'");
                boolean isSingleChat = xml.contains("type='chat'");
                if (isGroupChat || isSingleChat) {
                    if (getSessionEvent() != null) {
                        getSessionEvent().onReceiveMessage(xml);
                    }
                }
            }
            // Acceptance does not depend on the forwarding above, so the listener sees every
            // stanza whatever branch ran.
            return true;// 接收所有来自服务器的Packet
        }
    };
    private void addProviders() {
        // Each helper registers one IQ handler keyed by child element and namespace; the six keys
        // all differ, so the order of registration does not matter.
        addJOINProvider();
        addQUITProvider();
        addMsgHisProviders();
        addPingProviders();
        addProvidersConversation();
        addProvidersGroupMember();
    }

    private void addPingProviders() {
        // Ping IQs get a handler with an empty body, so parsed pings trigger no app action.
        final IQProviderImpl iqProvider = new IQProviderImpl("ping", "urn:xmpp:ping") {

            @Override
            protected void handle(String packetId, String from, String xml) {

            }
        };
        ProviderManager.addIQProvider(iqProvider.getElement(), iqProvider.getNamespace(), iqProvider);
    }

    private void addMsgHisProviders() {
        final IQProviderImpl iqProvider = new IQProviderImpl("query", "imcrm:message:messagelist") {
            @Override
            protected void handle(String packetId, String from, String xml) {
                Log.d("addProviders", "获取聊天记录1" + xml);
                // 是否是音视频聊天 1 就是音频视频聊天
                String isLive = (String) SharedPrefUtils.getValue(getService(SmackImpl.this), "isLive", "3");
                if (isLive != null) {
                    if ("1".equals(isLive)) {
                        // setPackage limits the broadcast to receivers in the app's own package.
                        getService(SmackImpl.this).sendBroadcast(CommonUtil.createVideoPullMessageResultIntent(packetId, from, xml).setPackage("com.minovio.health"));
                    } else {
                        // Text chat history goes both to the session event callback and to a
                        // broadcast, so a bound screen and any broadcast receivers both get it.
                        getSessionEventOf(SmackImpl.this).onPullMsgListResult(packetId, from, xml);
                        getService(SmackImpl.this).sendBroadcast(CommonUtil.createPullMessageResultIntent(packetId, from, xml).setPackage("com.minovio.health"));
                    }
                }
            }

        };
        ProviderManager.addIQProvider(iqProvider.getElement(), iqProvider.getNamespace(), iqProvider);

    }

    private void addJOINProvider() {
        final IQProviderImpl iqProvider = new IQProviderImpl("query", "imcrm:group:addgrouproommember") {
            @Override
            protected void handle(String packetId, String from, String xml) {
                Log.i("JOINProvider", "加入群聊返回" + packetId + from + xml);
                // The join result XML is broadcast unchanged for whichever screen asked to join.
                getService(SmackImpl.this).sendBroadcast(CommonUtil.createJoinRoomResultIntent(packetId, from, xml));
            }
        };
        ProviderManager.addIQProvider(iqProvider.getElement(), iqProvider.getNamespace(), iqProvider);
    }

    private void addQUITProvider() {
        final IQProviderImpl iqProvider = new IQProviderImpl("query", "imcrm:group:delgrouproommember") {
            @Override
            protected void handle(String packetId, String from, String xml) {
                // The quit result XML is broadcast unchanged, mirroring the join handler.
                getService(SmackImpl.this).sendBroadcast(CommonUtil.createQuitRoomResultIntent(packetId, from, xml));
            }
        };
        ProviderManager.addIQProvider(iqProvider.getElement(), iqProvider.getNamespace(), iqProvider);
    }

    private void addProvidersGroupMember() {
        final IQProviderImpl iqProvider = new IQProviderImpl("query", "imcrm:group:grouproommembers") {
            @Override
            protected void handle(String packetId, String from, String xml) {
                ArrayList<PullGroupMemberResult1> memberInfos = new ArrayList<PullGroupMemberResult1>();
                List<String> membersJson = new ArrayList<String>();
                // getTagContent returns the text inside each groupMembersJson tag; with no such
                // tag the list stays empty and nothing is escaped.
                if (xml.contains("groupMembersJson")) {
                    membersJson = CommonUtil.getTagContent(xml, "groupMembersJson");
                }

                // Raw angle brackets in the JSON would break the XML parse below, so each affected
                // span is rewritten, for example a<b becomes a&lt;b. A span containing "<" gets
                // only "<" escaped, and ">" is escaped only in spans without "<".
                for (int i1 = 0; i1 < membersJson.size();i1++){
                    if (!TextUtils.isEmpty(membersJson.get(i1))){
                        if (membersJson.get(i1).contains("<")){
                            String src_xml = membersJson.get(i1);
                            String des_xml = src_xml.replace("<","&lt;");
                            // String.replace swaps every occurrence of the span anywhere in the
                            // XML, not only the one inside the tag.
                            xml = xml.replace(src_xml,des_xml);
                        }else if (membersJson.get(i1).contains(">")){
                            String src_xml = membersJson.get(i1);
                            String des_xml = src_xml.replace(">","&gt;");
                            xml = xml.replace(src_xml,des_xml);
                        }
                    }
                }

                // The escaped XML is parsed into an element whose getGroupMembersJson returns the
                // JSON array text.
                ResponseHandler.MessageResult mMessageResult = new ResponseHandler().parseMessage(xml);
                GroupMembersElement message = new GroupMembersElement();
                message.parse(mMessageResult);
                String mGroupMembersJson = message.getGroupMembersJson();

                memberInfos.clear();
                JSONArray jsonArray = null;
                try {
                    // Every member object must have all four fields; getString throws on a missing
                    // one, the catch ends the loop, and members read before that point are still
                    // broadcast.
                    jsonArray = new JSONArray(mGroupMembersJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        PullGroupMemberResult1 mPullGroupMemberResult = new PullGroupMemberResult1();
                        JSONObject mMessagesJson = jsonArray.getJSONObject(i);
                        mPullGroupMemberResult.nickName = mMessagesJson.getString("nickName");
                        mPullGroupMemberResult.userId = mMessagesJson.getString("userId");
                        mPullGroupMemberResult.userHead = mMessagesJson.getString("userHead");
                        mPullGroupMemberResult.totalResults = mMessagesJson.getString("totalResults");
                        memberInfos.add(mPullGroupMemberResult);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Two broadcasts go out: the first carries the parsed member list, the second the
                // escaped raw XML.
                getService(SmackImpl.this).sendBroadcast(CommonUtil.createPullGroupMemberIntent(packetId, from, memberInfos).setPackage("com.minovio.health"));
                getService(SmackImpl.this).sendBroadcast(CommonUtil.createPullGroupMemberResultIntent(packetId, from, xml).setPackage("com.minovio.health"));
            }
        };
        ProviderManager.addIQProvider(iqProvider.getElement(), iqProvider.getNamespace(), iqProvider);
    }


    private void addProvidersConversation() {
        final IQProviderImpl iqProvider = new IQProviderImpl("query", "imcrm:dialogue:dialoguelist") {
            @Override
            protected void handle(String packetId, String from, String xml) {
                try {
                    // The same bracket escaping as in the member list handler, applied to each
                    // dialoguesJson span.
                    List<String> dialoguesJsons = CommonUtil.getTagContent(xml, "dialoguesJson");

                    for (int i1 = 0; i1 < dialoguesJsons.size();i1++){
                        if (!TextUtils.isEmpty(dialoguesJsons.get(i1))){
                            if (dialoguesJsons.get(i1).contains("<")){
                                String src_xml = dialoguesJsons.get(i1);
                                String des_xml = src_xml.replace("<","&lt;");
                                xml = xml.replace(src_xml,des_xml);
                            }else if (dialoguesJsons.get(i1).contains(">")){
                                String src_xml = dialoguesJsons.get(i1);
                                String des_xml = src_xml.replace(">","&gt;");
                                xml = xml.replace(src_xml,des_xml);
                            }
                        }
                    }

                    ResponseHandler.MessageResult mMessageResult = new ResponseHandler().parseMessage(xml);
                    DialoguesElement message = new DialoguesElement();
                    message.parse(mMessageResult);
                    String mDialoguesJson = message.getDialoguesJson();

                // The dialogue JSON is mapped to a ConsultBean with the application's shared Gson;
                // any failure in this handler is caught below, and then nothing is delivered.
                ConsultBean mConsultBean = MinoVioApplication.getInstance().getGson().fromJson(mDialoguesJson,ConsultBean.class);
                // Delivered only when a session event is set; otherwise the XML is just logged.
                if (getSessionEvent() != null) {
                    Log.d("dialoguelist", "SessionEvent != null xml=" + xml);
                    getSessionEventOf(SmackImpl.this).onPullConversationResult(packetId, from, mConsultBean);
                } else {
                    Log.d("dialoguelist", "SessionEvent == null xml=" + xml);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };

        ProviderManager.addIQProvider(iqProvider.getElement(), iqProvider.getNamespace(), iqProvider);
    }

    @Override
    public boolean isAuthenticated() {
        // True only when a connection exists, its socket is connected and login succeeded; sendIQ,
        // sendMessage and registerAllListener all depend on this check.
        return (mXMPPConnection != null && mXMPPConnection.isConnected() && mXMPPConnection
                .isAuthenticated());
    }

    /**
     * 登录xmpp服务器
     *
     * @throws XXException 连接失败时抛出
     * @return 是否已认证
     */
    @Override
    public boolean login(String username, String password,
                         final ConnectionListener connectionListener) throws XXException {
        // Stored before the null check, so getLogusername reports the last attempted account even
        // when no connection exists.
        logusername = username;
        logpaswd = password;
        // No connection means the constructor setup failed or the logout thread cleared it; the
        // caller then gets false without an exception.
        if (mXMPPConnection == null) {
            Log.d(TAG, "login: mXMPPConnection == null");
            return false;
        }
        // Disconnecting first lets the connect below start a fresh session on the same connection
        // object; a failed disconnect is only logged.
        if (mXMPPConnection.isConnected()) {
            try {
                mXMPPConnection.disconnect();
            } catch (Exception e) {
                Log.d(TAG, "conn.disconnect() failed: " + e);
            }
        }
        try {
            if (mXMPPConnection == null) {
                return false;
            }
            // connect throws on network or stream errors. Those errors land in the catch blocks
            // below, where they are only printed, and the connected check after them turns a
            // failed connect into XXException.
            mXMPPConnection.connect();
            if (mXMPPConnection == null) {
                return false;
            }
            // Listeners from the previous login are removed first, so each login leaves one caller
            // listener and one internal listener attached.
            if (mConnectionListener != null) {
                mXMPPConnection.removeConnectionListener(mConnectionListener);
            }
            if (mAuthListener != null) {
                mXMPPConnection.removeConnectionListener(mAuthListener);
            }
            mConnectionListener = connectionListener;
            mXMPPConnection.addConnectionListener(connectionListener);
            // Only authenticated is acted on: it tells the session event that login succeeded, and
            // it does so for resumed streams too.
            mAuthListener = new ConnectionListener() {
               @Override
               public void connected(XMPPConnection connection) {
               }

               @Override
               public void authenticated(XMPPConnection connection, boolean resumed) {
                   getSessionEventOf(SmackImpl.this).onConnectSuccess();
               }
               @Override
               public void connectionClosed() {
               }
               @Override
               public void connectionClosedOnError(Exception arg0) {
               }
               @Override
               public void reconnectingIn(int arg0) {
               }
               @Override
               public void reconnectionFailed(Exception arg0) {
               }
               @Override
               public void reconnectionSuccessful() {
               }
           };
            mXMPPConnection.addConnectionListener(mAuthListener);

            if (mXMPPConnection.isConnected()) {
                Log.d(TAG, "login: account=" + username);
                // Login is skipped when the username or password is empty; the connection then
                // stays connected but unauthenticated, and the method returns false.
                if (mXMPPConnection != null &&
                        !TextUtils.isEmpty(username) &&
                        !TextUtils.isEmpty(password)) {
                    mXMPPConnection.login(username, password);
                    // Credentials are saved under "mobile" and "pwd" only when login returned
                    // without throwing.
                    SpHelper.putString(mService, "mobile", username);
                    SpHelper.putString(mService, "pwd", password);
                }
                // The failure listener moves from the previous PingManager to the one for the
                // current connection, so it stays registered only once.
                if (mPingManager != null) {
                    mPingManager.unregisterPingFailedListener(mPingFailedListener);
                }
                mPingManager = PingManager.getInstanceFor(mXMPPConnection);
                //设置心跳间隔 单位秒
                Log.d(TAG, "login: 默认的心跳时长" + mPingManager.getPingInterval());
                // Overrides, for this connection only, the 15-second default set in the
                // constructor.
                mPingManager.setPingInterval(30);//设置30秒钟接收一个iq代表心跳

                mPingManager.registerPingFailedListener(mPingFailedListener);
            }
            // Removing the listener before adding it keeps one copy across repeated logins;
            // mReceiveFilter is consulted for each stanza before the listener runs.
            if (mService != null) {
                mXMPPConnection.removeAsyncStanzaListener(mNewStanzaListener);
                mXMPPConnection.addAsyncStanzaListener(mNewStanzaListener, mReceiveFilter);//消息监听
            } else {
                // Without a service nothing can handle stanzas, so the instance logs out instead.
                logout();
            }
        } catch (XMPPException e) {

            e.printStackTrace();
        } catch (SmackException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Failures above are swallowed, so this is the only error signal: not connected throws,
        // while connected but unauthenticated returns false.
        if (!mXMPPConnection.isConnected()) {
            throw new XXException("SMACK connect failed without exception!");
        }
        // registerAllListener attaches the chat listeners only when login authenticated.
        registerAllListener();
        return mXMPPConnection.isAuthenticated();
    }


    private static void registerSmackProviders() {
    }

    /**
     * 注销登录xmpp   断开连接并释放资源
     */
    @Override
    public boolean logout() {
        // The disconnect runs on a new thread and this method returns true at once, before the
        // disconnect completes.
        if (mXMPPConnection != null && mXMPPConnection.isConnected()) {
            //利用线程来执行shutDown
            final XMPPTCPConnection connection = mXMPPConnection;
            new Thread() {
                @Override
                public void run() {
                    if (mPingManager != null){
                        mPingManager.unregisterPingFailedListener(mPingFailedListener);
                    }
                    Log.e(TAG, "shutDown thread started");
                    connection.disconnect();
                    Log.e(TAG, "shutDown thread finished");
                    // Cleared only if the field still refers to the closed connection, so a
                    // connection built in the meantime survives.
                    if (mXMPPConnection == connection) {
                        mXMPPConnection = null;
                    }
                }
            }.start();
        }
        // Cleared at once, so getInstance builds a new instance on its next call even while the
        // old connection is still closing.
        mService = null;
        mSmackImpl = null;

        return true;
    }

    /**
     * Second stage after mReceiveFilter: it routes each stanza by its receive id, taken from
     * XmlUtils, either to the open screen by broadcast or to a notification when that room is not
     * open.
     */
    private StanzaListener mNewStanzaListener = new StanzaListener() {
        @Override
        public void processStanza(Stanza stanza) {
            String xml = stanza.toXML().toString();
            LogUtil.log("mPacketListener", "收到的消息：" + xml);
            // A receipt is forwarded only when it belongs to the open chat room or the open
            // one-to-one chat; other receipts are dropped.
            if (xml.contains("<subject>msg:sendReply</subject>")) {
                // The open chat room or one-to-one chat marks its sent row delivered by the receipt (onReceiveMessage).
                if (TextUtils.equals(XmlUtils.getReciveIdFormXml(xml),
                        SpHelper.getStringOr(getService(SmackImpl.this), AppConstants.myChatRoomIdCurrent, ""))
                        || TextUtils.equals(XmlUtils.getReciveIdFormXml(xml),
                        SpHelper.getStringOr(getService(SmackImpl.this), AppConstants.singleChatRoomId, ""))) {
                    XmlUtils.sendMsgBC(mService, "com.minovio.health.action_chat", "xml", xml);
                }
            } else {

                // Type detection again relies on single-quoted attribute text; a stanza that
                // matches none of the types falls through every branch and is ignored.
                String receiveId = XmlUtils.getReciveIdFormXml(xml);
                boolean isGroupChat = xml.contains("type='groupchat'");
                boolean isSingleChat = xml.contains("type='chat'");
                boolean isAddGroupMember = xml.contains("imcrm:group:addgrouproommember");
                if (isSingleChat) {
                    // Room id of the one-to-one chat that is open now, or empty when none is;
                    // TextUtils.equals matches an empty id only when the receive id is also empty.
                    String mLiveChatRoomId = SpHelper.getStringOr(getService(SmackImpl.this), AppConstants.singleChatRoomId, "");
                    if (!TextUtils.equals(receiveId, mLiveChatRoomId)) {//当前聊天室发出的消息不显示通知框
                        // A message whose body cannot be read yields null and is skipped, with no
                        // notification and no count.
                        ChatInfo2 chatInfo = parseGroupChat(xml);
                        if (chatInfo == null) {
                            return;
                        }
                        // The content is replaced by XmlUtils' display text for the message type,
                        // and chatType "1" marks a one-to-one chat.
                        chatInfo.content = XmlUtils.getMsgTypeName(xml, chatInfo.content);
                        chatInfo.chatType = "1";
                        chatInfo.targetId = receiveId;
                        // The same notification id, 600, is passed for every one-to-one chat.
                        XmlUtils.NotifySingleChart(mService, chatInfo, 600);
                        // Same key scheme as handleUnChatMsg: for example, 4 unread messages for
                        // target 42, stored under single_chart42, become 5.
                        int unReadNum = SpHelper.getInt2("single_chart" + chatInfo.targetId, 0);
                        unReadNum++;
                        SpHelper.putIntAppDefault("single_chart" + chatInfo.targetId, unReadNum);
                        Intent refreshUnReadNum = new Intent(AppConstants.singleChatNewMessageAction);
                        refreshUnReadNum.putExtra("targetId", chatInfo.targetId);
                        refreshUnReadNum.putExtra(AppConstants.keyMessageChat, chatInfo.content);
                        refreshUnReadNum.setPackage("com.minovio.health");
                        getService(SmackImpl.this).sendBroadcast(refreshUnReadNum);
                    } else {
                        // The open chat gets the raw XML by broadcast, with no count and no
                        // notification.
                        XmlUtils.sendMsgBC(mService, "com.minovio.health.action_chat", "xml", xml);
                    }
                } else if (isGroupChat) {
                    /* 各个聊天室 */
                    String mInquiryChatRoomIdList = SpHelper.getStringOr(getService(SmackImpl.this), AppConstants.inquiryChatRoomIdList, "");
                    // Room ids are read fresh from preferences for every stanza, so screens change
                    // routing by writing preferences; the list values are tested with
                    // String.contains, a substring test on the stored text.
                    String mInquiryChatRoomIdCurrent = SpHelper.getStringOr(getService(SmackImpl.this), AppConstants.inquiryChatRoomIdCurrent, "");

                    String mGuideChatRoomIdList = SpHelper.getStringOr(getService(SmackImpl.this), AppConstants.guideChatRoomIdList, "");
                    String mGuideChatRoomIdCurrent = SpHelper.getStringOr(getService(SmackImpl.this), AppConstants.guideChatRoomIdCurrent, "");

                    String mNutritionChatRoomIdList = SpHelper.getStringOr(getService(SmackImpl.this), AppConstants.nutritionChatRoomIdList, "");
                    String mNutritionChatRoomIdCurrent = SpHelper.getStringOr(getService(SmackImpl.this), AppConstants.nutritionChatRoomIdCurrent, "");

                    String mMyChatRoomIdList = SpHelper.getStringOr(getService(SmackImpl.this), AppConstants.myChatRoomIdList, "");

                    String mLiveChatRoomId = SpHelper.getStringOr(getService(SmackImpl.this), "key_live_chart_room_id", "");
                    String mMonthChatRoomId = SpHelper.getStringOr(getService(SmackImpl.this), AppConstants.monthChatRoomId, "");

                    String mChatRoomIdCurrent = SpHelper.getStringOr(getService(SmackImpl.this), AppConstants.myChatRoomIdCurrent, "");

                    // The four room categories are checked independently rather than as else-if,
                    // so a room listed in several of them can raise several notifications. The ids
                    // 601 to 604 give each category its own slot.
                    if (!TextUtils.isEmpty(mInquiryChatRoomIdList) && mInquiryChatRoomIdList.contains(receiveId)) {//询问医生
                        // A notification is shown only when the room is not the one open in that
                        // category; messages for the open inquiry, guide or nutrition room are not
                        // forwarded here.
                        if (!TextUtils.equals(receiveId, mInquiryChatRoomIdCurrent)) {
                            ChatInfo2 chatInfo = parseGroupChat(xml);
                            chatInfo.content = XmlUtils.getMsgTypeName(xml, chatInfo.content);
                            chatInfo.targetId = receiveId;
                            XmlUtils.NotifyGroupChart(mService, InquirySessionChartActivity.class, chatInfo, 601);
                        }
                    }
                    if (!TextUtils.isEmpty(mGuideChatRoomIdList) && mGuideChatRoomIdList.contains(receiveId)) {//配置指导
                        if (!TextUtils.equals(receiveId, mGuideChatRoomIdCurrent)) {
                            ChatInfo2 chatInfo = parseGroupChat(xml);
                            chatInfo.content = XmlUtils.getMsgTypeName(xml, chatInfo.content);
                            chatInfo.targetId = receiveId;
                            XmlUtils.NotifyGroupChart(mService, ConsultActivity.class, chatInfo, 602);
                        }
                    }
                    if (!TextUtils.isEmpty(mNutritionChatRoomIdList) && mNutritionChatRoomIdList.contains(receiveId)) {//营养指导
                        if (!TextUtils.equals(receiveId, mNutritionChatRoomIdCurrent)) {
                            ChatInfo2 chatInfo = parseGroupChat(xml);
                            chatInfo.content = XmlUtils.getMsgTypeName(xml, chatInfo.content);
                            chatInfo.targetId = receiveId;
                            XmlUtils.NotifyGroupChart(mService, NutritionChatActivity.class, chatInfo, 603);
                        }
                    }
                    // The general chat room also matches when the current room id merely contains
                    // the receive id; then an exact match sends the XML to the open screen, and
                    // anything else raises a notification.
                    if ((!TextUtils.isEmpty(mMyChatRoomIdList) && mMyChatRoomIdList.contains(receiveId))
                            || (!TextUtils.isEmpty(mChatRoomIdCurrent) && mChatRoomIdCurrent.contains(receiveId))) {//聊天室
                        if (TextUtils.equals(receiveId, mChatRoomIdCurrent)) {
                            XmlUtils.sendMsgBC(mService, "com.minovio.health.action_chat", "xml", xml);
                        } else {
                            ChatInfo2 chatInfo = parseGroupChat(xml);
                            chatInfo.content = XmlUtils.getMsgTypeName(xml, chatInfo.content);
                            chatInfo.targetId = receiveId;
                            XmlUtils.NotifyGroupChart(mService, ChatRoomActivity.class, chatInfo, 604);
                        }
                    }
                    // The live room gets every message by broadcast to the video chat action, with
                    // no notification; this test runs even when an earlier category matched.
                    if (TextUtils.equals(receiveId, mLiveChatRoomId)) {//直播间 (LiveChartFragment)
                        XmlUtils.sendMsgBC(mService, "com.minovio.health.action_video_chat", "xml", xml);
                    }
                } else if (isAddGroupMember) {//join
                    if (xml.contains("type='error'")) {

                    }
                }
            }
        }
    };

    protected ChatInfo2 parseContent(String packet) {
        // Group chat messages are read through MsgElement for the sender name and body; other
        // packets are read with a pull parser.
        ChatInfo2 chatInfo = null;
        boolean isGroupChat = packet.contains("type='groupchat'");
        if (isGroupChat) {
            ResponseHandler.MessageResult mMessageResult = new ResponseHandler().parseMessage(packet);
            // Returns null when the top element is not a message or when it has no body.
            if (mMessageResult.getElementName().equals("message")) {
                MsgElement message = new MsgElement();
                message.parse(mMessageResult);
                if (message.getmBody() != null) {
                    chatInfo = new ChatInfo2();
                    chatInfo.senderName = message.getmName();
                    chatInfo.content = message.getmBody();
                }
            }
        } else {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream bais = new ByteArrayInputStream(packet.getBytes());
            try {
                xmlPullParser.setInput(bais, "UTF-8");
                int eventType = xmlPullParser.getEventType();
                String tag;
                while (eventType != XmlPullParser.END_DOCUMENT) {//解析完毕直接结束大循环
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            // A ChatInfo2 is created at document start, so input that is not group
                            // chat always yields an object, possibly with null fields; a parse
                            // error is printed, and whatever was filled in so far is returned.
                            chatInfo = new ChatInfo2();
                            break;
                        case XmlPullParser.START_TAG:
                            tag = xmlPullParser.getName();
                            // The text of the subject, type and body elements goes to senderName,
                            // chatType and targetId; nextText leaves the parser on the element's
                            // end tag.
                            if (tag.equalsIgnoreCase("subject")) {
                                String myName = xmlPullParser.nextText();
                                if (chatInfo != null) {
                                    chatInfo.senderName = myName;
                                }
                            }
                            if (tag.equalsIgnoreCase("type")) {
                                String isComing = xmlPullParser.nextText();
                                if (chatInfo != null) {
                                    chatInfo.chatType = isComing;
                                }
                            }
                            if (tag.equalsIgnoreCase("body")) {
                                String message = xmlPullParser.nextText();
                                if (chatInfo != null) {
                                    chatInfo.targetId = message;
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:

                            break;
                    }

                    //读取下一个事件，要决定上面那个方法去调用，必须进行循环读取
                    eventType = xmlPullParser.next();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatInfo;
    }

    protected ChatInfo2 parseGroupChat(String packet) {
        // Used by the stanza listener for both one-to-one and group messages; it returns null
        // unless the parsed top element is a message with a body.
        ChatInfo2 chatInfo = null;
        ResponseHandler.MessageResult mMessageResult = new ResponseHandler().parseMessage(packet);
        if (mMessageResult.getElementName().equals("message")) {
            // SoundSizeMessage does the parse here, supplying the sender name and body.
            MessageElement message = new SoundSizeMessage();
            message.parse(mMessageResult);
            if (message.getBody() != null) {
                chatInfo = new ChatInfo2();
                chatInfo.senderName = message.getName();
                chatInfo.content = message.getBody();
            }
        }
        return chatInfo;
    }

    /**
     * Only logs a failed ping; nothing reconnects from here.
     */
    private PingFailedListener mPingFailedListener = new PingFailedListener() {
        @Override
        public void pingFailed() {
            Log.d(TAG, "pingFailed: 心跳断掉了");
        }
    };

    /**
     * Replaced at each login by the manager of the current connection.
     */
    private PingManager mPingManager;

    @Override
    public void sendIQ(IQ mIQ) {
        // When not authenticated, the IQ is neither sent nor kept. ChatService is started with the
        // re-login action instead, so the caller must send again after login.
        if (isAuthenticated()) {
            try {
                // A connection lost between the check and the send ends in NotConnectedException,
                // which is only printed.
                mXMPPConnection.sendStanza(mIQ);
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            Intent mIntent = new Intent(this.mService, ChatService.class);
            mIntent.setAction("com.xmpp.action_re_login");
            mIntent.setPackage("com.minovio.health");
            mService.startService(mIntent);
        }
    }

    /**
     * 发送xmpp消息
     *
     * @param packet
     */
    @Override
    public void sendMessage(final MessagePacket packet) {
        try {
            // Same rule as sendIQ: the packet goes out directly as a stanza only while
            // authenticated; otherwise a re-login is requested and the packet is not kept.
            if (isAuthenticated()) {
                Log.d(TAG, "sendMessage: isAuthenticated()==true" + packet.toString());
                Message mreceive = new Message();
                mXMPPConnection.sendStanza(packet);
            } else {
                Intent mIntent = new Intent(this.mService, ChatService.class);
                mIntent.setAction("com.xmpp.action_re_login");
                mIntent.setPackage("com.minovio.health");
                mService.startService(mIntent);
            }
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the single callback target; setting null stops the receive filter and the dialogue
     * handler from forwarding.
     */
    public void setSessionEvent(ConversationSesstionEvent sessionEvent) {
        this.SessionEvent = sessionEvent;
    }

    /**
     * Package-level access to the shared connection; a connection set here does not pass through
     * the constructor's configuration.
     */
    static void setXMPPConnection(XMPPTCPConnection mXMPPConnection) {
        SmackImpl.mXMPPConnection = mXMPPConnection;
    }

    static XMPPTCPConnection getXMPPConnection() {
        return mXMPPConnection;
    }

    static String getTag(SmackImpl instance) {
        return instance.TAG;
    }

    static PingFailedListener getPingFailedListener(SmackImpl instance) {
        return instance.mPingFailedListener;
    }

    static PingManager getPingManagerOf(SmackImpl instance) {
        return instance.mPingManager;
    }

    /**
     * Read at call time, so a handler sees the service as it is when the handler runs, not when it
     * was registered.
     */
    static ChatService getService(SmackImpl instance) {
        return instance.mService;
    }
    static ConversationSesstionEvent getSessionEventOf(SmackImpl instance) {
        return instance.SessionEvent;
    }
}
