/*
 * Custom view that draws an audio-message bubble: a rounded outline in one of three shapes, a fill
 * that grows with a progress fraction, a state label, an optional time string and a three-frame
 * icon animated while playing. The constructor reads colors, text size, padding, style and icon
 * from XML attributes and builds the paints. Layout then fixes the padded drawing bounds that
 * every draw helper reads. onDraw paints the bubble background and progress as plain rectangles,
 * strokes the bubble path, then fills everything outside that path with the background color so
 * only the bubble shape shows, and finally draws text and icon on top. Callers drive it through
 * setState, setmProgress and setTime, and receive taps through OnStateClickListener with the
 * current state.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

public class BubbleRightView extends View {
    private OnStateClickListener mListener;//状态点击事件
    private int mTotalWidth;
    private int mTotalHeight;
    private int linesColor;//线的颜色
    private String TAG = "BubbleView";
    private int DEFAULT_LINESCOLOR = 0xFFFF4500;//线的颜色
    private int TextColor; //字体颜色
    private int DEFAULT_TEXTCOLOR = 0xFFFF0000;//字体颜色
    private float TextSize; //字体大小
    private float DEFAULT_TEXTSIZE=20;
    private Paint mlinesPaint; //线的画笔
    private Paint mBgPaint;//背景画笔
    private int backGroudColor;//背景
    private int DEFAULT_BG_COLOR = 0xFFFFFFFF;//背景
    private int Bubble_BG_COLOR=0XFFFFEFEF;
    private int progressColor;//进度条颜色
    private int DEFRAULT_PROGRESSCOLOR=0x7FFFA500;//进度条颜色
    private float pading;
    private float DEFAULT_PADING = 2;
    private float mDensity;//屏幕的密度
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;
    private Paint bubbleBgPaint;
    private float mProgress = 0.00f;//当前进度
    private Paint mProGressPaint;//进度画笔
    private String Time = "";
    /**
     * CIRCULAR draws a pill with no text. BUBBLE has a tail at the bottom left and keeps textWith
     * pixels on the right for the time. BUBBLE_RIGHT has a pointed tail on the right and mirrors
     * the icon frames and the progress direction.
     */
    public enum BubbleStyle{CIRCULAR,BUBBLE,BUBBLE_RIGHT}//显示圆形或者气泡
    /**
     * STATE_NO_TEXT matches no case in drawText, so the label stays empty and only the outline,
     * progress and idle icon frame are drawn.
     */
    public enum PlayState{STATE_NOT_PAY,STATE_DOWN_LOADING,STATE_READY,STATE_PLAYYING,STATE_PAUSE,STATE_COMPLETE,STATE_NO_TEXT}//播放的状态
    private String showStr = "";//显示
    private String notPayStr = "1元旁听";//未付费时显示
    private TextPaint mTextPaint;//字体画笔
    /**
     * Space reserved right of the BUBBLE and CIRCULAR shapes for the time string; setTime replaces
     * it with the measured width plus 10.
     */
    private float textWith = 50;//时间文字宽度
    private BubbleStyle CurrentStyle = BubbleStyle.BUBBLE;
    private PlayState CurrentState = PlayState.STATE_NOT_PAY;

    /**
     * One bitmap holding three equal-width animation frames side by side; drawBitmap picks one
     * third of it as the source rectangle.
     */
    private Bitmap mBitmapArr;
    private Paint mBitPaint;

    private int BitWidth;
    private int BitHeight;
    // 动画帧计数与当前帧序号
    private int k;
    private int i;
    private Rect mSrcRect;
    private Rect mDestRect;

    public BubbleRightView(Context context) {
        this(context, null);
    }

    public BubbleRightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleAttr);
        linesColor = typedArray.getColor(R.styleable.BubbleAttr_lineColor, DEFAULT_LINESCOLOR);
        TextColor = typedArray.getColor(R.styleable.BubbleAttr_TextColor, DEFAULT_TEXTCOLOR);
        backGroudColor = typedArray.getColor(R.styleable.BubbleAttr_backgroud, DEFAULT_BG_COLOR);
        TextSize = typedArray.getDimension(R.styleable.BubbleAttr_TextSize, DEFAULT_TEXTSIZE);
        progressColor = typedArray.getColor(R.styleable.BubbleAttr_ProgressColor, DEFRAULT_PROGRESSCOLOR);
        pading = typedArray.getDimension(R.styleable.BubbleAttr_pading, DEFAULT_PADING);

        // The icon falls back to R.mipmap.icon_voice and the style to 1 (BUBBLE) when the
        // attributes are absent; style values other than 0, 1 or 2 keep the field's BUBBLE
        // default.
        int resourceId = typedArray.getResourceId(R.styleable.BubbleAttr_animationSrc, R.mipmap.icon_voice);
        int style = typedArray.getInteger(R.styleable.BubbleAttr_bubbleStyle,1);
        Log.d("BubbleRightView","style = "+style);
        switch (style){
            case 0:
                CurrentStyle = BubbleStyle.CIRCULAR;
                break;
            case 1:
                CurrentStyle = BubbleStyle.BUBBLE;
                break;
            case 2:
                CurrentStyle = BubbleStyle.BUBBLE_RIGHT;
                break;
            default:
                break;
        }
        // All attributes are read before recycling. initPaint then builds the paints from the
        // colors and text size stored in fields, and it must run before any setter that touches a
        // paint.
        typedArray.recycle();
        initPaint();

        // The drawable must be a BitmapDrawable or the cast throws ClassCastException; its width
        // is later split into three frames.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, resourceId);
        mBitmapArr = bitmapDrawable.getBitmap();
        BitWidth = mBitmapArr.getWidth();
        BitHeight = mBitmapArr.getHeight();


    }
    /**
     * prorect is reused by drawBackGround and drawProgress. The s-fields are the padded drawing
     * bounds in view-local pixels, set only in layout, and all are 0 before the first layout;
     * swith is the full view width while shight excludes both paddings.
     */
    RectF prorect = null;
    private float sLeft;
    private float sRight;
    private float sBottom;
    private float sTop ;
    private float swith ;
    private float shight ;
    /**
     * 画背景
     */
    private void drawBackGround(Canvas canvas) {
        // Fills the whole padded rectangle with the bubble color; the parts outside the bubble
        // outline are covered later by the inverse fill in onDraw.
        prorect = new RectF(sLeft, sTop, sRight, sBottom);
        canvas.drawRect(prorect, bubbleBgPaint);//背景色
    }

    private void drawBitmap(Canvas canvas ){
        // While playing, k counts draws and the frame index i advances only when k reaches 20.
        // Starting from k 0 and i 0, draws 1 to 20 raise k and show frame 0, and draw 21 resets k,
        // shows frame 0 once more, then moves i to 1. Each frame therefore stays for 21 draws.
        // Every other state shows a fixed idle frame.
        if(CurrentState==PlayState.STATE_PLAYYING){
            if(k==20){
                k = 0;
                if(i>2){
                    i = 0 ;
                }
                // Frame i covers x from BitWidth*i/3 to (i+1)*(BitWidth/3); for a 90-pixel-wide
                // bitmap, i = 1 gives 30..60.
                mSrcRect = new Rect( (BitWidth*i/3),0,(i+1)*(BitWidth/3),BitHeight);
                if(CurrentStyle== BubbleStyle.BUBBLE){
                    // The destination is a square of side shight/2 centered vertically: with sLeft
                    // 2, sTop 2, sBottom 58 and shight 56 it spans x 44..72 and y 16..44.
                    mDestRect = new Rect((int) (sLeft + shight/2+ shight/4), (int) (sTop + shight/4),(int) (sLeft+shight+shight/4), (int) (sBottom - shight/4));//圆形位置
                }else if(CurrentStyle== BubbleStyle.BUBBLE_RIGHT){
                    // BUBBLE_RIGHT reads the frames in reverse order (2 - i), and its square sits
                    // between sRight - 1.25*shight and sRight - 0.75*shight, left of the tail.
                    mSrcRect = new Rect( (BitWidth*(2-i)/3),0,(2-i+1)*(BitWidth/3),BitHeight);
                    mDestRect = new Rect((int) (sRight - shight -shight/4), (int) (sTop + shight/4),(int) (sRight - shight +shight/4) , (int) (sBottom - shight/4));//圆形位置
                }else{
                    // CIRCULAR places the icon a quarter height further left than BUBBLE, starting
                    // at sLeft + shight/2.
                    mDestRect = new Rect((int) (sLeft + shight/2), (int) (sTop + shight/4),(int) (sLeft+shight), (int) (sBottom - shight/4));//圆形位置
                }
                // i advances after the source rectangle is built, so the frame just chosen is
                // drawn now and the next one on the following draws.
                i = (i + 1) % 3;
            }else{
                k++;
                mSrcRect = new Rect( (BitWidth*i/3),0,(i+1)*(BitWidth/3),BitHeight);//bitmap 上的需要绘制的位置
                if(CurrentStyle== BubbleStyle.BUBBLE){
                    mDestRect = new Rect((int) (sLeft + shight/2+ shight/4), (int) (sTop + shight/4),(int) (sLeft+shight+shight/4), (int) (sBottom - shight/4));//圆形位置
                }else if(CurrentStyle == BubbleStyle.BUBBLE_RIGHT){
                    mSrcRect = new Rect( (BitWidth*(2-i)/3),0,(2-i+1)*(BitWidth/3),BitHeight);
                    mDestRect = new Rect((int) (sRight - shight -shight/4), (int) (sTop + shight/4),(int) (sRight - shight +shight/4) , (int) (sBottom - shight/4));//圆形位置
                }else{
                    mDestRect = new Rect((int) (sLeft + shight/2), (int) (sTop + shight/4),(int) (sLeft+shight), (int) (sBottom - shight/4));//圆形位置
                }
            }
        }else{
            // Idle frame: the first third, or the last third for BUBBLE_RIGHT, the same frame each
            // style shows when playback starts at i = 0.
            mSrcRect = new Rect( 0,0,BitWidth/3,BitHeight);
            if(CurrentStyle== BubbleStyle.BUBBLE){
                mDestRect = new Rect((int) (sLeft + shight/2+ shight/4), (int) (sTop + shight/4),(int) (sLeft+shight+shight/4), (int) (sBottom - shight/4));//圆形位置
            }else if(CurrentStyle == BubbleStyle.BUBBLE_RIGHT){
                mSrcRect = new Rect( BitWidth*2/3,0,BitWidth,BitHeight);
                mDestRect = new Rect((int) (sRight - shight -shight/4), (int) (sTop + shight/4),(int) (sRight - shight +shight/4) , (int) (sBottom - shight/4));//圆形位置
            }else{
                mDestRect = new Rect((int) (sLeft + shight/2), (int) (sTop + shight/4),(int) (sLeft+shight), (int) (sBottom - shight/4));//圆形位置
            }
        }
        canvas.drawBitmap(mBitmapArr, mSrcRect, mDestRect, mBitPaint);
    }

    /**
     * 绘制进度
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas, float pro) {
        // pro is a fraction of the full view width. With swith 300 and pro 0.5, BUBBLE and
        // CIRCULAR span x 2..152 from sLeft, while BUBBLE_RIGHT measures the same width back from
        // sRight, 298 to 148.
        if(CurrentStyle == BubbleStyle.BUBBLE_RIGHT){
            prorect = new RectF(sRight, sTop, sRight -  swith * pro, sBottom);
        }else{
            prorect = new RectF(sLeft, sTop, sLeft +  swith * pro, sBottom);
        }
        canvas.drawRect(prorect, mProGressPaint);
    }

    /**
     * 绘制文字
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        // The time is drawn left-aligned from sRight - textWith + 10. Since setTime sets textWith
        // to the measured width plus 10, the text starts at sRight minus its width and ends at
        // sRight. The baseline adds a quarter of the font height to the vertical middle.
        if (CurrentStyle==BubbleStyle.BUBBLE) {
            if (!TextUtils.isEmpty(Time)) {
                mTextPaint.setColor(TextColor);
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(Time, sRight - textWith+10,(sTop  + shight/2+ getStringHeight(mTextPaint)/4), mTextPaint);
            }
            // The state label uses the line color, not TextColor.
            mTextPaint.setColor(linesColor);
            //绘制状态
            String wait = "";
            switch (CurrentState) {
                case STATE_NOT_PAY:
                    wait = notPayStr;
                    // An empty or null notPayStr, set through setNotPayStr, falls back to the
                    // fixed default label.
                    wait = TextUtils.isEmpty(wait) ? "1元旁听" : wait;
                    break;
                case STATE_DOWN_LOADING:
                    wait = "正在下载";
                    break;
                case STATE_COMPLETE:
                    wait = "播放完成";
                    break;
                case STATE_PLAYYING:
                    wait = "点击暂停";
                    break;
                case STATE_PAUSE:
                    wait = "点击继续";
                    break;
                case STATE_READY:
                    wait = "点击播放";
                    break;
            }
            if(CurrentStyle==BubbleStyle.BUBBLE){
                // The label starts at sLeft + 1.5*shight, a quarter height right of the icon,
                // which ends at sLeft + 1.25*shight.
                canvas.drawText(wait, sLeft + shight + shight/2, (sTop + shight/2 + (getStringHeight(mTextPaint) >> 2)), mTextPaint);
            }else{
                canvas.drawText(wait, sLeft + shight+ shight/4, (sTop + shight/2 + (getStringHeight(mTextPaint) >> 2)), mTextPaint);
            }
        }else if(CurrentStyle == BubbleStyle.BUBBLE_RIGHT){
            mTextPaint.setColor(linesColor);
            //绘制状态
            String wait = "";
            switch (CurrentState) {
                case STATE_NOT_PAY:
                    wait = notPayStr;
                    wait = TextUtils.isEmpty(wait) ? "1元旁听" : wait;
                    break;
                case STATE_DOWN_LOADING:
                    wait = "正在下载";
                    break;
                case STATE_COMPLETE:
                    wait = "播放完成";
                    break;
                case STATE_PLAYYING:
                    wait = "点击暂停";
                    break;
                case STATE_PAUSE:
                    wait = "点击继续";
                    break;
                case STATE_READY:
                    // Only BUBBLE_RIGHT shows the caller's showStr in the ready state, falling
                    // back to the default label when it is empty.
                    wait = showStr;
                    wait = TextUtils.isEmpty(wait) ? "点击播放" : showStr;
                    break;
            }
            // mTextPaint is shared, so this alignment stays on the paint until drawText sets LEFT
            // again for a BUBBLE time string.
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            // The baseline is the vertical center plus the font descent. The right-aligned label
            // ends at sRight - 1.5*shight, a quarter height left of the icon.
            float textVerticalBias = sBottom - shight/2 + mTextPaint.getFontMetrics().descent;
            canvas.drawText(wait, sRight - shight-shight/2, textVerticalBias, mTextPaint);
        }
    }

    /**
     * @return 得到画气泡的path
     */
    private Path getPath() {
        // Each shape is made from straight lines and quadratic curves whose control points sit on
        // the corners, which rounds those corners.
        Path path = new Path();
        if (CurrentStyle == BubbleStyle.BUBBLE) {
            path.moveTo(sLeft , sBottom);
            // When the bubble is shorter than twice the font height, the right end is rounded with
            // half-height curves; taller bubbles get quarter-height corners with a straight edge
            // between. With shight 56 and a 25-pixel font height the threshold is 50, so the
            // corners are 14 pixels.
            if(shight<getStringHeight(mTextPaint)*2){
                // BUBBLE starts at the tail tip (sLeft, sBottom), runs along the bottom to the
                // body's right end at sRight - textWith, and returns along the top to x sLeft +
                // 0.75*shight.
                path.lineTo(sRight - textWith - shight/2, sBottom);
                path.quadTo(sRight - textWith, sBottom, sRight - textWith, sTop + shight/2);
                path.quadTo(sRight - textWith, sTop,  sRight - textWith - shight/2, sTop);
            }else{
                path.lineTo(sRight - textWith - shight/4, sBottom);
                path.quadTo(sRight - textWith, sBottom, sRight - textWith, sBottom - shight/4);
                path.lineTo(sRight - textWith, sTop + shight/4);
                path.quadTo(sRight - textWith, sTop,  sRight - textWith - shight/4, sTop);//上边
            }
            path.lineTo(sLeft+shight-shight/4, sTop);//上边
            // The left side of the body is inset to sLeft + shight/2; the last curve sweeps from
            // near its bottom out to the tip at sLeft, forming the tail.
            path.quadTo(sLeft+shight/2,sTop,sLeft+shight/2,sTop+shight/4);
            path.lineTo(sLeft+shight/2, sBottom-shight/2 + 1);
            path.quadTo(sLeft+shight/2,sBottom,sLeft, sBottom);

        }else if( CurrentStyle == BubbleStyle.BUBBLE_RIGHT){
            // BUBBLE_RIGHT has a rounded left end and a body whose right edge is at sRight -
            // shight/2 (short shape) or sRight - shight/4 (tall shape), with a triangular tail
            // reaching sRight.
            if(shight<getStringHeight(mTextPaint)*2){
                path.moveTo(sLeft + shight/2, sTop);
                path.quadTo(sLeft ,sTop,sLeft ,sTop + shight/2);
                path.quadTo(sLeft ,sBottom,sLeft + shight/2, sBottom);
                path.lineTo(sRight - shight+shight/4, sBottom);
                path.quadTo(sRight - shight/2 ,sBottom,sRight - shight/2, sBottom - shight/4);
                path.lineTo(sRight -shight/2, sBottom - shight/2+shight/8);
                // In the short shape the tail tip sits a quarter height above the bottom.
                path.lineTo( sRight, sBottom - shight/4);
                path.lineTo( sRight-shight/2, sTop + shight/2-shight/8);
                path.lineTo( sRight-shight/2, sTop + shight/4);
                path.quadTo(sRight-shight/2 ,sTop,sRight - shight+shight/4, sTop);
                path.lineTo(sLeft+shight/2, sTop);
            }else{
                path.moveTo(sLeft + shight/4, sTop);
                path.quadTo(sLeft ,sTop,sLeft ,sTop + shight/4);
                path.lineTo(sLeft , sBottom - shight/4);
                path.quadTo(sLeft ,sBottom,sLeft + shight/4 ,sBottom);
                path.lineTo(sRight - shight/2 , sBottom);
                path.quadTo(sRight-shight/2+shight/4,sBottom,sRight-shight/2 + shight/4,sBottom - shight/4);
                path.lineTo(sRight - shight/2 +shight/4, sBottom - shight/2+shight/8);
                // In the tall shape the tail tip sits a quarter height below the top instead.
                path.lineTo(sRight , sTop + shight/4);
                path.lineTo(sRight - shight/2 +shight/4, sTop + shight/2-shight/8);
                path.lineTo(sRight - shight/2 +shight/4, sTop + shight/2-shight/8);

                path.quadTo(sRight-shight/2 +shight/4,sTop,sRight -shight/2, sTop);
                path.lineTo(sLeft+shight/4, sTop);
            }
        }else{
            // CIRCULAR is a pill with half-height rounded ends spanning sLeft to sRight -
            // textWith.
            path.moveTo(sLeft +shight/2, sBottom);
            path.lineTo(sRight - textWith - shight/2, sBottom);
            path.quadTo(sRight - textWith, sBottom, sRight - textWith, sTop + shight/2);
            path.quadTo(sRight - textWith, sTop,  sRight - textWith - shight/2, sTop);//上边
            path.lineTo(sLeft+shight/2, sTop);//上边
            path.quadTo(sLeft,sTop,sLeft,sTop+shight/2); //左上圆角
            path.quadTo(sLeft,sBottom,sLeft+ shight/2, sBottom);//左下圆角

        }
        // Closing joins the last point back to the start, so the path is one region for both the
        // stroke and the inverse fill.
        path.close();
        return path;
    }

    /**
     * @param mTextPaint
     * @return得到文本框的高度
     */
    private int getStringHeight(TextPaint mTextPaint) {
        // Full line height from the top to the bottom of the font metrics, truncated to int.
        // drawText adds a quarter of it to center labels, and getPath compares shight against
        // twice it.
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return (int) (fm.bottom - fm.top);
    }

    /**
     * @return 得到字符串的宽度
     */
    private int getStringWidth(String time, TextPaint mTextPaint) {
        // The extra 10 pixels leave a margin in the reserved width; drawText adds the same 10 back
        // when it positions the time.
        return (int) mTextPaint.measureText(time) + 10;
    }


    /**
     * 初始化画笔
     */
    private void initPaint() {
        Log.d(TAG, "initPaint: ");
        mDensity = getContext().getResources().getDisplayMetrics().density;
        // The typed-array defaults already cover missing attributes, so this only replaces an
        // explicit 0, fully transparent, with the default color.
        if (linesColor == 0) {
            linesColor = DEFAULT_LINESCOLOR;
        }
        if (backGroudColor == 0) {
            backGroudColor = DEFAULT_BG_COLOR;
        }

        /** 绘制线 */
        mlinesPaint = new Paint();
        mlinesPaint.setAntiAlias(true);
        mlinesPaint.setStyle(Paint.Style.STROKE);
        mlinesPaint.setColor(linesColor);

        /** 绘制多余背景 */
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(backGroudColor);

        /** 绘制气泡背景 */
        bubbleBgPaint = new Paint();
        bubbleBgPaint.setAntiAlias(true);
        bubbleBgPaint.setStyle(Paint.Style.FILL);
        // The bubble fill uses the fixed Bubble_BG_COLOR, which no attribute or setter changes.
        bubbleBgPaint.setColor(Bubble_BG_COLOR);

        /** 绘制进度 */
        mProGressPaint = new Paint();
        mProGressPaint.setAntiAlias(true);
        mProGressPaint.setStyle(Paint.Style.FILL);
        mProGressPaint.setColor(progressColor);

        mTextPaint = new TextPaint();
        mTextPaint.setColor(TextColor);
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(TextSize);
        // Puts the view on a software layer, so everything onDraw paints is rendered in software.
        setLayerType(LAYER_TYPE_SOFTWARE,null);

        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);

    }

    public float getProgress() {
        return mProgress;
    }

    public PlayState getState() {
        return CurrentState;
    }

    public String getTime() {
        return Time;
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Bounds come from the width and height of the new frame, so drawing uses view-local
        // coordinates. Example: l 0, r 300, t 0, b 60 with pading 2 gives sLeft 2, sRight 298,
        // sTop 2, sBottom 58, swith 300, shight 56.
        super.layout(l, t, r, b);
        sLeft = pading;
        sRight = r - pading - l;
        sTop = pading;
        sBottom = b - pading - t;
        swith = r - l;
        shight = b - t - pading - pading;
        Log.d(TAG, "layout: l="+l +", t = "+t+", r = "+r+", b = "+b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: background and progress are plain rectangles, the outline is stroked over
        // them, then the inverse-winding fill paints everything outside the path with the
        // background color, trimming both rectangles to the bubble shape. Text and icon come last
        // so that mask does not cover them.
        drawBackGround(canvas);
        drawProgress(canvas, mProgress);
        mlinesPaint.setStrokeWidth(2);
        Path path = getPath();
        canvas.drawPath(path, mlinesPaint);
        // Changing the fill type alters this path object, which getPath builds anew on each draw.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, mBgPaint);
        drawText(canvas);
        drawBitmap(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width, height;
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        width += (paddingLeft + paddingRight);
        height += (paddingTop + paddingBottom);
        //当高度大于宽度的时候高度取宽度
        if (height > width) {
            setMeasuredDimension(width, width);
        } else {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalWidth = w;
        mTotalHeight = h;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        Log.d(TAG, "onTouchEvent: " + event.getAction());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down event left of swith + sLeft reports the current state to the listener.
                // The view changes no state here; state changes come only through setState or
                // setmProgress.
                if (x < swith + sLeft) {
                    if (mListener != null) {
                        mListener.onStateClick(CurrentState);
                    }
                }
                // Returning true for every action keeps the view receiving the rest of the
                // gesture, including the up event that redraws it.
                return true;
            case MotionEvent.ACTION_UP:
                invalidate();
                return true;
        }
        return true;
    }

    /**
     * 背景色
     */
    public void setBackGroudColor(int BackGroudColor) {
        // Only the field and paint change; as with the line, progress and text size setters, there
        // is no invalidate, so the color shows on the next redraw.
        this.backGroudColor = BackGroudColor;
        mBgPaint.setColor(BackGroudColor);
    }

    /**
     * 线的颜色
     */
    public void setLinesColor(int linesColor) {
        this.linesColor = linesColor;
        mlinesPaint.setColor(linesColor);
    }

    public void setNotPayStr(String notPayStr) {
        this.notPayStr = notPayStr;
        postInvalidate();
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type, so it stores the
     * state listener and leaves any normal click listener untouched.
     */
    public void setOnClickListener(OnStateClickListener mListener) {
        this.mListener = mListener;
    }

    public void setPading(float pading) {
        // Read only in layout, so a new value changes the bounds after the next layout pass.
        this.pading = pading;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        mProGressPaint.setColor(progressColor);
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
        postInvalidate();
    }

    public void setState(PlayState state) {//根据状态来绘图
        this.CurrentState = state;
        // Ready and complete both clear the progress fill, so the next download or playback starts
        // empty.
        if(state==PlayState.STATE_READY||state == PlayState.STATE_COMPLETE){//并清空进度
            mProgress = 0;
        }
        postInvalidate();
    }

    public void setStyle(BubbleStyle Style) {
        this.CurrentStyle= Style;
        postInvalidate();
    }

    public void setTextColor(int textColor) {
        // drawText reads this for the time string on each draw; the state label keeps the line
        // color.
        TextColor = textColor;
    }

    public void setTextSize(float textSize) {
        TextSize = textSize;
        mTextPaint.setTextSize(textSize);
    }

    public void setTime(String time) {
        this.Time = time;
        // textWith sizes the gap left for the time in the BUBBLE and CIRCULAR shapes, measured
        // with the current text size.
        textWith = getStringWidth(time, mTextPaint);
        postInvalidate();

    }

    public void setmProgress(float pro) {


        // The switch happens only when pro equals exactly 1: a finished download becomes
        // STATE_READY, a finished playback becomes STATE_COMPLETE, and the fill resets to 0. The
        // listener is not called for these changes; callers can read getState.
        if(CurrentState == PlayState.STATE_DOWN_LOADING&&pro == 1){
            CurrentState = PlayState.STATE_READY;
            pro = 0;
        }else if(CurrentState == PlayState.STATE_PLAYYING&&pro == 1 ){
            CurrentState = PlayState.STATE_COMPLETE;
            pro = 0;
        }
        this.mProgress = pro;
        postInvalidate();
    }
    public interface OnStateClickListener {
        /**
         * Receives the state as it was at the moment of the touch.
         */
        void onStateClick(PlayState state);
    }

    public BubbleRightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not used; attributes are read the same way as in the two-argument
        // constructor.
        this(context, attrs);
    }

}
