/*
 * On a tap, calls CommonUtil.imageBrower with the activity, 1 and the URL list the getter
 * collected.
 */
package com.minovio.health.activity;

import android.view.View;

import com.minovio.health.utils.CommonUtil;

class ImagePreviewClickListener implements View.OnClickListener {
     final ImageLoadListener listener;

    ImagePreviewClickListener(ImageLoadListener l) {
        listener = l;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.imageBrower(listener.getter.activity, 1, listener.urls);
    }
}
