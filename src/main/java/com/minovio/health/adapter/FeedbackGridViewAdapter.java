/*
 * Shows a grid of local images, each with a delete control and a tap that opens the image browser.
 * A delete tap is reported by position to a DeleteImageListener; the adapter removes nothing
 * itself.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.GridViewImageViewHolder;
import com.minovio.health.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedbackGridViewAdapter extends BaseAdapter3<String, GridViewImageViewHolder> {
    /**
     * Copy of the list taken in the constructor. The image browser receives this copy, and the
     * tapped position is an index into it.
     */
    ArrayList<String> images = new ArrayList<>();
    DeleteImageListener deleteImageListener;

    public FeedbackGridViewAdapter(List<String> listDatas) {
        super(listDatas);
        images.addAll(listDatas);
    }

    @Override
    protected GridViewImageViewHolder createHolder(View convertView) {
        return new GridViewImageViewHolder(convertView);
    }

    @Override
    protected void setDatas(final Context context, final int position, GridViewImageViewHolder holder) {
        String f = getItem(position);
        holder.imageView.setVisibility(View.VISIBLE);
        CommonUtil.loadLocalImgByImageLoad("", f, holder.imageView);
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The position captured at bind time is passed to the listener set with
                // setDeleteImageListener.
                deleteImageListener.SuccessDelete(position);
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonUtil.imageBrower(context, position, images);
            }
        });
    }

    /**
     * @discription 删除图片标记
     */
    public interface DeleteImageListener {
        void SuccessDelete(int position);
    }

    public void setDeleteImageListener(DeleteImageListener delete) {
        deleteImageListener = delete;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_gridview_letter;
    }
}
