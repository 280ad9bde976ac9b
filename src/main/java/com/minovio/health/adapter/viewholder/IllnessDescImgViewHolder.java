/*
 * Holds the single image view of one illness description cell, found once by id so that binding
 * only sets its content.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class IllnessDescImgViewHolder extends ViewBindingHolder {
    public ImageView mImageView;

    public IllnessDescImgViewHolder(View view) {
        super(view);
        mImageView = (ImageView) view.findViewById(R.id.zivType01);
    }
}
