/*
 * Helpers for a data directory on external storage and for reversing the byte order of short and
 * int values.
 */
package app.worker;

import android.os.Environment;

import java.io.File;

public class AppUtils
{
  public static File getDataDir()
  {
    File dataDir = new File(Environment.getExternalStorageDirectory() + "/" + "luckcome" + "/data");
    if (!(dataDir.exists())) {
      dataDir.mkdirs();
    }
    return dataDir;
  }

  // Reverses the byte order
  public static short swapShort(short value) {
    // Example: 0x1234 becomes 0x3412.
    return (short)((value & 0xFF) << 8 | (value >> 8 & 0xFF) << 0);
  }

  // Reverses the byte order
  public static int swapInt(int value)
  {
    // Example: 0x12345678 becomes 0x78563412.
    return ((value >> 24 & 0xFF) << 0 | (value >> 16 & 0xFF) << 8 | (value >> 8 & 0xFF) << 16 | (value & 0xFF) << 24);
  }
}
