/*
 * Runs a tap-counting session for fetal movements as a background service, kept alive by a partial
 * wake lock and, on Android O and later, a foreground notification. Start, click, stop and resume
 * requests arrive as intent actions and are turned into handler messages 1 to 3, with message 4 as
 * a half-second tick that broadcasts progress until the window closes. Counts and accepted tap
 * times are kept in fields, mirrored to SharedPreferences through SpHelper, and stored in a
 * greenDAO row keyed by the session start time. When the window closes, the row is posted to the
 * server, marked as uploaded on status 200, and the service releases its wake lock and stops
 * itself.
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

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.velraria.bean.QuickenBean;
import com.velraria.bean.TodayQuickenBean;
import com.velraria.wight.ToastShow;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConfig;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.DoctorsAdviceActivity;
import com.minovio.health.db.fetalTable;
import com.minovio.health.db.fetalTableDao;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.DateUtils;
import com.minovio.health.utils.ConfigCache;

import de.greenrobot.dao.AbstractDao;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import notification.NotificationBuilder;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知栏开启后台服务
 */
public class FetalQuickenService2 extends Service {
    /**
     * Start time of the row being uploaded, kept so the asynchronous save callback can find that
     * row again and set its upload flag.
     */
    private long SaveingQuickenStartTime = 0;
    /**
     * Session length in seconds: 3600 s is 60 minutes when AppConfig.longSession is set, otherwise
     * 600 s is 10 minutes, the same lengths message 1 uses in milliseconds.
     */
    private final int time = AppConfig.longSession ? 3600 : 600;
    /**
     * Minimum gap between accepted taps: 120 * 1000 = 120000 ms, which is two minutes.
     */
    private final int clickspace = (120 * 1000);
    private String TAG = FetalQuickenService2.class.getSimpleName();
    /**
     * Every tap in the session is added here, including taps inside the two-minute gap that are
     * not accepted.
     */
    private int clickTimes = 0;
    /**
     * Taps that are at least clickspace apart; only these are appended to mclickList.
     */
    private int acceptTimes = 0;
    /**
     * Wall-clock time in milliseconds of the last accepted tap, or 0 if none has been accepted
     * yet; the first tap of a session is always accepted.
     */
    private long lastClickTime = 0;

    /**
     * Intent actions the service handles in onStartCommand.
     */
    public final String CLICK_ACTIONS = "click_action";
    public final String START_ACTIONS = "start_action";
    public final String STOP_ACTIONS = "stop_action";
    public final String RESUME_ACTIONS = "resume_action";
    /**
     * Broadcast actions the service sends to the app's package.
     */
    public final String SERVICE_RUNNING_ACTIONS = "service_running_action";
    public final String SERVICE_CLICK_CALLBACK_ACTIONS = "service_click_callback_action";
    public final String SERVICE_STOP_CALLBACK_ACTIONS = "service_stop_callback_action";
    public final String SERVICE_SAVE_SUCCESS = "service_save_success_action";
    /**
     * SharedPreferences keys used to rebuild the session after the service is recreated;
     * releaseWakeLock resets them.
     */
    public final String RESUME_CLICK_ARR = "service_resume_clickarr";
    public final String RESUME_CLICKTIME = "service_resume_clicktime";
    public final String RESUME_ACCEPTTIME = "service_resume_accepttime";
    public final String RESUME_SAVEID = "service_resume_saveid";
    public final static String RESUME_STARTTIME = "service_resume_starttime";
    public final static String RESUME_ENDTIME = "service_resume_endtime";
    public final static String RESUME_COVERED_TYPETIME = "service_covered_timeType";
    public final static String RESUME_COVERED_FHRID = "service_covered_fhrId";

    private ToastShow mToaster;
    /**
     * Channel id and name passed to NotificationBuilder for the foreground notification.
     */
    private String CHANNEL_ONE_ID = "胎动记录服务正在运行";
    private String CHANNEL_ONE_NAME = "胎动记录中";
    public final String SERVICE_THIS_TIME_ALREADY_HAS_DATA = "service_this_time_already_has_data";
    /**
     * Set once the end-of-window upload has started or a stop was requested, so the next expired
     * tick releases and stops instead of saving a second time.
     */
    private boolean isstop = false;
    /**
     * Accepted taps, each stored with its time in seconds; serialized as JSON into both the
     * database row and preferences.
     */
    private List<QuickenBean> mclickList = new ArrayList<>();
    private MothersResultInfo bellaLia;
    /**
     * Session window in epoch milliseconds; 0 means no session is known.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Period label and heart-rate record id stored with the row; a successful today-query
     * overrides these values.
     */
    private String timeType = "0";
    private String gestation = "";
    private String MotherId = "";
    private String fhrId = "";
    /**
     * True once the today-query has returned a parsed body, so message 1 keeps the server values
     * instead of reloading the stored ones.
     */
    private boolean TodayQuickeninfook = false;

    @Override
    public void onCreate() {
        // Restores counters, window times and accepted taps from preferences, so a service
        // recreated mid-session carries on with the same state.
        super.onCreate();

        mToaster = new ToastShow(this);
        timeType = SpHelper.getStringOr(this, FetalQuickenService2.RESUME_COVERED_TYPETIME, "0");
        startTime = SpHelper.getLong2(this, RESUME_STARTTIME, 0);
        endTime = SpHelper.getLong2(this, RESUME_ENDTIME, 0);
        clickTimes = SpHelper.getInt2(RESUME_CLICKTIME, 0);
        acceptTimes = SpHelper.getInt2(RESUME_ACCEPTTIME, 0);
        String ARR = SpHelper.getStringLogged(this, RESUME_CLICK_ARR);
        Log.i("timeType", "onCreate timeType = " + timeType);
        LogUtil.d(TAG, "ARR=" + ARR + "clickTimes = " + clickTimes + "acceptTimes= " + acceptTimes);
        // The stored array is a JSON string that was itself JSON-encoded, so backslashes are
        // stripped and the first and last characters, which are the wrapping quotes, are cut off
        // before parsing.
        if (!TextUtils.isEmpty(ARR) && !TextUtils.equals("", ARR)) {
            try {
                ARR = ARR.replace("\\", "");
                ARR = ARR.substring(1, ARR.length() - 1);
                ARR = ARR.replace("\\", "");
                mclickList = MinoVioApplication.getInstance().getGson().fromJson(ARR, new TypeToken<ArrayList<QuickenBean>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Gson can return null, and a syntax error leaves the old list in place, so an empty
            // list is substituted for null to keep later size checks safe.
            if (mclickList == null) {
                mclickList = new ArrayList<>();
            }
            if (mclickList.size() > 0) {
                // Tap times are stored in seconds, so multiplying by 1000 puts them on the same
                // scale as System.currentTimeMillis for the two-minute gap check.
                lastClickTime = mclickList.get(mclickList.size() - 1).time * 1000;
            }
        } else {
            LogUtil.d(TAG, "ARR= null");
            mclickList = new ArrayList<>();
        }
        Log.d(TAG, "onCreate: endTime = " + endTime + "startTime =" + startTime);
        acquireWakeLock();

        bellaLia = CommonUtil.getUserInfo();
        if (bellaLia != null && bellaLia.getMothersData() != null) {
            gestation = bellaLia.getMothersData().getGestation();
            MotherId = bellaLia.getMothersData().getMotherId();
            if (gestation != null) {
                // Gestation is sent as weeks and days joined by a comma.
                gestation = gestation.replace("+", ",");
            }
        }
        // Falls back to deriving gestation from the stored "edc" value: a value of 10 gives 280 -
        // 10 = 270 days, which becomes "38,4". A value that cannot be parsed is caught and leaves
        // gestation as it was.
        if (TextUtils.isEmpty(gestation) || TextUtils.equals("null", gestation)) {
            try {
                int EDC = 280 - Integer.parseInt((String) SharedPrefUtils.getValue(getApplication(), "edc", "-1"));
                gestation = (EDC / 7) + "," + (EDC % 7);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d("service", "FetalQuickenService started");
        // On O and later the service must enter the foreground, and restartForeground then runs
        // the same fetch-and-resume steps as the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            restartForeground();
        } else {
            getTodayQuicken();
            // An unfinished window restarts the tick, while a window that has already passed is
            // uploaded straight away.
            if (endTime > startTime) {
                if (endTime > System.currentTimeMillis()) {
                    mhandlse.sendEmptyMessage(4);
                } else {
                    Log.d(TAG, "startTime = " + startTime);
                    if (startTime != 0) {
                        SaveQuicken(startTime);
                    }
                }
            }
        }
    }


    /**
     * Resets every resume key as well as releasing the lock, so a later onCreate starts with no
     * session to restore.
     */
    private void releaseWakeLock() {
        //清除保存的数据
        SpHelper.putLong(this, FetalQuickenService2.RESUME_ENDTIME, 0);
        SpHelper.putLong(this, FetalQuickenService2.RESUME_STARTTIME, 0);
        SpHelper.putObject(this, RESUME_CLICK_ARR, "");
        SpHelper.putIntAppDefault(RESUME_CLICKTIME, 0);
        SpHelper.putIntAppDefault(RESUME_ACCEPTTIME, 0);

        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }


    @Override
    public void onDestroy() {
        // Cancels pending ticks so the handler does not keep broadcasting after the service is
        // gone.
        mhandlse.removeMessages(4);
        stopForeground(true);
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent does nothing here; every other request is forwarded to the handler, so all
        // state changes happen on its looper.
        if (intent != null) {
            LogUtil.print("TAG", "onStartCommand = " + intent.getAction());
            if (TextUtils.equals(START_ACTIONS, intent.getAction())) {
                // Clearing the stored tap array means a recreated service will not restore taps
                // from an earlier session.
                SpHelper.putObject(this, RESUME_CLICK_ARR, "");
                mhandlse.sendEmptyMessage(1);
            } else if (TextUtils.equals(CLICK_ACTIONS, intent.getAction())) {
                mhandlse.sendEmptyMessage(2);
            } else if (TextUtils.equals(STOP_ACTIONS, intent.getAction())) {
                mhandlse.sendEmptyMessage(3);
            } else if (TextUtils.equals(RESUME_ACTIONS, intent.getAction())) {

                // Resume only acts while the stored window is still open and a database row exists
                // for its start time; otherwise nothing is restarted.
                startTime = SpHelper.getLong2(this, RESUME_STARTTIME, 0);
                endTime = SpHelper.getLong2(this, RESUME_ENDTIME, 0);
                if (endTime >= System.currentTimeMillis()) {
                    final fetalTable local = getDbdata(startTime);
                    if (local == null) {
                        Log.d(TAG, "本地数据库没有记录 startTime=" + startTime);
                    } else {
                        Log.d(TAG, "本地数据库有记录 startTime=" + startTime + "local =" + MinoVioApplication.getInstance().getGson().toJson(local));
                        mclickList = MinoVioApplication.getInstance().getGson().fromJson(local.getFetaldetail(), new TypeToken<ArrayList<QuickenBean>>() {
                        }.getType());
                        if (mclickList == null) {
                            mclickList = new ArrayList<>();
                        }
                        if (mclickList.size() > 0) {
                            Log.d(TAG, "本地数据库有记录, 最后记录的数据时间=" + mclickList.get(mclickList.size() - 1).time);
                            lastClickTime = mclickList.get(mclickList.size() - 1).time * 1000;
                            Log.d(TAG, "本地数据库有记录 mclickList.size=" + mclickList.size() + "lastClickTime=" + lastClickTime + "-" + CommonUtil.getTime(lastClickTime, "yyyy-MM-dd HH:mm:ss"));

                        }
                        isstop = false;
                        // Taking the larger of the memory and database counts keeps counts that
                        // were held in memory or preferences but not yet written to the row.
                        acceptTimes = Math.max(acceptTimes, local.getRecodefetaltimes());
                        clickTimes = Math.max(clickTimes, local.getRecodeclicktimes());
                        // A missing or "0" period is derived from the session start time.
                        if (TextUtils.isEmpty(timeType) || TextUtils.equals(timeType, "0")) {
                            timeType = DateUtils.getPeriodOfDay(startTime);
                            Log.i("timeType", "onStartCommand 如果上次记录未结束 RESUME_ACTIONS  timeType = " + timeType);
                        }
                        mhandlse.sendEmptyMessage(4);
                        Log.d(TAG, "本地数据库有记录 acceptTimes=" + acceptTimes + ", clickTimes=" + clickTimes + "lastClickTime = " + lastClickTime + "format" + CommonUtil.getTime(lastClickTime, "yyyy-MM-dd HH:mm:ss"));
                    }
                }
            } else {

                // Any other action, including one not matched above, only clears the stop flag.
                isstop = false;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sends an ordinary broadcast limited by setPackage to the app's own package, so only
     * receivers in that package get it.
     */
    public void sendLocalBroadcast(Intent intent) {
        intent.setPackage("com.minovio.health");
        sendBroadcast(intent);
    }

    /**
     * Bound to the looper of the thread that constructs the service; each case reads and writes
     * the shared session fields without locking, so every change goes through this handler.
     */
    Handler mhandlse = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.print(TAG, "--------------msg.what=" + msg.what);
            switch (msg.what) {
                case 1:
                    LogUtil.print(TAG, "--------------mclickList.SIZE" + mclickList.size());
                    // Message 1 opens a session. It reuses a stored window that has not ended yet;
                    // otherwise it opens a new one from now.
                    startTime = SpHelper.getLong2(FetalQuickenService2.this, RESUME_STARTTIME, 0);
                    endTime = SpHelper.getLong2(FetalQuickenService2.this, RESUME_ENDTIME, 0);
                    if (!TodayQuickeninfook || TextUtils.isEmpty(timeType)) {
                        timeType = SpHelper.getStringOr(FetalQuickenService2.this, RESUME_COVERED_TYPETIME, "0");
                    }
                    // For example, starting at now = 1,000,000 ms with short sessions gives
                    // endTime = 1,000,000 + 600,000 = 1,600,000.
                    if (endTime < System.currentTimeMillis()) {
                        startTime = System.currentTimeMillis();
                        endTime = startTime + (AppConfig.longSession ? (1000 * 60 * 60) : (10 * 60 * 1000));
                    }
                    Log.d(TAG, "handleMessage 1 startTime=" + startTime);
                    final fetalTable local = getDbdata(startTime);
                    // No row for this start time means a new session: counters are reset, the
                    // window is saved to preferences and an empty row is inserted, which later
                    // clicks update.
                    if (local == null) {
                        mclickList.clear();
                        lastClickTime = 0;
                        isstop = false;
                        acceptTimes = 0;
                        clickTimes = 0;
                        if (TextUtils.equals(timeType, "0")) {
                            timeType = DateUtils.getCurrentPeriod();
                        }
                        Log.i("timeType", "mhandlse msg.what == 1 local == null timeType = " + timeType);
                        // The stored fhrId is used only when the today-query has not answered or
                        // left it empty.
                        if (!TodayQuickeninfook || TextUtils.isEmpty(fhrId)) {
                            fhrId = SpHelper.getStringOr(FetalQuickenService2.this, RESUME_COVERED_FHRID, "");
                        }

                        SpHelper.putLong(FetalQuickenService2.this, RESUME_ENDTIME, endTime);
                        SpHelper.putLong(FetalQuickenService2.this, RESUME_STARTTIME, startTime);
                        fetalTable fetalTable = new fetalTable(CommonUtil.getTime(startTime, "yyyy-MM-dd"), MotherId,
                                startTime, acceptTimes, clickTimes,
                                "", 0, timeType, fhrId);
                        Log.d(TAG, "insert2Db fetalTable = " + MinoVioApplication.getInstance().getGson().toJson(fetalTable));
                        insert2Db(fetalTable);
                    } else {
                        // A row already exists, so the session continues from the stored taps and
                        // counts, and the period is recomputed from the start time and saved.
                        Log.d(TAG, "数据苦衷 已经有数据 fetalTable = " + MinoVioApplication.getInstance().getGson().toJson(local));
                        mclickList = MinoVioApplication.getInstance().getGson().fromJson(local.getFetaldetail(), new TypeToken<ArrayList<QuickenBean>>() {
                        }.getType());
                        if (mclickList == null) {
                            mclickList = new ArrayList<>();
                        }
                        if (mclickList.size() > 0) {
                            lastClickTime = mclickList.get(mclickList.size() - 1).time * 1000;
                        }
                        isstop = false;
                        acceptTimes = local.getRecodefetaltimes();
                        clickTimes = Math.max(clickTimes, local.getRecodeclicktimes());
                        timeType = DateUtils.getPeriodOfDay(startTime);
                        SpHelper.putString(FetalQuickenService2.this, FetalQuickenService2.RESUME_COVERED_TYPETIME, timeType);
                        Log.i("timeType", "mhandlse msg.what == 1 local != null startTime = " + startTime + "timeType = " + timeType);
                    }
                    // Starts the half-second progress loop for the window.
                    this.sendEmptyMessage(4);
                    break;
                case 2:
                    LogUtil.print(TAG, "CLICK_ACTIONS = startTime =" + startTime + "=lastClickTime =" + CommonUtil.getTime(lastClickTime, "yyyy-MM-dd HH:mm:ss"));
                    long l = System.currentTimeMillis();
                    // A tap after the window has ended sends a tick, which takes the upload path;
                    // with no window at all (endTime 0), the save-success broadcast is sent
                    // instead.
                    if (l > endTime && endTime != 0) {
                        mhandlse.sendEmptyMessage(4);
                    } else if (endTime == 0) {
                        Intent intent = new Intent();
                        intent.setAction(SERVICE_SAVE_SUCCESS);
                        sendLocalBroadcast(intent);
                    } else {
                        // Every tap raises clickTimes, but only an accepted tap raises acceptTimes
                        // and is added to mclickList. For example, with the last accepted tap at
                        // 10:00:00, a tap at 10:01:30 is 90 s later and is only counted, while a
                        // tap at 10:02:00 is exactly 120 s later and is accepted.
                        if (startTime != 0) {
                            LogUtil.print(TAG, "CLICK_ACTIONS = lastClickTime =" + lastClickTime);

                            LogUtil.print(TAG, "startTime != 0 -> acceptTimes =" + acceptTimes + "acceptTimes=" + acceptTimes);
                            clickTimes = clickTimes + 1;
                            if (0 == lastClickTime) {//本次开始第一条
                                lastClickTime = l;
                                acceptTimes = acceptTimes + 1;
                                //保存在本地一份，
                                QuickenBean quickenBean = new QuickenBean();
                                quickenBean.time = l / 1000;
                                if (mclickList == null) {
                                    mclickList = new ArrayList<>();
                                }
                                LogUtil.print(TAG, "0 == lastClickTime -> acceptTimes =" + acceptTimes + "acceptTimes=" + acceptTimes);
                                mclickList.add(quickenBean);
                                // Writes the new counts and tap list into the existing row so that
                                // the end-of-window upload sees them; nothing is written if the
                                // row is missing.
                                fetalTable local2 = getDbdata(startTime);
                                if (local2 != null) {
                                    local2.setRecodeclicktimes(clickTimes);
                                    local2.setRecodefetaltimes(acceptTimes);
                                    local2.setFetaldetail(MinoVioApplication.getInstance().getGson().toJson(mclickList));
                                    Upload2Db(local2);
                                }
                            } else {
                                if ((l - lastClickTime) >= clickspace) {
                                    lastClickTime = l;
                                    acceptTimes = acceptTimes + 1;
                                    //保存在本地一份，
                                    QuickenBean quickenBean = new QuickenBean();
                                    quickenBean.time = l / 1000;
                                    if (mclickList == null) {
                                        mclickList = new ArrayList<>();
                                    }
                                    mclickList.add(quickenBean);
                                    fetalTable local2 = getDbdata(startTime);
                                    if (local2 != null) {
                                        local2.setRecodeclicktimes(clickTimes);
                                        local2.setRecodefetaltimes(acceptTimes);
                                        local2.setFetaldetail(MinoVioApplication.getInstance().getGson().toJson(mclickList));
                                        LogUtil.print(TAG, "大于2min -> acceptTimes =" + acceptTimes + "acceptTimes=" + acceptTimes);

                                        Upload2Db(local2);
                                    }
                                } else {
                                    // A rejected tap still updates the total count in the row; the
                                    // tap list is rewritten unchanged.
                                    showToast("两分钟所有胎动只算一次");
                                    fetalTable local2 = getDbdata(startTime);
                                    if (local2 != null) {
                                        local2.setRecodeclicktimes(clickTimes);
                                        //保存在本地一份，
                                        local2.setFetaldetail(MinoVioApplication.getInstance().getGson().toJson(mclickList));
                                        Upload2Db(local2);
                                    }
                                }
                            }
                            isstop = false;
                            // Mirrors the counts and list to preferences so that onCreate can
                            // restore them, then broadcasts both counts to the UI.
                            SpHelper.putIntAppDefault(RESUME_CLICKTIME, clickTimes);
                            SpHelper.putIntAppDefault(RESUME_ACCEPTTIME, acceptTimes);
                            SpHelper.putObject(FetalQuickenService2.this, RESUME_CLICK_ARR, MinoVioApplication.getInstance().getGson().toJson(mclickList));
                            Bundle bundle = new Bundle();
                            bundle.putInt("clickTimes", clickTimes);
                            bundle.putInt("acceptTimes", acceptTimes);
                            Intent intent = new Intent();
                            intent.setAction(SERVICE_CLICK_CALLBACK_ACTIONS);
                            intent.putExtras(bundle);
                            sendLocalBroadcast(intent);
                        } else {
                            // With no start time in memory, the window is reloaded from
                            // preferences and this tap is not counted.
                            startTime = SpHelper.getLong2(FetalQuickenService2.this, RESUME_STARTTIME, 0);
                            endTime = SpHelper.getLong2(FetalQuickenService2.this, RESUME_ENDTIME, 0);
                        }
                    }
                    break;
                case 3:
                    // A manual stop resets the counts and clears the resume keys without uploading
                    // anything; the database row is left as it is.
                    isstop = true;
                    acceptTimes = 0;
                    clickTimes = 0;
                    this.removeMessages(4);
                    releaseWakeLock();
                    stopSelf();
                    break;
                case 4:
                    // While the window is open, each tick broadcasts the counts and the remaining
                    // time, then schedules the next tick 500 ms later.
                    if (System.currentTimeMillis() < endTime) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("clickTimes", clickTimes);
                        bundle.putInt("acceptTimes", acceptTimes);
                        bundle.putLong("startTime", startTime);
                        // The cast binds before the division, so the millisecond difference
                        // becomes an int and is then divided: 90,500 ms left gives 90 seconds.
                        bundle.putInt("Residualtime", (int) (endTime - System.currentTimeMillis()) / 1000);
                        Intent intent = new Intent();
                        intent.setAction(SERVICE_RUNNING_ACTIONS);
                        intent.putExtras(bundle);
                        sendLocalBroadcast(intent);
                        LogUtil.print(TAG, "--------------" + (int) (endTime - System.currentTimeMillis()) / 1000);
                        this.sendEmptyMessageDelayed(4, 500);
                    } else {
                        Log.d(TAG, "停止: i=endTime = " + endTime + "currentTimeMillis=" + System.currentTimeMillis());
                        Log.d(TAG, "记录完成");
                        Intent intent = new Intent();
                        intent.setAction(SERVICE_STOP_CALLBACK_ACTIONS);
                        intent.setPackage("com.minovio.health");
                        sendLocalBroadcast(intent);
                        // The first expired tick starts the upload, whose callback releases the
                        // lock and stops the service; any later expired tick releases and stops
                        // directly.
                        if (!isstop) {
                            Log.d(TAG, "startTime = " + startTime);
                            isstop = true;
                            if (startTime != 0) {
                                final long finalStartTime = startTime;
                                SaveQuicken(finalStartTime);
                            }
                        } else {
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
     * Held from onCreate until releaseWakeLock so that the CPU keeps running through the session.
     */
    PowerManager.WakeLock wakeLock = null;

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // Acquires the lock only once; it is held without a timeout until it is released.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) FetalQuickenService2.this.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                        | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
                if (null != wakeLock) {
                    wakeLock.acquire();
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelID, String channelNAME) {
        // IMPORTANCE_NONE and private lock-screen visibility keep the channel silent and hide its
        // content on the lock screen; the id passed in is returned unchanged.
        NotificationChannel channel = new NotificationChannel(channelID, channelNAME, NotificationManager.IMPORTANCE_NONE);
        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        service.createNotificationChannel(channel);
        return channelID;
    }

    /**
     * Any exception, including one from startForeground, is only logged, and it also skips the
     * today-query and the session resume that follow.
     */
    private void restartForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Notification id 82 identifies the foreground notification; tapping it opens
                // DoctorsAdviceActivity.
                startForeground(82, new NotificationBuilder().build(this, CHANNEL_ONE_NAME, CHANNEL_ONE_ID,
                        R.drawable.ic_launcher, DoctorsAdviceActivity.class));
                Log.i("SERVICE", "restartng foreground successful");
                getTodayQuicken();
                // Same resume-or-upload choice as the pre-O branch in onCreate.
                if (endTime > startTime) {
                    if (endTime > System.currentTimeMillis()) {
                        mhandlse.sendEmptyMessage(4);
                    } else {
                        Log.d(TAG, "startTime = " + startTime);
                        if (startTime != 0) {
                            final long finalStartTime = startTime;
                            SaveQuicken(finalStartTime);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("SERVICE", "Error in notification " + e.getMessage());
            }
        }
    }

    /**
     * Asynchronous request for today's record; its answer may arrive after message 1 has already
     * run, and an error is only logged.
     */
    private void getTodayQuicken() {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        HttpUtil.getWithParamsSimple(ApiUrls.URL_FIND_TODAY_QUICKEN, params, null, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.d(TAG, "onErrorResponse: " + (error != null ? "" + error.getMessage() : ""));
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: " + url + " :: " + response);
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    TodayQuickenBean todayQuickenBean = MinoVioApplication.getInstance().getGson().fromJson(response, TodayQuickenBean.class);
                    if (todayQuickenBean != null) {
                        // A parsed body replaces timeType and fhrId and sets the flag that makes
                        // message 1 keep these values.
                        TodayQuickeninfook = true;
                        timeType = todayQuickenBean.timeType;
                        fhrId = todayQuickenBean.fhrId;
                        Log.i("timeType", "URL_FIND_TODAY_QUICKEN timeType = " + timeType
                                + "RESUME_COVERED_TYPETIME = " + SpHelper.getStringOr(FetalQuickenService2.this, RESUME_COVERED_TYPETIME, "0"));
                    }
                }
            }
        });
    }

    /**
     * Uploads the row for the given start time. If no row exists, no request is sent, and neither
     * the wake lock nor the service is released here.
     */
    private void SaveQuicken(final long recordStartTime) {
        if (recordStartTime == 0) {
            return;
        }
        fetalTable local = getDbdata(recordStartTime);
        if (local != null) {
            Log.i("timeType", "SaveQuicken 上传老数据 timeType = " + local.getTimetype());
            SaveingQuickenStartTime = recordStartTime;
            RequestParams params = new RequestParams();
            params.putInt("totalTimes", local.getRecodeclicktimes());
            params.putString("timeType", local.getTimetype());
            params.putInt("effectiveTimes", local.getRecodefetaltimes());
            params.putString("token", CommonUtil.getToken());
            params.putString("nodeJson", local.getFetaldetail());
            // fhrId is sent only when it is present and not the literal string "null"; gestation
            // is sent as empty in the same cases.
            if (!TextUtils.isEmpty(local.getFhrid()) && !TextUtils.equals("null", local.getFhrid())) {
                params.putString("fhrId", local.getFhrid());
            }
            params.putString("createDate", CommonUtil.getTime(recordStartTime, "yyyy-MM-dd"));
            params.putString("dateFormat", local.getDaytime());
            params.putString("gestation", TextUtils.isEmpty(gestation) || TextUtils.equals("null", gestation) ? "" : gestation);
            HttpUtil.post(ApiUrls.URL_SAVE_QUICKEN, params, null, new HttpUtil.ResultCallback() {
                @Override
                public void onErrorResponse(String url, RequestError error) {
                    Log.d(TAG, "onErrorResponse: " + (error != null ? "" + error.getMessage() : ""));
                    releaseWakeLock();
                    stopSelf();
                }

                @Override
                public void onResponse(String url, String response) {
                    Log.d(TAG, "onResponse: " + url + " :: " + response);
                    try {

                        // A "200" status broadcasts save success, passing the response's data as
                        // "fhrid" when it is present, and marks the row as uploaded.
                        JSONObject resultObject = new JSONObject(response);
                        Object o = resultObject.get("status");
                        switch (o.toString()) {
                            case "200":
                                Object data = null;
                                try {
                                    data = resultObject.get("data");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Intent intent = new Intent();
                                intent.setAction(SERVICE_SAVE_SUCCESS);
                                if (data != null) {
                                    intent.putExtra("fhrid", data.toString());
                                }
                                if (SaveingQuickenStartTime != 0) {
                                    fetalTable local = getDbdata(SaveingQuickenStartTime);
                                    if (local != null) {
                                        local.setIsupload(1);
                                        Upload2Db(local);
                                    }
                                }
                                sendLocalBroadcast(intent);
                                break;
                            default:
                                resultObject.get("msg");
                                break;
                        }
                        // The status of every response that parses, whatever its value, is cached
                        // under the login-status key.
                        ConfigCache.putObject(MinoVioApplication.getInstance().getString(R.string.loginStatus), o.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after every response, including one that fails to parse, so a save
                    // attempt always ends the service.
                    releaseWakeLock();
                    stopSelf();
                }
            });
        } else {
            Log.d(TAG, "$recordStartTime 这个时间段没有数据存储在数据库");
        }
    }

    public void showToast(String msg) {
        mToaster.toastShow(msg);
    }

    private void insert2Db(fetalTable fetalTable) {
        MinoVioApplication.getInstance().getDaoSession().getFetalTableDao().insert(fetalTable);
    }

    private void Upload2Db(fetalTable fetalTable) {
        Log.d(TAG, "Upload2Db " + MinoVioApplication.getInstance().getGson().toJson(fetalTable));
        MinoVioApplication.getInstance().getDaoSession().getFetalTableDao().update(fetalTable);
    }

    /**
     * Looks up the row whose record time equals startTime. If there are duplicates, all of them
     * are deleted and the first is inserted again, so at most one row per start time is left.
     */
    private fetalTable getDbdata(long startTime) {
        AbstractDao localDao = MinoVioApplication.getInstance().getDaoSession().getFetalTableDao();
        List list = localDao.queryBuilder()
                .where(fetalTableDao.Properties.Recodetime.eq(startTime))
                .list();
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                return (fetalTable) list.get(0);
            } else {
                fetalTable fetalTable = (fetalTable) list.get(0);
                for (int i = 0; i < list.size(); i++) {
                    localDao.delete(list.get(i));
                }
                localDao.insert(fetalTable);
                return fetalTable;
            }
        }
        return null;
    }
}
