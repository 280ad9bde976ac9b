/*
 * Lists images for a photo grid. An entry with a non-empty photo URL shows the image and a delete
 * button, and an entry with an empty URL shows an add-image tile. All taps go to one
 * ItemActionHandler: delete calls operate, while tapping an image or the add tile both call
 * invoke, so the handler tells those two apart by the item's URL. Items come only from setItems,
 * which replaces the list and redraws every row.
 */
package com.minovio.health.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.bean.ImageBean;
import com.minovio.health.R;
import com.minovio.health.mInterface.ItemActionHandler;
import com.minovio.health.utils.CommonUtil;

import holder.ImageDeleteHolder;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<ImageDeleteHolder> {
    List<ImageBean> items;
    ItemActionHandler<ImageBean> listener;

    public PhotoAdapter(ItemActionHandler<ImageBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageDeleteHolder holder, final int position) {
        // Every bind sets the image to 240 by 200 by changing its existing layout params in place.
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        layoutParams.width = 240;
        layoutParams.height = 200;
        final ImageBean item = items.get(position);
        if (!TextUtils.isEmpty(item.photoUrl)) {
            CommonUtil.loadLocalImgByImageLoad("", item.photoUrl, holder.image);
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The listeners capture the bound position, so a later tap acts on whatever item is at
            // that index by then.
            holder.deleteButton.setOnClickListener(view -> onDeleteClick(position, view));
            holder.image.setOnClickListener(view -> onItemClick(position, view));
        } else {
            holder.image.setImageResource(R.drawable.ic_add_image);
            holder.deleteButton.setVisibility(View.GONE);
            holder.image.setOnClickListener(view -> onAddClick(position, view));
        }
    }

    public void setItems(List<ImageBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    private void onDeleteClick(int position, View view) {
        if (listener != null)
            listener.operate( items.get(position), position);
    }

    private void onItemClick(int position, View view) {
        if (listener != null)
            listener.invoke(items.get(position), position);
    }

    private void onAddClick(int position, View view) {
        if (listener != null)
            listener.invoke(items.get(position), position);
    }


    @Override
    public int getItemCount() {
        // Returns zero until setItems has been called with a list.
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public ImageDeleteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageDeleteHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_imgdel, parent, false));
    }
}
