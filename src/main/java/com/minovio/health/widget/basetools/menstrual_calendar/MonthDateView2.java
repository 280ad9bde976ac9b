/*
 * Draws a one-month calendar grid on an Android View and colours each day by a phase computed from
 * a period start date, a period length and a cycle length. Stored ovulation days come from two DAO
 * tables, and marked tongfang days come from a cached JSON list or from server data. The public
 * setters load those sources into ovipositList and tongfangList, then rebuild the datas map keyed
 * by unpadded "yyyy-M-d" strings. onDraw paints from datas and records which day sits in each cell
 * of daysString, and a later tap reads that grid to open a five-button strip under the chosen row.
 * Horizontal swipes go to a ChangeListener and strip buttons go to a DateClickListener. One of the
 * three setters must run before month navigation or the ovulation editor, because menstrualCycle
 * is used as an integer modulus and would throw at zero.
 */
package com.minovio.health.widget.basetools.menstrual_calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.TempertureBean;
import com.minovio.health.db.MenstrualOviposit;
import com.minovio.health.db.MenstrualOvipositDao;
import com.minovio.health.db.MenstrualOvipositItem;
import com.minovio.health.db.MenstrualOvipositItemDao;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.widget.basetools.ChangeListener;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.TextMeasureUtils;
import com.minovio.health.widget.basetools.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class MonthDateView2 extends View {
    private Context context;
    private int mCurrYear;
    private int mCurrMonth;
    private int mCurrDay;
    private Paint todayPaint;
    private Paint textPaint;
    private Paint dialogPaint;
    private Paint opPaint;
    /**
     * Fill colour for the circle behind the tapped day and for the popup strip with its pointer
     * triangle.
     */
    private int mSelectBGColor = Color.parseColor("#FD787F");
    /**
     * The grid is 7 columns by 6 rows, but onLayout divides the height by NUM_ROWS + 1, so a spare
     * row height sits below the sixth row for the popup strip.
     */
    private static final int NUM_COLUMNS = 7;
    private static final int NUM_ROWS = 6;
    /**
     * Cell size in pixels, set in onLayout and zero before it. doClickAction divides touch
     * coordinates by these values.
     */
    private int mColumnSize, mRowSize;
    private int mSelYear; //阳历当前历年份
    /**
     * Zero-based like Calendar.MONTH; every date or month key adds 1, so index 2 produces keys
     * such as "Y-3" and "Y-3-5".
     */
    private int mSelMonth; //阳历当前月份的下标
    private int mSelDay;
    private DisplayMetrics mDisplayMetrics;
    private Calendar calendar;
    private MonthDateView.DateClickListener dateClick;
    private ChangeListener changeItemBackBack;
    /**
     * Set together with clickDate by doClickAction and cleared by closeNativeDialog; while true,
     * onDraw paints the strip and onTouchEvent treats the next tap as a strip press or a
     * dismissal.
     */
    private boolean isClickDate;
    /**
     * Reused rectangle of the popup strip, rewritten on each draw and read by onTouchEvent for hit
     * testing, so a tap uses the geometry of the last frame.
     */
    private RectF bgClickRectF;
    /**
     * Date string of the highlighted cell, or empty; it is also handed to the listener when a
     * strip button is pressed.
     */
    private String clickDate;
    private Gson gson = new Gson();

    /**
     * One colour per DayType: menstrualPeriod, forecastPeriod, safetyPeriod and the orange fill
     * for easyPregnancy and ovipositDay circles; color323232 is for type other.
     */
    private int MPColor = Color.parseColor("#e60000");
    private int FPColor = Color.parseColor("#fe787f");
    private int SPColor = Color.parseColor("#00a313");
    private int OPColor = Color.parseColor("#ffba00");
    private int color323232 = Color.parseColor("#323232");
    private int whiteColor = Color.WHITE;

    /**
     * Radius of the circles drawn behind a day; it also bounds every scaled icon through
     * setNewBitmap.
     */
    private float radius;//今日标志半径

    /**
     * Icon copies for marked days: the small variants fit inside a circle next to text, the big
     * variants replace the day number.
     */
    private Bitmap newWhiteBmpBig, newWhiteBmpSmall;
    private Bitmap newRedBmpBig, newRedBmpSmall;
    private Bitmap newGreenBmpBig, newGreenBmpSmall;

    private Bitmap clickBtn1WhiteNormal, clickBtn3WhiteNormal, clickBtn4WhiteNormal, clickBtn5WhiteNormal; //缩放之后的弹框按钮图标
    private float textOpWidth, textOpHeight, clickItemTextWidth1, clickItemTextHeight1, clickItemTextWidth3, clickItemTextWidth4;

    /**
     * Each shrink step in setNewBitmap scales by fScale - 0.1, which is 0.9 while this stays 1.0.
     */
    private float fScale = 1.0f; //默认缩放比例

    /**
     * Unpadded pattern shared by every key in datas, every value in ovipositList and every entry
     * in tongfangList; a string built with zero padding would not match any of them.
     */
    private String tagFormat = "yyyy-M-d";
    private float defaultTextSize; //默认字体大小

    /**
     * Maps [row][column] to the day number drawn there, with 0 for empty cells. onDraw fills it
     * and doClickAction reads it, so taps depend on a completed draw.
     */
    private int[][] daysString;// 日子

    //整体日期数据
    public long todayTime;//今天
    /**
     * Fixed in init and never refreshed, so a view kept alive past midnight still treats the old
     * day as today.
     */
    private String todayDate;//今天
    /**
     * Parsed back from the date string, so comparisons with day timestamps ignore the current time
     * of day.
     */
    public int menstrualCycle;//月经的周期
    public String menstrualStartDate;//本次计算的起始月经时间
    public long menstrualStartTime;
    public int menstrualCount;//持续天数
    private String menstrualStartDatelast1;//月经起始日的前一天
    private String menstrualStartDatelast2;//月经起始日的前两天
    private int notMenstrualCount;
    private String clickBtn1Str1 = "月经来了";
    private String clickBtn1Str2 = "月经走了";
    private String clickBtn1Str3 = "同房";
    private String clickBtn1Str4 = "排卵日";

    //页面上显示数据
    private MenstrualOvipositDao ovipositDao;
    /**
     * Two tables: one row per month key and one row per ovulation date under that key.
     * setOvipositePeriodDate rewrites both tables from ovipositList.
     */
    private MenstrualOvipositItemDao ovipositItemDao;

    //每天的显示数据
    private ArrayMap<String, CalendarDay> datas = new ArrayMap<>();
    //按月存储的排卵日
    private ArrayMap<String, List<String>> ovipositList = new ArrayMap<>();
    //当前月的排卵日
    private List<String> currentOviposits = new ArrayList<>();

    //当前一个月的经期
    public String CurrenMonthMenstrualDay;

    //其他咚咚
    private Matrix matrix;
    /**
     * Reused path for the triangle that joins the popup strip to the tapped circle.
     */
    private Path path2 = new Path();

    /**
     * Marked tongfang dates in "yyyy-M-d" form; each rebuild sets CalendarDay.selected from it.
     */
    private ArrayList<String> tongfangList = new ArrayList<>();

    //设置临时的经期
    public String tempMenstrualStartDate;
    /**
     * An override of the period start and length; an empty start with a zero count means no
     * override is in effect, and setDateInfo replaces a zero count with menstrualCount.
     */
    public long tempMenstrualStartTime;
    public int tempMenstrualCount;

    public MonthDateView2(Context context) {
        super(context);
        init(context);
    }

    public MonthDateView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The order matters: paints are sized before text is measured, radius comes from textPaint
     * before any icon is scaled against it, and matrix is created before setNewBitmap, which uses
     * it.
     */
    private void init(Context context) {
        this.context = context;
        mDisplayMetrics = getResources().getDisplayMetrics();
        calendar = Calendar.getInstance();
        mCurrYear = calendar.get(Calendar.YEAR);
        mCurrMonth = calendar.get(Calendar.MONTH);
        mCurrDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Starts on the current month without building datas; onDraw paints plain green numbers
        // until a setter fills datas.
        setSelectYearMonth(mCurrYear, mCurrMonth);

        defaultTextSize = getResources().getDimension(R.dimen.monthDate_defTextSize);
        textPaint = new Paint();
        textPaint.setTextSize(defaultTextSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);

        dialogPaint = new Paint();
        dialogPaint.setTextSize(defaultTextSize * 0.6f);
        dialogPaint.setTextAlign(Paint.Align.LEFT);
        dialogPaint.setStyle(Paint.Style.FILL);
        dialogPaint.setColor(mSelectBGColor);
        dialogPaint.setAntiAlias(true);

        // These widths and heights are measured at the dialogPaint size set above and are used to
        // centre the strip labels.
        clickItemTextWidth1 = TextMeasureUtils.getTextWidth(clickBtn1Str1, dialogPaint);
        clickItemTextWidth3 = TextMeasureUtils.getTextWidth(clickBtn1Str3, dialogPaint);
        clickItemTextWidth4 = TextMeasureUtils.getTextWidth(clickBtn1Str4, dialogPaint);
        clickItemTextHeight1 = TextMeasureUtils.getTextHeight(clickBtn1Str1, dialogPaint);

        // Average of the half width and half height of "30", reduced to 85 percent; for a 30 px by
        // 20 px text this gives (15 + 10) * 0.85 = 21.25 px.
        radius = (TextMeasureUtils.getTextWidth("30", textPaint) / 2.0f + TextMeasureUtils.getTextHeight("30", textPaint) / 2.0f) * 0.85f;

        opPaint = new Paint();
        opPaint.setTextSize(defaultTextSize * 0.55f);
        opPaint.setColor(OPColor);
        opPaint.setAntiAlias(true);
        opPaint.setTextAlign(Paint.Align.LEFT);
        // Half the size of the ovulation label, used to centre it inside the circle.
        textOpWidth = TextMeasureUtils.getTextWidth("排卵", opPaint) / 2.0f;
        textOpHeight = TextMeasureUtils.getTextHeight("排卵", opPaint) / 2.0f;

        matrix = new Matrix();
        // State 1 fits within 0.55 * radius, state 2 within 1.7 * radius and state 3 within 1.2 *
        // radius; the same resource is decoded once per size.
        newWhiteBmpSmall = setNewBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tongfang_white), radius, 1);
        newWhiteBmpBig = setNewBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tongfang_white), radius, 2);

        newGreenBmpSmall = setNewBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tongfang_green), radius, 1);
        newGreenBmpBig = setNewBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tongfang_green), radius, 2);

        newRedBmpSmall = setNewBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tongfang_red), radius, 1);
        newRedBmpBig = setNewBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tongfang_red), radius, 2);

        clickBtn1WhiteNormal = setNewBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yuejing_white), radius, 3);
        clickBtn3WhiteNormal = setNewBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tongfang_white), radius, 3);
        clickBtn4WhiteNormal = setNewBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pailuan_white), radius, 3);
        clickBtn5WhiteNormal = setNewBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_body_temperature), radius, 3);

        todayDate = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), tagFormat);//今天的字符串时间
        todayTime = DateFormatTool.strToLongtime(todayDate, tagFormat);

        todayPaint = new Paint();
        // The second setTextSize wins, so todayPaint draws at 0.85 of the default; drawToday drops
        // it to 0.45 for one glyph and then restores it.
        todayPaint.setTextSize(defaultTextSize * 0.45f);
        todayPaint.setAntiAlias(true);
        todayPaint.setTextAlign(Paint.Align.LEFT);
        todayPaint.setTextSize(defaultTextSize * 0.85f);

        // The DAOs come from the application-wide session; the setters below query that same
        // session again directly.
        ovipositDao = MinoVioApplication.getInstance().getDaoSession().getMenstrualOvipositDao();
        ovipositItemDao = MinoVioApplication.getInstance().getDaoSession().getMenstrualOvipositItemDao();

        daysString = new int[NUM_ROWS][NUM_COLUMNS];
    }

    /**
     * Last day number hit by a tap: 0 for an empty cell, -1 when the touch falls outside the grid
     * array.
     */
    int clickDay = -1;

    /**
     * Shrinks the bitmap by recursion, each step creating a filtered copy scaled by 0.9, until
     * both sides fit the limit for the state. A 100 px icon with radius 20 and state 3 (limit 24
     * px) needs about 14 steps, since 100 * 0.9^14 ≈ 23. Any other state returns the input
     * unchanged.
     */
    private Bitmap setNewBitmap(Bitmap oldBitmap, float radius, int state) {
        Bitmap newBitmap = oldBitmap;
        switch (state) {
            case 1:
                if (newBitmap.getWidth() > radius * 0.55 || newBitmap.getHeight() > radius * 0.55) {
                    matrix.reset();
                    matrix.postScale(fScale - 0.1f, fScale - 0.1f);
                    // createBitmap rounds each new size to whole pixels, so after many steps the
                    // result can differ slightly from the exact power of 0.9.
                    newBitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(), newBitmap.getHeight(), matrix, true);
                    newBitmap = setNewBitmap(newBitmap, radius, 1);
                }
                break;
            case 2:
                if (newBitmap.getWidth() > radius * 2 * 0.85 || newBitmap.getHeight() > radius * 2 * 0.85) {
                    matrix.reset();
                    matrix.postScale(fScale - 0.1f, fScale - 0.1f);
                    newBitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(), newBitmap.getHeight(), matrix, true);
                    newBitmap = setNewBitmap(newBitmap, radius, 2);
                }
                break;
            case 3:
                if (newBitmap.getWidth() > radius * 2 * (0.6) || newBitmap.getHeight() > radius * 2 * (0.6)) {
                    matrix.reset();
                    matrix.postScale(fScale - 0.1f, fScale - 0.1f);
                    newBitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(), newBitmap.getHeight(), matrix, true);
                    newBitmap = setNewBitmap(newBitmap, radius, 3);
                }
                break;
        }
        return newBitmap;
    }


    /**
     * 选择的年份和月份
     *
     * @param year
     */
    public void setSelectYearMonth(int year, int monthOffset) {
        // Only stores the month; datas is not rebuilt here, so a setter or a navigation call must
        // follow before the grid shows the new month.
        mSelYear = year;
        mSelMonth = monthOffset;
    }

    /**
     * 月经的参数,计算
     *
     * @param menstrualStartDate
     * @param menstrualCount
     * @param menstrualCycle
     */
    public void setStartAndEndMenstrualDay(String menstrualStartDate, String menstrualCount, String menstrualCycle) {
        // Any empty argument leaves every field unchanged. Non-numeric counts make parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(menstrualStartDate) || TextUtils.isEmpty(menstrualCount) || TextUtils.isEmpty(menstrualCycle))
            return;
        // Clears any override from setTempStartAndEndMenstrualDay, so this start and length drive
        // the rebuild.
        this.tempMenstrualStartDate = "";
        this.tempMenstrualStartTime = 0;
        this.tempMenstrualCount = 0;
        this.menstrualStartDate = menstrualStartDate;
        this.menstrualStartTime = DateFormatTool.strToLongtime(menstrualStartDate, tagFormat);
        this.menstrualCount = Integer.parseInt(menstrualCount);
        // A period length over 15 days is replaced by 7.
        if (this.menstrualCount > 15) this.menstrualCount = 7;
        this.menstrualCycle = Integer.parseInt(menstrualCycle);
        this.menstrualStartDatelast1 = DateFormatTool.addTime(this.menstrualStartDate, tagFormat, 0, 0, -1);
        this.menstrualStartDatelast2 = DateFormatTool.addTime(this.menstrualStartDate, tagFormat, 0, 0, -2);

        this.notMenstrualCount = this.menstrualCycle - this.menstrualCount;

        //查询排卵日数据
        this.ovipositList.clear();
        List<MenstrualOviposit> dates = MinoVioApplication.getInstance().getDaoSession().getMenstrualOvipositDao().queryBuilder().build().list();
        for (MenstrualOviposit item : dates) {
            List<MenstrualOvipositItem> list = MinoVioApplication.getInstance().getDaoSession().getMenstrualOvipositItemDao().queryBuilder().where(MenstrualOvipositItemDao.Properties.OvipositKey.eq(item.getOvipositKey())).build().list();
            List<String> items = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                items.add(list.get(i).getOvipositItemValue());
            }
            this.ovipositList.put(item.getOvipositKey(), items);
        }
        //读取缓存的同房日
        String tongfangLists = ObjectCacheUtil.getStringOr(context, context.getString(R.string.tongfangList), "");
        // The cache holds Gson output from setTongfangDay, such as ["d1","d2"]; the brackets are
        // cut off, the text is split on commas and one character is cut from each end of each
        // piece to drop the quotes. When the cache is empty or "[]", the list in memory is kept as
        // it is.
        if (!ViewHelper.nullToEmpty(tongfangLists).isEmpty() && !tongfangLists.equals("[]")) {
            tongfangList.clear();
            String[] temp = tongfangLists.substring(1, tongfangLists.length() - 1).split(",");
            for (String item : temp) {
                String ito = item.substring(1, item.length() - 1);
                tongfangList.add(ito);
            }
            // Orders entries by the date comparison, not by string order; in string order "Y-3-10"
            // would sort before "Y-3-9".
            Collections.sort(tongfangList, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return DateFormatTool.compareDate(o1, o2, tagFormat);
                }
            });
        }
        setCurrentDrawDate(this.menstrualStartDate, this.menstrualCount);
    }

    /**
     * Parses the same arguments into the temp fields and rebuilds with them, leaving
     * menstrualStartDate and menstrualCount as they were. nextMonth and lastMonth rebuild from the
     * non-temp values, so the override lasts only until the user navigates.
     */
    public void setTempStartAndEndMenstrualDay(String menstrualStartDate, String menstrualCount, String menstrualCycle) {
        if (TextUtils.isEmpty(menstrualStartDate) || TextUtils.isEmpty(menstrualCount) || TextUtils.isEmpty(menstrualCycle))
            return;

        this.tempMenstrualStartDate = menstrualStartDate;
        this.tempMenstrualStartTime = DateFormatTool.strToLongtime(this.tempMenstrualStartDate, tagFormat);
        this.tempMenstrualCount = Integer.parseInt(menstrualCount);
        if (this.tempMenstrualCount > 15) this.tempMenstrualCount = 7;
        this.menstrualCycle = Integer.parseInt(menstrualCycle);
        this.menstrualStartDatelast1 = DateFormatTool.addTime(this.tempMenstrualStartDate, tagFormat, 0, 0, -1);
        this.menstrualStartDatelast2 = DateFormatTool.addTime(this.tempMenstrualStartDate, tagFormat, 0, 0, -2);

        this.notMenstrualCount = this.menstrualCycle - this.tempMenstrualCount;

        //查询排卵日数据
        this.ovipositList.clear();
        List<MenstrualOviposit> dates = MinoVioApplication.getInstance().getDaoSession().getMenstrualOvipositDao().queryBuilder().build().list();
        for (MenstrualOviposit item : dates) {
            List<MenstrualOvipositItem> list = MinoVioApplication.getInstance().getDaoSession().getMenstrualOvipositItemDao().queryBuilder().where(MenstrualOvipositItemDao.Properties.OvipositKey.eq(item.getOvipositKey())).build().list();
            List<String> items = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                items.add(list.get(i).getOvipositItemValue());
            }
            this.ovipositList.put(item.getOvipositKey(), items);
        }
        //读取缓存的同房日
        String tongfangLists = ObjectCacheUtil.getStringOr(context, context.getString(R.string.tongfangList), "");
        if (!ViewHelper.nullToEmpty(tongfangLists).isEmpty() && !tongfangLists.equals("[]")) {
            tongfangList.clear();
            String[] temp = tongfangLists.substring(1, tongfangLists.length() - 1).split(",");
            for (String item : temp) {
                String ito = item.substring(1, item.length() - 1);
                tongfangList.add(ito);
            }
            Collections.sort(tongfangList, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return DateFormatTool.compareDate(o1, o2, tagFormat);
                }
            });
        }
        setCurrentDrawDate(this.tempMenstrualStartDate, this.tempMenstrualCount);
    }

    /**
     * Rebuilds the shown month from server data: roommate supplies the marked days, oviposit adds
     * one ovulation date, and the temp start and end use "yyyy-MM-dd". Only the shown month's
     * stored ovulation days are expanded here, unlike setCurrentDrawDate, which expands every
     * month.
     */
    public void setDateInfo(List<TempertureBean.TemperatureData> roommate, TempertureBean.TemperatureData oviposit, String tempMenstrualStartDate, String tempMenstrualEndDate) {
        this.tempMenstrualStartDate = "";
        this.tempMenstrualStartTime = 0;
        this.tempMenstrualCount = 0;

        //查询排卵日数据
        this.ovipositList.clear();
        List<MenstrualOviposit> dates = MinoVioApplication.getInstance().getDaoSession().getMenstrualOvipositDao().queryBuilder().build().list();

        for (MenstrualOviposit item : dates) {
            List<MenstrualOvipositItem> list = MinoVioApplication.getInstance().getDaoSession().getMenstrualOvipositItemDao().queryBuilder().where(MenstrualOvipositItemDao.Properties.OvipositKey.eq(item.getOvipositKey())).build().list();
            List<String> items = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                items.add(list.get(i).getOvipositItemValue());
            }
            // The server month and date are converted to the unpadded forms, and the date is added
            // only when that month already has a database row and the date is not there yet.
            if (oviposit != null && TextUtils.equals(item.getOvipositKey(), DateFormatTool.parseStr(oviposit.calendarEventMonth, "yyyy-MM", "yyyy-M"))) {
                if (!items.contains(DateFormatTool.parseStr(oviposit.ovulation, "yyyy-MM-dd", "yyyy-M-d"))) {
                    items.add(DateFormatTool.parseStr(oviposit.ovulation, "yyyy-MM-dd", "yyyy-M-d"));
                }
            }
            this.ovipositList.put(item.getOvipositKey(), items);
        }

        //同房
        this.tongfangList.clear();
        if (roommate != null && roommate.size() > 0) {
            for (int i = 0; i < roommate.size(); i++) {
                String item = DateFormatTool.parseStr(roommate.get(i).roommate, "yyyy-MM-dd", "yyyy-M-d");
                this.tongfangList.add(item);
            }
        }


        datas.clear();
        CurrenMonthMenstrualDay = "";
        this.currentOviposits = new ArrayList<>();
        //开始进行遍历每年每月的日期
        int monthDay = DateFormatTool.dateTOMonthday(mSelYear, mSelMonth);
        // Finds the shown month's key; the break after the first match stops the loop, so other
        // months add no entries.
        monthOut:
        for (int x = 0; x < ovipositList.size(); x++) {
            //首先处理当前需要显示的月份
            if (!TextUtils.equals(ovipositList.keyAt(x), mSelYear + "-" + (mSelMonth + 1)))
                continue monthOut;
            //先发现显示排卵日
            for (int m = 0; m < ovipositList.valueAt(x).size(); m++) {
                CalendarDay _item = new CalendarDay();
                _item.date = MonthDateView.DayType.ovipositDay;

                datas.put(ovipositList.valueAt(x).get(m), _item);
                // Each stored ovulation day becomes ovipositDay, the three days before it and the
                // two days after it become easyPregnancy, so a marked day D gives D-3 to D+2.
                for (int i = 1; i <= 3; i++) {
                    CalendarDay item = new CalendarDay();
                    item.date = MonthDateView.DayType.easyPregnancy;
                    String _d = DateFormatTool.addTime(ovipositList.valueAt(x).get(m), tagFormat, 0, 0, -i);
                    datas.put(_d, item);
                    if (i != 3)
                        datas.put(DateFormatTool.addTime(ovipositList.valueAt(x).get(m), tagFormat, 0, 0, i), item);
                }
            }
            break;
        }
        //校正成起始日
        String menstrualStartDate2;
        // The start is chosen like this: with only a start, that start is used; with both, the
        // start is used and tempMenstrualCount becomes the day interval; with only an end, the
        // start is the end moved back by menstrualCount days. With neither, the empty start value
        // is passed on.
        if (TextUtils.isEmpty(tempMenstrualStartDate) && TextUtils.isEmpty(tempMenstrualEndDate)) {
            menstrualStartDate2 = tempMenstrualStartDate;
        } else if (!TextUtils.isEmpty(tempMenstrualStartDate) && !TextUtils.isEmpty(tempMenstrualEndDate)) {
            menstrualStartDate2 = tempMenstrualStartDate;
            this.tempMenstrualCount = DateFormatTool.intervalDay(tempMenstrualStartDate, tempMenstrualEndDate, "yyyy-MM-dd");
        } else {
            //上标没有标示开始
            if (!TextUtils.isEmpty(tempMenstrualStartDate) && TextUtils.isEmpty(tempMenstrualEndDate)) {
                menstrualStartDate2 = tempMenstrualStartDate;
            } else {
                menstrualStartDate2 = DateFormatTool.advancedDayToDatestr(tempMenstrualEndDate, "yyyy-MM-dd", "yyyy-MM-dd", -this.menstrualCount);
            }
        }
        //每个月的天数,直接遍历我们需要的所有东西
        for (int day = 1; day <= monthDay; day++) {
            CalendarDay item = new CalendarDay();
            String date = mSelYear + "-" + (mSelMonth + 1) + "-" + day;
            long longtime = DateFormatTool.strToLongtime(date, tagFormat);
            item.label = date;
            item.timestamp = longtime;
            if (tongfangList.contains(date)) {
                item.selected = true;
            }
            int countTC = this.menstrualCount;
            // A non-zero temp length from the branch above overrides menstrualCount for every day
            // of this build.
            if (tempMenstrualCount != 0) countTC = tempMenstrualCount;
            //算出经期日
            int temp = DateFormatTool.intervalDay2(date, DateFormatTool.parseStr(menstrualStartDate2, "yyyy-MM-dd", "yyyy-M-d"), tagFormat);
            int tempDay = temp % this.menstrualCycle;
            int cycleDay = tempDay < 0 ? tempDay + this.menstrualCycle : tempDay;
            // Both halves mean cycleDay < count. With cycle 28 and count 5, an interval of -26
            // gives tempDay -26, which is below -23, so it is a period day (cycleDay 2). An
            // interval of -30 gives tempDay -2, so it is not (cycleDay 26). An interval of 31
            // gives 3, which is under 5, so it is a period day.
            if ((tempDay < 0 && tempDay < countTC - this.menstrualCycle) || (tempDay >= 0 && tempDay < countTC)) {
                // Period days up to today are recorded as menstrualPeriod and later ones as
                // forecastPeriod. The first recorded day in month order becomes
                // CurrenMonthMenstrualDay, which getCurrentStartDay returns.
                if (longtime <= todayTime) {
                    //排除掉显示的方式,直接采用三个间隙显示
                    if (TextUtils.isEmpty(CurrenMonthMenstrualDay)) CurrenMonthMenstrualDay = date;
                    item.date = MonthDateView.DayType.menstrualPeriod;
                } else if (longtime > todayTime) {
                    item.date = MonthDateView.DayType.forecastPeriod;
                }
            } else {
                //优化显示的样式,添加了容错的方案
                if (datas.containsKey(date)) {
                    item.date = datas.get(date).date;
                } else if (cycleDay >= this.menstrualCycle - 14 - 3 && cycleDay <= this.menstrualCycle - 14 + 2 && !ovipositList.containsKey(mSelYear + "-" + (mSelMonth + 1))) {
                    if (cycleDay == (this.menstrualCycle - 14)) {
                        item.date = MonthDateView.DayType.ovipositDay;
                    } else {
                        item.date = MonthDateView.DayType.easyPregnancy;
                    }
                }
                // A day that matches nothing else becomes safetyPeriod; type other is never
                // assigned here.
                if (item.date == null) item.date = MonthDateView.DayType.safetyPeriod;
            }
            if (item.date == MonthDateView.DayType.ovipositDay) this.currentOviposits.add(date);
            //将日期放置到obj中
            datas.put(date, item);
        }
        // Stores the month's computed ovulation days under its key, including predicted ones. This
        // list is the same object as currentOviposits, and because the key now exists, later
        // rebuilds of this month stop predicting.
        ovipositList.put(mSelYear + "-" + (mSelMonth + 1), this.currentOviposits);
        //天数填充完毕,刷新页面
        postInvalidate();
    }

    /**
     * 切换下一月
     */
    public int[] nextMonth() {
        // Wraps December to January of the next year, closes any open popup and rebuilds with the
        // non-temp period values. Returns {year, zero-based month}.
        mSelMonth++;
        if (mSelMonth > 11) {
            mSelMonth = 0;
            mSelYear += 1;
        }
        isClickDate = false;
        clickDate = "";
        //月经日期放置表格数据中
        setCurrentDrawDate(menstrualStartDate, menstrualCount);
        int[] time = new int[]{mSelYear, mSelMonth};
        return time;
    }

    /**
     * Same month step as nextMonth, but any open popup and clickDate are kept.
     * setOvipositePeriodDate uses it to look at the neighbouring month and come back.
     */
    public int[] nextMonth2() {
        mSelMonth++;
        if (mSelMonth > 11) {
            mSelMonth = 0;
            mSelYear += 1;
        }
        //月经日期放置表格数据中
        setCurrentDrawDate(menstrualStartDate, menstrualCount);
        int[] time = new int[]{mSelYear, mSelMonth};
        return time;
    }

    /**
     * 切换刚才一月
     */
    public int[] lastMonth() {
        // Wraps January back to December of the previous year, closes the popup and rebuilds;
        // returns {year, zero-based month}.
        mSelMonth--;
        if (mSelMonth < 0) {
            mSelMonth = 11;
            mSelYear -= 1;
        }
        isClickDate = false;
        clickDate = "";
        //月经日期放置表格数据中
        setCurrentDrawDate(menstrualStartDate, menstrualCount);
        int[] time = new int[]{mSelYear, mSelMonth};
        return time;
    }

    /**
     * Backward counterpart of nextMonth2 that leaves the popup state untouched.
     */
    public int[] lastMonth2() {
        mSelMonth--;
        if (mSelMonth < 0) {
            mSelMonth = 11;
            mSelYear -= 1;
        }
        //月经日期放置表格数据中
        setCurrentDrawDate(menstrualStartDate, menstrualCount);
        int[] time = new int[]{mSelYear, mSelMonth};
        return time;
    }

    /**
     * 设置月经期
     */
    private void setCurrentDrawDate(String startMenstrual, int count) {
        // Each rebuild starts from an empty map and a new ovulation list, so earlier results do
        // not leak in. The old currentOviposits list object stays stored under its own month key.
        datas.clear();
        CurrenMonthMenstrualDay = "";
        this.currentOviposits = new ArrayList<>();
        //开始进行遍历每年每月的日期
        int monthDay = DateFormatTool.dateTOMonthday(mSelYear, mSelMonth);
        //首先发现显示排卵日
        for (int x = 0; x < ovipositList.size(); x++) {
            for (int m = 0; m < ovipositList.valueAt(x).size(); m++) {
                CalendarDay _item = new CalendarDay();
                _item.date = MonthDateView.DayType.ovipositDay;

                datas.put(ovipositList.valueAt(x).get(m), _item);
                for (int i = 1; i <= 3; i++) {
                    CalendarDay item = new CalendarDay();
                    item.date = MonthDateView.DayType.easyPregnancy;
                    String _d = DateFormatTool.addTime(ovipositList.valueAt(x).get(m), tagFormat, 0, 0, -i);
                    datas.put(_d, item);
                    if (i != 3)
                        datas.put(DateFormatTool.addTime(ovipositList.valueAt(x).get(m), tagFormat, 0, 0, i), item);
                }
            }
        }
        for (int day = 1; day <= monthDay; day++) {
            CalendarDay item = new CalendarDay();
            String date = mSelYear + "-" + (mSelMonth + 1) + "-" + day;
            long longtime = DateFormatTool.strToLongtime(date, tagFormat);
            item.label = date;
            item.timestamp = longtime;
            if (tongfangList.contains(date)) {
                item.selected = true;
            }
            //算出经期日
            int temp = DateFormatTool.intervalDay2(date, startMenstrual, tagFormat);
            int tempDay = temp % this.menstrualCycle;
            int cycleDay = tempDay < 0 ? tempDay + this.menstrualCycle : tempDay;
            //算出经期日
            if ((tempDay < 0 && tempDay < count - this.menstrualCycle) || (tempDay >= 0 && tempDay < count)) {
                if (longtime <= todayTime) {
                    //排除掉显示的方式,直接采用三个间隙显示
                    if (TextUtils.isEmpty(CurrenMonthMenstrualDay))
                        CurrenMonthMenstrualDay = date;
                    item.date = MonthDateView.DayType.menstrualPeriod;
                } else if (longtime > todayTime) {
                    item.date = MonthDateView.DayType.forecastPeriod;
                }
            } else {
                //优化显示的样式,添加了容错的方案
                if (datas.containsKey(date)) {
                    item.date = datas.get(date).date;
                } else if (cycleDay >= this.menstrualCycle - 14 - 3 && cycleDay <= this.menstrualCycle - 14 + 2 && !ovipositList.containsKey(mSelYear + "-" + (mSelMonth + 1))) {
                    if (cycleDay == (this.menstrualCycle - 14)) {
                        item.date = MonthDateView.DayType.ovipositDay;
                    } else {
                        item.date = MonthDateView.DayType.easyPregnancy;
                    }
                }
                if (item.date == null) item.date = MonthDateView.DayType.safetyPeriod;
            }
            if (item.date == MonthDateView.DayType.ovipositDay)
                this.currentOviposits.add(date);
            //将日期放置到obj中
            datas.put(date, item);
        }
        // After any rebuild, ovipositList holds an entry for the shown month, which
        // setOvipositePeriodDate relies on.
        ovipositList.put(mSelYear + "-" + (mSelMonth + 1), this.currentOviposits);
        //天数填充完毕,刷新页面
        postInvalidate();
    }

    /**
     * 测量数据填充
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under AT_MOST the size is fixed at 300 dp by 200 dp, for example 900 x 600 px at density
        // 3. EXACTLY and UNSPECIFIED keep the size that was passed in.
        int widthModdle = MeasureSpec.getSize(widthMeasureSpec);
        int widthModdleTemp = MeasureSpec.getMode(widthMeasureSpec);

        int heightModdle = MeasureSpec.getSize(heightMeasureSpec);
        int hightModdleTemp = MeasureSpec.getMode(heightMeasureSpec);
        //最高多大
        if (hightModdleTemp == MeasureSpec.AT_MOST) {
            heightModdle = (int) (mDisplayMetrics.density * 200);
        }
        //最宽多大
        if (widthModdleTemp == MeasureSpec.AT_MOST) {
            widthModdle = (int) (mDisplayMetrics.density * 300);
        }
        setMeasuredDimension(widthModdle, heightModdle);
    }

    /**
     * 计算行列尺寸
     *
     * @param changed
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Integer division drops remainders; a 600 px height gives 85 px rows, and the seventh
        // row-height slot is left free for the popup strip.
        mColumnSize = getWidth() / NUM_COLUMNS;
        mRowSize = getHeight() / (NUM_ROWS + 1);
    }

    /**
     * 页面数据填充
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获得某年某月的天数
        int monthDay = DateFormatTool.dateTOMonthday(mSelYear, mSelMonth);
        //获得某年某月第一天位于周几
        int currentMonthDayAtWeek = DateFormatTool.dateTOWeekdayStr(mSelYear, mSelMonth);
        int day = 0;
        float clickCenterX = 0, clickCenterY = 0;
        int clickRow = 0;
        // Cleared on every draw so cells left over from a longer month cannot answer a tap.
        for (int[] rowDays : daysString) {
            Arrays.fill(rowDays, 0);
        }

        while (day < monthDay) {
            String text = (day + 1) + "";
            //在表格中的序号
            int _currentMonthDayAtWeek = day + currentMonthDayAtWeek - 1;
            //行 和 列
            int column = _currentMonthDayAtWeek % NUM_COLUMNS;
            // The largest index is 30 + 7 - 1 = 36, which is row 5, so 31 days always fit the six
            // rows.
            int row = _currentMonthDayAtWeek / NUM_COLUMNS;
            //行列保存起来
            daysString[row][column] = (day + 1);
            //控制文本的位置,获得文本的宽度,获得文本的高度
            int left = (int) (mColumnSize * column + (mColumnSize - textPaint.measureText(text)) / 2);
            int top = (int) (mRowSize * row + mRowSize / 2 - (textPaint.ascent() + textPaint.descent()) / 2);
            //文本的背景和颜色
            String currentItemDateStr1 = mSelYear + "-" + (mSelMonth + 1) + "-" + (day + 1);
            // Until a setter fills datas, every day is drawn as plain safetyPeriod-coloured text
            // with no markers.
            if (datas.size() > 0) {
                CalendarDay item = datas.get(currentItemDateStr1);
                // Today is matched by string equality, which works only because both strings use
                // the unpadded tagFormat.
                if (!currentItemDateStr1.equals(todayDate)) {
                    drawNotToday(canvas, item, left, top, column, row, text);
                } else {
                    drawToday(canvas, item, left, top, column, row);
                }
            } else {
                textPaint.setColor(SPColor);
                canvas.drawText(text, left, top, textPaint);
            }

            //绘制用户点击后的区域
            if (currentItemDateStr1.equals(clickDate)) {
                int left_ = mColumnSize * column;
                int top_ = mRowSize * row;
                // The inner brackets reduce to mColumnSize / 2 in integer arithmetic, so this is
                // the cell centre.
                clickCenterX = left_ + (left_ + mColumnSize - left_) / 2;
                clickCenterY = top_ + (top_ + mRowSize - top_) / 2;
                textPaint.setColor(mSelectBGColor);
                canvas.drawCircle(clickCenterX, clickCenterY, radius, textPaint);
                textPaint.setColor(whiteColor);
                canvas.drawText(text, left, top, textPaint);
                clickRow = row;
            }
            day++;
        }
        if (isClickDate) {
            dialogPaint.setColor(mSelectBGColor);
            // The margin lines the strip up with the outer edges of the circles in the first and
            // last columns.
            float margin = (mColumnSize - radius * 2) / 2;
            if (bgClickRectF == null) {
                // The strip fills the row below the tapped row; for row 5 it uses the spare
                // seventh row-height slot.
                bgClickRectF = new RectF(margin, mRowSize * (clickRow + 1), getWidth() - margin, mRowSize * (clickRow + 2));
            } else {
                bgClickRectF.set(margin, mRowSize * (clickRow + 1), getWidth() - margin, mRowSize * (clickRow + 2));
            }
            canvas.drawRoundRect(bgClickRectF, 10, 10, dialogPaint);
            path2.reset();
            // The triangle runs from the strip's top edge up to 3 px short of the circle's bottom
            // edge, pointing at the tapped day.
            path2.moveTo(clickCenterX - radius / 2.0f, bgClickRectF.top + 2);
            path2.lineTo(clickCenterX + radius / 2.0f, bgClickRectF.top + 2);
            path2.lineTo(clickCenterX, clickCenterY + radius - 3);
            path2.close();
            canvas.drawPath(path2, dialogPaint);
            dialogPaint.setColor(whiteColor);
            // Tenths of the strip width: the odd slots 1, 3, 5, 7 and 9 are the centres of five
            // equal fifths, which matches the width / 5 hit test in onTouchEvent.
            float eachWidth = bgClickRectF.width() / 10.0f;
            float bitmapTop, bitmapLeft, textTop, textLeft;
            float centerY = bgClickRectF.centerY();
            for (int i = 1; i < 10; i += 2) {
                float centerX = margin + eachWidth * i;
                bitmapLeft = centerX - clickBtn1WhiteNormal.getWidth() / 2;
                // Icons end 2 px above the strip's centre line and labels have their baseline one
                // text height plus 2 px below it.
                bitmapTop = centerY - clickBtn1WhiteNormal.getHeight() - 2;
                textTop = centerY + clickItemTextHeight1 + 2;
                switch (i) {
                    case 1:
                        matrix.setTranslate(bitmapLeft, bitmapTop);
                        canvas.drawBitmap(clickBtn1WhiteNormal, matrix, dialogPaint);
                        canvas.drawText(clickBtn1Str1, centerX - clickItemTextWidth1 / 2, textTop, dialogPaint);
                        break;
                    case 3:
                        matrix.setTranslate(bitmapLeft, bitmapTop);
                        canvas.drawBitmap(clickBtn1WhiteNormal, matrix, dialogPaint);
                        canvas.drawText(clickBtn1Str2, centerX - clickItemTextWidth1 / 2, textTop, dialogPaint);
                        break;
                    case 5:
                        matrix.setTranslate(bitmapLeft, bitmapTop);
                        canvas.drawBitmap(clickBtn3WhiteNormal, matrix, dialogPaint);
                        canvas.drawText(clickBtn1Str3, centerX - clickItemTextWidth3 * 0.4f, textTop, dialogPaint);
                        break;
                    case 7:
                        matrix.setTranslate(bitmapLeft, bitmapTop);
                        canvas.drawBitmap(clickBtn4WhiteNormal, matrix, dialogPaint);
                        canvas.drawText(clickBtn1Str4, centerX - clickItemTextWidth4 * 0.45f, textTop, dialogPaint);
                        break;
                    case 9:
                        matrix.setTranslate(bitmapLeft, bitmapTop);
                        canvas.drawBitmap(clickBtn5WhiteNormal, matrix, dialogPaint);
                        canvas.drawText("体温", centerX - clickItemTextWidth4 * 0.5f, textTop, dialogPaint);
                        break;
                }
            }
        }
    }

    /**
     * item must not be null; every rebuild gives each day of the shown month a type, so this holds
     * when datas was built for mSelMonth. Marked days draw an icon in place of the number: red for
     * the period types, green for safetyPeriod, white on an orange circle for the fertile types.
     */
    private void drawNotToday(Canvas canvas, CalendarDay item, int left, int top, int column, int row, String text) {
        int left_ = mColumnSize * column;
        int top_ = mRowSize * row;
        // Integer arithmetic as in onDraw: the result is the cell centre.
        float centerX = left_ + (left_ + mColumnSize - left_) / 2;
        float centerY = top_ + (top_ + mRowSize - top_) / 2;
        //绘制当前的
        switch (item.date) {
            case menstrualPeriod: //月经日
                if (!item.selected) {
                    textPaint.setColor(MPColor);
                    todayPaint.setColor(MPColor);
                    canvas.drawText(text, left, top, textPaint);
                } else {
                    //绘制叶子
                    matrix.setTranslate(centerX - newRedBmpBig.getWidth() / 2, centerY - newRedBmpBig.getHeight() / 2);
                    canvas.drawBitmap(newRedBmpBig, matrix, opPaint);
                }
                break;
            case forecastPeriod: //预计会经期
                if (!item.selected) {
                    textPaint.setColor(FPColor);
                    todayPaint.setColor(FPColor);
                    canvas.drawText(text, left, top, textPaint);
                } else {
                    //绘制叶子
                    matrix.setTranslate(centerX - newRedBmpBig.getWidth() / 2, centerY - newRedBmpBig.getHeight() / 2);
                    canvas.drawBitmap(newRedBmpBig, matrix, opPaint);
                }
                break;
            case safetyPeriod: //安全期
                if (!item.selected) {
                    textPaint.setColor(SPColor);
                    todayPaint.setColor(SPColor);
                    canvas.drawText(text, left, top, textPaint);
                } else {
                    //绘制叶子
                    matrix.setTranslate(centerX - newGreenBmpBig.getWidth() / 2, centerY - newGreenBmpBig.getHeight() / 2);
                    canvas.drawBitmap(newGreenBmpBig, matrix, opPaint);
                }
                break;
            case easyPregnancy: //易怀孕
                if (!item.selected) {
                    opPaint.setColor(OPColor);
                    canvas.drawCircle(centerX, centerY, radius, opPaint);
                    textPaint.setColor(whiteColor);
                    canvas.drawText(text, left, top, textPaint);

                } else {
                    opPaint.setColor(OPColor);
                    canvas.drawCircle(centerX, centerY, radius, opPaint);
                    matrix.setTranslate(centerX - newWhiteBmpBig.getWidth() / 2, centerY - newWhiteBmpBig.getHeight() / 2);
                    canvas.drawBitmap(newWhiteBmpBig, matrix, opPaint);
                }
                break;
            case ovipositDay: //排卵期
                //背景
                if (!item.selected) {
                    opPaint.setColor(OPColor);
                    canvas.drawCircle(centerX, centerY, radius, opPaint);
                    opPaint.setColor(whiteColor);
                    // The label is centred using the half sizes measured in init; the 0.5 factor
                    // moves the baseline a quarter of the text height below the centre.
                    canvas.drawText("排卵", centerX - textOpWidth, centerY + textOpHeight * 0.5f, opPaint);

                } else {
                    opPaint.setColor(OPColor);
                    canvas.drawCircle(centerX, centerY, radius, opPaint);
                    if (newWhiteBmpSmall != null) {
                        // The small icon sits below the centre and the label moves up to the
                        // centre line, so both fit inside the circle.
                        matrix.setTranslate(centerX - newWhiteBmpSmall.getWidth() / 2, centerY + newWhiteBmpSmall.getHeight() / 2 + (radius * 0.05f));
                        canvas.drawBitmap(newWhiteBmpSmall, matrix, opPaint);
                        //排卵字符串
                        opPaint.setColor(whiteColor);
                        canvas.drawText("排卵", centerX - textOpWidth, centerY, opPaint);
                    }
                }
                break;
            // Type other is never set by this class's rebuilds; it is drawn in dark grey text or,
            // when marked, with the big red icon.
            case other: //其他
                if (!item.selected) {
                    textPaint.setColor(color323232);
                    canvas.drawText(text, left, top, textPaint);
                } else {
                    if (newRedBmpBig != null) {
                        matrix.setTranslate(centerX - newRedBmpBig.getWidth() / 2, centerY - newRedBmpBig.getHeight() / 2 + (radius * 0.05f));
                        canvas.drawBitmap(newRedBmpBig, matrix, opPaint);
                    }
                }
                break;
        }
    }


    /**
     * Same colour scheme as drawNotToday, but the character "今" replaces the day number and only
     * the small icons are used. There is no branch for type other, so a today cell of that type
     * draws nothing.
     */
    private void drawToday(Canvas canvas, CalendarDay item, int left, int top, int column, int row) {
        int left_ = mColumnSize * column;
        int top_ = mRowSize * row;
        float centerX = left_ + (left_ + mColumnSize - left_) / 2;
        float centerY = top_ + (top_ + mRowSize - top_) / 2;
        //绘制当前的
        switch (item.date) {
            case menstrualPeriod: //月经日
                if (!item.selected) {
                    textPaint.setColor(MPColor);
                    canvas.drawText("今", left, top, textPaint);
                } else {
                    //绘制叶子
                    if (newRedBmpSmall != null) {
                        matrix.setTranslate(centerX - newRedBmpSmall.getWidth() / 2, centerY + newRedBmpSmall.getHeight() / 2 + (radius * 0.05f));
                        canvas.drawBitmap(newRedBmpSmall, matrix, opPaint);
                        //绘制今字
                        todayPaint.setColor(MPColor);
                        // The x offset is half the width of "30" at todayPaint's size, so "今"
                        // starts where a two-digit number would.
                        canvas.drawText("今", centerX - TextMeasureUtils.getTextWidth("30", todayPaint) / 2.0f, centerY, todayPaint);
                    }
                }
                break;
            case forecastPeriod: //预计会经期
                if (!item.selected) {
                    textPaint.setColor(FPColor);
                    canvas.drawText("今", left, top, textPaint);
                } else {
                    //绘制叶子
                    if (newRedBmpSmall != null) {
                        matrix.setTranslate(centerX - newRedBmpSmall.getWidth() / 2, centerY + newRedBmpSmall.getHeight() / 2 + (radius * 0.05f));
                        canvas.drawBitmap(newRedBmpSmall, matrix, opPaint);
                        //绘制今字
                        todayPaint.setColor(FPColor);
                        canvas.drawText("今", centerX - TextMeasureUtils.getTextWidth("30", todayPaint) / 2.0f, centerY, todayPaint);
                    }
                }
                break;
            case safetyPeriod: //安全期
                if (!item.selected) {
                    textPaint.setColor(SPColor);
                    canvas.drawText("今", left, top, textPaint);
                } else {
                    //绘制叶子
                    if (newGreenBmpSmall != null) {
                        matrix.setTranslate(centerX - newGreenBmpSmall.getWidth() / 2, centerY + newGreenBmpSmall.getHeight() / 2 + (radius * 0.05f));
                        canvas.drawBitmap(newGreenBmpSmall, matrix, opPaint);
                        //绘制今字
                        todayPaint.setColor(SPColor);
                        canvas.drawText("今", centerX - TextMeasureUtils.getTextWidth("30", todayPaint) / 2.0f, centerY, todayPaint);
                    }
                }
                break;
            case easyPregnancy: //易怀孕
                if (!item.selected) {
                    opPaint.setColor(OPColor);
                    canvas.drawCircle(centerX, centerY, radius, opPaint);
                    textPaint.setColor(whiteColor);
                    // Centred by its own width and drawn at the usual baseline, so it lines up
                    // with the numbers in the other cells.
                    canvas.drawText("今", centerX - TextMeasureUtils.getTextWidth("今", textPaint) / 2.0f, top, textPaint);
                } else {
                    opPaint.setColor(OPColor);
                    canvas.drawCircle(centerX, centerY, radius, opPaint);
                    if (newWhiteBmpSmall != null) {
                        matrix.setTranslate(centerX - newWhiteBmpSmall.getWidth() / 2, centerY + newWhiteBmpSmall.getHeight() / 2 + (radius * 0.05f));
                        canvas.drawBitmap(newWhiteBmpSmall, matrix, opPaint);
                        todayPaint.setColor(whiteColor);
                        canvas.drawText("今", centerX - TextMeasureUtils.getTextWidth("今", todayPaint) / 2.0f, centerY, todayPaint);
                    }
                }
                break;
            case ovipositDay: //排卵期
                //背景
                if (!item.selected) {
                    opPaint.setColor(OPColor);
                    canvas.drawCircle(centerX, centerY, radius, opPaint);
                    //排卵字符串
                    opPaint.setColor(whiteColor);
                    canvas.drawText("排卵", centerX - textOpWidth, centerY + textOpHeight * 0.5f, opPaint);
                } else {
                    opPaint.setColor(OPColor);
                    canvas.drawCircle(centerX, centerY, radius, opPaint);

                    if (newWhiteBmpSmall != null) {
                        // The icon goes left of and below the centre, leaving room on the right
                        // for the small extra glyph drawn next.
                        matrix.setTranslate(centerX - newWhiteBmpSmall.getWidth() - (radius * 0.05f), centerY + newWhiteBmpSmall.getHeight() / 2 + (radius * 0.05f));
                        canvas.drawBitmap(newWhiteBmpSmall, matrix, opPaint);
                        //绘制今字
                        todayPaint.setColor(whiteColor);
                        canvas.drawText("今", centerX - TextMeasureUtils.getTextWidth("今", todayPaint) / 2.0f, centerY, todayPaint);
                        //排卵字符串
                        todayPaint.setTextSize(defaultTextSize * 0.45f);
                        canvas.drawText("排", centerX + (radius * 0.05f), centerY + TextMeasureUtils.getTextWidth("排", todayPaint) + (radius * 0.1f), todayPaint);
                        todayPaint.setTextSize(defaultTextSize * 0.85f);
                    }
                }
                break;
        }
    }

    /**
     * Needs datas to contain clickDate; period and forecast days only show a toast. Other days
     * pass with no temp range, so setOvipositePeriodDate rebuilds the grid afterwards.
     */
    public void clickOvipositPeriodDate(String clickDate) {
        if (datas.size() > 0) {
            if (datas.get(clickDate).date == MonthDateView.DayType.menstrualPeriod || datas.get(clickDate).date == MonthDateView.DayType.forecastPeriod) {
                Toast.makeText(context, "经期不能设置排卵日", Toast.LENGTH_SHORT).show();
            } else {
                setOvipositePeriodDate(clickDate, "", "");
            }
        }
    }

    /**
     * The server date is parsed with tagFormat and then written back unpadded. A period day is
     * ignored without any message, and the temp range is passed on, so with a non-empty range the
     * caller must redraw.
     */
    public void setOvipositPeriodDate(TempertureBean.TemperatureData date, String tempMenstrualStartDate, String tempMenstrualEndDate) {
        //当是从体温模式中操作后的，校正日期
        if (date == null) return;
        if (datas.size() > 0) {
            String clickDate = DateFormatTool.parseStr(date.ovulation, tagFormat, "yyyy-M-d");
            //点击的日期如果是经期，其他时间不可操作
            if (!(datas.get(clickDate).date == MonthDateView.DayType.menstrualPeriod || datas.get(clickDate).date == MonthDateView.DayType.forecastPeriod)) {
                //设置排卵日
                setOvipositePeriodDate(clickDate, tempMenstrualStartDate, tempMenstrualEndDate);
            }
        }
    }


    /**
     * Returns the entry for day 1 or for the last day of the shown month; it is null when datas
     * was not built for this month.
     */
    private CalendarDay getMonthEdgeDay(boolean last) {
        int day = last ? DateFormatTool.dateTOMonthday(mSelYear, mSelMonth) : 1;
        return datas.get(mSelYear + "-" + (mSelMonth + 1) + "-" + day);
    }

    /**
     * Moves nearby ovulation days onto clickDate, then saves every month and redraws. A clickDate
     * that is already in the shown month's list leaves everything unchanged.
     */
    public void setOvipositePeriodDate(String clickDate, String tempMenstrualStartDate, String tempMenstrualEndDate) {
        //给排卵日赋值
        List<String> currentOvs;
        if (ovipositList.containsKey(mSelYear + "-" + (mSelMonth + 1))) {
            currentOvs = ovipositList.get(mSelYear + "-" + (mSelMonth + 1));
        } else {
            currentOvs = new ArrayList<>();
        }
        if (currentOvs.contains(clickDate)) return;
        // When currentOvs is the same list as currentOviposits, the TreeSet copy is taken before
        // clear, so the dates survive. The TreeSet also removes duplicates, but its string order
        // puts "Y-3-10" before "Y-3-9"; the date sort below fixes the order.
        TreeSet ts = new TreeSet();
        ts.addAll(currentOviposits);
        currentOvs.clear();
        currentOvs.addAll(ts);

        //校正前后一个月
        if (getMonthEdgeDay(false).date != MonthDateView.DayType.menstrualPeriod && getMonthEdgeDay(false).date != MonthDateView.DayType.forecastPeriod && getMonthEdgeDay(false).date != MonthDateView.DayType.ovipositDay) {
            lastMonth2();
            if (currentOviposits.size() > 0 && !currentOvs.contains(currentOviposits.get(currentOviposits.size() - 1))) {
                currentOvs.add(currentOviposits.get(currentOviposits.size() - 1));
            }
            nextMonth2();
        }
        // The mirror step for the month end: the next month's first ovulation day becomes a
        // candidate, and lastMonth2 restores the shown month.
        if (datas.size() > 0 && getMonthEdgeDay(true).date != MonthDateView.DayType.menstrualPeriod && getMonthEdgeDay(true).date != MonthDateView.DayType.forecastPeriod && getMonthEdgeDay(true).date != MonthDateView.DayType.ovipositDay) {
            nextMonth2();
            if (currentOviposits.size() > 0 && !currentOvs.contains(currentOviposits.get(0)))
                currentOvs.add(currentOviposits.get(0));
            lastMonth2();
        }

        Collections.sort(currentOvs, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return DateFormatTool.compareDate(o1, o2, tagFormat);
            }
        });

        //处理成标准化数据
        String currentMonth = mSelYear + "-" + (mSelMonth + 1);
        outFor:
        for (int i = 0; i < currentOvs.size(); i++) {
            //上个排卵日
            String oviposit = currentOvs.get(i);
            //是否处于月经期
            boolean is = false;
            //最近的上一个排卵日
            String oviposit2 = oviposit;
            //日期间隔为正或负 负数为 前推距离 , clickDate与 oviposit2 的距离
            int offset = DateFormatTool.compareDate(clickDate, oviposit2, tagFormat);
            //经期偏移
            int temp = DateFormatTool.intervalDay2(oviposit2, menstrualStartDate, tagFormat);
            int tempDay = temp % menstrualCycle;
            // Walks from the candidate towards clickDate one step at a time. The walk stops with
            // is = true as soon as the candidate or a stepped day is a period day, and with is =
            // false when it lands exactly on clickDate.
            in:
            while (true) {
                //到了月经期跳出
                if ((tempDay < 0 && tempDay < menstrualCount - menstrualCycle) || (tempDay >= 0 && tempDay < menstrualCount)) {
                    is = true;
                    break in;
                } else {
                    //排卵日向前或者向后推一天继续判断
                    oviposit2 = DateFormatTool.addTime(oviposit2, tagFormat, 0, 0, offset);
                    temp = DateFormatTool.intervalDay2(oviposit2, menstrualStartDate, tagFormat);
                    tempDay = temp % menstrualCycle;
                    if ((tempDay < 0 && tempDay < menstrualCount - menstrualCycle) || (tempDay >= 0 && tempDay < menstrualCount)) {
                        is = true;
                        break in;
                    }
                }
                //到了点击的日期跳出
                if (oviposit2.equals(clickDate)) {
                    break in;
                }
            }
            //如果当前排卵期不存在
            if (!is) {
                // A candidate with no period day before clickDate is replaced by clickDate.
                // Several candidates can be replaced and are merged by the TreeSet below. continue
                // goes straight on to the next candidate.
                currentOvs.set(i, clickDate);
                if (i == 0 && getMonthEdgeDay(false).date != MonthDateView.DayType.menstrualPeriod && getMonthEdgeDay(false).date != MonthDateView.DayType.forecastPeriod && getMonthEdgeDay(false).date != MonthDateView.DayType.ovipositDay) {
                    //校验是否为最后一天
                    List<String> lastOvs = ovipositList.get(mSelMonth == 0 ? (mSelYear - 1) + "-12" : mSelYear + "-" + mSelMonth);
                    if (lastOvs != null && !lastOvs.isEmpty()) lastOvs.set(lastOvs.size() - 1, clickDate);
                } else if (i == currentOvs.size() - 1 && getMonthEdgeDay(true).date != MonthDateView.DayType.menstrualPeriod && getMonthEdgeDay(true).date != MonthDateView.DayType.forecastPeriod && getMonthEdgeDay(true).date != MonthDateView.DayType.ovipositDay) {
                    // Index 11 gives next key "(year+1)-1"; otherwise mSelMonth + 2 is the next
                    // month's one-based number. The first date of that list is overwritten as
                    // well.
                    List<String> nextOvs = ovipositList.get(mSelMonth == 11 ? (mSelYear + 1) + "-1" : mSelYear + "-" + (mSelMonth + 2));
                    if (nextOvs != null && !nextOvs.isEmpty()) nextOvs.set(0, clickDate);
                }
                continue outFor;
            }
        }

        //重新排序一次
        TreeSet ts2 = new TreeSet();
        ts2.addAll(currentOvs);
        currentOvs.clear();
        currentOvs.addAll(ts2);
        Collections.sort(currentOvs, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return DateFormatTool.compareDate(o1, o2, tagFormat);
            }
        });
        // Put again because the neighbour rebuilds above stored new list objects under this key.
        ovipositList.put(currentMonth, currentOvs);

        //存储数据
        ovipositDao.deleteAll();
        ovipositItemDao.deleteAll();
        for (int index = 0; index < ovipositList.size(); index++) {
            for (int m = 0; m < ovipositList.valueAt(index).size(); m++) {
                MenstrualOvipositItem item = new MenstrualOvipositItem();
                item.setOvipositKey(ovipositList.keyAt(index));
                item.setOvipositItemValue(ovipositList.valueAt(index).get(m));
                ovipositItemDao.insertOrReplace(item);
            }
            MenstrualOviposit item = new MenstrualOviposit();
            item.setOvipositKey(ovipositList.keyAt(index));
            ovipositDao.insertOrReplace(item);
        }
        //刷新页面
        if (TextUtils.isEmpty(tempMenstrualStartDate) && TextUtils.isEmpty(tempMenstrualEndDate)) {
            setCurrentDrawDate(menstrualStartDate, menstrualCount);
        }
    }

    /**
     * Position of the last ACTION_DOWN; ACTION_UP compares against it to tell a swipe from a tap.
     */
    private int downX = 0, downY = 0;

    /**
     * The listener gets the button index 1 to 5, the first button's label and clickDate; returning
     * true closes the popup.
     */
    public void setDialogClick(final MonthDateView.DateClickListener dateClick) {
        this.dateClick = dateClick;
    }

    /**
     * change(1) is sent for a swipe to the right (x grew) and change(2) for a swipe to the left.
     */
    public void setChangeItemBackBack(ChangeListener changeItemBackBack) {
        this.changeItemBackBack = changeItemBackBack;
    }

    public void closeNativeDialog() {
        isClickDate = false;
        clickDate = "";
        postInvalidate();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, so the view keeps getting the gesture through to ACTION_UP even
        // when DOWN alone did nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // finalY holds the x coordinate and finalX the y coordinate; the tap test and
                // midpoint below use them that way.
                final int finalY = (int) event.getX();
                final int finalX = (int) event.getY();
                // A horizontal travel beyond a sixth of the width is a swipe, for example 180 px
                // on a 1080 px view, whatever the vertical travel.
                if (Math.abs(event.getX() - downX) > (getWidth() / 6)) {
                    if (changeItemBackBack != null) {
                        if (event.getX() - downX > 0) {
                            changeItemBackBack.change(1);
                        } else {
                            changeItemBackBack.change(2);
                        }
                    }
                } else if (Math.abs(finalY - downX) < 10 && Math.abs(finalX - downY) < 10) {
                    performClick();
                    // The midpoint of the down and up positions is used as the tap point.
                    int touchX = (finalY + downX) / 2, touchY = (finalX + downY) / 2;
                    //先取消掉已点击的显示框
                    if (isClickDate && bgClickRectF != null && touchX >= bgClickRectF.left && touchY >= bgClickRectF.top && touchX <= bgClickRectF.right && touchY <= bgClickRectF.bottom) {
                        // Fifths of the strip: with left 20 and width 1000 each fifth is 200, so a
                        // touch at x 530 first satisfies 530 <= 620 at i = 3. Any point inside the
                        // rectangle gives an index from 1 to 5.
                        float eachWidth = bgClickRectF.width() / 5;
                        int index = 0;
                        for (int i = 1; i <= 5; i++) {
                            if (touchX <= (bgClickRectF.left + (i * eachWidth))) {
                                index = i;
                                break;
                            }
                        }
                        if (dateClick != null && dateClick.onDialogItemClick(index, clickBtn1Str1, clickDate))
                            closeNativeDialog();
                        return true;
                    } else if (isClickDate) {
                        if (bgClickRectF != null) {
                            closeNativeDialog();
                        }
                        return true;
                    }
                    doClickAction(touchX, touchY);
                }
                break;
        }
        return true;
    }

    private void doClickAction(int touchX, int touchY) {
        // A tap in the spare seventh slot gives row 6, which throws and becomes -1 in the catch
        // below; an empty cell gives 0. Both close the popup.
        int row = touchY / (mRowSize);
        int column = touchX / mColumnSize;
        try {
            clickDay = daysString[row][column];
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            clickDay = -1;
        } catch (NullPointerException e) {
            e.printStackTrace();
            clickDay = -1;
        }
        if (clickDay == -1 || clickDay == 0) {
            closeNativeDialog();
            return;
        }
        clickDate = mSelYear + "-" + (mSelMonth + 1) + "-" + clickDay;
        // A non-negative comparison of today against the tapped date opens the popup; any other
        // result shows a toast and clears the selection.
        if (DateFormatTool.compareDate(todayDate, clickDate, tagFormat) >= 0) {
            isClickDate = true;
        } else {
            Toast.makeText(context, "未来时间不可点击", Toast.LENGTH_SHORT).show();
            isClickDate = false;
            clickDate = "";
        }
        //刷新界面,重绘,绘制Dialog
        invalidate();
    }

    /**
     * Returns the shown month's "yyyy-M" key, the same form used for ovipositList keys.
     */
    public String getSelectDate() {
        return mSelYear + "-" + (mSelMonth + 1);
    }

    /**
     * Returns the first period day up to today found by the last rebuild, or an empty string when
     * there was none.
     */
    public String getCurrentStartDay() {
        return this.CurrenMonthMenstrualDay;
    }

    /**
     * A null or empty list changes nothing. Otherwise the list is replaced and each date is marked
     * in datas, so every date must have an entry there. Days marked earlier keep their flag until
     * the next rebuild reads tongfangList again, and this path does not write the cache.
     */
    public void setTongfangDay(List<TempertureBean.TemperatureData> roommate2) {
        if (roommate2 == null || roommate2.size() == 0) return;
        //存储同房日的数据源
        tongfangList.clear();
        for (int i = 0; i < roommate2.size(); i++) {
            String item = DateFormatTool.parseStr(roommate2.get(i).roommate, "yyyy-MM-dd", "yyyy-M-d");
            tongfangList.add(item);
            datas.get(item).selected = true;
        }
        postInvalidate();
    }

    /**
     * Toggles one date in both the list and its datas flag, so the date must have an entry in
     * datas. The list is then saved as Gson JSON, such as ["d1","d2"], which is the form the cache
     * parser in the setters reads back.
     */
    public void setTongfangDay(String date) {
        if (tongfangList.contains(date)) {
            tongfangList.remove(date);
        } else {
            tongfangList.add(date);
        }
        datas.get(date).selected = !datas.get(date).selected;
        ObjectCacheUtil.putString(context, context.getString(R.string.tongfangList), gson.toJson(tongfangList));
        postInvalidate();
    }
}
