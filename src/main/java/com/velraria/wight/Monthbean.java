/*
 * Plain holder pairing a month string with its list of day strings.
 */
package com.velraria.wight;

import java.util.List;

public class Monthbean {
    public String month;
    public List<String> dayslist;
}
