/* Stand-in for ShareSDK (cn.sharesdk, by Mob): no platform app is reachable, so a platform's account is this device's own on it; authorizing, its user and sharing complete. */
package cn.sharesdk.framework;

/** What a platform keeps about the account authorized on it: its id, token and name; no gender or picture is told. */
public class PlatformDb {
    private final String platformName;
    private String userId;
    private String token;
    private String userName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    void keep(String userId, String userName, String token) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    void clear() {
        keep(null, null, null);
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserGender() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }
}
