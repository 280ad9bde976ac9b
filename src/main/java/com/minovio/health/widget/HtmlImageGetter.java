/*
 * Supplies images for HTML shown in a TextView. Each requested source at once gets a
 * SwappableDrawable that shows a shared placeholder, while an ImageDownloadTask fetches the URL in
 * the background. When the download decodes, the task puts the bitmap into that same drawable,
 * copies its bounds, and sets the TextView's text again so the new size is laid out. A failed
 * download leaves the placeholder in place.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**android html标签显示图片*/
public class HtmlImageGetter implements Html.ImageGetter {
    TextView view;
    Context context;
    private Drawable placeholder;

    /**
     * Loads the placeholder once for all requests; if the resource is missing, the error is
     * printed and the placeholder is stored as null.
     */
    public HtmlImageGetter(TextView view, Context context) {
        this.view = view;
        this.context = context;
        try {
            placeholder = context.getResources().getDrawable(R.drawable.ssdk_recomm_def_ad_image);
        } catch (Resources.NotFoundException e1) {
            placeholder = null;
            e1.printStackTrace();
        }
    }

    /**
     * Returns before the image exists: the text is laid out with this wrapper, and its content and
     * bounds change later when the download finishes.
     */
    @Override
    public Drawable getDrawable(String source) {
        SwappableDrawable swappableDrawable = new SwappableDrawable();
        try {
            swappableDrawable.image = placeholder;
            view.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ImageDownloadTask(swappableDrawable).execute(source);
        return swappableDrawable;
    }

    public class ImageDownloadTask extends AsyncTask<String, Void, Drawable> {
        SwappableDrawable target;

        public ImageDownloadTask(SwappableDrawable target) {
            this.target = target;
        }

        /**
         * Copies the whole response body into memory before returning, because the finally block
         * shuts the connection manager down and the entity stream could not be read after that;
         * each call makes a new client.
         */
        private InputStream openStream(String url) throws ClientProtocolException, IOException {
            HttpGet httpGet = new HttpGet(url);
            DefaultHttpClient client = new DefaultHttpClient();
            try {
                HttpResponse httpResponse = client.execute(httpGet);
                HttpEntity entity = httpResponse.getEntity();
                return new ByteArrayInputStream(EntityUtils.toByteArray(entity));
            } finally {
                client.getConnectionManager().shutdown();
            }
        }

        @Override
        protected Drawable doInBackground(String... params) {
            return decodeBitmap(params[0]);
        }

        /**
         * Images wider or taller than the screen are sized to the screen width, keeping the aspect
         * ratio: a 2160x1440 image on a 1080-pixel-wide screen gets bounds 1080x720. Any
         * exception, including a result that is not a BitmapDrawable, gives null.
         */
        public Drawable decodeBitmap(String url) {
            try {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) Drawable.createFromStream(openStream(url), "src");
                DisplayMetrics dm = CommonUtil.getSreenMetrics(context);
                if (bitmapDrawable.getBitmap().getWidth() > dm.widthPixels || bitmapDrawable.getBitmap().getHeight() > dm.heightPixels) {
                    int dmWidth = dm.widthPixels;
                    int dmHeigth = bitmapDrawable.getBitmap().getHeight() * dmWidth / bitmapDrawable.getBitmap().getWidth();
                    bitmapDrawable.setBounds(0, 0, dmWidth, dmHeigth);
                } else {
                    bitmapDrawable.setBounds(0, 0, bitmapDrawable.getBitmap().getWidth(), bitmapDrawable.getBitmap().getHeight());
                }
                return bitmapDrawable;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Drawable result) {
            if (result != null) {
                target.image = result;
                target.setBounds(result.getBounds());
                // Setting the same text again makes the TextView lay it out anew, so the new
                // bounds take effect; invalidate alone would only redraw.
                view.setText(view.getText());
            }
        }

        /**
         * Runs on the calling thread before the download starts and sizes the wrapper to the
         * placeholder's intrinsic size, which reserves room until the real image arrives.
         */
        @Override
        protected void onPreExecute() {
            target.setBounds(0, 0, 0 + getPlaceholder(HtmlImageGetter.this).getIntrinsicWidth(), 0
                    + getPlaceholder(HtmlImageGetter.this).getIntrinsicHeight());
            target.image = getPlaceholder(HtmlImageGetter.this);
            view.invalidate();
            super.onPreExecute();
        }

    }

    /**
     * Draws whatever drawable image currently holds, using that drawable's own bounds; the
     * wrapper's bounds only decide the space kept for it in the text.
     */
    public class SwappableDrawable extends BitmapDrawable {
        protected Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }

    private static Drawable getPlaceholder(HtmlImageGetter imageGetter) {
        return imageGetter.placeholder;
    }
}
