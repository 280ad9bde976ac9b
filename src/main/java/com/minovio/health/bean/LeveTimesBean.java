/*
 * One public text field, laveTimes, with no accessors and no default.
 */
package com.minovio.health.bean;

public class LeveTimesBean {
    public String laveTimes;//剩余次数
}
