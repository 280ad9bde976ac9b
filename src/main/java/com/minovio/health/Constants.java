package com.minovio.health;

/** AppConstants, and the argument names of the fragments' newInstance. */
public class Constants extends AppConstants {
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
}
