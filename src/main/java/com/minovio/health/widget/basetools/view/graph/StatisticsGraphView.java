/*
 * Draws a horizontally scrollable line chart of GraphItem values on a SurfaceView from a
 * background thread. surfaceCreated starts a thread whose run loop repeats draw() and
 * setSpeedCut() until surfaceDestroyed clears mIsDrawing. Each frame paints the background, then
 * drawTextAxis lays out titles, axes and Y labels and stores the layout fields that drawLine
 * reads, so that order must hold. Touch drags move mOffset, setOffsetRange clamps it, and after
 * release setSpeedCut keeps it moving with a decaying speed; setDatas swaps items under the lock
 * drawLine holds.
 */
package com.minovio.health.widget.basetools.view.graph;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.VelocityTracker;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.TextMeasureUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logging.Logger2;

public class StatisticsGraphView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * Valid only between lockCanvas and unlockCanvasAndPost inside draw(); the drawing helpers
     * paint through this field rather than taking the canvas as a parameter.
     */
    private Canvas mCanvas;
    /**
     * Internal copy of the items and also the monitor that setDatas and the draw thread
     * synchronize on, so the list object is only cleared and refilled, never replaced.
     */
    private List<GraphItem> datas = new ArrayList<>();
    /**
     * One Paint shared by every drawing step; each step sets its own text size and stroke, and
     * drawLine measures its bottom-label height with the size drawTextAxis left on it.
     */
    private Paint paint = new Paint();
    /**
     * Written by the surface callbacks on the UI thread and read by the drawing thread's loop,
     * hence volatile.
     */
    private volatile boolean mIsDrawing;
    /**
     * When true, onTouchEvent ignores gestures but still consumes them.
     */
    private boolean isSlide = false;
    private float bottonTextSize;/* 底部日期标签text大小*/
    private float pointTextSize;/*点上数值文字大小*/
    /**
     * Horizontal pixels between neighbouring points: the X axis length divided by x_maxScale,
     * recomputed every frame.
     */
    private float itemWidth;/*画布两个横坐标点之间的间隔*/
    /**
     * gridHeight is pixels per one unit of value (Y axis length over y_maxScale); itemHeight is
     * the spacing of the Y labels, fixed at 20 units.
     */
    private float gridHeight, itemHeight;/*画布两个纵坐标点之间的间隔*/
    /*坐标轴及文字的位置*/
    private float x_axisStartY, x_axisEndY, y_axisStartY, y_axisEndY, y_axisStartX, y_axisEndX, lineStartX, lineEndX, gridStartX, y_maxTextWidth, unitXStartY, unitYStartY;
    private float x_axisStartX, x_axisEndX;
    private float titleTextSize,  defaultPadding, paddingForPoint, lineWidth, scaleWidth;/*坐标轴线宽度*/
    /*曲线上点的半径，图表中点上文字的上下左右偏移，图表中上下底部左右偏移，图表中上下底部左右偏移*/
    private float pointSize,  bottonPreviousStartX, bottonThisStartX, textPreviousStartX, textThisStartX, textPreviousStartY, textThisStartY;
    private float unitXStartX, previousY, thisY;
    /*图表背景颜色，圆角矩形颜色，圆角，上一个数值，这个需要绘制的数值*/
    private int bgColor, rectFColor;
    private float defaultRound;
    private String titleStr, centerTitleStr, previousNum, thisNum, unitYStr, unitXStr;
    private boolean mIsTouch = false;
    private boolean isScroll = true;
    private int lastX;//上次位置
    private VelocityTracker velocityTracker;
    /**
     * mOffset is the horizontal scroll in pixels added to every point X; it is kept between
     * offsetMax (zero or negative) and offsetMin, so negative values move the chart left.
     */
    private float mOffset = 0f, offsetMax;
    private int time = 0;
    private double xVelocity = 0;
    private float titleY;
    /**
     * Inertia step in pixels per frame, taken from the tracker velocity on each move and decayed
     * by setSpeedCut.
     */
    private int mSpeed = 0;
    /**
     * Number of points that fit across the X axis, and the value that maps to the top of the Y
     * axis.
     */
    private int x_maxScale, y_maxScale;
    /**
     * Default Y labels, drawn in list order from top to bottom.
     */
    private String[] graphStr_Y_temp = {"80", "60", "40", "20", "0"};
    private ArrayList<String> graphStr_Y = new ArrayList<>();/*图表Y轴的坐标*/
    private float offsetMin = 0;
    private boolean isDefualtLast;
    /**
     * Index to scroll to on the next offset update; -1 means none, and setOffsetRange resets it
     * once it has applied an index below the item count.
     */
    private int defualtPosition = -1;
    private float itemOffset;
    /**
     * Added to every value before it is scaled to a Y position; the printed numbers stay the raw
     * values.
     */
    private int addNum = 0;

    public StatisticsGraphView(Context context) {
        super(context);
        init(context, null);
    }

    public StatisticsGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StatisticsGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StatisticsGraphView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Reads styled attributes by their index in the StatisticsGraphView styleable array, falling
     * back to the given pixel defaults; leftTextSize must be read before setGraphStr_Y runs at the
     * end, because that call measures the Y labels at that size.
     */
    private void init(Context context, AttributeSet attrs) {
        getHolder().addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatisticsGraphView);
        titleTextSize = typedArray.getDimension(14, 14);


        // These text sizes fall back to the title size when their attribute is absent.
        leftTextSize = typedArray.getDimension(6, titleTextSize);
        bottonTextSize = typedArray.getDimension(1, titleTextSize);
        pointTextSize = typedArray.getDimension(10, titleTextSize);


        defaultRound = typedArray.getDimension(4, 15);
        defaultPadding = typedArray.getDimension(3, 10);

        paddingForPoint = typedArray.getDimension(8, 1);

        lineWidth = typedArray.getDimension(7, 3);
        pointSize = typedArray.getDimension(9, 5);
        scaleWidth = typedArray.getDimension(12, 12);

        bgColor = typedArray.getColor(0, getResources().getColor(R.color.transparent));
        rectFColor = typedArray.getColor(11, Color.parseColor("#FD787F"));
        titleStr = typedArray.getString(13);
        centerTitleStr = typedArray.getString(2);
        x_maxScale = typedArray.getInteger(17, 10);
        y_maxScale = typedArray.getInteger(18, 90);
        isDefualtLast = typedArray.getBoolean(5, false);
        // Absent or empty strings become "" so the titles and units can be measured and drawn
        // without null checks.
        if (TextUtils.isEmpty(titleStr))
            titleStr = "";
        if (TextUtils.isEmpty(centerTitleStr))
            centerTitleStr = "";
        unitYStr = typedArray.getString(16);
        if (TextUtils.isEmpty(unitYStr))
            unitYStr = "";
        unitXStr = typedArray.getString(15);
        if (TextUtils.isEmpty(unitXStr))
            unitXStr = "";
        typedArray.recycle();
        setGraphStr_Y(Arrays.asList(graphStr_Y_temp));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);


    }

    public void setDefualtPosition(int defualtPosition) {
        this.defualtPosition = defualtPosition;
        postInvalidate();
    }

    public boolean isDefualtLast() {
        return isDefualtLast;
    }

    public void setDefualtLast(boolean isDefualtLast) {
        this.isDefualtLast = isDefualtLast;
    }

    /**
     * Renders one frame and then sleeps so a frame takes at least 50 ms, capping the loop near 20
     * frames per second; a frame drawn in 12 ms waits 38 ms before the canvas is posted.
     * Exceptions are printed and the canvas is still posted if one was obtained.
     */
    private void draw() {
        try {
            long start = System.currentTimeMillis();//开始时间
            mCanvas = getHolder().lockCanvas();
            drawBackground();
            drawTextAxis();
            // Holding the list's lock keeps setDatas from clearing it while points are being read.
            synchronized (datas) {
                drawLine();
            }
            long end = System.currentTimeMillis();//结束时间
            if (end - start < 50) {
                Thread.sleep(50 - (end - start));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCanvas != null)
                getHolder().unlockCanvasAndPost(mCanvas);
        }
    }

    private void drawBackground() {
        // drawColor repaints the whole surface first, wiping the previous frame, before the
        // rounded rectangle covers the full view size.
        mCanvas.drawColor(bgColor);
        paint.setColor(rectFColor);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        mCanvas.drawRoundRect(rectF, defaultRound, defaultRound, paint);
        mCanvas.save();
    }


    private float leftTextSize;

    /**
     * Lays out and draws titles, Y unit, Y labels and ticks, X unit and both axes, working down
     * from defaultPadding and titleY, and leaves the axis geometry in fields that drawLine and
     * setOffsetRange use afterwards.
     */
    private void drawTextAxis() {
        paint.setStrokeWidth(lineWidth);/*坐标轴宽度*/
        paint.setTextSize(titleTextSize);/*标题文字大小*/
        paint.setColor(Color.WHITE);
        /*画布标题*/
        titleY = defaultPadding + TextMeasureUtils.getTextHeight(paint) / 2;
        // The centre title is drawn horizontally centred at titleY; drawLine overwrites
        // centerTitleStr later in the frame, so its new value shows on the next frame.
        mCanvas.drawText(titleStr, defaultPadding, titleY, paint);
        /* 中间标题*/
        mCanvas.drawText(centerTitleStr, getWidth() / 2 - paint.measureText(centerTitleStr) / 2, titleY, paint);
        /*单位起始位置X*/
        paint.setTextSize(leftTextSize);/*左边 单位 大小*/
        /*纵坐标单位*/
        unitYStartY = defaultPadding + titleY + TextMeasureUtils.getTextHeight(paint) / 2 + lineWidth;
        mCanvas.drawText(unitYStr, defaultPadding, unitYStartY, paint);
        /*纵坐标刻度值*/
        y_axisStartY = defaultPadding + unitYStartY;/*Y轴顶部*/
        // The Y axis bottom leaves one text height of room for the X labels; value 0 maps to this
        // line.
        y_axisEndY = getHeight() - defaultPadding - TextMeasureUtils.getTextHeight(paint);/*label 点的Y*/
        // Example: a Y axis 180 px tall with y_maxScale 90 gives gridHeight 2 and itemHeight 40
        // px.
        gridHeight = (y_axisEndY - y_axisStartY) / y_maxScale;/*每单位数值的高度*/
        itemHeight = gridHeight * 20;
        // Each label is centred horizontally in a column y_maxTextWidth wide and vertically in its
        // own itemHeight band, first label on top; with itemHeight 40, label 1 has its baseline at
        // y_axisStartY + 60 plus a third of the text height.
        for (int i = 0; i < graphStr_Y.size(); i++) {/*纵坐标值的List*/
            /*纵坐标 X起始位置*/
            float startX = defaultPadding / 2 + (y_maxTextWidth - paint.measureText(graphStr_Y.get(i))) / 2;
            /*纵坐标 Y起始位置*/
            float startY = y_axisStartY + i * itemHeight + itemHeight / 2 + (TextMeasureUtils.getTextHeight(paint) / 3);
            mCanvas.drawText(graphStr_Y.get(i), startX, startY, paint);
        }
        /*纵坐标尺寸刻度*/
        y_axisStartX = defaultPadding + y_maxTextWidth;
        y_axisEndX = y_axisStartX;
        mCanvas.drawLine(y_axisStartX, y_axisStartY, y_axisEndX, y_axisEndY, paint);
        /*画纵坐标上的刻度*/
        for (int i = 1; i < graphStr_Y.size(); i++) {
            // Ticks fall on the borders between label bands, so there is one fewer tick than
            // labels, each reaching scaleWidth right of the axis.
            mCanvas.drawLine(y_axisEndX, y_axisStartY + itemHeight * i, y_axisEndX + scaleWidth
                    , y_axisStartY + itemHeight * i, paint);
        }
        /*横坐标尺寸刻度*/
        paint.setTextSize(bottonTextSize);/*底部文字大小*/
        // The X unit text is right-aligned against the view edge, and the X axis stops
        // defaultPadding/2 before it.
        unitXStartX = getWidth() - defaultPadding / 2 - TextMeasureUtils.getTextWidth(paint, unitXStr); /*X轴单位文字起点*/
        x_axisStartY = y_axisEndY;/*X轴纵坐标*/
        unitXStartY = x_axisStartY + TextMeasureUtils.getTextHeight(paint) / 2;/*X轴单位文字Y坐标*/
        mCanvas.drawText(unitXStr, unitXStartX, unitXStartY, paint);
        /*横坐标*/
        x_axisStartX = y_axisStartX;/*X轴起点*/
        x_axisEndX = unitXStartX - defaultPadding / 2;/*X轴终点*/
        x_axisEndY = x_axisStartY;
        mCanvas.drawLine(x_axisStartX, x_axisStartY, x_axisEndX, x_axisEndY, paint);
        mCanvas.save();
        // Example: an axis 300 px long with x_maxScale 10 gives 30 px between points.
        itemWidth = (x_axisEndX - x_axisStartX) / x_maxScale;
        // The first point sits two tick widths right of the Y axis rather than on it.
        gridStartX = y_axisEndX + scaleWidth * 2;/*第一个数据点的X*/
    }

    /**
     * For the segment ending at item i, computes the X of both bottom labels and both value texts
     * (centred on their points and shifted by mOffset) and the Y of both value texts, storing them
     * in fields drawLine reads right after.
     */
    private void setAll_XY(float previousX, float previousY, float thisX, float thisY, int i, String previousNum, String thisNum) {
        int position;
        // The previous item is i-1; for i 0 index 1 is used instead, and with a single item index
        // 0, so the lookup stays in range.
        position = (i - 1) < 0 ? (1) : (i - 1);
        position = datas.size() == 1 ? 0 : position;
        bottonPreviousStartX = previousX - paint.measureText(datas.get(position).label) / 2 + mOffset;
        bottonThisStartX = thisX - paint.measureText(datas.get(i).label) / 2 + mOffset;
        textPreviousStartX = previousX - paint.measureText(previousNum) / 2 + mOffset;
        textThisStartX = thisX - paint.measureText(thisNum) / 2 + mOffset;
        textPreviousStartY = 0;
        textThisStartY = 0;

        // 1: 数值文字在点上方，2: 数值文字在点下方
        switch (datas.get(position).orientation) {
            // Orientation 1 puts the value text above the point, 2 below it (pushed down a further
            // 0.6 line so it clears the dot); any other value leaves the Y at 0, the top of the
            // canvas.
            case 1:
                textPreviousStartY = previousY - pointSize - paddingForPoint;
                break;
            case 2:
                textPreviousStartY = previousY + pointSize + paddingForPoint + TextMeasureUtils.getLineHeight(pointTextSize) * 0.6f;
                break;
        }
        switch (datas.get(i).orientation) {
            case 1:
                textThisStartY = thisY - pointSize - paddingForPoint;
                break;
            case 2:
                textThisStartY = thisY + pointSize + paddingForPoint + TextMeasureUtils.getLineHeight(pointTextSize) * 0.6f;
                break;
        }

    }


    /**
     * 画图表的数据曲线
     */
    private void drawLine() {
        // Draws the chart one segment at a time, from item i-1 to item i, each point at gridStartX
        // + i*itemWidth and y_axisEndY - gridHeight*(value + addNum); with gridHeight 2, value 45
        // and addNum 0 the point is 90 px above the X axis.
        float lineBigHeight = x_axisStartY;
        // Bottom labels sit one text height below the X axis.
        float bottonY = lineBigHeight + TextMeasureUtils.getTextHeight(paint);
        if (datas != null && datas.size() > 0) {

            // yPro marks the start of the first segment drawn this frame (-1 until found); xPro
            // and yPro1 hold the screen point where a run of flagged items began, -2 meaning no
            // run is open.
            int yPro = -1;
            float xPro = -2, yPro1 = -2;
            for (int i = 0; i < datas.size(); i++) {
                float previousX, thisX;
                if (i > 0) {
                    previousNum = datas.get(i - 1).value + "";
                    thisNum = datas.get(i).value + "";
                    previousX = gridStartX + itemWidth * (i - 1);
                    previousY = y_axisEndY - gridHeight * (datas.get(i - 1).value + addNum);
                    thisX = gridStartX + itemWidth * i;
                    thisY = y_axisEndY - gridHeight * (datas.get(i).value + addNum);
                } else {
                    // For item 0 both ends are the same point; it is only drawn by the single-item
                    // case, since the multi-item branch needs i > 0.
                    previousNum = datas.get(0).value + "";
                    thisNum = datas.get(i).value + "";
                    previousX = gridStartX;
                    previousY = y_axisEndY - gridHeight * (datas.get(0).value + addNum);
                    thisX = gridStartX + itemWidth * i;
                    thisY = y_axisEndY - gridHeight * (datas.get(i).value + addNum);
                }
                // Segments with either end outside the open span between the axis ends, after
                // scrolling, are skipped, which clips points scrolled off either side.
                lineStartX = previousX + mOffset;
                lineEndX = thisX + mOffset;
                if (lineStartX <= x_axisStartX || lineStartX >= x_axisEndX) {
                    continue;
                }
                if (lineEndX <= x_axisStartX || lineEndX >= x_axisEndX) {
                    continue;
                }
                setAll_XY(previousX, previousY, thisX, thisY, i, previousNum, thisNum);
                // A single item gets just its dot, value, label and centre title, as there is no
                // line to draw.
                if (datas.size() == 1) {
                    mCanvas.drawCircle(lineEndX, thisY, pointSize, paint);
                    paint.setTextSize(pointTextSize);
                    mCanvas.drawText(thisNum, textThisStartX, textThisStartY, paint);
                    paint.setTextSize(bottonTextSize);
                    mCanvas.drawText(datas.get(0).label, bottonThisStartX, bottonY, paint);
                    centerTitleStr = datas.get(0).centerTitle;
                } else if (i > 0) {
                    // The first visible segment sets the centre title from its starting item, so
                    // the title follows the leftmost visible point as the chart scrolls.
                    if (yPro == -1 && i > 0) {
                        yPro = i - 1;
                        centerTitleStr = datas.get(yPro).centerTitle;
                        // If that starting item is flagged and is not item 0, only the two labels
                        // are drawn (plus the end dot when item i is unflagged), the title moves
                        // to item i, and yPro is reset so the next segment is again treated as the
                        // first.
                        if (yPro > 0) {
                            if (datas.get(yPro).exists) {
                                paint.setTextSize(bottonTextSize);
                                mCanvas.drawText(datas.get(yPro).label, bottonPreviousStartX, bottonY, paint);
                                mCanvas.drawText(datas.get(i).label, bottonThisStartX, bottonY, paint);
                                centerTitleStr = datas.get(i).centerTitle;
                                if (!datas.get(i).exists) {
                                    mCanvas.drawCircle(lineEndX, thisY, pointSize, paint);
                                }
                                yPro = -1;
                                continue;
                            }
                        }
                    }
                    // Item i flagged: no line, dot or value is drawn to it, only labels; the
                    // segment start is recorded once so the line can later bridge the whole run.
                    if (datas.get(i).exists) {
                        if (xPro == -2 && yPro1 == -2) {//如果两个都为空，就讲这个点赋给这两个
                            xPro = lineStartX;
                            yPro1 = previousY;
                        }
                        if (i == 1)
                            mCanvas.drawCircle(lineStartX, previousY, pointSize, paint);
                        if (i == 1) {
                            paint.setTextSize(pointTextSize);
                            mCanvas.drawText(previousNum, textPreviousStartX, textPreviousStartY, paint);
                        }
                        paint.setTextSize(bottonTextSize);
                        mCanvas.drawText(datas.get(i - 1).label, bottonPreviousStartX, bottonY, paint);
                        mCanvas.drawText(datas.get(i).label, bottonThisStartX, bottonY, paint);
                    } else {
                        // Item i unflagged: the line runs from i-1, or from the recorded start of
                        // an open flagged run, which is then closed; with items 3 and 4 flagged,
                        // segment 3 records item 2's point and segment 5 draws one line from item
                        // 2 to item 5.
                        if (xPro == -2 && yPro1 == -2) {//如果前一个值为空，就画线到现在这个点上
                            mCanvas.drawLine(lineStartX, previousY, lineEndX, thisY, paint);
                        } else {//如果前一个值不为空，就将上一个值的坐标，画线到现在这个点
                            mCanvas.drawLine(xPro, yPro1, lineEndX, thisY, paint);
                            xPro = -2;
                            yPro1 = -2;

                        }
                        // Item 0's dot and value are drawn only with segment 1, since nothing is
                        // drawn for i 0 when there are several items.
                        if (i == 1)
                            mCanvas.drawCircle(lineStartX, previousY, pointSize, paint);
                        if (i == 1) {// 绘图表上一个数据文字
                            paint.setTextSize(pointTextSize);
                            mCanvas.drawText(previousNum, textPreviousStartX, textPreviousStartY, paint);
                        }
                        // Each unflagged point after item 0 gets its dot and value when it is a
                        // segment end.
                        mCanvas.drawCircle(lineEndX, thisY, pointSize, paint);
                        paint.setTextSize(pointTextSize);
                        mCanvas.drawText(thisNum, textThisStartX, textThisStartY, paint);
                        paint.setTextSize(bottonTextSize);
                        mCanvas.drawText(datas.get(i - 1).label, bottonPreviousStartX, bottonY, paint);
                        mCanvas.drawText(datas.get(i).label, bottonThisStartX, bottonY, paint);
                    }
                }
            }

        }
        // Pops the state saved most recently, by drawTextAxis.
        mCanvas.restore();
    }

    /**
     * 将惯性的速渐渐减小直到停止
     */
    private void setSpeedCut() {
        // While the finger is up and the offset is not pinned at an edge, the current speed is
        // added to mOffset and clamped.
        if (!mIsTouch && isScroll) {
            mOffset += mSpeed;
            setOffsetRange();
        }
        if (mSpeed != 0) {
            time += 1;
            // This equals xVelocity * (1 - time/40)^2, so speed falls smoothly toward zero;
            // xVelocity 20 gives 19 at frame 1, 5 at frame 20 and 0 from frame 32, after which
            // time resets.
            mSpeed = (int) (xVelocity + xVelocity * time * time / 1600 - xVelocity / 20 * time);
        } else {
            time = 0;
            mSpeed = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST (wrap_content) yields a fixed 200 x 150 dp; EXACTLY or UNSPECIFIED sizes are
        // raised to at least those values.
        int widthS = MeasureSpec.getMode(widthMeasureSpec);
        int widthM = MeasureSpec.getSize(widthMeasureSpec);

        int hightS = MeasureSpec.getMode(heightMeasureSpec);
        int hightM = MeasureSpec.getSize(heightMeasureSpec);
        int with, hight;
        with = widthS == MeasureSpec.AT_MOST ? TextMeasureUtils.dpToPx(getContext(), 200) : Math.max(widthM, TextMeasureUtils.dpToPx(getContext(), 200));
        hight = hightS == MeasureSpec.AT_MOST ? TextMeasureUtils.dpToPx(getContext(), 150) : Math.max(hightM, TextMeasureUtils.dpToPx(getContext(), 150));
        setMeasuredDimension(with, hight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isSlide) {
            // Raw screen X is used so the drag distance does not depend on the view's own
            // position.
            int x = (int) event.getRawX();
            if (velocityTracker == null)
                velocityTracker = VelocityTracker.obtain();
            velocityTracker.addMovement(event);
            // Units of 50 ms give pixels per 50 ms, about one drawing frame, so the value can be
            // added to mOffset once per frame.
            velocityTracker.computeCurrentVelocity(50);//计算X,Y速度
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int dis = x - lastX;
                    // Dragging right enlarges mOffset before clamping; moving from X 300 to 320
                    // adds 20 px.
                    mOffset += dis;
                    setOffsetRange();
                    lastX = x;
                    xVelocity = velocityTracker.getXVelocity();
                    mSpeed = (int) xVelocity;
                    break;
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    mIsTouch = true;
                    break;
                case MotionEvent.ACTION_UP:
                    mIsTouch = false;
                    break;
            }
            // The tracker is released at the end of each gesture and obtained again on the next
            // event.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        // Always consumes the event so the rest of the gesture keeps arriving, even when sliding
        // is disabled.
        return true;
    }

    @Override
    public void run() {//绘制线程
        // Runs on the thread started by surfaceCreated and stops after the frame in progress once
        // mIsDrawing is cleared.
        while (mIsDrawing) {//在循环中依次画图
            draw();
            setSpeedCut();
        }
    }

    /**
     * Returns the internal list itself, not a copy; changes made through it reach the drawing
     * thread directly and skip updataForDraw.
     */
    public List<GraphItem> getDatas() {
        return datas;
    }

    public void setDatas(List<GraphItem> datas) {
        // Clearing and refilling inside the lock drawLine holds means a frame sees the old items
        // or the new ones, never a partial list; visible flags are recomputed before the lock is
        // released.
        synchronized (this.datas) {
            this.datas.clear();
            this.datas.addAll(datas);
            Logger2.log(datas);
            updataForDraw();
        }
    }

    /**
     * 设置某项是否存在
     */
    public void updataExists(int index, boolean exist) {
        // An index outside the list throws IndexOutOfBoundsException; drawLine uses the new flag
        // from the next frame.
        datas.get(index).exists = exist;
        updataForDraw();
    }

    public void addDataItem(GraphItem data) {
    }

    /**
     * 设置标签的位置
     */
    public void updataOrientation(int index, int orientation) {
        // 1 draws the value above its point, 2 below; the continuous draw loop picks the change up
        // on its next frame.
        datas.get(index).orientation = orientation;
    }

    /*一条数值为跟线垂直的线到上一条数值的水平线的点为空时，就跳过这个点画到下一个点的线做为之间的直接连接*/
    private void updataForDraw() {
        // Leaves visible as the inverse of exists: exists [false, true, true, false] gives visible
        // [true, false, false, true], because the inner walk's write to the item after a run is
        // undone when it reaches that item.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).visible = true;
            if (!datas.get(i).exists) {
                continue;
            }
            datas.get(i).visible = false;
            for (int j = i; j < datas.size(); ) {
                if (datas.get(j).exists) {
                    datas.get(j).visible = false;
                    j++;
                    if (j < datas.size())
                        datas.get(j).visible = false;
                    continue;
                }
                datas.get(j).visible = true;
                break;
            }
        }
    }

    /**
     * 设置偏移的范围
     */
    private void setOffsetRange() {
        // When all items fit across the axis both limits are 0, so the chart cannot scroll.
        if (datas.size() <= x_maxScale) {
            offsetMax = 0;
            offsetMin = 0;
        } else {
            // Otherwise offsetMax is the negative shift that brings the last item into view;
            // itemWidth 30, 15 items and x_maxScale 10 give -450 + 300 + 2 = -148.
            offsetMax = (-itemWidth * datas.size()) + (itemWidth * x_maxScale + 2);
        }
        // With those numbers itemOffset is about -9.87, so defualtPosition 6 scrolls to about
        // -59.2; the default position and the scroll-to-last request each apply once and are then
        // cleared.
        itemOffset = offsetMax / datas.size();
        if (defualtPosition != -1 && defualtPosition < datas.size()) {
            mOffset = itemOffset * defualtPosition;
            defualtPosition = -1;
        }
        if (isDefualtLast) {
            mOffset = offsetMax;
            isDefualtLast = false;
        }

        // Pinning at either limit sets isScroll false, so setSpeedCut applies no further inertia
        // until a later drag computes an offset inside the range.
        if (mOffset > offsetMin) {
            isScroll = false;
            mOffset = offsetMin;
        } else if (mOffset < offsetMax) {
            isScroll = false;
            mOffset = offsetMax;
        } else {
            isScroll = true;
        }
    }

    /**
     * Replaces the Y labels (drawn top to bottom, 20 value units apart) and records the widest one
     * at leftTextSize, which sets where the Y axis is drawn.
     */
    public void setGraphStr_Y(List<String> graphStr_Y) {
        this.graphStr_Y.clear();
        this.graphStr_Y.addAll(graphStr_Y);
        this.y_maxTextWidth = 0;
        for (String item : graphStr_Y) {
            y_maxTextWidth = TextMeasureUtils.getTextWidthAtSize(leftTextSize, item) > y_maxTextWidth ?
                    TextMeasureUtils.getTextWidthAtSize(leftTextSize, item) : y_maxTextWidth;
        }
    }

    /**
     * true turns off drag scrolling.
     */
    public void setSlide(boolean isSlide) {
        this.isSlide = isSlide;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Each surface creation starts a new drawing thread.
        mIsDrawing = true;
        new Thread(this).start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && holder != null)
            holder.getSurface().release();
        // Clearing the flag ends the run loop after its current frame.
        mIsDrawing = false;
        System.gc();
    }

    /**
     * Shifts every plotted point up by addNum units without changing the printed values; addNum 10
     * draws a value of 0 ten units above the X axis.
     */
    public void setAddNum(int addNum) {
        this.addNum = addNum;
    }
}
