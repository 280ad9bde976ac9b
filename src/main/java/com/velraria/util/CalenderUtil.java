/*
 * Builds month grids for a calendar view. getAllDate moves the caller's Calendar back through ten
 * earlier months and the current one, and getCalenderBean fills each month with 42 day cells. Both
 * methods move that shared Calendar and rely on each other to leave it in the right month.
 */
package com.velraria.util;

import androidx.annotation.NonNull;

import com.velraria.bean.CalenderBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalenderUtil {

    public static List<CalenderBean> getAllDate(Calendar calendar) {
        List<CalenderBean> lists = new ArrayList<>();
        // Produces 11 beans, oldest first. Each pass goes back i months and forward again, which
        // returns to the start month only because getCalenderBean leaves the calendar inside the
        // month it drew.
        for (int i = 10; i >= 0; i--) {
            calendar.add(Calendar.MONTH, i * (-1));
            CalenderBean displayDate = getCalenderBean(calendar);
            lists.add(displayDate);
            calendar.add(Calendar.MONTH, i);
        }
        return lists;
    }

    @NonNull
    private static CalenderBean getCalenderBean(Calendar calendar) {
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthStr = calendar.get(Calendar.YEAR) + "-" + (month < 10 ? "0" + month : month);
        CalenderBean displayDate = new CalenderBean();
        List<CalenderBean.DateBean> dateBeans = new ArrayList<>();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Gives 0 for Sunday up to 6 for Saturday, so rows start on Sunday; for a month starting
        // on Wednesday, the grid begins with three days of the previous month and then the 1st.
        int firstDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (firstDay >= 0) {
            for (int j = firstDay; j >= 0; j--) {
                CalenderBean.DateBean dateBean = new CalenderBean.DateBean();
                calendar.add(Calendar.DAY_OF_MONTH, j * (-1));
                dateBean.setDay("" + calendar.get(Calendar.DAY_OF_MONTH));
                dateBean.setDate(calendar.getTime());
                dateBeans.add(dateBean);
                calendar.add(Calendar.DAY_OF_MONTH, j);
            }
        }
        int a = 42 - dateBeans.size();
        for (int j = 0; j < a; j++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            CalenderBean.DateBean dateBean = new CalenderBean.DateBean();
            dateBean.setDay("" + calendar.get(Calendar.DAY_OF_MONTH));
            dateBean.setDate(calendar.getTime());
            dateBeans.add(dateBean);
        }
        displayDate.setMonthOfYear(monthStr);
        displayDate.setDates(dateBeans);
        // The calendar now sits on the last cell, 41 minus firstDay days after the 1st, so
        // stepping back 20 days lands between the 16th and 22nd of the same month.
        calendar.add(Calendar.DAY_OF_MONTH, -20);
        return displayDate;
    }
}
