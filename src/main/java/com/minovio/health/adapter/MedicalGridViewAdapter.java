/*
 * Binds a grid of picked images in which a filled cell shows a thumbnail with a delete badge and
 * an empty cell works as the add button. A click on a filled cell sends the cell's position out
 * through DeleteImageListener, so the owner must call setDeleteImageListener before any click. A
 * click on an empty cell opens a choice dialog through CommonUtil.alertShow6.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velraria.bean.ImageBean;
import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.GridViewImageViewHolder;
import com.minovio.health.utils.CommonUtil;

import java.util.List;

public class MedicalGridViewAdapter extends BaseAdapter3<ImageBean, GridViewImageViewHolder> {
    DeleteImageListener deleteListener;
    public MedicalGridViewAdapter(List<ImageBean> mDatas) {
        super(mDatas);
    }

    @Override
    protected GridViewImageViewHolder createHolder(View itemView) {
        return new GridViewImageViewHolder(itemView);
    }

    @Override
    protected void setDatas(final Context context, final int position, GridViewImageViewHolder viewHolder) {
        final ImageBean imageBean = getItem(position);
        // A non-empty photoUrl marks a filled cell; an empty or null one makes the cell the add
        // slot.
        if (!TextUtils.isEmpty(imageBean.photoUrl)) {
            CommonUtil.loadLocalImgByImageLoad("", imageBean.photoUrl, viewHolder.imageView);
            viewHolder.deleteImage.setVisibility(View.VISIBLE);
            viewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback gets the adapter position of the cell.
                    deleteListener.SuccessDelete(position);
                }
            });
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.SuccessDelete(position);
                }
            });
        }else {
            viewHolder.imageView.setImageResource(R.drawable.ic_add_image);
            // The delete badge is hidden here because a recycled view may still show it from an
            // earlier filled cell.
            viewHolder.deleteImage.setVisibility(View.GONE);
            //显示对话框
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two options are opening the camera and picking from the phone gallery,
                    // shown under a title about choosing an image.
                    String[] tips = new String[]{"打开照相机", "手机图库"};
                    CommonUtil.alertShow6(context, "图片选择", tips);
                }
            });
        }

    }

    public void setDeleteImageListener(DeleteImageListener l){
        deleteListener=l;
    }
    public interface DeleteImageListener{
        void SuccessDelete(int id);
    }
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_gridview_letter;
    }
}
