/*
 * Public-field holder for four long time values and two strings, with no behavior.
 */
package com.velraria.bean;

public class UterineBean {
    public long starttime;
    public long stoptime;
    public long continuetime;
    public long intervaltime;
    public String links;
    public String states;
}
