package app.storage;

import android.os.Environment;

import util.StringUtils2;

import com.velraria.util.FileUtil;

import java.io.File;
import java.io.IOException;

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
        return FileUtil.readFile(file.getPath());
    }
}
