/*
 * Draws a horizontally scrollable chart of a sample list. The upper panel plots each sample's rate
 * on a 60 to 210 scale, and an optional lower panel plots its toco value from 0 to 100. Each
 * sample takes one pixel column to the right of a label margin of textSize / 2 + textWith +
 * numWith. setData supplies the list. Horizontal drags in dispatchTouchEvent change offsetX, and
 * onDraw adds offsetX to every x it draws. onDraw also lays vertical time marks from sample counts
 * or timestamps, flag markers and an optional playback overlay over the curves. setPlayPro moves
 * the playback overlay and reports the sample under it through the callback.
 */
package com.velraria.wight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velraria.bean.FhrBean;
import com.velraria.util.PathYHightInterface;
import com.minovio.health.R;

import java.util.ArrayList;
import java.util.List;

public class FhrViewandToc extends View {

    private List<FhrBean> datas;
    private TextPaint mTextPaint;
    private Paint mPaint;
    private Paint dotPaint;
    private Paint rectPaint;
    /**
     * ARGB colours. TAI_DONG_COLOR_HAND fills rectPaint and also colours the timestamp gap lines
     * in onDraw. TAI_DONG_COLOR_DEV fills dotPaint.
     */
    private int TABLE_LINE_COLOR = 0xffcccccc;
    private int TEXT_COLOR = 0xff808080;
    private int WAVE_COLOR = 0xffec8886;
    private int NORM_COLOR = 0xfffff1f2;
    private int TAI_DONG_COLOR_HAND = 0xfffc787f;
    private int TAI_DONG_COLOR_DEV = 0xff0080ff;
    private int NORM__LINE_COLOR = 0xfffe787f;
    /**
     * onDraw sets textSize to height / 10, so it is 0 before the first draw. initView measures
     * textWith and numWith at tempTextSize. Both touch clamping and drawing read these values
     * through the margin sum.
     */
    private int textSize = 0;
    private int textWith = 0;
    private int numWith = 0;
    private int tempTextSize = 0;
    /**
     * These defaults apply until onDraw copies the real view size in. Drag clamping before the
     * first draw therefore uses 100 x 50.
     */
    private int width = 100;
    private int height = 50;
    /**
     * The strings are drawn top to bottom at five equal steps, so each step of the upper panel
     * spans 30 units and each step of the lower panel spans 20.
     */
    private String[] values = new String[]{"210", "180", "150", "120", "90", "60"};
    private String[] valuesToc = new String[]{"100", "80", "60", "40", "20", "0"};
    private boolean isShowToc = true;
    private boolean isRecord = false;
    private boolean isSetAllData = false;
    private boolean isDrawPro;
    private PathYHightInterface Callback = null;
    private final float lineSpace = 100f;
    /**
     * This is the playback position as a fraction of datas.size(). For example, 0.5 with 400
     * samples puts the bar 200 columns past the margin.
     */
    private float pro = 0.0F;
    private float mDensity;
    /**
     * This is the horizontal scroll in pixels. dispatchTouchEvent and onDraw both clamp it so it
     * never exceeds 0, which means content only shifts left.
     */
    private float offsetX;
    private float offsetValue = 30f;
    /**
     * This is the last raw x seen during a drag. Each move applies only the change since the
     * previous event.
     */
    private float oldX;


    public FhrViewandToc(Context context) {
        super(context, null);
        initView();
    }

    public FhrViewandToc(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FhrViewandToc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FhrViewandToc(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * initView builds fresh paints and re-measures the label column widths at the current
     * tempTextSize. setTextSize calls it again so the margin follows a new text size.
     */
    private void initView() {
        mPaint = new Paint();
        dotPaint = new Paint();
        dotPaint.reset();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(TAI_DONG_COLOR_DEV);
        dotPaint.setStyle(Paint.Style.FILL);

        rectPaint = new Paint();
        rectPaint.reset();
        rectPaint.setAntiAlias(true);
        rectPaint.setColor(TAI_DONG_COLOR_HAND);
        rectPaint.setStyle(Paint.Style.FILL);

        // mDensity is the screen density factor. This copy is only read back by setTextSize, which
        // reloads it anyway.
        mDensity = getContext().getResources().getDisplayMetrics().density;
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(TEXT_COLOR);
        mTextPaint.setTextSize(tempTextSize);
        // textWith is the width of one label character and numWith the width of a three-digit
        // number. Together with textSize / 2 they form the left margin where the grid starts.
        textWith = getStringWidth("胎", mTextPaint);
        numWith = getStringWidth("100", mTextPaint);

    }

    /**
     * These fields hold the touch gesture's start position and time. startMove stays true while a
     * finger is down, so onDraw's automatic end-following does not fight the drag. isIntercept
     * marks a gesture judged vertical, so its release is not treated as a tap.
     */
    private float startX;
    private float startY;
    private long startTime = 0;
    private boolean startMove = false;
    private boolean isIntercept = false;

    /**
     * dispatchTouchEvent handles horizontal dragging and short taps itself and always returns
     * true, so child handling is bypassed and every event of the gesture reaches this method.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x, y;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                startX = oldX = event.getRawX();
                startY = event.getRawY();
                // On touch down the parent is asked not to intercept, so it cannot take the
                // horizontal drag before this method decides the gesture's direction.
                getParent().requestDisallowInterceptTouchEvent(true);
                startMove = true;
                isIntercept = false;
                break;
            case MotionEvent.ACTION_MOVE:

                x = event.getRawX();
                y = event.getRawY();

                // Both distances are measured from the down point, not from the previous event, so
                // every move event re-judges the whole gesture.
                float absA = Math.abs(x - startX);
                float absB = Math.abs(y - startY);

                //表述往上下滑动了，就返回，不再拦截
                if (absA < absB * 2) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    isIntercept = true;
                    break;
                }

                // The drag is amplified four times. A finger moving 10 px left lowers offsetX by
                // 40 px.
                offsetX += (x - oldX) * 4;
                if (datas != null) {
                    //控制偏移量，只能往左边滑动，不能往右边
                    if (textSize / 2 + textWith + numWith + datas.size() > width - 10) {
                        if (offsetX < -1 * (textSize / 2 + textWith + numWith + datas.size() - (width - 10))) {
                            offsetX = -1 * (textSize / 2 + textWith + numWith + datas.size() - (width - 10));
                        }
                    } else {
                        offsetX = 0;
                    }
                } else {
                    offsetX = 0;
                }
                // Clamping at 0 keeps the first sample from moving right of the label margin.
                if (offsetX > 0) {
                    offsetX = 0;
                }
                oldX = x;

                postInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                // startMove is cleared before the tap test, so the next onDraw may resume
                // following the end of the data.
                startMove = false;
                if (isIntercept)
                    break;
                // A tap is a release within 200 ms of the down event, less than 80 px away on both
                // axes. Callback is only assigned by setPlayPro, so taps report nothing before
                // that call.
                if (System.currentTimeMillis() - startTime < 200) {
                    x = event.getRawX();
                    y = event.getRawY();
                    float a = Math.abs(x - startX);
                    float b = Math.abs(y - startY);
                    if (Callback != null && a < 80 && b < 80)
                        Callback.FhrClickCallBack();
                }
                break;
        }
        return true;
    }

    /**
     * onDraw recomputes the layout from the current size on every frame. It paints the background
     * band, grids and labels first, then time marks, then curves and markers, and the playback
     * overlay last, so later layers cover earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        // For example, height 300 gives textSize 30, baseLine 170, tocBaseLine 185 and tocEndLine
        // 285. The upper panel then runs from y 15 to 170, and the lower panel from 185 to 285.
        textSize = height / 10;
        //基准线位于图表高度的2/3
        int baseLine = height * 2 / 3 - textSize;
        int tocBaseLine = height * 2 / 3 - textSize / 2;
        int tocEndLine = height - textSize / 2;

        if (!isShowToc) {
            // Without the lower panel, the upper panel stretches down to height - textSize / 2.
            baseLine = height - textSize / 2;
        }
        //加个底色
        mPaint.reset(); // 重置
        mPaint.setAntiAlias(true); // 设置画笔的锯齿效果
        mPaint.setColor(NORM_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
        // The band covers rows 5 to 10 of the upper panel's 15 rows. With 10 units per row, that
        // spans the values from 160 down to 110.
        canvas.drawRect(new RectF(textSize / 2 + textWith + numWith,
                textSize / 2 + (baseLine - textSize / 2) * 5 / 15,
                width,
                textSize / 2 + (baseLine - textSize / 2) * 10 / 15
        ), mPaint);
        // 水平网格
        mPaint.reset(); // 重置
        mPaint.setAntiAlias(true); // 设置画笔的锯齿效果
        mPaint.setColor(TABLE_LINE_COLOR);
        // This draws 16 lines for 15 rows. Every third line is thicker, matching the six rate
        // labels placed at fifths of the panel.
        for (int i = 0; i < 16; i++) {
            if (i % 3 == 0) {
                mPaint.setStrokeWidth(2);
            } else {
                mPaint.setStrokeWidth(1);
            }
            canvas.drawLine(textSize / 2 + textWith + numWith, textSize / 2 + (baseLine - textSize / 2) * i / 15,
                    width, textSize / 2 + (baseLine - textSize / 2) * i / 15, mPaint);
        }
        if (isShowToc) {
            // This draws 11 lines for 10 rows in the lower panel. Every second line is thicker,
            // matching its six labels.
            for (int i = 0; i < 11; i++) {
                if (i % 2 == 0) {
                    mPaint.setStrokeWidth(2);
                } else {
                    mPaint.setStrokeWidth(1);
                }
                canvas.drawLine(textSize / 2 + textWith + numWith, tocBaseLine + (tocEndLine - tocBaseLine) * i / 10,
                        width, tocBaseLine + (tocEndLine - tocBaseLine) * i / 10, mPaint);
            }
        }

        mPaint.setStyle(Paint.Style.STROKE); // 设置空心


        // 纵坐标轴文字
        mTextPaint.reset();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(TEXT_COLOR);
        // A tempTextSize of 0 means the text size follows textSize automatically. The label y
        // offsets add tempTextSize / 3, which is then 0.
        if (tempTextSize == 0) {
            mTextPaint.setTextSize(textSize);
        } else {
            mTextPaint.setTextSize(tempTextSize);
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        if (isShowToc) {
            // The three characters are stacked around the upper panel's vertical middle, one
            // getStringHeight apart.
            canvas.drawText("胎", textSize / 2,
                    textSize / 2 + (baseLine - textSize / 2) / 2 + tempTextSize / 3 - getStringHeight("心", mTextPaint), mTextPaint);
            canvas.drawText("心", textSize / 2, textSize / 2 + (baseLine - textSize / 2) / 2 + tempTextSize / 3, mTextPaint);
            canvas.drawText("率", textSize / 2, textSize / 2 + (baseLine - textSize / 2) / 2 + tempTextSize / 3 + getStringHeight("心", mTextPaint), mTextPaint);

            // The two characters of the lower panel sit half a line above and half a line below
            // that panel's middle.
            canvas.drawText("宫", textSize / 2, tocBaseLine + (tocEndLine - tocBaseLine) / 2 + tempTextSize / 3 - getStringHeight("心", mTextPaint) / 2, mTextPaint);
            canvas.drawText("缩", textSize / 2, tocBaseLine + (tocEndLine - tocBaseLine) / 2 + tempTextSize / 3 + getStringHeight("心", mTextPaint) / 2, mTextPaint);
        } else {
            canvas.drawText("胎", textSize / 2,
                    textSize / 2 + (baseLine - textSize / 2) / 2 + tempTextSize / 3 - getStringHeight("心", mTextPaint), mTextPaint);
            canvas.drawText("心", textSize / 2, textSize / 2 + (baseLine - textSize / 2) / 2 + tempTextSize / 3, mTextPaint);
            canvas.drawText("率", textSize / 2, textSize / 2 + (baseLine - textSize / 2) / 2 + tempTextSize / 3 + getStringHeight("心", mTextPaint), mTextPaint);
        }

        // Right alignment at the margin x makes each number end where the grid lines begin.
        mTextPaint.setTextAlign(Paint.Align.RIGHT);

        for (int i = 0; i < values.length; i++) {
            canvas.drawText(values[i], textSize / 2 + textWith + numWith,
                    textSize / 2 + (baseLine - textSize / 2) * i / 5 + tempTextSize / 3, mTextPaint);
        }
        if (isShowToc) {
            for (int i = 0; i < valuesToc.length; i++) {
                canvas
                        .drawText(valuesToc[i], textSize / 2 + textWith + numWith,
                                tocBaseLine + (tocEndLine - tocBaseLine) * i / 5 + tempTextSize / 3, mTextPaint);
            }
        }

        //  -------------------------画曲线-----------------
        if (datas == null) {
            return;
        }
        //实现记录数据的固定显示
        if (isRecord && !startMove) {
            // In record mode, when the view sits within 30 px of the end-aligned offset, it snaps
            // back to that offset. This keeps newly appended samples in view. A view scrolled
            // further away stays where the user left it.
            if (textSize / 2 + textWith + numWith + datas.size() + offsetX > width - 30) {
                if (Math.abs(offsetX - (-1 * (textSize / 2 + textWith + numWith + datas.size() - (width - 10)))) < 30) {
                    offsetX = -1 * (textSize / 2 + textWith + numWith + datas.size() - (width - 10));
                }
            }
        }

        if (isSetAllData && !startMove) {
            // In this mode the view always jumps to the end whenever the content is wider than
            // width - 30, except during a drag.
            if (textSize / 2 + textWith + numWith + datas.size() > width - 30) {
                offsetX = -1 * (textSize / 2 + textWith + numWith + datas.size() - (width - 10));
            }
        }
        // These values track the next 10 s and 60 s boundaries, counted from the first sample's
        // record time. lastDataTime holds the start of the current 10 s interval.
        long lastDataTime = 0;
        long startDrawTime = 0;
        long tenSecValue = 10 * 1000;
        long minuteValue = 60 * 1000;
        long minuteStartValue = 0;
        long tenSecStartValue = 0;
        tenSecStartValue = tenSecValue;
        minuteStartValue = minuteValue;

        if (datas.size() > 0) {
            lastDataTime = datas.get(0).getRecordTime();
            startDrawTime = datas.get(0).getRecordTime();
            tenSecStartValue = lastDataTime + tenSecValue;
            minuteStartValue = lastDataTime + minuteValue;
        }
        // The last sample gets no time mark.
        for (int i = 0; i < datas.size() - 1; i++) {
            long curDataTime = datas.get(i).getRecordTime();
            // Samples without a record time get marks by count instead. There is a thin line every
            // 40 samples and a thick one every 240.
            if (curDataTime == 0) {
                if (i % 40 == 0) {
                    mPaint.setStrokeWidth(1);
                    if (i % (10 * 4 * 6) == 0) {
                        mPaint.setStrokeWidth(2); // 线条粗细
                    }
                    mPaint.setStyle(Paint.Style.STROKE);
                    // A mark whose column has scrolled left of the plot is drawn at the margin
                    // edge instead of off the plot.
                    if (i + offsetX < 0) {
                        canvas.drawLine(textSize / 2 + textWith + numWith, textSize / 2,
                                textSize / 2 + textWith + numWith, textSize / 2 + (baseLine - textSize / 2),
                                mPaint);
                        if (isShowToc) {
                            canvas.drawLine(textSize / 2 + textWith + numWith, tocBaseLine,
                                    textSize / 2 + textWith + numWith, tocBaseLine + tocEndLine - tocBaseLine,
                                    mPaint);
                        }
                    } else {
                        canvas.drawLine(textSize / 2 + textWith + numWith + offsetX + i, textSize / 2,
                                textSize / 2 + textWith + numWith + offsetX + i, textSize / 2 + (baseLine - textSize / 2),
                                mPaint);
                        if (isShowToc) {
                            canvas.drawLine(textSize / 2 + textWith + numWith + offsetX + i, tocBaseLine,
                                    textSize / 2 + textWith + numWith + offsetX + i, tocBaseLine + tocEndLine - tocBaseLine,
                                    mPaint);
                        }
                    }
                }
            } else {
                // A timestamped sample resets the stroke colour, because only a gap below may
                // switch it to the highlight colour.
                mPaint.setColor(TABLE_LINE_COLOR);
                // A step of more than 10 s between neighbouring samples counts as a gap. a and b
                // count the whole minutes and the whole 10 s intervals between the current
                // boundaries and the new sample.
                if (i > 0 && lastDataTime > 0 &&
                        datas.get(i).getRecordTime() - datas.get(i - 1).getRecordTime() > tenSecValue) {
                    mPaint.setColor(TAI_DONG_COLOR_HAND);
                    int a = (int) ((datas.get(i).getRecordTime() - (minuteStartValue - minuteValue)) / minuteValue);
                    int b = (int) ((datas.get(i).getRecordTime() - (tenSecStartValue - tenSecValue)) / tenSecValue);
                    // For example, with tenSecStartValue at t0 + 10 s and a sample at t0 + 35 s, b
                    // is 3. lastDataTime then moves to t0 + 30 s and the next 10 s boundary to t0
                    // + 40 s.
                    lastDataTime += b * tenSecValue;
                    tenSecStartValue = lastDataTime + tenSecValue;
                    // With minuteStartValue = t0 + 60 s and a sample at t0 + 75 s, a = 1 and the
                    // next minute mark becomes t0 + 120 s.
                    if (a > 0) {
                        // A gap that crosses a minute gets a thick line with "重连" above the panel
                        // and an elapsed-minutes label below each panel. A gap crossing only a 10
                        // s boundary gets a thin line and "重连" only.
                        mPaint.setStrokeWidth(2); // 线条粗细
                        minuteStartValue += a * minuteValue;

                        mTextPaint.setTextAlign(Paint.Align.CENTER);
                        if (tempTextSize == 0) {
                            mTextPaint.setTextSize(textSize / 2);
                        } else
                            mTextPaint.setTextSize(tempTextSize / 2);
                        //   画 重连
                        canvas.drawText("重连", textSize / 2 + textWith + numWith + offsetX + i, textSize / 2 - 12, mTextPaint);
                        // Elapsed minutes use integer division of the milliseconds since the first
                        // sample. For example, 150000 ms prints "2min".
                        canvas.drawText((datas.get(i).getRecordTime() - startDrawTime) / 60000 + "min", textSize / 2 + textWith + numWith + offsetX + i, textSize / 2 + (baseLine - textSize / 2) + getStringHeight("0", mTextPaint) / 2, mTextPaint);
                        if (isShowToc) {
                            canvas.drawText((datas.get(i).getRecordTime() - startDrawTime) / 60000 + "min", textSize / 2 + textWith + numWith + offsetX + i, tocBaseLine + tocEndLine - tocBaseLine + getStringHeight("0", mTextPaint) / 2, mTextPaint);
                        }
                        mPaint.setStyle(Paint.Style.STROKE);
                        if (i + offsetX < 0) {
                            canvas.drawLine(textSize / 2 + textWith + numWith, textSize / 2,
                                    textSize / 2 + textWith + numWith, textSize / 2 + (baseLine - textSize / 2),
                                    mPaint);
                            if (isShowToc) {
                                canvas.drawLine(textSize / 2 + textWith + numWith, tocBaseLine,
                                        textSize / 2 + textWith + numWith, tocBaseLine + tocEndLine - tocBaseLine,
                                        mPaint);
                            }
                        } else {
                            canvas.drawLine(textSize / 2 + textWith + numWith + offsetX + i, textSize / 2,
                                    textSize / 2 + textWith + numWith + offsetX + i, textSize / 2 + (baseLine - textSize / 2),
                                    mPaint);
                            if (isShowToc) {
                                canvas.drawLine(textSize / 2 + textWith + numWith + offsetX + i, tocBaseLine,
                                        textSize / 2 + textWith + numWith + offsetX + i, tocBaseLine + tocEndLine - tocBaseLine,
                                        mPaint);
                            }
                        }
                    } else if (b > 0) {
                        mPaint.setStrokeWidth(1); // 线条粗细
                        mPaint.setStyle(Paint.Style.STROKE);
                        if (tempTextSize == 0) {
                            mTextPaint.setTextSize(textSize / 2);
                        } else
                            mTextPaint.setTextSize(tempTextSize / 2);
                        //   画 重连
                        canvas.drawText("重连", textSize / 2 + textWith + numWith + offsetX + i, textSize / 2 - 12, mTextPaint);
                        if (i + offsetX < 0) {
                            canvas.drawLine(textSize / 2 + textWith + numWith, textSize / 2,
                                    textSize / 2 + textWith + numWith, textSize / 2 + (baseLine - textSize / 2),
                                    mPaint);
                            if (isShowToc) {
                                canvas.drawLine(textSize / 2 + textWith + numWith, tocBaseLine,
                                        textSize / 2 + textWith + numWith, tocBaseLine + tocEndLine - tocBaseLine,
                                        mPaint);
                            }
                        } else {
                            canvas.drawLine(textSize / 2 + textWith + numWith + offsetX + i, textSize / 2,
                                    textSize / 2 + textWith + numWith + offsetX + i, textSize / 2 + (baseLine - textSize / 2),
                                    mPaint);
                            if (isShowToc) {
                                canvas.drawLine(textSize / 2 + textWith + numWith + offsetX + i, tocBaseLine,
                                        textSize / 2 + textWith + numWith + offsetX + i, tocBaseLine + tocEndLine - tocBaseLine,
                                        mPaint);
                            }
                        }
                    }
                } else {
                    // Without a gap, at most one 10 s boundary is passed per sample. For example,
                    // with t0 = 0 and a sample at 60001, the next boundary 70000 exceeds
                    // minuteStartValue 60000. The mark becomes thick, gets the label "1min", and
                    // minuteStartValue moves to 120000.
                    if (datas.get(i).getRecordTime() > tenSecStartValue) {
                        mPaint.setStrokeWidth(1); // 线条粗细
                        long nextTenSecValue = tenSecStartValue + tenSecValue;
                        drawTimeLine:
                        {
                            // The minute boundary advances before the visibility check, so a
                            // minute mark scrolled out of view still moves the minute count on.
                            if (nextTenSecValue > minuteStartValue) {
                                mPaint.setStrokeWidth(2); // 线条粗细
                                minuteStartValue += minuteValue;
                                // 整分钟刻度在可视区域左侧时不画
                                if (i + offsetX < 0) {
                                    break drawTimeLine;
                                }
                                mTextPaint.setTextAlign(Paint.Align.CENTER);
                                if (tempTextSize == 0) {
                                    mTextPaint.setTextSize(textSize / 2);
                                } else
                                    mTextPaint.setTextSize(tempTextSize / 2);

                                canvas.drawText((datas.get(i).getRecordTime() - startDrawTime) / 60000 + "min", textSize / 2 + textWith + numWith + offsetX + i, textSize / 2 + (baseLine - textSize / 2) + getStringHeight("0", mTextPaint) / 2, mTextPaint);
                                if (isShowToc) {
                                    canvas.drawText((datas.get(i).getRecordTime() - startDrawTime) / 60000 + "min", textSize / 2 + textWith + numWith + offsetX + i, tocBaseLine + tocEndLine - tocBaseLine + getStringHeight("0", mTextPaint) / 2, mTextPaint);
                                }
                            }
                            mPaint.setStyle(Paint.Style.STROKE);
                            if (i + offsetX < 0) {
                                canvas.drawLine(textSize / 2 + textWith + numWith, textSize / 2,
                                        textSize / 2 + textWith + numWith, textSize / 2 + (baseLine - textSize / 2),
                                        mPaint);
                                if (isShowToc) {
                                    canvas.drawLine(textSize / 2 + textWith + numWith, tocBaseLine,
                                            textSize / 2 + textWith + numWith, tocBaseLine + tocEndLine - tocBaseLine,
                                            mPaint);
                                }
                            } else {
                                canvas.drawLine(textSize / 2 + textWith + numWith + offsetX + i, textSize / 2,
                                        textSize / 2 + textWith + numWith + offsetX + i, textSize / 2 + (baseLine - textSize / 2),
                                        mPaint);
                                if (isShowToc) {
                                    canvas.drawLine(textSize / 2 + textWith + numWith + offsetX + i, tocBaseLine,
                                            textSize / 2 + textWith + numWith + offsetX + i, tocBaseLine + tocEndLine - tocBaseLine,
                                            mPaint);
                                }
                            }
                        }
                        // These assignments sit after the labelled block, so the 10 s state also
                        // advances when the block exits early.
                        lastDataTime = tenSecStartValue;
                        tenSecStartValue = nextTenSecValue;
                    }
                }

            }

        }

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(WAVE_COLOR);
        mPaint.setStrokeWidth(3);

        mPaint.setStyle(Paint.Style.STROKE); // 设置空心
        Path path = new Path();
        // The marker lists and point arrays are rebuilt on each frame. Their indexes follow the
        // positions of the current draw only.
        amfPointsList = new ArrayList<>();
        mfPointsList = new ArrayList<>();
        tocoPointsList = new ArrayList<>();
        // Arrays match the data length. Samples without a value stay null, and the draw helpers
        // leave a gap there.
        points = new Point[datas.size()];
        pointsToc = new Point[datas.size()];
        boolean isFirst = false;
        for (int j = 0; j < datas.size(); j++) {

            // Samples scrolled left of the plot are pinned to the margin at the bottom of their
            // panel. This keeps their array slots filled without drawing into the label column.
            if (j + offsetX < 0) {
                points[j] = new Point(textSize / 2 + textWith + numWith,
                        baseLine
                );
                pointsToc[j] = new Point(textSize / 2 + textWith + numWith, tocEndLine);
            } else {
                String afmFlag = datas.get(j).getAfmFlag();
                String fmFlag = datas.get(j).getFmFlag();
                String tocoFlag = datas.get(j).getTocoFlag();
                // The rate and toco strings are parsed only for visible samples. A null or
                // non-numeric value throws NumberFormatException out of onDraw.
                int rate = Integer.parseInt(datas.get(j).getRate());
                int tocoRate = Integer.parseInt(datas.get(j).getTocoValue());
                // A sample with fmFlag "1" gets a bar just above the panel top. A sample with
                // tocoFlag "1" gets an icon just below the top.
                if (TextUtils.equals(fmFlag, "1")) {
                    Point tempPoint = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX), textSize / 2 - 8);
                    mfPointsList.add(tempPoint);
                }
                if (TextUtils.equals(tocoFlag, "1")) {
                    Point tempPoint = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX), textSize / 2 + 10);
                    tocoPointsList.add(tempPoint);
                }
                if (rate >= 60 && rate <= 210) {
                    if (isShowToc) {
                        if (!isFirst) {
                            // The span height * 2 / 3 - textSize * 3 / 2 equals the panel's
                            // height, so rate 60 lands on baseLine and 210 on the top line. For
                            // example, with height 300, rate 135 gives 170 - 155 * 0.5 = 92.5,
                            // truncated to 92.
                            points[j] = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX), (int) (baseLine - (height * 2 / 3 - textSize * 3 / 2) * ((rate - 60f) / 150f)));
                            isFirst = true;
                        } else {
                            points[j] = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX), (int) (baseLine - (height * 2 / 3 - textSize * 3 / 2) * ((rate - 60f) / 150f)));
                        }
                        if (TextUtils.equals(afmFlag, "1")) {
                            Point tempPoint = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX), (int) (baseLine - (height * 2 / 3 - textSize * 3 / 2) * ((rate - 60f) / 150f)));
                            amfPointsList.add(tempPoint);
                        }
                    } else {
                        if (!isFirst) {
                            // Without the lower panel, the span height - textSize again runs from
                            // baseLine up to textSize / 2.
                            points[j] = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX), (int) (baseLine - (height - textSize) * ((rate - 60f) / 150f)));
                            isFirst = true;
                        } else {
                            points[j] = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX), (int) (baseLine - (height - textSize) * ((rate - 60f) / 150f)));
                        }
                        if (TextUtils.equals(afmFlag, "1")) {
                            Point tempPoint = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX), (int) (baseLine - (height - textSize) * ((rate - 60f) / 150f)));
                            amfPointsList.add(tempPoint);
                        }
                    }
                } else if (rate > 210) {
                    if (isShowToc) {
                        if (!isFirst) {
                            points[j] = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX),
                                    baseLine - (height * 2 / 3 - textSize * 3 / 2));
                            isFirst = true;
                        } else {
                            points[j] = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX),
                                    baseLine - (height * 2 / 3 - textSize * 3 / 2));
                        }
                        if (TextUtils.equals(afmFlag, "1")) {
                            Point tempPoint = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX),
                                    baseLine - (height * 2 / 3 - textSize * 3 / 2));
                            amfPointsList.add(tempPoint);
                        }
                    } else {
                        if (!isFirst) {
                            points[j] = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX),
                                    baseLine - (height - textSize));
                            isFirst = true;
                        } else {
                            points[j] = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX),
                                    baseLine - (height - textSize));
                        }
                        if (TextUtils.equals(afmFlag, "1")) {
                            Point tempPoint = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX),
                                    baseLine - (height - textSize));
                            amfPointsList.add(tempPoint);
                        }

                    }
                } else {
                    if (!isFirst) {
                        points[j] = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX),
                                baseLine);
                        isFirst = true;
                    } else {
                        points[j] = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX),
                                baseLine);
                    }
                    if (TextUtils.equals(afmFlag, "1")) {
                        Point tempPoint = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX), baseLine);
                        amfPointsList.add(tempPoint);
                    }

                }
                if (isShowToc) {
                    // A toco point is made only for a positive value while the lower panel is
                    // shown. For example, with height 300, a value of 50 maps to 285 - 100 * 0.5 =
                    // 235.
                    if (tocoRate > 0) {
                        if (!isFirst) {
                            pointsToc[j] = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX), (int) (tocEndLine - (tocEndLine - tocBaseLine) * (tocoRate / 100f)));
                            isFirst = true;
                        } else {
                            pointsToc[j] = new Point((int) (textSize / 2 + textWith + numWith + j + offsetX), (int) (tocEndLine - (tocEndLine - tocBaseLine) * (tocoRate / 100f)));
                        }
                    }
                }

            }
        }
        // The curves are drawn before the markers, so the dots, bars and icons appear on top of
        // the lines.
        drawline(points, canvas, mPaint);
        drawTocline(pointsToc, canvas, mPaint);
        if (amfPointsList != null && amfPointsList.size() > 0) {
            drawTaiDongDot(amfPointsList, canvas, dotPaint);
        }
        if (mfPointsList != null && mfPointsList.size() > 0) {
            drawTaiDongRect(mfPointsList, canvas, rectPaint);
        }
        if (tocoPointsList != null && tocoPointsList.size() > 0) {
            drawTocoRect(tocoPointsList, canvas, rectPaint);
        }
        // 画 播放条
        if (isDrawPro) {
            // value is the playback x before scrolling. When it passes the right edge and the view
            // is within 10 px of keeping it there, the offset follows it.
            float value = textSize / 2 + textWith + numWith + pro * datas.size();
            if (value + offsetX > width - 10) {
                if (Math.abs(offsetX - (-1 * (value - (width - 10)))) < 10) {
                    offsetX = -1 * (value - (width - 10));
                }
            }
            mPaint.reset();
            mPaint.setAntiAlias(true);
            // This is a 20 % black overlay from the plot start, or from the scrolled first column,
            // up to the playback x, covering both panels.
            mPaint.setColor(Color.argb((int) (255 * 0.2), 0, 0, 0));
            mPaint.setStyle(Paint.Style.FILL);
            if (offsetX < 0) {
                if (textSize / 2 + textWith + numWith <= offsetX + value) {
                    canvas.drawRect(new RectF(textSize / 2 + textWith + numWith,
                            textSize / 2,
                            value + offsetX,
                            tocEndLine), mPaint);
                }
            } else {
                canvas.drawRect(new RectF(textSize / 2 + textWith + numWith + offsetX,
                        textSize / 2,
                        value + offsetX,
                        tocEndLine), mPaint);
            }
            if (Callback != null) {
                // The reported sample index is the truncated product. A pro of 1 gives an index
                // equal to the list size, which the bound check skips.
                int num = (int) (pro * datas.size());
                if (datas.size() > num) {
                    FhrBean bean = datas.get(num);
                    Callback.FhrValueCallBack(bean);
                }
            }


            //再把线条画上去
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setColor(WAVE_COLOR);
            mPaint.setStrokeWidth(3);
            mPaint.setStyle(Paint.Style.STROKE); // 设置空心
            // When the playback x lies left of the plot, the playback line and its end dots are
            // not drawn.
            if (value + offsetX < textSize / 2 + textWith + numWith) {
                return;
            }
            canvas.drawLine(value + offsetX, textSize / 2, value + offsetX, tocEndLine, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(value + offsetX, textSize / 2 - 8, 5, mPaint);
            canvas.drawCircle(value + offsetX, tocEndLine + 8, 5, mPaint);
        }
    }

    private List<Point> mfPointsList; // 胎动点
    private ArrayList<Point> amfPointsList; // 心率曲线上的胎动点
    private List<Point> tocoPointsList; // 宫缩点
    private Point[] points;
    private Point[] pointsToc;


    /**
     * drawTaiDongDot draws a circle of radius 10 at each point, with the paint passed in.
     */
    private void drawTaiDongDot(List<Point> amfPointsList, Canvas canvas, Paint dotPaint) {
        if (amfPointsList.size() == 0) {
            return;
        } else {
            for (int i = 0; i < amfPointsList.size(); i++) {
                canvas.drawCircle(amfPointsList.get(i).x, amfPointsList.get(i).y, 10, dotPaint);
            }
        }
    }

    /**
     * drawTaiDongRect draws an 8 px wide bar at each point, running from 8 px above the point to
     * 12 px below it.
     */
    private void drawTaiDongRect(List<Point> amfPointsList, Canvas canvas, Paint dotPaint) {
        if (amfPointsList.size() == 0) {
            return;
        } else {
            for (int i = 0; i < amfPointsList.size(); i++) {
                canvas.drawRect(amfPointsList.get(i).x - 4, amfPointsList.get(i).y - 8,
                        amfPointsList.get(i).x + 4, amfPointsList.get(i).y + 12, dotPaint);
            }
        }
    }

    /**
     * drawTocoRect loads the icon bitmap on each call and scales the whole image into a 16 x 16
     * square centred on each point.
     */
    private void drawTocoRect(List<Point> amfPointsList, Canvas canvas, Paint paint) {
        Bitmap bitmap;
        if (amfPointsList.size() == 0) {
            return;
        } else {
            bitmap = ((BitmapDrawable) getContext().getResources().getDrawable(R.mipmap.icon_location_theme)).getBitmap();
            Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            for (int i = 0; i < amfPointsList.size(); i++) {
                Rect dstRect = new Rect(amfPointsList.get(i).x - 8, amfPointsList.get(i).y - 8,
                        amfPointsList.get(i).x + 8, amfPointsList.get(i).y + 8);
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            }
        }
    }

    /**
     * drawline joins neighbouring non-null points. A segment is skipped when its two ends map back
     * to values more than 25 apart. That difference reduces to |Δy| times 150 / (height * 2 / 3 -
     * textSize), so with height 300 the threshold is about 28 px.
     */
    private void drawline(Point[] points, Canvas canvas, Paint mPaint) {
        if (points.length <= 1) {
            return;
        }

        for (int i = 0; i < points.length - 1; i++) {
            Point start = points[i];
            Point end = points[i + 1];
            if (start == null || end == null) {
                continue;
            } else {
                float c = (float) (height * 2 / 3 - textSize / 2 - start.y) / (((height * 2 / 3) - textSize)) * 150 + 60;
                float d = (float) (height * 2 / 3 - textSize / 2 - end.y) / (((height * 2 / 3) - textSize)) * 150 + 60;
                if (Math.abs(c - d) > 25) {
                    continue;
                } else {
                    canvas.drawLine(start.x, start.y, end.x, end.y, mPaint);
                }

            }
        }
    }

    /**
     * drawTocline joins neighbouring non-null points with no jump check. A null toco slot leaves a
     * gap on both sides.
     */
    private void drawTocline(Point[] pointsToc, Canvas canvas, Paint mPaint) {
        if (pointsToc.length <= 1) {
            return;
        }

        for (int i = 0; i < pointsToc.length - 1; i++) {
            Point start = pointsToc[i];
            Point end = pointsToc[i + 1];
            if (start == null || end == null) {
                continue;
            } else {
                canvas.drawLine(start.x, start.y, end.x, end.y, mPaint);
            }
        }
    }


    //传递显示数据
    public void setData(List<FhrBean> datas) {
        this.datas = datas;
        postInvalidate();
    }

    public void setData(List<FhrBean> datas, boolean isRecord) {
        this.datas = datas;
        this.isRecord = isRecord;
        postInvalidate();
    }

    /**
     * When isSetAllData is true, onDraw scrolls to the end on every frame that is not during a
     * drag.
     */
    public void setData(List<FhrBean> datas, boolean isRecord, boolean isSetAllData) {
        this.datas = datas;
        this.isRecord = isRecord;
        this.isSetAllData = isSetAllData;
        postInvalidate();
    }

    /**
     * When no data is set, getData returns a new empty list on every call.
     */
    public List<FhrBean> getData() {
        if (datas != null) {
            return datas;
        } else {
            return new ArrayList<FhrBean>();
        }
    }

    /**
     * 刷新播放进度
     *
     * @param pro
     */
    public void setPlayPro(float pro, PathYHightInterface Callback) {
        this.pro = pro;
        this.Callback = Callback;
        postInvalidate();
    }

    /**
     * setDrawPro does not redraw by itself. The change shows on the next invalidation.
     */
    public void setDrawPro(boolean isDrawPro) {
        this.isDrawPro = isDrawPro;
    }

    /**
     * setPlayComplete resets the playback position and the scroll to the start of the data.
     */
    public void setPlayComplete() {
        pro = 0;
        offsetX = 0;
        postInvalidate();
    }

    /**
     * The string argument is ignored. The result is the font's line height from top to descent,
     * rounded up, plus 2 px.
     */
    private int getStringHeight(String str, TextPaint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    /**
     * The measured width is truncated to whole pixels.
     */
    private int getStringWidth(String str, TextPaint paint) {
        return (int) paint.measureText(str);
    }

    /**
     * 设置是否显示宫缩线
     */
    public void setShowToc(boolean showToc) {
        isShowToc = showToc;
        // This calls invalidate rather than postInvalidate, so setShowToc is meant to run on the
        // UI thread.
        invalidate();
    }

    /**
     * 设置文字大小（dp）
     *
     * @param value
     */
    public void setTextSize(int value) {
        mDensity = getContext().getResources().getDisplayMetrics().density;
        // The value is read in dp and converted to pixels. For example, 12 with density 2 gives
        // 24. initView then re-measures the label margin at that size.
        tempTextSize = (int) (value * mDensity);
        initView();
        invalidate();
    }

}
