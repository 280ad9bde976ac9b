/*
 * BaseAdapter3 subclass that shows one illness-description image per row from the
 * include_illness_image layout. Each image's address is built from the API base URL.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.IllnessDescImgViewHolder;
import com.minovio.health.protocol.model.WaitingRoomResultInfo;
import com.minovio.health.utils.ImageUtils;

import network.ApiUrls;

import java.util.List;

public class IllnessDescImgAdapter extends BaseAdapter3<WaitingRoomResultInfo.IllnessDescImg, IllnessDescImgViewHolder> {
    public IllnessDescImgAdapter(List<WaitingRoomResultInfo.IllnessDescImg> list) {
        super(list);
    }

    @Override
    protected IllnessDescImgViewHolder createHolder(View convertView) {
        return new IllnessDescImgViewHolder(convertView);
    }

    @Override
    protected void setDatas(Context context, int position, IllnessDescImgViewHolder mHolder) {
        WaitingRoomResultInfo.IllnessDescImg illnessDescImg = getItem(position);
        // The address is BASE_URL, then "/nc", then the entry's miniImageUrl. When the entry or
        // its imgObj is null, nothing follows "/nc", so the load still runs without a
        // NullPointerException.
        ImageUtils.loadBlurCenterCrop(context, ApiUrls.BASE_URL + "/nc" + (illnessDescImg != null && illnessDescImg.imgObj != null ? illnessDescImg.imgObj.miniImageUrl : ""), mHolder.mImageView, R.drawable.default_large);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.include_illness_image;
    }
}
