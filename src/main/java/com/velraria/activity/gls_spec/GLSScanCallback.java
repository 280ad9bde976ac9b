/*
 * Declares an empty BLE scan callback subclass, usable from API 21 onward.
 */
package com.velraria.activity.gls_spec;

import android.bluetooth.le.ScanCallback;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class GLSScanCallback extends ScanCallback {


}
