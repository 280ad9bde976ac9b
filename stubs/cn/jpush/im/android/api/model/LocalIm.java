/* Stand-in for the JMessage IM SDK (cn.jpush.im): an in-process replacement; nothing reaches a remote server. */
package cn.jpush.im.android.api.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.api.BasicCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The in-process IM behind JMessageClient: users, groups, conversations and messages live in this
 * process only. Result callbacks run on the main thread; events reach a registered receiver's
 * public onEvent(X) methods on an event thread and its onEventMainThread(X) methods on the main
 * thread. There is no other party, so messages arrive only through {@link #receive} and a
 * notification click only through {@link #clickNotification}, which stand for the server side.
 */
public final class LocalIm {
    public static final int CODE_NOT_LOGGED_IN = 871300;
    public static final int CODE_NOT_FOUND = 871301;
    public static final int CODE_USER_NOT_REGISTERED = 801003;
    public static final int CODE_WRONG_PASSWORD = 871302;
    public static final int CODE_USER_EXISTS = 871303;

    private static Context context;
    private static String appKey = "";
    private static Handler mainHandler;
    private static final ExecutorService eventThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "LocalIm-events");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<String, UserInfo> users = new LinkedHashMap<>();
    private static final Map<Long, GroupInfo> groups = new LinkedHashMap<>();
    private static final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private static final List<Object> receivers = new ArrayList<>();
    private static UserInfo me;
    private static int lastMessageId;
    private static long lastServerMessageId;

    private LocalIm() {
    }

    /** Keeps the application context; the app key comes from the manifest's JPUSH_APPKEY meta-data. */
    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.get("JPUSH_APPKEY") != null) {
                appKey = String.valueOf(meta.get("JPUSH_APPKEY"));
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            appKey = "";
        }
    }

    public static Context getContext() {
        return context;
    }

    // ---- accounts ----

    public static synchronized int register(String userName, String password, String nickname, String avatar) {
        if (users.containsKey(userName) && users.get(userName).password != null) {
            return CODE_USER_EXISTS;
        }
        UserInfo user = user(userName);
        user.password = password;
        user.setNickname(nickname);
        user.setAvatar(avatar);
        return 0;
    }

    /**
     * A user name seen for the first time is signed up with the given password, since this
     * process's store starts empty on every launch; a known user must give the same password.
     */
    public static synchronized int login(String userName, String password) {
        UserInfo user = user(userName);
        if (user.password == null) {
            user.password = password;
        } else if (!user.password.equals(password)) {
            return CODE_WRONG_PASSWORD;
        }
        me = user;
        return 0;
    }

    public static synchronized void logout() {
        me = null;
    }

    public static synchronized UserInfo getMyInfo() {
        return me;
    }

    public static synchronized int updateMyInfo(UserInfo.Field field, UserInfo info) {
        if (me == null) {
            return CODE_NOT_LOGGED_IN;
        }
        if (field == UserInfo.Field.nickname) {
            me.setNickname(info.getNickname());
        }
        return 0;
    }

    public static synchronized int updateMyAvatar(String avatarPath) {
        if (me == null) {
            return CODE_NOT_LOGGED_IN;
        }
        me.setAvatar(avatarPath);
        return 0;
    }

    /** A user who has registered or logged in here; null for any other name, even one chatted with. */
    public static synchronized UserInfo findUser(String userName) {
        UserInfo user = users.get(userName);
        return user != null && user.password != null ? user : null;
    }

    static synchronized UserInfo myInfoOrStranger() {
        return me != null ? me : user("");
    }

    private static UserInfo user(String userName) {
        UserInfo user = users.get(userName);
        if (user == null) {
            user = new UserInfo(userName, appKey);
            users.put(userName, user);
        }
        return user;
    }

    public static synchronized GroupInfo group(long groupId) {
        GroupInfo group = groups.get(groupId);
        if (group == null) {
            group = new GroupInfo(groupId);
            groups.put(groupId, group);
        }
        return group;
    }

    // ---- conversations and messages ----

    public static synchronized Conversation singleConversation(String userName, boolean create) {
        String key = ConversationType.single.name() + "_" + userName;
        Conversation conversation = conversations.get(key);
        if (conversation == null && create) {
            conversation = new Conversation(ConversationType.single, userName, user(userName));
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public static synchronized Conversation groupConversation(long groupId, boolean create) {
        String key = ConversationType.group.name() + "_" + groupId;
        Conversation conversation = conversations.get(key);
        if (conversation == null && create) {
            conversation = new Conversation(ConversationType.group, String.valueOf(groupId), group(groupId));
            conversations.put(key, conversation);
        }
        return conversation;
    }

    static synchronized int nextMessageId() {
        return ++lastMessageId;
    }

    /**
     * Sends a message made by createSendMessage: it is already stored in its conversation; it goes
     * to send_going, reports its upload progress, then send_success with a server id and the send
     * time, and its send-complete callback gets 0. Without a logged-in user it fails instead.
     */
    public static void send(final Message message) {
        synchronized (LocalIm.class) {
            if (me == null) {
                message.setStatus(MessageStatus.send_fail);
            } else {
                message.setStatus(MessageStatus.send_going);
                if (!message.getConversation().messages.contains(message)) {
                    message.getConversation().messages.add(message);
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                int code;
                synchronized (LocalIm.class) {
                    if (message.getStatus() == MessageStatus.send_going) {
                        message.setServerMessageId(++lastServerMessageId);
                        message.setCreateTime(System.currentTimeMillis());
                        message.setStatus(MessageStatus.send_success);
                        code = 0;
                    } else {
                        code = CODE_NOT_LOGGED_IN;
                    }
                }
                ProgressUpdateCallback progress = message.getOnContentUploadProgressCallback();
                if (code == 0 && progress != null) {
                    progress.onProgressUpdate(1.0);
                }
                BasicCallback callback = message.getOnSendCompleteCallback();
                if (callback != null) {
                    callback.gotResult(code, code == 0 ? "Success" : "not logged in");
                }
            }
        });
    }

    /**
     * Stands for the server delivering a message from another user to the logged-in one: it is
     * stored in the single conversation with that user, counted unread, and a MessageEvent goes to
     * every registered receiver.
     */
    public static Message receive(String fromUserName, MessageContent content) {
        Message message;
        synchronized (LocalIm.class) {
            Conversation conversation = singleConversation(fromUserName, true);
            message = new Message(nextMessageId(), conversation, content, MessageDirect.receive, user(fromUserName),
                    MessageStatus.receive_success);
            message.setServerMessageId(++lastServerMessageId);
            conversation.messages.add(message);
            conversation.unreadCount++;
        }
        deliver(new MessageEvent(message));
        return message;
    }

    /** Stands for the user tapping the notification of a message: a NotificationClickEvent goes out. */
    public static void clickNotification(Message message) {
        deliver(new NotificationClickEvent(message));
    }

    // ---- events ----

    public static synchronized void register(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static synchronized void unregister(Object receiver) {
        receivers.remove(receiver);
    }

    /** Calls each receiver's public onEvent / onEventMainThread method whose parameter takes the event. */
    public static void deliver(final Object event) {
        List<Object> targets;
        synchronized (LocalIm.class) {
            targets = new ArrayList<>(receivers);
        }
        for (final Object receiver : targets) {
            for (final Method method : receiver.getClass().getMethods()) {
                if (method.getParameterTypes().length != 1 || !method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        invoke(receiver, method, event);
                    }
                };
                if (method.getName().equals("onEvent")) {
                    eventThread.execute(call);
                } else if (method.getName().equals("onEventMainThread")) {
                    post(call);
                }
            }
        }
    }

    private static void invoke(Object receiver, Method method, Object event) {
        try {
            method.invoke(receiver, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    // ---- callbacks ----

    public static void post(Runnable runnable) {
        synchronized (LocalIm.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    public static void succeed(final BasicCallback callback) {
        answer(callback, 0, "Success");
    }

    public static void fail(final BasicCallback callback, int code, String message) {
        answer(callback, code, message);
    }

    public static void answer(final BasicCallback callback, final int code, final String message) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message);
            }
        });
    }
}
