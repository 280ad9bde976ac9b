/*
 * Draws a square photo frame in layers: a frame bitmap, then the photo clipped to the shape of a
 * mask bitmap, then a fold overlay in one bottom corner. The mask and the LEFT or RIGHT choice are
 * fixed in init, the photo comes later through setSrcResource, and every rectangle is derived from
 * the size that onSizeChanged stores.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;

public class mCirclePhotoFrame extends PhotoFrameView {

	/**
	 * Only the exact value LEFT selects the left-hand bitmaps and fold position; any other value,
	 * null included, uses the right-hand ones.
	 */
	private String deviation = "RIGHT";//左、右
	private Paint mBitmapPaint;
	private PorterDuffXfermode mXfermode;
	private Bitmap mBgBitmap;
	private Bitmap mSrcBitmap;
	private Bitmap mDstBitmap;
	private Rect mSrcRect;
	private Rect mDestRect;
	private int mTotalHeight;
	private int mTotalWidth;
	private Context mContext;
	private Drawable FrameResource;
	private int BackgroudResource;
	private Bitmap mCrimpBitmap;
	private Bitmap mCrimpRBitmap;
	private Rect mCrimpRect;  //折痕
	private Rect mCrimpSetRect;
	private Rect mDesSetRect;
	private Rect mBgSetRect;
	private Rect mBgRect;
	private PaintFlagsDrawFilter mDrawFilter;

	public mCirclePhotoFrame(Context context) {
		super(context);
		init(context);
	}

	/**
	 * The attributes are read before init, because init picks its bitmaps from deviation and
	 * FrameResource; an absent string attribute gives null and so the right-hand look.
	 */
	public mCirclePhotoFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CirclePhoto);
		deviation=array.getString(1);
		FrameResource=array.getDrawable(0);
		array.recycle();
		init(context);
	}
	
	/**
	 * Reads none of this view's own attributes, so it keeps the RIGHT default and the built-in
	 * mask.
	 */
	public mCirclePhotoFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		init(context);
	}

	/**
	 * The rectangles and the paint are made here once and only reset in onDraw, so drawing a frame
	 * allocates nothing.
	 */
	private void init(Context context) {
		mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		mDrawFilter = new PaintFlagsDrawFilter(Paint.ANTI_ALIAS_FLAG, Paint.DITHER_FLAG);
		if(TextUtils.equals(deviation,"LEFT")){
			mBgBitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, R.mipmap.icon_circular)).getBitmap();
			mCrimpBitmap = ((BitmapDrawable) ContextCompat.getDrawable(context,R.mipmap.icon_cross_fold)).getBitmap();
		}else {
			mBgBitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, R.mipmap.icon_circular_right)).getBitmap();
			mCrimpBitmap = ((BitmapDrawable) ContextCompat.getDrawable(context,R.mipmap.icon_cross_fold_right)).getBitmap();
		}
		if(FrameResource!=null)
			mDstBitmap = ((BitmapDrawable) FrameResource).getBitmap();
		else
			mDstBitmap = ((BitmapDrawable) ContextCompat.getDrawable(context,R.mipmap.icon_add_mam)).getBitmap();
		mSrcRect = new Rect();
		mCrimpRect = new Rect();
		mCrimpSetRect = new Rect();
		mDestRect = new Rect();
		mDesSetRect = new Rect();
		mBgSetRect = new Rect();
		mBgRect = new Rect();
		mBitmapPaint = new Paint();
		mBitmapPaint.setDither(true);
		mBitmapPaint.setFilterBitmap(true);
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * True once setSrcResource has been given a non-null bitmap.
	 */
	public boolean getSrcResourceIsExist() {
		return mSrcBitmap != null;
	}

	/**
	 * 1、设置背景颜色透明 2、先画的是边框 3、SaveFlags层 4、在层上面画图片
	 * @param canvas
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.setDrawFilter(mDrawFilter);
		canvas.drawColor(Color.TRANSPARENT);
		//画边框
		mBgSetRect.set(0, 0, mTotalWidth, mTotalWidth);
		mBgRect.set(0, 0, mBgBitmap.getWidth(), mBgBitmap.getHeight());
		canvas.drawBitmap(mBgBitmap,mBgRect,mBgSetRect,mBitmapPaint);
		//画层
		int SaveFlags = Canvas.ALL_SAVE_FLAG;
		// The offscreen layer keeps the SRC_IN blend limited to the mask drawn inside it, so the
		// photo is not cut against the frame beneath.
		int mark = canvas.saveLayer(0, 0, mTotalWidth,
				mTotalHeight, null, SaveFlags);
		//画背景图片
		canvas.save();
		//注意处理图片适配的问题
		mDesSetRect.set(1*mTotalWidth/24, 1*mTotalWidth/24, 23*mTotalWidth/24, 23*mTotalWidth/24);
		mDestRect.set(0, 0, mDstBitmap.getWidth(), mDstBitmap.getHeight());
		canvas.drawBitmap(mDstBitmap,mDestRect,mDesSetRect,mBitmapPaint);
		canvas.restore();
		//画图片
		mBitmapPaint.setXfermode(mXfermode);
		if (mSrcBitmap != null) {
			mSrcRect.set(0, 0, mSrcBitmap.getWidth(), mSrcBitmap.getHeight());
			mDestRect.set(0, 0, mDstBitmap.getWidth(), mDstBitmap.getHeight());
			// The photo is stretched into the same inset rectangle without keeping its aspect
			// ratio, and SRC_IN keeps its pixels only where the mask has alpha.
			canvas.drawBitmap(mSrcBitmap,mSrcRect, mDesSetRect, mBitmapPaint);
		}
		// Cleared because the same paint then draws the fold, and on the next frame the frame and
		// mask, which must be drawn normally.
		mBitmapPaint.setXfermode(null);
		canvas.restoreToCount(mark);
		//画折痕
		canvas.save();
		if(TextUtils.equals(deviation,"LEFT")) {
			// Each fold covers a square 5/12 of the width at the bottom: at 240 pixels, LEFT spans
			// 0,140 to 100,240 and RIGHT spans 140,140 to 240,240.
			mCrimpSetRect.set(0, mTotalWidth * 7 / 12, mTotalWidth * 5 / 12, mTotalWidth);
		}else{
			mCrimpSetRect.set(mTotalWidth * 7 / 12, mTotalWidth * 7 / 12, mTotalWidth, mTotalWidth);
		}
		mCrimpRect.set(0,0, mCrimpBitmap.getWidth(), mCrimpBitmap.getHeight());
		canvas.drawBitmap(mCrimpBitmap, mCrimpRect, mCrimpSetRect, mBitmapPaint);
		canvas.restore();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = View.getDefaultSize(getSuggestedMinimumWidth(),
				widthMeasureSpec);
		int height = View.getDefaultSize(getSuggestedMinimumHeight(),
				heightMeasureSpec);
		// Uses the smaller default size for both sides, so a 300x500 allowance measures 300x300.
		if(height>width)
			setMeasuredDimension(width, width);
		else
			setMeasuredDimension(height, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.mTotalWidth = w;
		this.mTotalHeight = h;
	}

	@Override
	public void setSrcResource(Bitmap src) {
		this.mSrcBitmap = src;
		// postInvalidate lets the photo be set from any thread; passing null removes the photo and
		// leaves only the mask.
		postInvalidate();
	}

}
