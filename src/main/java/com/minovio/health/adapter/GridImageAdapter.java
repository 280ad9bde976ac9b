/*
 * Shows a list of image paths in grid cells sized from the GridLayoutManager. For each path it
 * loads a thumbnail, named by inserting "_mini" before the file extension, or a placeholder when
 * the path is empty. A tap reports the cell's path and position to the ItemInvoker given to the
 * constructor. setImagePaths replaces the list and redraws everything.
 */
package com.minovio.health.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.utils.ImageUtils;

import holder.ImageDeleteHolder;

import java.util.ArrayList;

public class GridImageAdapter extends RecyclerView.Adapter<ImageDeleteHolder>{
    ArrayList<String> imagePaths;
    ItemInvoker<String> itemClickListener;
    GridLayoutManager layoutManager;
    public GridImageAdapter(GridLayoutManager layoutManager, ItemInvoker<String> items) {
        itemClickListener = items;
        this.layoutManager = layoutManager;
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }


    @Override
    public void onBindViewHolder(@NonNull ImageDeleteHolder holder, int position) {
        // The cell width is (width − start and end padding) / spanCount − 15, and the height is
        // width / spanCount. With a width of 1080, padding of 30 on each side and 3 spans, that
        // gives 325 by 360. The layout manager must already be laid out, or both sizes come out
        // from a width of zero.
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // size the image to one grid cell
        params.width = (layoutManager.getWidth() - layoutManager.getPaddingStart() - layoutManager.getPaddingEnd()) / layoutManager.getSpanCount() - 15;
        params.height = layoutManager.getWidth() / layoutManager.getSpanCount();

        // The delete button is always hidden in this grid.
        holder.deleteButton.setVisibility(View.GONE);
        String path = imagePaths.get(position);
        if (!TextUtils.isEmpty(path)) {
            StringBuilder stringBuilder = new StringBuilder(path);
            // "img/a.jpg" becomes "img/a_mini.jpg"; a path with no dot, or whose only dot is at
            // index 0, is loaded unchanged.
            if(path.lastIndexOf(".")>0)
                stringBuilder.insert(path.lastIndexOf("."),"_mini");
            ImageUtils.loadImage(holder.itemView.getContext(), ImageUtils.getImageUrl(stringBuilder.toString()), holder.image, R.drawable.placeholder);
        } else {
            ImageUtils.loadResource(holder.itemView.getContext(), R.drawable.placeholder, holder.image, R.drawable.placeholder);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is read from the list at tap time, using the position captured when the
                // cell was bound.
                if (itemClickListener!=null)
                    itemClickListener.invoke(imagePaths.get(position), position);
            }
        });
    }

    @NonNull
    @Override
    public ImageDeleteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageDeleteHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_imgdel,parent,false));
    }

    public void setImagePaths(ArrayList<String> paths) {
        imagePaths = paths;
        // Redraws every cell, because the new list may differ in both length and content.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return imagePaths!=null?imagePaths.size():0;
    }
}
