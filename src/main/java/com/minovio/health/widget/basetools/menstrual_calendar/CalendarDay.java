/*
 * Plain data holder for one calendar cell: its time, label, day type and selection flag.
 */
package com.minovio.health.widget.basetools.menstrual_calendar;

public class CalendarDay {
    public long timestamp;
    public String label;
    public MonthDateView.DayType date;

    public boolean selected;

}
