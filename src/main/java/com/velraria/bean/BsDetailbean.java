/*
 * Four public string fields, status, date, value and msg, with no accessors or checks.
 */
package com.velraria.bean;

public class BsDetailbean {
    public String status;
    public String date;
    public String value;

    public String msg;
}
