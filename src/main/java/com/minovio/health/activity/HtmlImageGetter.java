/*
 * Supplies drawables for the img tags in article HTML. A source without an http or https scheme is
 * prefixed with the file base URL, a png, jpeg or jpg extension is swapped for webp, and an empty
 * ScaledBitmapDrawable is returned at once. The image loader fetches the URL in the background,
 * and ImageLoadListener fills the drawable and redraws the TextView this getter was built for.
 */
package com.minovio.health.activity;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import network.ApiUrls;

import java.util.ArrayList;

class HtmlImageGetter implements Html.ImageGetter {
     final TextView view;
     final ExpertsSayLetterDetailActivity activity;

    HtmlImageGetter(ExpertsSayLetterDetailActivity activity, TextView text) {
        this.activity = activity;
        this.view = text;
    }

    @Override
    public Drawable getDrawable(String url) {
        ArrayList<Object> params = new ArrayList<Object>();
        if (!url.contains("http://") && !url.contains("https://")) {
            url = ApiUrls.FILE_BASE_URL + url;
        }
        // Only the first matching extension is replaced, at its last occurrence: a/b.png becomes
        // a/b.webp.
        if (url.contains(".png")) {
            url = url.substring(0, url.lastIndexOf(".png")) + ".webp";
        }else if (url.contains(".jpeg")) {
            url = url.substring(0, url.lastIndexOf(".jpeg")) + ".webp";
        }else if (url.contains(".jpg")) {
            url = url.substring(0, url.lastIndexOf(".jpg")) + ".webp";
        }
        params.add(url);
        ExpertsSayLetterDetailActivity.ScaledBitmapDrawable result = activity.new ScaledBitmapDrawable();
        ImageLoadListener listen = new ImageLoadListener(this, result, params);
        ImageLoader.getInstance().loadImage(url, listen);
        return result;
    }
}
