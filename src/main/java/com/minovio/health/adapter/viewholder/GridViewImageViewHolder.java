/*
 * Caches a grid cell's image view and its delete image, both looked up once by id. The image field
 * reads the id iv_image, while deleteImage reads the id with its own name.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class GridViewImageViewHolder extends ViewBindingHolder {
    public ImageView imageView;
    public ImageView deleteImage;

    public GridViewImageViewHolder(View view) {
        super(view);
        imageView = (ImageView) view.findViewById(R.id.iv_image);
        deleteImage = (ImageView) view.findViewById(R.id.deleteImage);
    }
}
