package com.minovio.health.widget.basetools;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderHelper {
	private static ImageLoaderHelper instance;

	private ImageLoaderHelper() {

	}

	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public static synchronized ImageLoaderHelper getInstance() {
		if (instance == null) {
			instance = new ImageLoaderHelper();
		}
		return instance;
	}

	public void displayDrawable(int drawId, ImageView imageIV,
			ImageLoadingListener... listener) {
		if (listener != null && listener.length > 0) {
			ImageLoader.getInstance().displayImage("drawable://" + drawId, imageIV, listener[0]);
		} else {
			ImageLoader.getInstance().displayImage("drawable://" + drawId, imageIV);
		}

	}
	public void displayFile(String path,ImageView imageView,ImageLoadingListener...listener){
		if (listener != null && listener.length > 0) {
			ImageLoader.getInstance().displayImage("file://" + path, imageView, listener[0]);
		} else {
			ImageLoader.getInstance().displayImage("file://" + path, imageView);
		}
	}
}
