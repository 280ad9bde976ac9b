/* Stand-in for the JMessage IM SDK (cn.jpush.im): an in-process replacement; nothing reaches a remote server. */
package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.LocalIm;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;

/** The IM entry point; every call is answered by the in-process store ({@link LocalIm}). */
public class JMessageClient {

    public static void init(Context context, boolean msgRoaming) {
        LocalIm.init(context);
    }

    public static void setDebugMode(boolean debug) {
    }

    /** There is no system notification for messages here, so the flag has nothing to switch. */
    public static void setNotificationFlag(int flag) {
    }

    public static void register(String userName, String password, BasicCallback callback) {
        LocalIm.answer(callback, LocalIm.register(userName, password, null, null), "register");
    }

    public static void register(String userName, String password, RegisterOptionalUserInfo info,
                                BasicCallback callback) {
        LocalIm.answer(callback, LocalIm.register(userName, password, info.getNickname(), info.getAvatar()), "register");
    }

    public static void login(String userName, String password, BasicCallback callback) {
        LocalIm.answer(callback, LocalIm.login(userName, password), "login");
    }

    public static void logout() {
        LocalIm.logout();
    }

    /** The logged-in user, or null. */
    public static UserInfo getMyInfo() {
        return LocalIm.getMyInfo();
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        LocalIm.answer(callback, LocalIm.updateMyInfo(field, info), "updateMyInfo");
    }

    /** The avatar becomes the given local file. */
    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        LocalIm.answer(callback, LocalIm.updateMyAvatar(avatar.getAbsolutePath()), "updateUserAvatar");
    }

    public static void getUserInfo(String userName, final GetUserInfoCallback callback) {
        final UserInfo user = LocalIm.findUser(userName);
        LocalIm.post(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    callback.gotResult(0, "Success", user);
                } else {
                    callback.gotResult(LocalIm.CODE_USER_NOT_REGISTERED, "user not exist", null);
                }
            }
        });
    }

    public static void getGroupInfo(long groupId, final GetGroupInfoCallback callback) {
        final GroupInfo group = LocalIm.group(groupId);
        LocalIm.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, "Success", group);
            }
        });
    }

    /** The conversation with that user, or null when there has been none. */
    public static Conversation getSingleConversation(String userName) {
        return LocalIm.singleConversation(userName, false);
    }

    /** There is one app key here, so the user name alone finds the conversation. */
    public static Conversation getSingleConversation(String userName, String appKey) {
        return LocalIm.singleConversation(userName, false);
    }

    public static Conversation getGroupConversation(long groupId) {
        return LocalIm.groupConversation(groupId, false);
    }

    /** Entering a conversation marks its messages read. */
    public static void enterSingleConversation(String userName) {
        Conversation conversation = LocalIm.singleConversation(userName, false);
        if (conversation != null) {
            conversation.resetUnreadCount();
        }
    }

    public static void enterGroupConversation(long groupId) {
        Conversation conversation = LocalIm.groupConversation(groupId, false);
        if (conversation != null) {
            conversation.resetUnreadCount();
        }
    }

    public static void exitConversation() {
    }

    /** The message's send-complete callback fires on the main thread once it is stored as sent. */
    public static void sendMessage(Message message, MessageSendingOptions options) {
        LocalIm.send(message);
    }

    /** Events reach the receiver's public onEvent(X) and onEventMainThread(X) methods. */
    public static void registerEventReceiver(Object receiver) {
        LocalIm.register(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        LocalIm.unregister(receiver);
    }
}
