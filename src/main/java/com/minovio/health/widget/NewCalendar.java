/*
 * Shows one month as a six-week grid of days, marks days with one of two drawables according to
 * per-day values fetched from the server, and reports month changes and taps on past or current
 * days through DateListener. mCal holds the displayed month and is shared by the arrow buttons,
 * horizontal swipes and the adapter's in-month test. Each month change goes through
 * renderCalendar, which starts the request in initData and fills cells with 42 dates. The response
 * handler turns cells into flagCells and installs a fresh adapter, so marks and selection are
 * rebuilt on every response.
 */
package com.minovio.health.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.DataBeanTwo;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.GridViewForScrollView;

import app.request.RequestParams;
import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewCalendar extends LinearLayout {
    /**
     * Optional; every call site checks it for null.
     */
    DateListener listener;//回调
    // default date format
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private GridViewForScrollView gridView;
    /**
     * Drawn above the day number for flag "1"; twoDraw does the same for "2".
     */
    private Drawable oneDraw;
    private Drawable twoDraw;
    private TextView currentMonth;
    private TextView currentYear;
    private ImageView mLeftImage, mRightImage;
    /**
     * Sent unchanged as the request's type parameter; null when the attribute is not set.
     */
    private String type;
    /**
     * Displayed month; moved one month at a time, and cloned rather than moved when the grid is
     * laid out.
     */
    private Calendar mCal = Calendar.getInstance();
    /**
     * Captured once at construction, so the today marker stays on that day if the view outlives
     * midnight.
     */
    private Date currentDate = new Date(System.currentTimeMillis());
    /**
     * Exactly 42 dates in grid order after renderCalendar.
     */
    ArrayList<Date> cells = new ArrayList<Date>();
    /**
     * One DayCell per entry of cells at the same positions, rebuilt on each response; grid
     * positions index into it.
     */
    ArrayList<DayCell> flagCells = new ArrayList<DayCell>();
    CalendarAdapter adapter;
    /**
     * Horizontal press position for swipe detection, or Integer.MIN_VALUE once the current gesture
     * has already switched the month.
     */
    int x;
    private Context mContext;

    public NewCalendar(Context context) {
        this(context, null);
    }

    public NewCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCalendar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //从attr？的资源文件中取出自定义属性值
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.NewCalendar,
                        defStyle, 0);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);//获取资源文件中的属性索引
            // getIndex yields the position in the R.styleable.NewCalendar array, so cases 0, 1 and
            // 2 are its first three attributes; attributes absent from XML are not counted and
            // leave their field null.
            switch (attr) {
                case 0:
                    oneDraw = typedArray.getDrawable(attr);
                    break;
                case 1:
                    twoDraw = typedArray.getDrawable(attr);
                    break;
                case 2:
                    type = typedArray.getString(attr);
                    break;
            }
        }
        typedArray.recycle();
        mContext = context;
        // Views must be bound before renderCalendar writes the month and year labels.
        initControl(context);
        renderCalendar(context);
    }

    private void initControl(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.calendar_widget_layout, this, true);
        currentMonth = (TextView) findViewById(R.id.currentMonth);
        currentYear = (TextView) findViewById(R.id.currentYear);
        mLeftImage = (ImageView) findViewById(R.id.leftImage);
        mRightImage = (ImageView) findViewById(R.id.rightImage);
        gridView = (GridViewForScrollView) findViewById(R.id.gridView);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.add clamps the day to the target month's length and rolls the year over
                // from January back to December.
                mCal.add(Calendar.MONTH, -1);
                renderCalendar(mContext);
            }
        });
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCal.add(Calendar.MONTH, 1);
                renderCalendar(mContext);
            }
        });
    }

    private void initData(String month) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // 31 rows per page is enough for one record per day of any month.
        params.put("pageSize", 31);
        params.put("pageNo", 1);
        params.put("type", type);
        params.put("month", month);
        HttpUtil.getWithParamsSimple(ApiUrls.CALENDAR_RECORDS, params, (FragmentActivity) mContext,
                new SimpleResponseListener() {
                    @Override
                    public void onResponse(String url, String response) {
                        // Stays null when the body is not a JSON array of records; every cell then
                        // gets a null flag and shows no mark.
                        List<DataBeanTwo> list = null;
                        try {
                            list = MinoVioApplication.getInstance().getGson()
                                    .fromJson(response,
                                            new TypeToken<ArrayList<DataBeanTwo>>() {
                                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        flagCells.clear();
                        // Reads cells as they are when the handler runs; renderCalendar starts
                        // this request before its 42-date loop.
                        for (int i = 0; i < cells.size(); i++) {
                            DayCell daycell = new DayCell();
                            daycell.date = cells.get(i);
                            if (list != null && list.size() > 0) {
                                // Each cell is compared with every record, 42 × n comparisons;
                                // when several records share a date the last one's value wins, and
                                // a record whose date fails to parse is skipped.
                                for (int j = 0; j < list.size(); j++) {
                                    try {
                                        if (CommonUtil.isSameDate(daycell.date, format.parse(list.get(j).getDateFormat()))) {
                                            daycell.flag = String.valueOf(list.get(j).getValue());
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            flagCells.add(daycell);
                        }
                        // A fresh adapter drops any previous selection, since each DayCell starts
                        // unselected.
                        adapter = new CalendarAdapter(mContext);
                        adapter.addAll(flagCells);
                        gridView.setAdapter(adapter);
                    }
                });
    }

    /****
     * 刷新列表,并为列表赋数据
     */
    @SuppressLint("SimpleDateFormat")
    private void renderCalendar(Context context) {
        cells.clear();
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        // Shadows the currentMonth field, hence this.currentMonth below; its yyyy-MM string goes
        // both to the request and to CallbackMonth.
        SimpleDateFormat currentMonth = new SimpleDateFormat("yyyy-MM");
        this.currentMonth.setText(monthFormat.format(mCal.getTime()));
        this.currentYear.setText(yearFormat.format(mCal.getTime()));
        initData(currentMonth.format(mCal.getTime()));
        if (listener != null) {
            listener.CallbackMonth(currentMonth.format(mCal.getTime()));
        }
        // Works on a clone so mCal keeps the displayed month.
        Calendar calendar = (Calendar) mCal.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Steps back to the Sunday on or before the 1st: DAY_OF_WEEK runs from 1 (Sunday) to 7, so
        // a 1st on a Wednesday (4) moves back 3 days. At most 6 leading days plus 31 means 42
        // cells always hold the whole month.
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - 1));
        while (cells.size() < 42) {
            cells.add(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
    }

    public void changeStateForValue(int position, String value) {
        // Requires a response to have installed the adapter; the grid child at index position is
        // used as that cell's view.
        View view = gridView.getChildAt(position);
        adapter.updateCell(position, view, value);
    }

    public void setDateListener(DateListener listener) {
        this.listener = listener;
    }

    /****
     * 左右滑动超过10像素时切换月份
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN makes this view receive the MOVE events of the gesture.
                x = (int) event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The month was already switched during this gesture; moves are ignored until the
                // next DOWN resets x.
                if (x == Integer.MIN_VALUE) {
                    return false;
                }
                int moveX = (int) (event.getX() - x);
                // Example: press at 100 and move to 115 gives moveX 15, one month forward; moving
                // to 85 gives -15, one month back; moves within 10 px change nothing.
                if (moveX > 10) {
                    mCal.add(Calendar.MONTH, 1);
                } else if (moveX < -10) {
                    mCal.add(Calendar.MONTH, -1);
                }
                if (Math.abs(moveX) > 10) {
                    renderCalendar(mContext);
                    // Stops further switches from the same drag.
                    x = Integer.MIN_VALUE;
                }
                return false;
        }
        return super.onTouchEvent(event);
    }

    public interface DateListener {
        /****
         * 当点击某个日期后调用的方法,参数一为点击位置，参数二为当前日期，参数三为里面的数值
         ****/
        void CallbackDate(int position, String date, String flag);

        /****
         * 当月份改变调用的方法,参数为当前日期的月份
         ****/
        void CallbackMonth(String date);
    }

    // inner class, holds activity calendar data
    class DayCell {
        /**
         * Set only by a tap, for exactly one cell at a time; drives the red circle background.
         */
        public boolean selected = false;
        public Date date;
        /**
         * The server value as a string, or the value given to updateCell; only "1" and "2" draw a
         * mark.
         */
        public String flag;
    }

    private class CalendarAdapter extends ArrayAdapter<DayCell> {
        LayoutInflater inflater;

        public CalendarAdapter(Context context) {
            super(context, R.layout.item_calendar_text_view);
            inflater = LayoutInflater.from(context);
        }

        public void updateCell(final int position,
                               View convertView, final String value) {
            // Rejects positions past the end of cells.
            if (position > cells.size()) {
                return;
            }
            // Stored in flagCells first so the mark survives the next getView of this cell.
            flagCells.get(position).flag = value;
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Values other than "1" and "2" leave the view's current drawable unchanged.
            switch (value) {
                case "1":
                    Drawable oneDrawable = oneDraw;
                    // setCompoundDrawables draws with the drawable's bounds, so they are first set
                    // to its minimum size.
                    oneDrawable.setBounds(0, 0, oneDrawable.getMinimumWidth(), oneDrawable.getMinimumHeight());
                    holder.dayText.setCompoundDrawables(null, oneDrawable, null, null);
                    break;
                case "2":
                    Drawable twoDrawable = twoDraw;
                    twoDrawable.setBounds(0, 0, twoDrawable.getMinimumWidth(), twoDrawable.getMinimumHeight());
                    holder.dayText.setCompoundDrawables(null, twoDrawable, null, null);
                    break;
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = null;
            // Inflated rows keep their ViewHolder in the tag, so recycled views skip the
            // findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_calendar_text_view, null);
                holder.dayText = (TextView) view.findViewById(R.id.dayText);
                holder.container = (LinearLayout) view.findViewById(R.id.itemContainer);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            final DayCell cell = getItem(position);

            if (cell.selected) {
                holder.dayText.setBackgroundResource(R.drawable.shape_circle_solid_color_theme_red);
            } else {
                holder.dayText.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            }
            int date = cell.date.getDate();
            Date cDate = mCal.getTime();
            // Clears any mark a recycled view still carries from another cell.
            holder.dayText.setCompoundDrawables(null, null, null, null);
            // Compares the cell with the displayed month using Date's deprecated getters; cells
            // from neighbouring months show no text and no mark.
            if (cDate.getYear() == cell.date.getYear() && cDate.getMonth() == cell.date.getMonth()) {
                if (currentDate.getYear() == cell.date.getYear() && currentDate.getMonth() == cell.date.getMonth() && currentDate.getDate() == cell.date.getDate()) {
                    holder.dayText.setText("今");
                } else {
                    holder.dayText.setText(String.valueOf(date));
                }
                if (TextUtils.equals("1", cell.flag)) {
                    Drawable oneDrawable = oneDraw;
                    oneDrawable.setBounds(0, 0, oneDrawable.getMinimumWidth(), oneDrawable.getMinimumHeight());
                    holder.dayText.setCompoundDrawables(null, oneDrawable, null, null);
                } else if (TextUtils.equals("2", cell.flag)) {
                    Drawable twoDrawable = twoDraw;
                    twoDrawable.setBounds(0, 0, twoDrawable.getMinimumWidth(), twoDrawable.getMinimumHeight());
                    holder.dayText.setCompoundDrawables(null, twoDrawable, null, null);
                }
            } else {
                holder.dayText.setText("");
            }
                // Attached to every cell, including blank ones outside the displayed month.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selects only the tapped cell and clears the rest, then redraws so the
                        // red background moves.
                        for (int i = 0; i < flagCells.size(); i++) {
                            if (i == position) {
                                flagCells.get(i).selected = true;
                            } else {
                                flagCells.get(i).selected = false;
                            }
                        }
                        CalendarAdapter.this.notifyDataSetChanged();
                        Date mDate = new Date(System.currentTimeMillis());
                        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd");
                        // Today's date and the tapped date are each split into year, month and
                        // day, then compared field by field.
                        String dates[] = format.format(mDate).split(":");
                        int nowYear = Integer.parseInt(dates[0]);
                        int nowMonth = Integer.parseInt(dates[1]);
                        int nowDay = Integer.parseInt(dates[2]);
                        String selectDates[] = format.format(cell.date).split(":");
                        int selectYear = Integer.parseInt(selectDates[0]);
                        int selectMonth = Integer.parseInt(selectDates[1]);
                        int selectDay = Integer.parseInt(selectDates[2]);
                        // A past day or today reaches CallbackDate with a yyyy-MM-dd date and the
                        // flag; a future day shows a toast instead. Example: same year and month,
                        // today the 10th, tapped the 12th: nowDay < selectDay, so the toast.
                        if (nowYear > selectYear) {
                            if (listener != null) {
                                listener.CallbackDate(
                                        position,
                                        NewCalendar.this.format.format(cell.date),
                                        cell.flag);
                            }
                        }
                        if (nowYear < selectYear) {
                            ToastHelper2.showString(mContext, "未来时间不可选");
                        }
                        if (nowYear == selectYear) {
                            if (nowMonth > selectMonth) {
                                if (listener != null) {
                                    listener.CallbackDate(
                                            position,
                                            NewCalendar.this.format.format(cell.date),
                                            cell.flag);
                                }
                            }
                            if (nowMonth < selectMonth) {
                                ToastHelper2.showString(mContext, "未来时间不可选");
                            }
                            if (nowMonth == selectMonth) {
                                if (nowDay >= selectDay) {
                                    if (listener != null) {
                                        listener.CallbackDate(
                                                position,
                                                NewCalendar.this.format.format(cell.date),
                                                cell.flag);
                                    }
                                } else {
                                    ToastHelper2.showString(mContext, "未来时间不可选");
                                }
                            }
                        }
                    }
                });

            return view;
        }
    }

    class ViewHolder {
        TextView dayText;
        LinearLayout container;
    }
}
