package com.android.volley.extra;

/**
 * How an ExpandNetworkImageView shapes its bitmap: a circle, or a rectangle whose corners are
 * rounded by cornerRadius (in dp; 0 keeps square corners).
 */
public class ImageParam {

	public enum Type {
		Round, Circle
	}

	public float cornerRadius;
	public Type type;
	/** Drawable ids shown while the image loads and when it fails to load (0 shows nothing). */
	public int loadingImage, failImage;

	public ImageParam(float cornerRadius, Type type) {
		this.cornerRadius = cornerRadius;
		this.type = type;
	}

	public ImageParam loadingImage(int resId) {
		this.loadingImage = resId;
		return this;
	}

	public ImageParam failImage(int resId) {
		this.failImage = resId;
		return this;
	}
}
