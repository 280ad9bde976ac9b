/*
 * Listens for JMessage client events and turns them into app broadcasts, cached flags and screen
 * launches. The constructor registers the object, after which the client delivers each event to
 * the onEvent overload whose parameter type matches. A notification click opens SingleJIMActivity
 * for the single or group conversation and clears that conversation type's new-message flag. A
 * logout event clears the saved password and broadcasts loginOnOtherDevAction. An incoming message
 * sets the new-message flag to true. Flags and broadcasts share the action names as keys, so
 * listeners can re-read the cached flag after a broadcast.
 */
package com.minovio.jim.event;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.minovio.health.AppConstants;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.jim.SingleJIMActivity;

/**
 * 处理通知的点击行为
 */
public class NotificationClickEventReceiver {
    /**
     * Kept for the object's lifetime; used to build intents, send broadcasts and write cached
     * flags and preferences.
     */
    private Context mContext;

    public NotificationClickEventReceiver(Context context) {
        mContext = context;
        // From here on, events reach this object without further calls.
        JMessageClient.registerEventReceiver(this);
    }

    /**
     * A null event, or an event without a message, does nothing.
     */
    public void onEvent(NotificationClickEvent event) {
        if (null == event) {
            return;
        }

        Message msg = event.getMessage();
        if (null != msg) {
            Log.d("JMessage", "onEvent: " + msg.toJson());
            String appKey = msg.getFromAppKey();
            ConversationType type = msg.getTargetType();
            Intent notificationIntent = new Intent(mContext, SingleJIMActivity.class);
            Conversation conv;
            // Every target type other than single takes the group branch.
            if (type == ConversationType.single) {
                // A single chat is keyed by the sender's user name plus the sender's app key.
                String targetId = msg.getFromUser().getUserName();
                conv = JMessageClient.getSingleConversation(targetId, appKey);
                notificationIntent.putExtra(AppConstants.jimTargetId, targetId);
                notificationIntent.putExtra(AppConstants.jimTargetAppKey, appKey);
                Intent newMsgIntent = new Intent();
                newMsgIntent.setAction(AppConstants.newSingleMsgComingAction);
                newMsgIntent.setPackage("com.minovio.health");
                // The flag is cleared before the broadcast so a receiver that reads it sees the
                // message as seen.
                ObjectCacheUtil.putBoolean(mContext, AppConstants.newSingleMsgComingAction, false);
                mContext.sendBroadcast(newMsgIntent);
            } else {
                long groupId;
                // The group branch casts the target info to GroupInfo to get the numeric id.
                groupId = ((GroupInfo) msg.getTargetInfo()).getGroupID();
                conv = JMessageClient.getGroupConversation(groupId);
                notificationIntent.putExtra(AppConstants.jimGroupId, groupId);
                Intent newMsgIntent = new Intent();
                newMsgIntent.setAction(AppConstants.newGroupMsgComingAction);
                newMsgIntent.setPackage("com.minovio.health");
                ObjectCacheUtil.putBoolean(mContext, AppConstants.newGroupMsgComingAction, false);
                mContext.sendBroadcast(newMsgIntent);
            }
            // Both branches have set conv. Its title goes to the activity, and its unread count is
            // zeroed because the user is now opening it.
            notificationIntent.putExtra(AppConstants.jimConvTitle, conv.getTitle());
            conv.resetUnreadCount();
            // fromGroup is false in both branches, even for group messages.
            notificationIntent.putExtra("fromGroup", false);
            // 从非Activity的Context启动，需要NEW_TASK
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(notificationIntent);
        }
    }

    /**
     * 登录状态变更事件
     */
    public void onEvent(LoginStateChangeEvent event) {
        // Only user_logout is handled; every other reason falls through the switch and does
        // nothing.
        final LoginStateChangeEvent.Reason reason = event.getReason();
        switch (reason) {
            case user_logout:
                // The client logout runs only when the event still carries the user's info, but
                // the password is cleared either way.
                if (event.getMyInfo() != null) {
                    // 退出该id的登录状态，退出极光的账号
                    JMessageClient.logout();
                }
                // An empty "pwd" preference wipes the remembered password before listeners are
                // told of the login on another device.
                PreferenceHelper.putValue(mContext,"pwd", "");
                Intent intent = new Intent();
                intent.setAction(AppConstants.loginOnOtherDevAction);
                intent.setPackage("com.minovio.health");
                mContext.sendBroadcast(intent);
                break;
        }
    }

    /**
     * Single-chat messages of every content type raise the single flag; group messages raise the
     * group flag only for text content.
     */
    public void onEvent(MessageEvent event) {
        Message msg = event.getMessage();
        if (msg.getTargetType() == ConversationType.single) {
            UserInfo fromUser = (UserInfo) msg.getTargetInfo();
            Intent intent = new Intent();
            intent.setAction(AppConstants.newSingleMsgComingAction);
            // The flag is set to true before broadcasting. Unlike the click handler, no package is
            // set on this intent.
            ObjectCacheUtil.putBoolean(mContext, AppConstants.newSingleMsgComingAction, true);
            mContext.sendBroadcast(intent);
        } else {
            if (msg.getContentType() == ContentType.text) {
                Intent intent = new Intent();
                intent.setAction(AppConstants.newGroupMsgComingAction);
                ObjectCacheUtil.putBoolean(mContext, AppConstants.newGroupMsgComingAction, true);
                mContext.sendBroadcast(intent);
            }
        }
    }
}
