/*
 * Plain data holder for an advertisement: creation date, description, link and photo strings.
 */
package com.minovio.telberex.model;

public class ADinfoBean {
    public String createDate;
    public String description;
    public String link;
    public String photo;
}
