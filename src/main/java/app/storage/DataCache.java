/*
 * Keeps small string values encrypted in PreferenceStore, addressed by a cache id and a key. write
 * encrypts with CipherUtil's default key before storing, and read decrypts with that same key, so
 * both must keep using one key. Both methods are static and synchronized on the class.
 */
package app.storage;

import android.content.Context;

import util.StringUtils2;

import crypto.CipherUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared pref for app data cache.
 *
 */
public class DataCache {

    /*
     *
     * 读取本地缓存数据
     *
     * 1. 对数据进行解密
     * 2. SharePreference structure, value for KEY : cacheid,  data in entity
     * */
    public static synchronized String read(Context context, String cacheId,
            String key) {
        if (context == null || StringUtils2.isEmpty(cacheId)
                || StringUtils2.isEmpty(key)) {
            return null;
        }

        try {
            String cacheData = PreferenceStore.getString(context,
                    cacheId, key, "");

            // A missing entry comes back as the "" default and is returned as null without calling
            // decrypt.
            if (StringUtils2.isEmpty(cacheData)) return null;

            return CipherUtil.decrypt(CipherUtil.defaultKey(), cacheData);
        } catch (Throwable ex) {
            // Any storage or decryption failure also returns null, so callers cannot tell it apart
            // from an absent value.
            return null;
        }
    }

    public static synchronized void write(Context context,
            String cacheId, String key, String value) {
        if (StringUtils2.isEmpty(cacheId)
                || StringUtils2.isEmpty(key) || context == null) {
            return;
        }

        try {
            String enCryptValue = CipherUtil
                    .encrypt(CipherUtil.defaultKey(), value);

            Map<String, String> cacheData = new HashMap<String, String>();
            cacheData.put(key, enCryptValue);

            PreferenceStore.putStrings(context, cacheId,
                    cacheData);
        } catch (Throwable ex) {
        }
    }
}
