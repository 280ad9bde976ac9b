/*
 * Shows a grid of photos that the user taps to select or deselect, up to a maximum count. Each
 * bind tags the image view with the photo's path and asks the thumbnail loader for the image. The
 * loader callback sets the bitmap only if that tag still matches, so recycled tiles don't show
 * images that arrive late. A tap flips the item's isSelected flag, adjusts the shared
 * selectedCount, records or removes the path in selectedMap and tells the listener. If the cap is
 * reached, tapping an unselected photo posts message 0 to the handler instead.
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
import com.minovio.health.widget.myimagegetter.PhotoInfo;
import com.minovio.health.widget.myimagegetter.ThumbnailLoader;

import app.download.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.GalleryViewHolder> {

    private Context context;
    private List<PhotoInfo> items;
    private LayoutInflater inflater;
    private Handler handler;
    /**
     * The caller seeds this count through the constructor or setSelectedCount, so it can differ
     * from the number of entries in selectedMap. Every tap that would select a photo is checked
     * against maxSelect first.
     */
    private int selectedCount = 0;
    private int maxSelect = 1;
    private SelectionListener selectionListener = null;
    ThumbnailLoader imageLoader;
    /**
     * Holds the paths selected by taps in this adapter, with the path as both key and value. Items
     * that were already flagged isSelected when passed in are not added.
     */
    public Map<String, String> selectedMap = new HashMap<String, String>();

    public ImageGalleryAdapter(Context context, List<PhotoInfo> items, Handler handler, int currentSelectedCount, int maxSelect) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.selectedMap.clear();
        this.imageLoader = new ThumbnailLoader();
        this.handler = handler;
        this.selectedCount = currentSelectedCount;
        this.maxSelect = maxSelect;
    }

    @Override
    public void onBindViewHolder(final GalleryViewHolder holder, final int position) {
        final PhotoInfo item = items.get(position);
        // The tag records which photo this recycled view now shows, and the load callback compares
        // against it.
        holder.imageView.setTag(item.imagePath);
        imageLoader.loadThumbnail(holder.imageView, item.thumbnailPath, item.imagePath, this.imageLoadCallback);
        if (item.isSelected) { // 显示选中的标签
            holder.checkView.setImageResource(R.drawable.icon_data_select);
            holder.textView.setBackgroundResource(R.drawable.bgd_relatly_line);
        } else {
            holder.checkView.setImageResource(-1);
            holder.textView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() { // 添加图片选中事件
            @Override
            public void onClick(View v) {
                // The item is read by the position captured at bind time, so the tap acts on
                // whatever item sits at that index in the list.
                String img = items.get(position).imagePath;
                // Below the cap a tap toggles either way. For example, with maxSelect 3 and
                // selectedCount 2, selecting a photo brings the count to 3, and after that only
                // deselecting is accepted.
                if (selectedCount < maxSelect) {
                    items.get(position).isSelected = !items.get(position).isSelected;
                    if (items.get(position).isSelected) {
                        holder.checkView.setImageResource(R.drawable.icon_data_select);
                        holder.textView.setBackgroundResource(R.drawable.bgd_relatly_line);
                        selectedCount++;
                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged(selectedCount);
                        }
                        selectedMap.put(img, img);
                    } else {
                        holder.checkView.setImageResource(-1);
                        holder.textView.setBackgroundColor(Color.TRANSPARENT);
                        selectedCount--;
                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged(selectedCount);
                        }
                        selectedMap.remove(img);
                    }
                } else { // 超过上限了
                    // At the cap a selected photo can still be deselected, which brings the count
                    // back under the cap.
                    if (items.get(position).isSelected) { // 既然选了，就可以取消
                        items.get(position).isSelected = !items.get(position).isSelected;
                        holder.checkView.setImageResource(-1);
                        holder.textView.setBackgroundColor(Color.TRANSPARENT);
                        selectedCount--;
                        selectedMap.remove(img);
                    } else {
                        // Tapping an unselected photo at the cap sends an empty message with what
                        // set to 0 to the caller's handler and selects nothing.
                        Message.obtain(handler, 0).sendToTarget();
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_image_grid, parent, false);
        GalleryViewHolder holder = new GalleryViewHolder(view);
        // Child views are looked up once for each holder and then reused on every bind.
        holder.imageView = view.findViewById(R.id.image);
        holder.checkView = view.findViewById(R.id.isselected);
        holder.textView = view.findViewById(R.id.item_image_grid_text);
        return holder;
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView checkView;
        TextView textView;

        public GalleryViewHolder(View itemView) {
            super(itemView);
        }
    }

    ThumbnailLoader.OnThumbnailLoadedListener imageLoadCallback = new ThumbnailLoader.OnThumbnailLoadedListener() {
        @Override
        public void onThumbnailLoaded(ImageView imageView, Bitmap b, Object... data) {
            Log.d("GalleryAdapter", "imageLoad: imageView=" + imageView + "\nbitmap=" + b);
            // A null view or bitmap is only logged, and the view keeps whatever it showed before.
            if (imageView != null && b != null) {
                String tag = (String) data[0];
                if (tag != null && tag.equals((String) imageView.getTag())) { // 只在视图仍显示该图片时设置
                    imageView.setImageBitmap(b);
                } else {
                    LogUtil.d("GalleryAdapter", "callback, bmp not match");
                }
            } else {
                LogUtil.d("GalleryAdapter", "callback, bmp null");
            }
        }
    };

    /**
     * Replaces the running count without touching item flags or selectedMap, so the caller must
     * keep those consistent with the new value.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }
}
