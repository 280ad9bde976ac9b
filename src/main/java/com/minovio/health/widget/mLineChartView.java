/*
 * Draws a horizontally scrollable line chart of DataBean values on a Canvas. The chart has a y
 * axis of tick values, an optional normal band marked by two horizontal lines, and x labels that
 * are either day numbers or week labels built from each item's gestation text. Callers feed it
 * through setXValue, setYValue, setNormalArea and setType, which store state and request a redraw.
 * onSizeChanged then fixes the origin (xOri, yOri) and the text bounds that every draw reads, so
 * it has to run before the first onDraw. Horizontal drags change the shared offset scollLenth,
 * which the scrolling layout in drawValue subtracts from each x position, and report the date of
 * the item under the quarter-width mark through MonthCallBack.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.velraria.bean.DataBean;
import com.minovio.health.R;
import com.minovio.health.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * getValue gives the plotted number, getDateFormat a date string read as yyyy-MM-dd, and
 * getGestation a comma-separated week,day text used by the week modes. A value v is mapped
 * linearly onto the span from yOri (at YMin) up to yOri*0.1 (at YMax), with v clamped into [YMin,
 * YMax] first.
 */
public class mLineChartView extends View {


    private Context mContext;

    /**
     * Receives the flings started when a drag ends; changeMoveAndValue stops it whenever the
     * offset reaches either end of the scroll range.
     */
    private Scroller mScroller;//用于实现滑动

    /**
     * Platform minimum fling speed in pixels per second, scaled for the screen; slower releases
     * start no fling.
     */
    private int mMinVelocity;//最小滑动速度
    /**
     * Obtained lazily on the first handled touch event and then fed each later event, so the
     * release speed can be measured.
     */
    private VelocityTracker mVelocityTracker; //捕捉手指速率

    /**
     * initPaint copies the colour and width fields into the paints once, so changing these fields
     * afterwards does not change the paints.
     */
    private int xylinecolor = Color.BLACK;//XY线颜色
    private int xylinewidth = 1;//XY线粗细
    private int xytextcolor = 0xFF7E7E7E; //XY文字颜色
    /**
     * Field initialisers run after the View super constructor has stored the context, so
     * getContext() inside spToPx and dpToPx already works here.
     */
    private int xytextsize = spToPx(12); //XY文字大小
    private int linecolor = 0xFFFC787F;//曲线颜色
    private int normalpointcolor = 0xFFFC787F;//正常点颜色
    private int overpointcolor = 0xFFFC787F;//超范围点颜色
    private int rangelinecolor = 0xFFFC787F;//范围线颜色
    private int rangerectcolor = 0;//范围颜色
    /**
     * Pixel gap between neighbouring points in the day and week layouts; the grouped-week layout
     * spaces items by interval/7, so seven items span one interval. setShowType replaces it with
     * 20dp or 100dp.
     */
    private int interval = dpToPx(18); //数值间隔
    /**
     * Pixel height per y tick. drawYValue overwrites it on each draw whenever ticks exist, and
     * drawValue reads it to put value labels above or below their points; drawValue runs first, so
     * the first frame uses this 50dp default.
     */
    private int yLength = dpToPx(50); //y轴数值间隔
    /**
     * Fills the strip behind each x label; the two-argument constructor replaces it with a colour
     * resource.
     */
    private int bgcolor = 0xFFFFFFFF; //背景颜色
    /**
     * Used instead of bgcolor for the right-margin mask when isDarkMoudle is set.
     */
    private int darkColor = 0xFF1B1B1B; //夜间模式背景色
    /**
     * Placeholder content size until onSizeChanged sets both to the view size minus padding.
     */
    private int mTotalWidth = 720;//总宽
    private int mTotalHeight = 500;//总高
    /**
     * Data points in draw order; item i sits at xOri + interval*i (interval/7*i in the
     * grouped-week layout) before the scroll offset is applied.
     */
    private List<DataBean> xValue=new ArrayList<>();
    /**
     * Tick values for the y axis, labelled bottom-up in list order.
     */
    private List<Integer> yValue=new ArrayList<>();

    /**
     * Pixel x of the y axis, set only by onSizeChanged from the left padding and the widest y
     * label.
     */
    private int xOri;//x轴原点
    /**
     * Pixel y of the x axis; YMin maps here and YMax maps to a tenth of this value.
     */
    private int yOri;//y轴原点


    /**
     * Bounds of the normal band. While both are equal no band is drawn and every point uses the
     * normal colour; otherwise a point counts as normal only strictly between them, so a value
     * equal to either bound gets the over-range colour.
     */
    private float NormalMin = 0;//正常范围最小值
    private float NormalMax = 0;//正常范围最大值

    /**
     * Last touch x, rebased after each handled event so every ACTION_MOVE yields the step since
     * the previous event; startY is only set on ACTION_DOWN, so dy is measured from the press.
     */
    private float startX;
    private float startY;
    /**
     * Scale bounds from setYValue; YMax must be greater than YMin, since every vertical position
     * divides by YMax - YMin.
     */
    private float YMin = 0;//y最小值
    private float YMax = 0;//y最大值

    private Paint xyPaint;
    private Paint linePaint;
    private Paint rangelinePaint;
    private Paint rangeRectPaint;
    private Paint criclePaint;
    private Paint overCriclePaint;
    private Paint bgPaint;
    private TextPaint xyTextPaint;

    /**
     * Chart mode compared as a string. For x labels, DAY shows day-of-month numbers, WEEK shows
     * each item's gestation text at full spacing, and any other value (the code checks WEEKONLY)
     * groups items into weeks at interval/7 spacing.
     */
    private String type="DAY";
    /**
     * Caption drawn above the top of the y axis.
     */
    private String yType="dmp";

    private MonthCallBack callBack;
    /**
     * Horizontal scroll offset in pixels, subtracted from x positions while the data is wider than
     * the view; 0 puts the first item on the y axis. In WEEKONLY mode it is kept on a different
     * scale, which setType converts.
     */
    private int scollLenth=0;
    /**
     * Stored by setShowType, which uses it only to pick the interval; drawValue reformats dates
     * with its own fixed patterns.
     */
    private String xType="yyyy-MM-dd";

    /**
     * Bounds of the widest x text, never narrower than "000"; its width is the right margin kept
     * free of data and its height is the gap between a value label and its point.
     */
    private Rect xValueRect;//x轴值边框
    /**
     * Bounds of "000", set in onSizeChanged; its width sets the right end of the x axis and range
     * lines and the x where y labels are drawn.
     */
    private Rect yValueRect;//y轴值边框

    private boolean isFillRangeRect=false;//是否填充范围
    /**
     * When set, each non-zero value is printed next to its point.
     */
    private boolean isShowValue=false;//是否显示值
    /**
     * Chooses darkColor over bgcolor for the right-margin mask painted after the data.
     */
    private boolean isDarkMoudle=false;//是否为夜间模式


    /**
     * Called during drags with the date string of the item at a quarter of the view width past the
     * scroll offset.
     */
    public static interface MonthCallBack{
        void showMonth(String date);
    }
    public mLineChartView(Context context) {
        super(context);
        mContext = context;
        // All drawing goes through a software layer, including the PorterDuff SRC mask painted at
        // the end of drawValue.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        init();
    }

    /**
     * XML constructor that reads the mLineChartView styleable by index (0 line colour, 1 show
     * values, 2 normal point colour, 3 over-range point colour, 4 range fill colour, 5 fill flag,
     * 6 range line colour), falling back to the same defaults as the fields.
     */
    public mLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        bgcolor = ContextCompat.getColor(context, R.color.white_bg);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.mLineChartView);
        linecolor = array.getColor(0, 0xFFFC787F);
        normalpointcolor = array.getColor(2, 0xFFFC787F);
        overpointcolor = array.getColor(3, 0xFFFC787F);
        isFillRangeRect = array.getBoolean(5,false);
        rangelinecolor = array.getColor(6, 0xFFFC787F);
        rangerectcolor = array.getColor(4, 0);
        isShowValue = array.getBoolean(1, false);
        array.recycle();
        // init has to follow the attribute reads, because initPaint copies these colour fields
        // into the paints only once.
        init();
    }

    /**
     * This constructor does not read attributes.
     */
    public mLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        mContext=context;
        init();
    }

    /**
     * Creates the scroller, caches the fling threshold and builds the paints; each constructor
     * calls it last.
     */
    private void init() {
        mScroller = new Scroller(getContext());
        mMinVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

        initPaint();
    }

    /**
     * Builds each paint from the current colour and size fields. The draw methods later change the
     * style, colour and transfer mode of xyPaint, the colour and alignment of xyTextPaint and the
     * colour of bgPaint; the line, range and point paints keep what is set here.
     */
    private void initPaint() {
        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setStrokeWidth(xylinewidth);
        xyPaint.setStrokeCap(Paint.Cap.ROUND);
        xyPaint.setStyle(Paint.Style.STROKE);
        xyPaint.setColor(xylinecolor);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(xylinewidth);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgcolor);

        xyTextPaint = new TextPaint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setTextSize(xytextsize);
        xyTextPaint.setStrokeCap(Paint.Cap.ROUND);
        xyTextPaint.setColor(xytextcolor);
        // Text alignment stays at its default here; drawXY sets CENTER, and that alignment then
        // carries over to all text drawn in later frames.
        xyTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);

        // Copies the 2px anti-aliased stroke of linePaint and changes only the colour.
        rangelinePaint = new Paint(linePaint);
        rangelinePaint.setColor(rangelinecolor);

        rangeRectPaint = new Paint(rangerectcolor);
        rangeRectPaint.setColor(rangerectcolor);
        rangeRectPaint.setStyle(Paint.Style.FILL);

        criclePaint = new Paint();
        criclePaint.setAntiAlias(true);
        criclePaint.setStrokeWidth(xylinewidth);
        criclePaint.setStrokeCap(Paint.Cap.ROUND);
        criclePaint.setColor(normalpointcolor);
        criclePaint.setStyle(Paint.Style.FILL);
        // Same circle style as the normal points, differing only in colour.
        overCriclePaint = new Paint(criclePaint);
        overCriclePaint.setColor(overpointcolor);
    }

    /**
     * Passing null stops the drag notifications, since changeMoveAndValue checks for a listener
     * first.
     */
    public void setCallBack(MonthCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     *
     * @param xType       显示格式，为 dd 时数值间隔较小
     */
    public void setShowType(String xType) {
        // Only the spacing follows from the format: dd gives 20dp between points and any other
        // value 100dp. scollLenth is not recomputed here, so setXValue has to be called afterwards
        // to refresh the scroll range.
        this.xType=xType;
        if (TextUtils.equals("dd",xType)){
            interval= dpToPx(20);
        }else {
            interval= dpToPx(100);
        }
        postInvalidate();
    }


    /**
     *
     * @param xdata      x轴坐标值
     */
    public void setXValue(List<DataBean> xdata) {
        // Keeps the caller's list itself, so later changes to that list show on the next draw.
        xValue = xdata;

        if (xValueRect != null) {
            // Scroll range is the content width interval*(n+1) minus the visible width left of the
            // right margin. Example: interval 200, 10 items, width 1080 and margin 40 give 2200 -
            // 1040 = 1160, so the view starts scrolled fully to the end.
            scollLenth = interval*(xValue.size()+1) - (getWidth() - xValueRect.width());
        } else {
            // Before the first size change xValueRect is still null, so it is measured from "000"
            // here.
            xValueRect = getTextBounds("000", xyTextPaint);
            scollLenth = interval*(xValue.size()+1) - (getWidth() - xValueRect.width());
        }
        // Data narrower than the view leaves no scrolling, offset 0.
        if (scollLenth < 0) {
            scollLenth = 0;
        }
        // WEEKONLY keeps a reduced offset: 1160 from the example above becomes 116.
        if (TextUtils.equals(type,"WEEKONLY")){
            scollLenth = scollLenth/10;
        }
        postInvalidate();
    }

    /**
     * @param ydata      y轴刻度值
     * @param minY       y轴最小值
     * @param maxY       y轴最大值
     *                   样例：yValue={120,100,80,60,40,20},maxY = 120;minY=20;
     */
    public void setYValue(List<Integer> ydata, int minY,int maxY) {
        // The list holds tick labels only; minY and maxY alone set the vertical scale. xOri is
        // measured from the tick labels only in onSizeChanged, so new labels do not widen the left
        // margin until the next size change.
        yValue = ydata;
        YMin=minY;
        YMax=maxY;
        postInvalidate();
    }

    public List<DataBean> getXValue() {
        return xValue;
    }

    /**
     * No redraw is requested here; the band shows on the next draw. Equal min and max turn the
     * band off.
     */
    public void setNormalArea(float min,float max){
        NormalMin=min;
        NormalMax=max;
    }

    /**
     * Read only at the next draw; no redraw is requested here.
     */
    public void setDarkMoudle(boolean darkMoudle) {
        this.isDarkMoudle = darkMoudle;
    }

    /**
     * Converts scollLenth between the two scales: leaving WEEKONLY multiplies it by 7, and
     * entering it divides by 7, subtracts 1000 and clamps at 0. Example: 14000 entering WEEKONLY
     * becomes 2000 - 1000 = 1000, and leaving again gives 7000. yname becomes the y-axis caption.
     */
    public void setType(String type,String yname) {
        // Setting WEEKONLY while already in it skips the multiply but still divides and subtracts
        // below.
        if (TextUtils.equals(this.type,"WEEKONLY")){
            if (!TextUtils.equals(type,"WEEKONLY")){
                scollLenth = scollLenth*7;
            }
        }
        this.type = type;
        if (TextUtils.equals(type,"WEEKONLY")){
            scollLenth = scollLenth/7-1000;
            scollLenth = scollLenth<0?0:scollLenth;
        }
        this.yType = yname;
        postInvalidate();
    }


    /**
     * Sets the backdrop colour behind the x labels; the other bgPaint settings are applied again
     * with the same values.
     */
    public void setBgcolor(int bgcolor){
        this.bgcolor=bgcolor;
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(xylinewidth);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgcolor);
        postInvalidate();
    }

    /**
     * Measures the tight pixel bounds of text at the paint's current size; every margin and label
     * offset in this class comes from it.
     */
    private Rect getTextBounds(String text, Paint mPaint) {
        Rect r = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), r);
        return r;
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Only logs; layout itself is done by the platform.
        super.layout(l, t, r, b);
        Log.d("chen", "layout: ");
    }

    /**
     * Order matters: the data and the right-margin mask come first, then y ticks and range lines,
     * then the axes, so the axes are painted over points and the mask.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawValue(canvas);
        drawYValue(canvas);
        drawXY(canvas);
    }

    /**
     * Draws the y axis from a tenth of yOri down to the origin with its caption above, the x axis
     * up to the right margin, and a unit label at the right edge.
     */
    private void drawXY(Canvas canvas) {
        int jointoX = dpToPx(4);
        // Subtracting half the line width centres the stroke on xOri; with xylinewidth 1, integer
        // division makes the shift 0.
        canvas.drawLine(xOri -xylinewidth/2, (float) (yOri * 0.1), xOri -xylinewidth/2, yOri, xyPaint);//画Y轴
        xyPaint.setStyle(Paint.Style.STROKE);//空心
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setTextAlign(Paint.Align.CENTER);
        // The caption sits at 5% of yOri, above the axis top at 10%, centred on the axis by the
        // CENTER alignment set just before.
        canvas.drawText(yType, xOri -xylinewidth/2, yOri * 0.05f, xyTextPaint);
        // yValueRect is only set in onSizeChanged, so a size change must have happened before the
        // first draw.
        canvas.drawLine(xOri, yOri+xylinewidth/2, mTotalWidth-yValueRect.width(), yOri+xylinewidth/2, xyPaint);//画X轴
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setTextAlign(Paint.Align.CENTER);
        // Unit label: the day character for DAY and the week character for every other type,
        // centred half a "000" width inside the right edge, level with the x axis.
        if (TextUtils.equals("DAY",type)){
            canvas.drawText("天", mTotalWidth - getTextBounds("000", xyTextPaint).width()/2, yOri, xyTextPaint);
        }else {
            canvas.drawText("周", mTotalWidth - getTextBounds("000", xyTextPaint).width()/2, yOri, xyTextPaint);
        }
    }

    /**
     * Plots each point with its value label and tick, draws the x labels, then strokes the joined
     * path and masks the right margin. Every item takes one of two layouts: a scrolling one that
     * subtracts scollLenth when the content is wider than the view, or a fixed one laid out from
     * xOri when it fits. Each y uses yOri - yOri*0.9/(YMax-YMin)*clamp(v - YMin, 0, YMax - YMin);
     * with yOri 500, YMin 20 and YMax 120, a value of 70 lands at 275 and 150 is held at 50.
     */
    private void drawValue(Canvas canvas) {
        Log.d("chen", "drawValue: scollLenth="+scollLenth+" type="+type+"xOri = " + xOri + ", yOri =" + yOri+"bgcolor="+bgcolor);
        xyPaint.setStyle(Paint.Style.STROKE);//空心
        xyTextPaint.setColor(xytextcolor);
        // bgPaint is recoloured from bgcolor on each draw, so both setBgcolor and the
        // constructor's colour show.
        bgPaint.setColor(bgcolor);
        // A single path joins all points, with moveTo at the first item and lineTo for the rest.
        // everyXLenth, declared next, holds the last positive value of the current week in the
        // grouped layout and is reset to 0 when a week closes.
        Path path = new Path();
        // 孕周模式下每个数据为一天，按周汇总，点间隔为 interval/7
        float everyXLenth = 0;
        for (int i = 0; i < xValue.size(); i++) {
            // Same width test as setXValue, recomputed per item from getWidth(); it does not
            // depend on i, so all items in one draw take the same layout.
            if (interval*(xValue.size()+1) - (getWidth() - xValueRect.width()) > 0) {
                Log.d("eef","type: ="+type);
                // In this layout, points for every type except WEEKONLY go at full interval
                // spacing; WEEKONLY points come from the grouped label section below.
                if (!TextUtils.equals("WEEKONLY",type)) {
                    Log.d("eef","type: 不足一屏"+"YMax="+YMax+"YMin= "+YMin);
                    // The first item starts the path and gets a circle even when its value is 0,
                    // in which case the circle sits on the x axis.
                    if (i == 0) {
                        path.moveTo((xOri + interval * i - scollLenth), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                xValue.get(i).getValue() > YMin? xValue.get(i).getValue() > YMax ? (YMax - YMin) :
                                        xValue.get(i).getValue() - YMin : 0)));
                        // Radius 10px. The normal paint is used when no band is set or the value
                        // lies strictly inside it, otherwise the over-range paint.
                        canvas.drawCircle((xOri + interval * i - scollLenth), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                        xValue.get(i).getValue() > YMin? xValue.get(i).getValue() > YMax ? (YMax - YMin) :
                                                xValue.get(i).getValue() - YMin : 0)),
                                10, NormalMin == NormalMax ? criclePaint : (xValue.get(i).getValue() > NormalMin && xValue.get(i).getValue() < NormalMax ? criclePaint
                                        : overCriclePaint));
                    } else if (xValue.get(i).getValue()!=0){
                        // Later items with value 0 get neither a segment nor a circle, so the line
                        // runs straight from the previous non-zero point to the next one.
                        path.lineTo((xOri + interval * i -scollLenth), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                xValue.get(i).getValue() > YMin?
                                        xValue.get(i).getValue() > YMax ? (YMax - YMin) : xValue.get(i).getValue() - YMin
                                        : 0)));
                        canvas.drawCircle((xOri + interval * i - scollLenth), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                        xValue.get(i).getValue() > YMin? xValue.get(i).getValue() > YMax ? (YMax - YMin) : xValue.get(i).getValue() - YMin : 0)),
                                10, NormalMin == NormalMax ? criclePaint : (xValue.get(i).getValue() > NormalMin && xValue.get(i).getValue() < NormalMax ? criclePaint
                                        : overCriclePaint)
                        );

                    }

                    if (isShowValue&&xValue.get(i).getValue()!=0) {

                        // Picks the label side: when yLength*v + 10 + text height exceeds
                        // yLength*YMax, the value is near the top and the label goes below the
                        // point; otherwise above. Example with yLength 30, height 20, YMax 120:
                        // 118 gives 3570 <= 3600 and goes above, 120 gives 3630 and goes below.
                        if (yLength*YMax-(yLength*xValue.get(i).getValue()+10+xValueRect.height())<0) {
                            String value1 = xValue.get(i).getValue() + "";
                            // The first item's label is shifted right by the x-label width so it
                            // clears the y axis.
                            canvas.drawText(value1, xOri + interval * i - scollLenth+(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                            xValue.get(i).getValue() > YMin ?
                                                    xValue.get(i).getValue() > YMax ? (YMax - YMin) : xValue.get(i).getValue() - YMin
                                                    : 0)) + 10+xValueRect.height(), xyTextPaint);
                        }else {
                            String value1 = xValue.get(i).getValue() + "";
                            canvas.drawText(value1, xOri + interval * i - scollLenth+(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                            xValue.get(i).getValue() > YMin ?
                                                    xValue.get(i).getValue() > YMax ? (YMax - YMin) : xValue.get(i).getValue() - YMin
                                                    : 0)) - 10-xValueRect.height(), xyTextPaint);
                        }
                    }

                    // 4dp tick on the x axis at the item's x.
                    canvas.drawLine(xOri + interval * i-scollLenth, yOri, (xOri + interval * i-scollLenth), yOri - dpToPx(4), xyPaint);
                }
                // Day labels: the day of month reformatted from the yyyy-MM-dd date, written over
                // a bgPaint strip that runs from the x axis to the bottom.
                if (TextUtils.equals("DAY",type)) {
                    String value1 = DateUtils.reformatDate(xValue.get(i).getDateFormat(), "yyyy-MM-dd", "dd");
                    Rect rect = getTextBounds(value1, xyTextPaint);
                    // The strip is painted before its text, so it covers anything already drawn
                    // below the axis in that span.
                    canvas.drawRect((xOri + interval * i-scollLenth)-rect.width(), (float) yOri, (xOri + interval * i+scollLenth)-rect.width(), mTotalHeight, bgPaint);
                    canvas.drawText(DateUtils.reformatDate(xValue.get(i).getDateFormat(), "yyyy-MM-dd", "dd"), (xOri +interval * i - scollLenth), mTotalHeight-getTextBounds("000", xyTextPaint).height() / 2, xyTextPaint);
                }else if (!TextUtils.equals("WEEK",type)){
                    // Grouped-week labels: the title stays empty unless this item opens the chart
                    // or closes a week.
                    String title = "";
                    // The first item opens the chart. Its week number plus one names the first
                    // group and its own value starts the path. Its gestation text must be non-null
                    // here, as it is split without a check; a non-numeric week leaves 0 and gives
                    // week 1.
                    if (i==0){
                        everyXLenth=xValue.get(i).getValue();
                        String gestation = xValue.get(0).getGestation();
                        String[] split = gestation.split(",");
                        int weekNum = 0;
                        try {
                            weekNum = Integer.parseInt(split[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ++weekNum;
                        title = "孕" + weekNum + "周";
                        // Positions here use interval/7 per item. That is integer division: with
                        // interval 200, each item advances 28px and a week 196px.
                        path.moveTo((xOri + interval/7 * i - scollLenth), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                xValue.get(i).getValue() > YMin? xValue.get(i).getValue() > YMax ? (YMax - YMin) :
                                        xValue.get(i).getValue() - YMin : 0)));
                        canvas.drawCircle((xOri + interval/7 * i - scollLenth), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                        xValue.get(i).getValue() > YMin? xValue.get(i).getValue() > YMax ? (YMax - YMin) :
                                                xValue.get(i).getValue() - YMin : 0)),
                                10, NormalMin == NormalMax ? criclePaint : (xValue.get(i).getValue() > NormalMin && xValue.get(i).getValue() < NormalMax ? criclePaint
                                        : overCriclePaint));
                        if (isShowValue&&xValue.get(i).getValue()!=0) {
                            if (yLength*YMax-(yLength*xValue.get(i).getValue()+10+xValueRect.height())<0) {
                                String value1 = xValue.get(i).getValue() + "";
                                canvas.drawText(value1, xOri + interval/7 * i - scollLenth+(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                xValue.get(i).getValue() > YMin ?
                                                        xValue.get(i).getValue() > YMax ? (YMax - YMin) : xValue.get(i).getValue() - YMin
                                                        : 0)) + 10+xValueRect.height(), xyTextPaint);
                            }else {
                                String value1 = xValue.get(i).getValue() + "";
                                canvas.drawText(value1, xOri + interval/7 * i - scollLenth+(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                xValue.get(i).getValue() > YMin ?
                                                        xValue.get(i).getValue() > YMax ? (YMax - YMin) : xValue.get(i).getValue() - YMin
                                                        : 0)) - 10-xValueRect.height(), xyTextPaint);
                            }
                        }
                    }
                    // Holds the latest positive value so the closing point of the week can plot it
                    // even when the closing day itself is 0.
                    if (xValue.get(i).getValue()>0) {
                        everyXLenth=xValue.get(i).getValue();
                    }

                    // Items without gestation text add neither a point nor a label in this
                    // section.
                    if (!TextUtils.isEmpty(xValue.get(i).getGestation())) {
                        String gestation = xValue.get(i).getGestation();
                        String[] split = gestation.split(",");
                        if (split.length == 2) {
                            int weekNum = 0;
                            int dayNum = 0;
                            try {
                                weekNum = Integer.parseInt(split[0]);
                                dayNum = Integer.parseInt(split[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Day 6 closes a week: the held value is plotted at this item,
                            // labelled with the next week number, and then cleared. Example:
                            // "12,6" yields the label for week 13.
                            if (dayNum == 6) {
                                ++weekNum;
                                title = "孕" + weekNum + "周";
                                // A week with no positive value still gets its tick and label but
                                // no point; the path then runs straight on to the next plotted
                                // week.
                                if (everyXLenth!=0) {
                                    path.lineTo((xOri + interval/7 * i - scollLenth), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                            everyXLenth > YMin ?
                                                    everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                    : 0)));
                                    canvas.drawCircle((xOri + interval/7 * i - scollLenth), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                    everyXLenth > YMin ? everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin : 0)),
                                            10, NormalMin == NormalMax ? criclePaint : (xValue.get(i).getValue() > NormalMin && xValue.get(i).getValue() < NormalMax ? criclePaint
                                                    : overCriclePaint)
                                    );
                                    if (isShowValue&&xValue.get(i).getValue()!=0) {
                                        if (yLength*YMax-(yLength*xValue.get(i).getValue()+10+xValueRect.height())<0) {
                                            String value1 = xValue.get(i).getValue() + "";
                                            canvas.drawText(value1, xOri + interval/7 * i - scollLenth+(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                            everyXLenth > YMin ?
                                                                    everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                                    : 0)) + 10+xValueRect.height(), xyTextPaint);
                                        }else {
                                            String value1 = xValue.get(i).getValue() + "";
                                            canvas.drawText(value1, xOri + interval/7 * i - scollLenth+(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                            everyXLenth > YMin ?
                                                                    everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                                    : 0)) - 10-xValueRect.height(), xyTextPaint);
                                        }
                                    }
                                }
                                // Each closed week gets its tick whether or not it has a point.
                                canvas.drawLine(xOri + interval/7 * i - scollLenth, yOri, (xOri + interval/7 * i - scollLenth), yOri - dpToPx(4), xyPaint);
                                if (!TextUtils.isEmpty(title)) {
                                    Rect rect = getTextBounds(title, xyTextPaint);
                                    canvas.drawRect(xOri + interval/7 * i - scollLenth-rect.width(), yOri, (xOri + interval/7 * i+scollLenth)-rect.width(), mTotalHeight, bgPaint);
                                    canvas.drawText(title, xOri + interval/7 * i - scollLenth, mTotalHeight-getTextBounds("000", xyTextPaint).height() / 2, xyTextPaint);
                                }
                                everyXLenth=0;
                            } else if (i == xValue.size() - 1) {
                                // When the list ends mid-week, the point, tick and label are
                                // placed at item index i + 7 - dayNum. Example: last index 20 on
                                // day 3 is drawn at index 24.
                                ++weekNum;
                                title = "孕" + weekNum + "周";
                                if (everyXLenth!=0) {
                                    path.lineTo((xOri + interval/7 * (i + 7 - dayNum) - scollLenth), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                            everyXLenth > YMin ?
                                                    everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                    : 0)));
                                    canvas.drawCircle((xOri + interval/7 * (i + 7 - dayNum) - scollLenth), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                    everyXLenth > YMin? everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin : 0)),
                                            10, NormalMin == NormalMax ? criclePaint : (xValue.get(i).getValue() > NormalMin && xValue.get(i).getValue() < NormalMax ? criclePaint
                                                    : overCriclePaint)
                                    );
                                    if (isShowValue&&xValue.get(i).getValue()!=0) {
                                        if (yLength*YMax-(yLength*xValue.get(i).getValue()+10+xValueRect.height())<0) {
                                            String value1 = xValue.get(i).getValue() + "";
                                            canvas.drawText(value1, xOri + interval/7 * (i + 7 - dayNum) - scollLenth+(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                            everyXLenth > YMin ?
                                                                    everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                                    : 0)) + 10+xValueRect.height(), xyTextPaint);
                                        }else {
                                            String value1 = xValue.get(i).getValue() + "";
                                            canvas.drawText(value1, xOri + interval/7 * (i + 7 - dayNum) - scollLenth+(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                            everyXLenth > YMin ?
                                                                    everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                                    : 0)) - 10-xValueRect.height(), xyTextPaint);
                                        }
                                    }
                                }
                                canvas.drawLine(xOri + interval/7 * (i + 7 - dayNum) -scollLenth, yOri, (xOri + interval/7 * (i + 7 - dayNum) - scollLenth), yOri - dpToPx(4), xyPaint);
                                if (!TextUtils.isEmpty(title)) {
                                    Rect rect = getTextBounds(title, xyTextPaint);
                                    canvas.drawRect(xOri + interval/7 * (i + 7 - dayNum) - scollLenth-rect.width(), yOri, (xOri + interval/7 * (i + 7 - dayNum)+scollLenth)-rect.width(), mTotalHeight, bgPaint);
                                    canvas.drawText(title, xOri + interval/7 * (i + 7 - dayNum) - scollLenth, mTotalHeight-getTextBounds("000", xyTextPaint).height() / 2, xyTextPaint);
                                }
                                everyXLenth=0;
                            }
                        }else {
                            // Gestation text without a day part: the label is the week plus one
                            // and the held value is plotted at this item, but the hold is not
                            // cleared.
                            try {
                                title="孕"+(Integer.parseInt(split[0])+1)+"周";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (everyXLenth!=0){
                                path.lineTo((xOri + interval/7* i - scollLenth), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                        everyXLenth > YMin ?
                                                everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                : 0)));
                                canvas.drawCircle((xOri + interval/7 * i - scollLenth), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                everyXLenth > YMin ? everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin: 0)),
                                        10, NormalMin == NormalMax ? criclePaint : (xValue.get(i).getValue() > NormalMin && xValue.get(i).getValue() < NormalMax ? criclePaint
                                                : overCriclePaint)
                                );
                                if (isShowValue&&xValue.get(i).getValue()!=0) {
                                    if (yLength*YMax-(yLength*xValue.get(i).getValue()+10+xValueRect.height())<0) {
                                        String value1 = xValue.get(i).getValue() + "";
                                        canvas.drawText(value1, xOri + interval/7 * i - scollLenth+(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                        everyXLenth > YMin ?
                                                                everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                                : 0)) + 10+xValueRect.height(), xyTextPaint);
                                    }else {
                                        String value1 = xValue.get(i).getValue() + "";
                                        canvas.drawText(value1, xOri + interval/7 * i - scollLenth+(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                        everyXLenth > YMin ?
                                                                everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                                : 0)) - 10-xValueRect.height(), xyTextPaint);
                                    }
                                }
                            }
                            canvas.drawLine(xOri + interval/7* i-scollLenth, yOri, (xOri + interval/7* i-scollLenth), yOri - dpToPx(4), xyPaint);
                            if (!TextUtils.isEmpty(title)) {
                                Rect rect = getTextBounds(title, xyTextPaint);
                                canvas.drawRect(xOri + interval/7* i -scollLenth-rect.width(), yOri, (xOri + interval/7* i+scollLenth)-rect.width(), mTotalHeight, bgPaint);
                                canvas.drawText(title, xOri + interval/7* i - scollLenth, mTotalHeight-getTextBounds("000", xyTextPaint).height() / 2, xyTextPaint);
                            }
                        }
                    }
                }else {
                    // WEEK labels: each item's label is its gestation text, rewritten as week and
                    // day when it has two parts; if a part does not parse, the raw text is kept.
                    String title = xValue.get(i).getGestation();
                    if (!TextUtils.isEmpty(xValue.get(i).getGestation())) {
                        String gestation = xValue.get(i).getGestation();
                        // Split on commas; a single part gives a label with the week only.
                        String[] split = gestation.split(",");
                        if (split.length == 2) {
                            try {
                                title = "孕" + Integer.parseInt(split[0]) + "周"+Integer.parseInt(split[1])+"天";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            try {
                                title = "孕" + Integer.parseInt(split[0]) + "周";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Rect rect = getTextBounds(title,xyTextPaint);
                    canvas.drawRect(xOri +interval*i-scollLenth-rect.width(), yOri, xOri + interval*i+scollLenth-rect.width(), mTotalHeight, bgPaint);
                    canvas.drawText(title,xOri +interval*i-scollLenth, mTotalHeight-getTextBounds("000", xyTextPaint).height() / 2, xyTextPaint);
                }
            } else {
                // Fixed layout: the content fits, so x positions ignore scollLenth. This block has
                // no type check, so it places points at full interval spacing for every type.
                if (i == 0) {
                    path.moveTo((xOri + interval*i), (int) (yOri - ((yOri) * 0.9) / (YMax - YMin) * (
                            xValue.get(i).getValue() > YMin?
                                    xValue.get(i).getValue() > YMax?(YMax - YMin) : xValue.get(i).getValue() - YMin
                                    : 0)));
                    // Unlike the scrolling layout, a first value of 0 or less gets no circle,
                    // though the path still starts there.
                    if (xValue.get(i).getValue()>0){
                        canvas.drawCircle((xOri + interval*i), (int) ((yOri) - ((yOri) *  0.9) / (YMax - YMin) * (
                                        xValue.get(i).getValue() > YMin?
                                                xValue.get(i).getValue() > YMax?(YMax - YMin) : xValue.get(i).getValue() - YMin
                                                : 0)),
                                10, NormalMin == NormalMax ? criclePaint : (xValue.get(i).getValue() > NormalMin && xValue.get(i).getValue() < NormalMax ? criclePaint
                                        : overCriclePaint)
                        );
                    }
                } else if (xValue.get(i).getValue()!=0){
                    path.lineTo((xOri + interval*i), (int) ((yOri) - ((yOri) *  0.9) / (YMax - YMin) * (
                            xValue.get(i).getValue() > YMin?
                                    xValue.get(i).getValue() > YMax?(YMax - YMin) : xValue.get(i).getValue() - YMin
                                    : 0)));
                    canvas.drawCircle((xOri + interval*i), (int) ((yOri) -((yOri) * 0.9) / (YMax - YMin) * (
                                    xValue.get(i).getValue() > YMin?
                                            xValue.get(i).getValue() > YMax?(YMax - YMin) : xValue.get(i).getValue() - YMin
                                            : 0)),
                            10, NormalMin == NormalMax ? criclePaint : (xValue.get(i).getValue() > NormalMin && xValue.get(i).getValue() < NormalMax ? criclePaint
                                    : overCriclePaint)
                    );
                }
                if (isShowValue&&xValue.get(i).getValue()!=0) {
                    if (yLength*YMax-(yLength*xValue.get(i).getValue()+10+xValueRect.height())<0) {
                        String value1 = xValue.get(i).getValue() + "";
                        canvas.drawText(value1, xOri + interval*i+(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                        xValue.get(i).getValue() > YMin ?
                                                xValue.get(i).getValue() > YMax ? (YMax - YMin) : xValue.get(i).getValue() - YMin
                                                : 0)) + 10+xValueRect.height(), xyTextPaint);
                    }else {
                        String value1 = xValue.get(i).getValue() + "";
                        canvas.drawText(value1, xOri + interval*i+(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                        xValue.get(i).getValue() > YMin ?
                                                xValue.get(i).getValue() > YMax ? (YMax - YMin) : xValue.get(i).getValue() - YMin
                                                : 0)) - 10-xValueRect.height(), xyTextPaint);
                    }
                }
                canvas.drawLine(xOri + interval*i, yOri, (xOri + interval*i), yOri - dpToPx(4), xyPaint);
                // Labels in this layout are centred on the item's x, with a backdrop exactly one
                // label wide.
                if (TextUtils.equals("DAY",type)) {
                    String value1 = DateUtils.reformatDate(xValue.get(i).getDateFormat(), "yyyy-MM-dd", "dd");
                    Rect rect = getTextBounds(value1, xyTextPaint);
                    canvas.drawRect((xOri + interval*i) - rect.width()/2, yOri, (xOri + interval* i)+rect.width()/2, mTotalHeight, bgPaint);
                    canvas.drawText(DateUtils.reformatDate(xValue.get(i).getDateFormat(), "yyyy-MM-dd", "dd"), (xOri +interval* i), mTotalHeight-getTextBounds("000", xyTextPaint).height() / 2, xyTextPaint);
                }else if (!TextUtils.equals("WEEK",type)) {
                    String title = "";
                    // Same grouping as in the scrolling layout, except that the first item's week
                    // label is drawn at once.
                    if (i==0){
                        everyXLenth=xValue.get(i).getValue();
                        String gestation = xValue.get(0).getGestation();
                        String[] split = gestation.split(",");
                        int weekNum = 0;
                        try {
                            weekNum = Integer.parseInt(split[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ++weekNum;
                        title = "孕" + weekNum + "周";
                        path.moveTo((xOri + interval/7 * i), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                xValue.get(i).getValue() > YMin? xValue.get(i).getValue() > YMax ? (YMax - YMin) :
                                        xValue.get(i).getValue() - YMin : 0)));
                        canvas.drawCircle((xOri + interval/7 * i), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                        xValue.get(i).getValue() > YMin? xValue.get(i).getValue() > YMax ? (YMax - YMin) :
                                                xValue.get(i).getValue() - YMin : 0)),
                                10, NormalMin == NormalMax ? criclePaint : (xValue.get(i).getValue() > NormalMin && xValue.get(i).getValue() < NormalMax ? criclePaint
                                        : overCriclePaint));
                        if (isShowValue&&xValue.get(i).getValue()!=0) {
                            if (yLength*YMax-(yLength*xValue.get(i).getValue()+10+xValueRect.height())<0) {
                                String value1 = xValue.get(i).getValue() + "";
                                canvas.drawText(value1, xOri + interval/7 * i+(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                xValue.get(i).getValue() > YMin ?
                                                        xValue.get(i).getValue() > YMax ? (YMax - YMin) : xValue.get(i).getValue() - YMin
                                                        : 0)) + 10+xValueRect.height(), xyTextPaint);
                            }else {
                                String value1 = xValue.get(i).getValue() + "";
                                canvas.drawText(value1, xOri + interval/7 * i+(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                xValue.get(i).getValue() > YMin ?
                                                        xValue.get(i).getValue() > YMax ? (YMax - YMin) : xValue.get(i).getValue() - YMin
                                                        : 0)) - 10-xValueRect.height(), xyTextPaint);
                            }
                        }
                        if (!TextUtils.isEmpty(title)) {
                            Rect rect = getTextBounds(title, xyTextPaint);
                            canvas.drawRect(xOri + interval/7 * i - rect.width()/2, yOri, (xOri + interval/7 * i)+rect.width()/2, mTotalHeight, bgPaint);
                            canvas.drawText(title, xOri + interval/7 * i, mTotalHeight-getTextBounds("000", xyTextPaint).height() / 2, xyTextPaint);
                        }
                    }
                    if (xValue.get(i).getValue()>0) {
                        everyXLenth=xValue.get(i).getValue();
                    }

                    if (!TextUtils.isEmpty(xValue.get(i).getGestation())) {
                        String gestation = xValue.get(i).getGestation();
                        String[] split = gestation.split(",");
                        if (split.length == 2) {
                            int weekNum = 0;
                            int dayNum = 0;
                            try {
                                weekNum = Integer.parseInt(split[0]);
                                dayNum = Integer.parseInt(split[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Same week-closing rule as above, with positions interval/7*i and no
                            // scroll offset.
                            if (dayNum == 6) {
                                ++weekNum;
                                title = "孕" + weekNum + "周";
                                if (everyXLenth!=0){
                                    path.lineTo((xOri + interval/7 * i), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                            everyXLenth > YMin ?
                                                    everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                    : 0)));
                                    canvas.drawCircle((xOri + interval/7 * i), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                    everyXLenth > YMin ? everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin : 0)),
                                            10, NormalMin == NormalMax ? criclePaint : (xValue.get(i).getValue() > NormalMin && xValue.get(i).getValue() < NormalMax ? criclePaint
                                                    : overCriclePaint)
                                    );
                                    if (isShowValue&&xValue.get(i).getValue()!=0) {
                                        if (yLength*YMax-(yLength*xValue.get(i).getValue()+10+xValueRect.height())<0) {
                                            String value1 = xValue.get(i).getValue() + "";
                                            canvas.drawText(value1, xOri + interval/7 * i +(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                            everyXLenth > YMin ?
                                                                    everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                                    : 0)) + 10+xValueRect.height(), xyTextPaint);
                                        }else {
                                            String value1 = xValue.get(i).getValue() + "";
                                            canvas.drawText(value1, xOri + interval/7 * i +(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                            everyXLenth > YMin ?
                                                                    everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                                    : 0)) - 10-xValueRect.height(), xyTextPaint);
                                        }
                                    }
                                }
                                canvas.drawLine(xOri + interval/7 * i, yOri, (xOri + interval/7 * i), yOri - dpToPx(4), xyPaint);
                                if (!TextUtils.isEmpty(title)) {
                                    Rect rect = getTextBounds(title, xyTextPaint);
                                    canvas.drawRect(xOri + interval/7 * i - rect.width()/2, yOri, (xOri + interval/7 * i)+rect.width()/2, mTotalHeight, bgPaint);
                                    canvas.drawText(title, xOri + interval/7 * i, mTotalHeight-getTextBounds("000", xyTextPaint).height() / 2, xyTextPaint);
                                }
                                everyXLenth=0;
                            } else if (i == xValue.size() - 1) {
                                ++weekNum;
                                title = "孕" + weekNum + "周";
                                if (everyXLenth!=0){
                                    path.lineTo((xOri + interval/7 * (i + 7 - dayNum)), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                            everyXLenth > YMin ?
                                                    everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                    : 0)));
                                    canvas.drawCircle((xOri + interval/7 * (i + 7 - dayNum)), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                    everyXLenth > YMin ? everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin : 0)),
                                            10, NormalMin == NormalMax ? criclePaint : (xValue.get(i).getValue() > NormalMin && xValue.get(i).getValue() < NormalMax ? criclePaint
                                                    : overCriclePaint)
                                    );
                                    if (isShowValue&&xValue.get(i).getValue()!=0) {
                                        if (yLength*YMax-(yLength*xValue.get(i).getValue()+10+xValueRect.height())<0) {
                                            String value1 = xValue.get(i).getValue() + "";
                                            canvas.drawText(value1, xOri + interval/7 * (i + 7 - dayNum) +(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                            everyXLenth > YMin ?
                                                                    everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                                    : 0)) + 10+xValueRect.height(), xyTextPaint);
                                        }else {
                                            String value1 = xValue.get(i).getValue() + "";
                                            canvas.drawText(value1, xOri + interval/7 * (i + 7 - dayNum) +(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                            everyXLenth > YMin ?
                                                                    everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                                    : 0)) - 10-xValueRect.height(), xyTextPaint);
                                        }
                                    }
                                }
                                canvas.drawLine(xOri + interval/7 * (i + 7 - dayNum), yOri, (xOri + interval/7 * (i + 7 - dayNum)), yOri - dpToPx(4), xyPaint);
                                if (!TextUtils.isEmpty(title)) {
                                    Rect rect = getTextBounds(title, xyTextPaint);
                                    canvas.drawRect(xOri + interval/7 * (i + 7 - dayNum) -rect.width()/2, yOri, (xOri + interval/7 * (i + 7 - dayNum))+rect.width()/2, mTotalHeight, bgPaint);
                                    canvas.drawText(title, xOri + interval/7 * (i + 7 - dayNum), mTotalHeight-getTextBounds("000", xyTextPaint).height() / 2, xyTextPaint);
                                    // Logs the final week's label and its projected x.
                                    Log.e("chen", "drawValue1: 最后一周 "+title+"x = "+(xOri + interval/7 * (i + 7 - dayNum)));
                                }
                                everyXLenth=0;
                            }
                        }else {
                            try {
                                title="孕"+(Integer.parseInt(split[0])+1)+"周";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (everyXLenth!=0){
                                path.lineTo((xOri + interval/7* i ), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                        everyXLenth > YMin ?
                                                everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                : 0)));
                                canvas.drawCircle((xOri + interval/7 * i ), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                everyXLenth > YMin ? everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin: 0)),
                                        10, NormalMin == NormalMax ? criclePaint : (xValue.get(i).getValue() > NormalMin && xValue.get(i).getValue() < NormalMax ? criclePaint
                                                : overCriclePaint)
                                );
                                if (isShowValue&&xValue.get(i).getValue()!=0) {
                                    if (yLength*YMax-(yLength*xValue.get(i).getValue()+10+xValueRect.height())<0) {
                                        String value1 = xValue.get(i).getValue() + "";
                                        canvas.drawText(value1, xOri + interval/7 * i +(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                        everyXLenth > YMin ?
                                                                everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                                : 0)) + 10+xValueRect.height(), xyTextPaint);
                                    }else {
                                        String value1 = xValue.get(i).getValue() + "";
                                        canvas.drawText(value1, xOri + interval/7 * i +(i==0?xValueRect.width():0), (int) ((yOri) - ((yOri) * 0.9) / (YMax - YMin) * (
                                                        everyXLenth > YMin ?
                                                                everyXLenth > YMax ? (YMax - YMin) : everyXLenth - YMin
                                                                : 0)) - 10-xValueRect.height(), xyTextPaint);
                                    }
                                }
                            }
                            canvas.drawLine(xOri + interval/7* i , yOri, (xOri + interval/7* i), yOri - dpToPx(4), xyPaint);
                            if (!TextUtils.isEmpty(title)) {
                                Rect rect = getTextBounds(title, xyTextPaint);
                                canvas.drawRect(xOri + interval/7* i -rect.width()/2, yOri, (xOri + interval/7* i)+rect.width()/2, mTotalHeight, bgPaint);
                                canvas.drawText(title, xOri + interval/7* i , mTotalHeight-getTextBounds("000", xyTextPaint).height() / 2, xyTextPaint);
                            }
                        }
                    }
                }else {
                    // WEEK labels in the fixed layout, centred on each item's x.
                    String title = xValue.get(i).getGestation();
                    if (!TextUtils.isEmpty(xValue.get(i).getGestation())) {
                        String gestation = xValue.get(i).getGestation();
                        String[] split = gestation.split(",");
                        if (split.length == 2) {
                            try {
                                title = "孕" + Integer.parseInt(split[0]) + "周"+Integer.parseInt(split[1])+"天";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            try {
                                title = "孕" + Integer.parseInt(split[0]) + "周";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Rect rect = getTextBounds(title,xyTextPaint);
                    canvas.drawRect(xOri +interval*i-rect.width()/2, yOri, xOri + interval*i+rect.width()/2, mTotalHeight, bgPaint);
                    canvas.drawText(title,xOri +interval*i, mTotalHeight-getTextBounds("000", xyTextPaint).height() / 2, xyTextPaint);
                }
            }
        }
        // The path is stroked once after the loop, so the line lies over the circles drawn during
        // it.
        canvas.drawPath(path, linePaint);
        // Turns xyPaint into an opaque filled mask in the background colour, or darkColor in dark
        // mode, so it covers whatever points or labels have scrolled into the right margin.
        xyPaint.setStyle(Paint.Style.FILL);//实心
        if (isDarkMoudle){
            xyPaint.setColor(darkColor);
            Log.d("chen", "isDarkMoudle setColor");
        }else {
            xyPaint.setColor(bgcolor);
        }
        // SRC stays set on xyPaint after this, so the ticks and axes drawn later use it too.
        xyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        RectF rectF = new RectF(0, 0, xOri -xylinewidth , mTotalHeight);
        Rect rect = getTextBounds("000", xyTextPaint);
        // The mask is as wide as "000" and runs down the full content height at the right edge.
        RectF rectF2 = new RectF(mTotalWidth - rect.width(), 0, mTotalWidth, mTotalHeight);
        canvas.drawRect(rectF2, xyPaint);
        // Restores the axis colour; the style stays FILL until drawXY sets STROKE again.
        xyPaint.setColor(xylinecolor);
    }

    /**
     * Draws y ticks and labels, plus the two range lines when a band is set; with no tick values
     * nothing is drawn, not even the band.
     */
    private void drawYValue(Canvas canvas) {
        if (yValue!=null && yValue.size()>0) {
            // Spreads the labels over the 90% plot height: yOri 500 with 6 ticks gives (int)(450/6
            // - 1) = 74px.
            yLength = (int) (yOri * 0.9 / yValue.size() - 1);//y轴有效高度按刻度数均分

            for (int i = 0; i < yValue.size(); i++) {
                // Tick marks follow the value scale, so with YMin 20, YMax 120 and yOri 500 a tick
                // for 70 sits at 275.
                canvas.drawLine(xOri, (float) (yOri - (yOri * 0.9) / (YMax - YMin) * (yValue.get(i) - YMin)), xOri + dpToPx(4), (float) (yOri - (yOri * 0.9) / (YMax - YMin) * (yValue.get(i) - YMin)), xyPaint);
                // Labels instead stack by list position, i*yLength above the axis, regardless of
                // their values; x is half the "000" width.
                canvas.drawText(yValue.get(i).toString(), yValueRect.width()/2, yOri - i * yLength-yValueRect.height()/2, xyTextPaint);
            }
            // The band lines use the same scale without clamping and span from the y axis to the
            // right margin.
            if (NormalMin != NormalMax) {
                canvas.drawLine(xOri, (float) (yOri - (yOri *  0.9) / (YMax - YMin) * (NormalMin - YMin)),
                        mTotalWidth - yValueRect.width(), (float) (yOri - (yOri *  0.9) / (YMax - YMin) * (NormalMin - YMin)), rangelinePaint);
                canvas.drawLine(xOri, (float) (yOri - (yOri *  0.9) / (YMax - YMin) * (NormalMax - YMin)),
                        mTotalWidth - yValueRect.width(), (float) (yOri - (yOri *  0.9) / (YMax - YMin) * (NormalMax - YMin)), rangelinePaint);
            }
        }
    }

    /**
     * getDefaultSize returns the spec size for EXACTLY and AT_MOST and the suggested minimum for
     * UNSPECIFIED, so wrap_content takes all the space offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);
        int heightSize = getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
        Log.d("chen", "onMeasure: ");
    }

    /**
     * Computes the plot frame from the new size: the content size without padding, xOri after the
     * widest y label, the initial scroll offset, the widest x text and yOri above the x labels.
     * The draw and touch code reads these values, so this must run before them.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("chen", "onSizeChanged: ");
        mTotalWidth = w - getPaddingRight() - getPaddingLeft();
        mTotalHeight = h - getPaddingBottom() - getPaddingTop();

        // "000" sets the minimum width for y labels and margins, so short tick values still get a
        // three-digit gap.
        Rect rect = getTextBounds("000",xyTextPaint);
        int maxWidth=rect.width();
        // Left margin fits the widest y tick label present at this moment.
        for (int i = 0; i < yValue.size(); i++) {
            Rect rectDouble = getTextBounds(String.valueOf(yValue.get(i)), xyTextPaint);
            if (rectDouble.width() > maxWidth) {
                maxWidth = rectDouble.width();
            }
        }
        // 2dp gaps on each side of the y labels, and 3dp between the x labels and the axis.
        int buffer = dpToPx(2);
        int yunit = dpToPx(3);
        // Example at density 2, with no padding, the widest label 40px and line width 1: xOri = 0
        // + 4 + 40 + 4 + 1 = 49.
        xOri = getPaddingLeft() + buffer + maxWidth + buffer + xylinewidth;
        xValueRect = getTextBounds("000", xyTextPaint);
        // The initial offset puts the view at the end of the content, on the WEEKONLY scale when
        // that mode is set; it is not clamped here, so it can be negative when the data fits.
        if (TextUtils.equals(type,"WEEKONLY")) {
            scollLenth = interval/7*(xValue.size()+1) - (getWidth()-xValueRect.width());
        }else {
            scollLenth = interval*(xValue.size()+1) - (getWidth()-xValueRect.width());
        }
        float textheight = xValueRect.height();//开始高度

        // Grows xValueRect and the label height to the largest string form of any item, so the
        // right margin and yOri leave room for them.
        for (int i = 0; i < xValue.size(); i++) {
            Rect rect1 = getTextBounds(String.valueOf(xValue.get(i)), xyTextPaint);
            if (rect1.height() > textheight) {
                textheight = rect1.height();
            }

            if (rect1.width()>xValueRect.width()){
                Log.d("xValueRect", "onSizeChanged: rect.width() > xValueRect.width()"+rect1.width()+xValueRect.width());
                xValueRect = rect1;
            }
        }
        // Example at density 2: a height of 500, 24px text and line width 1 give yOri = 500 - 4 -
        // 24 - 6 - 1 = 465.
        yOri = (int) (mTotalHeight - buffer - textheight - yunit - xylinewidth);

        yValueRect = getTextBounds("000", xyTextPaint);
    }

    /**
     * Handles horizontal drags only while the content overflows; otherwise it returns false and
     * takes no part in the gesture. UP and CANCEL end the drag with a possible fling and also
     * return false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The overflow test uses full interval spacing for every type, WEEKONLY included.
        if (interval*(xValue.size()+1) <= mTotalWidth - xValueRect.width()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        // ACTION_DOWN only records the press; returning true for it keeps the following moves
        // coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                countVelocityTracker(event);
                return false;

            case MotionEvent.ACTION_MOVE:
                // dx is the step since the previous event, dy the distance from the press.
                float dx = event.getX() - startX;
                float dy = event.getY() - startY;
                // Mostly vertical moves, where dy is more than twice dx, are declined. Example: dx
                // 3 with dy 7 is declined, while dx 4 with dy 7 scrolls.
                if (Math.abs(dy) > Math.abs(2 * dx)) {
                    return false;
                }
                changeMoveAndValue(dx);
                break;

            case MotionEvent.ACTION_CANCEL:
                countVelocityTracker(event);
                return false;

            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
        }
        // startX is rebased after each handled event so the next dx is incremental.
        startX = event.getX();
        return true;
    }

    /**
     * Measures the release speed in pixels per second and starts a fling on mScroller when it
     * beats the platform minimum.
     */
    private void countVelocityTracker(MotionEvent event ) {
        mVelocityTracker.computeCurrentVelocity(1000);
        float xVelocity = mVelocityTracker.getXVelocity();
        // Only the horizontal component counts; the fling starts at 0 with unlimited x bounds and
        // no y travel.
        if (Math.abs(xVelocity) > mMinVelocity ) {
            mScroller.fling(0, 0,  (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    /**
     * Applies a drag step to scollLenth at five times the finger distance, clamps it to the scroll
     * range and reports the date of the item near the left quarter of the view. Dragging right (dx
     * > 0) lowers the offset and brings earlier items into view.
     */
    private void changeMoveAndValue(float dx) {
        if (!TextUtils.equals("WEEKONLY",type)) {
            scollLenth = (int) (scollLenth - dx * 5);
            // 根据手指移动距离 dx 实现视图的移动
            if (scollLenth - dx > interval*(xValue.size()+1) - (mTotalWidth - xValueRect.width())) {
                // The upper end is the range from setXValue but measured with mTotalWidth, which
                // excludes padding. Reaching either end also stops a running fling.
                scollLenth = interval*(xValue.size()+1) - (mTotalWidth - xValueRect.width());
                mScroller.forceFinished(true);
            } else if (scollLenth - dx < 0) {
                scollLenth = 0;
                mScroller.forceFinished(true);
            }
        }else {
            // WEEKONLY uses interval/7 per item and ten extra items in its range.
            scollLenth = (int) (scollLenth - dx * 5);
            // 根据手指移动距离 dx 实现视图的移动
            if (scollLenth - dx > interval/7*(xValue.size()+10) - (mTotalWidth - xValueRect.width())) {
                scollLenth = interval/7*(xValue.size()+10) - (mTotalWidth - xValueRect.width());
                mScroller.forceFinished(true);
            } else if (scollLenth - dx < 0) {
                scollLenth = 0;
                mScroller.forceFinished(true);
            }
        }
        // Item index at the quarter mark is (scollLenth + mTotalWidth/4) divided by the item
        // spacing. Example: offset 400, width 1000 and interval 200 give (400 + 250)/200 = 3, so
        // item 3's date is sent.
        if (callBack!=null){
            int xlength = 0;
            if (TextUtils.equals("WEEKONLY",type)) {
                xlength = (scollLenth + mTotalWidth/4)/(interval / 7);
            }else {
                xlength = (scollLenth + mTotalWidth/4)/interval;
            }
            // A negative result is clamped to the first item; an index past the end of the list
            // sends nothing.
            xlength = xlength>=0?xlength:0;

            if (xValue.size() > xlength){
                callBack.showMonth(xValue.get(xlength).getDateFormat());
            }
        }
        postInvalidate();
    }

    /**
     * Rounds half away from zero: 18dp at density 2.625 is 47.25 + 0.5 = 47.75, truncated to 47.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + ((dp >= 0) ? .5f : -.5f));
    }

    /**
     * Same rounding with the font scale factor, so text sizes follow the system font-size setting.
     */
    private int spToPx(int sp) {
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + ((sp >= 0) ? .5f : -.5f));
    }
}
