package com.minovio.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.minovio.health.bean.ToothGrouthBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The baby's 20 milk teeth drawn as two arches (upper and lower jaw) in the tooth record header.
 * Each tooth sits where its name says (上/下 jaw, 左/右 side, and from the middle outwards
 * 中切牙, 侧切牙, 尖牙, 第一磨牙, 第二磨牙); a tooth with a teething date is filled, one without
 * is an outline. Tapping a tooth selects it and reports its bean; setTime shows the date just
 * picked for it in the middle of the drawing.
 */
public class Toothgrowth extends View {

    public interface ToothClickListener {
        void onToothClick(ToothGrouthBean bean);
    }

    private static final String[] KINDS = {"中切牙", "侧切牙", "尖牙", "第一磨牙", "第二磨牙"};

    private final List<ToothGrouthBean> mTeeth = new ArrayList<>();
    private float[] xs = new float[0];
    private float[] ys = new float[0];
    private float radius;
    private ToothGrouthBean selected;
    private String mTime;
    private ToothClickListener listener;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Toothgrowth(Context context) {
        this(context, null);
    }

    public Toothgrowth(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toothgrowth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        strokePaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setToothClickListener(ToothClickListener listener) {
        this.listener = listener;
    }

    /** The 20 teeth, in any order; each is placed by its name. */
    public void setToothData(List<ToothGrouthBean> list) {
        mTeeth.clear();
        if (list != null) {
            mTeeth.addAll(list);
        }
        layoutTeeth();
        invalidate();
    }

    /** The date just recorded for the selected tooth. */
    public void setTime(String time) {
        this.mTime = time;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width * 4 / 5;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutTeeth();
    }

    private void layoutTeeth() {
        int w = getWidth();
        int h = getHeight();
        xs = new float[mTeeth.size()];
        ys = new float[mTeeth.size()];
        radius = Math.min(w, h) / 18f;
        float a = w * 0.36f;
        float b = h * 0.3f;
        float cx = w / 2f;
        for (int i = 0; i < mTeeth.size(); i++) {
            String name = mTeeth.get(i).getTeethName();
            if (name == null) {
                name = "";
            }
            int kind = 0;
            for (int k = 0; k < KINDS.length; k++) {
                if (name.contains(KINDS[k])) {
                    kind = k;
                }
            }
            double angle = Math.toRadians(10 + kind * 20);
            float dx = (float) (a * Math.sin(angle));
            float dy = (float) (b * (1 - Math.cos(angle)));
            xs[i] = name.contains("右") ? cx + dx : cx - dx;
            ys[i] = name.contains("下") ? h - radius * 2 - dy : radius * 2 + dy;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mTeeth.size() && i < xs.length; i++) {
            ToothGrouthBean bean = mTeeth.get(i);
            boolean grown = !TextUtils.isEmpty(bean.getTeethingDate());
            fillPaint.setColor(bean == selected ? Color.parseColor("#F05A7E") : Color.parseColor("#FFE4EA"));
            if (grown || bean == selected) {
                canvas.drawCircle(xs[i], ys[i], radius, fillPaint);
            }
            canvas.drawCircle(xs[i], ys[i], radius, strokePaint);
        }
        if (selected != null) {
            float cy = getHeight() / 2f;
            canvas.drawText(selected.getTeethName() == null ? "" : selected.getTeethName(), getWidth() / 2f, cy, textPaint);
            String time = !TextUtils.isEmpty(mTime) ? mTime : selected.getTeethingDate();
            if (!TextUtils.isEmpty(time)) {
                canvas.drawText(time, getWidth() / 2f, cy + textPaint.getTextSize() * 1.5f, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < mTeeth.size() && i < xs.length; i++) {
                float dx = event.getX() - xs[i];
                float dy = event.getY() - ys[i];
                // A tap counts within 1.5 radii of a tooth's centre.
                if (dx * dx + dy * dy <= radius * radius * 2.25f) {
                    selected = mTeeth.get(i);
                    mTime = null;
                    invalidate();
                    if (listener != null) {
                        listener.onToothClick(selected);
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
