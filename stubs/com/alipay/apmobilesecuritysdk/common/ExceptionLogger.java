// Stands in for com.alipay.apmobilesecuritysdk.common.ExceptionLogger, which the served Alipay SDK does not
// hold: writes the exception to logcat.
package com.alipay.apmobilesecuritysdk.common;

import android.util.Log;

public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void log(Throwable t) {
        Log.e("APSecuritySdk", "exception", t);
    }
}
