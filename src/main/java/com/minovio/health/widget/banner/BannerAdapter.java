package com.minovio.health.widget.banner;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The pages of a Banner: one per data item; bindImage (or displayImage) fills a page's picture
 * and bindText (or displayTitle, bindTips) the caption shown under the current page.
 */
public abstract class BannerAdapter<T> {

    private final List<T> mDataList;

    public BannerAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    /** Fills a page's picture; override this or displayImage. */
    protected void bindImage(ImageView imageView, T data) {
        displayImage(imageView, data);
    }

    protected void displayImage(ImageView imageView, T data) {
    }

    /** Fills the caption of the current page; override this, displayTitle or bindTips. */
    protected void bindText(TextView textView, T data) {
        displayTitle(textView, data);
    }

    protected void displayTitle(TextView textView, T data) {
        bindTips(textView, data);
    }

    protected void bindTips(TextView textView, T data) {
    }

    void setImage(ImageView imageView, int position) {
        bindImage(imageView, getItem(position));
    }

    void setText(TextView textView, int position) {
        bindText(textView, getItem(position));
    }
}
