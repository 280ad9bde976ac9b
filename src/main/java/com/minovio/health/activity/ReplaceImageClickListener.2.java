package com.minovio.health.activity;

import android.view.View;

/**
 * Closes the action popup and reopens the source chooser at the same anchor. selectpic is
 * unchanged, so the new image goes to the same slot.
 */
class ReplaceImageClickListener implements View.OnClickListener {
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
