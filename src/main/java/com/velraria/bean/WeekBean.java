package com.velraria.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One week of the date strip: its seven days in order. Passed to TimeFragment as a Serializable
 * argument.
 */
public class WeekBean implements Serializable {
    private List<Date> dates;

    public List<Date> getDates() {
        return dates;
    }

    public void setDates(List<Date> dates) {
        this.dates = dates;
    }
}
