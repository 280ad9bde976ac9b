/*
 * Caches six child views of one row, four images and two texts, each found by id once in the
 * constructor and exposed as public fields.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class SectionViewHolder extends ViewBindingHolder {
    public ImageView image;
    public ImageView flagIv;
    public ImageView babyBirthIv;
    public ImageView delete;
    public TextView name;
    public TextView duringTime;

    public SectionViewHolder(View view) {
        super(view);
        image = (ImageView) view.findViewById(R.id.image);
        flagIv = (ImageView) view.findViewById(R.id.flagIv);
        babyBirthIv = (ImageView) view.findViewById(R.id.babyBirthIv);
        // Cast to ImageView, so the layout element with id delete must be an ImageView or a
        // subclass.
        delete = (ImageView) view.findViewById(R.id.delete);
        name = (TextView) view.findViewById(R.id.name);
        duringTime = (TextView) view.findViewById(R.id.duringTime);
    }

}
