package com.minovio.health;

/**
 * AppConstants, and the fetal monitor's report rule. Constant.fhrBeans is AppConstants.fhrBeans:
 * the recording service fills it, the monitoring screen draws it.
 */
public class Constant extends AppConstants {
    /** A record shorter than this (ms) is too short to be sent for a report. */
    public static final long ReportTime = AppConstants.sessionTimeout;
}
