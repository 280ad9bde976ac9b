/*
 * Receives JPush SDK events and mostly logs them at error level under one tag. Results of tag,
 * tag-check, alias and mobile-number operations go first to AnalyticsAgent and then to the base
 * class. Message, notification-arrived, notification-opened, multi-action and settings-check
 * events also call through to the base class. Connection, command, registration and
 * notification-dismiss events are only logged.
 */
package com.minovio.health.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import app.xmpp.receivers.AnalyticsAgent;

public class JpushTagAliasReceiver extends JPushMessageReceiver {
    private static final String TAG = "JPushMessageReceiver";

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        // Logs the button click, then leaves handling of the click to the base class.
        Log.e(TAG, "[onMultiActionClicked] 用户点击了自定义通知栏按钮");
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        super.onMultiActionClicked(context, intent);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        // The registration ID is only logged; nothing in this receiver stores it.
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        // Here the base class sees the arrival before it is logged, the reverse of the order in
        // onMessage and onNotifyMessageOpened.
        super.onNotifyMessageArrived(context,notificationMessage);
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        // Dismissals are only logged, without calling the base class.
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        super.onNotifyMessageOpened(context, notificationMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        // AnalyticsAgent gets the result before the base class does; the tag, check-tag and alias
        // results below keep the same order.
        AnalyticsAgent.getInstance().onMobileNumberResult(context,jPushMessage);
        super.onMobileNumberOperatorResult(context,jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        AnalyticsAgent.getInstance().onTagResult(context,jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        AnalyticsAgent.getInstance().onCheckTagResult(context,jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        AnalyticsAgent.getInstance().onAliasResult(context,jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // isOn and source are passed to the base class unchanged and then logged.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
