/*
 * Holds one month of calendar cells: a month label and a list of DateBean entries. Each entry has
 * its date, its day text and a selection flag. Both classes are Serializable, so a whole month can
 * be passed as a serialized object.
 */
package com.velraria.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CalenderBean implements Serializable {
    /**
     * Serialization succeeds only if the list implementation and every element in it are
     * serializable. DateBean is, but a null element or a non-serializable list would not be.
     */
    private List<DateBean> dates;

    private String monthOfYear;

    public List<DateBean> getDates() {
        return this.dates;
    }

    public String getMonthOfYear() {
        return this.monthOfYear;
    }

    public void setDates(List<DateBean> dates) {
        this.dates = dates;
    }

    public void setMonthOfYear(String monthOfYear) {
        this.monthOfYear = monthOfYear;
    }

    /**
     * Declared static so it has no hidden reference to an enclosing CalenderBean and can be
     * created and serialized on its own.
     */
    public static class DateBean implements Serializable{

        private Date date;
        private String day;
        /**
         * Defaults to false, so every new cell starts unselected until setSelect is called.
         */
        private boolean select;

        public Date getDate() {
            return this.date;
        }

        public String getDay() {
            return this.day;
        }

        public boolean isSelect() {
            return this.select;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
