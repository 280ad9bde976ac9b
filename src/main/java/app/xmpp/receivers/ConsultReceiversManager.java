/*
 * Bridges app-wide broadcasts from the XMPP layer to one ConsultEventListener. One receiver routes
 * the connection success and reconnect actions to onInitSuccess and executeReconnect. The other
 * unpacks a parcelable ConsultBean plus element and namespace strings from pullSessionResultAction
 * intents and passes them to onPullConversationResult. Call registerReceivers with a Context
 * before any callback can fire, then call unregisterReceivers on that same Context.
 */
package app.xmpp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.minovio.health.AppConstants;
import com.minovio.health.bean.ConsultBean;

public class ConsultReceiversManager {
    
    /**
     * May be null: every receiver checks it before calling, so a null listener turns incoming
     * broadcasts into no-ops.
     */
    private ConsultEventListener listener;
    
    public interface ConsultEventListener {
        void onInitSuccess();
        void executeReconnect();
        void onPullConversationResult(String element, String namespace, ConsultBean result);
    }
    
    public ConsultReceiversManager(ConsultEventListener listener) {
        this.listener = listener;
    }
    
    private final BroadcastReceiver xmppSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                // The constant-first equals keeps a null action from throwing; any other action
                // falls through with no callback.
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
    
    private final BroadcastReceiver consultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConstants.pullSessionResultAction.equals(action)) {
                try {
                    // A missing extra yields null for the bean, element or namespace, and that
                    // null is passed on unchanged to the listener.
                    ConsultBean result = intent.getParcelableExtra("xml");
                    String element = intent.getStringExtra("element");
                    String namespace = intent.getStringExtra("namespace");
                    if (listener != null) {
                        listener.onPullConversationResult(element, namespace, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    
    public void registerReceivers(Context context) {
        IntentFilter iFilter = new IntentFilter("com.minovio.health.action_xmpp_success");
        iFilter.addAction("com.minovio.health.action_xmpp_reconnect");
        IntentFilter pFilter = new IntentFilter(AppConstants.pullSessionResultAction);
        // On S_V2 and newer, both receivers are registered with RECEIVER_NOT_EXPORTED, so
        // broadcasts sent by other apps are not delivered to them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            context.registerReceiver(xmppSuccessReceiver, iFilter, Context.RECEIVER_NOT_EXPORTED);
            context.registerReceiver(consultReceiver, pFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(xmppSuccessReceiver, iFilter);
            context.registerReceiver(consultReceiver, pFilter);
        }
    }
    
    public void unregisterReceivers(Context context) {
        // This method has no catch, so calling it before registerReceivers, or calling it twice,
        // lets the IllegalArgumentException from unregisterReceiver reach the caller.
        context.unregisterReceiver(xmppSuccessReceiver);
        context.unregisterReceiver(consultReceiver);
    }
}
