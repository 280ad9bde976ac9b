/*
 * One advertisement: photo, creation date, and a link that starts as an empty string.
 */
package com.minovio.health.protocol.model;

public class Advertisement {
    public String link = "";
    public String photo;
    public String createDate;
}
