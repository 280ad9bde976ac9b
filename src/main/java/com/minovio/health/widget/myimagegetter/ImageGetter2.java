package com.minovio.health.widget.myimagegetter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A picture getter for screens that take one picture at a time (avatar, family tree, chat):
 * openCamera or openAlbum / openGallery, then handleActivityResult, and each picture arrives in
 * onImageReady with its file path.
 */
public abstract class ImageGetter2 extends ImageGetter {

	public ImageGetter2(Activity context) {
		super(context);
	}

	protected abstract void onImageReady(Bitmap bitmap, String imagePath);

	@Override
	protected void onGetImageSuccess(Bitmap bitmap, String fileFullName) {
		onImageReady(bitmap, fileFullName);
	}

	@Override
	protected void onGetImageSuccess(Bitmap bitmap, String fileFullName, int picCount) {
	}

	public void openCamera() {
		takePicture();
	}

	public void openAlbum() {
		openAlbum(0, 1);
	}

	public void openGallery() {
		openAlbum(0, 1);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data, int... count) {
		onActivityResult(requestCode, resultCode, data, count);
	}

	/** The picture at path, read at 1/sampleSize of its size (0 or 1: full size). */
	public Bitmap loadBitmap(String path, int sampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = Math.max(sampleSize, 1);
		return BitmapFactory.decodeFile(path, options);
	}
}
