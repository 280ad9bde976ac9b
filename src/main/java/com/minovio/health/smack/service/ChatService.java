/*
 * Keeps one XMPP session alive in the background and turns start intents into chat traffic. Start
 * commands, network-change callbacks and send failures all lead into Login or connectionFailed.
 * Login connects and authenticates on a worker thread through SmackImpl. connectionFailed
 * broadcasts the disconnected state and asks the shared session event object to reconnect, with a
 * doubling delay. Once a session exists, onStartCommand routes action strings to helpers that
 * build IQ queries or message stanzas from intent extras and hand them to SmackImpl; connection
 * state reaches the app as package-scoped broadcasts carrying 0, 1 or -1.
 */
package com.minovio.health.smack.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.minovio.health.R;
import com.minovio.health.AppConstants;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.service.bean.DelConversationInfo;
import com.minovio.health.service.bean.PullConversationAllInfo;
import com.minovio.health.service.bean.PullGroupMemberInfo;
import com.minovio.health.service.bean.PullMessageInfo;
import com.minovio.health.smack.app.XmppKey;
import com.minovio.health.smack.bean.UserInfo;
import com.minovio.health.smack.element.AbsElement;
import com.minovio.health.smack.exception.XXException;
import com.minovio.health.smack.packet.ConversationListIQPacket;
import com.minovio.health.smack.packet.DelConversationIQPacket;
import com.minovio.health.smack.packet.GroupMenbersListIQPacket;
import com.minovio.health.smack.packet.JoinGroupIQPacket;
import com.minovio.health.smack.packet.MessageListIQPacket;
import com.minovio.health.smack.packet.MessagePacket;
import com.minovio.health.smack.packet.QuitGroupIQPacket;
import com.minovio.health.smack.smack.ConversationSessionEventImp;
import com.minovio.health.smack.smack.SmackImpl;
import com.minovio.health.smack.utils.NetUtil;
import com.minovio.health.smack.utils.XmppUtil;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.home.HomeActivity;

import network.ApiUrls;

import notification.NotificationBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

/**
 * The service is driven by start intents whose action selects the work, and it registers itself as
 * a network-change listener in onCreate or restartForeground.
 */
public class ChatService extends Service implements NetChangeBroadcastReceiver.EventHandler {
   /**
    * Values of mConnectedState, also sent as the "state" extra of each state broadcast.
    */
   public static final int CONNECTED = 0;
   public static final int CONNECTING = 1;
   public static final int DISCONNECTED = -1;
   /**
    * Reason strings for connectionFailed; only LOUT gets its own branch there, and every other
    * reason takes the reconnect path.
    */
   public static final String LIN_FAILED = "Lin failed";
   public static final String LOUT = "Lout";
   public static final String NETWORK_ERROR = "network error";
   /**
    * Id of the foreground notification posted in restartForeground.
    */
   protected static final int NOTIF_ID = 182;
   public static final String PONG_TIMEOUT = "pong timeout";
   /**
    * Backoff bounds in seconds: the delay starts at RECONNECT_AFTER, doubles after each failure
    * and is capped at RECONNECT_MAXIMUM.
    */
   private static final int RECONNECT_AFTER = 5;
   private static final int RECONNECT_MAXIMUM = 600;
   /**
    * Checked by connectionFailed before it asks the session event for a reconnect.
    */
   private boolean IS_AUTO_RECONNECT = true;
   private String TAG = "";
   private SmackImpl mSmackable;
   /**
    * Non-null while a login thread runs, and Login refuses to start a second one. Both the thread
    * and Logout clear it only if it still points to that same thread.
    */
   private Thread mConnectingThread;
   /**
    * True until the first login attempt that finds user data; while true, an onresume action with
    * a non-disconnected state skips logging in.
    */
   private boolean mIsFirstLinAction = true;

   private int mConnectedState = DISCONNECTED;
   /**
    * Current reconnect delay, reset to RECONNECT_AFTER by onNetChange and by a successful connect,
    * and doubled in connectionFailed.
    */
   private int mReconnectTimeout = RECONNECT_AFTER;
   /**
    * Cached user data that supplies the login name and password; it is reloaded from CommonUtil
    * wherever it is still null.
    */
   private MothersResultInfo bellaLia;
   /**
    * Created while the service is constructed on the main thread, so runnables posted here run on
    * the main thread. These include connectionFailed via postConnectionFailed and the delayed
    * re-logins.
    */
   private Handler mMainHandler = new Handler();
   /**
    * Shared session event object set in initSessions; it is handed to SmackImpl on each login and
    * asked to reconnect after failures.
    */
   private ConversationSessionEventImp sessionEvent;

   /**
    * CHANNEL_ONE_NAME is also passed to NotificationBuilder in restartForeground.
    */
   private String CHANNEL_ONE_ID = "xmpp_02";
   private String CHANNEL_ONE_NAME = "孕宝即时通讯服务";
    /**
     * Called by NetChangeBroadcastReceiver when connectivity changes, and ignored while a session
     * is authenticated. Resetting the delay first means a returning network restarts the backoff
     * at 5 seconds. With no network it records the failure, which broadcasts DISCONNECTED and then
     * stops before any reconnect request.
     */
    @Override
    public void onNetChange() {
        Log.d(TAG, "onNetChange: ");
        if (isAuthenticated()){
            return;
        }
        mReconnectTimeout = RECONNECT_AFTER;
        if (NetUtil.getNetworkState(ChatService.this) == 0) {
            connectionFailed(NETWORK_ERROR);
            return;
        }
        if (bellaLia == null) {
            bellaLia =  CommonUtil.getUserInfo();
        }
        // Logging in needs user data with a mothers entry; without it the change is ignored.
        if (bellaLia != null && bellaLia.getMothersData() != null) {
            mIsFirstLinAction = false;
            String account = bellaLia.getMothersData().getUserName();
            String password = bellaLia.getMothersData().getPassword();
            Login(account, password);
        }
    }

    /**
     * Retries the login when its broadcast arrives, but only while the state is DISCONNECTED; a
     * connecting or connected service ignores it.
     */
    private class ReconnectAlarmReceiver extends BroadcastReceiver {
        private ReconnectAlarmReceiver() {
        }

        @Override
        public void onReceive(Context ctx, Intent i) {
            Log.d(TAG, "Alarm received.");
            if (mConnectedState != DISCONNECTED) {
                Log.d(TAG, "Reconnect attempt aborted: we are connected again!");
            } else {
                if (bellaLia == null) {
                    bellaLia =  CommonUtil.getUserInfo();
                }
                if (bellaLia != null && bellaLia.getMothersData() != null) {
                    mIsFirstLinAction = false;
                    String account = bellaLia.getMothersData().getUserName();
                    String password = bellaLia.getMothersData().getPassword();
                    Login(account, password);
                }
            }
        }
    }

    /**
     * Returning no binder means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Records a lost or failed connection and decides whether to ask for a reconnect; it runs on
     * the main thread when reached through postConnectionFailed. LOUT marks a deliberate logout:
     * the stored "mobile" value is blanked and no state broadcast is sent. Any other reason
     * broadcasts DISCONNECTED; then, with a network and both "mobile" and "pwd" stored, it calls
     * needReConnect and doubles the delay.
     */
    private void connectionFailed(String reason) {
        Log.d(TAG, "connectionFailed: " + reason);
        mConnectedState = DISCONNECTED;

        if (TextUtils.equals(reason, LOUT)) {
            // While "mobile" stays blank, every later non-LOUT failure takes the empty-credentials
            // branch, so no reconnect is requested.
            SpHelper.putString(this, "mobile", "");
            Log.d(TAG, "connectionFailed: 手动退出");
        } else {
            sendStateChange(mConnectedState);
            // No network: reconnecting is left to onNetChange when connectivity returns.
            if (NetUtil.getNetworkState(ChatService.this) == 0) {
                Log.d(TAG, "connectionFailed: 无网络退出");
                return;
            }
            String mobile = SpHelper.getStringOr(ChatService.this, "mobile", "");
            String password = SpHelper.getStringOr(ChatService.this, "pwd", "");
            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
                Log.d(TAG, "connectionFailed: 用户名密码为空   匿名登录");
            } else if (IS_AUTO_RECONNECT) {
                Log.d(TAG, "connectionFailed: 需要重新链接");
                Log.d(TAG, "connectionFailed(): registering reconnect in " + mReconnectTimeout + "s");
                // The reconnect itself is delegated to the session event; the delay here is only
                // logged and updated, never passed on.
                sessionEvent.needReConnect();
                // Worked sequence from 5: 10, 20, 40, 80, 160, 320, then 640 is clamped to 600.
                // The logged delays therefore run 5, 10, … 320, 600, 600.
                mReconnectTimeout = mReconnectTimeout * 2;
                if (mReconnectTimeout > 600) {
                    mReconnectTimeout = RECONNECT_MAXIMUM;
                }
            } else {
                Log.d(TAG, "connectionFailed: 关闭了自动重新链接");
            }
        }
    }

    /**
     * Ends the session in three steps: it records a LOUT failure, stops any running login thread,
     * then logs out through SmackImpl. Dropping the reference makes the next Login fetch an
     * instance again. Returns SmackImpl's logout result, or false when there was no instance.
     */
    public boolean Logout() {
        connectionFailed(LOUT);
        boolean isLogout;
        final Thread connectingThread = mConnectingThread;
        if (connectingThread != null) {
            // Locks the thread object, the same monitor the login thread takes in its finally
            // block, so the two clears of mConnectingThread do not interleave.
            synchronized (connectingThread) {
                try {
                    connectingThread.interrupt();
                    // Waits at most 50 ms; the thread may still be running afterwards, but the
                    // field is cleared anyway so a new Login can start.
                    connectingThread.join(50);
                } catch (InterruptedException e) {
                    Log.e(TAG, "doDisconnect: failed catching connecting thread");
                } finally {
                    // The field is cleared only if no newer login thread has replaced it
                    // meanwhile.
                    if (mConnectingThread == connectingThread) {
                        mConnectingThread = null;
                    }
                }
            }
        }
        Log.e(TAG, "Logout: 注销登录");
        if (mSmackable != null) {
            isLogout = mSmackable.logout();
            mConnectedState = DISCONNECTED;
            mSmackable = null;
            return isLogout;
        }
        return false;
    }


    /**
     * Starts an asynchronous login unless there is no network, a login thread is already running,
     * or the session is already authenticated. The outcome arrives later through
     * mConnectionListener and the state broadcasts, not as a return value.
     */
    public void Login(final String account, final String password) {
        Log.d(TAG, "Login: ");
        if (NetUtil.getNetworkState(ChatService.this) == 0) {
            connectionFailed(NETWORK_ERROR);
            Log.d(TAG, "Login: NETWORK_ERROR");
            return;
        }
        // A login is in progress: at most a Logout for a different account happens here, and this
        // call starts no new login, so the caller must retry.
        if (mConnectingThread != null) {
            if (mSmackable!=null&& mSmackable.getLogusername() != account)
                Logout();
            Log.i(TAG, "a connection is still goign on!");
            return;
        }
        Log.i(TAG, "mConnectingThread == null");

        if (isAuthenticated()) {
            Log.d(TAG, "Login: isAuthenticated");
            return;
        }

        // The network connect and authentication in SmackImpl.login run on this worker thread, off
        // the main thread.
        mConnectingThread = new Thread() {
            public void run() {
                try {
                    mSmackable = SmackImpl.getInstance(ChatService.this);
                    mSmackable.setSessionEvent(sessionEvent);
                    // CONNECTING is broadcast before the blocking login call so listeners can show
                    // progress.
                    mConnectedState = CONNECTING;
                    sendStateChange(mConnectedState);
                    if (mSmackable != null) {
                        mSmackable.login(account,password,mConnectionListener);
                    } else {
                        postConnectionFailed("登录失败");
                    }
                } catch (XXException e) {
                    // Builds the failure reason from the exception text plus its cause's text on a
                    // second line, then reports it on the main thread.
                    String err = e.getLocalizedMessage();
                    if (e.getCause() != null)
                        err += "\n" + e.getCause().getLocalizedMessage();

                    postConnectionFailed(err);
                    Log.i(TAG, "XMPPException in doConnect():");
                    e.printStackTrace();
                } finally {
                    synchronized (this) {
                        // A Logout may already have cleared or replaced the field, so only this
                        // thread's own reference is removed.
                        if (mConnectingThread == this) {
                            mConnectingThread = null;
                        }
                    }
                }
                // Broadcasts whatever state the listener has set by now, e.g. CONNECTED after
                // connected(). A failure posted above is applied later on the main thread, so at
                // this point the state may still read CONNECTING.
                sendStateChange(mConnectedState);
            }

        };
        mConnectingThread.start();
    }


    /**
     * Callbacks from the Smack connection, passed to SmackImpl.login. Only connected,
     * authenticated and connectionClosedOnError change anything; the others just log.
     */
    private ConnectionListener mConnectionListener = new ConnectionListener() {


        // A successful connect also resets the reconnect delay to 5 seconds, so the next failure
        // starts the backoff over.
        @Override
        public void connected(XMPPConnection connection) {
            Log.d(TAG, "connected: ");
            mConnectedState = CONNECTED;
            mReconnectTimeout = RECONNECT_AFTER;

        }

        @Override
        public void authenticated(XMPPConnection connection, boolean resumed) {
            Log.d(TAG, "authenticated: ");
            // Tells the app that authentication finished, using the intent CommonUtil provides.
            sendBroadcast(CommonUtil.sendAuthenticatedIntent());

        }

        @Override
        public void connectionClosed() {
            Log.d(TAG, "connectionClosed: ");

        }

        // An error close goes through the posted failure path, which may ask for a reconnect; a
        // normal close does not.
        @Override
        public void connectionClosedOnError(Exception e) {
            postConnectionFailed(e.getMessage());
            Log.d(TAG, "connectionClosedOnError: ");
        }

        @Override
        public void reconnectingIn(int seconds) {
            Log.d(TAG, "reconnectingIn: ");

        }

        @Override
        public void reconnectionSuccessful() {
            Log.d(TAG, "reconnectionSuccessful: ");

        }

        @Override
        public void reconnectionFailed(Exception e) {
            Log.d(TAG, "reconnectionFailed: ");

        }
    };


    /**
     * Lets worker threads and listener callbacks report a failure. connectionFailed then handles
     * the reason on the main thread, so the backoff state changes on one thread.
     */
    public void postConnectionFailed(final String reason) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                connectionFailed(reason);
            }
        });
    }

    /**
     * False when there is no SmackImpl instance; otherwise SmackImpl answers.
     */
    public boolean isAuthenticated() {
        if (mSmackable != null) {
            return mSmackable.isAuthenticated();
        }

        return false;
    }

    /**
     * The broadcast is limited to this app's package and carries the state in the "state" extra,
     * e.g. 1 while connecting.
     */
    private void sendStateChange(int state) {
        Log.d(TAG, "sendStateChange: 发送广播 state="+state);
        Intent intent = new Intent("com.xmpp.action_state_change").putExtra("state",state).setPackage("com.minovio.health");
        sendBroadcast(intent);

    }


    /**
     * Sets TAG to the class name, loads user data and initializes the session event before any
     * start command can log in. On Android M and later the service goes foreground first and
     * registers for network changes only if that succeeds; older versions register directly.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        TAG = getClass().getSimpleName();
        bellaLia =  CommonUtil.getUserInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            restartForeground();
        } else {
            NetChangeBroadcastReceiver.mListeners.add(this);
        }
        initSessions();

    }

    private void initSessions() {
        sessionEvent = ConversationSessionEventImp.Companion.get();
    }

    /**
     * Builds a notification channel with no importance, blue light and private lock-screen
     * visibility, and returns the id it was given.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelId, String channelName) {
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(chan);
        return channelId;
    }

    /**
     * Posts notification NOTIF_ID, which opens HomeActivity, then registers for network changes. A
     * failure is only logged, which leaves the service in the background without network-change
     * callbacks.
     */
    private void restartForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                startForeground(NOTIF_ID, new NotificationBuilder().build(ChatService.this, CHANNEL_ONE_NAME,"", R.drawable.ic_launcher, HomeActivity.class));
                Log.i("SERVICE", "restartng foreground successful");
                NetChangeBroadcastReceiver.mListeners.add(this);
            } catch (Exception e) {
                Log.e("SERVICE", "Error in notification "+e.getMessage());
            }
        }

    }

    /**
     * Routes each start intent by action, and a null intent does nothing. Every path returns
     * START_STICKY, including early returns and caught runtime exceptions, so the system recreates
     * the service if it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
                String action = intent.getAction();
                Log.d(TAG, "onStartCommand: action=" + action);
                // Login, logout, re-login and onresume are handled before any session checks.
                if (TextUtils.equals(action, "com.xmpp.action_login")) {

                    if (bellaLia == null) {
                        bellaLia = CommonUtil.getUserInfo();
                    }
                    if (bellaLia != null && bellaLia.getMothersData() != null) {
                        mIsFirstLinAction = false;
                        String account = bellaLia.getMothersData().getUserName();
                        String password = bellaLia.getMothersData().getPassword();
                        Login(account, password);
                    }

                } else if (TextUtils.equals(action, "com.xmpp.action_logout")) {
                    Logout();
                } else if (TextUtils.equals(action, "com.xmpp.action_re_login")) {
                    // Re-login logs out now and logs in again 3 seconds later on the main thread,
                    // using the cached user data.
                    Logout();
                    mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (bellaLia == null) {
                                bellaLia = CommonUtil.getUserInfo();
                            }
                            if (bellaLia != null && bellaLia.getMothersData() != null) {
                                mIsFirstLinAction = false;
                                String account = bellaLia.getMothersData().getUserName();
                                String password = bellaLia.getMothersData().getPassword();
                                Login(account, password);
                            }
                        }
                    }, 3000);
                } else if (TextUtils.equals(action, "com.xmpp.action_onresume")) {
                    // On resume, logging in is skipped when the state is CONNECTING or CONNECTED
                    // and either the session is authenticated or no login with user data has
                    // happened yet.
                    if ((isAuthenticated() || mIsFirstLinAction) && mConnectedState != DISCONNECTED) {
                        return START_STICKY;
                    }
                    if (bellaLia == null) {
                        bellaLia = CommonUtil.getUserInfo();
                    }
                    if (bellaLia != null && bellaLia.getMothersData() != null) {
                        mIsFirstLinAction = false;
                        String account = bellaLia.getMothersData().getUserName();
                        String password = bellaLia.getMothersData().getPassword();
                        Login(account, password);
                    }
                } else {
                    // Every other action needs a session for the current user; account stays "" if
                    // no user data is available.
                    if (bellaLia == null) {
                        bellaLia = CommonUtil.getUserInfo();
                    }
                    String account = "";
                    String password = "";
                    if (bellaLia != null && bellaLia.getMothersData() != null) {
                        mIsFirstLinAction = false;
                        account = bellaLia.getMothersData().getUserName();
                        password = bellaLia.getMothersData().getPassword();
                    }
                    // Without a SmackImpl instance the only effect is a login attempt, and the
                    // requested action is dropped.
                    if (mSmackable == null) {
                        Login(account, password);
                    } else {
                        // A session for another account is logged out and replaced after 3
                        // seconds, and the action in this intent is not carried out.
                        if (!TextUtils.equals(mSmackable.getLogusername(), account)) {
                            Logout();
                            mMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (bellaLia == null) {
                                        bellaLia = CommonUtil.getUserInfo();
                                    }
                                    if (bellaLia != null && bellaLia.getMothersData() != null) {
                                        mIsFirstLinAction = false;
                                        String account = bellaLia.getMothersData().getUserName();
                                        String password = bellaLia.getMothersData().getPassword();
                                        Login(account, password);
                                    }
                                }
                            }, 3000);
                            return START_STICKY;
                        }
                    // From here a session for the current account exists, so each action maps to
                    // one helper or one relayed broadcast.
                    if(TextUtils.equals("com.xmpp.action_group_chat",action)){//群聊
                        startGroupChat(intent);
                    }else if(TextUtils.equals("com.xmpp.action_inquiry_group_chat",action)){
                        startInquiryGroupChat(intent);
                    }else if(TextUtils.equals("com.xmpp.action_chat",action)) {
                        if(mSmackable!=null) {
                            startSingleChat(intent);
                        }
                    }else if(TextUtils.equals("com.xmpp.action_chat_info",action)){
                        if(mSmackable!=null){
                            startGetChatInfo(intent);
                        }
                    }else if(TextUtils.equals("com.xmpp.action_join_chat_room",action)){
                        if(mSmackable!=null){
                            joinGroup(intent);
                        }
                    }else if(TextUtils.equals("com.xmpp.action_quit_chat_room",action)){
                        if(mSmackable!=null){
                            quitGroup(intent);
                        }
                    }else if(TextUtils.equals("com.xmpp.action_group_member_info",action)){
                        if(mSmackable!=null){
                            getGroupChatMemeberInfo(intent);
                        }
                    }else if(TextUtils.equals("com.xmpp.action_group_member_all_info",action)){
                        if(mSmackable!=null){
                            getGroupChatMemeberInfo(intent);
                        }
                    }else if(TextUtils.equals("com.xmpp.action_pull_session_list_info",action)){
                        if(mSmackable!=null){
                            getConversationInfo(intent);
                        }
                    }else if (TextUtils.equals(XmppKey.ACTION_CONVERSTATION_DEL, action)) {
                        if (mSmackable != null) {
                            delConversations(intent);
                        }

                    } else if (AppConstants.sendBroadcastAction.equals(action)) {
                        sendBroadcast(new Intent("push_feedback_action").setPackage("com.minovio.health"));

                    } else if ("action_notify_new_friends_result".equals(action)) {//好友列表
                        sendBroadcast(new Intent("action_notify_new_friends_result").setPackage("com.minovio.health"));

                    } else if (AppConstants.privatePrescriptionAction.equals(action)) {
                        sendBroadcast(new Intent(AppConstants.prescriptionAction).setPackage("com.minovio.health"));

                    }else if(TextUtils.equals("action_notify_new_notice_refresh",action)){
                        sendBroadcast(new Intent("action_notify_new_notice_refresh").setPackage("com.minovio.health"));
                    }

                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        return START_STICKY;
    }

    /**
     * Sends a delete-dialogue query built from the DelConversationInfo in "pull_message"; a
     * missing extra throws inside the catch in onStartCommand.
     */
    private void delConversations(Intent intent) {
        DelConversationInfo delConversation = (DelConversationInfo) intent.getSerializableExtra("pull_message");
        DelConversationIQPacket queryDescriPacketIQ = new DelConversationIQPacket("query","imcrm:dialogue:deldialogue");
        queryDescriPacketIQ.setUserId(delConversation.getUserId());
        queryDescriPacketIQ.setDialogueIds(delConversation.getDialogueIds());
        mSmackable.sendIQ(queryDescriPacketIQ);
    }

    /**
     * Requests one page of the user's dialogue list, using the user id, page size and page number
     * from the PullConversationAllInfo extra.
     */
    private void getConversationInfo(Intent intent) {
        PullConversationAllInfo pullConversationAllInfo= (PullConversationAllInfo) intent.getSerializableExtra("pull_message");
        ConversationListIQPacket queryDescriPacketIQ = new ConversationListIQPacket("query","imcrm:dialogue:dialoguelist");
        queryDescriPacketIQ.setUserId(pullConversationAllInfo.getUserId());
        queryDescriPacketIQ.setPageSize(pullConversationAllInfo.getPageSize());
        queryDescriPacketIQ.setPageNo(pullConversationAllInfo.getPageNo());
        mSmackable.sendIQ(queryDescriPacketIQ);
    }

    /**
     * Requests one page of a group's members, with the group and paging read from the
     * PullGroupMemberInfo extra.
     */
    private void getGroupChatMemeberInfo(Intent intent) {
        PullGroupMemberInfo pullGroupMemberInfo= (PullGroupMemberInfo) intent.getSerializableExtra("pull_message");
        GroupMenbersListIQPacket queryDescriPacketIQ = new GroupMenbersListIQPacket("query","imcrm:group:grouproommembers");
        queryDescriPacketIQ.setGroupId(pullGroupMemberInfo.getGroupId());
        queryDescriPacketIQ.setPageNo(pullGroupMemberInfo.getPageNo());
        queryDescriPacketIQ.setPageSize(pullGroupMemberInfo.getPageSize());
        mSmackable.sendIQ(queryDescriPacketIQ);
    }

    /**
     * Sends an add-member query for the "roomId" and "userId" extras.
     */
    private void joinGroup(Intent intent) {
        String roomId = intent.getStringExtra("roomId");
        String userId = intent.getStringExtra("userId");
        String msgSeq = UUID.randomUUID().toString();
        JoinGroupIQPacket queryDescriPacketIQ = new JoinGroupIQPacket("query", "imcrm:group:addgrouproommember");
        queryDescriPacketIQ.setGroupId(roomId);
        queryDescriPacketIQ.setUserId(userId);
        mSmackable.sendIQ(queryDescriPacketIQ);
    }

    /**
     * Sends a remove-member query; the "userId" extra goes into the login-name field.
     */
    private void quitGroup(Intent intent) {
        String roomId = intent.getStringExtra("roomId");
        String userId = intent.getStringExtra("userId");
        QuitGroupIQPacket queryDescriPacketIQ = new QuitGroupIQPacket("query", "imcrm:group:delgrouproommember");
        queryDescriPacketIQ.setGroupId(roomId);
        queryDescriPacketIQ.setUserLoginName(userId);
        mSmackable.sendIQ(queryDescriPacketIQ);
    }

    /**
     * Requests a page of message history for a chat type, user and target. Page number and size
     * are sent as strings, e.g. 2 becomes "2".
     */
    private void startGetChatInfo(Intent intent) {
        PullMessageInfo pullMessageInfo = (PullMessageInfo) intent.getSerializableExtra("pull_message");
        String msgsqe = UUID.randomUUID().toString();
        MessageListIQPacket queryDescriPacketIQ = new MessageListIQPacket("query", "imcrm:message:messagelist");
        queryDescriPacketIQ.setChatType(pullMessageInfo.getChatType());
        queryDescriPacketIQ.setUserId(pullMessageInfo.getUserid());
        queryDescriPacketIQ.setTargetId(pullMessageInfo.getTargetId());

        queryDescriPacketIQ.setPageNo("" + pullMessageInfo.getPageNumber());
        queryDescriPacketIQ.setPageSize("" + pullMessageInfo.getPageSize());

        mSmackable.sendIQ(queryDescriPacketIQ);
    }

    /**
     * Sends a one-to-one chat message built from the intent extras, with both addresses written as
     * name@domain using ApiUrls.domain. The user info extra is attached as a userInfo extension,
     * plus a nested sound element when "sound" is positive. Without authentication the message is
     * neither sent nor queued; a failure is reported instead, which may trigger a reconnect.
     */
    private void startSingleChat(Intent intent) {

        String from = intent.getStringExtra("from");
        String to = intent.getStringExtra("to");
        String id = intent.getStringExtra("id");
        String body = intent.getStringExtra("body");
        String subject = intent.getStringExtra("subject");
        long sound = intent.getLongExtra("sound", 0);

        UserInfo userInfo = (UserInfo) intent.getSerializableExtra("user_info");

        AbsElement userInfoEl = new AbsElement("user:extension:info", "userInfo", userInfo.toMap());
        // Only a positive "sound" value adds the element, e.g. 12 gives a size attribute of "12";
        // the default 0 adds none.
        if (sound > 0) {
            Map<String, String> soundEl = new HashMap<>();
            soundEl.put("size", sound + "");
            userInfoEl.addElement(new AbsElement("sound:extension:size", "sound", soundEl).toXML());
        }
        if (mSmackable != null) {
            if (isAuthenticated()) {
                MessagePacket message = XmppUtil.getMessage(to + "@" + ApiUrls.domain, from + "@" + ApiUrls.domain, id, "message", subject, body, MessagePacket.Type.chat, userInfoEl);
                // ChartActivity adds the sent row when it has the message's id (the body as its text), before the
                // server's receipt for that id can come.
                sendBroadcast(new Intent(AppConstants.ACTION_SINGLE_CHAT_MSG_ID).setPackage(getPackageName())
                        .putExtra(AppConstants.EXTRA_MSG_ID, message.getStanzaId()).putExtra(AppConstants.EXTRA_TARGET_ID, body));
                mSmackable.sendMessage(message);
            } else {
                postConnectionFailed("connect broken");
            }
        } else {
            // No SmackImpl instance: a login starts with the cached user data, and the message
            // itself is dropped.
            if (bellaLia == null) {
                bellaLia = CommonUtil.getUserInfo();
            }
            if (bellaLia != null && bellaLia.getMothersData() != null) {
                mIsFirstLinAction = false;
                String account = bellaLia.getMothersData().getUserName();
                String password = bellaLia.getMothersData().getPassword();
                Login(account, password);
            }
        }
    }


    /**
     * Sends a group chat message the same way as startSingleChat but with type groupchat. The id
     * broadcast comes after the send and carries the caller's "id" extra, not the stanza id.
     */
    private void startGroupChat(Intent intent) {
        String from = intent.getStringExtra("from");
        String to = intent.getStringExtra("to");
        String id = intent.getStringExtra("id");
        String body = intent.getStringExtra("body");
        String subject = intent.getStringExtra("subject");
        long sound = intent.getLongExtra("sound", 0);

        UserInfo userInfo = (UserInfo) intent.getSerializableExtra("user_info");

        AbsElement userInfoEl = new AbsElement("user:extension:info", "userInfo", userInfo.toMap());
        if (sound > 0) {
            Map<String, String> soundEl = new HashMap<>();
            soundEl.put("size", sound + "");
            userInfoEl.addElement(new AbsElement("sound:extension:size", "sound", soundEl).toXML());

        }
        if (mSmackable != null) {
            if (isAuthenticated()) {
                mSmackable.sendMessage(XmppUtil.getMessage(to + "@" + ApiUrls.domain, from + "@" + ApiUrls.domain, id, "message", subject, body,MessagePacket.Type.groupchat, userInfoEl));
                // ChatRoomActivity adds the sent row when it has the message's id.
                sendBroadcast(new Intent(AppConstants.ACTION_CHAT_MESSAGE_ID).setPackage(getPackageName())
                        .putExtra(AppConstants.EXTRA_MSG_ID, id));
            } else {
                postConnectionFailed("connect broken");
            }
        } else {
            Log.d(TAG, "onStartCommand: mSmackable == null");
            if (bellaLia == null) {
                bellaLia = CommonUtil.getUserInfo();
            }
            if (bellaLia != null && bellaLia.getMothersData() != null) {
                mIsFirstLinAction = false;
                String account = bellaLia.getMothersData().getUserName();
                String password = bellaLia.getMothersData().getPassword();
                Login(account, password);
            }
        }
    }
    /**
     * Sends a groupchat message for inquiry chats. After sending, it broadcasts the built
     * message's stanza id under EXTRA_MESSAGE_ID.
     */
    private void startInquiryGroupChat(Intent intent) {
        String from = intent.getStringExtra("from");
        String to = intent.getStringExtra("to");
        String id = intent.getStringExtra("id");
        String body = intent.getStringExtra("body");
        String subject = intent.getStringExtra("subject");
        long sound = intent.getLongExtra("sound", 0);

        UserInfo userInfo = (UserInfo) intent.getSerializableExtra("user_info");

        AbsElement userInfoEl = new AbsElement("user:extension:info", "userInfo", userInfo.toMap());
        if (sound > 0) {
            Map<String, String> soundEl = new HashMap<>();
            soundEl.put("size", sound + "");
            userInfoEl.addElement(new AbsElement("sound:extension:size", "sound", soundEl).toXML());

        }
        if (mSmackable != null) {
            if (isAuthenticated()) {
                MessagePacket message = XmppUtil.getMessage(to + "@" + ApiUrls.domain, from + "@" + ApiUrls.domain, id, "message", subject, body,MessagePacket.Type.groupchat, userInfoEl);
                mSmackable.sendMessage(message);
                // The consultation and nutrition chats add the sent row when they have the message's id.
                sendBroadcast(new Intent(AppConstants.ACTION_INQUIRY_MESSAGE_ID).setPackage(getPackageName())
                        .putExtra(AppConstants.EXTRA_MESSAGE_ID, message.getStanzaId()));
            } else {
                postConnectionFailed("connect broken");
            }
        } else {
            if (bellaLia == null) {
                bellaLia = CommonUtil.getUserInfo();
            }
            if (bellaLia != null && bellaLia.getMothersData() != null) {
                mIsFirstLinAction = false;
                String account = bellaLia.getMothersData().getUserName();
                String password = bellaLia.getMothersData().getPassword();
                Login(account, password);
            }
        }
    }


    /**
     * Stops network-change callbacks and clears the session event's page listeners before dropping
     * the SmackImpl reference; no logout is performed here.
     */
    @Override
    public void onDestroy() {
        NetChangeBroadcastReceiver.mListeners.remove(this);
        sessionEvent.cleanPageListener();
        mSmackable=null;
        super.onDestroy();
    }
}
