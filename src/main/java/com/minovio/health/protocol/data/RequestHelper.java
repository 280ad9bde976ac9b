package com.minovio.health.protocol.data;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.minovio.health.MinoVioApplication;

/**
 * The one Volley queue of the app (made on first use from the application context), its
 * response cache and the image loader that shares it. Requests are tagged so that a screen can
 * cancel its own.
 */
public class RequestHelper {

	private static RequestHelper instance;
	private static ImageLoader imageLoader;

	private final RequestQueue queue;

	private RequestHelper() {
		queue = Volley.newRequestQueue(MinoVioApplication.getInstance());
	}

	public static synchronized RequestHelper getInstance() {
		if (instance == null) {
			instance = new RequestHelper();
		}
		return instance;
	}

	public Cache getCache() {
		return queue.getCache();
	}

	public static <T> void addRequest(Request<T> request, Object tag) {
		if (tag != null) {
			request.setTag(tag);
		}
		getInstance().queue.add(request);
	}

	public static void cancelAll(Object tag) {
		getInstance().queue.cancelAll(tag);
	}

	public static void cancelAll(RequestQueue.RequestFilter filter) {
		getInstance().queue.cancelAll(filter);
	}

	/** Bitmaps are kept in memory, up to an eighth of what the process may use. */
	public static synchronized ImageLoader getImageLoader() {
		if (imageLoader == null) {
			final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
				@Override
				protected int sizeOf(String key, Bitmap value) {
					return value.getByteCount();
				}
			};
			imageLoader = new ImageLoader(getInstance().queue, new ImageLoader.ImageCache() {
				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return imageLoader;
	}
}
