/*
 * Message kinds carried in a subject tag: numeric codes for five kinds, plus string names, some of
 * which (divider, svideo, patient) have no numeric code.
 */
package com.minovio.health.smack.utils;

public interface Subject {
    int VALUE_ATTACHMENT = 4;
    int VALUE_SOUND = 2;
    int VALUE_IMAGE = 3;
    int VALUE_MESSAGE = 1;
    int VALUE_OTHER = 5;

    String OTHER = "other";
    String MESSAGE = "message";
    String IMAGE = "image";
    String SOUND = "sound";
    String ATTACHMENT = "attachment";
    String DIVIDER = "divider";
    String VIDEO = "svideo";
    String PATIONT = "patient";
}
