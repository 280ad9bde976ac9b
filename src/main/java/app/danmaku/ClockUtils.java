/*
 * Wraps SystemClock: sleep blocks the calling thread, and currentTime returns elapsedRealtime
 * milliseconds since boot.
 */
package app.danmaku;

import android.os.SystemClock;

public class ClockUtils {

    public static final void sleep(long t) {
        SystemClock.sleep(t);
    }

    public static final long currentTime() {
        return SystemClock.elapsedRealtime();
    }

}
