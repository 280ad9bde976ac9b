package com.android.volley.extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Volley's NetworkImageView that shows each loaded bitmap shaped by its ImageParam: as a circle,
 * or with rounded corners. Without an ImageParam the bitmap is shown as it is. The ImageParam's
 * loading and fail drawables are shown while the image loads and when it fails.
 */
public class ExpandNetworkImageView extends NetworkImageView {

	private ImageParam imageParam;

	public ExpandNetworkImageView(Context context) {
		super(context);
	}

	public ExpandNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageParam(ImageParam imageParam) {
		this.imageParam = imageParam;
		setDefaultImageResId(imageParam.loadingImage);
		setErrorImageResId(imageParam.failImage);
	}

	public ImageParam getImageParam() {
		return imageParam;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		if (bitmap == null || imageParam == null) {
			super.setImageBitmap(bitmap);
			return;
		}
		RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
		if (imageParam.type == ImageParam.Type.Circle) {
			drawable.setCircular(true);
		} else {
			drawable.setCornerRadius(imageParam.cornerRadius * getResources().getDisplayMetrics().density);
		}
		setImageDrawable(drawable);
	}
}
