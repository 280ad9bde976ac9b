/*
 * Holds an old and a new string; newDev maps to the JSON key new, which is a Java keyword.
 */
package com.minovio.health.bean;

import com.google.gson.annotations.SerializedName;

public class StringResultNewOld {


    public String old;

    public @SerializedName("new") String newDev;
}
