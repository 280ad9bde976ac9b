/*
 * Encrypts one string with CipherUtil's default key and stores it in PreferenceStore as a
 * single-entry map under a cache id. It does the same as DataCache.write, so DataCache.read can
 * decrypt what it stores.
 */
package app.storage;

import android.content.Context;

import util.StringUtils2;

import crypto.CipherUtil;

import java.util.HashMap;
import java.util.Map;

public final class CacheWriter {
    /*
     * 1. 将data加密之后保存在本地缓存中(不管成功与否，不抛任何异常)
     *
     * */
    public static synchronized void write(Context context,
            String cacheId, String key, String value) {
        // An empty cache id, an empty key or a null context ends the call with nothing stored.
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
