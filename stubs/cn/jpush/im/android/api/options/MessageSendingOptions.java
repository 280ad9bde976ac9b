/* Stand-in for the JMessage IM SDK (cn.jpush.im): an in-process replacement; nothing reaches a remote server. */
package cn.jpush.im.android.api.options;

/** Sending options; they are kept with the message, and no notification leaves the process. */
public class MessageSendingOptions {
    private boolean needReadReceipt;
    private boolean showNotification = true;
    private boolean customNotificationEnabled;
    private String notificationTitle;
    private String notificationText;

    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setCustomNotificationEnabled(boolean customNotificationEnabled) {
        this.customNotificationEnabled = customNotificationEnabled;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }
}
