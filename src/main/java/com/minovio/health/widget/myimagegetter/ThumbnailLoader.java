/*
 * Loads thumbnails into ImageViews, using a soft-reference cache keyed by path and a new
 * background thread for each miss. On a hit, loadThumbnail answers on the calling thread while the
 * bitmap is still reachable. Otherwise it clears the view and starts LoadThumbnailThread, which
 * decodes the image, falls back to the album's default thumbnail, caches the result and posts the
 * listener call through handler. On a miss only the listener receives the bitmap, so callers that
 * want it shown must set it there.
 */
package com.minovio.health.widget.myimagegetter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.minovio.health.utils.ImageUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ThumbnailLoader  extends Activity{

    /**
     * Keyed by filePath when given, otherwise by imageUrl. Soft references let the collector
     * reclaim bitmaps; the key then stays but the image is reloaded. All access holds the loader's
     * lock.
     */
    private HashMap<String, SoftReference<Bitmap>> cache;

    public interface OnThumbnailLoadedListener {

        void onThumbnailLoaded(ImageView imageView, Bitmap bitmap, Object... objs);
    }

    /**
     * Created with the loader, so listener calls from loader threads run on that thread's Looper.
     */
    public Handler handler = new Handler();
    public final String tag = this.getClass().getSimpleName();

    public ThumbnailLoader() {
        cache = new HashMap<String, SoftReference<Bitmap>>();
    }

    public void loadThumbnail(ImageView imageView, String filePath,
                              String imageUrl, OnThumbnailLoadedListener callback) {
        if ((TextUtils.isEmpty(filePath))
                && (TextUtils.isEmpty(imageUrl))) {
            Log.e(tag, "no paths pass in");
            return;
        }
        String path;
        boolean isFilePath;
        if (!TextUtils.isEmpty(filePath)) {
            path = filePath;
            isFilePath = true;
        } else if (!TextUtils.isEmpty(imageUrl)) {
            path = imageUrl;
            isFilePath = false;
        } else {
            return;
        }

        boolean cached;
        SoftReference<Bitmap> refer;
        // Reads take the same lock as putCache because loader threads write to the map at the same
        // time.
        synchronized (this) {
            cached = cache.containsKey(path);
            refer = cache.get(path);
        }
        if (cached) {
            // A key whose reference is null clears the view and stops, but putCache never stores
            // null.
            if (refer == null) {
                imageView.setImageBitmap(null);
                return;
            }
            Bitmap bitmap = refer.get();
            if (bitmap != null) {
                if (callback != null) {
                    callback.onThumbnailLoaded(imageView, bitmap, imageUrl);
                }
                imageView.setImageBitmap(bitmap);
                Log.d(tag, "hit cache");
                return;
            }
        }
        // On a miss or a reclaimed bitmap, the view is cleared so an old image does not show
        // during the load.
        imageView.setImageBitmap(null);
        new LoadThumbnailThread(this, isFilePath, filePath, imageUrl, path, callback, imageView).start();

    }

    /**
     * Empty paths and null bitmaps are ignored.
     */
    public synchronized void putCache(String path, Bitmap bitmap) {
        if ((TextUtils.isEmpty(path)) || (bitmap == null)) {
            return;
        }
        this.cache.put(path, new SoftReference<Bitmap>(bitmap));
    }

    class LoadThumbnailThread extends Thread {
        final boolean isFilePath;
        final String filePath, imageUrl, path;
        final OnThumbnailLoadedListener callback;
        final ImageView imageView;
        final ThumbnailLoader thumbnailLoader;

        Bitmap thumbnailBitmap;

        LoadThumbnailThread(ThumbnailLoader thumbnailLoader, boolean isFilePath, String filePath, String imageUrl,
                            String path, OnThumbnailLoadedListener callback, ImageView imageView) {
            this.thumbnailLoader = thumbnailLoader;
            this.isFilePath = isFilePath;
            this.filePath = filePath;
            this.imageUrl = imageUrl;
            this.path = path;
            this.callback = callback;
            this.imageView = imageView;
        }

        public void run() {
            try {
                // A file path goes to ImageUtils first, and imageUrl is then tried as a local file
                // through decodeSampled. With only imageUrl, decodeSampled is used directly.
                if (isFilePath) {
                    thumbnailBitmap = ImageUtils.decodeSampledBitmap(new File(
                            filePath), 300, 300);
                    if (thumbnailBitmap == null) {
                        thumbnailBitmap = thumbnailLoader.decodeSampled(imageUrl);
                    }
                } else {
                    thumbnailBitmap = thumbnailLoader.decodeSampled(imageUrl);
                }
            } catch (OutOfMemoryError ex) {
                thumbnailBitmap = null;
            } catch (Exception e) {

            }
            if (thumbnailBitmap == null) {
                thumbnailBitmap = EnterAlbumActivity.defaultThumbnail;
            }
            Log.e(thumbnailLoader.tag,"-------thumb------"+thumbnailBitmap);
            thumbnailLoader.putCache(path, thumbnailBitmap);

            if (callback != null) {
                thumbnailLoader.handler.post(new ThumbnailCallbackRunnable(this));
            }

        }

        /**
         * Runs on the handler's thread and passes the bitmap with imageUrl as the extra object.
         */
        class ThumbnailCallbackRunnable implements Runnable {
            final LoadThumbnailThread thread;

            ThumbnailCallbackRunnable(LoadThumbnailThread thread) {
                this.thread = thread;
            }

            public void run() {
                thread.callback.onThumbnailLoaded(thread.imageView,
                        thread.thumbnailBitmap, thread.imageUrl);
            }
        }
    }
    /**
     * 大图变小图
     * */
    public Bitmap decodeSampled(String imagePath) throws IOException {
        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(new File(imagePath)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        // Calculate inSampleSize
        int scale = 0;

        while ((options.outWidth >> scale) > 256
                || (options.outHeight >> scale) > 256) {
            scale++;
        }

        // Reopened because the bounds pass used up the first stream.
        inputStream = new BufferedInputStream(new FileInputStream(new File(
                imagePath)));

        options.inSampleSize = (int) Math.pow(2, scale);
        options.inJustDecodeBounds = false;

        try {
            return BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            inputStream.close();
        }
    }

}
