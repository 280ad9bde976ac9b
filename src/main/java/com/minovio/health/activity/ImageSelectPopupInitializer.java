/*
 * Fills the shared image popup layout for a slot that already has a picture, turning its two
 * action buttons into view-large and replace. The slot is not stored here; both actions read the
 * activity's selectpic, which onClick set before the menu opened.
 */
package com.minovio.health.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;

import popup.CustomPopupWindow;

class ImageSelectPopupInitializer implements CustomPopupWindow.PopupViewListener {
    final FamilyTreeActivity activity;
    final View anchorView;

    ImageSelectPopupInitializer(FamilyTreeActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public void initView(View contentView, int layoutResId) {
        TextView mTextClose = (TextView) contentView.findViewById(R.id.bt_select_what);
        mTextClose.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTextClose.setText("选择需要的操作");
        TextView mTextCamera = (TextView) contentView.findViewById(R.id.bt_select_camera);
        mTextCamera.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTextCamera.setText("查看大图");
        TextView mTextPhoto = (TextView) contentView.findViewById(R.id.bt_select_album);
        mTextPhoto.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mTextPhoto.setText("更换图片");
        // The layout's camera button now opens the large image, and its album button starts a
        // replacement.
        mTextCamera.setOnClickListener(new ViewLargeImageClickListener(this));
        mTextPhoto.setOnClickListener(new ReplaceImageClickListener(this));
    }

    /**
     * Closes the menu and reopens the source picker at the same avatar, so the new picture goes to
     * the same slot.
     */
    static class ReplaceImageClickListener implements View.OnClickListener {
        final ImageSelectPopupInitializer initializer;

        ReplaceImageClickListener(ImageSelectPopupInitializer initializer) {
            this.initializer = initializer;
        }

        @Override
        public void onClick(View arg0) {
            initializer.activity.popupWindow.dismiss();
            initializer.activity.showPicPop(initializer.anchorView);
        }
    }
}
