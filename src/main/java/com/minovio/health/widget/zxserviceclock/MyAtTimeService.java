/*
 * Runs reminder alarms for stored doctor's advice and for the baby's check-up and vaccination.
 * Each alarm starts this service again with an alert type extra, and onStartCommand shows the
 * matching notification. For the fixed types and for advice it then stops the service, and
 * onDestroy re-arms every future alarm from stored preferences. While the service runs, it listens
 * for the unlock broadcast, whose receiver starts the service once more. The alarms it sets are
 * kept in a map and a list so that the next re-arming cancels them first.
 */
package com.minovio.health.widget.zxserviceclock;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.activity.DoctorsAdviceActivity;
import com.minovio.health.protocol.model.DoctorsAdviceListItem;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.DateFormatTool;

import notification.NotificationBuilder;
import notification.NotificationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

public class MyAtTimeService extends Service {
    /**
     * Fetched on first use in handleIntent; setAlarm relies on it being set there beforehand.
     */
    AlarmManager alarmManager = null;
    PendingIntent primaryAlarmIntent = null;
    PendingIntent secondaryAlarmIntent = null;
    PendingIntent tertiaryAlarmIntent = null;
    PendingIntent quaternaryAlarmIntent = null;
    private String tomorrowCheckupMessage = "您将于明天进行下一次产检，请合理安排时间!";
    private String checkupMessage = "您的宝宝即将进行体检，请合理安排时间!";
    private String vaccineMessage = "您的宝宝即将进行疫苗接种，请合理安排时间!";
    private String appointmentMessage = "您的医嘱时间已到!";

    /**
     * Fixed alert types. Advice alarms use 10 as a decimal prefix of the advice id instead, so ids
     * such as 101 stay apart from 11 to 13.
     */
    private final int tomorrowCheckupAlertType = 11;
    private final int checkupAlertType = 12;
    private final int vaccineAlertType = 13;
    private final int adviceAlertType = 10;
    private String noticeAction = "TIME_NOTICE";//普通通知的action
    private String serviceTitle = "孕宝医嘱提醒服务";
    /**
     * Request codes of the alarms set by the last handleIntent, with their PendingIntents, so that
     * the next call can cancel them.
     */
    private Map<Integer, PendingIntent> pendingIntentMap = new HashMap<>();
    private ArrayList<Integer> alertIds = new ArrayList();
    private Gson gson = new Gson();
    private BootBroadcastReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Only on Android 6 and later is the service put in the foreground, under notification id 183.
     * A failure to build or post the notification is logged, and the service stays in the
     * background.
     */
    private void startForegroundNotification() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                NotificationBuilder builder = new NotificationBuilder();
                Notification notification = null;
                notification = builder.build(this, serviceTitle, "", R.drawable.ic_launcher, DoctorsAdviceActivity.class);
                this.startForeground(183, notification);
                Log.i("SERVICE", "restartng foreground successful");
            } catch (Exception e) {
                Log.e("SERVICE", "Error in notification " + e.getMessage());
            }
        }

    }

    /**
     * Posts the notification at once and schedules nothing; the intent handed to
     * NotificationHelper targets DoctorsAdviceActivity.
     */
    private void scheduleAlert(String message, int alertType) {
        Intent intent = new Intent();
        intent.setClass(this, DoctorsAdviceActivity.class);
        NotificationHelper.show(this, message, alertType, intent, noticeAction);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();//开启前台
    }

    @Override
    public void onDestroy() {
        Logger2.log("闹钟服务关闭onDestroy");
        stopForeground(true);//停止前台服务
        if (receiver != null) unregisterReceiver(receiver);
        // Re-arms every future alarm from storage as the service ends; those alarms start the
        // service again later, so reminders keep firing while it is stopped.
        handleIntent(null);
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        //注册用户解锁广播
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        // Each onStart replaces the receiver of the start before: the receiver starts this service
        // again on every unlock, so keeping them all would double them each time.
        if (receiver != null) unregisterReceiver(receiver);
        receiver = new BootBroadcastReceiver();
        intentFilter.setPriority(Integer.MAX_VALUE);
        // From this version check on, the receiver is registered as not exported; the unlock
        // broadcast comes from the system, so it still arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            this.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(receiver, intentFilter);
        }
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The base call runs onStart, which re-registers the unlock receiver before the alert is
        // handled.
        super.onStartCommand(intent, flags, startId);
        try {
            // A start without this extra, such as one from the unlock receiver, gives 0 and falls
            // to the default branch, which only re-arms the alarms.
            int alertType = intent.getIntExtra(getString(R.string.alertType), 0);
            Logger2.log("闹钟服务启动:onStartCommand");
            switch (alertType) {
                case vaccineAlertType:
                    scheduleAlert(vaccineMessage, vaccineAlertType);
                    intent.putExtra(getString(R.string.alertType), 0);
                    // Stopping leads to onDestroy, which re-arms the remaining alarms after this
                    // one has fired.
                    stopService(new Intent(this, this.getClass()));
                    break;
                case tomorrowCheckupAlertType:
                    scheduleAlert(tomorrowCheckupMessage, tomorrowCheckupAlertType);
                    intent.putExtra(getString(R.string.alertType), 0);
                    stopService(new Intent(this, this.getClass()));
                    break;
                case checkupAlertType:
                    scheduleAlert(checkupMessage, checkupAlertType);
                    intent.putExtra(getString(R.string.alertType), 0);
                    stopService(new Intent(this, this.getClass()));
                    break;
                default:
                    // Advice alerts are numbers longer than two digits that start with 10; for
                    // example, 107 for advice id 7 matches, while plain 10 does not.
                    if ((alertType + "").length() > 2 && (alertType + "").startsWith(adviceAlertType + "")) {//医嘱
                        String messages = "";
                        String type = intent.getStringExtra(getApplicationContext().getResources().getString(R.string.alertDoctorsAdviceType));
                        // Categories 1 and 2 share the surgery message, 3 is for medication and 4
                        // is a general advice message.
                        switch (type) {
                            case "1": {//手术时间
                                messages = "医嘱提醒：您的手术时间到了,请合理安排时间!";
                                break;
                            }
                            case "2": {//手术时间
                                messages = "医嘱提醒：您的手术时间到了,请合理安排时间!";
                                break;
                            }
                            case "3": {//吃药
                                messages = "医嘱提醒：您的吃药时间到了,请合理安排时间!";
                                break;
                            }
                            case "4": {//医嘱
                                messages = "医嘱提醒：您设置的医嘱时间已到";
                                break;
                            }
                            default:
                                break;
                        }
                        scheduleAlert(messages, alertType);
                        intent.putExtra(getString(R.string.alertType), 0);
                        stopService(new Intent(this, this.getClass()));
                    }
                    // The advice path also reaches this call, so advice alarms are re-armed here
                    // and again in onDestroy after the stop.
                    handleIntent(intent);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Not sticky, so a killed service is not restarted with a null intent; its pending alarms
        // start it again when they come due.
        return START_NOT_STICKY;
    }

    /**
     * Sets the alarms of the stored reminders (re-read on every start and on destroy): each advice
     * of the list that DoctorsAdviceActivity stores, at its alarmDate and alarmTime, starts this
     * service with the advice's alert id (10 followed by its id) and its category as the advice
     * type; the baby's next check-up and vaccination start it with 12 and 13. Times already past
     * are not set.
     */
    private void handleIntent(Intent intent) {
        if (alarmManager == null) {
            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        }
        // Cancels every alarm from the previous call first, so advice removed from storage since
        // then no longer fires.
        for (Integer alertId : alertIds) {
            alarmManager.cancel(pendingIntentMap.get(alertId));
        }
        alertIds.clear();
        pendingIntentMap.clear();
        // One reference time serves all items; only times strictly after it are set.
        long now = System.currentTimeMillis();
        String adviceList = SpHelper.getStringOr(this, getString(R.string.doctorsAdviceAlertList), "");
        if (!adviceList.isEmpty()) {
            for (DoctorsAdviceListItem item : gson.fromJson(adviceList, DoctorsAdviceListItem[].class)) {
                long alertTime = DateFormatTool.strToLongtime(item.alarmDate + " " + item.alarmTime, "yyyy-MM-dd HH:mm");
                if (alertTime > now) {
                    Intent alert = new Intent(this, MyAtTimeService.class)
                            .putExtra(getString(R.string.alertDoctorsAdviceType), item.categoryId);
                    // The request code is 10 followed by the item id, so id 25 gives 1025; the
                    // categoryId extra chooses the message when the alarm fires.
                    primaryAlarmIntent = setAlarm(alert, Integer.parseInt(adviceAlertType + item.id), alertTime);
                }
            }
        }
        // Check-up and vaccination each have a single stored time, set under the fixed ids 12 and
        // 13.
        long checkupTime = DateFormatTool.strToLongtime(SpHelper.getStringOr(this, getString(R.string.babyTijianAlertTime1), ""), "yyyy-MM-dd HH:mm");
        if (checkupTime > now) {
            secondaryAlarmIntent = setAlarm(new Intent(this, MyAtTimeService.class), checkupAlertType, checkupTime);
        }
        long vaccineTime = DateFormatTool.strToLongtime(SpHelper.getStringOr(this, getString(R.string.babyVaccineAlertIdTime1), ""), "yyyy-MM-dd HH:mm");
        if (vaccineTime > now) {
            tertiaryAlarmIntent = setAlarm(new Intent(this, MyAtTimeService.class), vaccineAlertType, vaccineTime);
        }
    }

    /**
     * The alert id is both the extra that onStartCommand reads and the PendingIntent request code.
     * Setting the same id again with FLAG_UPDATE_CURRENT updates that PendingIntent and replaces
     * its alarm.
     */
    private PendingIntent setAlarm(Intent alert, int alertId, long alertTime) {
        alert.putExtra(getString(R.string.alertType), alertId);
        PendingIntent pendingIntent = PendingIntent.getService(this, alertId, alert,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC_WAKEUP fires at wall-clock time and wakes the device; set() lets the system defer
        // delivery on newer Android versions.
        alarmManager.set(AlarmManager.RTC_WAKEUP, alertTime, pendingIntent);
        pendingIntentMap.put(alertId, pendingIntent);
        alertIds.add(alertId);
        return pendingIntent;
    }
}
