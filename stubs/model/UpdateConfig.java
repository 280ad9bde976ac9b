// Stands in for UpdateAppUtils (update.UpdateAppUtils, model.*, listener.UpdateDownloadListener), which no registry
// serves: when the update prompt shows and how the apk is fetched and stored.
package model;

public class UpdateConfig {

    /** downloadBy: the app downloads the apk itself. */
    public static final int DOWNLOAD_BY_APP = 257;
    /** downloadBy: the apk URL is opened in the browser. */
    public static final int DOWNLOAD_BY_BROWSER = 258;

    /** Logs what the updater does. */
    private final boolean isDebug;
    /** Show the prompt on every update() call; false shows it once per serverVersionName. */
    private final boolean alwaysShow;
    /** Show the prompt this time even when alwaysShow is false and it was shown before. */
    private final boolean thisTimeShow;
    /** Keep the prompt open with the download's progress (a forced update always does). */
    private final boolean alwaysShowDownLoadDialog;
    /** The prompt cannot be closed without updating. */
    private final boolean force;
    private final String apkSavePath;
    private final String apkSaveName;
    private final int downloadBy;
    /** Kept as given; this stand-in checks no signature. */
    private final boolean needCheckMd5;
    /** Shows the download's progress in a notification. */
    private final boolean isShowNotification;
    private final int notifyImgRes;
    /** Kept as given; this stand-in downloads on any network. */
    private final boolean checkWifi;
    /** Says by a toast that the download goes on in the background. */
    private final boolean showDownloadingToast;
    private final String serverVersionName;
    private final int serverVersionCode;

    public UpdateConfig() {
        this(true, true, false, false, false, "", "", DOWNLOAD_BY_APP, false, true, 0, false, true, "", 0);
    }

    public UpdateConfig(boolean isDebug, boolean alwaysShow, boolean thisTimeShow, boolean alwaysShowDownLoadDialog,
                        boolean force, String apkSavePath, String apkSaveName, int downloadBy, boolean needCheckMd5,
                        boolean isShowNotification, int notifyImgRes, boolean checkWifi,
                        boolean showDownloadingToast, String serverVersionName, int serverVersionCode) {
        this.isDebug = isDebug;
        this.alwaysShow = alwaysShow;
        this.thisTimeShow = thisTimeShow;
        this.alwaysShowDownLoadDialog = alwaysShowDownLoadDialog;
        this.force = force;
        this.apkSavePath = apkSavePath;
        this.apkSaveName = apkSaveName;
        this.downloadBy = downloadBy;
        this.needCheckMd5 = needCheckMd5;
        this.isShowNotification = isShowNotification;
        this.notifyImgRes = notifyImgRes;
        this.checkWifi = checkWifi;
        this.showDownloadingToast = showDownloadingToast;
        this.serverVersionName = serverVersionName;
        this.serverVersionCode = serverVersionCode;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isAlwaysShow() {
        return alwaysShow;
    }

    public boolean isThisTimeShow() {
        return thisTimeShow;
    }

    public boolean isAlwaysShowDownLoadDialog() {
        return alwaysShowDownLoadDialog;
    }

    public boolean isForce() {
        return force;
    }

    public String getApkSavePath() {
        return apkSavePath;
    }

    public String getApkSaveName() {
        return apkSaveName;
    }

    public int getDownloadBy() {
        return downloadBy;
    }

    public boolean isShowNotification() {
        return isShowNotification;
    }

    public int getNotifyImgRes() {
        return notifyImgRes;
    }

    public boolean isShowDownloadingToast() {
        return showDownloadingToast;
    }

    public String getServerVersionName() {
        return serverVersionName;
    }

    public int getServerVersionCode() {
        return serverVersionCode;
    }
}
