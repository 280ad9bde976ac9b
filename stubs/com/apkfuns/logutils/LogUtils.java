// Stands in for LogUtils (com.apkfuns.logutils), which no registry serves: logs a message to logcat with the
// calling class and method as its tag.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(Object msg) {
        Log.d(tag(), String.valueOf(msg));
    }

    public static void d(String msg, Object... args) {
        Log.d(tag(), args.length == 0 ? msg : String.format(msg, args));
    }

    public static void i(Object msg) {
        Log.i(tag(), String.valueOf(msg));
    }

    private static String tag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // stack[0] is tag(), stack[1] the LogUtils method, stack[2] its caller.
        if (stack.length < 3)
            return "LogUtils";
        String className = stack[2].getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + stack[2].getMethodName();
    }
}
