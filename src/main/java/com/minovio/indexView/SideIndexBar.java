/*
 * Draws a translucent letter index down a ListView's right edge. A touch on it becomes a section,
 * and the list is scrolled to that section's position through the adapter's SectionIndexer. A
 * single Handler message drives the hidden, showing, visible and fading states and animates
 * alphaProgress, which drawIndex reads on each redraw. The host must call updateBounds before
 * drawIndex or handleTouchEvent, because bounds is created only there. It must also call show,
 * because touches are ignored while the bar is hidden.
 */
package com.minovio.indexView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class SideIndexBar {
	// 状态码
	private final static int HIDDEN = 0; // 隐藏
	private final static int SHOWING = 1; // 显示中
	private final static int VISIBLE = 2; // 显示完成
	private final static int FADING = 3; // 淡出中
	// 当前状态
	private int state = HIDDEN;

	private int viewHeight;
	private int viewWidth;
	// 侧边栏区域
	private RectF bounds;
	// 当前选中索引
	private int selectedIndex = -1;
	// 当前是否手指按下
	private boolean touching = false;
	private ListView listView = null;
	private SectionIndexer sectionIndexer = null;
	/**
	 * Labels come from the adapter's SectionIndexer. While this is null or empty, drawIndex paints
	 * only the background and getSectionForY returns 0.
	 */
	private String[] sections = null;

	// 像素密度
	private float density;
	// 字体密度
	private float scaledDensity;

	private float barWidth;
	private float barPadding;
	private float textPadding;

	private float alphaProgress;

	public SideIndexBar(Context context, ListView listView) {
		density = context.getResources().getDisplayMetrics().density;
		scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		this.listView = listView;
		setAdapter(listView.getAdapter());
		barWidth = 20.0f * density;
		barPadding = 10.0f * density;
		textPadding = 5.0f * density;
	}

	private boolean isPointInBar(float x, float y) {
		// Only the left edge is tested horizontally, so a touch in the right padding strip also
		// counts.
		if (x >= bounds.left) {
			if (y >= bounds.top && y <= bounds.top + bounds.height()) {
				return true;
			}
		}
		return false;
	}

	private void sendDelayedMessage(long delay) {
		handler.removeMessages(0);
		handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
	}

	private int getSectionForY(float y) {
		int index = 0;

		if (sections == null || sections.length == 0)
			return index;

		if (y < bounds.top + barPadding) {
			index = 0;
		} else if (y >= bounds.top + bounds.height() - barPadding) {
			index = sections.length - 1;
		} else {
			// The padded height is split into equal slots. With top 10, height 400, padding 10 and
			// 26 sections, each slot is 380/26 ≈ 14.6, so y = 100 gives 80/14.6 ≈ 5.5, which
			// truncates to index 5.
			index = (int) ((y - bounds.top - barPadding) / ((bounds.height() - barPadding * 2) / sections.length));
		}
		return index;
	}

	private void setState(int state) {
		if (state < HIDDEN || state > FADING)
			return;

		this.state = state;

		// Showing restarts the fade-in from 0 at once. Fading resets alpha to 1 and waits 3000 ms
		// before its first tick, so the bar holds at full strength for three seconds.
		switch (this.state) {
		case HIDDEN:
			handler.removeMessages(0);
			break;
		case SHOWING:
			alphaProgress = 0.0f;
			sendDelayedMessage(0);
			break;
		case VISIBLE:
			handler.removeMessages(0);
			break;
		case FADING:
			alphaProgress = 1.0f;
			sendDelayedMessage(3000);
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (state) {
			case SHOWING:
				// Each 10 ms tick closes 20% of the remaining gap, giving 1 - 0.8^n. After 11
				// ticks the value is about 0.914, passes 0.9 and snaps to 1.
				alphaProgress += 0.2 * (1 - alphaProgress);
				if (alphaProgress > 0.9) {
					alphaProgress = 1.0f;
					setState(VISIBLE);
				}
				listView.invalidate();
				// This tick is still sent after switching to visible. Ten ms later the visible
				// case therefore moves on to fading and its three-second hold.
				sendDelayedMessage(10);
				break;

			case VISIBLE:
				setState(FADING);
				break;

			case FADING:
				// Each tick multiplies alpha by 0.8, so it drops below 0.1 after 11 ticks and the
				// bar hides.
				alphaProgress -= 0.2 * alphaProgress;
				if (alphaProgress < 0.1) {
					alphaProgress = 0.0f;
					setState(HIDDEN);
				}
				listView.invalidate();
				sendDelayedMessage(10);
				break;

			default:
				break;
			}
		}

	};

	/**
	 * 绘制侧边栏
	 */
	public void drawIndex(Canvas canvas) {
		if (state == HIDDEN) {
			return;
		}

		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setAlpha((int) (50 * alphaProgress));
		canvas.drawRoundRect(bounds, 5 * density, 5 * density, paint);

		if (sections != null && sections.length > 0) {
			if (selectedIndex >= 0) {
				// 绘制指示器背景
				Paint lettersRectPaint = new Paint();
				lettersRectPaint.setColor(Color.BLACK);
				lettersRectPaint.setAlpha(96);
				lettersRectPaint.setAntiAlias(true);
				lettersRectPaint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

				Paint lettersPaint = new Paint();
				lettersPaint.setColor(Color.WHITE);
				lettersPaint.setAntiAlias(true);
				lettersPaint.setTextSize(50 * scaledDensity);

				float lettersWidth = lettersPaint.measureText(sections[selectedIndex]);
				// The overlay is a square whose side is the 50 sp text height plus padding on both
				// sides, centred in the view.
				float lettersRectLength = textPadding * 2 + lettersPaint.descent()
						- lettersPaint.ascent();
				RectF letterRect = new RectF((viewWidth - lettersRectLength) / 2, (viewHeight - lettersRectLength) / 2,
						((viewWidth - lettersRectLength) / 2) + lettersRectLength,
						((viewHeight - lettersRectLength) / 2) + lettersRectLength);

				canvas.drawRoundRect(letterRect, 5 * density, 5 * density, lettersRectPaint);
				canvas.drawText(sections[selectedIndex], letterRect.left + (lettersRectLength - lettersWidth) / 2 - 1,
						letterRect.top + textPadding - lettersPaint.ascent() + 1, lettersPaint);
			}

			Paint indexPaint = new Paint();
			indexPaint.setColor(Color.WHITE);
			indexPaint.setAlpha((int) (255 * alphaProgress));
			indexPaint.setAntiAlias(true);
			indexPaint.setTextSize(12 * scaledDensity);

			float sectionHeight = (bounds.height() - barPadding * 2) / sections.length;
			float paddingTop = (sectionHeight - (indexPaint.descent() - indexPaint.ascent())) / 2;
			for (int i = 0; i < sections.length; i++) {
				float xPos = (barWidth - indexPaint.measureText(sections[i])) / 2;
				canvas.drawText(sections[i], bounds.left + xPos,
						bounds.top + barPadding + sectionHeight * i + paddingTop - indexPaint.ascent(), indexPaint);
			}
		}

	}

	public void fadeOut() {
		if (state == VISIBLE) {
			setState(FADING);
		}

	}

	public void updateBounds(int w, int h, int l, int t) {
		viewWidth = w;
		viewHeight = h;
		// The bar is inset barPadding from the right, top and bottom edges. For w = 1080 at
		// density 1 it spans x 1050 to 1070.
		bounds = new RectF(w - barPadding - barWidth, barPadding, w - barPadding, h - barPadding);
	}

	public boolean handleTouchEvent(MotionEvent ev) {
		boolean handled = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Setting visible cancels any pending fade, so the bar stays up while the finger is
			// down.
			if (state != HIDDEN && isPointInBar(ev.getX(), ev.getY())) {
				setState(VISIBLE);
				touching = true;
				selectedIndex = getSectionForY(ev.getY());
				listView.setSelection(sectionIndexer.getPositionForSection(selectedIndex));
				handled = true;
			}
			break;

		case MotionEvent.ACTION_UP:
			if (touching) {
				touching = false;
				selectedIndex = -1;
			}
			if (state == VISIBLE) {
				setState(FADING);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (touching) {
				if (isPointInBar(ev.getX(), ev.getY())) {
					selectedIndex = getSectionForY(ev.getY());
					listView.setSelection(sectionIndexer.getPositionForSection(selectedIndex));
				}
				// Moves are consumed for the whole drag, even outside the bar, where the last
				// section stays selected.
				handled = true;
			}
			break;

		default:
			break;
		}

		return handled;
	}

	public void setAdapter(Adapter adapter) {
		if (adapter instanceof SectionIndexer) {
			sectionIndexer = (SectionIndexer) adapter;
			// getSections returns Object[]. This cast throws ClassCastException unless the array
			// really is a String[].
			sections = (String[]) sectionIndexer.getSections();
		}
	}

	public void show() {
		if (state == HIDDEN) {
			setState(SHOWING);
		} else if (state == FADING) {
			// Calling show while fading restores full alpha and restarts the three-second hold.
			setState(FADING);
		}
	}
}
