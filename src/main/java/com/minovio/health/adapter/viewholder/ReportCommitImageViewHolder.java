/*
 * Caches the single image view of one item, found by id when the holder is created and exposed as
 * a public field.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class ReportCommitImageViewHolder extends ViewBindingHolder {
    public ImageView reportCommitGvItemIv;
    public ReportCommitImageViewHolder(View view) {
        super(view);
        reportCommitGvItemIv=(ImageView) view.findViewById(R.id.reportCommitGvItemIv);
    }

}
