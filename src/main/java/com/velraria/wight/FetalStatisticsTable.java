/*
 * Draws a three-column chart of timed points for the morning, afternoon and night periods of a
 * QuickenResault. setData stores the result, copies each period's effective-times count and asks
 * for a redraw. onDraw then paints the coloured headers and count panels, the three vertical axis
 * lines, and one dot per node. A dot's height is its minutes after its period's first node, scaled
 * so that 60 minutes reaches the view bottom. All drawing shares the width/height fields refreshed
 * in onDraw and the mutable mTextPaint, whose text size DrawTimeText changes and must leave at
 * TEXTSIZE_1, because the later steps measure with it.
 */
package com.velraria.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velraria.bean.QuickenBean;
import com.velraria.bean.QuickenResault;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;

public class FetalStatisticsTable extends View {

    /**
     * Minutes covered by the vertical axis: a node this many minutes after its period's first node
     * lands on the view's bottom edge.
     */
    private final int maxTime = 60;

    private TextPaint mTextPaint;

    private Paint linePaint;
    private Paint linePaint1;
    private Paint linePaint2;
    private Paint pointPaint;
    private TextPaint mTimePaint;
    private Paint rectPaint;
    private float mDensity;
    /**
     * Text sizes in dp; init and DrawPoint multiply them by mDensity to get pixels.
     */
    private int TEXTSIZE_1 = 16;
    private int TEXTSIZE_2 = 12;

    private QuickenResault databean;

    /**
     * Counts drawn in the three header panels; they stay 0 until setData supplies a period.
     */
    private int amNum = 0;
    private int pmNum = 0;
    private int nightNum = 0;

    private int COLOR_GREEN = 0xFF3BCFBB;
    private int COLOR_RED = 0xFFFF9A9F;
    private int COLOR_YELLOW = 0xFFE79B64;


    private int COLOR_WHITE = 0xFFFFFFFF;
    private int COLOR_VIEWBG = 0xFFF2F2F2;

    /**
     * Placeholder size; onDraw overwrites both with the real view size before any drawing method
     * reads them.
     */
    private int width = 100;
    private int height = 50;

    public FetalStatisticsTable(Context context) {
        super(context);
        init();
    }

    public FetalStatisticsTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FetalStatisticsTable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Every dp-based size below (text, stroke, radius, offsets) is multiplied by this density
        // to get pixels.
        mDensity = getContext().getResources().getDisplayMetrics().density;
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setTextSize(TEXTSIZE_1 * mDensity);
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.ct_color));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        // Same colour as COLOR_GREEN; linePaint1 and linePaint2 copy this paint and take the
        // values of COLOR_RED and COLOR_YELLOW, one per column axis.
        linePaint.setARGB(255, 59, 207, 187);

        linePaint1 = new Paint(linePaint);
        linePaint1.setARGB(255, 255, 154, 159);

        linePaint2 = new Paint(linePaint);
        linePaint2.setARGB(255, 231, 155, 100);

        pointPaint = new Paint(linePaint);
        // This resource colour is replaced in DrawPoint, which sets the column's colour before
        // each dot.
        pointPaint.setColor(ContextCompat.getColor(getContext(), R.color.theme_red));

        // Copies the anti-alias settings of mTextPaint but uses the smaller TEXTSIZE_2 for the
        // HH:mm labels beside the dots.
        mTimePaint = new TextPaint(mTextPaint);
        mTimePaint.setColor(ContextCompat.getColor(getContext(), R.color.ct_color));
        mTimePaint.setTextSize(TEXTSIZE_2 * mDensity);

        rectPaint = new Paint(linePaint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0x00FFFFFF);
        // Refreshed on every draw so the column centres (width/6, width/2, 5·width/6) and the axis
        // span follow the current view size; for example, a width of 900 gives centres at 150, 450
        // and 750.
        width = getWidth();
        height = getHeight();
        // Headers and count panels are drawn first, so the axis lines and dots paint over the grey
        // panel background; this call also resets mTextPaint to TEXTSIZE_1, which Drawline and
        // DrawPoint measure with.
        DrawTimeText(canvas, amNum, pmNum, nightNum);
        Drawline(canvas);
        // Reads the field once, so all three periods use the same result object for the whole pass
        // even if setData replaces it meanwhile.
        QuickenResault databean = this.databean;
        // With no data, only the panels, the counts (0 or the last values) and the empty axes
        // appear.
        if (databean == null) {
            return;
        }
        if (databean.getAm() != null && databean.getAm().getNodeJson() != null && databean.getAm().getNodeJson().size() > 0) {

            for (int i = 0; i < databean.getAm().getNodeJson().size(); i++) {
                if (i == 0) {
                    // Node times are in seconds: multiplied by 1000 for the HH:mm label, and the
                    // first node is pinned to minute 0 at the top of the axis.
                    DrawPoint(canvas, 1, i, 0, CommonUtil.getTime(databean.getAm().getNodeJson().get(i).time * 1000L, "HH:mm"));
                } else {
                    // Later nodes sit at their whole-minute distance from the first node; the long
                    // division by 60 drops seconds, so a node 150 s later is drawn at minute 2.
                    DrawPoint(canvas, 1, i, Math.abs(databean.getAm().getNodeJson().get(i).time - databean.getAm().getNodeJson().get(0).time) / 60L, CommonUtil.getTime(databean.getAm().getNodeJson().get(i).time * 1000L, "HH:mm"));
                }

            }

        }
        // The afternoon and night loops repeat the morning pass for columns 2 and 3.
        if (databean.getPm() != null && databean.getPm().getNodeJson() != null && databean.getPm().getNodeJson().size() > 0) {
            for (int i = 0; i < databean.getPm().getNodeJson().size(); i++) {
                if (i == 0) {
                    DrawPoint(canvas, 2, i, 0, CommonUtil.getTime(databean.getPm().getNodeJson().get(i).time * 1000L, "HH:mm"));
                } else {
                    DrawPoint(canvas, 2, i, Math.abs(databean.getPm().getNodeJson().get(i).time - databean.getPm().getNodeJson().get(0).time) / 60L, CommonUtil.getTime(databean.getPm().getNodeJson().get(i).time * 1000L, "HH:mm"));
                }
            }
        }
        if (databean.getNight() != null && databean.getNight().getNodeJson() != null && databean.getNight().getNodeJson().size() > 0) {
            for (int i = 0; i < databean.getNight().getNodeJson().size(); i++) {
                if (i == 0) {
                    DrawPoint(canvas, 3, i, 0, CommonUtil.getTime(databean.getNight().getNodeJson().get(i).time * 1000L, "HH:mm"));
                } else {
                    DrawPoint(canvas, 3, i, Math.abs(databean.getNight().getNodeJson().get(i).time - databean.getNight().getNodeJson().get(0).time) / 60L, CommonUtil.getTime(databean.getNight().getNodeJson().get(i).time * 1000L, "HH:mm"));
                }
            }
        }
    }

    /**
     * @param position 1上午 2下午 3晚上
     * @param num      点的序列
     * @param time     点的相对时间（分钟）
     */
    private void DrawPoint(Canvas canvas, int position, int num, float time, String text) {
        // The dot radius below is the same 6dp, and each label sits 6dp beyond half the width of
        // "00:00" from the dot's centre.
        pointPaint.setStrokeWidth(6 * mDensity);
        mTimePaint.setTextAlign(Paint.Align.CENTER);
        Log.d("FetalStatistics", "DrawPoint: hight=" + time);
        // Chart top is three text heights; the pixels-per-minute step (height minus top, divided
        // by 60) is an int division. With a text height of 40 and a height of 600, the top is 120
        // and the step is 480/60 = 8, so a dot at minute 15 is drawn at y = 240.
        if (position == 1) {
            pointPaint.setColor(COLOR_GREEN);
            mTimePaint.setColor(COLOR_GREEN);
            canvas.drawCircle(width / 3 - width / 6, getStringHeight("上午", mTextPaint) * 3 + (height - getStringHeight("上午", mTextPaint) * 3) / maxTime * time, 6 * mDensity, pointPaint);
            // Odd-indexed nodes put their time label on the left and even ones (including the
            // first) on the right, so neighbouring labels alternate sides; the 4dp added to y
            // roughly centres the text on the dot.
            if (num % 2 == 1) {//左侧
                canvas.drawText(text, width / 3 - width / 6 - getStringWidth("00:00", mTimePaint) / 2 - 6 * mDensity, getStringHeight("上午", mTextPaint) * 3 + (height - getStringHeight("上午", mTextPaint) * 3) / 60 * time + 4 * mDensity, mTimePaint);
            } else {//右侧
                canvas.drawText(text, width / 3 - width / 6 + getStringWidth("00:00", mTimePaint) / 2 + 6 * mDensity, getStringHeight("上午", mTextPaint) * 3 + (height - getStringHeight("上午", mTextPaint) * 3) / 60 * time + 4 * mDensity, mTimePaint);

            }
        } else if (position == 2) {
            pointPaint.setColor(COLOR_RED);
            mTimePaint.setColor(COLOR_RED);
            canvas.drawCircle(width / 3 + width / 6, getStringHeight("上午", mTextPaint) * 3 + (height - getStringHeight("上午", mTextPaint) * 3) / 60 * time, 6 * mDensity, pointPaint);
            if (num % 2 == 1) {//左侧
                canvas.drawText(text, width / 3 + width / 6 - getStringWidth("00:00", mTimePaint) / 2 - 6 * mDensity, getStringHeight("上午", mTextPaint) * 3 + (height - getStringHeight("上午", mTextPaint) * 3) / 60 * time + 4 * mDensity, mTimePaint);
            } else {//右侧
                canvas.drawText(text, width / 3 + width / 6 + getStringWidth("00:00", mTimePaint) / 2 + 6 * mDensity, getStringHeight("上午", mTextPaint) * 3 + (height - getStringHeight("上午", mTextPaint) * 3) / 60 * time + 4 * mDensity, mTimePaint);
            }

        } else {
            pointPaint.setColor(COLOR_YELLOW);
            mTimePaint.setColor(COLOR_YELLOW);
            canvas.drawCircle(width - width / 6, getStringHeight("上午", mTextPaint) * 3 + (height - getStringHeight("上午", mTextPaint) * 3) / 60 * time, 6 * mDensity, pointPaint);
            if (num % 2 == 1) {//左侧
                canvas.drawText(text, width - width / 6 - getStringWidth("00:00", mTimePaint) / 2 - 6 * mDensity, getStringHeight("上午", mTextPaint) * 3 + (height - getStringHeight("上午", mTextPaint) * 3) / 60 * time + 4 * mDensity, mTimePaint);
            } else {//右侧
                canvas.drawText(text, width - width / 6 + getStringWidth("00:00", mTimePaint) / 2 + 6 * mDensity, getStringHeight("上午", mTextPaint) * 3 + (height - getStringHeight("上午", mTextPaint) * 3) / 60 * time + 4 * mDensity, mTimePaint);
            }
        }
    }

    /**
     * 画时段文字和次数 背景
     */
    private void DrawTimeText(Canvas canvas, int amNum, int pmNum, int nightNum) {
        rectPaint.setColor(COLOR_GREEN);
        rectPaint.setStyle(Paint.Style.FILL);
        // Each header is a rounded rectangle from y = 0 to 2.5 text heights minus 20, overlapped
        // by a square-cornered strip from 2h − 20 to 2.5h that hides the lower rounded corners.
        // The columns are inset by the width of "1" on each side.
        RectF rect = new RectF(getStringWidth("1", mTextPaint), 0, width / 3 - getStringWidth("1", mTextPaint), (float) (getStringHeight("上午", mTextPaint) * 2.5) - 20);
        RectF rect_bottom = new RectF(getStringWidth("1", mTextPaint), getStringHeight("上午", mTextPaint) * 2 - 20, width / 3 - getStringWidth("1", mTextPaint), (float) (getStringHeight("上午", mTextPaint) * 2.5));
        canvas.drawRoundRect(rect, 20, 20, rectPaint);
        canvas.drawRoundRect(rect_bottom, 0, 0, rectPaint);

        rectPaint.setColor(COLOR_RED);
        rectPaint.setStyle(Paint.Style.FILL);
        RectF rect1 = new RectF(width / 3 + getStringWidth("1", mTextPaint), 0, width / 3 * 2 - getStringWidth("1", mTextPaint), (float) (getStringHeight("上午", mTextPaint) * 2.5) - 20);
        RectF rect_bottom1 = new RectF(width / 3 + getStringWidth("1", mTextPaint), getStringHeight("上午", mTextPaint) * 2 - 20, width / 3 * 2 - getStringWidth("1", mTextPaint), (float) (getStringHeight("上午", mTextPaint) * 2.5));
        canvas.drawRoundRect(rect1, 20, 20, rectPaint);
        canvas.drawRoundRect(rect_bottom1, 0, 0, rectPaint);

        rectPaint.setColor(COLOR_YELLOW);
        rectPaint.setStyle(Paint.Style.FILL);
        RectF rect2 = new RectF(width / 3 * 2 + getStringWidth("1", mTextPaint), 0, width - getStringWidth("1", mTextPaint), (float) (getStringHeight("上午", mTextPaint) * 2.5) - 20);
        RectF rect_bottom2 = new RectF(width / 3 * 2 + getStringWidth("1", mTextPaint), getStringHeight("上午", mTextPaint) * 2 - 20, width - getStringWidth("1", mTextPaint), (float) (getStringHeight("上午", mTextPaint) * 2.5));
        canvas.drawRoundRect(rect2, 20, 20, rectPaint);
        canvas.drawRoundRect(rect_bottom2, 0, 0, rectPaint);

        // Period names use 14dp; getStringHeight is measured at this size, so the text baseline
        // sits one 14dp text height below the top.
        mTextPaint.setTextSize(14 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(COLOR_WHITE);
        canvas.drawText("上午", +width / 3 - width / 6, getStringHeight("上午", mTextPaint), mTextPaint);
        canvas.drawText("下午", +width / 3 + width / 6, getStringHeight("下午", mTextPaint), mTextPaint);
        canvas.drawText("晚上", +width - width / 6, getStringHeight("晚上", mTextPaint), mTextPaint);


        //分隔线
        linePaint.setColor(COLOR_WHITE);
        linePaint.setStrokeWidth(1);
        canvas.drawLine(getStringWidth("11", mTextPaint), getStringHeight("下午", mTextPaint) + 7 * mDensity, width / 3 - getStringWidth("11", mTextPaint), getStringHeight("下午", mTextPaint) + 7 * mDensity, linePaint);
        canvas.drawLine(width / 3 + getStringWidth("11", mTextPaint), getStringHeight("下午", mTextPaint) + 7 * mDensity, +width / 3 * 2 - getStringWidth("11", mTextPaint), getStringHeight("下午", mTextPaint) + 7 * mDensity, linePaint);
        canvas.drawLine(+width / 3 * 2 + getStringWidth("11", mTextPaint), getStringHeight("下午", mTextPaint) + 7 * mDensity, width - getStringWidth("11", mTextPaint), getStringHeight("下午", mTextPaint) + 7 * mDensity, linePaint);

        //次数背景
        rectPaint.setColor(COLOR_VIEWBG);
        rectPaint.setStyle(Paint.Style.FILL);
        // The size goes back to TEXTSIZE_1 before measuring, so the grey panels start at 3h − 4dp,
        // just above the axis top at 3h that Drawline and DrawPoint compute with the same size.
        mTextPaint.setTextSize(TEXTSIZE_1 * mDensity);
        RectF rectavg = new RectF(getStringWidth("1", mTextPaint), getStringHeight("上午", mTextPaint) * 3 - 4 * mDensity, width / 3 - getStringWidth("1", mTextPaint), height);
        RectF rect_bottomavg = new RectF(getStringWidth("1", mTextPaint), getStringHeight("上午", mTextPaint) * 3 - 4 * mDensity, width / 3 - getStringWidth("1", mTextPaint), (float) (getStringHeight("上午", mTextPaint) * 2.5) + 60);
        RectF rect1avg = new RectF(width / 3 + getStringWidth("1", mTextPaint), getStringHeight("上午", mTextPaint) * 3 - 4 * mDensity, width / 3 * 2 - getStringWidth("1", mTextPaint), height);
        RectF rect_bottom1avg = new RectF(width / 3 + getStringWidth("1", mTextPaint), getStringHeight("上午", mTextPaint) * 3 - 4 * mDensity, width / 3 * 2 - getStringWidth("1", mTextPaint), (float) (getStringHeight("上午", mTextPaint) * 2.5) + 60);
        RectF rect2avg = new RectF(width / 3 * 2 + getStringWidth("1", mTextPaint), getStringHeight("上午", mTextPaint) * 3 - 4 * mDensity, width - getStringWidth("1", mTextPaint), height);
        RectF rect_bottom2avg = new RectF(width / 3 * 2 + getStringWidth("1", mTextPaint), getStringHeight("上午", mTextPaint) * 3 - 4 * mDensity, width - getStringWidth("1", mTextPaint), (float) (getStringHeight("上午", mTextPaint) * 2.5) + 60);

        // The rounded grey panels run from the panel top down to the view's bottom edge.
        canvas.drawRoundRect(rectavg, 20, 20, rectPaint);
        canvas.drawRoundRect(rect_bottomavg, 0, 0, rectPaint);

        canvas.drawRoundRect(rect1avg, 20, 20, rectPaint);
        canvas.drawRoundRect(rect_bottom1avg, 0, 0, rectPaint);

        canvas.drawRoundRect(rect2avg, 20, 20, rectPaint);
        canvas.drawRoundRect(rect_bottom2avg, 0, 0, rectPaint);

        // Restores linePaint's green after the white dividers, because Drawline draws the morning
        // axis with this same paint.
        linePaint.setColor(COLOR_GREEN);
        // Counts are drawn at 18dp, with the baseline two 18dp text heights from the top, inside
        // the coloured header below the divider.
        mTextPaint.setTextSize(18 * mDensity);
        canvas.drawText(amNum + "次", +width / 3 - width / 6, getStringHeight("上午", mTextPaint) * 2, mTextPaint);

        canvas.drawText(pmNum + "次", +width / 3 + width / 6, getStringHeight("下午", mTextPaint) * 2, mTextPaint);

        canvas.drawText(nightNum + "次", +width - width / 6, getStringHeight("晚上", mTextPaint) * 2, mTextPaint);

        // Must stay last: Drawline and DrawPoint read the chart top from mTextPaint, and without
        // this reset they would measure at 18dp and draw out of line with the panels.
        mTextPaint.setTextSize(TEXTSIZE_1 * mDensity);
    }

    /**
     * 画三条竖线
     */
    private void Drawline(Canvas canvas) {
        // The stroke width is set on each call because DrawTimeText leaves linePaint at width 1
        // after drawing the dividers.
        linePaint.setStrokeWidth(2 * mDensity);
        linePaint1.setStrokeWidth(2 * mDensity);
        linePaint2.setStrokeWidth(2 * mDensity);
        // Each axis runs from the chart top (three 16dp text heights) down to the view's bottom
        // edge, at the same x as its column's dots.
        canvas.drawLine(width / 3 - width / 6, getStringHeight("上午", mTextPaint) * 3, width / 3 - width / 6, height, linePaint);
        canvas.drawLine(width / 3 + width / 6, getStringHeight("上午", mTextPaint) * 3, width / 3 + width / 6, height, linePaint1);
        canvas.drawLine(width - width / 6, getStringHeight("上午", mTextPaint) * 3, width - width / 6, height, linePaint2);

    }

    /**
     * 获取文字的高度
     */
    private int getStringHeight(String text, TextPaint scale) {

        // The result depends only on the paint's current text size, not on the text passed in, so
        // the 上午 and 下午 measurements are equal at a given size; the +2 adds a small margin.
        Paint.FontMetrics fm = scale.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) + 2;

    }

    /**
     * 获取文字的宽度
     */
    private int getStringWidth(String text, TextPaint scale) {
        // Truncated to whole pixels.
        return (int) scale.measureText(text);
    }

    /**
     * Public entry point; the view holds a reference to the given object rather than copying it.
     */
    public void setData(QuickenResault databean) {
        this.databean = databean;
        // A null result, or a null period, leaves the previous counts in place while the dots for
        // that period disappear.
        if (databean != null) {
            if (databean.getAm() != null) {
                amNum = this.databean.getAm().getEffectiveTimes();
            }
            if (this.databean.getPm() != null) {
                pmNum = this.databean.getPm().getEffectiveTimes();
            }
            if (this.databean.getNight() != null) {
                nightNum = this.databean.getNight().getEffectiveTimes();
            }

        }
        // postInvalidate schedules onDraw on the UI thread, so setData may also be called from a
        // background thread.
        postInvalidate();
    }
}
