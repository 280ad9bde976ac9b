/*
 * Routes XMPP-layer broadcasts to one XmppEventListener, with a receiver field per action. Each
 * receiver reads extras named xml, element and namespace as strings or parcelables. Where needed
 * it turns raw XML into a ResponseHandler.MessageResult, then calls the matching listener method.
 * Pull results get an extra pass that escapes angle brackets inside groupMembersJson content
 * before parsing. registerReceivers must run on a Context before callbacks can fire, and
 * unregisterReceivers on that same Context detaches what was registered. The listener set in the
 * constructor is the only state the receivers share.
 */
package app.xmpp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.minovio.health.protocol.model.PullGroupMemberResult1;
import com.minovio.health.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import app.xmpp.ResponseHandler;

public class XmppReceiversManager {
    
    /**
     * Nullable: each receiver checks it before any callback, so with a null listener broadcasts
     * are read and then dropped.
     */
    private XmppEventListener listener;
    
    /**
     * Callbacks run on the thread that delivers the broadcast, which is the main thread of the
     * registering Context because no Handler is passed at registration.
     */
    public interface XmppEventListener {
        void onInitSuccess();
        void executeReconnect();
        void onPullMessageResult(String element, String namespace, ResponseHandler.MessageResult list);
        void onPullMessageResult2(String element, String namespace, ArrayList<PullGroupMemberResult1> list);
        void onReceiveMessage(String result);
        void onCloseActivity();
        void JoinChatResult(String element, String namespace, ResponseHandler.MessageResult messageResult);
        void QuitChatResult(String element, String namespace, ResponseHandler.MessageResult messageResult);
        void CloseWithError();
        void AuthenticatedSuc();
    }
    
    public XmppReceiversManager(XmppEventListener listener) {
        this.listener = listener;
    }
    
    private final BroadcastReceiver xmppSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                // This action pair is the same one ConsultReceiversManager listens for, so if both
                // managers are registered, each listener gets its own call for one broadcast.
                if ("com.minovio.health.action_xmpp_success".equals(action)) {
                    if (listener != null) {
                        listener.onInitSuccess();
                    }
                } else if ("com.minovio.health.action_xmpp_reconnect".equals(action)) {
                    if (listener != null) {
                        listener.executeReconnect();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final BroadcastReceiver pullSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.minovio.health.action_pull_success".equals(action)) {
                try {
                    // Any of the three extras may be null; a null xml makes the contains check
                    // below throw, and the catch then only prints the stack trace, so the listener
                    // is not called.
                    String xml = intent.getStringExtra("xml");
                    String element = intent.getStringExtra("element");
                    String namespace = intent.getStringExtra("namespace");
                    if (listener != null) {
                        Log.e("XmppReceiversManager", "获取聊天记录2"+xml);
                        // Starts empty, so the escape loop does nothing when the payload has no
                        // groupMembersJson tag.
                        List<String> list = new ArrayList<>();
                        if (xml.contains("groupMembersJson")) {
                            list = CommonUtil.getTagContent(xml, "groupMembersJson");
                        }

                        // Escape angle brackets inside groupMembersJson content so the XML stays parseable
                        for (int i = 0; i < list.size(); i++) {
                            String rep;
                            if (!TextUtils.isEmpty(list.get(i))) {
                                if (list.get(i).contains("<")) {
                                    rep = list.get(i).replace("<", "&lt;");
                                    // String.replace swaps every literal occurrence, so identical
                                    // text anywhere else in xml is escaped too.
                                    xml = xml.replace(list.get(i), rep);
                                } else if (list.get(i).contains(">")) {
                                    rep = list.get(i).replace(">", "&gt;");
                                    xml = xml.replace(list.get(i), rep);
                                }
                            }
                        }
                        // A fresh ResponseHandler parses each broadcast on the receiving thread; a
                        // parse exception lands in the catch below, and the listener gets nothing.
                        listener.onPullMessageResult(element, namespace, new ResponseHandler().parse(xml));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private final BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if ("com.minovio.health.action_chat".equals(action)) {
                try {
                    // The raw XML string is forwarded unparsed; a missing extra forwards null.
                    String xml = intent.getStringExtra("xml");

                    if (listener != null) {
                        listener.onReceiveMessage(xml);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private final BroadcastReceiver closeActivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_close_activity".equals(action)) {
                try {
                    if (listener != null) {
                        listener.onCloseActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private final BroadcastReceiver groupMemberDetailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.minovio.health.action_group_member_detail".equals(action)) {
                try {
                    String xml = intent.getStringExtra("xml");
                    String element = intent.getStringExtra("element");
                    String namespace = intent.getStringExtra("namespace");
                    if (listener != null) {
                        // Uses the same onPullMessageResult callback as the pull receiver, but the
                        // xml is parsed without the groupMembersJson escaping.
                        listener.onPullMessageResult(element, namespace, new ResponseHandler().parse(xml));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private final BroadcastReceiver groupMemberReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.minovio.health.action_group_member".equals(action)) {
                try {
                    // This receiver carries a parcelable list instead of XML and hands it to
                    // onPullMessageResult2 without conversion; a missing extra gives null.
                    ArrayList<PullGroupMemberResult1> groupMemberResults1 = intent.getParcelableArrayListExtra("xml");
                    String element = intent.getStringExtra("element");
                    String namespace = intent.getStringExtra("namespace");
                    if (listener != null) {
                        listener.onPullMessageResult2(element, namespace, groupMemberResults1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private final BroadcastReceiver joinRoomReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // TextUtils.equals tolerates a null action, just like the constant-first equals used
            // elsewhere.
            if (TextUtils.equals("com.minovio.health.join_room_success", action)) {
                try {
                    String xml = intent.getStringExtra("xml");
                    String element = intent.getStringExtra("element");
                    String namespace = intent.getStringExtra("namespace");
                    if (listener != null) {
                        Log.e("SMACK", "加入群聊Receiver"+xml);
                        // The join and quit receivers share this shape: parse the xml extra, then
                        // hand element, namespace and the result to JoinChatResult or
                        // QuitChatResult.
                        listener.JoinChatResult(element, namespace, new ResponseHandler().parse(xml));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private final BroadcastReceiver quitRoomReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals("com.minovio.health.quit_room_success", action)) {
                try {
                    String xml = intent.getStringExtra("xml");
                    String element = intent.getStringExtra("element");
                    String namespace = intent.getStringExtra("namespace");
                    if (listener != null) {
                        Log.e("SMACK", "退出群聊"+xml);
                        listener.QuitChatResult(element, namespace, new ResponseHandler().parse(xml));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private final BroadcastReceiver xmppClosedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // This receiver and the authenticated one have no try block, so an exception thrown by
            // the listener propagates out of onReceive.
            if (TextUtils.equals("com.minovio.health.xmpp_closed_with_error", action)) {
                if (listener != null) {
                    listener.CloseWithError();
                }
            }
        }
    };

    private final BroadcastReceiver authenticatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals("com.minovio.health.xmpp_authenticated_success", action)) {

                if (listener != null) {

                    // No extras are read; the broadcast itself is the whole signal.
                    listener.AuthenticatedSuc();

                }


            }
        }
    };

    /**
     * Each filter matches a single action, except iFilter, which carries both the success and the
     * reconnect actions that xmppSuccessReceiver tells apart.
     */
    public void registerReceivers(Context context) {
        IntentFilter iFilter = new IntentFilter("com.minovio.health.action_xmpp_success");
        iFilter.addAction("com.minovio.health.action_xmpp_reconnect");
        IntentFilter pFilter = new IntentFilter("com.minovio.health.action_pull_success");
        IntentFilter chatFilter = new IntentFilter("com.minovio.health.action_chat");
        IntentFilter groupMemberDetailAction = new IntentFilter("com.minovio.health.action_group_member_detail");
        IntentFilter authenticatedAction = new IntentFilter("com.minovio.health.xmpp_authenticated_success");

        IntentFilter joinRoomAction = new IntentFilter("com.minovio.health.join_room_success");
        IntentFilter quitRoomAction = new IntentFilter("com.minovio.health.quit_room_success");
        IntentFilter xmppClosedAction =new IntentFilter("com.minovio.health.xmpp_closed_with_error");

        IntentFilter groupMemeberAction =new IntentFilter("com.minovio.health.action_group_member");
        // On S_V2 and newer, every receiver is registered with RECEIVER_NOT_EXPORTED, which keeps
        // broadcasts from other apps out. Both branches must list the same receivers so that
        // unregisterReceivers finds each one registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            context.registerReceiver(xmppSuccessReceiver, iFilter, Context.RECEIVER_NOT_EXPORTED);
            context.registerReceiver(pullSuccessReceiver, pFilter, Context.RECEIVER_NOT_EXPORTED);
            context.registerReceiver(chatReceiver, chatFilter, Context.RECEIVER_NOT_EXPORTED);
            context.registerReceiver(groupMemberDetailReceiver, groupMemberDetailAction, Context.RECEIVER_NOT_EXPORTED);
            context.registerReceiver(groupMemberReceiver, groupMemeberAction, Context.RECEIVER_NOT_EXPORTED);
            context.registerReceiver(authenticatedReceiver, authenticatedAction, Context.RECEIVER_NOT_EXPORTED);
            context.registerReceiver(joinRoomReceiver, joinRoomAction, Context.RECEIVER_NOT_EXPORTED);
            context.registerReceiver(quitRoomReceiver, quitRoomAction, Context.RECEIVER_NOT_EXPORTED);
            context.registerReceiver(xmppClosedReceiver, xmppClosedAction, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(xmppSuccessReceiver, iFilter);
            context.registerReceiver(pullSuccessReceiver, pFilter);
            context.registerReceiver(chatReceiver, chatFilter);
            context.registerReceiver(groupMemberDetailReceiver, groupMemberDetailAction);
            context.registerReceiver(groupMemberReceiver, groupMemeberAction);
            context.registerReceiver(authenticatedReceiver, authenticatedAction);
            context.registerReceiver(joinRoomReceiver, joinRoomAction);
            context.registerReceiver(quitRoomReceiver, quitRoomAction);
            context.registerReceiver(xmppClosedReceiver, xmppClosedAction);
        }
    }

    public void unregisterReceivers(Context context) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not currently
        // registered. The empty catch swallows it, and any receivers after the failing call in
        // this list stay registered.
        try {
            context.unregisterReceiver(xmppSuccessReceiver);
            context.unregisterReceiver(pullSuccessReceiver);
            context.unregisterReceiver(chatReceiver);
            context.unregisterReceiver(groupMemberDetailReceiver);
            context.unregisterReceiver(groupMemberReceiver);
            context.unregisterReceiver(joinRoomReceiver);
            context.unregisterReceiver(quitRoomReceiver);
            context.unregisterReceiver(xmppClosedReceiver);
            context.unregisterReceiver(authenticatedReceiver);
        } catch (Exception e) {
        }
    }
}
