/*
 * Carries display settings for a loaded image: a shape with a corner radius, a target size, and
 * placeholder drawable ids, set through chained methods that each return this.
 */
package com.android.volley.extra;

public class ImageDisplayOptions {
	public DisplayShape shape = DisplayShape.Round;
	public float cornerRadius = 0.0f;
	// target width and height
	public int width, height;
	// drawable ids shown while loading and when loading fails
	public int loadingImage, failImage;
	
	public ImageDisplayOptions(float cornerRadius, DisplayShape shape) {
		this.cornerRadius = cornerRadius;
		this.shape = shape;
	}
	
	/**
	 * Each shape carries an int code: 1 for Round, 2 for Circle.
	 */
	public enum DisplayShape  {
		Round(1), Circle(2);
		DisplayShape(int i) {
			this.value = i;
		}
		final int value;
	}

	public ImageDisplayOptions width(int width) {
		this.width = width;
		return this;
	}
	
	public ImageDisplayOptions height(int height) {
		this.height = height;
		return this;
	}

	public ImageDisplayOptions loadingImage(int resId) {
		this.loadingImage = resId;
		return this;
	}

	public ImageDisplayOptions failImage(int resId) {
		this.failImage = resId;
		return this;
	}
}
