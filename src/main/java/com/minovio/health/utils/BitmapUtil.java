/*
 * Bitmap helpers: sample-size math for decoding a scaled-down file, loading local or network
 * images into an ImageView with circle, rounded-corner or GIF handling, reading a remote image's
 * size, and saving a view as a PNG. Loaders use Glide on API 21 and up and Universal Image Loader
 * below it, with shared option builders so placeholder, error and cache settings match. In the
 * Glide path a resource id of 0 falls back to default_large. decodeSampledBitmap reads bounds
 * first, then decodes with calculateInSampleSize.
 */
package com.minovio.health.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.config.PictureMimeType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.minovio.health.GlideApp;
import com.minovio.health.R;
import com.minovio.jim.view.CircleBitmapDisplayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {
	/**
	 * 计算图片 大小
	 * @param opts   opts是设置了inJustDecodeBounds为true的属性
	 * @param minSideLength 缩略图最小边的长度，-1 表示未指定
	 * @param maxNumOfPixels 是你需要解析图片的最大值，值越大，占用空间就越大，清晰度就会越高。
	 * @return 采样率
	 */
	private static int calculateSampleSize(BitmapFactory.Options opts, int minSideLength, int maxNumOfPixels) {
		// Expects outWidth and outHeight already filled by a bounds-only decode; a fresh Options
		// leaves them at 0 and the math becomes meaningless.
		double w = opts.outWidth;
		double h = opts.outHeight;

		//计算原始图片像素/目标缩略图片像素  的开根值
		int lowerBoundSampleSize = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		// With no minimum side the upper bound defaults to 128, which caps how far the next check
		// can push the result.
		int upperBoundSampleSize = minSideLength == -1 ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));//最小边上 像素

		// Example: a 4000x3000 image with minSideLength 500 and maxNumOfPixels 250000 gives lower
		// ceil(sqrt(48))=7 and upper min(8,6)=6, so 7 is returned to respect the pixel limit.
		if (upperBoundSampleSize < lowerBoundSampleSize) {//按最小边计算的采样率小于按最大像素计算的采样率时，取后者
			return lowerBoundSampleSize;
		}

		// With both limits at -1 the lower bound is 1 and the upper 128, so the method falls
		// through to here and returns 1.
		if (maxNumOfPixels == -1 && minSideLength == -1) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBoundSampleSize;
		} else {
			return upperBoundSampleSize;
		}
	}

	/*
		计算采样率：不大于8时取不小于它的最小2的次方，否则向上取8的倍数
	*/
	public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		int sampleSize = calculateSampleSize(options, minSideLength, maxNumOfPixels);

		int roundedSize;
		// A size of 0 or 1 leaves roundedSize at 1; 3 doubles to 4, 5 to 8.
		if (sampleSize <= 8) {
			roundedSize = 1;
			while (roundedSize < sampleSize) {
				roundedSize <<= 1;
			}
		} else {
			// Above 8 the size rounds up to a multiple of 8, not a power of two: 12 becomes 16, 17
			// becomes 24.
			roundedSize = (sampleSize + 7) / 8 * 8;
		}

		return roundedSize; //取大于被除的最小2的次方值返回，即 3，5，9，返回的值是 4，8，16
	}


	/**
	 * 加载圆形本地图片资源
	 *
	 * @param id:图片资源
	 * @param imageView:要显示的控件
	 */
	public static void loadCircleResource(Context context, int id, ImageView imageView) {
		// The API 21+ path uses Glide with default_large as placeholder. Below it, Universal Image
		// Loader gets an empty URI, so its empty-URI image, the resource id itself, is shown
		// through CircleBitmapDisplayer.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			GlideApp.with(context)
					.load(id)
					.apply(buildRequestOptions(0))
					.apply(RequestOptions.bitmapTransform(new CircleCrop()))
					.into(imageView);
		}else {
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage("", imageView, circleDisplayOptions(id));
		}
	}


	/**
	 * 加载网络圆型图片
	 *
	 * @param surl:网络图片地址
	 * @param defaultId:默认图片资源
	 * @param imageView:要显示的控件
	 */
	public static void loadCircleImage(Context context, String surl, int defaultId,
									   ImageView imageView) {

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			GlideApp.with(context)
					.load(surl)
					.apply(buildRequestOptions(defaultId))
					.apply(RequestOptions.bitmapTransform(new CircleCrop()))
					.into(imageView);
		}else {
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Any exception from Universal Image Loader is printed and swallowed; the view keeps
			// whatever it showed before.
			try {
				ImageLoader.getInstance().displayImage(surl, imageView, circleDisplayOptions(defaultId));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 加载网络圆型图片
	 *
	 * @param surl:网络图片地址
	 * @param imageView:要显示的控件
	 */
	public static void loadCircleImageDefault(Context context, String surl, ImageView imageView) {

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			GlideApp.with(context)
					.load(surl)
					.apply(buildRequestOptions(0))
					.apply(RequestOptions.bitmapTransform(new CircleCrop()))
					.into(imageView);
		}else{
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			try {
				// default_large is used here because this variant takes no default id.
				ImageLoader.getInstance().displayImage(surl, imageView, circleDisplayOptions(R.drawable.default_large));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void loadGifOrImage(Context context, final String url, final int defaultId, final ImageView imageView) {

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			// 先下载
			final RequestManager manager = GlideApp.with(context);
			// Downloads to a file first so the MIME type can be read from the file before choosing
			// GIF or static decoding.
			manager .downloadOnly()
					.load(url)
					.addListener(new RequestListener<File>() {
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {

							// On download failure it retries as an ordinary load with the
							// placeholder options; returning false lets Glide go on to notify the
							// target too.
							manager.load(url)
									.apply(buildRequestOptions(defaultId))
									.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
									.into(imageView);
							return false;
						}

						@Override
						public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
							return false;
						}
					})
					.into(new SimpleTarget<File>() {
						@Override
						public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {

							// 判断资源类型是GIF还是img
							String imgPath = resource.getPath();
							BitmapFactory.Options options = new BitmapFactory.Options();
							// A bounds-only decode fills outMimeType without allocating pixels, so
							// checking the type is cheap.
							options.inJustDecodeBounds = true;
							BitmapFactory.decodeFile(imgPath, options);
							String type = options.outMimeType; // 图片类型 image/gif image/png image/jpeg
							LogUtils.d("displayGifImg", "图片类型1：" + type);

							if (PictureMimeType.isGif(type)) {//gif
								//gif从file绑定
								manager.asGif().load(resource).into(imageView);
							} else {//img
								manager.load(resource).into(imageView);//普通图片从file绑定
							}
						}
					});
		}else{
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			try {
				// Below API 21 there is no GIF branch: every image gets 5 px rounded corners with
				// default_large, and the defaultId argument is not used.
				ImageLoader.getInstance().displayImage(url, imageView, roundedDisplayOptions(R.drawable.default_large, 5));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * 加载网络圆角图片
	 * @param surl：网络地址
	 * @param defaultId：默认图片资源
	 * @param imageView：展示控件
	 * @param i_pixel：圆角像素值
	 */
	public static void loadRoundedImage(Context context,String surl, int defaultId , ImageView imageView,
										int i_pixel) {

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			GlideApp.with(context)
					.load(surl)
					.apply(buildRequestOptions(defaultId))
					.apply(RequestOptions.bitmapTransform(new RoundedCorners(i_pixel)))
					.into(imageView);
		}else {
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			try {
				ImageLoader.getInstance().displayImage(surl, imageView, roundedDisplayOptions(defaultId, i_pixel));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 加载网络圆角图片
	 * @param surl：网络地址
	 * @param imageView：展示控件
	 * @param i_pixel：圆角像素值
	 */
	public static void loadRoundedImageDefault(Context context,String surl,  ImageView imageView,
											   int i_pixel) {

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			GlideApp.with(context)
					.load(surl)
					.apply(buildRequestOptions(0))
					.apply(RequestOptions.bitmapTransform(new RoundedCorners(i_pixel)))
					.into(imageView);
		}else {
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			try {
				ImageLoader.getInstance().displayImage(surl, imageView, roundedDisplayOptions(R.drawable.default_large, i_pixel));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据指定的图像路径和大小来获取缩略图
	 * 第一次读取只获取宽度和高度，第二次读取的bitmap是根据比例压缩过的图像。
	 *
	 * @return 缩略图，文件不存在或内存不足时返回null
	 */
	public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
		// A null or missing file returns null at once.
		if (file == null || !file.exists()) return null;
		Bitmap bitmap = null;
		BitmapFactory.Options options =null;
		// If either requested dimension is 0 or less, options stays null and the file is decoded
		// at full size.
		if (reqWidth > 0 && reqHeight > 0) {
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), options);
			// The smaller requested side becomes the minimum side and the product the pixel
			// budget: a 400x300 request passes 300 and 120000.
			options.inSampleSize = calculateInSampleSize(options, Math.min(reqWidth, reqHeight), reqWidth * reqHeight);
			options.inJustDecodeBounds = false;
			options.inInputShareable = true;
			options.inPurgeable = true;
		}
		try{
			bitmap = BitmapFactory.decodeFile(file.getPath(), options);
		} catch (OutOfMemoryError error) {
			error.printStackTrace();
		}
		return bitmap;
	}

	// 加载圆角图片 参数
	public static DisplayImageOptions roundedDisplayOptions(int defaultId, int pixels) {
		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, at the cost of alpha; the
		// same id serves loading, empty and failed states.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultId)
				.showImageForEmptyUri(defaultId)
				.showImageOnFail(defaultId)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(pixels))
				.build();
	}

	// 加载网络圆型图片 参数
	public static DisplayImageOptions circleDisplayOptions( int defaultId) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultId) //设置图片在下载期间显示的图片
				.showImageForEmptyUri(defaultId)//设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(defaultId)  //设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)//设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED) //设置图片缩放类型
				.resetViewBeforeLoading(true)//设置图片在下载前是否重置，复位
				.bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
				.considerExifParams(true)
				.displayer(new CircleBitmapDisplayer())
				.build();
	}


	/**
	 * A defaultId of 0 maps to default_large for the null-model fallback, the placeholder and the
	 * error image alike.
	 */
	public static RequestOptions buildRequestOptions(int defaultId) {
		return  new RequestOptions()
				.fallback(defaultId==0? R.drawable.default_large :defaultId)
				.placeholder(defaultId==0? R.drawable.default_large :defaultId)
				.error(defaultId==0? R.drawable.default_large :defaultId)
				.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
	}

	/**
	 * Returns {width, height}. It decodes the whole image just to read its size. An IOException
	 * reaches the caller; a RuntimeException is printed and the method returns {2,1}.
	 */
	public static int[] fetchImageSize(String url) throws IOException {
		HttpURLConnection conn = null;
		InputStream is = null;
		try{
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();

			// decodeStream returns null for data it cannot decode, so the getWidth call below
			// throws a NullPointerException, which lands in the RuntimeException handler.
			Bitmap bmp = BitmapFactory.decodeStream(is);

			int srcWidth = bmp.getWidth();    //图片的实际宽度
			int srcHeight = bmp.getHeight();    //图片的实际高度

			Log.d("ADShowingView", "srcWidth = " + srcWidth + ",srcHeight =" + srcHeight);

			int[] adShowingInfo = {srcWidth,srcHeight};

			bmp.recycle();
			is.close();
			conn.disconnect();

			return adShowingInfo;
		}catch (RuntimeException rx){
			rx.printStackTrace();
		}finally {
			// The finally block closes the stream and connection on every path, including the
			// early return.
			if (is != null) {
				is.close();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return new int[]{2,1};
	}


	/**
	 * 保存视图截屏为png文件
	 * 需要读写权限|
	 *
	 * @param v 要截屏的视图
	 * @param fileName 文件名（不含扩展名）
	 * @return 保存文件的路径
	 */
	public static String saveViewScreenshot(View v, String fileName) {

		String strFileName = fileName + ".png";
		// The view must already be laid out; a width or height of 0 makes createBitmap throw.
		int width = v.getWidth();
		int height = v.getHeight();
		// 创建对应大小的bitmap
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v.draw(canvas);
		// Writes to a fixed screenshots directory, deleting any file of the same name so the new
		// capture replaces it.
		File file = new File("/sdcard/DCIM/Screenshots/", strFileName);
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (out != null) {
				//指定图片的类型和质量
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
				out.close();
				// Only the success path returns the path; an IO failure is printed and the method
				// returns null.
				return file.getAbsolutePath();
			}


		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/** ImageUtils.loadImage with a placeholder. */
	public static void loadImage(Context context, String url, int placeholderResId, ImageView imageView) {
		// Reorders the arguments for ImageUtils.loadImage, which takes the ImageView before the
		// placeholder id.
		ImageUtils.loadImage(context, url, imageView, placeholderResId);
	}

	/** Rounded corners (radiusDp) with a placeholder (ImageUtils.loadRound). */
	public static void loadRoundImage(Context context, String url, int placeholderResId, ImageView imageView, int radiusDp) {
		// Passes the arguments straight to ImageUtils.loadRound in the same order.
		ImageUtils.loadRound(context, url, placeholderResId, imageView, radiusDp);
	}
}
