package com.minovio.health.widget.zxPicBrowser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.minovio.health.R;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

/**
 * Square thumbnails for a NoScrollGridView, one per picture address.
 */
public class NoScrollGridAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mImageUrls;

    public NoScrollGridAdapter(Context context, List<String> imageUrls) {
        mContext = context;
        mImageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return mImageUrls == null ? 0 : mImageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(mContext) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ImageUtils.loadBlurCenterCrop(mContext, ImageUtils.getFullUrl(mImageUrls.get(position)), image,
                R.drawable.placeholder);
        return image;
    }
}
