/*
 * Times one session of counting fetal-movement taps in the background, keeps its counts and tap
 * times in preferences so a recreated service can pick the session up, and at the end stores a
 * local database row and posts the session to the server. onStartCommand turns start, tap and stop
 * intents into handler messages 1, 2 and 3. Message 4 is a half-second ticker that broadcasts the
 * remaining time until endTime and then saves the session. onCreate restores the stored state,
 * then either restarts the ticker or finishes a session that ran out while the service was gone.
 * The counters, tap list, start and end times, timeType and fhrId are shared by the handler,
 * onCreate and the HTTP callbacks, and the upload callbacks release the wake lock and stop the
 * service.
 */
package com.velraria.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.velraria.bean.QuickenBean;
import com.velraria.bean.TodayQuickenBean;
import com.velraria.wight.ToastShow;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.AppConfig;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.DoctorsAdviceActivity;
import com.minovio.health.db.fetalTable;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.DateUtils;
import com.minovio.health.utils.ConfigCache;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;

import notification.NotificationBuilder;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FetalQuickenService extends Service {
    private final int time = AppConfig.debug ? 60 * 60 : 60 * 10;
    /**
     * Minimum gap in milliseconds between two taps that both count as effective: 20,000 (20 s)
     * normally, 120,000 (2 min) in debug builds.
     */
    private final int clickspace = AppConfig.debug ? 20 * 1000 * 6 : 20 * 1000;
    private String TAG = FetalQuickenService.class.getSimpleName();

    private int clickTimes = 0; //胎动次数
    private int acceptTimes = 0;//有效胎动次数
    private long lastClickTime = 0;//最后一次计有效时间的时间
    /**
     * Intent actions that onStartCommand matches to choose handler message 1, 2 or 3.
     */
    public final String CLICK_ACTIONS = "click_action"; //点击
    public final String START_ACTIONS = "start_action";//开始
    public final String STOP_ACTIONS = "stop_action";//结束

    /**
     * Broadcast actions sent through sendLocalBroadcast to report ticker progress, tap results,
     * the end of timing and a finished save.
     */
    public final String SERVICE_RUNNING_ACTIONS = "service_running_action";//服务
    public final String SERVICE_CLICK_CALLBACK_ACTIONS = "service_click_callback_action";//点击
    public final String SERVICE_STOP_CALLBACK_ACTIONS = "service_stop_callback_action";//结束
    public final String SERVICE_SAVE_SUCCESS = "service_save_success_action";//保存成功


    /**
     * Preference keys for the stored session state. They are written during a session, read back
     * in onCreate and reset in releaseWakeLock.
     */
    public final String RESUME_CLICK_ARR = "service_resume_clickarr";
    public final String RESUME_CLICKTIME = "service_resume_clicktime";
    public final String RESUME_ACCEPTTIME = "service_resume_accepttime";
    public final String RESUME_TYPETIME = "service_resume_timetype";
    public final String RESUME_SAVEID = "service_resume_saveid";
    private String CHANNEL_ONE_ID = "TaiDongServerId";
    private String CHANNEL_ONE_NAME = "TaiDongServer";

    public final String SERVICE_THIS_TIME_ALREADY_HAS_DATA = "service_this_time_already_has_data";

    /**
     * Public and static, so other classes can read the stored start and end times of a running
     * session.
     */
    public static final String RESUME_STARTTIME = "service_resume_starttime";
    public static final String RESUME_ENDTIME = "service_resume_endtime";

    private ToastShow mToaster;
    private MothersResultInfo bellaLia;

    /**
     * Set to true by a stop request or once the expiry save has started, so the ticker's end
     * branch doesn't store and upload the same session twice.
     */
    private boolean isstop = false;
    /**
     * Holds only the accepted taps, each stamped with its time in whole seconds. It is sent as
     * nodeJson and stored as the row's fetal detail.
     */
    private List<QuickenBean> mclickList = new ArrayList<>();
    private long startTime = 0;
    private long endTime = 0;
    /**
     * "0" means the period of day is not yet known. The save paths then derive it from the start
     * time or the current time.
     */
    private String timeType = "0";
    private String gestation = "";
    private String MotherId = "";
    /**
     * Set from the today-quicken response, sent with the upload and written into local rows.
     */
    private String fhrId = "";
    /**
     * Set to true once a today-quicken response has been parsed into a bean.
     */
    private boolean TodayQuickeninfook = false;
    PowerManager.WakeLock wakeLock = null;//PowerManager.WakeLock对象

    @Override
    public void onCreate() {
        super.onCreate();
        mToaster = new ToastShow(this);
        //获取打开页面的时间
        timeType = SpHelper.getStringOr(this, RESUME_TYPETIME, "0");
        startTime = SpHelper.getLong2(this, RESUME_STARTTIME, 0);
        endTime = SpHelper.getLong2(this, RESUME_ENDTIME, 0);
        clickTimes = SpHelper.getInt2(RESUME_CLICKTIME, 0);
        acceptTimes = SpHelper.getInt2(RESUME_ACCEPTTIME, 0);
        String arrStr = SpHelper.getStringLogged(this, RESUME_CLICK_ARR);
        LogUtil.d(TAG, "ARR=" + arrStr);
        if (!TextUtils.isEmpty(arrStr) && !TextUtils.equals("", arrStr)) {
            try {
                // Removes every backslash, then drops the first and last characters. This expects
                // the stored value to be the JSON array wrapped in one outer pair of characters
                // with its inner quotes escaped, so that only a bare array reaches Gson.
                arrStr = arrStr.replace("\\", "");
                arrStr = arrStr.substring(1, arrStr.length() - 1);
                arrStr = arrStr.replace("\\", "");
                mclickList = MinoVioApplication.getInstance().getGson().fromJson(arrStr, new TypeToken<ArrayList<QuickenBean>>() {
                }.getType());

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Gson can return null, for example for the text null, and a parse failure leaves the
            // list unchanged. Either way the service continues with an empty list instead of null.
            if (mclickList == null) {
                mclickList = new ArrayList<>();
            }
        } else {
            LogUtil.d(TAG, "ARR= null");
            mclickList = new ArrayList<>();
        }
        Log.d(TAG, "onCreate: endTime = " + endTime + "startTime =" + startTime);
        //设置永不休眠
        acquireWakeLock();
        MothersResultInfo info = CommonUtil.getUserInfo();
        bellaLia = info;
        if (null != info && info.getMothersData() != null) {
            gestation = info.getMothersData().getGestation();
            MotherId = info.getMothersData().getMotherId();
            // Profile gestation is stored in week+day form. It is turned into "week,day" so it
            // matches the fallback format built below.
            if (null != gestation)
                gestation = gestation.replace("+", ",");
        }
        // Fallback when the profile has no gestation: the "edc" preference is taken as days left
        // out of a 280-day term. For example, 45 gives 235 days, which is 33 weeks 4 days, or
        // "33,4". If parsing fails, gestation stays empty.
        if (TextUtils.isEmpty(gestation) || TextUtils.equals("null", gestation)) {
            int weekAll = 280;//总天数
            try {
                weekAll = weekAll - Integer.parseInt((String) SharedPrefUtils.getValue(getApplication(), "edc", "-1"));
                int week = weekAll / 7;
                int day = weekAll % 7;
                gestation = week + "," + day;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d("service", "FetalQuickenService started");

        // On Android O and above the resume logic runs inside restartForeground after the service
        // goes to the foreground. Below O it runs inline with the same steps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            restartForeground();
        } else {
            getTodayQuicken();
            // A stored session exists only when endTime is after startTime. If it is still
            // running, the ticker restarts. If it has run out, the session is stored and uploaded
            // now.
            if (endTime > startTime) {
                if (endTime > System.currentTimeMillis()) {//还在计时中
                    mhandlse.sendEmptyMessage(4);
                } else {
                    //1 先结束
                    //2.存储保存
                    Log.d(TAG, "startTime = " + startTime);
                    if (0 != startTime) {
                        // An unknown period is derived from the session's start time rather than
                        // from the current time.
                        if (TextUtils.equals(timeType, "0")) {
                            timeType = DateUtils.getPeriodOfDay(startTime);
                        }
                        fetalTable table = new fetalTable();
                        table.setDaytime(CommonUtil.getTime(startTime, "yyyy-MM-dd"));
                        table.setFetaldetail(new Gson().toJson(mclickList));
                        table.setIsupload(0);//没有上传
                        table.setRecodeclicktimes(clickTimes);
                        table.setRecodefetaltimes(acceptTimes);
                        table.setRecodetime(startTime);
                        table.setUsername(MotherId);
                        table.setTimetype(timeType);
                        table.setFhrid(fhrId);
                        insert2Db(table);
                    }
                    // Uploads the session. Its response or error callback then releases the wake
                    // lock and stops the service.
                    SaveQuicken(timeType, gestation);
                }

            }
        }
    }

    /**
     * Posts notification 82 and calls startForeground, then repeats the resume-or-finish steps
     * from onCreate. Any exception is only logged, so a failure here also skips the resume.
     */
    private void restartForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Notification notification =
                        new NotificationBuilder().build(this, CHANNEL_ONE_NAME, CHANNEL_ONE_ID, R.drawable.ic_launcher, DoctorsAdviceActivity.class);
                startForeground(82, notification);
                Log.i("SERVICE", "restartng foreground successful");
                getTodayQuicken();
                if (endTime > startTime) {
                    if (endTime > System.currentTimeMillis()) {//还在计时中
                        mhandlse.sendEmptyMessage(4);
                    } else {
                        //1 先结束
                        //2.存储保存
                        Log.d(TAG, "startTime = " + startTime);
                        if (0 != startTime) {
                            if (TextUtils.equals(timeType, "0")) {
                                timeType = DateUtils.getPeriodOfDay(startTime);
                            }
                            fetalTable table = new fetalTable();
                            table.setDaytime(CommonUtil.getTime(startTime, "yyyy-MM-dd"));
                            table.setFetaldetail(new Gson().toJson(mclickList));
                            table.setIsupload(0);//没有上传
                            table.setRecodeclicktimes(clickTimes);
                            table.setRecodefetaltimes(acceptTimes);
                            table.setRecodetime(startTime);
                            table.setUsername(MotherId);
                            table.setTimetype(timeType);
                            table.setFhrid(fhrId);
                            insert2Db(table);
                        }
                        SaveQuicken(timeType, gestation);
                    }

                }

            } catch (Exception e) {
                Log.e("SERVICE", "Error in notification " + e.getMessage());
            }
        }
    }

    /**
     * A partial wake lock keeps the CPU running while the screen is off, so the 500 ms ticker
     * keeps firing. It is acquired without a timeout, held until releaseWakeLock, and the null
     * check prevents a second acquisition.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        if (wakeLock == null) {
            @SuppressLint("WakelockTimeout") PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
                if (wakeLock != null) {
                    wakeLock.acquire();
                }
            }
        }
    }

    /**
     * 释放设备电源锁
     */
    private void releaseWakeLock() {
        // Besides releasing the lock, this clears the stored session times, counts and tap array.
        // A later onCreate then sees no session, because endTime is not after startTime, and
        // neither resumes nor saves it again.
        SpHelper.putLong(this, RESUME_ENDTIME, 0);
        SpHelper.putLong(this, RESUME_STARTTIME, 0);
        SpHelper.putObject(this, RESUME_CLICK_ARR, "");
        SpHelper.putIntAppDefault(RESUME_CLICKTIME, 0);
        SpHelper.putIntAppDefault(RESUME_ACCEPTTIME, 0);
        if (null != wakeLock) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, such as on a system restart of the service, skips action handling.
        // onCreate has already restored the state in that case.
        if (intent != null) {
            LogUtil.log("TAG", "onStartCommand = " + intent.getAction());
            if (TextUtils.equals(START_ACTIONS, intent.getAction())) {
                // A new session drops the stored tap array before message 1 clears the in-memory
                // list.
                SpHelper.putObject(this, RESUME_CLICK_ARR, "");
                mhandlse.sendEmptyMessage(1);
            } else if (TextUtils.equals(CLICK_ACTIONS, intent.getAction())) {
                mhandlse.sendEmptyMessage(2);
            } else if (TextUtils.equals(STOP_ACTIONS, intent.getAction())) {
                mhandlse.sendEmptyMessage(3);
            } else {
                isstop = false;
            }
        }
        // The base implementation's return value decides whether the system recreates the service
        // after it is killed. That recreation path is why onCreate restores the session.
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        // Stops the ticker so no message 4 runs after the service is destroyed.
        mhandlse.removeMessages(4);
        stopForeground(true);
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
    }

    public void sendLocalBroadcast(Intent intent) {
        // Limiting the broadcast to the app package keeps it from reaching receivers in other
        // apps.
        intent.setPackage("com.minovio.health");
        sendBroadcast(intent);
    }

    /**
     * Handles every session step on the looper it was created on. Because the messages are queued,
     * a tap, a tick and a stop never run at the same time in this handler.
     */
    Handler mhandlse = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://开始
                    LogUtil.log(TAG, "--------------mclickList.SIZE" + mclickList.size());
                    mclickList.clear();
                    lastClickTime = 0;
                    isstop = false;
                    acceptTimes = 0;
                    clickTimes = 0;
                    // Resets all counters and then opens a window of 60 minutes in debug builds or
                    // 10 minutes otherwise. Only the times are stored here, because counts are
                    // stored on each tap.
                    timeType = DateUtils.getCurrentPeriod();
                    startTime = System.currentTimeMillis();
                    endTime = startTime + (AppConfig.debug ? 1000 * 60 * 60 : 1000 * 60 * 10);
                    SpHelper.putLong(FetalQuickenService.this, RESUME_ENDTIME, endTime);
                    SpHelper.putLong(FetalQuickenService.this, RESUME_STARTTIME, startTime);
                    mhandlse.sendEmptyMessage(4);
                    break;
                case 2://点击
                    //保存改时间
                    LogUtil.log("TAG", "CLICK_ACTIONS = startTime =" + startTime);
                    long currentClicktime = System.currentTimeMillis();
                    // A tap after the window has ended triggers the ticker's end branch, so the
                    // session is finished instead of counting the tap.
                    if (currentClicktime > endTime && endTime != 0) {
                        sendEmptyMessage(4);
                    } else if (endTime == 0) {
                        Intent intent = new Intent();
                        intent.setAction(SERVICE_SAVE_SUCCESS);
                        sendLocalBroadcast(intent);
                    } else if (0 != startTime) {
                        LogUtil.log("TAG", "CLICK_ACTIONS = lastClickTime =" + lastClickTime);
                        // The first tap of a session is always effective. Later taps are effective
                        // only when they come at least clickspace after the last effective one.
                        if (0 == lastClickTime) {
                            lastClickTime = currentClicktime;
                            acceptTimes++;
                            QuickenBean bean = new QuickenBean();
                            bean.time = currentClicktime / 1000;
                            mclickList.add(bean);
                        } else {
                            // Example with a 20,000 ms gap: taps at 0 s, 15 s and 25 s give
                            // effective taps at 0 s and 25 s. That leaves clickTimes at 3 and
                            // acceptTimes at 2.
                            if ((currentClicktime - lastClickTime) >= clickspace) {
                                lastClickTime = currentClicktime;
                                acceptTimes++;
                                //点击之后把时间存储到数组中上传到后台
                                //两分钟所有胎动只算一次
                                QuickenBean bean = new QuickenBean();
                                bean.time = currentClicktime / 1000;
                                mclickList.add(bean);
                            } else {
                                showToast("两分钟所有胎动只算一次");
                            }

                        }
                        isstop = false;
                        // clickTimes counts every tap, including rejected ones. Both counts and
                        // the tap list are stored after each tap so a restarted service can resume
                        // them.
                        clickTimes++;
                        SpHelper.putIntAppDefault(RESUME_CLICKTIME, clickTimes);
                        SpHelper.putIntAppDefault(FetalQuickenService.this.RESUME_ACCEPTTIME, acceptTimes);
                        SpHelper.putObject(FetalQuickenService.this, RESUME_CLICK_ARR, MinoVioApplication.getInstance().getGson().toJson(mclickList));
                        Bundle bundle = new Bundle();
                        bundle.putInt("clickTimes", clickTimes);
                        bundle.putInt("acceptTimes", acceptTimes);
                        Intent intent = new Intent();
                        intent.setAction(SERVICE_CLICK_CALLBACK_ACTIONS);
                        intent.putExtras(bundle);
                        sendLocalBroadcast(intent);
                    } else {//没有开始
                        // With no start time in memory, the times are reloaded from preferences.
                        // The current tap is not counted, but later taps can be.
                        startTime = SpHelper.getLong2(FetalQuickenService.this, RESUME_STARTTIME, 0);
                        endTime = SpHelper.getLong2(FetalQuickenService.this, RESUME_ENDTIME, 0);
                    }
                    break;
                case 3://结束
                    // A manual stop ends the service without storing or uploading this session,
                    // and it clears the stored state.
                    isstop = true;
                    acceptTimes = 0;
                    clickTimes = 0;
                    removeMessages(4);//移除计时时间
                    releaseWakeLock();
                    stopSelf();//关闭Service
                    break;
                case 4://定时器
                    if (System.currentTimeMillis() < endTime) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("clickTimes", clickTimes);
                        bundle.putInt("acceptTimes", acceptTimes);
                        bundle.putLong("startTime", startTime);
                        // Remaining time is sent in whole seconds, truncated. For example, 9,999
                        // ms left is reported as 9.
                        int secondReducing = (int) (endTime - System.currentTimeMillis());
                        bundle.putInt("Residualtime", secondReducing / 1000);//当前剩余的时间
                        Intent intent = new Intent();
                        intent.setAction(SERVICE_RUNNING_ACTIONS);
                        intent.putExtras(bundle);
                        sendLocalBroadcast(intent);
                        LogUtil.log(TAG, "--------------" + (int) (endTime - System.currentTimeMillis()) / 1000);
                        //延时0.5秒
                        sendEmptyMessageDelayed(4, 500);
                    } else {//停止
                        Log.d(TAG, "停止: " + "i=endTime = " + endTime + "currentTimeMillis=" + System.currentTimeMillis());
                        Log.d(TAG, "记录完成");
                        //计算时间结束
                        //会掉计时器后通知handler收到消息后不再继续计时 这里通知点胎动的view 更改时间
                        Intent intent = new Intent();
                        intent.setAction(SERVICE_STOP_CALLBACK_ACTIONS);
                        sendLocalBroadcast(intent);
                        //只要有点击就上传
                        if (!isstop) {
                            Log.d(TAG, "startTime = " + startTime);
                            if (0 != startTime) {
                                if (TextUtils.equals(timeType, "0")) {
                                    timeType = DateUtils.getPeriodOfDay(startTime);
                                }
                                fetalTable table = new fetalTable();
                                table.setDaytime(CommonUtil.getTime(startTime, "yyyy-MM-dd"));
                                table.setFetaldetail(new Gson().toJson(mclickList));
                                table.setIsupload(0);//没有上传
                                table.setRecodeclicktimes(clickTimes);
                                table.setRecodefetaltimes(acceptTimes);
                                table.setRecodetime(startTime);
                                table.setUsername(MotherId);
                                table.setTimetype(timeType);
                                table.setFhrid(fhrId);
                                insert2Db(table);
                            }

                            isstop = true;
                            SaveQuicken(timeType, gestation);
                        } else {
                            //当前是停止状态 不记录该阶段的数据
                            releaseWakeLock();
                            Log.d(TAG, "run: 计时完成clickTimes = " + clickTimes + "mclickList=" + new Gson().toJson(mclickList));
                            stopSelf();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Writes every stored fetal row, with its key fields and the current gestation, to the debug
     * log.
     */
    private void getDbdata() {
        List<fetalTable> list = MinoVioApplication.getInstance().getDaoSession().getFetalTableDao().loadAll();
        for (fetalTable item : list) {
            Log.d(TAG, "getDbdata: " + item.toString() + "time = " + item.getDaytime() + "-" + item.getRecodetime() + "motherid = " + item.getUsername() + "gestation = " + gestation + "isupload =" + item.getIsupload() + "data=" + item.getFetaldetail());
        }
    }

    /**
     * 获取当天的胎动记录信息
     */
    private void getTodayQuicken() {
        // Asks the server for today's record with the user token. A non-empty response replaces
        // timeType and fhrId, which later saves then use. Errors are only logged.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        HttpUtil.getSimple(ApiUrls.TODAY_QUICKEN, params, null, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.d(TAG, "onErrorResponse: " + (error != null ? error.getMessage() + "" : ""));
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: " + url + " :: " + response);
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    TodayQuickenBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, TodayQuickenBean.class);
                    if (null != bean) {
                        TodayQuickeninfook = true;
                        timeType = bean.timeType;
                        fhrId = bean.fhrId;
                    }
                }

            }
        });
    }

    /**
     * Adds a new row. Upload2Db below instead updates a row that already exists.
     */
    private void insert2Db(fetalTable table) {
        MinoVioApplication.getInstance().getDaoSession().getFetalTableDao().insert(table);
    }

    private void Upload2Db(fetalTable table) {
        MinoVioApplication.getInstance().getDaoSession().getFetalTableDao().update(table);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelId, String channelName) {
        // Creates a notification channel with no importance and private lock-screen visibility,
        // and returns the same channel id it was given.
        NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(chan);
        return channelId;
    }

    /**
     * 上传数据 到服务器。
     */
    private void SaveQuicken(final String type, final String gestation) {
        // Without a start time there is no session to send, so the method returns before making
        // any request. In that case the wake lock is not released here.
        if (startTime == 0) {
            return;
        }
        // An unknown period falls back to the current period of day at upload time.
        final String timetype = TextUtils.equals(type, "0") ? DateUtils.getCurrentPeriod() : type;
        RequestParams params = new RequestParams();
        params.put("totalTimes", clickTimes);
        params.put("timeType", timetype);
        params.put("effectiveTimes", acceptTimes);
        params.put("token", CommonUtil.getToken());
        params.put("nodeJson", new Gson().toJson(mclickList));
        // fhrId is sent only when it holds a real value and not empty text or the text null.
        if (!TextUtils.isEmpty(fhrId) && !TextUtils.equals("null", fhrId))
            params.put("fhrId", fhrId);
        params.put("dateFormat", CommonUtil.getTime(startTime, "yyyy-MM-dd"));
        params.put("gestation", TextUtils.isEmpty(gestation) || TextUtils.equals("null", gestation) ? "" : gestation);
        // On a network error the local row stays marked as not uploaded, and the service still
        // releases its lock and stops.
        HttpUtil.post(ApiUrls.SAVE_QUICKEN, params, null, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.d(TAG, "onErrorResponse: " + (error != null ? error.getMessage() + "" : ""));
                releaseWakeLock();
                stopSelf();//关闭Service
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: " + url + " :: " + response);
                try {
                    JSONObject json = new JSONObject(response);
                    Object status = json.get("status");
                    switch (status.toString()) {
                        // On status 200 the returned data, if any, is passed to the UI as "fhrid".
                        case "200":
                            Object data = null;
                            try {
                                data = json.get("data");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent();
                            intent.setAction(SERVICE_SAVE_SUCCESS);
                            if (null != data)//data 为id 记录他 在点右上角按钮时传给后台更新
                                intent.putExtra("fhrid", data.toString());
                            sendLocalBroadcast(intent);
                            List<fetalTable> list = MinoVioApplication.getInstance().getDaoSession().getFetalTableDao().loadAll();
                            for (fetalTable item : list) {
                                // The session's start time in milliseconds identifies its local
                                // row. The first row that matches is marked as uploaded and given
                                // the server's id.
                                if (item.getRecodetime().longValue() == startTime) {
                                    item.setIsupload(1);
                                    if (null != data)
                                        item.setFhrid(data.toString());
                                    Upload2Db(item);
                                    break;
                                }
                            }
                            break;
                        default:
                            json.get("msg");
                            break;
                    }
                    // Stores the response status, whatever its value, under the login-status key.
                    ConfigCache.putObject(MinoVioApplication.getInstance().getString(R.string.loginStatus), status.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs whether or not the response parsed, so every response ends the session and
                // stops the service.
                releaseWakeLock();
                stopSelf();//关闭Service
            }
        });
    }

    /**
     * Shows the message through the ToastShow instance created in onCreate.
     */
    public void showToast(String msg) {
        mToaster.toastShow(msg);
    }
}
