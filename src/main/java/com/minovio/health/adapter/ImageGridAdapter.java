/*
 * Lays out picked images in a grid whose cell size comes from the GridLayoutManager's width and
 * span count. An ImageBean with a non-empty photoUrl shows that picture with a delete button. An
 * ImageBean with an empty photoUrl shows an add tile instead. All taps go to the single
 * ItemActionHandler, with the ImageBean and its position.
 */
package com.minovio.health.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.bean.ImageBean;
import com.minovio.health.R;
import com.minovio.health.mInterface.ItemActionHandler;
import com.minovio.health.utils.CommonUtil;

import holder.ImageDeleteHolder;

import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageDeleteHolder> {
    GridLayoutManager layoutManager;
    List<ImageBean> images;
    ItemActionHandler<ImageBean> callback;

    public ImageGridAdapter(GridLayoutManager layoutManager, ItemActionHandler<ImageBean> callback) {
        this.callback = callback;
        this.layoutManager = layoutManager;
    }

    /**
     * A delete tap goes to operate, while image taps and add taps both go to invoke. The handler
     * tells those two apart by whether the item's photoUrl is empty.
     */
    private void onDeleteClick(int position, View view) {
        if (callback != null) {
            callback.operate(images.get(position), position);
        }
    }
    private void onImageClick(int position, View view) {
        if (callback != null) {
            callback.invoke(images.get(position), position);
        }
    }
    private void onAddClick(int position, View view) {
        if (callback != null) {
            callback.invoke(images.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(ImageDeleteHolder holder, final int position) {
        ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
        // The cell is one span of the manager's width, less 15 px for width only. For example, 900
        // px across 3 spans gives images 285 px wide and 300 px high.
        lp.width = (layoutManager.getWidth()/layoutManager.getSpanCount()) - 15;
        lp.height = layoutManager.getWidth()/layoutManager.getSpanCount();

        ImageBean image = images.get(position);
        // Both branches set visibility and click listeners, so a reused holder never keeps the
        // state of another item.
        if(!TextUtils.isEmpty(image.photoUrl)){
            CommonUtil.loadLocalImgByImageLoad("",image.photoUrl,holder.image);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(view -> ImageGridAdapter.this.onDeleteClick(position,view));
            holder.image.setOnClickListener(view -> ImageGridAdapter.this.onImageClick(position,view));
        } else{
            holder.image.setImageResource(R.drawable.ic_add_image);
            holder.deleteButton.setVisibility(View.GONE);
            holder.image.setOnClickListener(view -> ImageGridAdapter.this.onAddClick(position,view));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells, not even an add tile.
        return images != null ?images.size():0;
    }


    @Override
    public ImageDeleteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_gridview_imgdel, parent, false);
        return new ImageDeleteHolder(view);
    }
    /**
     * Replaces the list by reference and redraws every cell.
     */
    public void setData(List<ImageBean> images){
        this.images = images;
        notifyDataSetChanged();
    }
}
