package com.minovio.health.widget.ChartLineView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.minovio.health.bean.ChartBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A scrolling line chart of daily values (the basal body temperature): the y axis on the left,
 * and right of it the days of the month along x with the values as joined points; a week shows
 * at once and the rest scrolls sideways. refreshUI lays it out once the layout has its size.
 */
public class ChartViewLayout extends LinearLayout {

    private final ChartStyle mStyle = new ChartStyle();
    private Integer mYAxisColor;
    private Integer mPaintColor;
    private Integer mDashPaintColor;

    public ChartViewLayout(Context context) {
        this(context, null);
    }

    public ChartViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Colour (resource) of the y axis and its labels. */
    public void setChartVerticalColor(int colorRes) {
        mYAxisColor = ContextCompat.getColor(getContext(), colorRes);
        mStyle.setYAxisColor(mYAxisColor);
    }

    /** Colour (resource) of the x axis and its labels. */
    public void setPaintColor(int colorRes) {
        mPaintColor = ContextCompat.getColor(getContext(), colorRes);
    }

    /** Colour of the value line and points. */
    public void setDashPaintColor(int color) {
        mDashPaintColor = color;
    }

    /**
     * Draws values (one per day, dated "yyyy-MM-dd") against the days in dates, on a y axis
     * whose labels are yLabels from the bottom up (numeric ones set the scale; a last label such
     * as the unit is written at the top).
     */
    public void refreshUI(final List<ChartBean> values, final List<Date> dates, final List<String> yLabels) {
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0 && getHeight() > 0) {
                        refreshUI(values, dates, yLabels);
                    }
                }
            });
            return;
        }
        removeAllViews();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        ChartCalculator calculator = new ChartCalculator(mStyle, width, height);
        ChartData data = new ChartData(this);
        float bottom = height - calculator.xAxisHeight;
        float top = calculator.verticalTextRect.height();

        // y labels evenly from the bottom of the plot to its top.
        int yCount = yLabels.size();
        float minValue = Float.NaN;
        float maxValue = Float.NaN;
        float minY = bottom;
        float maxY = top;
        for (int i = 0; i < yCount; i++) {
            ChartData.ChartLabel label = new ChartData.ChartLabel();
            label.text = yLabels.get(i);
            label.x = calculator.yAxisWidth / 2;
            label.y = yCount > 1 ? bottom - (bottom - top) * i / (yCount - 1) : bottom;
            label.textY = label.y;
            data.getYLabels().add(label);
            try {
                float v = Float.parseFloat(label.text);
                if (Float.isNaN(minValue)) {
                    minValue = v;
                    minY = label.y;
                }
                maxValue = v;
                maxY = label.y;
            } catch (NumberFormatException ignored) {
            }
        }

        // One x label per day.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        List<String> days = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < dates.size(); i++) {
            calendar.setTime(dates.get(i));
            ChartData.ChartLabel label = new ChartData.ChartLabel();
            label.text = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            label.x = calculator.labelWidth * (i + 1);
            label.y = height - calculator.xAxisHeight / 4;
            data.getXLabels().add(label);
            days.add(dayFormat.format(dates.get(i)));
        }

        // Values at their day, scaled between the lowest and highest numeric y labels.
        boolean below = false;
        for (ChartBean value : values) {
            int index = TextUtils.isEmpty(value.getDataformate()) ? -1 : days.indexOf(value.getDataformate().length() > 10
                    ? value.getDataformate().substring(0, 10) : value.getDataformate());
            if (index < 0 || Float.isNaN(minValue) || maxValue == minValue) {
                continue;
            }
            ChartPoint point = new ChartPoint();
            point.x = calculator.labelWidth * (index + 1);
            point.y = minY + (maxY - minY) * ((float) value.getNum() - minValue) / (maxValue - minValue);
            point.text = String.valueOf(value.getNum());
            point.labelBelow = below;
            below = !below;
            data.getPoints().add(point);
        }

        ChartYCoordinateAxesView axis = new ChartYCoordinateAxesView(getContext(), data.getYLabels(), mStyle, calculator);
        addView(axis, new LayoutParams((int) calculator.yAxisWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        ChartView chart = new ChartView(getContext(), data, mStyle, calculator);
        if (mPaintColor != null) {
            chart.setPaintColor(mPaintColor);
        }
        if (mDashPaintColor != null) {
            chart.setDashPaintColor(mDashPaintColor);
        }
        addView(chart, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
}
