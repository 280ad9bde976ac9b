/*
 * Loads native CMD5-lib on class load for one native string method.
 */
package com.drarinor.myndk;

public class Cmd5Utils {

    static {
        System.loadLibrary("CMD5-lib");
    }

    public native String stringFromJNI(String signature);

}
