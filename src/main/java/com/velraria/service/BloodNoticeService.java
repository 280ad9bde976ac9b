/*
 * Decides, on each start, whether to post a reminder. For start types 0 and 100 it picks one of
 * four daily blood-sugar slots by comparing today's 07:00, 10:00, 14:00 and 20:00 with the current
 * minute. For type 200 it checks whether a saved check-up date is today. A slot's reminder is
 * posted only when getIsNeedRecord finds today's row unflagged for that slot, or finds no row for
 * today at all. From Android M the service first runs in the foreground, and both reminder paths
 * cancel notification NOTICEID before posting.
 */
package com.velraria.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.velraria.activity.TutelageActivity2;
import com.velraria.activity.gls_spec.GlsBloodSugarActivity;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.PrenatalPregnancyActivity;
import com.minovio.health.db.noticeTable;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.DateFormatTool;

import notification.NotificationBuilder;
import notification.NotificationHelper;
import notifysender.NotificationSender;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BloodNoticeService extends Service {
    /**
     * Filled lazily by initMethod. On the foreground path this happens only if startForeground
     * returns without throwing.
     */
    AlarmManager mAlarmManager = null;

    /**
     * Reminder texts for slots 1 to 4 in order: morning fasting, then two hours after the morning,
     * noon and evening meals. The same index is passed to getIsNeedRecord.
     */
    private String alertMsg1 = "您今天早上的空腹血糖还未测量，点击开始!";
    private String alertMsg2 = "您今天早上的饭后两小时血糖还未测量，点击开始!";
    private String alertMsg3 = "您今天中午的饭后两小时血糖还未测量，点击开始!";
    private String alertMsg4 = "您今天晚上的饭后两小时血糖还未测量，点击开始!";

    /**
     * Channel id and name are both handed to the foreground notification builder; the id is also
     * used for the check-up reminder.
     */
    private String CHANNEL_ONE_ID = "BloodNoticeServerId";
    private String CHANNEL_ONE_NAME = "悦康血糖记录提醒服务";
    private int CommandType_Start = 100;
    /**
     * Id cancelled before either reminder is posted, and the id under which the check-up reminder
     * is shown.
     */
    private int NOTICEID = 180;

    /**
     * Refreshed from the saved switch on every start of type 0 or 100.
     */
    private boolean isShowNotice = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * Builds a silent channel (IMPORTANCE_NONE) whose content is hidden on the lock screen,
     * registers it, and returns the same id it was given.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelId, String channelName){
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(chan);
        return channelId;
    }

    /**返回今天该时段记录的fhrid；已测量过返回空串，今天没有记录返回"no" */
    private String getIsNeedRecord(int noticeType){
        // Besides the cases in the note above, a null flag counts as not measured, and a slot
        // number outside 1 to 4 yields the empty string. For example, slot 3 with today's row
        // holding notice3 = 0 returns that row's fhrid.
        String result = "";
        boolean isFound = false;
        // Loads every row and filters in memory. When several rows carry today's date, the last
        // one in load order sets the result.
        List<com.minovio.health.db.noticeTable> n = MinoVioApplication.getInstance().getDaoSession().getNoticeTableDao().loadAll();
        for (com.minovio.health.db.noticeTable item : n) {
            if (TextUtils.equals(item.getDaytime(), CommonUtil.getCurrentDate("yyyy-MM-dd"))) {
                switch (noticeType) {
                    case 1:
                        //不能为1（1就是今天已经测量过了）
                        if (item.getNotice1() == null || item.getNotice1() != 1) {
                            result = item.getFhrid();
                        } else {
                            result = "";
                        }
                        break;
                    case 2:
                        //不能为1（1就是今天已经测量过了）
                        if (item.getNotice2() == null || item.getNotice2() != 1) {
                            result = item.getFhrid();
                        } else {
                            result = "";
                        }
                        break;
                    case 3:
                        //不能为1（1就是今天已经测量过了）
                        if (item.getNotice3() == null || item.getNotice3() != 1) {
                            result = item.getFhrid();
                        } else {
                            result = "";
                        }
                        break;
                    case 4:
                        if(item.getNotice4() == null || item.getNotice4() != 1) {
                            result = item.getFhrid();
                        } else {
                            result = "";
                        }
                        break;
                    default:
                        result = "";
                        break;
                }
                isFound = true;
            }
        }
        // Reached only when no row matched today, so "no" never replaces a found row's result.
        if (!isFound){
            result = "no";
        }
        return result;
    }

    private void initMethod(){

        // The guard keeps repeated calls to a single system-service lookup.
        if (mAlarmManager == null){
            mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        }

    }

    /**
     * True when both dates fall on the same calendar day in the default time zone; the time of day
     * is ignored, so 08:00 and 23:59 on one day match.
     */
    private static boolean isSameDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        return isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Promotes the service to foreground with notification id 92. An exception is logged and
     * swallowed, and because initMethod sits after startForeground in the try, the alarm manager
     * is then left unset.
     */
    private void restartForeground(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                startForeground(92, new NotificationBuilder()
                        .build(this, CHANNEL_ONE_NAME,CHANNEL_ONE_ID,
                                R.drawable.ic_launcher, TutelageActivity2.class));
                Log.i("SERVICE", "restartng foreground successful");
                initMethod();
            }catch (Exception e) {
                Log.e("SERVICE", "Error in notification " + e.getMessage());
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Below Android M the service is not made foreground and only fetches the alarm manager.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            restartForeground();
        }else {
            initMethod();
        }
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Each start is handled by type. Types 0 or 100 check the blood-sugar slot for the current
     * time, and 200 checks the check-up date. Any other type, or a null intent such as the system
     * may pass when restarting a sticky service, does nothing beyond returning START_STICKY.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null) {
            // The extra's key is a string resource, so sender and service must resolve the same
            // resource. A missing extra reads as 0 and is handled like 100.
            int alertType = intent.getIntExtra(getString(R.string.alertType), 0);
            Log.d("BloodNoticeService", "alertType=" + alertType);
            String shareExtra = "";
            if (alertType == 0 || alertType == 100) {
                isShowNotice = SpHelper.getBoolean2(this, AppConstants.keyBloodNoticeSwitch, false);
                if (!isShowNotice) {
                    Log.d("BloodNoticeService", "onStartCommand: 血糖提醒已被关闭");
                    // With the switch off, the service stops itself and returns START_NOT_STICKY
                    // so the system does not recreate it.
                    stopService(new Intent(this, getClass()));
                    return START_NOT_STICKY;
                }
                Log.d("BloodNoticeService", "onStartCommand: 血糖提醒已打开");
                Intent notificationIntent = new Intent(this, GlsBloodSugarActivity.class);
                // The activity receives the current time as the record time; the state code and
                // fhrid extras are added per slot below.
                notificationIntent.putExtra("BSS_RECORD_TIME", CommonUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));

                boolean isShowAlert = false;
                String alertMessage = "";
                // Thresholds are tested from 20:00 down to 07:00, and only the first branch whose
                // compareDate result is <= 0 runs, so at most one slot is checked per start.
                if (DateFormatTool.compareDate(CommonUtil.getCurrentDate("yyyy-MM-dd") + " 20:00", CommonUtil.getCurrentDate("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm") <= 0) {
                    shareExtra = getIsNeedRecord(4);
                    // Any non-empty result, including "no" for a day without a row, triggers the
                    // reminder. An empty or null fhrid counts as already measured.
                    if (!TextUtils.isEmpty(shareExtra)) {
                        notificationIntent.putExtra("BSS_RECORD_STATE", "adthbs");
                        isShowAlert = true;
                        alertMessage = alertMsg4;
                    }
                    // The fhrid is forwarded only when a row was found, so for a day without a row
                    // the activity gets no BSS_RECORD_FHRID.
                    if (!TextUtils.equals("no", shareExtra)){
                        notificationIntent.putExtra("BSS_RECORD_FHRID", shareExtra);
                    }
                    Log.d("BloodNoticeService", "NoticeTime=20:00");
                } else if (DateFormatTool.compareDate(CommonUtil.getCurrentDate("yyyy-MM-dd") + " 14:00", CommonUtil.getCurrentDate("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm") <= 0) {
                    shareExtra = getIsNeedRecord(3);
                    if (!TextUtils.isEmpty(shareExtra)) {
                        notificationIntent.putExtra("BSS_RECORD_STATE", "althbs");
                        isShowAlert = true;
                        alertMessage = alertMsg3;
                    }
                    if (!TextUtils.equals("no", shareExtra)){
                        notificationIntent.putExtra("BSS_RECORD_FHRID", shareExtra);
                    }
                    Log.d("BloodNoticeService", "NoticeTime=14:00");
                } else if (DateFormatTool.compareDate(CommonUtil.getCurrentDate("yyyy-MM-dd") + " 10:00", CommonUtil.getCurrentDate("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm") <= 0) {
                    shareExtra = getIsNeedRecord(2);
                    if (!TextUtils.isEmpty(shareExtra)) {
                        notificationIntent.putExtra("BSS_RECORD_STATE", "abthbs");
                        isShowAlert = true;
                        alertMessage = alertMsg2;
                    }
                    if (!TextUtils.equals("no", shareExtra)){
                        notificationIntent.putExtra("BSS_RECORD_FHRID", shareExtra);
                    }
                    Log.d("BloodNoticeService", "NoticeTime=10:00" + shareExtra);
                } else if (DateFormatTool.compareDate(CommonUtil.getCurrentDate("yyyy-MM-dd") + " 07:00", CommonUtil.getCurrentDate("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm") <= 0) {
                    shareExtra = getIsNeedRecord(1);
                    if (!TextUtils.isEmpty(shareExtra)) {
                        notificationIntent.putExtra("BSS_RECORD_STATE", "fpg");
                        isShowAlert = true;
                        alertMessage = alertMsg1;
                    }
                    if (!TextUtils.equals("no", shareExtra)) {
                        notificationIntent.putExtra("BSS_RECORD_FHRID", shareExtra);
                    }
                    Log.d("BloodNoticeService", "NoticeTime=07:00");
                } else {
                    Log.d("BloodNoticeService", "暂没到提示的时间");
                }
                if (isShowAlert) {
                    // The earlier reminder under NOTICEID is cleared before the new one is sent.
                    NotificationHelper.cancelNotification(this, NOTICEID);
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // A service has no task of its own, so NEW_TASK is needed to open the
                    // activity. CLEAR_TOP brings an existing instance forward by clearing the
                    // activities above it.
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                        // Request code 2 with FLAG_UPDATE_CURRENT means each alert overwrites the
                        // extras of the earlier pending intent with the same code instead of
                        // creating a second one.
                        pendingIntent = PendingIntent.getActivity(this, 2, notificationIntent,
                                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getActivity(this, 2, notificationIntent,
                                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    // From Android O a notification needs a channel, so the sender's
                    // high-importance channel is registered first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationSender.getInstance().createChannel(this, manager, NotificationSender.CHANNEL_ID, NotificationSender.CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                    }
                    NotificationSender.getInstance().sendNotification(this, manager, NotificationSender.CHANNEL_ID, "悦康", alertMessage, NotificationSender.SMALL_ICON, pendingIntent, null);
                    Log.d("BloodNoticeService", "立即提醒");
                }
            }

            // Checked separately from the blood-sugar branch. It posts the check-up reminder only
            // when the saved string, parsed as yyyy-MM-dd, is today; an unparsable string is
            // logged and nothing is shown.
            if (alertType == 200){
                String alertTime = SpHelper.getStringLogged(this, "key_check_time");
                Intent notificationIntent = new Intent(this, PrenatalPregnancyActivity.class);
                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = simpleDateFormat.parse(alertTime);
                    if (isSameDate(new Date(System.currentTimeMillis()),date)){
                        NotificationHelper.cancelNotification(this, NOTICEID);
                        NotificationHelper.showNotification(this,"今日有孕期产检，请安排时间进行产检",NOTICEID,notificationIntent, CHANNEL_ONE_ID);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // The sticky return asks the system to recreate the service after it is killed; the early
        // return above is the only non-sticky exit.
        return START_STICKY;
    }
}
