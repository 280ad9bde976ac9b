/*
 * Picker callback that writes the three picked numbers into a text view as two-digit fields joined
 * by colons.
 */
package com.velraria.activity.gls_spec

import android.widget.TextView

import com.velraria.wight.RollPickerDialog

class DayTimePickerCallback(private val dataView: TextView) :
  RollPickerDialog.RollCallBack {
  override fun setResaultRoll(day: Int, week: Int, month: Int) {
    // Each value below 10 gets a leading zero, so day 5, week 0 and month 12 give "05:00:12".
    dataView.text =
      (if (day > 9) day else if (day == 0) "00" else "0$day").toString() + ":" + (if (week > 9) week else if (week == 0) "00" else "0$week") + ":" + (if (month > 9) month else if (month == 0) "00" else "0$month")
  }

  /**
   * The string form of the result is ignored.
   */
  override fun setResaultRollString(String1: String?, String2: String?, String3: String?) {
  }
}
