/*
 * Lets an activity get images from the camera or from the album screen, and hands each decoded
 * bitmap and its file path to two abstract callbacks. takePicture and openAlbum reset the shared
 * state and launch the other activity. The host must then forward its onActivityResult here, which
 * compresses each file with Luban and posts the result to a Handler. The handler counts deliveries
 * in picAddNum against picNum and calls both callbacks once per image, on the thread that built
 * this object. compressImage, compressImg, getImageView and readPictureDegree add sampling, JPEG
 * quality compression and EXIF rotation.
 */
package com.minovio.health.widget.myimagegetter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.download.LogUtil;
import com.minovio.health.utils.DialogHelper;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.Luban;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public abstract class ImageGetter {
	
	private Fragment context;
	private static final String tag = "MainActivity";
	public final static int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	private Uri picUri;
	public final static int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;
	private Activity act;
	private Handler handler = null;
	/**
	 * Path of the current image: set by takePicture before the camera starts and by each album
	 * message, then passed to the callbacks.
	 */
	private String picFileFullName = "";
	/**
	 * Last decoded bitmap. takePicture and openAlbum recycle it before a new request, so a
	 * callback's bitmap must not be drawn after the next request starts.
	 */
	private Bitmap sendbitmap = null;
	/**
	 * picNum is how many images the current request expects and picAddNum how many have been
	 * delivered; the handler resets both to 0 once they match.
	 */
	private int picNum = 0;
	private int picAddNum = 0;
	/**
	 * Newline-separated names of album files that do not exist; openAlbum clears it.
	 */
	private StringBuilder sb = new StringBuilder();

	public ImageGetter(final Activity context) {
		this.act = context;
		if (handler == null) {
			// The no-argument Handler binds to the Looper of the thread running this constructor,
			// so that thread must have one.
			handler = new Handler() {

				@Override
				public void handleMessage(final Message msg) {
					super.handleMessage(msg);
					// What 50 only shows the missing-file names and counts nothing.
					if (msg.what == 50) {
						// 存在文件不存在,就显示对应提示
						Toast.makeText(context, "找不到文件:" + sb.toString(), Toast.LENGTH_SHORT).show();
						return;
					} else if (msg.what == 200) {
						final ImageResult picResult = (ImageResult) msg.obj;
						picFileFullName = picResult.picPath;
						sendbitmap = picResult.bitmap;
						Log.e("picAddNum2:", picAddNum + ":" + picFileFullName);
					}
					// Both callback forms fire once per image. For example, three album images
					// give picAddNum 1, 2 and 3, and the reset happens on the third.
					picAddNum++;
					onGetImageSuccess(sendbitmap, picFileFullName);
					onGetImageSuccess(sendbitmap, picFileFullName, picNum);
					if (picAddNum == picNum) {
						picNum = 0;
						picAddNum = 0;
					}
				}
			};
		}
	}

	protected abstract void onGetImageSuccess(Bitmap bitmap, String fileFullName);

	/**
	 * 多张图片的回调方法
	 * 
	 * @param bitmap       还是单张的Bitmap
	 * @param fileFullName 文件地址
	 * @param picCount     总的图片数目
	 */
	protected abstract void onGetImageSuccess(Bitmap bitmap, String fileFullName, int picCount);

	/**
	 * 按原始图片的可以进行压缩
	 */

	public static Bitmap compressImage(Bitmap image) {

		// A null input gives a null result.
		if (image == null) {
			return null;
		}

		// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		// Quality drops with the bitmap's size in memory. A 2000x2000 ARGB_8888 bitmap is
		// 16,000,000 bytes, or 15625 KB, which is above 10240, so quality is 10. Below API 12
		// quality stays 100.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			if (image.getByteCount() / 1024 > 1024 * 10) {// 10M
				options = 10;
			} else if (image.getByteCount() / 1024 > 1024 * 5) {// 5M
				options = 20;
			} else if (image.getByteCount() / 1024 > 1024) {// 1M
				options = 40;
			}
		}

		image.compress(Bitmap.CompressFormat.JPEG, options, baos);

		// The input is recycled, so the caller must not use it again; the result is a new bitmap
		// decoded from the JPEG bytes.
		image.recycle();

		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);

		isBm.reset();
		baos.reset();

		try {
			isBm.close();
			baos.close();
		} catch (final IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * 图片压缩
	 *
	 * @param imgPath 图片路径
	 */
	private Bitmap compressImg(final String imgPath) {

		final WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
		final int screenWidth = wm.getDefaultDisplay().getWidth();
		final int screenHeight = wm.getDefaultDisplay().getHeight();
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image bounds, so the sample size is chosen before any
		// pixels are decoded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgPath, options);
		final int imgWidth = options.outWidth;
		final int imgHeight = options.outHeight;
		int sample = 1;
		// Example: a 4000x3000 image on a 1080x1920 screen gives width scale 3 and height scale 1,
		// so inSampleSize is 3. Ratios of 1 or less keep sample 1.
		final int srcWidthScale = imgWidth / screenWidth;
		final int srcHeightScale = imgHeight / screenHeight;
		if (srcHeightScale > srcWidthScale && srcHeightScale > 1) {
			sample = srcHeightScale;
		} else if (srcWidthScale >= srcHeightScale && srcWidthScale > 1) {
			sample = srcWidthScale;
		}
		options.inSampleSize = sample;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = null;
		FileInputStream inputStream = null;
		try {
			// Rebuilds the File from the parent directory and the name. A missing file leaves
			// bitmap null, and any exception is printed and also gives null.
			final File file = new File(imgPath.substring(0, imgPath.lastIndexOf(File.separator)), imgPath.substring(imgPath.lastIndexOf(File.separator), imgPath.length()));
			if (file.exists()) {
				inputStream = new FileInputStream(file);
				bitmap = BitmapFactory.decodeFileDescriptor(inputStream.getFD(), null, options);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * obj selects the mode: 0 adds JPEG quality compression, 1 keeps the sampled bitmap, and any
	 * other value returns null. The result is then rotated by the EXIF angle.
	 */
	private Bitmap getImageView(final String pathName, final int obj) {
		if (TextUtils.isEmpty(pathName)) {
			return null;
		}
		final Bitmap bitmap = compressImg(pathName);
		Bitmap afterCompress;
		switch (obj) {
		case 0:
			// compressImage recycles bitmap, so in this mode only afterCompress is usable.
			afterCompress = compressImage(bitmap);
			break;
		case 1:
			afterCompress = bitmap;
			break;
		default:
			afterCompress = null;
			break;
		}

		if (afterCompress == null) {
			if (bitmap != null) {
				bitmap.recycle();
				System.gc();
			}
			return null;
		}
		int bitDegree = readPictureDegree(pathName);
		Bitmap bitmap1 = null;
		// An angle of 0 needs no copy. Otherwise createBitmap with filtering makes a rotated copy,
		// which is why the intermediates can be recycled below.
		if (bitDegree <= 0) {
			bitmap1 = afterCompress;
		} else {
			Log.e(tag, "rotate:" + bitDegree);
			final Matrix matrix = new Matrix();
			matrix.postRotate(bitDegree);
			bitmap1 = Bitmap.createBitmap(afterCompress, 0, 0, afterCompress.getWidth(), afterCompress.getHeight(), matrix, true);
		}
		// Only recycle the intermediates when a new rotated bitmap is returned
		if (bitmap1 != null && bitmap1 != afterCompress) {
			if (!afterCompress.isRecycled()) {
				afterCompress.recycle();
			}
			bitmap.recycle();
			System.gc();
		}
		return bitmap1;
	}

	/**
	 * 读取照片旋转角度
	 *
	 * @param path 照片路径
	 * @return 角度
	 */
	public static int readPictureDegree(final String path) {
		// Maps the EXIF orientation to 90, 180 or 270. Normal, mirrored or unknown values and read
		// errors all give 0.
		int degree = 0;
		try {
			final ExifInterface exifInterface = new ExifInterface(path);
			final int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Reads the file path from the media store's DATA column. On any exception, such as a null
	 * cursor or no row, it falls back to the URI's own path.
	 */
	public String getRealPathFromURI(final Uri contentUri) {
		String path = "";
		try {
			final String[] proj = { MediaStore.Images.Media.DATA };
			final Cursor cursor = act.managedQuery(contentUri, proj, null, null, null);
			final int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(column_index);
		} catch (final Exception e) {
			path = contentUri.getPath();
		}
		return path;
	}

	/**
	 * 
	 * @param requestCode  用来获取照片or相册
	 * @param resultCode   用来判断是否成功
	 * @param intent
	 * @param AddPageCount 测试,现在可以不传这参数
	 */
	public void onActivityResult(final int requestCode, final int resultCode, final Intent intent, final int... AddPageCount) {

		// Camera result: takePicture had the photo written to picFileFullName. Luban compresses
		// it, and the decoded compressed bitmap is paired with the original path.
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {// 拍照结果处理
			if (resultCode == Activity.RESULT_OK) {
				DialogHelper.showCancellableProgressDialog(act, "", "正在处理图片，请稍候!", act);
				LogUtil.debug("ww", "picFileFullName= " + picFileFullName);
				if (!TextUtils.isEmpty(picFileFullName)) {

					final File photo = new File(picFileFullName);

					if (act != null) {
						Luban.with(act).load(photo).setCompressListener(new OnCompressListener() {

							@Override
							public void onStart() {

							}

							@Override
							public void onSuccess(final File file) {
								// One image is expected, so the handler resets the counters after
								// this delivery.
								picNum = 1;
								FileInputStream inputStream = null;
								try {
									inputStream = new FileInputStream(file);
									FileDescriptor fileDescriptor = null;
									fileDescriptor = inputStream.getFD();
									sendbitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
								} catch (final Exception e1) {
									e1.printStackTrace();
								} finally {
									if (inputStream != null) {
										try {
											inputStream.close();
										} catch (final IOException e2) {
											e2.printStackTrace();
										}
									}
								}
								// Message 100 carries no data; the handler uses the sendbitmap
								// just set.
								handler.sendEmptyMessage(100);
							}

							@Override
							public void onError(final Throwable e) {
								DialogHelper.dismissProgressDialog();
								picNum = 1;
								// On failure the callbacks still fire with whatever sendbitmap
								// holds, which is null after takePicture.
								handler.sendEmptyMessage(100);
							}
						}).launch();

					} else {
						// Still sends 100 so the host gets a callback even without compression.
						handler.sendEmptyMessage(100);
					}
				} else {
					handler.sendEmptyMessage(100);
				}

			} else if (resultCode == Activity.RESULT_CANCELED) {
				// User cancelled the image capture
			} else {
				// Image capture failed
				Log.e(tag, "拍照失败");
			}
		}
		if (requestCode == PICK_IMAGE_ACTIVITY_REQUEST_CODE) { // 获取相册结果处理
			if (resultCode == Activity.RESULT_OK) {
				if (intent == null) {
					return;
				}
				// The album screen returns file paths under existPicUrlExtra.
				final ArrayList<String> picArray = intent.getStringArrayListExtra(ImageGetterConstants.existPicUrlExtra);
				if (picArray != null && picArray.size() > 0) {
					DialogHelper.showCancellableProgressDialog(act, "", "正在处理图片，请稍候!", null);
					picNum = picArray.size();
					// Every path is checked before any compression starts; a single missing file
					// aborts the whole batch.
					for (final String pic : picArray) {
						final File photo = new File(pic);
						if (!photo.exists()) {
							LogUtil.warn("IMAGEGETER", "该文件:" + pic + " 不存在!");
							sb.append(photo.getName()).append("\n");
						}
					}
					final int sbLength = sb.length();
					if (sbLength > 0) {
						DialogHelper.dismissProgressDialog();
						// Drops the trailing newline: names a.jpg and b.jpg leave a.jpg, a
						// newline, then b.jpg.
						sb.setLength(sb.lastIndexOf("\n"));
						handler.sendEmptyMessage(50);
						return;
					}
					// Each path starts its own Luban job, and the handler, not this loop, counts
					// the completions.
					for (int i = 0; i < picArray.size(); i++) {
						if (act == null) {
							return;
						}
						if (TextUtils.isEmpty(picArray.get(i))) {
							continue;
						}
						// position is copied into a final variable so each job's callbacks report
						// the path that job was started for.
						final int position = i;
						Luban.with(act).load(new File(picArray.get(i))).setCompressListener(new OnCompressListener() {

							@Override
							public void onStart() {

							}

							@Override
							public void onSuccess(final File file) {
								FileInputStream inputStream = null;
								FileDescriptor fd = null;
								try {
									inputStream = new FileInputStream(file);
									fd = inputStream.getFD();
									sendbitmap = BitmapFactory.decodeFileDescriptor(fd);
								} catch (final Exception e) {
									e.printStackTrace();
								} finally {
									if (inputStream != null) {
										try {
											inputStream.close();
										} catch (final IOException e2) {
											e2.printStackTrace();
										}
									}
								}
								final Message msg = handler.obtainMessage();
								// Each message carries its own path and bitmap, so the handler
								// does not depend on the shared fields for album images.
								msg.obj = new ImageResult(picArray.get(position), sendbitmap);
								msg.what = 200;
								handler.sendMessage(msg);

							}

							@Override
							public void onError(final Throwable e) {
								// A failed compression still sends a message, with a null bitmap,
								// so the count can reach picNum.
								handler.obtainMessage(200, new ImageResult(picArray.get(position), null)).sendToTarget();
							}
						}).launch();

					}

				}

			}
		}

	}

	/**
	 * Pairs an image path with its decoded bitmap, or null if compression failed, for message 200.
	 */
	private class ImageResult {
		public String picPath;
		public Bitmap bitmap;

		public ImageResult(final String path, final Bitmap bitmap) {
			this.picPath = path;
			this.bitmap = bitmap;
		}
	}

	/**
	 * Clears the missing-name list, the path and the previous bitmap, then opens the album screen
	 * with the number of images already held.
	 */
	public void openAlbum(final int existPicNum) {
		sb.setLength(0);
		picFileFullName = null;
		if (sendbitmap != null) {
			sendbitmap.recycle();
			sendbitmap = null;
		}
		final Intent intent = new Intent(act, EnterAlbumActivity.class);
		intent.putExtra(ImageGetterConstants.existPicNumExtra, existPicNum);
		act.startActivityForResult(intent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);
	}

	/**
	 * Same as the one-argument form, and also passes the photo limit under photoLimitExtra.
	 */
	public void openAlbum(final int existPicNum, final int PhotoLimit) {
		sb.setLength(0);
		picFileFullName = null;
		if (sendbitmap != null) {
			sendbitmap.recycle();
			sendbitmap = null;
		}
		final Intent intent = new Intent(act, EnterAlbumActivity.class);
		intent.putExtra(ImageGetterConstants.existPicNumExtra, existPicNum);
		intent.putExtra(ImageGetterConstants.photoLimitExtra, PhotoLimit);

		act.startActivityForResult(intent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);
	}

	/*
	 * 拍照组件
	 */
	public void takePicture() {
		// Output goes to a JPEG in the app's files/health folder, named by the current time. The
		// camera gets it through a FileProvider URI with read/write grants. The path stays in
		// picFileFullName, so this same instance must receive the result.
		picFileFullName = null;
		if (sendbitmap != null) {
			sendbitmap.recycle();
			sendbitmap = null;
		}

		final File outDir = new File(act.getFilesDir(), "health");
		if (!outDir.exists()) {
			outDir.mkdirs();
		}
		final File out = new File(outDir, (System.currentTimeMillis() + ".jpg"));
		final Uri uri = FileProvider.getUriForFile(act, "com.minovio.health.fileprovider", out);
		picFileFullName = out.getPath();

		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		act.startActivityForResult(intent, ImageGetter.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
	}

}
