package com.minovio.health.widget.basetools.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * An image the user drags and pinches under a centred viewport; the part inside the viewport is
 * the crop. Outside the viewport the view is dimmed with the style's overlay colour.
 */
public class CropView extends ImageView {

	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

	private final CropViewStyle style;
	private final Paint overlayPaint = new Paint();
	private final Matrix imageMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private int viewportWidth;
	private int viewportHeight;
	private float lastX;
	private float lastY;

	public CropView(Context context) {
		this(context, null);
	}

	public CropView(Context context, AttributeSet attrs) {
		super(context, attrs);
		style = CropViewStyle.fromAttributes(context, attrs);
		overlayPaint.setColor(style.getOverlayColor());
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
						detector.getFocusX(), detector.getFocusY());
				setImageMatrix(imageMatrix);
				return true;
			}
		});
	}

	public void setViewportWidth(int width) {
		viewportWidth = width;
		resetMatrix();
	}

	public void setViewportHeight(int height) {
		viewportHeight = height;
		resetMatrix();
	}

	public Extensions extensions() {
		return new Extensions();
	}

	@Override
	public void setImageDrawable(@Nullable Drawable drawable) {
		super.setImageDrawable(drawable);
		resetMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetMatrix();
	}

	/** Scales the image to cover the viewport, centred on it. */
	private void resetMatrix() {
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		int dw = drawable.getIntrinsicWidth();
		int dh = drawable.getIntrinsicHeight();
		float scale = Math.max(viewportWidthOrView() / (float) dw, viewportHeightOrView() / (float) dh);
		imageMatrix.reset();
		imageMatrix.postScale(scale, scale);
		imageMatrix.postTranslate((getWidth() - dw * scale) / 2F, (getHeight() - dh * scale) / 2F);
		setImageMatrix(imageMatrix);
	}

	private int viewportWidthOrView() {
		return viewportWidth > 0 ? Math.min(viewportWidth, getWidth()) : getWidth();
	}

	private int viewportHeightOrView() {
		return viewportHeight > 0 ? Math.min(viewportHeight, getHeight()) : getHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
					imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
					setImageMatrix(imageMatrix);
				}
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				int remainingIndex = event.getActionIndex() == 0 ? 1 : 0;
				lastX = event.getX(remainingIndex);
				lastY = event.getY(remainingIndex);
				break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float left = (getWidth() - viewportWidthOrView()) / 2F;
		float top = (getHeight() - viewportHeightOrView()) / 2F;
		float right = left + viewportWidthOrView();
		float bottom = top + viewportHeightOrView();
		canvas.drawRect(0, 0, getWidth(), top, overlayPaint);
		canvas.drawRect(0, bottom, getWidth(), getHeight(), overlayPaint);
		canvas.drawRect(0, top, left, bottom, overlayPaint);
		canvas.drawRect(right, top, getWidth(), bottom, overlayPaint);
	}

	/** The viewport's part of the image as a bitmap of the viewport's size, or null without an image. */
	private Bitmap cropBitmap() {
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() == 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(viewportWidthOrView(), viewportHeightOrView(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(-(getWidth() - viewportWidthOrView()) / 2F, -(getHeight() - viewportHeightOrView()) / 2F);
		canvas.concat(imageMatrix);
		drawable.draw(canvas);
		return bitmap;
	}

	public class Extensions {

		/** Loads the image from a url, or the file a "file:" url names (its callers' "file:" + "/" + path), into the view. */
		public void load(String url) {
			Glide.with(getContext()).asBitmap().load(url.startsWith("file:") ? new File(url.substring("file:".length())) : url).into(new CustomTarget<Bitmap>() {
				@Override
				public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
					setImageBitmap(resource);
				}

				@Override
				public void onLoadCleared(@Nullable Drawable placeholder) {
				}
			});
		}

		public CropRequest crop() {
			return new CropRequest();
		}
	}

	public class CropRequest {

		private int quality = 100;
		private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

		public CropRequest quality(int quality) {
			this.quality = quality;
			return this;
		}

		public CropRequest format(Bitmap.CompressFormat format) {
			this.format = format;
			return this;
		}

		/** Writes the crop to file on a background thread; the future ends when the file is written. */
		public Future<Void> into(final File file) {
			final Bitmap bitmap = cropBitmap();
			return EXECUTOR.submit(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					if (bitmap == null) {
						return null;
					}
					if (file.getParentFile() != null) {
						file.getParentFile().mkdirs();
					}
					FileOutputStream out = new FileOutputStream(file);
					try {
						bitmap.compress(format, quality, out);
					} finally {
						out.close();
						bitmap.recycle();
					}
					return null;
				}
			});
		}
	}
}
