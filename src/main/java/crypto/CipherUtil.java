package crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.minovio.health.MinoVioApplication;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM encryption of the text the cache and config stores keep. The code holds no key: each key
 * is made with SecureRandom on first use and kept in the app's private preferences, so text written
 * in one run can be read back in a later one.
 */
public final class CipherUtil {

    private static final String KEYS = "cipher_keys";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int KEY_BYTES = 32;
    private static final int IV_BYTES = 12;
    private static final int TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CipherUtil() {
    }

    /** The key of the app data cache (DataCache, CacheWriter), as Base64 text. */
    public static String defaultKey() {
        return key("default");
    }

    /** The key of the stored config values (ConfigStorage), as Base64 text. */
    public static String getKey() {
        return key("config");
    }

    private static synchronized String key(String name) {
        SharedPreferences keys = MinoVioApplication.getAppContext()
                .getSharedPreferences(KEYS, Context.MODE_PRIVATE);
        String key = keys.getString(name, null);
        if (key == null) {
            byte[] bytes = new byte[KEY_BYTES];
            RANDOM.nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            keys.edit().putString(name, key).commit();
        }
        return key;
    }

    /** Base64 of a random IV followed by the sealed UTF-8 bytes of text. */
    public static String encrypt(String key, String text) throws GeneralSecurityException {
        byte[] iv = new byte[IV_BYTES];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_BYTES + sealed.length];
        System.arraycopy(iv, 0, out, 0, IV_BYTES);
        System.arraycopy(sealed, 0, out, IV_BYTES, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** The text that encrypt sealed under the same key; throws when the key or the text doesn't match. */
    public static String decrypt(String key, String text) throws GeneralSecurityException {
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        if (in.length <= IV_BYTES) {
            throw new GeneralSecurityException("not encrypted text");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new GCMParameterSpec(TAG_BITS, in, 0, IV_BYTES));
        return new String(cipher.doFinal(in, IV_BYTES, in.length - IV_BYTES), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secretKey(String key) {
        return new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
    }
}
