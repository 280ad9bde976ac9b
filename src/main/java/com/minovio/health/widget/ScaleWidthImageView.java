package com.minovio.health.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ScaleWidthImageView extends ImageView implements ViewTreeObserver.OnGlobalLayoutListener {
	/**
	 * 是否是第一次获取图片
	 */
	private boolean once = true;
	int width, bitmapWidth, bitmapHeight;

	public ScaleWidthImageView(Context context) {
		this(context, null);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The listener is added on attach and removed on detach so layouts after detach do not
		// call back.
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	public ScaleWidthImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With MATRIX scaling the drawable is drawn unscaled at the top-left, so the bitmap itself
		// is resized instead.
		super.setScaleType(ImageView.ScaleType.MATRIX);
		width = context.getResources().getDisplayMetrics().widthPixels;
	}

	/*
	 * 当activity的窗口加载完当前的消息循环,并且视图树的布局已经完全改变时回调.
	 * 监听这个事件的执行顺序是没有顺序.如果顺序是必要的,开发人员需要连接一个自定义类在需要的时候收到事件调用执行顺序.
	 * 
	 * @see
	 * android.view.ViewTreeObserver.OnGlobalLayoutListener#onGlobalLayout()
	 */
	@Override
	public void onGlobalLayout() {
		// Layouts are skipped until a BitmapDrawable is set. An image wider than
		// the screen is shrunk to screen width; the next layout then sees it fits and clears once.
		// Example: screen 1080, bitmap 540x300, ratio 2, result 1080x600.
		if (once) {
			if (!(getDrawable() instanceof BitmapDrawable)) {
				return;
			}
			BitmapDrawable mBitmapDrawable = (BitmapDrawable) getDrawable();
			// 将BitmapDrawable转换为Bitmap
			Bitmap mBitmap = mBitmapDrawable.getBitmap();

			bitmapWidth = mBitmap.getWidth() == 0 ? width : mBitmap.getWidth();
			bitmapHeight = mBitmap.getHeight() == 0 ? width : mBitmap.getHeight();
			if (bitmapWidth <= width) {
				// image width smaller then screen width
				once = false;
			}
			float ratioScale = (float) width / bitmapWidth;
			// image width and height zoom to screen width
			Matrix mMatrix = new Matrix();
			mMatrix.postScale(ratioScale, ratioScale);
			mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, bitmapWidth, bitmapHeight, mMatrix, true);
			setImageBitmap(mBitmap);
		}
	}
}
