package app.storage;

import android.os.Environment;

public final class StorageUtils {

    private StorageUtils() {
    }

    /** True when external storage is mounted for reading and writing. */
    public static boolean isExternalStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
