/*
 * Wraps a single JSON flag whose key is the Java keyword boolean.
 */
package com.minovio.health.bean;

import com.google.gson.annotations.SerializedName;

public class SimpleDateBean1 {
    public @SerializedName("boolean") boolean boole;
}
