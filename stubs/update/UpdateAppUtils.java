// Stands in for UpdateAppUtils (update.UpdateAppUtils, model.*, listener.UpdateDownloadListener), which no registry
// serves: shows the update prompt (UpdateAppActivity, which the app's manifest declares) and, when the user agrees,
// downloads the apk the URL names into apkSavePath/apkSaveName.apk, reporting progress to the listener, and hands
// it to the package installer.
package update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateAppUtils {

    private static final String TAG = "UpdateAppUtils";
    private static final String PREFS = "update_app_utils";
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 0x757064;

    private static UpdateAppUtils instance;

    String apkUrl = "";
    String updateTitle = "";
    String updateContent = "";
    UpdateConfig updateConfig = new UpdateConfig();
    UiConfig uiConfig = new UiConfig();
    private UpdateDownloadListener downloadListener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<UpdateAppActivity> prompt = new WeakReference<>(null);
    private boolean downloading;
    /** The apk of the last finished download, which the prompt's button installs again. */
    File downloadedApk;

    public static synchronized UpdateAppUtils getInstance() {
        if (instance == null)
            instance = new UpdateAppUtils();
        return instance;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        this.downloadListener = listener;
        return this;
    }

    /** Shows the prompt, unless it was already shown for this server version and need not show again. */
    public void update() {
        Context context = application();
        if (context == null) {
            Log.e(TAG, "No application context: the update prompt cannot be shown");
            return;
        }
        UpdateConfig config = updateConfig;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String shownKey = "shown_" + config.getServerVersionName();
        if (!config.isForce() && !config.isAlwaysShow() && !config.isThisTimeShow() && prefs.getBoolean(shownKey, false)) {
            log("prompt for " + config.getServerVersionName() + " was shown before");
            return;
        }
        prefs.edit().putBoolean(shownKey, true).apply();
        downloadedApk = null;
        context.startActivity(new Intent(context, UpdateAppActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    void attach(UpdateAppActivity activity) {
        prompt = new WeakReference<>(activity);
    }

    /** Starts the download once; a second call while it runs does nothing. */
    void download(final Context context) {
        if (downloading)
            return;
        downloading = true;
        final UpdateConfig config = updateConfig;
        final UpdateDownloadListener listener = downloadListener;
        final String url = apkUrl;
        if (listener != null)
            listener.onStart();
        notifyProgress(context, config, 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File apk = fetch(context, config, url);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloading = false;
                            downloadedApk = apk;
                            cancelNotification(context);
                            if (listener != null)
                                listener.onFinish();
                            UpdateAppActivity activity = prompt.get();
                            if (activity != null)
                                activity.onDownloadFinished();
                            install(context, apk);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloading = false;
                            cancelNotification(context);
                            if (listener != null)
                                listener.onError(e);
                            UpdateAppActivity activity = prompt.get();
                            if (activity != null)
                                activity.onDownloadFailed();
                        }
                    });
                }
            }
        }, TAG).start();
    }

    private File fetch(final Context context, final UpdateConfig config, String url) throws Exception {
        File dir = config.getApkSavePath() == null || config.getApkSavePath().isEmpty()
                ? new File(context.getFilesDir(), "update") : new File(config.getApkSavePath());
        String name = config.getApkSaveName() == null || config.getApkSaveName().isEmpty() ? "update" : config.getApkSaveName();
        if (!dir.exists() && !dir.mkdirs())
            throw new IOException("Cannot create " + dir);
        File apk = new File(dir, name + ".apk");
        File temp = new File(dir, name + ".apk.tmp");
        log("downloading " + url + " to " + apk);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15 * 1000);
        connection.setReadTimeout(30 * 1000);
        try {
            int code = connection.getResponseCode();
            if (code >= 400)
                throw new IOException("The server answered " + code + " for " + url);
            long length = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int last = -1;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    if (length > 0) {
                        final int progress = (int) (done * 100 / length);
                        if (progress != last) {
                            last = progress;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (downloadListener != null)
                                        downloadListener.onDownload(progress);
                                    UpdateAppActivity activity = prompt.get();
                                    if (activity != null)
                                        activity.onProgress(progress);
                                    notifyProgress(context, config, progress);
                                }
                            });
                        }
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
        if (apk.exists() && !apk.delete())
            throw new IOException("Cannot replace " + apk);
        if (!temp.renameTo(apk))
            throw new IOException("Cannot move the download to " + apk);
        return apk;
    }

    void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "Cannot hand " + apk + " to the installer", e);
        }
    }

    private void notifyProgress(Context context, UpdateConfig config, int progress) {
        if (!config.isShowNotification())
            return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null)
            return;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "App update",
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(config.getNotifyImgRes() != 0 ? config.getNotifyImgRes() : android.R.drawable.stat_sys_download)
                .setContentTitle(updateTitle)
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                .setOngoing(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private void cancelNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null)
            manager.cancel(NOTIFICATION_ID);
    }

    void log(String msg) {
        if (updateConfig.isDebug())
            Log.d(TAG, msg);
    }

    /** The running application, found through the platform since callers pass no context. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
