/*
 * Shows a dialog with two wheel pickers for the hour and minute of one day, and reports the chosen
 * pair as two-digit strings. newInstance stores the activity, range and callback in fields and
 * puts the Bundle in the arguments. onCreate reads the title, date text and date format from that
 * Bundle, and onCreateView seeds a Calendar from them (or from now) before one of three setup
 * methods fills hours and minutesByHour for the chosen range. One shared select listener keeps the
 * hour and minute fields in step with the pickers, swapping the minute list whenever the hour
 * changes. OK sends code 2 with hour and minute, cancel sends code 1, and close sends nothing.
 */
package com.minovio.health.widget.basetools.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.PickerView;
import com.minovio.health.widget.basetools.ViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @desc : 选择时间的弹窗，只有小时和分钟， 不需要年月日
 */
public class PickerTimeDialogFragment extends DialogFragment implements View.OnClickListener {

    LinearLayout dialogLayout;
    TextView titleTv;
    PickerView hourPicker, minutePicker;
    TextView cancelTv, okTv;
    View closeIv;
    private Activity activity;
    private CommonCompleteListener2 callback;// 回调函数
    private TimeRange range;// 时间范围，全部可选 ，以后的时间可选， 之前的时间可选
    private String title, dateSrc, dateFormat;//dateSrc,dateFormat分为原始时间，时间格式
    private Calendar calendar;
    private boolean isShowing;
    private PickerView.OnSelectListener selectListener;
    /**
     * Current selection as two-digit strings. Each setup method starts them at the calendar time,
     * the select listener updates them, and OK passes them to the callback.
     */
    private String hour, minute;
    private List<String> hours = new ArrayList<>();
    /**
     * Maps each hour string in hours to the minute strings allowed under it. The listener looks
     * entries up by the exact text the hour picker reports, so keys and picker items must be the
     * same zero-padded strings.
     */
    private ArrayMap<String, List<String>> minutesByHour = new ArrayMap<>();

    /**
     * Before offers 00:00 up to the seed time, After offers the seed time up to 23:59, and All
     * offers the whole day.
     */
    public enum TimeRange {DayTimeBefore, DayTimeAfter, DayTimeAll}

    /** The TimeRange values under the name some screens use. */
    public static final class TimeType {
        public static final TimeRange DayTimeBefore = TimeRange.DayTimeBefore;
        public static final TimeRange DayTimeAfter = TimeRange.DayTimeAfter;
        public static final TimeRange DayTimeAll = TimeRange.DayTimeAll;
    }

    /**
     * As onClick maps them, Iv1 beside each picker steps it back and Iv2 steps it forward; the
     * close, cancel and OK views share the same handler.
     */
    private void bindViews(View view) {
        titleTv = (TextView) view.findViewById(R.id.pickerDayTimeDialogTitleTv);
        hourPicker = (PickerView) view.findViewById(R.id.pickerDayTimeDialogPv1);
        minutePicker = (PickerView) view.findViewById(R.id.pickerDayTimeDialogPv2);

        cancelTv = (TextView) view.findViewById(R.id.pickerDayTimeDialogCancelTv);
        okTv = (TextView) view.findViewById(R.id.pickerDayTimeDialogOkTv);
        dialogLayout = (LinearLayout) view.findViewById(R.id.dialogLay);
        closeIv = view.findViewById(R.id.pickerDayTimeDialogCloseIv);
        closeIv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        okTv.setOnClickListener(this);

        view.findViewById(R.id.pickerDayTimeDialogPv1Iv1).setOnClickListener(this);
        view.findViewById(R.id.pickerDayTimeDialogPv1Iv2).setOnClickListener(this);
        view.findViewById(R.id.pickerDayTimeDialogPv2Iv1).setOnClickListener(this);
        view.findViewById(R.id.pickerDayTimeDialogPv2Iv2).setOnClickListener(this);
    }

    /**
     * Lists hours from the seed hour to 23; only the first, the seed hour itself, starts at the
     * seed minute. For 21:47 the hours are "21", "22" and "23", with "21" holding 47..59 and the
     * others 00..59.
     */
    private void setupAfterTime() {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Padding below 10 matches the "0"+n form used for picker items, so these strings line up
        // with the map keys.
        if (hour < 10)
            this.hour = "0" + hour;
        else
            this.hour = "" + hour;
        if (minute < 10)
            this.minute = "0" + minute;
        else
            this.minute = "" + minute;
        // 从当前时间到 24:00 设置和可选择的时间
        for (int i = 0; i < 24 - hour; i++) {
            // i counts from 0 while the listed hour is i + hour, so hours.get(i) below is always
            // the entry just added.
            if (i == 0) {
                if (i + hour < 10)
                    hours.add("0" + (i + hour));
                else
                    hours.add("" + (i + hour));
                List<String> minutes1 = new ArrayList<>();
                for (int j = minute; j < 60; j++) {
                    if (j < 10) {
                        minutes1.add("0" + j);
                    } else {
                        minutes1.add("" + j);
                    }
                }
                minutesByHour.put(hours.get(i), minutes1);
            } else {
                if (i + hour < 10) {
                    hours.add("0" + (i + hour));
                } else {
                    hours.add("" + (i + hour));
                }
                List<String> minutes1 = new ArrayList<>();
                for (int j = 0; j < 60; j++) {
                    if (j < 10) {
                        minutes1.add("0" + j);
                    } else {
                        minutes1.add("" + j);
                    }
                }
                minutesByHour.put(hours.get(i), minutes1);
            }
        }

        hourPicker.setData(hours);
        hourPicker.setOnSelectListener(hourPicker.getId(), selectListener);
        // The minute picker starts with the seed hour's list, which is hours.get(0) here, so the
        // first items of both pickers already equal the hour and minute fields without stepping.
        minutePicker.setData(minutesByHour.get(hours.get(0)));
        minutePicker.setOnSelectListener(minutePicker.getId(), selectListener);
    }

    /**
     * Lists all 24 hours with 00..59 each, then steps both pickers forward to the seed time.
     */
    private void setupAllTime() {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (hour < 10)
            this.hour = "0" + hour;
        else
            this.hour = "" + hour;
        if (minute < 10)
            this.minute = "0" + minute;
        else
            this.minute = "" + minute;
        for (int i = 0; i < 24 ; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
            List<String> minutes1 = new ArrayList<>();
            for (int j = 0; j < 60; j++) {
                if (j < 10) {
                    minutes1.add("0" + j);
                } else {
                    minutes1.add("" + j);
                }
            }
            minutesByHour.put(hours.get(i), minutes1);
        }
        hourPicker.setData(hours);
        hourPicker.setOnSelectListener(hourPicker.getId(), selectListener);
        // Every hour shares the same 00..59 range here, so loading hour "00"'s list is the same as
        // loading the seed hour's.
        minutePicker.setData(minutesByHour.get(hours.get(0)));
        minutePicker.setOnSelectListener(minutePicker.getId(), selectListener);
        // Calls nextItem hour times and then minute times from the first items, e.g. 9 and 15
        // steps for 09:15, landing on "09" and "15".
        for (int i = 0; i < hour; i++) {
            hourPicker.nextItem();
        }
        for (int i = 0; i < minute; i++) {
            minutePicker.nextItem();
        }
    }

    /**
     * Lists hours 00 up to hour. The last listed hour (hour) holds only minutes 00..minute.
     * For 09:15 the hours are "00".."09", and "09" holds 00..15.
     */
    private void setupBeforeTime() {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (hour < 10)
            this.hour = "0" + hour;
        else
            this.hour = "" + hour;
        if (minute < 10)
            this.minute = "0" + minute;
        else
            this.minute = "" + minute;
        //从0点到当前时间小时 以前的时间选择控件
        for (int i = 0; i <= hour; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
            List<String> minutes1 = new ArrayList<>();
            // Only the final hour, the seed hour, is cut at the seed minute; every earlier hour
            // gets the full 00..59.
            if (i == hour) {
                for (int j = 0; j <= minute; j++) {
                    if (j < 10) {
                        minutes1.add("0" + j);
                    } else {
                        minutes1.add("" + j);
                    }
                }
            } else {
                for (int j = 0; j < 60; j++) {
                    if (j < 10) {
                        minutes1.add("0" + j);
                    } else {
                        minutes1.add("" + j);
                    }
                }
            }
            minutesByHour.put(hours.get(i), minutes1);
        }
        hourPicker.setData(hours);
        hourPicker.setOnSelectListener(hourPicker.getId(), selectListener);
        // Hour "00"'s list is loaded before stepping. It is 00..59 unless the seed hour is 0, in
        // which case it is the cut list 00..minute.
        minutePicker.setData(minutesByHour.get(hours.get(0)));
        minutePicker.setOnSelectListener(minutePicker.getId(), selectListener);
        // hours holds 00..hour, so hour forward steps reach its last entry, and minute steps reach
        // the seed minute.
        for (int i = 0; i < hour; i++) {
            hourPicker.nextItem();
        }
        for (int i = 0; i < minute; i++) {
            minutePicker.nextItem();
        }
    }

    /**
     * Only the Bundle goes into the arguments; activity, range and callback live in fields, so
     * onCreate needs the activity set here to resolve its argument keys.
     */
    public static PickerTimeDialogFragment newInstance(Activity activity, TimeRange range, Bundle data, CommonCompleteListener2 callback) {
        PickerTimeDialogFragment f = new PickerTimeDialogFragment();
        f.callback = callback;
        f.activity = activity;
        f.range = range;
        f.setArguments(data);
        return f;
    }

    /**
     * Clears the callback before dismissing, so any callback call has to come first. If
     * super.dismiss throws, it retries with dismissAllowingStateLoss.
     */
    @Override
    public void dismiss() {
        this.callback = null;
        try {
            super.dismiss();
        } catch (Exception e) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * isShowing is set here and reset in onDestroyView.
     */
    public void showDialog() {
        show(activity.getFragmentManager(), "PickerTimeDialogFragment");
        isShowing = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pickerDayTimeDialogPv1Iv1:
                hourPicker.previousItem();
                break;
            case R.id.pickerDayTimeDialogPv1Iv2:
                hourPicker.nextItem();
                break;
            case R.id.pickerDayTimeDialogPv2Iv1:
                minutePicker.previousItem();
                break;
            case R.id.pickerDayTimeDialogPv2Iv2:
                minutePicker.nextItem();
                break;
            case R.id.pickerDayTimeDialogCloseIv:
                dismiss();
                break;
            // The callback runs before dismiss because dismiss nulls it.
            case R.id.pickerDayTimeDialogCancelTv:
                callback.onCommonComplete(1);
                dismiss();
                break;
            case R.id.pickerDayTimeDialogOkTv:
                // Sends the strings the listener last stored, e.g. "21" and "47" when OK is
                // pressed right after opening in After mode at 21:47.
                callback.onCommonComplete(2, hour, minute);
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Argument keys are the text of string resources, read through the activity field; missing
        // keys give "".
        if (getArguments() != null) {
            title = getArguments().getString(activity.getString(R.string.pickerDialogTitle), "");
            dateSrc = getArguments().getString(activity.getString(R.string.pickerDialogDateSrc), "");
            dateFormat = getArguments().getString(activity.getString(R.string.pickerDialogDateFormat), "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Drops the title bar and makes the window background transparent so only the inflated
        // layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View v = inflater.inflate(R.layout.dialog_picker_day_time, container, false);
        bindViews(v);
        // Only HOUR_OF_DAY and MINUTE of this Calendar are read later.
        calendar = Calendar.getInstance(Locale.CHINA);
        // The seed time is parsed only when both dateSrc and dateFormat are non-empty; otherwise
        // the current time is used.
        if (!ViewHelper.nullToEmpty(dateSrc).isEmpty() && !ViewHelper.nullToEmpty(dateFormat).isEmpty()) {// 有当前时间的设置当前时间
            calendar.setTime(DateFormatTool.parseStr(dateSrc, dateFormat));
        } else {
            calendar.setTime(new Date());
        }
        titleTv.setText(title);
        // Created before the setup call because every setup method registers it on both pickers.
        selectListener = new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(int id, String text) {
                switch (id) {
                    case R.id.pickerDayTimeDialogPv1:
                        // A repeat of the current hour is ignored, so the minute keeps its value.
                        // A new hour loads its list and resets minute to that list's first entry;
                        // e.g. in After mode at 21:47, moving to "22" gives "00" and moving back
                        // to "21" gives "47".
                        if (!hour.equals(text)) {
                            hour = text;
                            minutePicker.setData(minutesByHour.get(hour));
                            minute = minutesByHour.get(hour).get(0);
                        }
                        break;
                    case R.id.pickerDayTimeDialogPv2:
                        minute = text;
                        break;
                }
            }
        };
        // range must have been set by newInstance, since a switch on a null enum throws
        // NullPointerException.
        switch (range) {
            case DayTimeAfter:
                setupAfterTime();
                break;
            case DayTimeAll:
                setupAllTime();
                break;
            case DayTimeBefore:
                setupBeforeTime();
                break;
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        isShowing = false;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the callback once the fragment leaves its activity.
        callback = null;
    }
}
