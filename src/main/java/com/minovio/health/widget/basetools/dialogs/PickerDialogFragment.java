/*
 * Shows a dialog with three linked scroll columns for picking either a year, month and day or a
 * day label, hour and minute, and reports the choice to a CommonCompleteListener2. A factory
 * method stores the activity, picker type, callback and optional suffixes on the instance.
 * onCreate reads title, prefix, gravity and date source from the arguments. onCreateView then
 * builds the calendar and calls one init method per type; each init method fills firstItems,
 * monthItems and dayItems and loads the columns. After that, onPickerChanged carries each column
 * change into the columns after it, and the OK button hands back the three selected strings.
 */
package com.minovio.health.widget.basetools.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 选择器DialogFragment
 * Use the {@link PickerDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PickerDialogFragment extends DialogFragment implements View.OnClickListener
{


    /**
     * Host activity set by the factory methods; showDialog, the 40dp button heights and the window
     * width in onResume all read it.
     */
    private Activity activity;
    /**
     * Date string read from the arguments in onCreate; onCreateView parses it with dateFormat, and
     * it wins over initialDate whenever both strings are non-empty.
     */
    private String dateSource;   //数据源
    /**
     * Set only by newInstanceWithDate; used as the start date when dateSource or dateFormat is
     * empty.
     */
    private Date initialDate;   // 初始日期（用于直接传入 Date 对象）
    /**
     * Window gravity from the arguments; 0, the default when the key is absent, leaves the window
     * gravity untouched in onResume.
     */
    private int gravity;
    /**
     * Pattern passed with dateSource to DateFormatTool.parseStr; if it is empty, onCreateView
     * ignores dateSource.
     */
    private String dateFormat;   //数据时间格式
    /**
     * Receives 1 on cancel, and 2 plus the three selections on OK; onClick calls it without a null
     * check, so it must be set before either button is pressed.
     */
    private CommonCompleteListener2 callback;
    private String title;  // dialog标题
    /**
     * Put in front of every first-column label in the time modes and in front of "当天" in
     * selectedYear. selectedYear therefore only matches a first item whose suffix is exactly "当天".
     */
    private String firstPrefix;  //第一个picker前缀文字
    /**
     * True from showDialog until onDestroyView.
     */
    private boolean showing = false;
    /**
     * Labels for the first column in the DayTime and DayTimeAfter modes; the factories store them
     * only for those two types.
     */
    private String[] suffixes;

    /**
     * Chooses the init method in onCreateView; null falls back to initYearMonthDay.
     */
    private PickerType pickerType;

    private String pendingText = "";
    private String fallbackText = "";

    /**
     * Modes dispatched in onCreateView: YearMonthDayBefore to initYearMonthDayBefore,
     * YearMonthDayAfter to initYearMonthDayAfter, YearMonthDayAfter2 to initYearMonthDay,
     * YearMonthDayAfter3 to initYearMonthDayAfter3, DayTime to initDayTime and DayTimeAfter to
     * initTimePicker.
     */
    public enum PickerType
    {
        YearMonthDayBefore, YearMonthDayAfter, YearMonthDayAfter2, DayTimeAfter, YearMonthDayAfter3, DayTime
    }

    /**
     * Columns bound in bindViews: the first holds years or day labels, the second months or hours,
     * the third days or minutes.
     */
    PickerView firstPicker;
    PickerView secondPicker;
    PickerView thirdPicker;
    LinearLayout dialogLayout;
    View closeView;
    TextView titleView;
    /**
     * Step arrows beside each column; onClick maps each pair to previousItem and nextItem on its
     * own column.
     */
    ImageView firstPrevIcon, firstNextIcon, secondPrevIcon, secondNextIcon, thirdPrevIcon, thirdNextIcon;

    TextView cancelView;
    TextView okView;
    TextView tipView;

    private View rootView;

    /**
     * Created in onCreateView and attached to every column, so each selection reaches
     * onPickerChanged with the column's view id.
     */
    private PickerView.OnSelectListener selectListener;

    /**
     * Built in onCreateView from the start date. The year-month-day init methods read the start
     * date from it, then overwrite its year and month while measuring month lengths. Two of them
     * first replace it with the current time, so after init it no longer holds the start date.
     */
    private Calendar calendar;

    /**
     * Two-digit padded strings, except selectedYear, which in the time modes is a full
     * first-column label; these three are what OK hands to the callback.
     */
    private String selectedYear;    //选中的年或日期
    private String selectedMonth = "";  //选中的月或小时
    private String selectedDay;    //选中的日或分

    /**
     * First-column labels in display order; also the keys of monthItems.
     */
    private List<String> firstItems = new ArrayList<>();
    /**
     * Second-column lists keyed by first-column label.
     */
    private ArrayMap<String, List<String>> monthItems = new ArrayMap<>();
    /**
     * Third-column lists keyed by "first_second", each wrapped in a one-entry map keyed again by
     * the second value, so every lookup reads dayItems.get(y + "_" + m).get(m); e.g. "2024_03"
     * maps to {"03": ["01", ... "31"]}.
     */
    private ArrayMap<String, ArrayMap<String, List<String>>> dayItems = new ArrayMap<>();


    /**
     * The factory methods call this and then assign fields directly; only the Bundle given to
     * setArguments is kept if the framework rebuilds the fragment.
     */
    public PickerDialogFragment()
    {

    }

    /**
     * Finds every view in the inflated layout and routes clicks on close, cancel, OK and the six
     * arrows to onClick; it has to run before any init method, since they all use these fields.
     */
    private void bindViews(View root)
    {
        firstPicker = (PickerView) root.findViewById(R.id.pickerDialogPv1);
        secondPicker = (PickerView) root.findViewById(R.id.pickerDialogPv2);
        thirdPicker = (PickerView) root.findViewById(R.id.pickerDialogPv3);
        dialogLayout = (LinearLayout) root.findViewById(R.id.dialogLay);
        closeView = root.findViewById(R.id.commonDialogCloseIv);
        titleView = (TextView) root.findViewById(R.id.pickerDialogTitleTv);
        firstPrevIcon = (ImageView) root.findViewById(R.id.pickerDialogPv1Iv1);
        firstNextIcon = (ImageView) root.findViewById(R.id.pickerDialogPv1Iv2);
        secondPrevIcon = (ImageView) root.findViewById(R.id.pickerDialogPv2Iv1);
        secondNextIcon = (ImageView) root.findViewById(R.id.pickerDialogPv2Iv2);
        thirdPrevIcon = (ImageView) root.findViewById(R.id.pickerDialogPv3Iv1);
        thirdNextIcon = (ImageView) root.findViewById(R.id.pickerDialogPv3Iv2);
        cancelView = (TextView) root.findViewById(R.id.pickerDialogCancelTv);
        okView = (TextView) root.findViewById(R.id.pickerDialogOkTv);
        tipView = (TextView) root.findViewById(R.id.pickerDialogTv);
        closeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
        firstPrevIcon.setOnClickListener(this);
        firstNextIcon.setOnClickListener(this);
        secondPrevIcon.setOnClickListener(this);
        secondNextIcon.setOnClickListener(this);
        thirdPrevIcon.setOnClickListener(this);
        thirdNextIcon.setOnClickListener(this);
    }
    /**
     * Builds the day-label, hour and minute columns; only the first label is cut off at the start
     * time, up to and including it. suffixes must be non-null here because its length is read. For
     * h = 9 and m = 7, the first label gets hours "00" to "09", hour "09" gets minutes "00" to
     * "07", and every other label gets all 24 hours with 60 minutes each.
     */
    private void initTimePicker()
    {
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        // selectedYear must equal firstPrefix plus one of the suffixes, or the third-column lookup
        // at the end of this method finds no entry.
        selectedYear = firstPrefix + "当天";
        if (h < 10)
            selectedMonth = "0" + h;
        else
            selectedMonth = h + "";

        if (m < 10)
            selectedDay = "0" + m;
        else
            selectedDay = m + "";

        for (int i = 0; i < suffixes.length; i++)
        {
            firstItems.add(firstPrefix + suffixes[i]);
        }
        firstPicker.setData(firstItems);
        firstPicker.setOnSelectListener(firstPicker.getId(), selectListener);

        for (int i = 0; i < firstItems.size(); i++)
        {
            List<String> data2 = new ArrayList<>();
            // Only index 0 is cut at the start hour; j runs up to h inclusive, so the start hour
            // itself is listed.
            if (i == 0)
            {
                for (int j = 0; j <= h; j++)
                {
                    if (j < 10)
                        data2.add("0" + j);
                    else
                        data2.add("" + j);
                    ArrayMap<String, List<String>> data3 = new ArrayMap<>();
                    List<String> data3_temp = new ArrayList<>();
                    // Within the start hour, minutes stop at m inclusive; earlier hours get the
                    // full "00" to "59".
                    if (j == h)
                    {
                        for (int k = 0; k <= m; k++)
                        {
                            if (k < 10)
                                data3_temp.add("0" + k);
                            else
                                data3_temp.add("" + k);

                        }
                    }
                    else
                    {
                        for (int k = 0; k < 60; k++)
                        {
                            if (k < 10)
                                data3_temp.add("0" + k);
                            else
                                data3_temp.add("" + k);
                        }
                    }
                    data3.put(data2.get(j), data3_temp);
                    // Each hour gets its own key, so the first label plus the hour finds the
                    // minute list.
                    dayItems.put(firstItems.get(i) + "_" + data2.get(j), data3);

                }
            }
            else
            {
                for (int j = 0; j < 24; j++)
                {
                    if (j < 10)
                        data2.add("0" + j);
                    else
                        data2.add("" + j);
                    ArrayMap<String, List<String>> data3 = new ArrayMap<>();
                    List<String> data3_temp = new ArrayList<>();
                    for (int k = 0; k < 60; k++)
                    {
                        if (k < 10)
                            data3_temp.add("0" + k);
                        else
                            data3_temp.add("" + k);
                    }
                    data3.put(data2.get(j), data3_temp);
                    dayItems.put(firstItems.get(i) + "_" + data2.get(j), data3);

                }
            }
            monthItems.put(firstItems.get(i), data2);

        }
        // The second column shows the first label's hours, while selectedYear is built from the
        // prefix and "当天" and may be a later label.
        secondPicker.setData(monthItems.get(firstItems.get(0)));
        secondPicker.setOnSelectListener(secondPicker.getId(), selectListener);

        // The minute list is looked up under the selected label, which need not be the first
        // label.
        thirdPicker.setData(dayItems.get(selectedYear + "_" + selectedMonth).get(selectedMonth));
        thirdPicker.setOnSelectListener(thirdPicker.getId(), selectListener);

        // Steps the hour column h times and the minute column m times; this reaches the start hour
        // and minute when both columns sit on their first entry "00".
        for (int j = 0; j < h; j++)
        {
            secondPicker.nextItem();
        }
        for (int j = 0; j < m; j++)
        {
            thirdPicker.nextItem();
        }
    }

    /**
     * Builds a past-facing picker. Years run from the current year back nine years; the current
     * year lists months only up to now, and the current month lists days only up to today. The
     * start date only sets the selection when it falls in the current year; otherwise the
     * selection becomes today. The start date is copied into locals first because calendar is
     * replaced next.
     */
    private void initYearMonthDayBefore()
    {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        // From here on, calendar holds the current time and then serves as scratch space for month
        // lengths, which is why year, month and day were read above.
        calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date());
        int year_now = calendar.get(Calendar.YEAR);
        int month_now = calendar.get(Calendar.MONTH) + 1;
        int day_now = calendar.get(Calendar.DATE);
        Log.d("cc", "year_now = " + year_now + "month_now = " + month_now + "day_now =" + day_now);

        // A start year equal to this year keeps the start month; any other year switches the year
        // and month to now, because both else branches below do the same thing.
        selectedYear = year + "";
        // 注意：这里是年份从现在时间往前
        if (year_now == year)
        {
            // 当初始值是今年，显示的月份也是和现在同年的前几月
            if (month < 10)
            {
                selectedMonth = "0" + month;
            }
            else
            {
                selectedMonth = month + "";
            }
        }
        else
        {
            // Example: now is 2024-05-20 and the start is 2020-07-04, a gap of 4, so the selection
            // becomes "2024" and "05"; a start in 2030 gives a negative gap, and the else branch
            // picks the same values.
            if (year_now - year <= 10 && year_now - year >= 0)
            {
                // 当初始值是和今年的差大于0小于等于10年之间的，显示今年和现在的月份，与初始值无关
                selectedYear = year_now + "";
                if (month_now < 10)
                {
                    selectedMonth = "0" + month_now;
                }
                else
                {
                    selectedMonth = month_now + "";
                }
            }
            else
            {
                // 当初始值是和今年的差小于0或者大于10年以上的，同样显示今年和现在的月份
                selectedYear = year_now + "";
                if (month_now < 10)
                {
                    selectedMonth = "0" + month_now;
                }
                else
                {
                    selectedMonth = month_now + "";
                }
            }
        }


        // The start day is kept only when the start date is in the current year and month.
        // Example: now is 2024-05-20 and the start is 2024-03-10; this keeps "2024" and "03" but
        // takes day "20".
        if (year_now == year && month == month_now)
        {
            if (day < 10)
                selectedDay = "0" + day;
            else
                selectedDay = day + "";
        }
        else
        {
            if (day_now < 10)
                selectedDay = "0" + day_now;
            else
                selectedDay = day_now + "";
        }

        //第一级 一般是年份列表
        firstItems.add(year_now + "");
        // Nine more years counting back, so the first column always has ten entries, from now down
        // to nine years ago.
        for (int i = 1; i < 10; i++)
        {
            firstItems.add((year_now - i) + "");
        }
        firstPicker.setData(firstItems);
        firstPicker.setOnSelectListener(firstPicker.getId(), selectListener);

        //第二级 一般是月份
        /*
         * 第一条年份（今年）只筛选一月到现在的月份
         * 其余年份显示全部12个月
         */

        for (int i = 0; i < firstItems.size(); i++)
        {
            List<String> data2 = new ArrayList<>();
            // Both branches for the current year build the same lists: months "01" up to the
            // current month, the current month with days up to today, and earlier months in full.
            if (i == 0)
            {
                if (year_now == year)
                {
                    //初始年份和现在同一年，只配对到现在月份
                    for (int j = 1; j <= month_now; j++)
                    {
                        ArrayMap<String, List<String>> data3 = new ArrayMap<>();
                        if (j < 10)
                        {
                            data2.add("0" + j);
                        }
                        else
                        {
                            data2.add(j + "");
                        }
                        // Year and month are set on the scratch calendar, and getActualMaximum
                        // then supplies the upper bound for this month's day list.
                        calendar.set(Calendar.YEAR, Integer.parseInt(firstItems.get(i)));
                        calendar.set(Calendar.MONTH, j - 1);
                        int maximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                        List<String> data3_temp = new ArrayList<>();
                        if (j == month_now)
                        {
                            //和现在同一月的就只配对到现在日期
                            for (int k = 1; k <= day_now; k++)
                            {
                                if (k < 10)
                                    data3_temp.add("0" + k);
                                else
                                    data3_temp.add(k + "");
                            }
                        }
                        else
                        {
                            for (int k = 1; k <= maximum; k++)
                            {
                                if (k < 10)
                                    data3_temp.add("0" + k);
                                else
                                    data3_temp.add(k + "");
                            }
                        }
                        // Months here start at "01", so j - 1 is the index of month j in data2.
                        data3.put(data2.get(j - 1), data3_temp);
                        dayItems.put(firstItems.get(i) + "_" + data2.get(j - 1), data3);
                    }
                }
                else
                {
                    // 初始年份不是现在年份，现在月份配对到现在日期，其余月份配对整月日期
                    for (int j = 1; j <= month_now; j++)
                    {
                        ArrayMap<String, List<String>> data3 = new ArrayMap<>();
                        if (j < 10)
                        {
                            data2.add("0" + j);
                        }
                        else
                        {
                            data2.add(j + "");
                        }
                        calendar.set(Calendar.YEAR, Integer.parseInt(firstItems.get(i)));
                        calendar.set(Calendar.MONTH, j - 1);
                        int maximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                        List<String> data3_temp = new ArrayList<>();
                        if (j == month_now)
                        {
                            //现在月份配对到现在日期
                            for (int k = 1; k <= day_now; k++)
                            {
                                if (k < 10)
                                    data3_temp.add("0" + k);
                                else
                                    data3_temp.add(k + "");
                            }
                        }
                        else
                        {
                            for (int k = 1; k <= maximum; k++)
                            {
                                if (k < 10)
                                    data3_temp.add("0" + k);
                                else
                                    data3_temp.add(k + "");
                            }
                        }

                        data3.put(data2.get(j - 1), data3_temp);
                        dayItems.put(firstItems.get(i) + "_" + data2.get(j - 1), data3);
                    }
                }
            }
            else
            {
                // 其余年份显示全部12个月
                for (int j = 1; j <= 12; j++)
                {
                    ArrayMap<String, List<String>> data3 = new ArrayMap<>();

                    if (j < 10)
                    {
                        data2.add("0" + j);
                    }
                    else
                    {
                        data2.add(j + "");
                    }
                    calendar.set(Calendar.YEAR, Integer.parseInt(firstItems.get(i)));
                    calendar.set(Calendar.MONTH, j - 1);
                    int maximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    List<String> data3_temp = new ArrayList<>();
                    for (int k = 1; k <= maximum; k++)
                    {
                        if (k < 10)
                            data3_temp.add("0" + k);
                        else
                            data3_temp.add(k + "");
                    }
                    data3.put(data2.get(j - 1), data3_temp);
                    dayItems.put(firstItems.get(i) + "_" + data2.get(j - 1), data3);
                }
            }
            // Every year label gets a month list, so onPickerChanged can look up any first-column
            // value.
            monthItems.put(firstItems.get(i), data2);
        }

        // The second column starts with the current year's months, while the third column is
        // loaded for the selected year and month.
        secondPicker.setData(monthItems.get(firstItems.get(0)));
        secondPicker.setOnSelectListener(secondPicker.getId(), selectListener);

        thirdPicker.setData(dayItems.get(selectedYear + "_" + selectedMonth).get(selectedMonth));
        thirdPicker.setOnSelectListener(thirdPicker.getId(), selectListener);

        // Steps the month column month - 1 times and the day column day - 1 times, using the start
        // date's month and day, not the selected ones.
        for (int j = 1; j < month; j++)
        {
            secondPicker.nextItem();
        }
        for (int j = 1; j < day; j++)
        {
            thirdPicker.nextItem();
        }

        // 修改取消按钮大小
        ViewGroup.LayoutParams closeIvLayoutParams = cancelView.getLayoutParams();
        // The styling from here down is repeated in initYearMonthDay and initYearMonthDayAfter3:
        // 40dp buttons on the normarl_line2 colour, a flat dialog layout, larger title margins and
        // a hidden close icon.
        closeIvLayoutParams.height = CommonUtil.dip2px(40, activity);
        cancelView.setLayoutParams(closeIvLayoutParams);
        cancelView.setBackgroundColor(getResources().getColor(R.color.normarl_line2));

        // 修改确定按钮大小
        ViewGroup.LayoutParams okIvLayoutParams = okView.getLayoutParams();
        okIvLayoutParams.height = CommonUtil.dip2px(40, activity);
        okView.setLayoutParams(okIvLayoutParams);
        okView.setBackgroundColor(getResources().getColor(R.color.normarl_line2));

        // 修改布局大小
        dialogLayout.setBackgroundColor(getResources().getColor(R.color.gray_light));
        // This cast requires dialogLayout's parent in the layout to be a RelativeLayout, and the
        // one below requires titleView's parent to be a LinearLayout; otherwise a
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams dialogLayoutLayoutParams = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();
        dialogLayoutLayoutParams.setMargins(0, 0, 0, 0);
        dialogLayout.setLayoutParams(dialogLayoutLayoutParams);
        dialogLayout.setPadding(0, 0, 0, 0);

        // 修改标题边距
        LinearLayout.LayoutParams titleViewLayoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleViewLayoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.dp13_3), 0, (int) getResources().getDimension(R.dimen.dp33_2));
        titleView.setLayoutParams(titleViewLayoutParams);
        // Hides the close icon. The flag clear that follows removes the dimmed and blurred
        // backdrop, and relies on getDialog() existing while onCreateView runs, as that method's
        // first line also does.
        closeView.setVisibility(View.GONE);
        //清除FLAG_BLUR_BEHIND和FLAG_DIM_BEHIND属性
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Builds a future-facing picker. Years run from the current year forward nine years; when the
     * start date is in the current year, that year lists months from now to December, and the
     * current month lists days from today. The selection always takes the start date's year, month
     * and day, so the third-column lookup only finds an entry when that year and month are listed.
     * Unlike the other year-month-day modes, it does not step the columns and it hides the tip
     * text.
     */
    private void initYearMonthDayAfter()
    {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        // The start date is already captured above; calendar now becomes scratch space for month
        // lengths.
        calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date());
        int year_now = calendar.get(Calendar.YEAR);
        int month_now = calendar.get(Calendar.MONTH) + 1;
        int day_now = calendar.get(Calendar.DATE);
        selectedYear = year + "";
        if (month < 10)
            selectedMonth = "0" + month;
        else selectedMonth = month + "";
        if (day < 10)
            selectedDay = "0" + day;
        else
            selectedDay = day + "";

        firstItems.add(year_now + "");
        for (int i = 1; i < 10; i++)
        {
            firstItems.add((year_now + i) + "");
        }
        firstPicker.setData(firstItems);
        firstPicker.setOnSelectListener(firstPicker.getId(), selectListener);

        for (int i = 0; i < firstItems.size(); i++)
        {
            List<String> data2 = new ArrayList<>();
            if (i == 0)
            {
                // When the start date is in another year, the current year gets all twelve months
                // in full, through the else branch.
                if (year_now == year)
                {
                    // Months start at month_now here, so j - 1 is not the list index, and
                    // data2_temp keeps the label for the keys instead. Example: month_now 10 adds
                    // "10", "11" and "12".
                    for (int j = month_now; j <= 12; j++)
                    {
                        String data2_temp;
                        ArrayMap<String, List<String>> data3 = new ArrayMap<>();

                        if (j < 10)
                        {
                            data2_temp = "0" + j;
                            data2.add(data2_temp);
                        }
                        else
                        {
                            data2_temp = j + "";
                            data2.add(data2_temp);
                        }
                        calendar.set(Calendar.YEAR, Integer.parseInt(firstItems.get(i)));
                        calendar.set(Calendar.MONTH, j - 1);
                        int maximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                        List<String> data3_temp = new ArrayList<>();
                        if (j == month_now)
                        {
                            // Only the current month starts at today's date; e.g. day_now 20 in a
                            // 31-day month gives "20" to "31".
                            for (int k = day_now; k <= maximum; k++)
                            {
                                if (k < 10)
                                    data3_temp.add("0" + k);
                                else
                                    data3_temp.add(k + "");
                            }
                        }
                        else
                        {
                            for (int k = 1; k <= maximum; k++)
                            {
                                if (k < 10)
                                    data3_temp.add("0" + k);
                                else
                                    data3_temp.add(k + "");
                            }
                        }
                        Log.d("CHEN", "j = " + j + "month = " + month + "month_now=" + month_now + "data2_temp=" + data2);
                        data3.put(data2_temp, data3_temp);
                        dayItems.put(firstItems.get(i) + "_" + data2_temp, data3);
                    }

                }
                else
                {
                    for (int j = 1; j <= 12; j++)
                    {
                        ArrayMap<String, List<String>> data3 = new ArrayMap<>();
                        if (j < 10)
                        {
                            data2.add("0" + j);
                        }
                        else
                        {
                            data2.add(j + "");
                        }
                        calendar.set(Calendar.YEAR, Integer.parseInt(firstItems.get(i)));
                        calendar.set(Calendar.MONTH, j - 1);
                        int maximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                        List<String> data3_temp = new ArrayList<>();
                        for (int k = 1; k <= maximum; k++)
                        {
                            if (k < 10)
                                data3_temp.add("0" + k);
                            else
                                data3_temp.add(k + "");
                        }
                        data3.put(data2.get(j - 1), data3_temp);
                        dayItems.put(firstItems.get(i) + "_" + data2.get(j - 1), data3);
                    }
                }
            }
            else
            {
                for (int j = 1; j <= 12; j++)
                {
                    ArrayMap<String, List<String>> data3 = new ArrayMap<>();
                    if (j < 10)
                    {
                        data2.add("0" + j);
                    }
                    else
                    {
                        data2.add(j + "");
                    }
                    calendar.set(Calendar.YEAR, Integer.parseInt(firstItems.get(i)));
                    calendar.set(Calendar.MONTH, j - 1);
                    int maximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    List<String> data3_temp = new ArrayList<>();
                    for (int k = 1; k <= maximum; k++)
                    {
                        if (k < 10)
                            data3_temp.add("0" + k);
                        else
                            data3_temp.add(k + "");
                    }
                    data3.put(data2.get(j - 1), data3_temp);
                    dayItems.put(firstItems.get(i) + "_" + data2.get(j - 1), data3);
                }
            }
            monthItems.put(firstItems.get(i), data2);
        }
        secondPicker.setData(monthItems.get(firstItems.get(0)));
        secondPicker.setOnSelectListener(secondPicker.getId(), selectListener);
        // Needs a key for the start year and month; e.g. "2024_03" exists only if March 2024 lies
        // within the listed years and months.
        thirdPicker.setData(dayItems.get(selectedYear + "_" + selectedMonth).get(selectedMonth));
        thirdPicker.setOnSelectListener(thirdPicker.getId(), selectListener);
        tipView.setVisibility(View.GONE);
    }

    /**
     * Builds a day-label, hour and minute picker with no cut-off: every label gets all 24 hours
     * and 60 minutes, and the columns are stepped to the start hour and minute. With no suffixes,
     * the first column is hidden and holds only selectedYear, so the lookups below always match.
     * With suffixes, one of them must be "当天" for selectedYear to match.
     */
    private void initDayTime()
    {
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        selectedYear = firstPrefix + "当天";
        if (h < 10)
            selectedMonth = "0" + h;
        else selectedMonth = h + "";

        if (m < 10)
            selectedDay = "0" + m;
        else
            selectedDay = m + "";
        if (suffixes == null || suffixes.length == 0)
        {
            // 没有时间后缀时隐藏第一层picker
            firstPicker.setVisibility(View.GONE);
            // The single hidden item is selectedYear itself, which keeps the dayItems keys
            // consistent with the selection.
            firstItems.add(selectedYear);
        }
        else
        {
            for (int i = 0; i < suffixes.length; i++)
            {
                firstItems.add(firstPrefix + suffixes[i]);
            }
            firstPicker.setData(firstItems);
            firstPicker.setOnSelectListener(firstPicker.getId(), selectListener);
        }

            // The hour and minute lists are the same for every label, but each label still gets
            // its own keys for the lookups in onPickerChanged.
            for (int i = 0; i < firstItems.size(); i++)
            {
                List<String> data2 = new ArrayList<>();
                for (int j = 0; j < 24; j++)
                {
                    if (j < 10)
                        data2.add("0" + j);
                    else
                        data2.add(j + "");
                    ArrayMap<String, List<String>> data3 = new ArrayMap<>();
                    List<String> data3_temp = new ArrayList<>();
                    for (int k = 0; k < 60; k++)
                    {
                        if (k < 10)
                            data3_temp.add("0" + k);
                        else
                            data3_temp.add(k + "");
                    }
                    data3.put(data2.get(j), data3_temp);
                    dayItems.put(firstItems.get(i) + "_" + data2.get(j), data3);
                }
                monthItems.put(firstItems.get(i), data2);
            }


        secondPicker.setData(monthItems.get(firstItems.get(0)));
        secondPicker.setOnSelectListener(secondPicker.getId(), selectListener);
        thirdPicker.setData(dayItems.get(selectedYear + "_" + selectedMonth).get(selectedMonth));
        thirdPicker.setOnSelectListener(thirdPicker.getId(), selectListener);
        // Steps h and m times from "00", which reaches the start time when the columns begin at
        // their first entry.
        for (int j = 0; j < h; j++)
        {
            secondPicker.nextItem();
        }
        for (int j = 0; j < m; j++)
        {
            thirdPicker.nextItem();
        }
    }

    /**
     * Used for YearMonthDayAfter2 and for a null type. It lists ten years starting at the start
     * year, each with all twelve months in full, and steps the columns to the start month and day.
     * It reads the start date from calendar and then reuses calendar to measure month lengths; no
     * cut-off against today applies.
     */
    private void initYearMonthDay()
    {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        selectedYear = year + "";
        if (month < 10)
        {
            selectedMonth = "0" + month;
        }
        else
        {
            selectedMonth = month + "";
        }
        if (day < 10)
        {
            selectedDay = "0" + day;
        }
        else
        {
            selectedDay = day + "";
        }

        // The start year is the first entry, so the first column already sits on it without
        // stepping.
        firstItems.add(year + "");
        for (int i = 1; i < 10; i++)
        {
            firstItems.add((year + i) + "");
        }
        firstPicker.setData(firstItems);
        firstPicker.setOnSelectListener(firstPicker.getId(), selectListener);

        for (int i = 0; i < firstItems.size(); i++)
        {
            List<String> data2 = new ArrayList<>();
            for (int j = 1; j <= 12; j++)
            {
                ArrayMap<String, List<String>> data3 = new ArrayMap<>();
                if (j < 10)
                {
                    data2.add("0" + j);
                }
                else
                {
                    data2.add(j + "");
                }
                calendar.set(Calendar.YEAR, Integer.parseInt(firstItems.get(i)));
                calendar.set(Calendar.MONTH, j - 1);
                int maximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                List<String> data3_temp = new ArrayList<>();
                for (int k = 1; k <= maximum; k++)
                {
                    if (k < 10)
                        data3_temp.add("0" + k);
                    else
                        data3_temp.add(k + "");
                }
                data3.put(data2.get(j - 1), data3_temp);
                dayItems.put(firstItems.get(i) + "_" + data2.get(j - 1), data3);
            }
            monthItems.put(firstItems.get(i), data2);

        }

        secondPicker.setData(monthItems.get(firstItems.get(0)));
        secondPicker.setOnSelectListener(secondPicker.getId(), selectListener);
        thirdPicker.setData(dayItems.get(selectedYear + "_" + selectedMonth).get(selectedMonth));
        thirdPicker.setOnSelectListener(thirdPicker.getId(), selectListener);

        // Stepping month - 1 and day - 1 times from "01" reaches the start month and day when the
        // columns begin at their first entry; e.g. 03-10 takes 2 and 9 steps.
        for (int j = 1; j < month; j++)
        {
            secondPicker.nextItem();
        }
        for (int j = 1; j < day; j++)
        {
            thirdPicker.nextItem();
        }
        // 修改取消按钮大小
        ViewGroup.LayoutParams closeIvLayoutParams = cancelView.getLayoutParams();
        // Same styling block as in initYearMonthDayBefore.
        closeIvLayoutParams.height = CommonUtil.dip2px(40, activity);
        cancelView.setLayoutParams(closeIvLayoutParams);
        cancelView.setBackgroundColor(getResources().getColor(R.color.normarl_line2));

        // 修改确定按钮大小
        ViewGroup.LayoutParams okIvLayoutParams = okView.getLayoutParams();
        okIvLayoutParams.height = CommonUtil.dip2px(40, activity);
        okView.setLayoutParams(okIvLayoutParams);
        okView.setBackgroundColor(getResources().getColor(R.color.normarl_line2));

        // 修改布局大小
        dialogLayout.setBackgroundColor(getResources().getColor(R.color.gray_light));
        RelativeLayout.LayoutParams dialogLayoutLayoutParams = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();
        dialogLayoutLayoutParams.setMargins(0, 0, 0, 0);
        dialogLayout.setLayoutParams(dialogLayoutLayoutParams);
        dialogLayout.setPadding(0, 0, 0, 0);

        // 修改标题边距
        LinearLayout.LayoutParams titleViewLayoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleViewLayoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.dp13_3), 0, (int) getResources().getDimension(R.dimen.dp33_2));
        titleView.setLayoutParams(titleViewLayoutParams);
        closeView.setVisibility(View.GONE);
        //清除FLAG_BLUR_BEHIND和FLAG_DIM_BEHIND属性
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //从初始日期起往后选择的年月日选择器
    private void initYearMonthDayAfter3()
    {
        // Years run from the start year forward nine years. Only the start year is cut: its months
        // begin at the start month, and in that month days begin at the start day. The start date
        // is therefore the first date in every column, and the columns are not stepped.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        selectedYear = year + "";
        if (month < 10)
            selectedMonth = "0" + month;
        else selectedMonth = month + "";
        if (day < 10)
            selectedDay = "0" + day;
        else
            selectedDay = day + "";

        firstItems.add(year + "");
        for (int i = 1; i < 10; i++)
        {
            firstItems.add((year + i) + "");
        }
        firstPicker.setData(firstItems);
        firstPicker.setOnSelectListener(firstPicker.getId(), selectListener);

        for (int i = 0; i < firstItems.size(); i++)
        {
            List<String> data2 = new ArrayList<>();
            if (i == 0)
            {
                // data2 begins at the start month, so month j sits at index j - month; with month
                // 10, j = 10 gives index 0 and j = 12 gives index 2.
                for (int j = month; j <= 12; j++)
                {
                    ArrayMap<String, List<String>> data3 = new ArrayMap<>();
                    if (j < 10)
                    {
                        data2.add("0" + j);
                    }
                    else
                    {
                        data2.add(j + "");
                    }
                    calendar.set(Calendar.YEAR, Integer.parseInt(firstItems.get(i)));
                    calendar.set(Calendar.MONTH, j - 1);
                    int maximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    List<String> data3_temp = new ArrayList<>();
                    if (j == month)
                    {
                        // Days in the start month begin at the start day; e.g. day 25 in a 30-day
                        // month gives "25" to "30".
                        for (int k = day; k <= maximum; k++)
                        {
                            if (k < 10)
                                data3_temp.add("0" + k);
                            else
                                data3_temp.add(k + "");
                        }
                    }
                    else
                    {
                        for (int k = 1; k <= maximum; k++)
                        {
                            if (k < 10)
                                data3_temp.add("0" + k);
                            else
                                data3_temp.add(k + "");
                        }
                    }
                    data3.put(data2.get(j - month), data3_temp);
                    dayItems.put(firstItems.get(i) + "_" + data2.get(j - month), data3);
                }

            }
            else
            {
                for (int j = 1; j <= 12; j++)
                {
                    ArrayMap<String, List<String>> data3 = new ArrayMap<>();
                    if (j < 10)
                    {
                        data2.add("0" + j);
                    }
                    else
                    {
                        data2.add(j + "");
                    }
                    calendar.set(Calendar.YEAR, Integer.parseInt(firstItems.get(i)));
                    calendar.set(Calendar.MONTH, j - 1);
                    int maximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    List<String> data3_temp = new ArrayList<>();
                    for (int k = 1; k <= maximum; k++)
                    {
                        if (k < 10)
                            data3_temp.add("0" + k);
                        else
                            data3_temp.add(k + "");
                    }
                    data3.put(data2.get(j - 1), data3_temp);
                    dayItems.put(firstItems.get(i) + "_" + data2.get(j - 1), data3);
                }
            }
            monthItems.put(firstItems.get(i), data2);

        }

        secondPicker.setData(monthItems.get(firstItems.get(0)));
        secondPicker.setOnSelectListener(secondPicker.getId(), selectListener);
        // The start year and month key always exists here, since both are the first entries of
        // their lists.
        thirdPicker.setData(dayItems.get(selectedYear + "_" + selectedMonth).get(selectedMonth));
        thirdPicker.setOnSelectListener(thirdPicker.getId(), selectListener);

        // Tip text hidden, as in initYearMonthDayAfter; the styling that follows matches
        // initYearMonthDayBefore.
        tipView.setVisibility(View.GONE);

        // 修改取消按钮大小
        ViewGroup.LayoutParams closeIvLayoutParams = cancelView.getLayoutParams();
        closeIvLayoutParams.height = CommonUtil.dip2px(40, activity);
        cancelView.setLayoutParams(closeIvLayoutParams);
        cancelView.setBackgroundColor(getResources().getColor(R.color.normarl_line2));

        // 修改确定按钮大小
        ViewGroup.LayoutParams okIvLayoutParams = okView.getLayoutParams();
        okIvLayoutParams.height = CommonUtil.dip2px(40, activity);
        okView.setLayoutParams(okIvLayoutParams);
        okView.setBackgroundColor(getResources().getColor(R.color.normarl_line2));

        // 修改布局大小
        dialogLayout.setBackgroundColor(getResources().getColor(R.color.gray_light));
        RelativeLayout.LayoutParams dialogLayoutLayoutParams = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();
        dialogLayoutLayoutParams.setMargins(0, 0, 0, 0);
        dialogLayout.setLayoutParams(dialogLayoutLayoutParams);
        dialogLayout.setPadding(0, 0, 0, 0);

        // 修改标题边距
        LinearLayout.LayoutParams titleViewLayoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleViewLayoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.dp13_3), 0, (int) getResources().getDimension(R.dimen.dp33_2));
        titleView.setLayoutParams(titleViewLayoutParams);
        closeView.setVisibility(View.GONE);
        //清除FLAG_BLUR_BEHIND和FLAG_DIM_BEHIND属性
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Creates the dialog and stores activity, type and callback directly on the instance. For
     * YearMonthDayBefore it writes Gravity.BOTTOM into args, so args must be non-null for that
     * type. suffixes are kept only for DayTimeAfter and DayTime. Title, prefix, date string and
     * format travel in args under the keys onCreate reads.
     */
    public static PickerDialogFragment newInstance(Activity activity, PickerType type, Bundle args, CommonCompleteListener2 callback2, String... suffixes)
    {
        PickerDialogFragment fragment = new PickerDialogFragment();
        fragment.activity = activity;
        fragment.pickerType = type;
        fragment.callback = callback2;

        switch (type)
        {
            case YearMonthDayBefore:
            {
                // The bottom gravity stored in the arguments is applied to the window in onResume.
                args.putInt(activity.getString(R.string.gravity), Gravity.BOTTOM);
                break;
            }
            case DayTimeAfter:
            case DayTime:
            {
                fragment.suffixes = suffixes;
                break;
            }
            default:
                break;
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建选择日期对话框（支持传入初始 Date）
     */
    public static PickerDialogFragment newInstanceWithDate(Activity activity, PickerType type, Date date, Bundle args, CommonCompleteListener2 callback2, String... suffixes)
    {
        // Same as newInstance but also records date as initialDate; a non-empty date string and
        // format in args still take priority over it in onCreateView.
        PickerDialogFragment fragment = new PickerDialogFragment();
        fragment.activity = activity;
        fragment.pickerType = type;
        fragment.callback = callback2;
        fragment.initialDate = date;

        switch (type)
        {
            case YearMonthDayBefore:
            {
                args.putInt(activity.getString(R.string.gravity), Gravity.BOTTOM);
                break;
            }
            case DayTime:
            {
                fragment.suffixes = suffixes;
                break;
            }
            case DayTimeAfter:
            {
                fragment.suffixes = suffixes;
                break;
            }
            default:
                break;
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If the normal dismiss throws, falls back to dismissAllowingStateLoss, which closes the
     * dialog without the saved-state check.
     */
    @Override
    public void dismiss()
    {
        try
        {
            super.dismiss();
        }
        catch (Exception e)
        {
            dismissAllowingStateLoss();
        }
    }

    /**
     * 显示对话框
     */
    public void showDialog()
    {
        // With a null activity, no transaction is made; showing is set to true either way.
        if (activity != null)
        {
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            ft.add(this, "CommonDialogFragment");
            ft.show(this);
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, at the cost of losing the add if the activity is re-created.
            ft.commitAllowingStateLoss();
        }
        showing = true;
    }

    /**
     * 点击事件：取消时回调1，确定时回调2及三列选中的值
     */
    @Override
    public void onClick(View v)
    {
        // Close dismisses without calling back; cancel reports 1, and OK reports 2 with the
        // current three selections, both before dismissing. The arrow icons only step their own
        // column.
        switch (v.getId())
        {
            case R.id.commonDialogCloseIv:
                dismiss();
                break;
            case R.id.pickerDialogCancelTv://取消选择
                callback.onCommonComplete(1);
                dismiss();
                break;
            case R.id.pickerDialogOkTv:
                callback.onCommonComplete(2, selectedYear, selectedMonth, selectedDay);
                dismiss();
                break;
            case R.id.pickerDialogPv1Iv1:
                firstPicker.previousItem();
                break;
            case R.id.pickerDialogPv1Iv2:
                firstPicker.nextItem();
                break;
            case R.id.pickerDialogPv2Iv1:
                secondPicker.previousItem();
                break;
            case R.id.pickerDialogPv2Iv2:
                secondPicker.nextItem();
                break;
            case R.id.pickerDialogPv3Iv1:
                thirdPicker.previousItem();
                break;
            case R.id.pickerDialogPv3Iv2:
                thirdPicker.nextItem();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the three selections consistent. A new first value swaps in its month list and resets
     * month and day to their first entries; a new second value swaps in its day list and resets
     * the day. Example: picking "2023" in the Before mode sets selectedMonth to "01", loads the
     * "2023_01" days and sets selectedDay to "01". Repeating the current value changes nothing.
     */
    private void onPickerChanged(int viewId, String value)
    {
        switch (viewId)
        {
            case R.id.pickerDialogPv1:
                if (!selectedYear.equals(value))
                {
                    selectedYear = value;
                    if (secondPicker != null)
                    {
                        secondPicker.setData(monthItems.get(value));
                    }
                    // Taken from the map rather than from the column, so the month is set even
                    // when secondPicker is null.
                    selectedMonth = monthItems.get(selectedYear).get(0);
                    if (thirdPicker != null)
                    {
                        thirdPicker.setData(dayItems.get(selectedYear + "_" + selectedMonth).get(selectedMonth));
                    }
                    // The first entry of the new day list; in initYearMonthDayAfter the current
                    // month's list starts at today, so today becomes the selected day.
                    selectedDay = dayItems.get(selectedYear + "_" + selectedMonth).get(selectedMonth).get(0);
                }
                break;
            case R.id.pickerDialogPv2:
                if (!selectedMonth.equals(value))
                {
                    selectedMonth = value;
                    if (thirdPicker != null)
                    {
                        thirdPicker.setData(dayItems.get(selectedYear + "_" + selectedMonth).get(selectedMonth));
                    }
                    selectedDay = dayItems.get(selectedYear + "_" + selectedMonth).get(selectedMonth).get(0);
                }
                break;
            case R.id.pickerDialogPv3:
                // The last column has no columns after it, so its value is stored as is.
                selectedDay = value;
                break;
        }
    }

    /**
     * Reads the options from the arguments using keys kept as string resources. A missing key
     * gives 0 for gravity and "" for the strings; with no arguments at all, the fields keep their
     * defaults of null and 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            // Stays 0 unless the caller or newInstance stored a value, e.g. Gravity.BOTTOM for
            // YearMonthDayBefore.
            gravity = getArguments().getInt(getString(R.string.gravity), 0);
            title = getArguments().getString(getString(R.string.pickerDialogTitle), "");
            firstPrefix = getArguments().getString(getString(R.string.pickerDialogOneText), "");
            dateSource = getArguments().getString(getString(R.string.pickerDialogDateSrc), "");
            dateFormat = getArguments().getString(getString(R.string.pickerDialogDateFormat), "");
        }
    }

    /**
     * Inflates and binds the layout, picks the start date and fills the columns for the chosen
     * type, all before the view is returned. The start date comes from dateSource parsed with
     * dateFormat when both are non-empty, otherwise from initialDate, otherwise from the current
     * time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Drops the window title bar; the layout has its own title view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.picker_dialogfragment, container, false);
        bindViews(rootView);
        titleView.setText(title);
        // Must exist before the init methods run, since they attach it to each column.
        selectListener = (viewId, value) -> onPickerChanged(viewId, value);

        // 使用中国地区初始化 calendar
        calendar = Calendar.getInstance(Locale.CHINA);
        if (calendar != null)
        {
            // 优先使用 dateSource 字符串
            if (!TextUtils.isEmpty(dateSource) && !TextUtils.isEmpty(dateFormat))
            {
                calendar.setTime(DateFormatTool.parseStr(dateSource, dateFormat));
            }
            // 其次使用直接传入的 Date 对象
            else if (initialDate != null)
            {
                calendar.setTime(initialDate);
            }
            // 默认使用当前时间
            else
            {
                calendar.setTime(new Date());
            }
        }
        // A null type uses the same builder as YearMonthDayAfter2.
        if (pickerType == null)
        {
            initYearMonthDay();
        }
        else
        {
            switch (pickerType)
            {
                case YearMonthDayBefore:
                    initYearMonthDayBefore();
                    break;
                case YearMonthDayAfter:
                    initYearMonthDayAfter();
                    break;
                case DayTime:
                    initDayTime();
                    break;
                case DayTimeAfter:
                    initTimePicker();
                    break;
                case YearMonthDayAfter2:
                    initYearMonthDay();
                    break;
                case YearMonthDayAfter3:
                    initYearMonthDayAfter3();
                    break;
                default:
                    break;
            }
        }
        return rootView;
    }


    @Override
    public void onDestroyView()
    {
        // Clears the flag set by showDialog once the view is torn down.
        showing = false;
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    /**
     * Runs on every resume. It makes the window background transparent so only the layout's own
     * background shows, applies the stored gravity when it is non-zero, and sets the width to
     * CommonUtil.getWindowWidth(activity) while keeping the window's current height attribute.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        if (gravity != 0)
        {
            getDialog().getWindow().setGravity(gravity);
        }
        getDialog().getWindow().setLayout(CommonUtil.getWindowWidth(activity), getDialog().getWindow().getAttributes().height);
    }
}
