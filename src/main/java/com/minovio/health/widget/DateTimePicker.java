package com.minovio.health.widget;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * A date picker above a time picker (AlarmTimeDialog), starting at the current time. Every change
 * of either reports the whole date and time (month counted from 0, hour of day 0-23) to the
 * OnDateTimeChangedListener.
 */
public class DateTimePicker extends LinearLayout {

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimePicker view, int year, int month, int day, int hour, int minute);
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private OnDateTimeChangedListener listener;

    public DateTimePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        Calendar now = Calendar.getInstance();
        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> notifyChanged());
        addView(datePicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(now.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(now.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener((view, hour, minute) -> notifyChanged());
        addView(timePicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        this.listener = listener;
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onDateTimeChanged(this, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getHour(), timePicker.getMinute());
        }
    }
}
