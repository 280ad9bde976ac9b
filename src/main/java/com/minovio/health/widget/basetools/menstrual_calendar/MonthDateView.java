/*
 * Draws one month as a seven-column grid of day numbers and colours each day by its place in a
 * menstrual cycle, worked out from a start date, a period length and a cycle length, plus stored
 * ovulation dates and a set of marked dates. A start method loads ovulation lists from the two
 * DAOs and marked dates from ObjectCacheUtil. It then calls setCurrentDrawDate, which fills the
 * datas map that onDraw reads. A start method must run before navigation, because the rebuild
 * takes a remainder by menstrualCycle, which is zero until then. Taps open a five-button strip
 * reported to DateClickListener, and swipes go to ChangeListener.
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

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.TempertureBean;
import com.minovio.health.db.MenstrualOviposit;
import com.minovio.health.db.MenstrualOvipositDao;
import com.minovio.health.db.MenstrualOvipositItem;
import com.minovio.health.db.MenstrualOvipositItemDao;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ChangeListener;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.TextMeasureUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class MonthDateView extends View
{

	/**
	 * Receives taps on the five-button strip; it may stay null, and onTouchEvent checks for that
	 * before calling it.
	 */
	private DateClickListener dateClick;

	/**
	 * Supplies the density that onMeasure multiplies for wrap_content sizes.
	 */
	private DisplayMetrics mDisplayMetrics;
	/**
	 * Today's date as read in init, with a 0-based month like Calendar.MONTH; it only picks the
	 * first month shown.
	 */
	private int mCurrYear;
	private int mCurrMonth;
	private int mCurrDay;
	/**
	 * Displayed year and 0-based month (0 to 11); every date key adds 1 to the month, so index 2
	 * yields keys containing "-3-".
	 */
	private int mSelYear;
	private int mSelMonth;
	private int mSelDay;

	/**
	 * Six rows suffice: a 31-day month whose first day sits in the last column ends at row (30 +
	 * 6) / 7 = 5.
	 */
	private static final int NUM_ROWS = 6;
	private static final int NUM_COLUMNS = 7;
	/**
	 * Set in onLayout from the view size; they stay zero until the first layout, and doClickAction
	 * divides by them.
	 */
	private int mColumnSize, mRowSize;

	private Context context;

	private float defaultTextSize;
	private Paint textPaint;
	private Paint dialogPaint;
	/**
	 * Label widths and height are measured once with dialogPaint, so onDraw can place each label
	 * under its icon without measuring again.
	 */
	private float clickItemTextWidth1;
	private float clickItemTextWidth3;
	private float clickItemTextWidth4;
	private float clickItemTextHeight1;
	/**
	 * Shared by setNewBitmap for scaling and by the draw methods for translating; each use resets
	 * or sets it first, so no transform carries over between calls.
	 */
	private Matrix matrix;

	private Calendar calendar;
	private Paint opPaint;
	/**
	 * Half the width and height of the two-character ovulation label in opPaint, used to centre it
	 * inside a day circle.
	 */
	private float textOpWidth, textOpHeight;

	private int mSelectBGColor = Color.parseColor("#FD787F");
	private int MPColor = Color.parseColor("#e60000");
	private int FPColor = Color.parseColor("#fe787f");
	private int SPColor = Color.parseColor("#00a313");
	private int OPColor = Color.parseColor("#ffba00");
	private int color323232 = Color.parseColor("#323232");
	private int whiteColor = Color.WHITE;
	/**
	 * Circle radius for highlighted days, set in init from the size of "30"; it is also the size
	 * that setNewBitmap scales icons against.
	 */
	private float radius;
	/**
	 * setNewBitmap scales by fScale - 0.1, so each pass shrinks a bitmap to 90 percent.
	 */
	private float fScale=1;

	/**
	 * Day keys carry no leading zeros. Keys built by concatenation, such as mSelYear + "-" +
	 * (mSelMonth + 1) + "-" + day, match this pattern only because of that, and every lookup in
	 * datas, tongfangList and ovipositList depends on the match.
	 */
	private String tagFormat="yyyy-M-d";
	/**
	 * todayDate is formatted with tagFormat and parsed back, so todayTime is the start of today
	 * and compares by whole day with each CalendarDay timestamp.
	 */
	private String todayDate;
	public long todayTime;

	/**
	 * Maps a day key to its CalendarDay for the displayed month, plus seeded ovulation and fertile
	 * entries for nearby dates; setCurrentDrawDate clears and refills it.
	 */
	private androidx.collection.ArrayMap<String,CalendarDay> datas = new androidx.collection.ArrayMap<String,CalendarDay>();
	/**
	 * Reused for the triangle that joins the button strip to the tapped day.
	 */
	private Path path2 = new Path();

	/**
	 * First day of the displayed month that falls in the period and is not after today;
	 * setCurrentDrawDate resets it to empty, and it stays empty when no day matches.
	 */
	public String CurrenMonthMenstrualDay;
	/**
	 * Labels under the first four strip buttons; the fifth label is written inline in onDraw.
	 */
	private String clickBtn1Str1 = "月经来了";
	private String clickBtn1Str2 = "月经走了";
	private String clickBtn1Str3 = "同房";
	private String clickBtn1Str4 = "排卵日";
	/**
	 * Icons pre-scaled in init: the Small ones fit mode 1 of setNewBitmap, the Big ones fit mode
	 * 2, and the clickBtn ones fit mode 3 for the strip.
	 */
	private Bitmap newWhiteBmpSmall;
	private Bitmap newWhiteBmpBig;
	private Bitmap newRedBmpSmall;
	private Bitmap newRedBmpBig;
	private Bitmap newGreenBmpSmall;
	private Bitmap newGreenBmpBig;
	private Bitmap clickBtn1WhiteNormal;
	private Bitmap clickBtn3WhiteNormal;
	private Bitmap clickBtn4WhiteNormal;
	private Bitmap clickBtn5WhiteNormal;
	/**
	 * isClickDate is true while the strip is shown; clickDate holds the tapped day key and is
	 * empty when nothing is selected.
	 */
	private boolean isClickDate;
	private String clickDate;

	/**
	 * Cycle settings from setStartAndEndMenstrualDay; the four navigation methods and
	 * setOvipositePeriodDate read these rather than the temp fields.
	 */
	public String menstrualStartDate;
	public long menstrualStartTime;
	private String menstrualStartDatelast1;
	private String menstrualStartDatelast2;
	public int menstrualCount, menstrualCycle;
	/**
	 * Cycle settings from setTempStartAndEndMenstrualDay; they feed only that method's own
	 * rebuild, and setStartAndEndMenstrualDay resets them to empty or zero.
	 */
	public String tempMenstrualStartDate;
	public long tempMenstrualStartTime;
	public int tempMenstrualCount;
	private int notMenstrualCount;

	/**
	 * The category stored in CalendarDay.date, which picks colours and icons in drawToday and
	 * drawNotToday.
	 */
	public enum DayType
	{
		menstrualPeriod, forecastPeriod, safetyPeriod, easyPregnancy, ovipositDay, other
	};
	private MenstrualOvipositDao ovipositDao;
	private MenstrualOvipositItemDao ovipositItemDao;
	/**
	 * Maps a "year-month" key with a 1-based month, in the same form getSelectDate returns, to
	 * that month's ovulation day keys. It is loaded from the DAOs, and each rebuild stores the
	 * ovulation days found for the displayed month under its key.
	 */
	private androidx.collection.ArrayMap<String, List<String>> ovipositList = new androidx.collection.ArrayMap<String, List<String>>();
	/**
	 * Ovulation days found by the latest rebuild. Each rebuild makes a new list and stores that
	 * same object in ovipositList, so later changes to the stored list show up here as well.
	 */
	private List<String> currentOviposits = new ArrayList<String>();
	/**
	 * The seeding step in setCurrentDrawDate runs only while this list is empty.
	 */
	private List<String> BeSetOviposits = new ArrayList<String>();
	/**
	 * Marked day keys; a day in this list gets selected = true and is drawn with an icon. The list
	 * is saved as Gson JSON under the tongfangList string resource.
	 */
	private ArrayList<String> tongfangList = new ArrayList<String>();
	/**
	 * Bounds of the strip as last drawn; onTouchEvent hit-tests against it, so it stays null until
	 * the strip has been drawn once.
	 */
	private RectF bgClickRectF;

	public MonthDateView(Context context)
	{
		// Both constructors finish in init, so views built from code and views inflated from
		// layout start in the same state.
		super(context);
		init(context);
	}

	public MonthDateView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	/**
	 * The listener gets change(1) for a rightward swipe and change(2) for a leftward one; see
	 * onTouchEvent.
	 */
	public void setChangeItemBackBack(ChangeListener changeItemBackBack)
	{
		this.changeItemBackBack = changeItemBackBack;
	}

	private void init(Context context)
	{
		this.context = context;
		mDisplayMetrics = this.getResources().getDisplayMetrics();

		calendar = Calendar.getInstance();

		mCurrYear = calendar.get(Calendar.YEAR);
		mCurrMonth = calendar.get(Calendar.MONTH);
		mCurrDay = calendar.get(Calendar.DATE);

		// This only selects the current month. datas stays empty until a start method runs, so
		// onDraw first shows every number in the safety colour.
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

		clickItemTextWidth1 = TextMeasureUtils.getTextWidth(clickBtn1Str1, dialogPaint);
		clickItemTextWidth3 = TextMeasureUtils.getTextWidth(clickBtn1Str3, dialogPaint);
		clickItemTextWidth4 = TextMeasureUtils.getTextWidth(clickBtn1Str4, dialogPaint);
		clickItemTextHeight1 = TextMeasureUtils.getTextHeight(clickBtn1Str1, dialogPaint);

		// Adds half the width and half the height of "30" and takes 85 percent; for a 30 by 20
		// pixel string the radius is (15 + 10) * 0.85 = 21.25.
		radius = (TextMeasureUtils.getTextWidth("30", textPaint) / 2 + TextMeasureUtils.getTextHeight("30", textPaint) / 2) * 0.85f;

		opPaint = new Paint();
		opPaint.setTextSize(defaultTextSize * 0.55f);
		opPaint.setColor(OPColor);
		opPaint.setAntiAlias(true);
		opPaint.setTextAlign(Paint.Align.LEFT);

		textOpWidth = TextMeasureUtils.getTextWidth("排卵", opPaint) / 2;
		textOpHeight = TextMeasureUtils.getTextHeight("排卵", opPaint) / 2;

		matrix = new Matrix();
		// Each icon is decoded and shrunk step by step until it fits the limit for its mode; this
		// runs after radius is set because those limits derive from it.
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

		// Formatting and then parsing with tagFormat drops the time of day.
		todayDate = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), tagFormat);
		todayTime = DateFormatTool.strToLongtime(todayDate, tagFormat);
		// The second setTextSize wins, so todayPaint stays at 0.85 of the default size; drawToday
		// drops it to 0.45 only around one small character and then restores it.
		todayPaint = new Paint();
		todayPaint.setTextSize(defaultTextSize * 0.45f);
		todayPaint.setAntiAlias(true);
		todayPaint.setTextAlign(Paint.Align.LEFT);
		todayPaint.setTextSize(defaultTextSize * 0.85f);

		ovipositDao = MinoVioApplication.getInstance().getDaoSession().getMenstrualOvipositDao();
		ovipositItemDao = MinoVioApplication.getInstance().getDaoSession().getMenstrualOvipositItemDao();

		// onDraw fills this grid and doClickAction reads it, so a tap maps to a day only after the
		// grid has been drawn.
		daysString = new int[NUM_ROWS][NUM_COLUMNS];
	}

	private Paint todayPaint;

	/**
	 * Rebuilds datas for the displayed month from a period start and a period length xscount.
	 * Stored ovulation dates are seeded first. Each day of the month then gets its category from
	 * its cycle position, and the ovulation days found are saved back under the month key.
	 */
	private void setCurrentDrawDate(String startDateStr, int xscount)
	{
		datas.clear();
		CurrenMonthMenstrualDay = "";
		currentOviposits = new ArrayList<String>();
		// Number of days in the displayed month, used as the loop bound.
		int weeks = DateFormatTool.dateTOMonthday(mSelYear, mSelMonth);
		int daysss;
		// Seeding marks each stored ovulation day d and the fertile days d-3 to d+2: k runs from 1
		// to 3 for the days before, and the continue at k == 3 leaves only two days after.
		if (BeSetOviposits.size() <= 0)
		{
			for (int i = 0; i < ovipositList.size(); i++)
			{
				for (int j = 0; j < ovipositList.valueAt(i).size(); j++)
				{
					CalendarDay ovipositDay = new CalendarDay();
					ovipositDay.date = DayType.ovipositDay;
					datas.put(ovipositList.valueAt(i).get(j), ovipositDay);
					for (int k = 1; k <= 3; k++)
					{
						CalendarDay easyPregnancy = new CalendarDay();
						easyPregnancy.date = DayType.easyPregnancy;
						String value_before = DateFormatTool.addTime(ovipositList.valueAt(i).get(j), tagFormat, 0, 0, -k);
						datas.put(value_before, easyPregnancy);
						if (k == 3)
						{
							continue;
						}
						String value_after = DateFormatTool.addTime(ovipositList.valueAt(i).get(j), tagFormat, 0, 0, k);
						datas.put(value_after, easyPregnancy);

					}
				}
			}
		}
		for (int i = 1; i <= weeks; i++)
		{
			CalendarDay day = new CalendarDay();
			String currentDateStr = mSelYear + "-" + (mSelMonth + 1) + "-" + i;
			long currentTimeLong = DateFormatTool.strToLongtime(currentDateStr, tagFormat);
			day.label = currentDateStr;
			day.timestamp = currentTimeLong;
			if (tongfangList.contains(currentDateStr))
			{
				day.selected = true;
			}

			// Java's % keeps the sign of daysss, so for a negative interval the cycle position is
			// shifting + menstrualCycle; both tests ask whether that position is below xscount.
			// With cycle 28 and length 5, daysss -25 gives shifting -25, which is below 5 - 28 =
			// -23, so position 3 is a period day. daysss 30 gives 2, which is also a period day.
			daysss = DateFormatTool.intervalDay2(currentDateStr, startDateStr, tagFormat);
			int shifting = daysss % menstrualCycle;
			if ((shifting < 0 && shifting < xscount - menstrualCycle) || (shifting >= 0 && shifting < xscount))
			{
				// Period days up to today are recorded as the period; later ones are shown as
				// forecast.
				if (currentTimeLong <= todayTime)
				{
					if (TextUtils.isEmpty(CurrenMonthMenstrualDay))
					{
						CurrenMonthMenstrualDay = currentDateStr;
					}
					day.date = DayType.menstrualPeriod;
				}
				else if (currentTimeLong > todayTime)
				{
					day.date = DayType.forecastPeriod;
				}

			}
			else
			{
				// Stored entries seeded above win over the estimate. The estimate applies only
				// when the displayed month has no ovipositList entry: the cycle position (a
				// negative shifting plus the cycle) from cycle-17 to cycle-12 is the fertile window
				// and cycle-14 the ovulation day. With cycle 28 that is 11..16, with 14 as ovulation.
				int cycleDay = shifting < 0 ? shifting + menstrualCycle : shifting;
				if (datas.containsKey(currentDateStr))
				{
					day.date = datas.get(currentDateStr).date;
				}
				else if (cycleDay >= menstrualCycle - 14 - 3 && cycleDay <= menstrualCycle - 14 + 2
						&& !ovipositList.containsKey(mSelYear + "-" + (mSelMonth + 1)))
				{
					if (cycleDay == menstrualCycle - 14)
					{
						day.date = DayType.ovipositDay;
					}
					else
					{
						day.date = DayType.easyPregnancy;
					}
				}
				// Days that are neither seeded nor inside the estimated window count as safe.
				if (day.date == null)
				{
					day.date = DayType.safetyPeriod;
				}
			}
			if (day.date == DayType.ovipositDay)
			{
				currentOviposits.add(currentDateStr);
			}
			// Overwrites any seeded entry with the fully built day, so label, timestamp and
			// selected are set for each day of the month.
			datas.put(currentDateStr, day);
		}
		// Saving the month's list, even an empty one, makes containsKey true for this month. Later
		// rebuilds then take its ovulation days from the seeded list instead of the estimate,
		// until a start method clears ovipositList.
		ovipositList.put(mSelYear + "-" + (mSelMonth + 1), currentOviposits);
		// postInvalidate may be called off the UI thread; the redraw reads the new datas.
		postInvalidate();
	}

	private Gson gson = new Gson();

	/**
	 * Shrinks a bitmap to 90 percent per recursive pass until both sides fit the limit for the
	 * mode: 0.55 * radius for mode 1, 1.7 * radius for mode 2 and 1.2 * radius for mode 3. With
	 * radius 20, a 40-pixel icon in mode 1 needs about thirteen passes to get under 11 pixels. A
	 * bitmap already within the limit is returned as given.
	 */
	private Bitmap setNewBitmap(Bitmap newWhiteBmp, float radius2, int i)
	{
		switch (i)
		{
		case 1:
			if (newWhiteBmp.getWidth() > radius2 * 0.55 || newWhiteBmp.getHeight() > radius2 * 0.55)
			{
				matrix.reset();
				matrix.postScale(fScale-0.1f, fScale-0.1f);
				Bitmap newWhiteBmp2 = Bitmap.createBitmap(newWhiteBmp, 0, 0, newWhiteBmp.getWidth(), newWhiteBmp.getHeight(), matrix, true);
				return setNewBitmap(newWhiteBmp2, radius2, 1);
			}
			break;
		case 2:
			if (newWhiteBmp.getWidth() > 2.0f * radius2 * 0.85 || newWhiteBmp.getHeight() > 2.0f * radius2 * 0.85)
			{
				matrix.reset();
				matrix.postScale(fScale-0.1f, fScale-0.1f);
				Bitmap newWhiteBmp2 = Bitmap.createBitmap(newWhiteBmp, 0, 0, newWhiteBmp.getWidth(), newWhiteBmp.getHeight(), matrix, true);
				return setNewBitmap(newWhiteBmp2, radius2, 2);
			}
			break;
		case 3:
			if (newWhiteBmp.getWidth() > 2.0f * radius2 * 0.6 || newWhiteBmp.getHeight() > 2.0f * radius2 * 0.6)
			{
				matrix.reset();
				matrix.postScale(fScale-0.1f, fScale-0.1f);
				Bitmap newWhiteBmp2 = Bitmap.createBitmap(newWhiteBmp, 0, 0, newWhiteBmp.getWidth(), newWhiteBmp.getHeight(), matrix, true);
				return setNewBitmap(newWhiteBmp2, radius2, 3);
			}
			break;
		}
		return newWhiteBmp;
	}

	/**
	 * 获取下一月
	 * 
	 */
	public int[] nextMonth()
	{
		// Advances the displayed month and closes the strip, because the tapped day belongs to the
		// old month. It rebuilds with the stored, not the temp, cycle settings and returns the new
		// year and 0-based month.
		mSelMonth = mSelMonth + 1;
		// 这里 mSelMonth +1 之后变成当前月下一个月， 如果大于11， 即超出今年范围，重置并将年+1
		if (mSelMonth > 11)
		{
			mSelMonth = 0;
			mSelYear += 1;
		}
		isClickDate = false;
		clickDate = "";
		setCurrentDrawDate(menstrualStartDate, menstrualCount);
		int[] date = new int[2];
		date[0] = mSelYear;
		date[1] = mSelMonth;
		return date;
	}

	/**
	 * Same move as nextMonth but keeps the strip state; setOvipositePeriodDate uses it to look at
	 * the following month and come back.
	 */
	public int[] nextMonth2()
	{
		mSelMonth = mSelMonth + 1;
		// 这里 mSelMonth +1 之后变成当前月下一个月， 如果大于11， 即超出今年范围，重置并将年+1
		if (mSelMonth > 11)
		{
			mSelMonth = 0;
			mSelYear += 1;
		}
		setCurrentDrawDate(menstrualStartDate, menstrualCount);
		int[] date = new int[2];
		date[0] = mSelYear;
		date[1] = mSelMonth;
		return date;
	}

	/**
	 * 获取上一月
	 */
	public int[] lastMonth()
	{
		// Moves back one month, with the same strip reset and rebuild as nextMonth.
		mSelMonth = mSelMonth - 1;
		// 这里 mSelMonth -1 之后变成当前月上一个月， 如果 mSelMonth < 0，就将它重置为12月，并将年-1
		if (mSelMonth < 0)
		{
			mSelMonth = 11;
			mSelYear -= 1;
		}
		isClickDate = false;
		clickDate = "";
		setCurrentDrawDate(menstrualStartDate, menstrualCount);
		int[] date = new int[2];
		date[0] = mSelYear;
		date[1] = mSelMonth;
		return date;
	}

	/**
	 * Like lastMonth but without closing the strip, for setOvipositePeriodDate's look at the
	 * previous month.
	 */
	public int[] lastMonth2()
	{
		mSelMonth = mSelMonth - 1;
		// 这里 mSelMonth -1 之后变成当前月上一个月， 如果 mSelMonth < 0，就将它重置为12月，并将年-1
		if (mSelMonth < 0)
		{
			mSelMonth = 11;
			mSelYear -= 1;
		}
		setCurrentDrawDate(menstrualStartDate, menstrualCount);
		int[] date = new int[2];
		date[0] = mSelYear;
		date[1] = mSelMonth;
		return date;
	}

	/**
	 * 设置控件显示 年/月
	 * 
	 * @param mSelYear
	 *            年
	 * @param mSelMonth
	 *            月
	 */
	public void setSelectYearMonth(int mSelYear, int mSelMonth)
	{
		// No rebuild happens here; datas keeps the old month until a start method or navigation
		// runs.
		this.mSelYear = mSelYear;
		this.mSelMonth = mSelMonth;
	}

	/**
	 * Needs all three strings non-empty, or it does nothing. Count and Cycle go through
	 * Integer.parseInt, so text that is not a whole number throws NumberFormatException. A period
	 * length over 15 becomes 7. The method then reloads the ovulation lists and marked dates and
	 * rebuilds the month.
	 */
	public void setStartAndEndMenstrualDay(String startDate, String Count, String Cycle)
	{
		if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(Count) && !TextUtils.isEmpty(Cycle))
		{
			// Clearing the temp values makes these settings the current ones.
			this.tempMenstrualStartDate="";
			this.tempMenstrualStartTime=0;
			this.tempMenstrualCount=0;
			menstrualStartDate = startDate;
			menstrualStartTime = DateFormatTool.strToLongtime(menstrualStartDate, tagFormat);
			menstrualCount = Integer.parseInt(Count);
			if (menstrualCount > 15)
			{
				menstrualCount = 7;
			}
			menstrualCycle = Integer.parseInt(Cycle);
			this.menstrualStartDatelast1 = DateFormatTool.addTime(menstrualStartDate, tagFormat, 0, 0, -1);
			this.menstrualStartDatelast2 = DateFormatTool.addTime(menstrualStartDate, tagFormat, 0, 0, -2);
			// Days of the cycle outside the period: cycle 28 with length 5 gives 23.
			notMenstrualCount = menstrualCycle - menstrualCount;
			MenstrualOvipositDao dao = MinoVioApplication.getInstance().getDaoSession().getMenstrualOvipositDao();
			// Each MenstrualOviposit row supplies a month key, and its items are queried by that
			// key, so ovipositList is rebuilt from the tables.
			ovipositList.clear();
			List<MenstrualOviposit> list = dao.queryBuilder().build().list();
			for (MenstrualOviposit ovipositKey : list)
			{
				List<MenstrualOvipositItem> ovipositItems = MinoVioApplication.getInstance().getDaoSession().getMenstrualOvipositItemDao().queryBuilder()
						.where(MenstrualOvipositItemDao.Properties.OvipositKey.eq(ovipositKey.getOvipositKey())).build().list();
				List<String> list2 = new ArrayList<String>();
				for (int i = 0; i < ovipositItems.size(); i++)
				{
					list2.add(ovipositItems.get(i).getOvipositItemValue());
				}
				ovipositList.put(ovipositKey.getOvipositKey(), list2);
			}
			String jsonString = ObjectCacheUtil.getStringOr(context, context.getString(R.string.tongfangList), "");
			// Parses by hand the Gson array that setTongfangDay saves: the outer brackets are cut,
			// the rest is split on commas, and each item's quotes are cut. This relies on items
			// having no spaces or commas. When the cache is empty or "[]", tongfangList keeps its
			// earlier contents.
			if (!ViewHelper.nullToEmpty(jsonString).isEmpty() && !jsonString.equals("[]"))
			{
				String tongfang = jsonString.substring(1, jsonString.length() - 1);
				tongfangList.clear();
				for (String format : tongfang.split(","))
				{
					tongfangList.add(format.substring(1, format.length() - 1));
				}
				// Sorted by calendar date through compareDate rather than by string order.
				Collections.sort(tongfangList, new Comparator<String>()
				{
					@Override
					public int compare(String s, String t1)
					{
						return DateFormatTool.compareDate(s, t1, tagFormat);
					}
				});
			}
			setCurrentDrawDate(menstrualStartDate, menstrualCount);
		}
	}

	/**
	 * Works like setStartAndEndMenstrualDay but stores the start and length in the temp fields and
	 * rebuilds from them, leaving menstrualStartDate and menstrualCount unchanged. It does
	 * overwrite menstrualCycle. Later navigation rebuilds from the non-temp start and length.
	 */
	public void setTempStartAndEndMenstrualDay(String startDate, String Count, String Cycle)
	{
		if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(Count) && !TextUtils.isEmpty(Cycle))
		{
			tempMenstrualStartDate = startDate;
			tempMenstrualStartTime = DateFormatTool.strToLongtime(tempMenstrualStartDate, tagFormat);
			tempMenstrualCount = Integer.parseInt(Count);
			if (tempMenstrualCount > 15)
			{
				tempMenstrualCount = 7;
			}
			menstrualCycle = Integer.parseInt(Cycle);
			this.menstrualStartDatelast1 = DateFormatTool.addTime(tempMenstrualStartDate, tagFormat, 0, 0, -1);
			this.menstrualStartDatelast2 = DateFormatTool.addTime(tempMenstrualStartDate, tagFormat, 0, 0, -2);
			notMenstrualCount = menstrualCycle - tempMenstrualCount;
			MenstrualOvipositDao dao = MinoVioApplication.getInstance().getDaoSession().getMenstrualOvipositDao();
			ovipositList.clear();
			List<MenstrualOviposit> list = dao.queryBuilder().build().list();
			for (MenstrualOviposit ovipositKey : list)
			{
				List<MenstrualOvipositItem> ovipositItems = MinoVioApplication.getInstance().getDaoSession().getMenstrualOvipositItemDao().queryBuilder()
						.where(MenstrualOvipositItemDao.Properties.OvipositKey.eq(ovipositKey.getOvipositKey())).build().list();
				List<String> list2 = new ArrayList<String>();
				for (int i = 0; i < ovipositItems.size(); i++)
				{
					list2.add(ovipositItems.get(i).getOvipositItemValue());
				}
				ovipositList.put(ovipositKey.getOvipositKey(), list2);
			}
			String jsonString = ObjectCacheUtil.getStringOr(context, context.getString(R.string.tongfangList), "");
			if (!ViewHelper.nullToEmpty(jsonString).isEmpty() && !jsonString.equals("[]"))
			{
				String tongfang = jsonString.substring(1, jsonString.length() - 1);
				tongfangList.clear();
				for (String format : tongfang.split(","))
				{
					tongfangList.add(format.substring(1, format.length() - 1));
				}
				Collections.sort(tongfangList, new Comparator<String>()
				{
					@Override
					public int compare(String s, String t1)
					{
						return DateFormatTool.compareDate(s, t1, tagFormat);
					}
				});
			}
			setCurrentDrawDate(tempMenstrualStartDate, tempMenstrualCount);
		}
	}

	/**
	 * Returns the same "year-month" key form that ovipositList uses.
	 */
	public String getSelectDate()
	{
		return mSelYear + "-" + (mSelMonth + 1);
	}

	/**
	 * Hides the strip and clears the selection; the redraw removes the highlight circle.
	 */
	public void closeNativeDialog()
	{
		isClickDate = false;
		clickDate = "";
		this.postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// weeks holds the number of days in the month; daysss is used as the 1-based weekday
		// column of day 1.
		int weeks = DateFormatTool.dateTOMonthday(mSelYear, mSelMonth);
		int daysss = DateFormatTool.dateTOWeekdayStr(mSelYear, mSelMonth);
		int cx = 0;
		int cy = 0;
		int position = 0;
		// Blank cells must read 0, because doClickAction treats 0 as no day, so the grid is
		// cleared before refilling.
		for (int[] daysRow : daysString)
		{
			Arrays.fill(daysRow, 0);
		}
		for (int i = 0; i < weeks; i++)
		{
			String currentDateText = (i + 1) + "";
			// With daysss 3, day 1 (i 0) lands in column 2 of row 0, and day 6 (i 5) lands in
			// column 0 of row 1.
			int column = (i + daysss - 1) % NUM_COLUMNS;
			int row = (i + daysss - 1) / NUM_COLUMNS;
			daysString[row][column] = i + 1;
			// textWidth的一半
			int startX = (int) (mColumnSize * column + (mColumnSize - textPaint.measureText(currentDateText)) / 2);
			// Subtracting half of ascent plus descent places the baseline so the glyphs are
			// centred vertically in the cell.
			int startY = (int) (mRowSize * row + mRowSize / 2 - (textPaint.ascent() + textPaint.descent()) / 2);
			String temp = mSelYear + "" + "-" + (mSelMonth + 1) + "-" + (i + 1);
			// Before any start method, datas is empty and every number is drawn plainly.
			if (datas.size() > 0)
			{
				CalendarDay cd = datas.get(temp);
				if (temp.equals(todayDate))
				{
					// 今
					drawToday(canvas, cd, startX, startY, column, row);
				}
				else
				{
					// 其他
					drawNotToday(canvas, cd, startX, startY, column, row, currentDateText);
				}
			}
			else
			{
				textPaint.setColor(SPColor);
				canvas.drawText(currentDateText, startX, startY, textPaint);
			}
			// Drawn after the day's own rendering, so the filled circle and white number cover it;
			// position keeps the row for the strip.
			if (temp.equals(clickDate))
			{
				position = row;
				// Reduces to the cell's left edge plus half a column, which is the cell centre;
				// the same formula recurs in the draw helpers.
				cx = (mColumnSize * column) + (mColumnSize * column + mColumnSize - mColumnSize * column) / 2;
				cy = (mRowSize * row) + (mRowSize * row + mRowSize - mRowSize * row) / 2;
				textPaint.setColor(mSelectBGColor);
				canvas.drawCircle(cx, cy, radius, textPaint);
				textPaint.setColor(whiteColor);
				canvas.drawText(currentDateText, startX, startY, textPaint);
			}
		}
		// The strip fills the row below the tapped one, inset by the margin between a circle and
		// its cell edge. onLayout divides the height by 7, so a tap in the sixth row still leaves
		// room for the strip.
		if (isClickDate)
		{
			dialogPaint.setColor(mSelectBGColor);
			float buttonToLeft = (mColumnSize - radius * 2) / 2;
			if (bgClickRectF==null){
				bgClickRectF = new RectF(buttonToLeft, mRowSize * (position + 1), getWidth() - buttonToLeft, mRowSize * (position + 2));
			}else{
				bgClickRectF.set(buttonToLeft, mRowSize * (position + 1), getWidth() - buttonToLeft, mRowSize * (position + 2));
			}
			canvas.drawRoundRect(bgClickRectF, 10, 10, dialogPaint);
			// A triangle from the strip's top edge to the bottom of the tapped day's circle points
			// the strip at that day.
			path2.reset();
			path2.moveTo(cx - radius / 2, bgClickRectF.top + 2);
			path2.lineTo(cx + radius / 2, bgClickRectF.top + 2);
			path2.lineTo(cx, cy + radius - 3);
			path2.close();
			canvas.drawPath(path2, dialogPaint);

			dialogPaint.setColor(whiteColor);
			// Tenths of the strip width; the odd ones (1, 3, 5, 7, 9) are the centres of five
			// equal fifths, matching the fifths that onTouchEvent maps taps to.
			float cellW = bgClickRectF.width() / 10;
			float ybase = bgClickRectF.centerY();
			for (int i = 1; i < 10; i = i + 2)
			{
				// 图片左边 \开始文字 \ 开始x
				float xy = i * cellW + buttonToLeft;
				float begin = xy - clickBtn1WhiteNormal.getWidth() / 2;
				// Each icon sits just above the strip's centre line and its label just below it;
				// buttons 1 and 3 share the same icon.
				float bitmapTop = ybase - clickBtn1WhiteNormal.getHeight() - 2;
				float textTop = ybase + clickItemTextHeight1 + 2;
				matrix.setTranslate(begin, bitmapTop);
				switch (i)
				{
				case 1:
					canvas.drawBitmap(clickBtn1WhiteNormal, matrix, dialogPaint);
					canvas.drawText(clickBtn1Str1, xy - clickItemTextWidth1 / 2, textTop, dialogPaint);
					break;
				case 3:
					canvas.drawBitmap(clickBtn1WhiteNormal, matrix, dialogPaint);
					canvas.drawText(clickBtn1Str2, xy - clickItemTextWidth1 / 2, textTop, dialogPaint);
					break;
				case 5:
					canvas.drawBitmap(clickBtn3WhiteNormal, matrix, dialogPaint);
					canvas.drawText(clickBtn1Str3, xy - clickItemTextWidth3 * 0.4f, textTop, dialogPaint);
					break;
				case 7:
					canvas.drawBitmap(clickBtn4WhiteNormal, matrix, dialogPaint);
					canvas.drawText(clickBtn1Str4, xy - clickItemTextWidth4 * 0.45f, textTop, dialogPaint);
					break;
				case 9:
					canvas.drawBitmap(clickBtn5WhiteNormal, matrix, dialogPaint);
					// The fifth label is offset by a fraction of clickItemTextWidth4.
					canvas.drawText("体温", xy - clickItemTextWidth4 * 0.5f, textTop, dialogPaint);
				}

			}

		}

	}

	/**
	 * Draws today's cell with the single character in place of the number, in the colour of its
	 * category. On a marked day, a small icon goes below the centre and the character is drawn
	 * above it with todayPaint. Fertile and ovulation days get a filled circle first, and the
	 * other category draws nothing.
	 */
	private void drawToday(Canvas canvas, CalendarDay cd, int startX, int startY, int column, int row)
	{
		int cx = (mColumnSize * column) + (mColumnSize * column + mColumnSize - mColumnSize * column) / 2;
		int cy = (mRowSize * row) + (mRowSize * row + mRowSize - mRowSize * row) / 2;
		switch (cd.date)
		{
		case menstrualPeriod:
			if (!cd.selected)
			{
				textPaint.setColor(MPColor);
				canvas.drawText("今", startX, startY, textPaint);
			}
			else
			{
				if (newRedBmpSmall != null)
				{
					matrix.setTranslate(cx - newRedBmpSmall.getWidth() / 2, cy + newRedBmpSmall.getHeight() / 2 + radius * 0.05f);
					canvas.drawBitmap(newRedBmpSmall, matrix, opPaint);
					todayPaint.setColor(MPColor);
					canvas.drawText("今", cx - TextMeasureUtils.getTextWidth("30", todayPaint) / 2, cy,
							todayPaint);
				}
			}
			break;
		case forecastPeriod:
			if (!cd.selected)
			{
				textPaint.setColor(FPColor);
				canvas.drawText("今", startX, startY, textPaint);
			}
			else
			{
				if (newRedBmpSmall != null)
				{
					matrix.setTranslate(cx - newRedBmpSmall.getWidth() / 2, cy + newRedBmpSmall.getHeight() / 2 + radius * 0.05f);
					canvas.drawBitmap(newRedBmpSmall, matrix, opPaint);
					todayPaint.setColor(FPColor);
					canvas.drawText("今", cx - TextMeasureUtils.getTextWidth("30", todayPaint) / 2, cy,
							todayPaint);
				}
			}
			break;
		case safetyPeriod:
			if (!cd.selected)
			{
				textPaint.setColor(SPColor);
				canvas.drawText("今", startX, startY, textPaint);
			}
			else
			{
				if (newGreenBmpSmall != null)
				{
					matrix.setTranslate(cx - newGreenBmpSmall.getWidth() / 2, cy + newGreenBmpSmall.getHeight() / 2 + radius * 0.05f);
					canvas.drawBitmap(newGreenBmpSmall, matrix, opPaint);
					todayPaint.setColor(SPColor);
					canvas.drawText("今", cx - TextMeasureUtils.getTextWidth("30", todayPaint) / 2, cy,
							todayPaint);
				}
			}
			break;
		case easyPregnancy:
			if (!cd.selected)
			{
				opPaint.setColor(OPColor);
				canvas.drawCircle(cx, cy, radius, opPaint);
				textPaint.setColor(whiteColor);
				canvas.drawText("今", cx- TextMeasureUtils.getTextWidth("今", textPaint)/2, startY, textPaint);
			}
			else
			{
				opPaint.setColor(OPColor);
				canvas.drawCircle(cx, cy, radius, opPaint);
				if (newWhiteBmpSmall != null)
				{
					matrix.setTranslate(cx - newWhiteBmpSmall.getWidth() / 2, cy + newWhiteBmpSmall.getHeight() / 2 + radius * 0.05f);
					canvas.drawBitmap(newWhiteBmpSmall, matrix, opPaint);
					todayPaint.setColor(whiteColor);
					canvas.drawText("今", cx - TextMeasureUtils.getTextWidth("今", todayPaint) / 2, cy,
							todayPaint);
				}
			}
			break;
		case ovipositDay:
			if (!cd.selected)
			{
				opPaint.setColor(OPColor);
				canvas.drawCircle(cx, cy, radius, opPaint);
				opPaint.setColor(whiteColor);
				canvas.drawText("排卵", cx - textOpWidth, cy + textOpHeight * 0.5f, opPaint);
			}
			else
			{
				opPaint.setColor(OPColor);
				canvas.drawCircle(cx, cy, radius, opPaint);
				if (newWhiteBmpSmall != null)
				{
					matrix.setTranslate(cx - newWhiteBmpSmall.getWidth() - radius * 0.05f, cy + newWhiteBmpSmall.getHeight() / 2 + radius * 0.05f);
					canvas.drawBitmap(newWhiteBmpSmall, matrix, opPaint);
					todayPaint.setColor(whiteColor);
					canvas.drawText("今", cx - TextMeasureUtils.getTextWidth("今", todayPaint) / 2, cy,
							todayPaint);
					// todayPaint is shared, so its size is dropped for the small character and
					// then restored to the 0.85 that the other branches expect.
					todayPaint.setTextSize(defaultTextSize * 0.45f);
					canvas.drawText("排", cx + radius * 0.05f, cy + TextMeasureUtils.getTextHeight("排", todayPaint) + radius * 0.1f, todayPaint);
					todayPaint.setTextSize(defaultTextSize * 0.85f);
				}
			}
			break;
		case other:
			break;

		}
	}

	/**
	 * Unmarked days show their number in the category colour, or white on a circle for fertile
	 * days. On a marked day, the large icon replaces the number, drawn white over the circle for
	 * fertile days. Marked ovulation days keep their label above a small icon, and the other
	 * category uses grey text or the red icon.
	 */
	private void drawNotToday(Canvas canvas, CalendarDay cd, int startX, int startY, int column, int row, String text)
	{
		int cx = (mColumnSize * column) + (mColumnSize * column + mColumnSize - mColumnSize * column) / 2;
		int cy = (mRowSize * row) + (mRowSize * row + mRowSize - mRowSize * row) / 2;
		switch (cd.date)
		{
		case menstrualPeriod:
			if (!cd.selected)
			{
				textPaint.setColor(MPColor);
				todayPaint.setColor(MPColor);
				canvas.drawText(text, startX, startY, textPaint);
			}
			else
			{
				matrix.setTranslate(cx - newRedBmpBig.getWidth() / 2, cy - newRedBmpBig.getHeight() / 2);
				canvas.drawBitmap(newRedBmpBig, matrix, opPaint);
			}
			break;
		case forecastPeriod:
			if (!cd.selected)
			{
				textPaint.setColor(FPColor);
				todayPaint.setColor(FPColor);
				canvas.drawText(text, startX, startY, textPaint);
			}
			else
			{
			    matrix.setTranslate(cx - newRedBmpBig.getWidth() / 2, cy -newRedBmpBig.getHeight() / 2);
			    canvas.drawBitmap(newRedBmpBig, matrix, opPaint);
			}
			break;
		case safetyPeriod:
			if (!cd.selected)
			{
				textPaint.setColor(SPColor);
				todayPaint.setColor(SPColor);
				canvas.drawText(text, startX, startY, textPaint);
			}
			else
			{
				matrix.setTranslate(cx - newGreenBmpBig.getWidth() / 2, cy - newGreenBmpBig.getHeight() / 2);
				canvas.drawBitmap(newGreenBmpBig, matrix, opPaint);
			}
			break;
		case easyPregnancy:
			if (!cd.selected)
			{
				opPaint.setColor(OPColor);
				canvas.drawCircle(cx, cy, radius, opPaint);
				textPaint.setColor(whiteColor);
				canvas.drawText(text, startX, startY, textPaint);
			}
			else
			{
				opPaint.setColor(OPColor);
				canvas.drawCircle(cx, cy, radius, opPaint);
				matrix.setTranslate(cx - newWhiteBmpBig.getWidth() / 2, cy - newWhiteBmpBig.getHeight() / 2);
				canvas.drawBitmap(newWhiteBmpBig, matrix, opPaint);
			}
			break;
		case ovipositDay:
			if (!cd.selected)
			{
				opPaint.setColor(OPColor);
				canvas.drawCircle(cx, cy, radius, opPaint);
				opPaint.setColor(whiteColor);
				canvas.drawText("排卵", cx - textOpWidth, cy + textOpHeight * 0.5f, opPaint);
			}
			else
			{
				opPaint.setColor(OPColor);
				canvas.drawCircle(cx, cy, radius, opPaint);
				if (newWhiteBmpSmall != null)
				{
					matrix.setTranslate(cx - newWhiteBmpSmall.getWidth() / 2, cy + newWhiteBmpSmall.getHeight() / 2 + radius * 0.05f);
					canvas.drawBitmap(newWhiteBmpSmall, matrix, opPaint);
					opPaint.setColor(whiteColor);
					canvas.drawText("排卵", cx - textOpWidth, cy, opPaint);
				}
			}
			break;
		case other:
			if (!cd.selected)
			{
				textPaint.setColor(color323232);
				canvas.drawText(text, startX, startY, textPaint);
			}
			else
			{
				if (newRedBmpBig != null)
				{
					matrix.setTranslate(cx - newRedBmpBig.getWidth() / 2, cy - newRedBmpBig.getHeight() / 2 + radius * 0.05f);
					canvas.drawBitmap(newRedBmpBig, matrix, opPaint);
				}
			}
			break;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);

		// The height is divided by 7 although only six rows hold days; the spare row gives the
		// strip room below the last row.
		mColumnSize = getWidth() / 7;
		mRowSize = getHeight() / 7;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// With wrap_content (AT_MOST) the size is a fixed multiple of density; otherwise the
		// given size is used.
		if (heightMode == MeasureSpec.AT_MOST)
		{
			// At density 3, wrap_content gives 900 by 600 pixels, width by height.
			heightSize = (int) (200 * mDisplayMetrics.density);
		}
		if (widthMode == MeasureSpec.AT_MOST)
		{
			widthSize = (int) (300 * mDisplayMetrics.density);
		}

		setMeasuredDimension(widthSize, heightSize);
	}

	// 用户触摸的日期
	int clickDay = -1;

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// The down position is kept for the ACTION_UP handling.
			downX = (int) event.getX();
			downY = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			final int moveX = (int) event.getX();
			final int moveY = (int) event.getY();
			// A horizontal move of more than a sixth of the width is a swipe; on a 720-pixel view
			// that means more than 120 pixels. A rightward swipe calls change(1) and a leftward
			// one change(2).
			if (Math.abs(event.getX() - downX) > getWidth() / 6)
			{// 切换月份
				if (changeItemBackBack != null)
				{
					if (event.getX() - downX > 0)
					{
						changeItemBackBack.change(1);
					}
					else
					{
						changeItemBackBack.change(2);
					}
				}
			}
			else
			{
				// Moves under 10 pixels on both axes count as a tap, and moves between that and
				// the swipe threshold do nothing. The tap point is the midpoint of the down and up
				// positions.
				if (Math.abs(moveX - downX) < 10 && Math.abs(moveY - downY) < 10)
				{// 单击事件
					this.performClick();
					int moveX2 = (moveX + downX) / 2;
					int moveY2 = (moveY + downY) / 2;
					// While the strip is open, a tap inside it picks a button, and a tap outside
					// only closes it without selecting a new day.
					if (isClickDate)
					{
						if (bgClickRectF != null)
						{
							if (moveX2>=bgClickRectF.left && moveY2>=bgClickRectF.top && moveX2<=bgClickRectF.right && moveY2<=bgClickRectF.bottom)
							{
								// Fifths of the strip: with left 10 and width 500, x 260 gives
								// button 3, because 260 <= 10 + 3 * 100.
								float cellW = bgClickRectF.width() / 5;
								int day = 0;
								for (int i = 1; i <= 5; i++)
								{
									if (moveX2 <= bgClickRectF.left + i * cellW)
									{
										day = i;
										break;
									}
								}
								if (dateClick != null)
								{
									// The listener receives the button index, the first label and
									// the tapped day; returning true closes the strip.
									boolean b = dateClick.onDialogItemClick(day, clickBtn1Str1, clickDate);
									if (b) closeNativeDialog();
								}
								return true;
							}
							closeNativeDialog();
						}
					}
					else
					{
						doClickAction(moveX2, moveY2);
					}
				}
			}
			break;
		}
		// Returning true for every event keeps the gesture coming to this view, so ACTION_UP
		// arrives.
		return true;
	}

	/**
	 * Implemented by the host; the return value tells whether to close the strip.
	 */
	public interface DateClickListener
	{
		boolean onDialogItemClick(int day, String dateTable, String date);
	}

	/**
	 * Maps a point to a grid cell through the row and column sizes and reads its day number. A
	 * point in the spare seventh row falls outside the array and, like a blank cell holding 0,
	 * closes the strip.
	 */
	private void doClickAction(int moveX, int moveY)
	{
		int row = moveY / mRowSize;
		int columnum = moveX / mColumnSize;
		try
		{
			clickDay = daysString[row][columnum];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			e.printStackTrace();
			clickDay = -1;
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
			clickDay = -1;
		}
		if (clickDay == -1)
		{
			closeNativeDialog();
		}
		else if (clickDay == 0)
		{
			closeNativeDialog();
		}
		else
		{
			// 为点击日期赋值
			clickDate = mSelYear + "" + "-" + (mSelMonth + 1) + "-" + clickDay;
			// compareDate of today against the tapped day decides the outcome: a result that is
			// not negative opens the strip; otherwise a toast is shown and the selection is
			// cleared.
			if (DateFormatTool.compareDate(todayDate, clickDate, tagFormat) >= 0)
			{//基于现在时间之前都可以点击
				isClickDate = true;
			}
			else
			{
				Toast.makeText(context, "未来时间不可点击", Toast.LENGTH_SHORT).show();
				isClickDate = false;
				clickDate = "";
			}
			this.invalidate();
		}
	}

	private int downX = 0;
	private int downY = 0;
	private ChangeListener changeItemBackBack;
	/**
	 * Day number for each grid cell, with 0 for blank cells; filled in onDraw.
	 */
	private int[][] daysString;

	/**
	 * onTouchEvent calls this on each tap, so click listeners and accessibility services see the
	 * tap.
	 */
	@Override
	public boolean performClick()
	{
		return super.performClick();
	}

	public void setDialogClick(DateClickListener dateClick)
	{
		this.dateClick = dateClick;
	}
	/**
	 * Empty when the displayed month has no period day up to today, and null before the first
	 * rebuild.
	 */
	public String getCurrentStartDay()
	{
		return CurrenMonthMenstrualDay;
	}

	public void setDateInfo(List<TempertureBean.TemperatureData> traceItemBeanList, TempertureBean.TemperatureData plansItemBeanList, String startDay,String count){}

	/**
	 * Toggles one day key in the marked list, flips that day's selected flag, then saves the list
	 * as JSON in the form the start methods parse. The key must be in datas, so it has to be a day
	 * of the displayed month or a seeded one.
	 */
	public void setTongfangDay(String date)
	{

		if (tongfangList.contains(date))
		{
			tongfangList.remove(date);
		}
		else
		{
			tongfangList.add(date);
		}
		datas.get(date).selected = !datas.get(date).selected;
		ObjectCacheUtil.putString(context, context.getString(R.string.tongfangList), gson.toJson(tongfangList));
		this.postInvalidate();
	}
	/**
	 * A null or empty list changes nothing. Otherwise the marked list is replaced by the given
	 * dates, converted from "yyyy-MM-dd" to the key form, and each must be in datas. This version
	 * saves nothing to the cache, and flags set earlier stay set.
	 */
	public void setTongfangDay(List<TempertureBean.TemperatureData> list)
	{
		if (list == null || list.size() == 0)
		{
			return;
		}
		tongfangList.clear();
		for (int i = 0; i < list.size(); i++)
		{
			String time = DateFormatTool.parseStr(list.get(i).roommate, "yyyy-MM-dd", "yyyy-M-d");
			tongfangList.add(time);
			datas.get(time).selected = true;
		}
		this.postInvalidate();
	}

	/**
	 * Normalises the ovulation date to the key form through parseStr and passes it on only when
	 * that day is not a period or forecast day; when datas is empty, nothing happens.
	 */
	public void setOvipositPeriodDate(TempertureBean.TemperatureData data, String startDay, String count){
		if (data == null){
			return;
		}
		if (datas.size() > 0)
		{
			String time = DateFormatTool.parseStr(data.ovulation, tagFormat, "yyyy-M-d");
			CalendarDay day = datas.get(time);
			if (day.date != DayType.menstrualPeriod && day.date != DayType.forecastPeriod)
			{
				setOvipositePeriodDate(time,startDay,count);
			}
		}
	}

	/**
	 * Works like setOvipositPeriodDate but takes a day key and shows a toast for period days. Both
	 * extra arguments are empty, so setOvipositePeriodDate skips its closing rebuild.
	 */
	public void clickOvipositPeriodDate(String dateStr)
	{
		if (datas.size() > 0)
		{
			CalendarDay day = datas.get(dateStr);
			if (day.date != DayType.menstrualPeriod && day.date != DayType.forecastPeriod)
			{
				setOvipositePeriodDate(dateStr,"","");
			}
			else
			{
				Toast.makeText(context, "经期不能设置排卵日", Toast.LENGTH_SHORT).show();
				return;
			}
		}
	}

	/**
	 * Returns the first or last day of the displayed month; setOvipositePeriodDate uses it to
	 * check whether the month starts or ends outside a period.
	 */
	private CalendarDay getMonthEdgeDay(boolean last)
	{
		int day = last ? DateFormatTool.dateTOMonthday(mSelYear, mSelMonth) : 1;
		return datas.get(mSelYear + "-" + (mSelMonth + 1) + "-" + day);
	}

	/**
	 * Sets dateStr as an ovulation day of the displayed month by replacing any listed ovulation
	 * day in the same stretch between periods, then saves every month's list to the tables.
	 * dateStr enters the list only by replacing such an entry. The final rebuild runs only when
	 * startDay is empty and count is not.
	 */
	public void setOvipositePeriodDate(String dateStr, String startDay, String count)
	{
		List<String> dateList = new ArrayList<String>();
		if(ovipositList.containsKey(mSelYear + "-" + (mSelMonth + 1))){
			dateList = ovipositList.get(mSelYear + "-" + (mSelMonth + 1));
		}
		if (dateList.contains(dateStr))
		{
			return;
		}
		// The copy into the set comes before the clear because dateList is usually the same object
		// as currentOviposits, which setCurrentDrawDate stores under this key; clearing first
		// would empty both.
		TreeSet<String> sets = new TreeSet<String>();
		sets.addAll(currentOviposits);
		dateList.clear();
		dateList.addAll(sets);
		// When the month starts outside a period, its first stretch began in the previous month,
		// so that month's last ovulation day is borrowed. lastMonth2 rebuilds the previous month,
		// and nextMonth2 then rebuilds this one again.
		if (getMonthEdgeDay(false).date != DayType.menstrualPeriod && getMonthEdgeDay(false).date != DayType.forecastPeriod && getMonthEdgeDay(false).date != DayType.ovipositDay)
		{
			lastMonth2();
			if(currentOviposits.size()>0 && !dateList.contains(currentOviposits.get(currentOviposits.size() - 1))){
				dateList.add(currentOviposits.get(currentOviposits.size() - 1));
			}
			nextMonth2();
		}
		// The same check for the month's end, borrowing the next month's first ovulation day.
		if (getMonthEdgeDay(true).date != DayType.menstrualPeriod && getMonthEdgeDay(true).date != DayType.forecastPeriod && getMonthEdgeDay(true).date != DayType.ovipositDay)
		{
			nextMonth2();
			if(currentOviposits.size()>0 && !dateList.contains(currentOviposits.get(0))){
				dateList.add(currentOviposits.get(0));
			}
			lastMonth2();
		}
		Collections.sort(dateList, new Comparator<String>()
		{
			@Override
			public int compare(String s, String t1)
			{
				return DateFormatTool.compareDate(s, t1, tagFormat);
			}
		});
		String ovipositKey = mSelYear + "-" + (mSelMonth + 1);
		// Each listed day walks toward dateStr, one step at a time by the value compareDate
		// returns, until it hits a period day or reaches dateStr. Reaching dateStr means no period
		// lies between, so the entry is replaced. With cycle 28 and length 5, a day at position 14
		// is replaced by a pick at 16, but a pick at 34 leaves it in place, since the walk meets
		// period day 28. A listed day that is itself a period day is kept.
		for (int i = 0; i < dateList.size(); i++)
		{
			String time = dateList.get(i);
			int dayT = DateFormatTool.intervalDay2(time, menstrualStartDate, tagFormat);
			int shift = dayT % menstrualCycle;
			boolean isValue = (shift < 0 && shift < menstrualCount - menstrualCycle) || (shift >= 0 && shift < menstrualCount);
			int compare = DateFormatTool.compareDate(dateStr, time, tagFormat);
			while (!isValue)
			{
				if (time.equals(dateStr))
				{
					break;
				}
				else
				{
					time = DateFormatTool.addTime(time, tagFormat, 0, 0, compare);
				}
				dayT = DateFormatTool.intervalDay2(time, menstrualStartDate, tagFormat);
				shift = dayT % menstrualCycle;
				isValue = (shift < 0 && shift < menstrualCount - menstrualCycle) || (shift >= 0 && shift < menstrualCount);
			}
			boolean valuable = isValue;
			if (!valuable)
			{
				dateList.set(i, dateStr);
				// A replaced borrowed entry is also written back into the neighbouring month's
				// stored list, keeping both months in step.
				if (i == 0 && (getMonthEdgeDay(false).date != DayType.menstrualPeriod && getMonthEdgeDay(false).date != DayType.forecastPeriod && getMonthEdgeDay(false).date != DayType.ovipositDay))
				{
					// mSelMonth is 0-based, so the key mSelYear-mSelMonth names the previous
					// month; in January it is December of the year before.
					List<String> prevList = ovipositList.get(mSelMonth == 0 ? (mSelYear - 1) + "-12" : mSelYear + "-" + mSelMonth);
					if (prevList != null && prevList.size() > 0)
					{
						prevList.set(prevList.size() - 1, dateStr);
					}
				}
				else if (i == dateList.size() - 1 && (getMonthEdgeDay(true).date != DayType.menstrualPeriod && getMonthEdgeDay(true).date != DayType.forecastPeriod && getMonthEdgeDay(true).date != DayType.ovipositDay))
				{
					// mSelMonth + 2 names the following month; in December it is January of the
					// year after.
					List<String> nextList = ovipositList.get(mSelMonth == 11 ? (mSelYear + 1) + "-1" : mSelYear + "-" + (mSelMonth + 2));
					if (nextList != null && nextList.size() > 0)
					{
						nextList.set(0, dateStr);
					}
				}
			}
		}
		// The set removes duplicates left by replacements but orders by string, putting "-10"
		// before "-9", so the date sort follows.
		sets.clear();
		sets.addAll(dateList);
		dateList.clear();
		dateList.addAll(sets);
		Collections.sort(dateList, new Comparator<String>()
		{
			@Override
			public int compare(String s, String t1)
			{
				return DateFormatTool.compareDate(s, t1, tagFormat);
			}
		});
		ovipositList.put(ovipositKey, dateList);
		// Both tables are emptied and rewritten from the whole map, so the stored state matches
		// ovipositList exactly.
		ovipositDao.deleteAll();
		ovipositItemDao.deleteAll();
		for (int i = 0; i < ovipositList.size(); i++)
		{
			for (int j = 0; j < ovipositList.valueAt(i).size(); j++)
			{
				MenstrualOvipositItem item = new MenstrualOvipositItem();
				item.setOvipositKey(ovipositList.keyAt(i));
				item.setOvipositItemValue(ovipositList.valueAt(i).get(j));
				ovipositItemDao.insertOrReplace(item);
			}
			MenstrualOviposit ossip = new MenstrualOviposit();
			ossip.setOvipositKey(ovipositList.keyAt(i));
			ovipositDao.insertOrReplace(ossip);
		}
		if (TextUtils.isEmpty(startDay) && !TextUtils.isEmpty(count))
		{
			setCurrentDrawDate(menstrualStartDate, menstrualCount);
		}
	}
}
