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

	public ImageParam(float cornerRadius, Type type) {
		this.cornerRadius = cornerRadius;
		this.type = type;
	}
}
