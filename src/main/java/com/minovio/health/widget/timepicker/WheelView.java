package com.minovio.health.widget.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items from a WheelAdapter. The current item sits in the middle between
 * two lines, the others fade above and below it. Dragging or flinging turns the wheel; it always
 * comes to rest on an item, and each change of the current item is reported to the changing
 * listeners with the old and new index. A cyclic wheel runs round from the last item to the first.
 */
public class WheelView extends View {

	/** Text size of the items in px. */
	public int TEXT_SIZE;

	private static final int DEFAULT_VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	/** Pixels the items are moved from their resting place; positive moves them down. */
	private float scrollOffset;
	private int lastScrollY;
	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int itemColor = 0xFF999999;
	private int valueColor = 0xFF333333;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private OnWheelViewListener onWheelViewListener;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TEXT_SIZE = (int) (16 * context.getResources().getDisplayMetrics().scaledDensity);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				scrollBy(-distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				postInvalidateOnAnimation();
				return true;
			}
		});
		gestureDetector.setIsLongpressEnabled(false);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	/** Sets the items; the current item is kept inside the new range. */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		scrollOffset = 0;
		int count = getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(count - 1, 0);
		}
		requestLayout();
		invalidate();
	}

	public boolean isCyclic() {
		return cyclic;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Makes index the current item (wrapped round on a cyclic wheel, ignored when out of range on
	 * another) and tells the listeners when it changed.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		if (onWheelViewListener != null) {
			onWheelViewListener.onSelected(newValue, getSeletedItem());
		}
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	/** The one-column choosers' items (gender, birth mode, minutes...) as the wheel's items. */
	public void setItems(List<String> items) {
		setAdapter(new ArrayWheelAdapter(items));
	}

	public void setSeletion(int position) {
		setCurrentItem(position);
	}

	/** The current item's text; null when there is none. */
	public String getSeletedItem() {
		return getItemText(getCurrentItem());
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}

	/** Hears the index and text of each newly selected item; override onSelected. */
	public static class OnWheelViewListener {
		public void onSelected(int selectedIndex, String item) {
		}
	}

	/** How many items show at once (odd numbers keep the current one in the middle). */
	public void setVisibleItems(int count) {
		visibleItems = Math.max(count, 1);
		requestLayout();
	}

	/** Colour of the current item's text. */
	public void setValuePaintColor(int color) {
		valueColor = color;
		invalidate();
	}

	protected int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	protected String getItemText(int index) {
		return adapter == null ? null : adapter.getItem(index);
	}

	protected int getItemHeight() {
		return TEXT_SIZE * 2;
	}

	/** Moves the items by dy px, stepping the current item for every item height passed. */
	private void scrollBy(float dy) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		scrollOffset += dy;
		int itemHeight = getItemHeight();
		int steps = (int) (scrollOffset / itemHeight);
		if (steps != 0) {
			int target = currentItem - steps;
			if (!cyclic) {
				if (target < 0) {
					steps = currentItem;
					target = 0;
				} else if (target >= count) {
					steps = currentItem - (count - 1);
					target = count - 1;
				}
			}
			scrollOffset -= steps * itemHeight;
			setCurrentItem(target);
		}
		if (!cyclic) {
			// The wheel does not turn past its first or last item.
			if ((currentItem == 0 && scrollOffset > 0) || (currentItem == count - 1 && scrollOffset < 0)) {
				scrollOffset = 0;
			}
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		getParent().requestDisallowInterceptTouchEvent(true);
		boolean handled = gestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			justify();
		}
		return handled || super.onTouchEvent(event);
	}

	/** Puts the items back on their resting places: the nearer item becomes current. */
	private void justify() {
		int itemHeight = getItemHeight();
		if (Math.abs(scrollOffset) > itemHeight / 2f) {
			scrollBy(scrollOffset > 0 ? itemHeight - scrollOffset : -itemHeight - scrollOffset);
		}
		scrollOffset = 0;
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			scrollBy(y - lastScrollY);
			lastScrollY = y;
			if (scroller.isFinished()) {
				justify();
			} else {
				postInvalidateOnAnimation();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		itemPaint.setTextSize(TEXT_SIZE);
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		if (count == 0) {
			return;
		}
		int half = getHeight() / itemHeight / 2 + 1;
		Paint.FontMetrics fm = itemPaint.getFontMetrics();
		float baseline = -(fm.ascent + fm.descent) / 2f;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= count) {
				if (!cyclic) {
					continue;
				}
				index = ((index % count) + count) % count;
			}
			String text = getItemText(index);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollOffset;
			itemPaint.setColor(i == 0 ? valueColor : itemColor);
			canvas.drawText(text, centerX, y + baseline, itemPaint);
		}
	}
}
