/*
 * Relays connectivity-change broadcasts to a static list of handlers. When the received intent's
 * action equals ConnectivityManager.CONNECTIVITY_ACTION, each non-null registered EventHandler
 * gets onNetChange; any other action is only logged.
 */
package com.minovio.health.smack.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class NetChangeBroadcastReceiver extends BroadcastReceiver {
    public static interface EventHandler{
        void onNetChange();
    }
    /**
     * Static, so every receiver instance notifies this same list; null entries are skipped during
     * dispatch.
     */
    public static ArrayList<NetChangeBroadcastReceiver.EventHandler> mListeners=new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("smack","收到网络变化通知action = "+action);
        if (TextUtils.equals(action,ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (mListeners.size()>0) {
                for (EventHandler handler : mListeners) {
                    if (handler!=null) {
                        handler.onNetChange();
                    }
                }
            }
        }
    }
}
