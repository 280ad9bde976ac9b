/*
 * Persists small string settings encrypted with CipherUtil under one key, either in a named
 * preferences store or in a JSON document named by jsonStorage. Reads go through PreferenceStore
 * or ConfigReader and then decrypt. A JSON write merges the new encrypted entry into the existing
 * document, sets the whole JSON as a system property and, when external storage is ready, writes
 * it as a file under .SystemConfig. Both JSON methods lock on the class so their read-merge-write
 * steps do not interleave, and every failure is swallowed.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;
import android.os.Environment;

import app.storage.ConfigReader;
import app.storage.PreferenceStore;
import app.storage.StorageUtils;
import util.StringUtils2;
import crypto.CipherUtil;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigStorage {

    /**
     * Returns null for a null context, an empty name or key, a missing entry, or any decryption
     * error; otherwise it returns the decrypted value.
     */
    public static String getStoredValue(Context context, String spName, String key) {
        try {
            if (context != null && !StringUtils2.isEmpty(spName) && !StringUtils2.isEmpty(key)) {
                String enc = PreferenceStore.getString(context, spName, key, "");
                if (StringUtils2.isEmpty(enc)) {
                    return null;
                }
                return CipherUtil.decrypt(CipherUtil.getKey(), enc);
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * getString throws when the key is absent, and the catch turns that into null, as it does for
     * unreadable or non-JSON content.
     */
    public static String getValueFromJson(String jsonStorage, String key) {
        synchronized (ConfigStorage.class) {
            try {
                if (!StringUtils2.isEmpty(jsonStorage) && !StringUtils2.isEmpty(key)) {
                    String content = ConfigReader.readConfig(jsonStorage);
                    if (StringUtils2.isEmpty(content)) {
                        return null;
                    }
                    String value = new JSONObject(content).getString(key);
                    if (StringUtils2.isEmpty(value)) {
                        return null;
                    }
                    return CipherUtil.decrypt(CipherUtil.getKey(), value);
                }
                return null;
            } catch (Throwable e) {
                return null;
            }
        }
    }

    /**
     * The single-entry map means putMap writes only this one key, stored encrypted.
     */
    public static void storeValue(Context context, String spName, String key, String value) {
        try {
            if (!StringUtils2.isEmpty(spName) && !StringUtils2.isEmpty(key) && context != null) {
                String enc = CipherUtil.encrypt(CipherUtil.getKey(), value);
                Map<String, String> kv = new HashMap<String, String>();
                kv.put(key, enc);
                PreferenceStore.putMap(context, spName, kv);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Read-modify-write: other keys already in the document are kept, and only key gets its new
     * encrypted value.
     */
    public static void putValueToJson(String jsonStorage, String key, String value) {
        synchronized (ConfigStorage.class) {
            try {
                if (!StringUtils2.isEmpty(jsonStorage) && !StringUtils2.isEmpty(key)) {
                    String content = ConfigReader.readConfig(jsonStorage);
                    // Empty content, or content that is not valid JSON, starts a fresh object and
                    // drops whatever was there before.
                    JSONObject jsonObject = new JSONObject();
                    if (StringUtils2.isNotEmpty(content)) {
                        try {
                            jsonObject = new JSONObject(content);
                        } catch (Exception e) {
                            jsonObject = new JSONObject();
                        }
                    }
                    String enc = CipherUtil.encrypt(CipherUtil.getKey(), value);
                    jsonObject.put(key, enc);
                    String json = jsonObject.toString();
                    try {
                        // The property lives only in this process's memory, and a failure here
                        // does not stop the file write below.
                        System.setProperty(jsonStorage, json);
                    } catch (Throwable e) {
                    }
                    if (StorageUtils.isExternalStorageReady()) {
                        // For jsonStorage "cfg" the file is .SystemConfig/cfg under the external
                        // storage root.
                        String path = ".SystemConfig" + File.separator + jsonStorage;
                        try {
                            if (StorageUtils.isExternalStorageReady()) {
                                File file = new File(Environment.getExternalStorageDirectory(), path);
                                if (!file.exists()) {
                                    // Creates missing parent folders; FileWriter then replaces the
                                    // whole file with the merged JSON.
                                    file.getParentFile().mkdirs();
                                }
                                FileWriter writer = new FileWriter(file);
                                try {
                                    writer.write(json);
                                } finally {
                                    writer.close();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
    }
}
