package xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.minovio.health.protocol.model.PullGroupMemberResult1;

import java.util.ArrayList;

import app.xmpp.ResponseHandler;

/**
 * The chat screens' receiver of the chat service's in-app broadcasts: connected / reconnect
 * needed, a page of history (the result IQ as XML, parsed here), a message of the current room
 * (com.minovio.health.action_chat, raw XML), a page of group members and the request to close
 * the screen. A screen registers it while it is shown.
 */
public class XmppReceiveManager {

    public interface Listener {
        void onInitSuccess();

        void executeReconnect();

        void onReceiveMessage(String xml);

        void onPullMessageResult(String element, String namespace, ResponseHandler.MessageResult result);

        default void onPullMessageOriginalResult(String element, String namespace, String xml) {
        }

        default void onPullMessageResult2(String element, String namespace, ArrayList<PullGroupMemberResult1> list) {
        }

        default void onCloseActivity() {
        }
    }

    private final Listener listener;

    public XmppReceiveManager(Listener listener) {
        this.listener = listener;
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                if ("com.minovio.health.action_xmpp_success".equals(action)) {
                    listener.onInitSuccess();
                } else if ("com.minovio.health.action_xmpp_reconnect".equals(action)) {
                    listener.executeReconnect();
                } else if ("com.minovio.health.action_pull_success".equals(action)) {
                    listener.onPullMessageResult(intent.getStringExtra("element"), intent.getStringExtra("namespace"),
                            new ResponseHandler().parse(intent.getStringExtra("xml")));
                } else if ("com.minovio.health.action_chat".equals(action)) {
                    listener.onReceiveMessage(intent.getStringExtra("xml"));
                } else if ("com.minovio.health.action_group_member".equals(action)) {
                    ArrayList<PullGroupMemberResult1> members = intent.getParcelableArrayListExtra("xml");
                    listener.onPullMessageResult2(intent.getStringExtra("element"), intent.getStringExtra("namespace"), members);
                } else if ("action_close_activity".equals(action)) {
                    listener.onCloseActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /** Whether the receiver is registered: a screen registering it again (onCreate, then onResume) keeps one registration. */
    private boolean registered;

    public void register(Context context) {
        if (registered) {
            return;
        }
        registered = true;
        IntentFilter filter = new IntentFilter("com.minovio.health.action_xmpp_success");
        filter.addAction("com.minovio.health.action_xmpp_reconnect");
        filter.addAction("com.minovio.health.action_pull_success");
        filter.addAction("com.minovio.health.action_chat");
        filter.addAction("com.minovio.health.action_group_member");
        filter.addAction("action_close_activity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregister(Context context) {
        registered = false;
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }
}
