package com.minovio.health;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.minovio.health.db.DaoMaster;
import com.minovio.health.db.DaoSession;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.jim.event.NotificationClickEventReceiver;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

/**
 * The application. It keeps the app-wide objects (Gson, the greenDAO session, the WeChat API,
 * the main thread handler) and readies at start what every screen expects: the image loaders
 * (Universal Image Loader, and Fresco for the SimpleDraweeViews), the database and the JMessage
 * notification receiver. The SDKs that need the user's consent to
 * the privacy policy (statistics, push, WeChat) are started by the splash screen through
 * initUmeng, initLibraries and initJpush once the user has agreed.
 */
public class MinoVioApplication extends Application {
    /** The WeChat app id the payment screens register. */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /** The statistics app key and channel. */
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String CHANNEL = "minovio";
    /** The greenDAO database file. */
    public static final String DB_NAME = "minovio-db";

    public static MinoVioApplication instance;
    public static MinoVioApplication application;
    public static Context appContext;
    public static Context context;
    public static Context j;
    /** Posts to the main thread from anywhere. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler handler = mainHandler;

    private Gson gson;
    private DaoSession daoSession;
    private IWXAPI wxApi;
    private NotificationClickEventReceiver notificationClickEventReceiver;
    private boolean umengInited;
    private boolean jpushInited;

    public static MinoVioApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        application = this;
        appContext = getApplicationContext();
        context = appContext;
        j = appContext;
        gson = new Gson();
        initImageLoader();
        Fresco.initialize(this);
        getDaoSession();
        // The receiver registers itself with JMessage and opens the chat of a tapped notification.
        notificationClickEventReceiver = new NotificationClickEventReceiver(appContext);
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /** The one greenDAO session on the app's database; made on first use. */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }

    /** The WeChat API of this app, for login, sharing and payment; made on first use. */
    public synchronized IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        }
        return wxApi;
    }

    /** Universal Image Loader, used by most lists; Glide needs no setup. */
    private void initImageLoader() {
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /** The libraries started once the privacy policy is accepted: the image loader and WeChat. */
    public void initLibraries() {
        initImageLoader();
        getWxApi().registerApp(WX_APP_ID);
    }

    /** Statistics (Umeng), started once the privacy policy is accepted; only once. */
    public void initUmeng() {
        if (umengInited) {
            return;
        }
        umengInited = true;
        UMConfigure.init(this, UMENG_APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    /** JPush and JMessage, started after a login; only once. */
    public void initJpush() {
        if (jpushInited) {
            return;
        }
        jpushInited = true;
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        JMessageClient.init(this, true);
        JMessageClient.setDebugMode(false);
        JMessageClient.setNotificationFlag(7);
    }

    /**
     * Called when the user opens the privacy policy or the user agreement. The code shows nothing
     * that has to be readied for it here, so it does nothing.
     */
    public void initEncryption() {
    }

    /** Starts the chat service and logs it in with the stored account (after a login). */
    public void startServices() {
        Intent xmppIntent = new Intent(this, ChatService.class);
        xmppIntent.setAction("com.xmpp.action_login");
        xmppIntent.putExtra("login_username", SpHelper.getStringOr(this, "mobile", ""));
        xmppIntent.putExtra("login_password", SpHelper.getStringOr(this, "pwd", ""));
        CommonUtil.GoogleStartService(this, xmppIntent);
    }
}
