/*
 * Shows local image paths in a grid, loading each cell's image from its path. A cell's delete
 * button reports its position to the DeleteListener, and tapping the image opens a browser over
 * all paths starting at that position. imagePaths holds the same list reference that is passed to
 * the superclass.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.GridViewImageViewHolder;
import com.minovio.health.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter3<String, GridViewImageViewHolder> {
	DeleteListener deleteListener;

    public interface DeleteListener {
		 void SuccessDelete(int position);
	}
	List<String> imagePaths;
	ArrayList<String> selectedImages = new ArrayList<String>();
	public GridViewAdapter(List<String> datas) {
		super(datas);
		this.imagePaths = datas;
	}

	@Override
	protected GridViewImageViewHolder createHolder(View view) {
		return new GridViewImageViewHolder(view);
	}

	@Override
	protected void setDatas(Context context, final int position, GridViewImageViewHolder holder) {
		String imagePath2 = getItem(position);
		holder.imageView.setVisibility(View.VISIBLE);
		CommonUtil.loadLocalImgByImageLoad("", imagePath2, holder.imageView);
		// The adapter removes nothing itself; the listener set through setDeleteImageListener must
		// do so, and it has to be set before any delete click.
		holder.deleteImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position was captured when the cell was bound, so it is the index the cell
				// showed at that time.
				deleteListener.SuccessDelete(position);
			}
		});


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the current paths into a separate list on every tap, so the browser gets
                // that click's contents, starting at the tapped index.
                selectedImages.clear();
                selectedImages.addAll(imagePaths);
                CommonUtil.imageBrower(context, position, selectedImages);
            }
        });
	}

	public void setDeleteImageListener(DeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_gridview_letter;
	}

}
