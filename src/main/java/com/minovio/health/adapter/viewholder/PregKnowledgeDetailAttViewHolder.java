/*
 * Caches two text views and an image view from one row, found by id once so binding code can
 * update them directly.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class PregKnowledgeDetailAttViewHolder extends ViewBindingHolder {
    public TextView mTv_fileName;
    public ImageView mIv_download;
    public TextView mTv_dl_per;
    public PregKnowledgeDetailAttViewHolder(View view) {
        super(view);
        mTv_fileName = (TextView) view.findViewById(R.id.tv_file_name);
        mIv_download = (ImageView) view.findViewById(R.id.iv_download);
        mTv_dl_per = (TextView) view.findViewById(R.id.tv_dl_per);
    }
}
