/* Stand-in for the Tencent QQ SDK (com.tencent.tauth): no QQ app or login service is reachable, so a QQ request ends in cancel. */
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {

    /**
     * Hands a QQ screen's result to the listener. No QQ screen runs here, so whatever came back
     * carries no answer: the listener, when given, gets onCancel.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        listener.onCancel();
        return true;
    }
}
