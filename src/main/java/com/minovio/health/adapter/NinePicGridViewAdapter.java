/*
 * Shows up to nine question images in a grid. setData stores the list and refreshes the grid.
 * getView builds each cell once per recycled view, sizing the image square from gridWidth, and
 * loads a blurred, center-cropped picture from the image's full URL.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.minovio.health.R;
import com.minovio.health.protocol.model.UserQuestionItemImageBean;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.UiUtils;

import java.util.List;

public class NinePicGridViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The grid width in pixels, from which each cell's side is computed.
     */
    private int gridWidth;
    private List<UserQuestionItemImageBean> imageList;
    private DisplayImageOptions displayOptions;

    @SuppressWarnings("deprecation")
    public NinePicGridViewAdapter(Context context, int gridWidth) {
        this.context = context;
        this.gridWidth = gridWidth;
        this.inflater = LayoutInflater.from(context);
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ssdk_recomm_def_ad_image)
                    .showImageForEmptyUri(R.drawable.ssdk_recomm_def_ad_image)
                    .showImageOnFail(R.drawable.ssdk_recomm_def_ad_image)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .resetViewBeforeLoading(true)
                    .build();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as 0 cells, and a list of 12 images shows only the first 9.
        return imageList == null ? 0 : (imageList.size() > 9 ? 9 : imageList.size());
    }

    @Override
    public Object getItem(int position) {
        // No null check is made, so this must only be called for positions below getCount.
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ImageViewHolder {
        ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (convertView == null) {
            holder = new ImageViewHolder();
            convertView = inflater.inflate(R.layout.item_gridview, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            // The side is a third of gridWidth after 30dp is taken off. If gridWidth is 900 and
            // dpToPx returns 90, each image is (900 - 90) / 3 = 270 px square, centred with 1 px
            // margins.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams((gridWidth - UiUtils.dpToPx(context, 30.0F)) / 3, (gridWidth - UiUtils.dpToPx(context, 30.0F)) / 3);
            param.addRule(RelativeLayout.CENTER_IN_PARENT);
            param.setMargins(1, 1, 1, 1);
            holder.imageView.setLayoutParams(param);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // The image neither takes focus nor consumes taps, so the grid's own item click handling
        // receives them.
        holder.imageView.setFocusable(false);
        holder.imageView.setClickable(false);
        ImageUtils.loadBlurCenterCrop(  context, ImageUtils.getFullUrl(imageList.get(position).imageUrl),holder.imageView,R.drawable.placeholder);
        return convertView;
    }

    /**
     * The list is kept by reference and redrawn at once; changes made to it later show on the next
     * redraw.
     */
    public void setData(List<UserQuestionItemImageBean> imageList) {
        this.imageList = imageList;
        notifyDataSetChanged();
    }
}
