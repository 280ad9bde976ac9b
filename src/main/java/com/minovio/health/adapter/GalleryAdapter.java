/*
 * Binds a list of PhotoInfo items to a grid of thumbnails in which each tap toggles an item's
 * selection, with the number selected capped at photoLimit. The running count selectTotal comes
 * from the constructor or setSelectTotal. It rises and falls with each toggle and is reported to
 * the optional SelectCountCallback, while map mirrors the selected image paths. Thumbnails load
 * through ThumbnailLoader, whose listener checks each ImageView's tag so that a recycled cell only
 * shows its own bitmap. Once the cap is reached, tapping an unselected item sends message 0 to the
 * supplied Handler instead of selecting it.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.widget.myimagegetter.ThumbnailLoader;
import com.minovio.health.widget.myimagegetter.PhotoInfo;
import com.minovio.health.widget.zxmultipdownfile.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    private List<PhotoInfo> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Count of selected items, compared against photoLimit on every tap. It should agree with the
     * isSelected flags already set in the list when it is passed in, or the cap check drifts.
     */
    private int selectTotal = 0;
    private int photoLimit = 1;
    private Handler mHandler;
    ThumbnailLoader cache;
    private SelectCountCallback textcallback = null;
    /**
     * Holds each selected imagePath as both key and value. Entries are added and removed only by
     * taps here, not by isSelected flags that were set before the adapter was built.
     */
    public Map<String, String> map = new HashMap<String, String>();

    public GalleryAdapter(Context context, List<PhotoInfo> mSelectedImage, Handler handler, int selectTotal, int PhotoLimit) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = mSelectedImage;
        map.clear();
        cache = new ThumbnailLoader();
        this.mHandler = handler;
        this.selectTotal = selectTotal;
        this.photoLimit = PhotoLimit;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void setSelectTotal(int selectTotal) {
        this.selectTotal = selectTotal;
    }

    public interface SelectCountCallback {
        public void onCountChanged(int count);
    }

    public void setTextCallback(SelectCountCallback textcallback) {
        this.textcallback = textcallback;
    }

    @Override
    public void onBindViewHolder(final GalleryViewHolder holder, final int position) {
        PhotoInfo photoItem = mDatas.get(position);
        // The tag records which path this view should currently show. The load callback compares
        // against it before setting a bitmap.
        holder.image.setTag(photoItem.imagePath);
        cache.loadThumbnail(holder.image, photoItem.thumbnailPath, photoItem.imagePath, callback);
        // Both branches are needed because a recycled holder keeps the mark and background of the
        // item it showed before.
        if (photoItem.isSelected) {
            holder.selectMark.setImageResource(R.drawable.icon_data_select);
            holder.label.setBackgroundResource(R.drawable.bgd_relatly_line);
        } else {
            holder.selectMark.setImageResource(-1);
            holder.label.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = mDatas.get(position).imagePath;
                // Below the cap, a tap toggles either way. For example, with a limit of 3 and a
                // count of 2, selecting makes the count 3, and from then on the else branch only
                // permits deselection.
                if (selectTotal < photoLimit) {//没到达最大选择数量
                    mDatas.get(position).isSelected = !mDatas.get(position).isSelected;
                    if (mDatas.get(position).isSelected) {
                        holder.selectMark.setImageResource(R.drawable.icon_data_select);
                        holder.label.setBackgroundResource(R.drawable.bgd_relatly_line);
                        selectTotal++;
                        if (textcallback != null) {
                            textcallback.onCountChanged(selectTotal);
                        }
                        map.put(key, key);
                    } else {
                        holder.selectMark.setImageResource(-1);
                        holder.label.setBackgroundColor(Color.TRANSPARENT);
                        selectTotal--;
                        if (textcallback != null) {
                            textcallback.onCountChanged(selectTotal);
                        }
                        map.remove(key);
                    }
                } else {
                    if (mDatas.get(position).isSelected) {
                        mDatas.get(position).isSelected = !mDatas.get(position).isSelected;
                        holder.selectMark.setImageResource(-1);
                        holder.label.setBackgroundColor(Color.TRANSPARENT);
                        selectTotal--;
                        if (textcallback != null) {
                            textcallback.onCountChanged(selectTotal);
                        }
                        map.remove(key);
                    } else {
                        // At the cap, an unselected item is left unchanged and the Handler
                        // receives a message with what = 0 so that its owner can react, for
                        // example by warning the user.
                        Message.obtain(mHandler, 0).sendToTarget();
                    }
                }
            }
        });
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_image_grid, parent, false);
        GalleryViewHolder holder = new GalleryViewHolder(view);
        holder.image = (ImageView) view.findViewById(R.id.image);
        holder.selectMark = (ImageView) view.findViewById(R.id.isselected);
        holder.label = (TextView) view.findViewById(R.id.item_image_grid_text);
        return holder;
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        public GalleryViewHolder(View itemView) {
            super(itemView);
        }

        ImageView image;
        ImageView selectMark;
        TextView label;
    }

    /**
     * One listener is shared by every bind. It drops null results, and it drops bitmaps whose
     * first extra parameter no longer equals the view's tag, which happens when the view was
     * rebound to another photo while the load was running.
     */
    ThumbnailLoader.OnThumbnailLoadedListener callback = new ThumbnailLoader.OnThumbnailLoadedListener() {

        @Override
        public void onThumbnailLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
            Log.d("GalleryAdapter", "imageLoad: imageView=" + imageView + "\nbitmap=" + bitmap);
            if (imageView == null || bitmap == null) {
                DebugLog.d("GalleryAdapter", "callback, bmp null");
                return;
            }
            String path = (String) params[0];
            if (path != null && path.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            } else {
                DebugLog.d("GalleryAdapter", "callback, bmp not match");
            }
        }
    };

}
