/*
 * Draws a horizontal audio-message bar: a progress fill cut to a bubble or capsule outline, a
 * status label, an animated voice icon, and a duration string to the right of the shape. layout
 * and setTime compute the shared geometry fields, and onDraw's helpers read them on every frame.
 * Callers drive the view through setState and setmProgress, and setmProgress reaching exactly 1
 * moves downloading to ready and playing to complete. A touch left of the duration area passes the
 * current state to the listener, and the caller decides any state change.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.minovio.health.R;

/**
 * Colors, text size and inner padding come from the BubbleAttr styleable, and all geometry below
 * is in pixels from the view's own top-left corner.
 */
public class BubbleView extends View {
    private String TAG = "BubbleView";
    //颜色默认为#ff4500
    private int DEFAULT_LINESCOLOR = 0xffff4500;
    //颜色默认为#ff0000
    private int DEFAULT_TEXTCOLOR = 0xffff0000;
    //默认20
    private float DEFAULT_TEXTSIZE = 20;
    //默认为白色
    private int DEFAULT_BG_COLOR = Color.WHITE;
    //气泡背景默认为#ffefef
    private int Bubble_BG_COLOR = 0xffffefef;
    //进度条颜色默认为#7fffa500
    private int DEFRAULT_PROGRESSCOLOR = 0x7fffa500;
    //默认内边距
    private float DEFAULT_PADING = 2;
    //时长文本宽度
    private float textWith = 50;
    //当前时长
    private String Time = "";
    private Paint mlinesPaint;
    private Paint mBgPaint;
    private Paint bubbleBgPaint;
    private Paint mProGressPaint;
    private TextPaint mTextPaint;
    private Paint mBitPaint;
    private float mDensity;
    //填充的进度值
    private float mProgress;
    //总宽度
    private int mTotalWidth;
    //总高度
    private int mTotalHeight;
    /**
     * Starts unpaid, so the STATE_NOT_PAY label shows until setState is called.
     */
    private PlayState CurrentState = PlayState.STATE_NOT_PAY;
    private BubbleStyle CurrentStyle = BubbleStyle.BUBBLE;
    /**
     * Shared scratch rectangle: drawBackGround and drawProgress each replace it on every draw.
     */
    RectF prorect = null;

    //线条颜色
    private int linesColor;
    //文本颜色
    private int TextColor;
    //背景颜色
    private int backGroudColor;
    //文本尺寸
    private float TextSize;
    private int progressColor;
    private float pading;

    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    /**
     * Inner drawing box set in layout: these four are its edges, swith is the bar width left of
     * the duration text, and shight is the box height that every shape and icon size scales from.
     */
    private float sRight;
    private float sLeft;
    private float sTop;
    private float sBottom;
    private float swith;
    private float shight;

    /**
     * Icon strip holding three frames side by side, so BitWidth spans all three and one frame is
     * BitWidth / 3 wide.
     */
    private Bitmap mBitmapArr;
    private int BitWidth, BitHeight;
    /**
     * Animation counters that only drawBitmap advances, and only in STATE_PLAYYING, so the
     * animation moves only while redraws keep coming.
     */
    private int frameIndex = 0;
    private int frameCount = 0;
    //源图像矩形区域
    private Rect mSrcRect;
    //目标矩形区域
    private Rect mDestRect;
    //点击事件监听
    private StateClickListener mListener;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Each attribute falls back to its DEFAULT value when absent, and these fields must be set
        // before initPaint builds the paints from them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleAttr);
        linesColor = typedArray.getColor(R.styleable.BubbleAttr_linesColor, DEFAULT_LINESCOLOR);
        TextColor = typedArray.getColor(R.styleable.BubbleAttr_textColor, DEFAULT_TEXTCOLOR);
        backGroudColor = typedArray.getColor(R.styleable.BubbleAttr_backgroundColor, DEFAULT_BG_COLOR);
        TextSize = typedArray.getDimension(R.styleable.BubbleAttr_textSize, DEFAULT_TEXTSIZE);
        progressColor = typedArray.getColor(R.styleable.BubbleAttr_progressColor, DEFRAULT_PROGRESSCOLOR);
        pading = typedArray.getDimension(R.styleable.BubbleAttr_pading, DEFAULT_PADING);
        typedArray.recycle();
        initPaint();
        // The voice icon must decode as a BitmapDrawable for this cast, and its size is captured
        // once for the frame maths in drawBitmap.
        mBitmapArr = ((BitmapDrawable) ContextCompat.getDrawable(context, R.mipmap.icon_voice)).getBitmap();
        BitWidth = mBitmapArr.getWidth();
        BitHeight = mBitmapArr.getHeight();
    }

    public BubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void drawBackGround(Canvas canvas) {
        // Fills only the bar area up to sLeft + swith, which equals the shape's right edge sRight
        // - textWith; onDraw later paints over the parts outside the outline.
        prorect = new RectF(sLeft, sTop, sLeft + swith, sBottom);
        canvas.drawRect(prorect, bubbleBgPaint);
    }

    private void drawBitmap(Canvas canvas) {
        // Outside playback the icon is frozen on its first frame and the counters are left as they
        // were, so resuming continues the earlier cycle.
        if (CurrentState == PlayState.STATE_PLAYYING) {
            // 每20次绘制切换一帧
            if (frameCount != 20) {
                frameCount++;
                // Source is frame frameIndex's third of the strip; the destination is a square of
                // side shight / 2, e.g. shight 40 and sLeft 2 in BUBBLE style gives left 32, right
                // 52, top 12, bottom 32, shifted right by shight / 4 to clear the tail.
                int i = frameIndex * BitWidth / 3;
                mSrcRect = new Rect(i, 0, (frameIndex + 1) * (BitWidth / 3), BitHeight);
                mDestRect = new Rect(
                        (int) (CurrentStyle == BubbleStyle.BUBBLE ? sLeft + shight / 2 + shight / 4 : sLeft + shight / 2),
                        (int) (sTop + shight / 4),
                        (int) (CurrentStyle == BubbleStyle.BUBBLE ? sLeft + shight + shight / 4 : sLeft + shight),
                        (int) (sBottom - shight / 4));
            } else {
                frameCount = 0;

                // Frames cycle 1, 2, 0, then 1 again. Each frame shows for 21 draws, and the index
                // always stays within 0..2.
                frameIndex++;
                if (frameIndex == 3) {
                    frameIndex = 0;
                }
                int i = frameIndex * BitWidth / 3;
                mSrcRect = new Rect(i, 0, (frameIndex + 1) * (BitWidth / 3), BitHeight);
                mDestRect = new Rect(
                        (int) (CurrentStyle == BubbleStyle.BUBBLE ? sLeft + shight / 2 + shight / 4 : sLeft + shight / 2),
                        (int) (sTop + shight / 4),
                        (int) (CurrentStyle == BubbleStyle.BUBBLE ? sLeft + shight + shight / 4 : sLeft + shight),
                        (int) (sBottom - shight / 4));
            }
        } else {
            // First frame only, placed exactly as in the playing branches.
            int i = BitWidth / 3;
            mSrcRect = new Rect(0, 0, i, BitHeight);
            mDestRect = new Rect(
                    (int) (CurrentStyle == BubbleStyle.BUBBLE ? sLeft + shight / 2 + shight / 4 : sLeft + shight / 2),
                    (int) (sTop + shight / 4),
                    (int) (CurrentStyle == BubbleStyle.BUBBLE ? sLeft + shight + shight / 4 : sLeft + shight),
                    (int) (sBottom - shight / 4));
        }
        canvas.drawBitmap(mBitmapArr, mSrcRect, mDestRect, mBitPaint);
    }

    private void drawProgress(Canvas canvas, float progress) {
        // progress is a fraction of the bar width: with sLeft 2, swith 246 and progress 0.5 the
        // fill ends at x 125.
        prorect = new RectF(sLeft, sTop, sLeft + swith * progress, sBottom);
        canvas.drawRect(prorect, mProGressPaint);
    }

    private void drawText(Canvas canvas) {
        // The duration sits right of the outline, 10 px past its edge, which getStringWidth's
        // extra 10 px makes room for; an empty Time skips it.
        if (!TextUtils.isEmpty(Time)) {
            mTextPaint.setColor(TextColor);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(Time, sRight - textWith + 10, sTop + shight / 2 + getStringHeight(mTextPaint) / 4, mTextPaint);
        }
        // The status label reuses the line color; STATE_NO_TEXT matches no case, so an empty
        // string is drawn.
        mTextPaint.setColor(linesColor);
        String str = "";
        switch (CurrentState) {
            case STATE_NOT_PAY:
                str = "1元旁听";
                break;
            case STATE_DOWN_LOADING:
                str = "正在下载";
                break;
            case STATE_COMPLETE:
                str = "播放完成";
                break;
            case STATE_READY:
                str = "点击播放";
                break;
            case STATE_PLAYYING:
                str = "点击暂停";
                break;
            case STATE_PAUSE:
                str = "点击继续";
                break;
        }
        // The label starts shight / 4 right of the icon's right edge in either style: sLeft + 1.5
        // shight for BUBBLE, sLeft + 1.25 shight for CIRCULAR. Adding a quarter of the text height
        // to the middle line roughly centres the text vertically.
        canvas.drawText(str, CurrentStyle == BubbleStyle.BUBBLE ? sLeft + shight + shight / 2 : sLeft + shight + shight / 4, sTop + shight / 2 + getStringHeight(mTextPaint) / 4, mTextPaint);
    }

    private Path getPath() {
        Path path = new Path();
        if (CurrentStyle == BubbleStyle.BUBBLE) {
            // BUBBLE starts at the bottom-left tail tip; the body runs from sLeft + shight / 2 to
            // the right edge sRight - textWith.
            path.moveTo(sLeft, sBottom);
            // A bar shorter than twice the text height gets a fully round right end of radius
            // shight / 2; a taller one gets corners of radius shight / 4 joined by a straight
            // edge.
            if (shight < getStringHeight(mTextPaint)*2) {
                path.lineTo(sRight - textWith - shight/2, sBottom);
                path.quadTo(sRight - textWith, sBottom, sRight - textWith, sTop + shight / 2);
                path.quadTo(sRight - textWith, sTop, sRight - textWith - shight/2, sTop);
            } else {
                path.lineTo(sRight - textWith - shight / 4, sBottom);
                path.quadTo(sRight - textWith, sBottom, sRight - textWith, sBottom - shight / 4);
                path.lineTo(sRight - textWith, sTop + shight / 4);
                path.quadTo(sRight - textWith, sTop, sRight - textWith - shight / 4, sTop);
            }
            // Top edge back to the body's rounded top-left corner, down the body's left side, then
            // a curve out to the tail tip where the path began.
            path.lineTo(sLeft + shight - shight / 4, sTop);
            path.quadTo(sLeft + shight / 2, sTop, sLeft + shight / 2, sTop + shight / 4);
            path.lineTo(sLeft + shight / 2, sBottom - shight / 2 + 1);
            path.quadTo(sLeft + shight / 2, sBottom, sLeft, sBottom);
        } else {
            // CIRCULAR is a capsule with both ends rounded by shight / 2 and no tail.
            path.moveTo(sLeft + shight / 2, sBottom);
            path.lineTo(sRight - textWith - shight /2 , sBottom);
            path.quadTo(sRight - textWith , sBottom, sRight - textWith , sTop + shight / 2 );
            path.quadTo(sRight - textWith , sTop, sRight - textWith - shight/2 , sTop);
            path.lineTo(sLeft + shight / 2, sTop);
            path.quadTo(sLeft , sTop, sLeft , shight / 2 + sTop);
            path.quadTo(sLeft, sBottom,  shight/2 + sLeft, sBottom);
        }
        path.close();
        return path;
    }

    private int getStringHeight(TextPaint textPaint) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // top is negative, so bottom minus top gives the full line height; bottom is truncated to
        // int first.
        return (int) ((int) fontMetrics.bottom - fontMetrics.top);
    }

    private int getStringWidth(String str, TextPaint textPaint) {
        float textWidth = textPaint.measureText(str);
        int result = (int) textWidth;
        // Adds a 10 px margin, so a measured width of 42.6 becomes 52.
        return result + 10;
    }

    private void initPaint() {
        Log.d(TAG, "initPaint: ");
        mDensity = getContext().getResources().getDisplayMetrics().density;
        // A color of 0 (fully transparent) is treated as unset and replaced by the default, so
        // these two colors can't be made transparent this way.
        if (linesColor == 0) {
            linesColor = DEFAULT_LINESCOLOR;
        }
        if (backGroudColor == 0) {
            backGroudColor = DEFAULT_BG_COLOR;
        }
        mlinesPaint = new Paint();
        mlinesPaint.setAntiAlias(true);
        mlinesPaint.setStyle(Paint.Style.STROKE);
        mlinesPaint.setColor(linesColor);

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(backGroudColor);

        bubbleBgPaint = new Paint();
        bubbleBgPaint.setAntiAlias(true);
        bubbleBgPaint.setStyle(Paint.Style.FILL);
        bubbleBgPaint.setColor(Bubble_BG_COLOR);

        mProGressPaint = new Paint();
        mProGressPaint.setAntiAlias(true);

        mProGressPaint.setStyle(Paint.Style.FILL);
        mProGressPaint.setColor(progressColor);

        // Paint colors and text size are read from the fields here. Some setters later also update
        // the paints.
        mTextPaint = new TextPaint();
        mTextPaint.setColor(TextColor);
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(TextSize);
        // Renders this view in software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);
    }

    public float getProgress() {
        return mProgress;
    }

    //得到当前播放的状态
    public PlayState getState() {
        return CurrentState;
    }

    //得到当前时长
    public String getTime() {
        return Time;
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        // Drawing geometry is recomputed here, so it reflects pading as of the last layout; setTime
        // also updates swith. With width 300, pading 2 and textWith 50, sRight is 298 and swith is 246.
        sLeft = pading;
        sRight = (r - l) - pading;
        sTop = pading;
        sBottom = (b - t) - pading;
        // Setting swith here keeps sLeft + swith equal to sRight - textWith, so a full progress
        // bar reaches the outline's right edge.
        swith = (r - l) - pading - pading - textWith;
        shight = (b - t) - pading - pading;
        Log.d(TAG, "layout: l=" + l + ", t = " + t + ", r = " + r + ", b = " + b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: fills first, then the outline stroke, then the inverse fill, which paints
        // backGroudColor everywhere outside the outline and trims the rectangles to its shape;
        // text and icon come last so they stay visible.
        drawBackGround(canvas);
        drawProgress(canvas, mProgress);
        mlinesPaint.setStrokeWidth(2);
        Path path = getPath();
        canvas.drawPath(path, mlinesPaint);
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, mBgPaint);
        drawText(canvas);
        drawBitmap(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is clamped to the width, so 300 by 400 measures as 300 by 300.
        int widthSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightSize = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        widthSize += paddingLeft + paddingRight;
        heightSize += paddingTop + paddingBottom;
        if (heightSize > widthSize) {
            setMeasuredDimension(widthSize, widthSize);
        } else {
            setMeasuredDimension(widthSize, heightSize);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalWidth = w;
        mTotalHeight = h;
    }

    /**
     * 判断点击事件是否发生在控件上
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only x is checked: a press anywhere left of the duration area counts, whatever its y.
        float x = event.getX();
        Log.d(TAG, "onTouchEvent: "+event.getAction());
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                // The listener only gets the current state; the view changes no state itself on a
                // press.
                if (x < sLeft+swith ){
                 if (mListener!=null){
                    mListener.onStateClick(CurrentState);
                }
                }
                return true;

            }
            case MotionEvent.ACTION_UP:{
                // Redraws on release; every event is consumed, including ones outside the bar.
                invalidate();
                return true;
            }

        }

        return true;
    }

    public void setBackGroudColor(int backGroudColor) {
        this.backGroudColor = backGroudColor;
        mBgPaint.setColor(backGroudColor);
    }

    public void setLinesColor(int linesColor) {
        this.linesColor = linesColor;
        mlinesPaint.setColor(linesColor);
    }

    public void setOnClickListener(StateClickListener listener) {
        this.mListener = listener;
    }

    public void setPading(float pading) {
        // Stored only; the geometry picks it up at the next layout and nothing is redrawn here.
        this.pading = pading;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        mProGressPaint.setColor(progressColor);
    }

    /**
     * 设置当前播放状态
     */
    public void setState(PlayState state) {
        CurrentState = state;
        // Ready and complete both start from an empty bar.
        if (CurrentState == PlayState.STATE_READY || CurrentState == PlayState.STATE_COMPLETE) {
            mProgress = 0f;
        }
        postInvalidate();
    }

    /**
     * 设置气泡的形状
     */
    public void setStyle(BubbleStyle style) {
        CurrentStyle = style;
        postInvalidate();
    }

    public void setTextColor(int textColor) {
        // The paint takes this color when drawText next runs, but nothing is redrawn here.
        TextColor = textColor;
    }

    public void setTextSize(float textSize) {
        TextSize = textSize;
        // textWith is recomputed only by setTime, so the duration area keeps its old width until
        // then.
        mTextPaint.setTextSize(textSize);
    }

    public void setTime(String time) {
        Time = time;
        // Resizes the duration area and the bar together; before the first layout sRight and sLeft
        // are 0 and swith goes negative until layout resets it.
        textWith = getStringWidth(time, mTextPaint);
        swith = sRight - sLeft - textWith;
        postInvalidate();
    }

    public void setmProgress(float mProgress) {
        // Only an exact 1 triggers the switch; the parameter shadows the field, so the reset to 0
        // is what gets stored below.
        if (CurrentState == PlayState.STATE_DOWN_LOADING && mProgress == 1) {
            CurrentState = PlayState.STATE_READY;
            mProgress = 0f;
        } else if (CurrentState == PlayState.STATE_PLAYYING && mProgress == 1) {
            CurrentState = PlayState.STATE_COMPLETE;
            mProgress = 0f;
        }
        this.mProgress = mProgress;
        postInvalidate();
    }

    public enum BubbleStyle {
        CIRCULAR, BUBBLE
    }

    public enum PlayState {
        /**
         * STATE_NO_TEXT has no label in drawText.
         */
        STATE_NOT_PAY, STATE_DOWN_LOADING, STATE_READY, STATE_PLAYYING, STATE_PAUSE, STATE_COMPLETE, STATE_NO_TEXT
    }

    public interface StateClickListener {
        /**
         * Called on press with the state current at that moment.
         */
        void onStateClick(PlayState playState);
    }
}
