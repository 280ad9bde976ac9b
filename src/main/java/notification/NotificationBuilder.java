package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

/**
 * Builds the ongoing notification that a foreground service shows: the title, the small icon and,
 * when an activity class is given, a tap that opens it. From API 26 the notification is posted on
 * the given channel (created here when missing; "default" when the id is empty).
 */
public class NotificationBuilder {

    public Notification build(Context context, String title, String channelId, int icon, Class<?> activity) {
        if (TextUtils.isEmpty(channelId)) {
            channelId = "default";
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(title).setSmallIcon(icon).setOngoing(true);
        if (activity != null) {
            Intent intent = new Intent(context, activity);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }
}
