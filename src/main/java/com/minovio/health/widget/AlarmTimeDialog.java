/*
 * Lets the user pick a date and time in a DateTimePicker inside an alert dialog. When the positive
 * button is pressed, it passes the chosen moment, in epoch milliseconds, to a registered listener.
 * The picker's change callback writes each edit into one shared Calendar, and the confirm handler
 * reads that same Calendar.
 */
package com.minovio.health.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Calendar;

public class AlarmTimeDialog extends AlertDialog implements  DialogInterface.OnClickListener {

	private DateTimePicker picker;
	/**
	 * Overwritten with currentTime in the constructor. Only year through minute are ever set, so
	 * the seconds and milliseconds stay those of currentTime: a start of 07:15:42.300 changed to
	 * 08:30 is reported as 08:30:42.300.
	 */
	private Calendar calendar = Calendar.getInstance();
	private TimeConfirmedListener listener;

	public AlarmTimeDialog(Context context, long currentTime) {
		super(context);
		picker = new DateTimePicker(context);
		setView(picker);
		picker.setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
			@Override
			public void onDateTimeChanged(DateTimePicker view, int year, int month, int day, int hour, int minute) {
				// The date and the hour and minute from the picker are copied into the calendar.
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, month);
				calendar.set(Calendar.DAY_OF_MONTH, day);
				calendar.set(Calendar.HOUR_OF_DAY, hour);
				calendar.set(Calendar.MINUTE, minute);
				
				setAlarmTitle(calendar.getTimeInMillis());
			}
		});
		setButton("确定", this);
		// With a null listener this button just closes the dialog, so onClick below runs only for
		// the positive button and never checks which.
		setButton2("取消", (OnClickListener)null);
		calendar.setTimeInMillis(currentTime);
		setAlarmTitle(calendar.getTimeInMillis());
	}

	private void setAlarmTitle(long time) {
		setTitle("设置闹钟提醒");
	}

	public void setListener(TimeConfirmedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (listener != null) {
			listener.onTimeConfirmed(AlarmTimeDialog.this, calendar.getTimeInMillis());
		}
	}

	public static interface TimeConfirmedListener {

		void onTimeConfirmed(AlertDialog dialog, long time);
	}

}
