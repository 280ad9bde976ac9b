package app.storage;

import android.os.Environment;

import util.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON config by name from where ConfigStorage keeps it: the system property of that name,
 * else the file .SystemConfig/name under the external storage root.
 */
public final class ConfigReader {

    private ConfigReader() {
    }

    /** The config's text, or null when neither place holds it. */
    public static String readConfig(String name) throws IOException {
        String value = System.getProperty(name);
        if (StringUtils2.isNotEmpty(value)) {
            return value;
        }
        if (!StorageUtils.isExternalStorageReady()) {
            return null;
        }
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + name);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
