/*
 * A custom View that draws a white ring, a progress arc inside it, and the progress as a whole
 * percentage in the centre. setPro stores the fraction and its text and then requests a redraw,
 * and onDraw reads both each time it runs.
 */
package com.velraria.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CirclePro extends View {
    private final int COLOR = Color.WHITE;

    private String proStr = "0";
    private Paint mPaint;
    private float pro = 0f;//进度（0到1）

    public CirclePro(Context context) {
        super(context, null);
        init();
    }

    public CirclePro(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    void init() {
        mPaint = new Paint();     // 定义画笔
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(COLOR); //设置画笔颜色
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.STROKE); //设置画笔风格为空心
        //绘制外圈
        float cycleX = (float) (getWidth() / 2);
        float cycleY = (float) (getHeight() / 2);
        float radius = (float) (getWidth() / 2 - 5);
        canvas.drawCircle(cycleX, cycleY, radius, mPaint);
        //绘制进度
        radius = radius - 8;
        mPaint.setStrokeWidth(5);
        RectF rect = new RectF(cycleX - radius, cycleY - radius, cycleX + radius, cycleY + radius);
        // The sweep starts at twelve o'clock (-90 degrees) and runs clockwise for 360 * pro
        // degrees, so 0.25 draws a quarter arc.
        canvas.drawArc(rect, -90, 360 * pro, false, mPaint);
        //绘制文字
        float textSize = radius * 0.7f;
        mPaint.reset();
        mPaint.setColor(COLOR);
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The baseline is lowered by a third of the text size so the text sits roughly centred.
        canvas.drawText(proStr + "%", cycleX, cycleY + textSize / 3, mPaint);
    }

    //更新进度
    public void setPro(float pro) {
        // Values outside 0..1 are ignored. The text is truncated, so 0.999 shows as 99, and
        // postInvalidate lets this be called from any thread.
        if (pro < 0 || pro > 1)
            return;
        this.pro = pro;
        proStr = String.valueOf((int) (100 * pro));
        this.postInvalidate();
    }

}
