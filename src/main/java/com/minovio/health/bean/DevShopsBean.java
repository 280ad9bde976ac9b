/*
 * Plain public-field holder for a shop's name, contact details, notes and two GPS strings.
 */
package com.minovio.health.bean;

public class DevShopsBean {

    public String name;
    public String contacts;
    public String tel;
    public String note;
    public String introduce;
    public String gps;
    public String rationalizeGps;
}
