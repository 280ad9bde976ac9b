/*
 * Draws a horizontally scrolling chart of blood pressure readings, one column per reading
 * xPadingHight pixels apart, with the getSbpf values joined as one broken line and the getDbpf
 * values as another, over optional colored bands. onMeasure turns the view height into a row
 * height and a pixels-per-mmHg scale that every drawing step shares. onDraw paints bands, then
 * lines, then the Y axis last, so the axis strip hides points scrolled past it. Horizontal drags
 * move scollLenth and report the date of the reading near the left quarter through
 * MonthChangeCallback, while setmList swaps in data and rewinds the scroll.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.velraria.bean.BloodPressureBean;
import com.minovio.health.bean.AreaObj;
import com.minovio.health.utils.CommonUtil;

import java.util.List;

public class PressureChartView extends View {
    /**
     * Seven grid labels from the bottom row up, 20 mmHg apart to match minUnit; the final entry is
     * the unit, which drawY places at the top instead of on a grid row.
     */
    private String[] Yvalue = {
            "40", "60", "80", "100", "120", "140", "160", "mmHg"
    };
    /**
     * mmHg per grid row; onMeasure divides the row height by it to get yMinPadingHight, the pixels
     * per mmHg.
     */
    private float minUnit = 20;
    /**
     * Replaced in init by 1.5 times the width of the "mmHg" label.
     */
    public int yAxisWidth = 60;
    /**
     * Pixel height of one 20 mmHg row, recomputed in onMeasure; the value 40 maps to one row above
     * the X axis.
     */
    public int yPadingHight = 60;
    public float yMinPadingHight = 6;
    public int xPadingHight = 60;
    private Paint mPaint;
    private TextPaint mTvPaint;
    /**
     * Bands drawn behind the lines, colored alternately from areaColors by index.
     */
    private List<AreaObj> areaList;
    private int axisLineWidth = 10;
    private int[] areaColors = new int[]{0x3FFC787F, 0x3F00AAAA};
    private List<BloodPressureBean> mList;
    private int areaNum = 2;
    private int[] lineColors = new int[]{0xEFFC787F, 0xE300AAAA};
    private int bgColor = 0xFFFFFFFF;
    private float verticalLabelTextSize = 20;
    private int verticalLabelTextColor = 0xFF646464;
    private Rect verticalTextRect = new Rect();
    private float lineWidth = 3;
    /**
     * init sets a text-sized placeholder, which onMeasure overwrites with the height minus
     * vertical padding.
     */
    private int mHeight;
    private int mWidth;

    /**
     * Pixels the content is shifted left; 0 puts reading 0 on the Y axis line.
     */
    private long scollLenth = 0;
    /**
     * Space below the X axis reserved for the day labels.
     */
    private int bottomHight = 50;
    /**
     * Touch position of the last accepted event, so each move is measured as a delta from it.
     */
    private float startX = 0, startY = 0;
    private MonthChangeCallback callBack;

    public PressureChartView(Context context) {
        super(context);
        init();
    }

    public PressureChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Drags are amplified four times and applied inversely, so dragging right by 10 px lowers
     * scollLenth by 40; the compound assignment truncates the float result to long.
     */
    private void changeMoveAndValue(float distance) {
        // No scrolling while all readings fit in the view width.
        if (mList == null || xPadingHight * mList.size() < mWidth) {
            return;
        }
        scollLenth -= distance * 4;
        Log.d("ccc", "changeMoveAndValue: " + scollLenth + "sss=" + xPadingHight * (mList.size() + 10));
        // The upper bound leaves half a view past the last reading: 30 readings at 60 px in a 1000
        // px view cap scollLenth at 1800 - 500 = 1300.
        if (scollLenth > xPadingHight * mList.size() - mWidth / 2) {
            scollLenth = xPadingHight * mList.size() - mWidth / 2;
        } else if (scollLenth - distance < 0) {
            scollLenth = 0;
        }
        if (callBack != null) {
            // Index under the left quarter of the view: with scollLenth 1300 and mWidth 1000,
            // (1300 + 250) / 60 = 25, so the date of reading 25 is reported.
            int n = (int) (scollLenth + mWidth / 4) / xPadingHight;
            if (n < 0) n = 0;

            // Guards the end of the list, since the quarter-width lookahead can pass the last
            // index.
            if (mList.size() > n)
                callBack.showMonth(mList.get(n).getDateFormat());
        }
        invalidate();
    }

    /**
     * Each band spans from the Y axis line to the right edge and does not scroll. Its top and
     * bottom are offsets from the area's own minValue, scaled by pixels per mmHg (yPadingHight /
     * minUnit equals yMinPadingHight as set in onMeasure).
     */
    private void drawBg(Canvas canvas) {
        if (areaList != null && areaList.size() > 0)
            for (int i = 0; i < areaList.size(); i++) {
                mPaint.setColor(areaColors[i % areaColors.length]);
                canvas.drawRect(yAxisWidth - axisLineWidth, mHeight - bottomHight - yPadingHight - (areaList.get(i).topValue - areaList.get(i).minValue) * yMinPadingHight,
                        mWidth, mHeight - bottomHight - yPadingHight - (areaList.get(i).botValue - areaList.get(i).minValue) * (yPadingHight / minUnit), mPaint);
            }
    }

    /**
     * Draws one reading's X-axis tick and day label, then, if its sbp (ishigh) or dbp value string
     * is non-empty, a dot of radius 8 with the value text above the point for sbp and below for
     * dbp. Except for the first point, it also joins the dot to (smallX, smallY), the previously
     * drawn point. drawView calls it once per line for each reading, so ticks and day labels are
     * painted twice in the same place.
     */
    private void drawBrokenLine(Canvas canvas, BloodPressureBean bean, float bigorPointX, float bigorPointY, float smallX, float smallY, boolean ishigh, boolean isFristPoint, Paint paint) {
        canvas.save();
        canvas.drawLine(bigorPointX, mHeight - bottomHight, bigorPointX, mHeight - bottomHight - axisLineWidth, mTvPaint);
        // Converts the yyyy-MM-dd date to its day part and offsets it right of the tick by a
        // quarter of the "mmHg" label width.
        canvas.drawText(CommonUtil.ExchangeTimeformat(bean.getDateFormat(), "yyyy-MM-dd", "dd"), bigorPointX + verticalTextRect.width() / 4, mHeight - bottomHight + verticalTextRect.height(), mTvPaint);
        if (ishigh) {
            if (!TextUtils.isEmpty(bean.getSbp())) {

                if (isFristPoint) {
                    canvas.drawCircle(bigorPointX, bigorPointY, 8, paint);
                    // The first label is shifted left by half the reference text width; later ones
                    // start at the point's x.
                    canvas.drawText(bean.getSbp(), bigorPointX - verticalTextRect.width() / 2, bigorPointY - verticalTextRect.height() / 2 - 12, mTvPaint);
                } else {
                    canvas.drawCircle(bigorPointX, bigorPointY, 8, paint);
                    canvas.drawLine(bigorPointX, bigorPointY, smallX, smallY, paint);
                    canvas.drawText(bean.getSbp(), bigorPointX, bigorPointY - verticalTextRect.height() / 2 - 12, mTvPaint);
                }
            }
        } else {
            if (!TextUtils.isEmpty(bean.getDbp())) {
                if (isFristPoint) {
                    canvas.drawCircle(bigorPointX, bigorPointY, 8, paint);
                    canvas.drawText(bean.getDbp(), bigorPointX, bigorPointY + verticalTextRect.height() / 2 + 16, mTvPaint);
                } else {
                    canvas.drawCircle(bigorPointX, bigorPointY, 8, paint);
                    canvas.drawLine(bigorPointX, bigorPointY, smallX, smallY, paint);
                    canvas.drawText(bean.getDbp(), bigorPointX, bigorPointY + verticalTextRect.height() / 2 + 16, mTvPaint);
                }
            }
        }
    }

    /**
     * Runs the same pass twice, first for sbp values in lineColors[0], then for dbp values in
     * lineColors[1]. Reading i is drawn at x = yAxisWidth - axisLineWidth - scollLenth +
     * xPadingHight * i, and a value v at y = mHeight - bottomHight - yPadingHight - (v - 40) *
     * yMinPadingHight, so 40 sits one row above the X axis and 120 five rows above it.
     */
    private void drawView(Canvas canvas) {
        if (mList != null) {
            mPaint.setStrokeWidth(lineWidth);
            mPaint.setDither(true);
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(12);
            int n = 0;
            mPaint.setColor(lineColors[0]);
            if (mList.size() > 0) {
                // bp and n track the last reading with a non-empty value, so readings with empty
                // strings are skipped and the line bridges straight to the next value; they start
                // at index 0 whether or not that reading has a value.
                BloodPressureBean bp = null;
                for (int i = 0; i < mList.size(); i++) {
                    if (i == 0) {
                        bp = mList.get(0);
                        n = 0;
                    }
                    if (i == 0) {
                        drawBrokenLine(canvas, mList.get(i),
                                yAxisWidth - axisLineWidth - scollLenth + xPadingHight * i,
                                mHeight - bottomHight - yPadingHight - (mList.get(i).getSbpf() - 40) * yMinPadingHight
                                , 0, 0, true, true, mPaint);
                    } else {
                        drawBrokenLine(canvas, mList.get(i),
                                yAxisWidth - axisLineWidth - scollLenth + xPadingHight * i,
                                mHeight - bottomHight - yPadingHight - (mList.get(i).getSbpf() - 40) * yMinPadingHight,
                                yAxisWidth - axisLineWidth - scollLenth + xPadingHight * n, mHeight - bottomHight - yPadingHight - (bp.getSbpf() - 40) * yMinPadingHight,
                                true, false, mPaint);
                        // Only readings that were actually drawn become the anchor for the next
                        // segment.
                        if (!TextUtils.isEmpty(mList.get(i).getSbp())) {
                            bp = mList.get(i);
                            n = i;
                        }
                    }
                }
            }
            mPaint.setColor(lineColors[1]);
            if (mList.size() > 0) {
                BloodPressureBean bp = null;
                for (int i = 0; i < mList.size(); i++) {
                    if (i == 0) {
                        bp = mList.get(0);
                        n = 0;
                    }
                    if (i == 0) {
                        drawBrokenLine(canvas, mList.get(i),
                                yAxisWidth - axisLineWidth - scollLenth + xPadingHight * i,
                                mHeight - bottomHight - yPadingHight - (mList.get(i).getDbpf() - 40) * yMinPadingHight
                                , 0, 0, false, true, mPaint);
                    } else {
                        drawBrokenLine(canvas, mList.get(i),
                                yAxisWidth - axisLineWidth - scollLenth + xPadingHight * i,
                                mHeight - bottomHight - yPadingHight - (mList.get(i).getDbpf() - 40) * yMinPadingHight,
                                yAxisWidth - axisLineWidth - scollLenth + xPadingHight * n, mHeight - bottomHight - yPadingHight - (bp.getDbpf() - 40) * yMinPadingHight,
                                false, false, mPaint);
                        // Same anchor rule as the sbp pass.
                        if (!TextUtils.isEmpty(mList.get(i).getDbp())) {
                            bp = mList.get(i);
                            n = i;
                        }
                    }
                }
            }
        }
    }

    /**
     * Row i's label and tick sit yMinPadingHight * 20 * (i + 1), that is i + 1 rows, above the X
     * axis, matching the value mapping in drawView; the unit label goes half a row from the top.
     */
    private void drawY(Canvas canvas) {
        float startAxis = yAxisWidth - axisLineWidth;
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setColor(bgColor);
        canvas.drawRect(0, 0, startAxis, mHeight, mPaint);
        mPaint.setColor(verticalLabelTextColor);

        for (int i = 0; i < Yvalue.length; i++) {
            if (i == Yvalue.length - 1) {
                canvas.drawText(Yvalue[i], startAxis / 2, yMinPadingHight * 10, mTvPaint);
            } else {
                canvas.drawText(Yvalue[i], startAxis / 2, mHeight - bottomHight - yMinPadingHight * 20 * (i + 1), mTvPaint);
                canvas.drawLine(startAxis, mHeight - bottomHight - yMinPadingHight * 20 * (i + 1), yAxisWidth, mHeight - bottomHight - yMinPadingHight * 20 * (i + 1), mPaint);
            }
        }
        // The vertical axis ends one row minus 10 px from the top, leaving room for the unit
        // label.
        canvas.drawLine(startAxis, mHeight - bottomHight, startAxis, yMinPadingHight * 20 - 10, mPaint);
        // The X axis stops a third of a row short of the right edge; the day unit label is
        // centered a sixth of a row from that edge.
        canvas.drawLine(startAxis, mHeight - bottomHight, mWidth - 20 * yMinPadingHight / 3, mHeight - bottomHight, mPaint);
        canvas.drawText("日", mWidth - yMinPadingHight * 20 / 6, mHeight - bottomHight, mTvPaint);
    }

    /**
     * Measures the "mmHg" label once; its bounds size the Y axis strip and offset every value and
     * date label.
     */
    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        mTvPaint = new TextPaint();
        mTvPaint.setColor(verticalLabelTextColor);
        mTvPaint.setTextSize(verticalLabelTextSize);
        mTvPaint.setAntiAlias(true);
        mTvPaint.setTextAlign(Paint.Align.CENTER);
        mTvPaint.getTextBounds("mmHg", 0, 4, verticalTextRect);
        yAxisWidth = (int) (verticalTextRect.width() * 1.5f);
        mHeight = (int) (verticalTextRect.height() * 1.5f);
    }


    /**
     * Unlike setmList, stores the list as given: no fillData, no scroll reset and no callback.
     */
    private void reFreshData(List<BloodPressureBean> currentList) {
        if (currentList != null) {
            mList = currentList;
            invalidate();
        }
    }

    /**
     * Scrolls to the same upper bound changeMoveAndValue clamps to; before onMeasure, mWidth is 0
     * and the scroll equals the full content width.
     */
    public void moveToEnd() {
        if (mList != null) {
            scollLenth = (xPadingHight * mList.size() - mWidth / 2);
            invalidate();
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBg(canvas);
        drawView(canvas);
        drawY(canvas);
    }

    /**
     * The measured size is the full spec size in every measure mode, and only the copies used for
     * drawing lose padding. Row height uses integer arithmetic: a 500 px content height gives 450
     * / 8 + 1 = 57, and 57 / 20 = 2.85 px per mmHg.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d("ccc", "onMeasure: ");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWidth = mWidth - getPaddingStart() - getPaddingEnd();
        } else {
            mWidth = mWidth - getPaddingLeft() - getPaddingRight();
        }
        mHeight = mHeight - getPaddingBottom() - getPaddingTop();
        yPadingHight = (mHeight - bottomHight) / Yvalue.length + 1;
        yMinPadingHight = yPadingHight / minUnit;
    }

    /**
     * Consuming ACTION_DOWN is what lets this view receive the following moves.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getX() - startX;
                // mostly vertical movement is left to the parent
                if (Math.abs(event.getY() - startY) > Math.abs(5 * distance)) {
                    // startX and startY stay unchanged here, so the next accepted move measures
                    // from the last accepted position.
                    return false;
                }
                changeMoveAndValue(distance);
                break;
            case MotionEvent.ACTION_CANCEL:
                return false;
            case MotionEvent.ACTION_UP:
                return false;
            default:
                break;
        }
        // Rebase after each handled move so the next distance is the delta since this event.
        startX = event.getX();
        startY = event.getY();
        return true;
    }

    /**
     * Neither this setter nor setBgColor redraws; the change appears on the next invalidate.
     */
    public void setAreaList(List<AreaObj> areaList) {
        this.areaList = areaList;
    }


    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }


    public void setCallBack(MonthChangeCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Stores CommonUtil.fillData's result rather than the given list and rewinds to the start. The
     * callback gets the date of the last entry, and only when there are at least two entries.
     */
    public void setmList(List<BloodPressureBean> list) {
        if (list != null) {
            mList = CommonUtil.fillData(list);
            scollLenth = 0;
            Log.d("ccc", "setmList: scollLenth=" + scollLenth);
            if (callBack != null) {
                if (mList != null && mList.size() > 1) {
                    callBack.showMonth(mList.get(mList.size() - 1).getDateFormat());
                }
            }
            invalidate();
        }
    }

    /**
     * Receives the getDateFormat string of a reading.
     */
    public interface MonthChangeCallback {
        void showMonth(String temp);
    }
}
