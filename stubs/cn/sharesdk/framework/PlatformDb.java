/* Stand-in for ShareSDK (cn.sharesdk, by Mob): no account or sharing service is reachable, so authorizing and sharing end in the error callback. */
package cn.sharesdk.framework;

/** What a platform stored about its authorized user: nothing, since no user is ever authorized. */
public class PlatformDb {
    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserGender() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
