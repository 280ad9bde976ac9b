/*
 * Grid adapter over an ImageBean list, where each cell holds either a chosen picture or an
 * add-picture placeholder. getView reuses recycled cells through ImageViewHolder and builds a
 * fresh ImageView for every bind. It also wires click handlers that report the cell position, and
 * the id of the grid view it sits in, to two optional callbacks. Items with a photoUrl can be
 * removed through DeleteImageListener or ParentIdListener. Empty items open a camera/gallery
 * chooser and notify ParentIdListener. getScaleBitmap and getFitInSampleSize decode a file at a
 * reduced sample size.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.download.LogUtil;

import com.velraria.bean.ImageBean;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;

import java.util.ArrayList;

public class ImageGridViewAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<ImageBean> imageBeans;
    /**
     * Both callbacks may stay null; every click handler checks them before calling.
     */
    DeleteImageListener deleteImageListener;
    ParentIdListener parentIdListener;

    public ImageGridViewAdapter(Activity activity, ArrayList<ImageBean> imageBeans) {
        this.activity = activity;
        this.imageBeans = imageBeans;
    }

    @Override
    public int getCount() {
        return imageBeans.size();
    }

    @Override
    public ImageBean getItem(int position) {
        return imageBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the smaller of the rounded width and height ratios, or 1 when the image already
     * fits. Example: a 4000x3000 image against 800x600 gives round(5.0)=5 and round(5.0)=5, so 5.
     * A 1000x500 image against 400x400 gives round(2.5)=3 and round(1.25)=1, so 1.
     */
    public int getFitInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options) {
        int inSampleSize = 1;
        if (options.outWidth > reqWidth || options.outHeight > reqHeight) {
            int widthRatio = Math.round((float) options.outWidth / reqWidth);
            int heightRatio = Math.round((float) options.outHeight / reqHeight);
            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * The first decode, with inJustDecodeBounds set, only fills outWidth and outHeight and
     * allocates no pixels. Those sizes choose inSampleSize, and the flag is cleared before the
     * second decode so that one returns a real bitmap.
     */
    public Bitmap getScaleBitmap(String filePath, int reqwidth, int reqheight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        opts.inSampleSize = getFitInSampleSize(reqwidth, reqheight, opts);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, opts);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final ImageViewHolder holder;
        // A new row inflates the layout and stores its holder as the tag. A recycled row reads the
        // holder back from its tag.
        if (convertView == null) {

            holder = new ImageViewHolder();
            final View rowView = LayoutInflater.from(activity).inflate(R.layout.item_gridview_letter, null);

            holder.container = (RelativeLayout) rowView.findViewById(R.id.container_image_rl);
            holder.deleteButton = (ImageView) rowView.findViewById(R.id.deleteImage);
            rowView.setTag(holder);
            convertView = rowView;
        }else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // A recycled cell still holds the ImageView from its previous bind, so it is cleared
        // before the new one is added.
        holder.container.removeAllViews();
        final ImageBean imageBean = getItem(position);
        final ImageView imageView = new ImageView(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // A non-empty photoUrl marks a cell that already has a picture. It is loaded from local
        // storage and the delete button is shown.
        if (!TextUtils.isEmpty(imageBean.photoUrl)) {
            CommonUtil.loadLocalImgByImageLoad("", imageBean.photoUrl, imageView);
            holder.deleteButton.setVisibility(View.VISIBLE);

            // Tapping either the delete button or the cell container reports a removal. It passes
            // the position, and for ParentIdListener also the id of the grid view, so one listener
            // can serve several grids.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteImageListener != null) {
                        deleteImageListener.SuccessDelete(position);
                    }
                    if (parentIdListener != null) {
                        parentIdListener.SuccessDelete(position, parent.getId());
                    }
                }
            });
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteImageListener != null) {
                        deleteImageListener.SuccessDelete(position);
                    }
                    if (parentIdListener != null) {
                        parentIdListener.SuccessDelete(position, parent.getId());
                    }
                }
            });
            // Tapping the picture itself reports the grid id and position with isDeleteable true.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parentIdListener != null) {
                        parentIdListener.parentId(parent.getId(), position, true);
                    }
                }
            });

        } else {

            // An empty cell shows the add-image icon and hides the delete button.
            imageView.setImageResource(R.drawable.ic_add_image);
            holder.deleteButton.setVisibility(View.GONE);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a two-choice dialog (camera or gallery), then reports the grid id and
                    // position with isDeleteable false and logs the grid id.
                    CommonUtil.alertShow6(activity, "图片选择", new String[]{"打开照相机", "手机图库"});
                    if (parentIdListener != null) {
                        parentIdListener.parentId(parent.getId(), position, false);
                    }

                    LogUtil.record("recode", parent.getId());

                }
            });

        }
        holder.container.addView(imageView);
        return convertView;
    }

    public void setDeleteImageListener(DeleteImageListener deleteImageListener) {
        this.deleteImageListener = deleteImageListener;
    }

    public void setParentIdListener(ParentIdListener parentIdListener) {
        this.parentIdListener = parentIdListener;
    }

    class ImageViewHolder {
        RelativeLayout container;
        ImageView deleteButton;
    }

    public interface DeleteImageListener {
        void SuccessDelete(int cpsition);
    }

    /**
     * Callbacks for removal and for taps that carry the containing grid's id; the boolean tells a
     * filled cell (true) from an empty one (false).
     */
    public interface ParentIdListener{
        void SuccessDelete(int cpsition,int parentId);
        void parentId(int parentId,int cpsition,boolean isDeleteable);
    }

}
