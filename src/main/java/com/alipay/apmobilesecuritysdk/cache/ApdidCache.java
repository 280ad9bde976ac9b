/*
 * Holds process-wide identity values (apdid, client key, token, workspace id, app name) in static
 * fields, plus a map of per-scene tokens; the synchronized methods share the class lock. loadSeed
 * or loadInfo fill the fields in bulk, snapshot copies them out as one ApdidData, and clear resets
 * everything to empty strings. isFresh uses TokenTimer timestamps to decide whether a cached value
 * is still within its time-to-live.
 */
package com.alipay.apmobilesecuritysdk.cache;

import android.content.Context;

import util.StringUtils2;
import com.alipay.apmobilesecuritysdk.common.ExceptionLogger;

import java.util.HashMap;
import java.util.Map;

public final class ApdidCache {

    private static String apdid = "";

    private static String clientKey = "";

    private static String apdidToken = "";

    private static String workspaceId = "";

    /**
     * Keys are "apdidTokenCache" + scene, so a null scene becomes the key "apdidTokenCachenull".
     */
    private static Map<String,String> tokenCache = new HashMap<String,String>();

    private static String appName = "";

    /**
     * Returns "" rather than null when no token is stored or the stored one is empty, so callers
     * only need an emptiness test.
     */
    public static synchronized String getCachedToken(String scene) {
        String scene_prefix = "apdidTokenCache";
        String token_key = scene_prefix + scene;
        if (tokenCache.containsKey(token_key)) {
            String value = tokenCache.get(token_key);
            if (StringUtils2.isNotEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    public static synchronized void init() {
    }

    /**
     * A null seed is ignored; workspaceId and appName keep their old values, unlike loadInfo,
     * which replaces all five fields.
     */
    public synchronized static void loadSeed(ApdidSeed seed) {
        if(seed != null) {
            apdid = seed.apdid;
            clientKey = seed.clientKey;
            apdidToken = seed.apdidToken;
        }
    }

    public synchronized static void loadInfo(ApdidData info) {
        if(info != null) {
            apdid = info.apdid;
            clientKey = info.clientKey;
            workspaceId = info.workspaceId;
            appName = info.appName;
            apdidToken = info.apdidToken;
        }
    }

    /**
     * Any earlier token for the same scene is replaced; a null token is stored as given.
     */
    public static synchronized void putToken(String scene, String token) {
        String scene_prefix = "apdidTokenCache";
        String token_key = scene_prefix + scene;
        if (tokenCache.containsKey(token_key)) {
            tokenCache.remove(token_key);
        }
        tokenCache.put(token_key, token);
    }

    /**
     * Falls back to 86400000 ms (24 hours) when the configured TTL is negative or reading it
     * throws. Math.abs also counts a last-update time in the future: with ttl 1000, now 5000 and
     * last 5500, the gap is 500 < 1000, so the result is true. Any failure reading the timestamp
     * gives false.
     */
    public static synchronized boolean isFresh(Context context, String tag) {
        long ttl = 86400000L;
        try {
            long tmp = TokenTimer.getCacheTtl(context);
            ttl = tmp >= 0 ? tmp : ttl;
        } catch (Throwable e) {
        }
        try {
            long now = System.currentTimeMillis();
            long last = TokenTimer.getLastUpdate(context, tag);
            if (Math.abs(now - last) < ttl) {
                return true;
            }
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
        return false;
    }

    public static synchronized String getApdid() {
        return apdid;
    }

    public static void setApdid(String apdid) {
        ApdidCache.apdid = apdid;
    }

    public static synchronized String getClientKey() {
        return clientKey;
    }

    public static void setClientKey(String clientKey) {
        ApdidCache.clientKey = clientKey;
    }

    public synchronized static String getWorkspaceId() {
        return workspaceId;
    }

    public static void setApdidToken(String apdidToken) {
        ApdidCache.apdidToken = apdidToken;
    }

    public static synchronized String getAppName() {
        return appName;
    }

    public static void setWorkspaceId(String workspaceId) {
        ApdidCache.workspaceId = workspaceId;
    }

    public synchronized static String getApdidToken() {
        return apdidToken;
    }

    public static void setAppName(String appName) {
        ApdidCache.appName = appName;
    }

    /**
     * Copies all five fields under the same lock, so they reflect one moment relative to the other
     * synchronized methods; argument order is apdid, clientKey, apdidToken, workspaceId, appName.
     */
    public static synchronized ApdidData snapshot() {
        return new ApdidData(apdid,clientKey,apdidToken,workspaceId,appName);
    }

    /**
     * Empties the per-scene token map as well as the identity fields.
     */
    public static synchronized void clear() {
        tokenCache.clear();
        apdid = "";
        clientKey = "";
        workspaceId = "";
        appName = "";
        apdidToken = "";
    }
}
