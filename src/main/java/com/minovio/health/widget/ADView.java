/*
 * Shows pages in a ViewPager and paints a row of indicator dots over them, optionally advancing
 * the page on a timer. Styling and mode come from XML attributes read once in init. draw paints
 * the pages, then drawCycle counts dots from the adapter and highlights either the current item
 * or, in isWhileX mode, mCurrentIndex. In isWhileX mode the adapter is expected to hold one extra
 * page at each end: PageChangeListener maps a selected end page to the matching real page, updates
 * the dot index, and jumps there once scrolling stops. Auto-play runs SlideShowTask on one
 * background thread that posts to handler, which changes pages on the view's thread; detaching
 * stops it and reattaching resumes it.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ADView extends ViewPager {
    /**
     * Horizontal placement of the dot row: 2 centers it, 3 puts it against the right edge, and 1,
     * 0 or any other value starts it at dotCount * dotDiameter + marginX.
     */
    private int xLocation;
    /**
     * Left reference point of the dot row in pixels, recomputed on every draw from xLocation.
     */
    private int x;
    private int marginX;
    private int marginY;
    private int dotDiameter;
    private int dotSize;
    private int dotRadius;
    /**
     * Static, so every instance shares the density written by the most recent init.
     */
    private static float density;
    /**
     * Current ViewPager item, refreshed on every draw and used to pick the highlighted dot only
     * when isWhileX is off.
     */
    private int select;
    private Context context;
    private Paint paint;
    private int dotDefalutColor;
    private int dotSelectColor;
    private Bitmap dotSelectBitmap;
    private Bitmap dotDefalutBitmap;
    /**
     * Auto-play period in milliseconds; it is fixed into the schedule when startPlay runs, so a
     * new value only applies after stopPlay and startPlay.
     */
    private long intervalMilli;
    private PageChangeListener adOnpagerChangeListener;
    /**
     * 是否轮播切换图片Image隐藏 无限循环
     */
    private boolean isWhileX;

    /**
     * A non-null executor means auto-play is running; startPlay, stopPlay and onDetachedFromWindow
     * all decide on that.
     */
    private SlideShowTask slideShowTask;
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * 轮播圆点数量
     */
    private int dotCount = 0;
    /**
     * 当前图片索引
     */
    private int mCurrentIndex;
    /**
     * 页面是否已切换
     */
    private boolean mIsChanged = false;

    /**
     * 最后一张真实图片的索引位置
     */
    private int POINT_LENGTH = 3;
    /**
     * viewPage适配器中第一张图片索引位置
     */
    private int FIRST_ITEM_INDEX = 1;
    /**
     * 轮播当前图片位置
     */
    private int mCurrentPagePosition = FIRST_ITEM_INDEX;

    /**
     * Gap in pixels added between neighbouring dots on top of dotDiameter.
     */
    private int padding;

    public ADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        init(attrs);
    }

    /**
     * The cast truncates toward zero: at density 1.5, 5 dip gives 7.5 and then 7 px, and -30 dip
     * gives -45 px.
     */
    public int dip2px(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas) {
        // Pages are drawn first so the dots land on top of them.
        super.draw(canvas);
        drawCycle(canvas);
    }

    /**
     * 画圆点
     *
     * @param canvas
     */
    private void drawCycle(Canvas canvas) {
        canvas.save();
        // ViewPager moves its pages by scrolling, so shifting the canvas by the scroll offset
        // keeps the dots fixed on screen instead of sliding with the pages; save and restore undo
        // the shift.
        canvas.translate(getScrollX(), getScrollY());
        // 图片数量
        if (getAdapter() != null) {
            if (isWhileX) {
                // With five pages and POINT_LENGTH 3, both dotCount and POINT_LENGTH become 3,
                // leaving out the two end copies so the real pages are positions 1 to 3; an
                // adapter smaller than POINT_LENGTH gets one dot per page.
                if (getAdapter().getCount() >= POINT_LENGTH) {
                    POINT_LENGTH = getAdapter().getCount() - 2;
                    dotCount = getAdapter().getCount() - 2;
                } else {
                    dotCount = getAdapter().getCount();
                }
            } else {
                dotCount = getAdapter().getCount();
            }
        }
        // 位置
        switch (xLocation) {
            case 1:
                x = dotCount * dotDiameter + marginX;
                break;
            case 2:
                // Example: width 1080, three dots of diameter 20 and marginX 0 give x = (1080 -
                // 60) / 2 = 510.
                x = (getWidth() - dotCount * dotDiameter) / 2 + marginX;
                break;
            case 3:
                x = getWidth() - dotCount * dotDiameter + marginX;
                break;
            case 0:
            default:
                x = dotCount * dotDiameter + marginX;
                break;

        }

        // The row sits one diameter above the bottom edge; a negative marginY moves it further up.
        int y = getHeight() - dotDiameter + marginY;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        select = getCurrentItem();

        // In isWhileX mode the highlighted dot follows mCurrentIndex, set by the page listener,
        // because the current item also counts the extra end pages.
        if (isWhileX) {
            // Bitmaps are used only when both are set; otherwise filled circles in the two colors
            // are drawn.
            if (dotDefalutBitmap == null || dotSelectBitmap == null) {
                for (int i = 0; i < dotCount; i++) {
                    if (mCurrentIndex == i) {
                        paint.setColor(dotSelectColor);
                        // Dot i is centered at x + i * (dotDiameter + padding) + dotDiameter / 2:
                        // with x 100, diameter 20 and padding 14, dot 0 is at 110 and dot 1 at
                        // 144.
                        canvas.drawCircle(x + dotDiameter * i + dotDiameter / 2 + padding * i, y, dotRadius, paint);
                    } else {
                        paint.setColor(dotDefalutColor);
                        canvas.drawCircle(x + dotDiameter * i + dotDiameter / 2 + padding * i, y, dotRadius, paint);
                    }
                }

            } else {
                for (int i = 0; i < dotCount; i++) {
                    if (mCurrentIndex == i) {
                        // drawBitmap puts the bitmap's top-left corner at the same point the
                        // circles use as their center.
                        canvas.drawBitmap(dotSelectBitmap, x + dotDiameter * i + dotDiameter / 2 + padding * i, y, paint);
                    } else {
                        canvas.drawBitmap(dotDefalutBitmap, x + dotDiameter * i + dotDiameter / 2 + padding * i, y, paint);
                    }
                }
            }
        } else {
            if (dotDefalutBitmap == null || dotSelectBitmap == null) {
                for (int i = 0; i < dotCount; i++) {
                    if (select == i) {
                        paint.setColor(dotSelectColor);
                        canvas.drawCircle(x + dotDiameter * i + dotDiameter / 2 + padding * i, y, dotRadius, paint);
                    } else {
                        paint.setColor(dotDefalutColor);
                        canvas.drawCircle(x + dotDiameter * i + dotDiameter / 2 + padding * i, y, dotRadius, paint);
                    }
                }

            } else {

                for (int i = 0; i < dotCount; i++) {
                    if (select == i) {
                        canvas.drawBitmap(dotSelectBitmap, x + dotDiameter * i + dotDiameter / 2 + padding * i, y, paint);
                    } else {
                        canvas.drawBitmap(dotDefalutBitmap, x + dotDiameter * i + dotDiameter / 2 + padding * i, y, paint);
                    }
                }
            }
        }
        canvas.restore();
    }

    /**
     * 初始化数据
     *
     * @param attrs
     */
    private void init(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ADView);
        // 位置
        xLocation = typedArray.getInt(R.styleable.ADView_xLocation, 0);
        density = getContext().getResources().getDisplayMetrics().density;
        // 大小
        dotSize = dip2px(typedArray.getDimensionPixelSize(R.styleable.ADView_dotSize, 5));
        // x轴方向的偏移量
        marginX = dip2px(typedArray.getDimensionPixelSize(R.styleable.ADView_marginX, -30));
        // y轴方向的偏移量
        marginY = dip2px(typedArray.getDimensionPixelSize(R.styleable.ADView_marginY, -3));
        // Gap between dots, default 7, also converted by dip2px.
        padding = dip2px(typedArray.getDimensionPixelSize(R.styleable.ADView_padding, 7));


        // 默认颜色
        dotDefalutColor = typedArray.getColor(R.styleable.ADView_dotDefalutColor, 0xffe6e6e6);

        // 选中颜色
        dotSelectColor = typedArray.getColor(R.styleable.ADView_dotSelectColor, 0xffbdbdbd);
        // 圆点的直径
        dotDiameter = (int) (dotSize * density);
        // 半径
        dotRadius = dotDiameter / 2;

        // 选中的图片
        BitmapDrawable dotSelectDrawable = (BitmapDrawable) typedArray.getDrawable(R.styleable.ADView_dotSelectDrawable);
        // The drawable must be a BitmapDrawable, since the cast above throws otherwise; without
        // the attribute no bitmap is made and circles are drawn.
        if (dotSelectDrawable != null) {
            // 宽
            int dotSelectWith = typedArray.getDimensionPixelSize(R.styleable.ADView_dotSelectWidth, 8);
            // 高
            int dotSelectHeight = typedArray.getDimensionPixelSize(R.styleable.ADView_dotSelectHeight, 8);

            // Width and height pass through getDimensionPixelSize and then dip2px, so the default
            // 8 gives 16 px at density 2.
            dotSelectBitmap = Bitmap.createScaledBitmap(dotSelectDrawable.getBitmap(), dip2px(dotSelectWith), dip2px(dotSelectHeight), true);
        }

        // 未选中的图片
        BitmapDrawable dotDefalutDrawable = (BitmapDrawable) typedArray.getDrawable(R.styleable.ADView_dotDefalutDrawable);

        if (dotDefalutDrawable != null) {
            // 宽
            int dotWith = typedArray.getDimensionPixelSize(R.styleable.ADView_dotDefalutWidth, 8);
            // 高
            int dotHeight = typedArray.getDimensionPixelSize(R.styleable.ADView_dotDefalutHeight, 8);
            // 原图片
            dotDefalutBitmap = Bitmap.createScaledBitmap(dotDefalutDrawable.getBitmap(), dip2px(dotWith), dip2px(dotHeight), true);
        }

        // Defaults to true; the listener set here takes the single slot of
        // setOnPageChangeListener.
        isWhileX = typedArray.getBoolean(R.styleable.ADView_isWhileX, true);
        if (isWhileX) {
            adOnpagerChangeListener = new PageChangeListener();
            setOnPageChangeListener(adOnpagerChangeListener);
        }

        boolean isPlay = typedArray.getBoolean(R.styleable.ADView_isPlay, true);
        if (isPlay) {
            // The float is truncated to whole milliseconds, default 4000; startPlay runs from the
            // constructor, so the timer starts before the view is attached.
            intervalMilli = (long) typedArray.getFloat(R.styleable.ADView_intervalMilli, 4000);
            startPlay();
        } else {
            // Also clears resumePlayOnAttach, so a later attach does not start playback.
            stopPlay();
        }

    }

    public Bitmap getDotDefalutBitmap() {
        return dotDefalutBitmap;
    }

    public int getDotDefalutColor() {
        return dotDefalutColor;
    }

    public int getDotDiameter() {
        return dotDiameter;
    }

    public int getDotRadius() {
        return dotRadius;
    }

    public Bitmap getDotSelectBitmap() {
        return dotSelectBitmap;
    }

    public int getDotSelectColor() {
        return dotSelectColor;
    }

    public int getDotSize() {
        return dotSize;
    }

    public long getIntervalMilli() {
        return intervalMilli;
    }

    public int getMarginX() {
        return marginX;
    }

    public int getMarginY() {
        return marginY;
    }

    public SlideShowTask getSlideShowTask() {
        return slideShowTask;
    }

    public boolean isWhileX() {
        return isWhileX;
    }

    public void setDotDefalutBitmap(Bitmap dotDefalutBitmap) {
        this.dotDefalutBitmap = dotDefalutBitmap;
    }

    public void setDotDefalutColor(int dotDefalutColor) {
        this.dotDefalutColor = dotDefalutColor;
    }

    /**
     * dotRadius is not derived from this value, so set it as well to keep circles matching the
     * spacing.
     */
    public void setDotDiameter(int dotDiameter) {
        this.dotDiameter = dotDiameter;
    }

    public void setDotRadius(int dotRadius) {
        this.dotRadius = dotRadius;
    }

    public void setDotSelectBitmap(Bitmap dotSelectBitmap) {
        this.dotSelectBitmap = dotSelectBitmap;
    }

    public void setDotSelectColor(int dotSelectColor) {
        this.dotSelectColor = dotSelectColor;
    }

    /**
     * dotDiameter and dotRadius come from dotSize only in init, so changing it alone leaves the
     * drawn dots as they were.
     */
    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
    }

    public void setIntervalMilli(long intervalMilli) {
        this.intervalMilli = intervalMilli;
    }

    public void setIsInfiniteScrolling(boolean isWhileX) {
        this.isWhileX = isWhileX;
        if (isWhileX) {
            if (adOnpagerChangeListener == null) {
                adOnpagerChangeListener = new PageChangeListener();
            }
            // This replaces any listener set through setOnPageChangeListener. Turning the mode off
            // leaves it attached but inactive.
            setOnPageChangeListener(adOnpagerChangeListener);
        }
    }

    public void setMarginX(int marginX) {
        this.marginX = marginX;
    }

    public void setMarginY(int marginY) {
        this.marginY = marginY;
    }

    /**
     * startPlay creates and stores a new task each time, replacing whatever is set here.
     */
    public void setSlideShowTask(SlideShowTask slideShowTask) {
        this.slideShowTask = slideShowTask;
    }

    public void startPlay() {
        // Keeps at most one executor; to apply a new interval, call stopPlay first.
        if (scheduledExecutorService != null) {
            return;
        }
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        slideShowTask = new SlideShowTask();
        // First advance after 1 s, then every intervalMilli; scheduleAtFixedRate rejects a period
        // of zero or less.
        scheduledExecutorService.scheduleAtFixedRate(slideShowTask, 1000, intervalMilli,
                TimeUnit.MILLISECONDS);
    }

    public void stopPlay() {
        if (scheduledExecutorService != null) {
            // shutdown lets a running tick finish but starts no more; clearing the field lets
            // startPlay build a fresh executor.
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
        }
        // An explicit stop cancels any resume that a detach had recorded.
        resumePlayOnAttach = false;
    }

    /**
     * Set on detach when playback was running, consumed on the next attach.
     */
    private boolean resumePlayOnAttach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumePlayOnAttach) {
            resumePlayOnAttach = false;
            startPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Read before stopPlay, which clears both the executor and the resume flag; the flag is
        // set again after it.
        boolean wasPlaying = scheduledExecutorService != null;
        stopPlay();
        resumePlayOnAttach = wasPlaying;
        // Drops advance messages already queued, so none changes the page after detach.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * 图片轮播任务
     */
    private class SlideShowTask implements Runnable {
        /**
         * Runs on the executor thread, which must not touch the view, so it only sends an empty
         * message to handler.
         */
        @Override
        public void run() {
            synchronized (this) {
                // 通知主线程切换到下一张
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * Created with no looper argument, so it belongs to the thread that builds the view and
     * handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isWhileX) {
                // No wrap-around here: moving onto an end copy page is undone by
                // PageChangeListener.
                setCurrentItem(getCurrentItem() + 1);
                return;
            }

            // Wraps to the first page: with four pages, item 3 goes to 0; an adapter with at least
            // one page is needed.
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
        }
    };

    public class PageChangeListener implements OnPageChangeListener {
        public PageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            // Once the scroll settles after a change, jumps without animation to the mapped real
            // page so the swap from an end copy is not seen; the flag is cleared first.
            if (isWhileX && state == ViewPager.SCROLL_STATE_IDLE && mIsChanged) {
                mIsChanged = false;
                setCurrentItem(mCurrentPagePosition, false);
            }

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {

            if (!isWhileX) {
                return;
            }
            // Tells onPageScrollStateChanged that a jump to mCurrentPagePosition is pending.
            mIsChanged = true;

            // 无限轮播位置
            if (position > POINT_LENGTH) {
                // With POINT_LENGTH 3 and five pages, position 4, the copy after the last real
                // page, maps to 1, and position 0 maps to 3.
                mCurrentPagePosition = FIRST_ITEM_INDEX;
            } else if (position < FIRST_ITEM_INDEX) {
                mCurrentPagePosition = POINT_LENGTH;
            } else {
                mCurrentPagePosition = position;
            }
            // Only the index changes here; the dots show it on the next draw.
            setCurrentDot(mCurrentPagePosition);


        }
    }

    /**
     * 选择第几个点
     *
     * @param position
     */
    private void setCurrentDot(int position) {
        // Page positions start at 1 while dot indexes start at 0, so page 1 is dot 0.
        position = position - 1; //  位置从Position=1 开始
        // Indexes outside 0 to POINT_LENGTH and the already highlighted dot are ignored.
        if (position < 0 || position > POINT_LENGTH || mCurrentIndex == position) {
            return;
        }
        mCurrentIndex = position;

    }
}
