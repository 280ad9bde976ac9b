/*
 * Renders a verification code as an image: each character of the current code is drawn in red,
 * tilted by its own random angle, over a background colour into an off-screen ARGB bitmap that
 * onDraw caches and draws at the view's origin. onMeasure sizes the view to the code's text bounds
 * plus padding unless the size is exact. refresh stores a new code, drops the cached bitmap and
 * requests layout and drawing. The width and height fields are static, so every instance shares
 * and overwrites them.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.minovio.health.R;

import java.util.Random;

/**
 * 自定义验证码View
 */

public class VerifyCodeView extends View {
    /**
     * 随机数对象
     */
    private static Random mRandom = new Random();

    /**
     * 验证码长度
     */
    private int mCodeLength;

    /**
     * 验证码颜色背景
     */
    private int mCodeBackground;

    /**
     * 验证码字体大小
     */
    private int mCodeTextSize = 16;

    private Rect mBound;

    /**
     * 验证码画笔
     */
    private Paint mPaint;

    /**
     * 噪点个数
     */
    private int mPointNum;

    /**
     * 干扰线条数
     */
    private int mLineNum;

    /**
     * 验证码内容
     */
    private String mCodeText = "";

    /**
     * 验证码View的高
     */
    private static int mHeight;

    /**
     * 验证码View的宽
     */
    private static int mWidth;

    private boolean isContainChar;

    /**
     * Cached code image; null means the next onDraw must build it.
     */
    private Bitmap bitmap;


    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // onMeasure uses mPaint and mBound, so both must exist before the first layout pass.
        initAttrValues(context, attrs);
        initData();
    }

    /**
     * 绘制验证码图片
     *
     * @return
     */
    private Bitmap createBitmapValidate() {
        // Free the previous image before building a new one.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        // Needs mWidth and mHeight above zero, which onDraw sets just before this call, so the
        // bitmap matches the view's current size.
        final Bitmap finalBmp = Bitmap.createBitmap(mWidth, mHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBmp);
        canvas.drawColor(mCodeBackground);
        mPaint.setStrokeWidth(3);
        mPaint.setTextSize(mCodeTextSize);
        // textX is the average advance per character: a code measuring 40 px over 4 characters
        // gives 10, so characters start at x 5, 15, 25 and 35. With an empty code the loop never
        // runs and only the background is drawn.
        float textWidth = mPaint.measureText(mCodeText);
        int textNum = mCodeText.length();
        float textX = textWidth / textNum;
        for (int i = 1; i <= textNum; i++) {
            // nextInt(15) yields 0 to 14 and is negated when the coin flip is not 1, so each
            // character tilts between -14 and 14 degrees; 9 with a flip of 0 becomes -9.
            int ra = mRandom.nextInt(15);
            if (mRandom.nextInt(2) != 1) {
                ra = -ra;
            }
            // save and restore limit each rotation, which turns about the view centre, to one
            // character so the angles do not add up.
            canvas.save();
            canvas.rotate(ra, mWidth / 2, mHeight / 2);
            mPaint.setColor(Color.RED);
            // The baseline sits at four fifths of the height, for example y 40 in a 50 px view.
            canvas.drawText(String.valueOf(mCodeText.charAt(i - 1)), (i - 1) * textX + 5,
                    mHeight * 4 / 5f, mPaint);
            canvas.restore();
        }
        // After the text, the paint gets a random opaque colour with each channel from 20 to 219
        // and stroke width 1; onDraw draws the bitmap with this same paint.
        mPaint.setARGB(255, 20 + mRandom.nextInt(200), 20 + mRandom.nextInt(200),
                20 + mRandom.nextInt(200));
        mPaint.setStrokeWidth(1);
        return finalBmp;
    }

    /**
     * 绘画噪点,位置随机
     *
     * @param canvas
     * @param paint
     */
    private void drawPoint(Canvas canvas, Paint paint) {
        // x falls in 10 to mWidth + 9 and y in 10 to mHeight + 9; nextInt needs both sizes above
        // zero.
        PointF pointF = new PointF(mRandom.nextInt(mWidth) + 10,
                mRandom.nextInt(mHeight) + 10);
        canvas.drawPoint(pointF.x, pointF.y, paint);
    }

    /**
     * 根据随机坐标点绘制干扰线
     *
     * @param canvas
     * @param paint
     */
    private void drawLine(Canvas canvas, Paint paint) {
        int startX = 0, startY = 0;
        int endX = 0, endY = 0;

        // Both endpoints fall within the view, 0 to width - 1 and 0 to height - 1, so a line can
        // cross it at any angle.
        startX = mRandom.nextInt(mWidth); // 坐标随机
        startY = mRandom.nextInt(mHeight);
        endX = mRandom.nextInt(mWidth);
        endY = mRandom.nextInt(mHeight);
        canvas.drawLine(startX, startY, endX, endY, paint);
    }

    /**
     * 初始化自定义属性
     *
     * @param context
     * @param attrs
     */
    private void initAttrValues(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.VerifyCodeView);
        // getIndexCount covers only attributes actually given, so a field whose attribute is
        // absent keeps its initial value (16 px for the size, zero or false otherwise), not the
        // getter's default.
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = array.getIndex(i);
            // The cases are literal positions within R.styleable.VerifyCodeView and depend on the
            // order of that array.
            switch (index) {
                case 0:
                    //背景色
                    mCodeBackground = array.getColor(index, Color.RED);
                    break;
                case 1:
                    //验证码长度
                    mCodeLength = array.getInteger(index, 4);
                    break;
                case 2:
                    //字体大小,单位px
                    mCodeTextSize = array.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
                case 3:
                    //是否包含字母,默认包含
                    isContainChar = array.getBoolean(index, true);
                    break;
                case 4:
                    //干扰线数量
                    mLineNum = array.getInteger(index, 2);
                    break;
                case 5:
                    //噪点数量
                    mPointNum = array.getInteger(index, 100);
                    break;
                default:
                    break;
            }
        }

        array.recycle();
    }

    private void initData() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mBound = new Rect();
        // mCodeText is still empty here, so this yields an empty rectangle until refresh supplies
        // a code.
        mPaint.getTextBounds(mCodeText, 0, mCodeText.length(), mBound);
    }

    /**
     * Case-insensitive: "ABc" matches "abC". verifyCode must not be null, as toLowerCase is called
     * on it.
     */
    public boolean isEquals(String verifyCode) {
        return TextUtils.equals(verifyCode.toLowerCase(), mCodeText.toLowerCase());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Written before createBitmapValidate, which sizes the bitmap and centres its rotations
        // from these shared fields.
        mWidth = getWidth();
        mHeight = getHeight();
        // The image is built once and reused on later draws until refresh() drops it.
        if (bitmap == null) {
            bitmap = createBitmapValidate();
        }
        canvas.drawBitmap(bitmap, 0, 0, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mWidthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int mHeightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int mWidthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int mHeightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        final int expect_width;
        final int expect_height;
        // EXACTLY takes the given size; AT_MOST and UNSPECIFIED use the text bounds plus padding,
        // so bounds of 60 by 20 with 8 px padding on each side measure 76 by 36.
        if (mWidthSpecMode == MeasureSpec.EXACTLY) {
            expect_width = mWidthSpecSize;
        } else {
            mPaint.setTextSize(mCodeTextSize);
            mPaint.getTextBounds(mCodeText, 0, mCodeText.length(), mBound);
            float textWidth = mBound.width();
            expect_width = (int) (getPaddingLeft() + textWidth
                    + getPaddingRight());
        }
        if (mHeightSpecMode == MeasureSpec.EXACTLY) {
            expect_height = mHeightSpecSize;
        } else {
            mPaint.setTextSize(mCodeTextSize);
            mPaint.getTextBounds(mCodeText, 0, mCodeText.length(), mBound);
            float textHeight = mBound.height();
            expect_height = (int) (getPaddingTop() + textHeight
                    + getPaddingBottom());
        }
        setMeasuredDimension(expect_width, expect_height);
    }


    /**
     * Stores the new code and asks for a new layout, as a wrap_content size follows the code. The
     * image is dropped, so the next onDraw builds it at the size that layout gives.
     */
    public void refresh(String verifyCode){
        mWidth = getWidth();
        mHeight = getHeight();
        mCodeText = verifyCode;
        bitmap = null;
        requestLayout();
        invalidate();
    }
}
