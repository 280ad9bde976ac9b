package notifysender;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.minovio.health.R;

/**
 * Posts the reminder notifications of the background services (blood-sugar and checkup
 * reminders): a channel created on demand (API 26+), then one notification with title, text,
 * small icon, optional large icon, opening the given PendingIntent and cleared on tap.
 */
public class NotificationSender {
    public static final String CHANNEL_ID = "notice_channel";
    public static final String CHANNEL_NAME = "提醒";
    public static final int SMALL_ICON = R.drawable.ic_launcher;
    public static final int NOTIFICATION_ID = 2;

    private static NotificationSender instance;

    public static synchronized NotificationSender getInstance() {
        if (instance == null) {
            instance = new NotificationSender();
        }
        return instance;
    }

    public void createChannel(Context context, NotificationManager manager, String channelId, String channelName, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName, importance));
        }
    }

    public void sendNotification(Context context, NotificationManager manager, String channelId, String title, String content,
                                 int smallIcon, PendingIntent pendingIntent, Bitmap largeIcon) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
