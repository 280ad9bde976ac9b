/* Stand-in for ShareSDK (cn.sharesdk, by Mob): no platform app is reachable, so a platform's account is this device's own on it; authorizing, its user and sharing complete. */
package cn.sharesdk.framework;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

/**
 * A social platform. No platform app or account service is behind it here: its account is this device's own on the
 * platform (an id made from the device and the platform's name), and every request ends, on the main thread, in the
 * listener's onComplete.
 */
public abstract class Platform {
    /** The action codes passed to the listener for authorize(), showUser() and share(). */
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFO = 8;
    private static final int ACTION_SHARE = 9;

    /** A share type: a web page (title, text, image and link). */
    public static final int SHARE_WEBPAGE = 4;

    /** What to share. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String url;
        private String site;
        private String siteUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener platformActionListener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.platformActionListener = listener;
    }

    /** Forgets the account authorized (its token); the next authorization gives a new one. */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void SSOSetting(boolean disabled) {
        this.ssoDisabled = disabled;
    }

    /** Authorizes this device's account on the platform: its id, name and a new token are kept in the db. */
    public void authorize() {
        authorizeAccount();
        complete(ACTION_AUTHORIZING, null);
    }

    /** The user of the account (authorized first where it is not): its fields as the platform answers them. */
    public void showUser(String account) {
        authorizeAccount();
        HashMap<String, Object> user = new HashMap<>();
        user.put("openid", db.getUserId());
        user.put("nickname", db.getUserName());
        user.put("gender", db.getUserGender());
        user.put("headimgurl", db.getUserIcon());
        if (name.startsWith("Wechat")) {
            user.put("unionid", db.getUserId());
        }
        complete(ACTION_USER_INFO, user);
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void authorizeAccount() {
        if (db.getUserId() == null) {
            String device = UUID.nameUUIDFromBytes((name + " " + Build.FINGERPRINT).getBytes())
                    .toString().replace("-", "");
            db.keep(device, name + "用户" + device.substring(0, 4), UUID.randomUUID().toString().replace("-", ""));
        }
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener listener = platformActionListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Platform.this, action, res);
            }
        });
    }
}
