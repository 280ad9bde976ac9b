/*
 * A horizontal ruler picker whose selected integer value moves as the user drags or flings across
 * it. Touch moves add pixel distance to mMove, and changeMoveAndValue turns each whole tick
 * spacing (mLineDivider times density) into value steps. countMoveEnd rounds whatever distance is
 * left when the finger lifts. A fling then runs on the Scroller, and computeScroll feeds its
 * positions through the same mMove path, reusing mLastX as the Scroller's previous x.
 * onSizeChanged sets the tick heights that drawing needs, and initViewParam sets the range,
 * storing values doubled in half mode.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * 自定义尺子
 * 
 * 
 */
public class RulerView2 extends View {

	/**
	 * Label text size in dp; initView multiplies it by mDensity.
	 */
	private static final int TEXT_SIZE = 18;
	/** mod类型 1以10为单位 2以5为单位 */
	public static final int MOD_TYPE_ONE = 10;
	public static final int MOD_TYPE_HALF = 5;
	/** 大小刻度的间隔 */
	private static final int ITEM_ONE_DIVIDER = 10;
	private static final int ITEM_HALF_DIVIDER = 5;
	/** scale的paddingTop */
	private static final int SCALE_PADDINGTOP = 6;

	/** scale最大高度 */
	private static final int ITEM_MAX_HEIGHT = 26;
	/** scale最小高度 */
	private static final int ITEM_MIN_HEIGHT = 16;
	/** mod */
	private int mModType = MOD_TYPE_ONE;
	/** 画笔 */
	private Paint linePaint, LinePaint;
	TextPaint textPaint;
	/** 当前值 */
	private int mValue = 520;
	/** 最大值 */
	private int mMaxValue = 1000;
	/** 最小值 */
	private int mMinValue = 0;
	private Scroller mScroller;
	/** 滑动的距离 */
	private int mMove;
	/**
	 * Tick spacing in dp. Multiplied by mDensity it gives the pixels one value step spans, e.g. 10
	 * at density 2 is 20px.
	 */
	private int mLineDivider = ITEM_HALF_DIVIDER;
	/**
	 * Previous touch x during a drag, or previous Scroller x during a fling, which starts at 0.
	 */
	private int mLastX;
	private Path path;
	/** 速度追踪器 */
	private VelocityTracker mVelocityTracker;
	private int mMinVelocity;
	private float mDensity;
	/**
	 * Vertical start and end of the long and short ticks, set in onSizeChanged from the view
	 * height.
	 */
	private float LonLineStart;
	private float LongLineEnd;
	private float ShortLineStart;
	private float ShortLineEnd;
	private Paint pathPaint;
	private ValueChangeListener mListener;
	private int mWidth;
	private int mHeight;
	private int mGravity = Gravity.BOTTOM;

	public RulerView2(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView();

	}

	/**
	 * Extra dp offset that lifts labels when gravity is TOP; set by the five-argument
	 * initViewParam.
	 */
	private int scaleSpace = 10;

	/**
	 * 初始化view
	 */
	private void initView() {
		mScroller = new Scroller(getContext());
		DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
		mDensity = displayMetrics.density;
		// 计算ViewConfiguration，通过该类我们可以获取一些视图的配置
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		// 获取刚好可以引发快速滑动的最小速度
		mMinVelocity = configuration.getScaledMinimumFlingVelocity();
		linePaint = new Paint();
		linePaint.setStrokeWidth(2);
		linePaint.setColor(Color.parseColor("#8F8F8F"));
		LinePaint = new Paint();
		LinePaint.setStyle(Paint.Style.FILL);
		LinePaint.setTextAlign(Paint.Align.CENTER);
		LinePaint.setStrokeCap(Paint.Cap.ROUND);
		LinePaint.setColor(Color.parseColor("#FF6655"));
		pathPaint = new Paint();
		pathPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		pathPaint.setStrokeWidth(1);
		pathPaint.setColor(Color.parseColor("#FF6655"));
		textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(mDensity * TEXT_SIZE);
		//居中
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.parseColor("#8F8F8F"));
		
		path = new Path();
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// computeScrollOffset is true only while a fling started in countVelocityTracker is
		// running. On its final step the value is settled instead of moved.
		if (mScroller.computeScrollOffset()) {
			if (mScroller.getCurrX() == mScroller.getFinalX()) {// 滑动结束
				countMoveEnd();
			} else {
				int x = mScroller.getCurrX();
				// Same sign rule as a drag: a rising Scroller x (rightward fling) makes mMove
				// negative and lowers the value.
				mMove += (mLastX - x);
				changeMoveAndValue();
				mLastX = x;
			}
		}
	}

	/**
	 * 手指抬起时，更新mMove和mValue
	 */
	private void countMoveEnd() {
		// At the end of a gesture the leftover offset is rounded, not truncated. At 20px per tick,
		// mMove 12 rounds to +1 tick and mMove 8 rounds to 0. The result is clamped to
		// mMinValue..mMaxValue.
		int roundIndex = Math.round(mMove / (mLineDivider * mDensity));
		mValue = mValue + roundIndex;
		mValue = mValue <= mMinValue ? mMinValue : mValue;
		mValue = mValue > mMaxValue ? mMaxValue : mValue;
		// Resetting mLastX to 0 matches the fling's start x of 0, so the first computeScroll delta
		// is measured from the right origin.
		mLastX = 0;
		mMove = 0;
		notifyValueChange();
		postInvalidate();
	}

	/**
	 * 更新Value和mMove，并调用invalidate重绘view
	 */
	private void changeMoveAndValue() {
		// Truncates toward zero. At density 2 and spacing 10 (20px per tick), mMove 45 gives +2
		// steps and mMove resets to 0, dropping the 5px remainder. mMove 15 gives 0 steps and is
		// kept for the next move.
		int tempValue = (int) (mMove / (mLineDivider * mDensity));
		if (Math.abs(tempValue) > 0) {
			mValue = mValue + tempValue;
			mMove = 0;
			// On reaching either bound the value is clamped and any running fling is stopped, so
			// the ruler cannot scroll past its range.
			if (mValue <= mMinValue || mValue > mMaxValue) {
				mValue = mValue <= mMinValue ? mMinValue : mValue;
				mValue = mValue >= mMaxValue ? mMaxValue : mValue;
				mMove = 0;
				mScroller.forceFinished(true);
			}
			notifyValueChange();
		}
		// Redraws even when no step was taken, because drawing offsets the ticks by mMove.
		postInvalidate();
	}

	/**
	 * @param canvas
	 */
	private void drawMiddleLine(Canvas canvas) {
		canvas.save();
		Paint paint = new Paint();
		paint.setStrokeWidth(3);
		paint.setColor(Color.parseColor("#FF6655"));
		// 画中间的线
		canvas.drawLine(mWidth / 2, 30 * mDensity, mWidth / 2, mHeight - computeTextHeight(textPaint) - 16 * mDensity, paint);
		canvas.restore();
	}

	/**
	 * 画刻度尺
	 * 
	 * @param canvas
	 */
	private void drawScaleLine(Canvas canvas) {
		canvas.save();
		int halfWidth = mWidth / 2;
		// 0的宽度
		float zeroWidth = Layout.getDesiredWidth("0", textPaint);
		// 画中间区域右边区域
		for (int i = 0; i <= mMaxValue - mMinValue; i++) {
			float x_ = halfWidth - mMove + mLineDivider * i * mDensity;
			// Right-side ticks are drawn only while they are inside the right edge and the value
			// is below the maximum.
			if (x_ + getPaddingRight() < mWidth && (mValue < mMaxValue)) {
				// Multiples of mModType get a long tick and a label of value/mModType. With
				// MOD_TYPE_ONE and mValue 520, i 0 draws a long tick labelled 52 at the centre.
				if ((mValue + i) % mModType == 0) {
					// 带数值的刻度
					canvas.drawLine(x_, LonLineStart, x_, LongLineEnd, linePaint);
					if ((mValue + i) <= mMaxValue && (mValue + i) >= mMinValue) {
						if (mModType == MOD_TYPE_ONE) {// 只在以10为单位时显示数字
							if (mGravity == Gravity.TOP) {
								canvas.drawText(
										(mValue + i) / mModType + "",
										x_,
										mHeight - scaleSpace * mDensity - 16 * mDensity - zeroWidth, textPaint);
							} else {
								canvas.drawText((mValue + i) / mModType + "", x_, mHeight - zeroWidth, textPaint);
							}
						}
					}
				} else {// 小刻度
					canvas.drawLine(x_, ShortLineStart, x_, ShortLineEnd,
							linePaint);
				}
			}
			// 控制条件画左边的刻度尺
			float x = halfWidth - mMove - mLineDivider * i * mDensity;
			// The left side mirrors this, drawn while inside the left padding and while the value
			// is above the minimum.
			if (x - getPaddingLeft() > 0 && (mValue > mMinValue)) {
				if ((mValue - i) % mModType == 0) {
					canvas.drawLine(x, LonLineStart, x, LongLineEnd, linePaint);
					if ((mValue - i) >= mMinValue && (mValue - i) <= mMaxValue) {
						if (mModType == MOD_TYPE_ONE) {// 只在以10为单位时显示数字
							if (mGravity == Gravity.TOP) {
								canvas.drawText((mValue - i) / mModType + "", x,
										mHeight - scaleSpace * mDensity - 16 * mDensity - zeroWidth, textPaint);
							} else {
								canvas.drawText((mValue - i) / mModType + "", x, mHeight - zeroWidth, textPaint);
							}
						}
					}
				} else {
					canvas.drawLine(x, ShortLineStart, x, ShortLineEnd,
							linePaint);
				}
			}
			// Separate white paint for the selected-value badge; it shadows the textPaint field
			// used for the labels.
			TextPaint textPaint = new TextPaint();
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(22 * mDensity);
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setStrokeWidth(5);
			LinePaint.setStrokeWidth(30 * mDensity);

			// Red bar, 200px wide and 30dp thick, behind the badge, centred horizontally and 15dp
			// from the top.
			canvas.drawLine(mWidth / 2 - 100, 15 * mDensity, mWidth / 2 + 100,
					15 * mDensity, LinePaint);
			// 画当前选中数字
			canvas.drawText((mValue/mModType) + "." + (mValue%mModType), mWidth / 2, 22*mDensity, textPaint);
		}
		canvas.restore();
	}
	
	/**
	 * Full line height from ascent to descent, truncated to whole pixels.
	 */
	private int computeTextHeight(TextPaint textPaint2) {
		Paint.FontMetrics metrics = textPaint2.getFontMetrics();
		return (int) (metrics.descent - metrics.ascent);
	}

	/**
	 * 根据速度来改变mMove和mValue
	 * 
	 * @param event
	 */
	private void countVelocityTracker(MotionEvent event) {
		// 1000毫秒划过多少个像素为单位 即每秒划过多少px 1代表1毫秒
		mVelocityTracker.computeCurrentVelocity(1000);
		float xVelocity = mVelocityTracker.getXVelocity();
		// Slower releases are settled only by countMoveEnd. Faster ones fling horizontally with no
		// x limits and the y range fixed at 0, and changeMoveAndValue stops the fling at the value
		// bounds.
		if (Math.abs(xVelocity) > mMinVelocity) {
			mScroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE,
					Integer.MAX_VALUE, 0, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The scale is drawn first so the centre pointer is drawn over it.
		drawScaleLine(canvas);
		drawMiddleLine(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = w;
		mHeight = h;

		if (mGravity == Gravity.TOP) {
			// Long ticks run from mid-height down to the top of the label row. Short ticks cover
			// the same upper span but stop 16dp higher.
			LonLineStart = h / 2;
			LongLineEnd = h - computeTextHeight(textPaint);
			ShortLineStart = h - computeTextHeight(textPaint) - 16 * mDensity;
			ShortLineEnd = LonLineStart;

		} else {
			LonLineStart = h / 2;
			LongLineEnd = h - computeTextHeight(textPaint);
			ShortLineStart = LonLineStart;
			ShortLineEnd = h - computeTextHeight(textPaint) - 16 * mDensity;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int x = (int) event.getX();
		// The tracker is obtained on the first touch and recycled at the end of each gesture.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastX = x;
			mMove = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			mMove += (mLastX - x);
			changeMoveAndValue();
			break;
		case MotionEvent.ACTION_UP:
			// countMoveEnd runs before the fling so that mLastX is already 0 when the Scroller
			// starts from x 0.
			countMoveEnd();
			countVelocityTracker(event);
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			// Returning here skips the mLastX = x update below, leaving mLastX at 0 for the fling.
			return false;

		case MotionEvent.ACTION_CANCEL:
			countMoveEnd();
			countVelocityTracker(event);
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			return false;
		}
		// Stores x as the reference point for the next MOVE delta.
		mLastX = x;
		return true;
	}

	private void notifyValueChange() {
		if (mListener != null) {
			// Reports the stored value, which is doubled in half mode; other mod types are not
			// reported.
			if (mModType == MOD_TYPE_ONE) {
				mListener.onValueChange(mValue);
			}
			if (mModType == MOD_TYPE_HALF) {
				mListener.onValueChange(mValue);
			}
		}
		
	}

	/**
	 * In half mode this is the doubled stored value.
	 */
	public int getValue() {
		return mValue;
	}

	/**
	 * 设置监听
	 * 
	 * @param listener
	 */
	public void setValueChangeListener(ValueChangeListener listener) {
		mListener = listener;
	}

	

	/**
	 * mod类型1以10为单位 2以5为单位
	 * 
	 * @param value
	 *            当前值
	 * @param maxValue
	 *            最大值
	 * @param minValue
	 *            最小值
	 * @param modType
	 *            刻度类型
	 * @param scaleSpace
	 */
	public void initViewParam(int value, int maxValue, int minValue,
			int modType,int scaleSpace) {
		// The minimum is assigned raw first, and only the half branch doubles it. An unknown
		// modType leaves value, maximum and mod unchanged but still updates the minimum.
		this.mMinValue = minValue;
		this.scaleSpace = scaleSpace;
		switch (modType) {
		case MOD_TYPE_HALF:
			this.mModType = MOD_TYPE_HALF;
			this.mLineDivider = ITEM_HALF_DIVIDER;
			// In half mode the value, the maximum and the minimum are stored doubled, and the tick
			// spacing is 5 units.
			this.mMinValue = minValue * 2;
			// E.g. value 52, max 100 and min 0 are stored as 104, 200 and 0.
			this.mValue = value * 2;
			this.mMaxValue = maxValue * 2;
			break;
		case MOD_TYPE_ONE:
			this.mModType = MOD_TYPE_ONE;
			this.mLineDivider = ITEM_ONE_DIVIDER;
			this.mValue = value;
			this.mMaxValue = maxValue;
			break;
		default:
			break;
		}
		invalidate();
		// Clears any partial drag offset so the new value is drawn exactly at the centre; the
		// listener then receives the new value.
		mLastX = 0;
		mMove = 0;
		notifyValueChange();
	}
	
	/**
	 * mod类型1以10为单位 2以5为单位
	 * 
	 * @param value
	 *            当前值
	 * @param maxValue
	 *            最大值
	 * @param minValue
	 *            最小值
	 * @param modType
	 *            刻度类型
	 */
	public void initViewParam(int value, int maxValue, int minValue,
			int modType) {
		// Same as the five-argument form, but keeps the current scaleSpace.
		this.mMinValue = minValue;
		switch (modType) {
		case MOD_TYPE_HALF:
			this.mModType = MOD_TYPE_HALF;
			this.mLineDivider = ITEM_HALF_DIVIDER;
			this.mMinValue = minValue * 2;
			this.mValue = value * 2;
			this.mMaxValue = maxValue * 2;
			break;
		case MOD_TYPE_ONE:
			this.mModType = MOD_TYPE_ONE;
			this.mLineDivider = ITEM_ONE_DIVIDER;
			this.mValue = value;
			this.mMaxValue = maxValue;
			break;
		default:
			break;
		}
		invalidate();
		mLastX = 0;
		mMove = 0;
		notifyValueChange();
	}
	
	
	/**
	 * 滑动时显示的数字
	 */
	public interface ValueChangeListener {
		void onValueChange(int value);
	}

}
