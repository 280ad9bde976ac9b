/*
 * Plain data holder for a year string, its month list and a date string.
 */
package com.velraria.wight;

import java.util.List;

public class Yearsbean {
    public String year;
    public List<Monthbean> monthlist;
    public String date;
}
