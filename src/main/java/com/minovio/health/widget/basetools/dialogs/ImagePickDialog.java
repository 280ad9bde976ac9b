package com.minovio.health.widget.basetools.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.minovio.health.widget.myimagegetter.ImageGetter;

/**
 * Asks where a picture comes from: the camera (imageGetter.takePicture) or the album
 * (imageGetter.openAlbum, with existPicNum pictures already chosen and at most limit in all).
 * The picture arrives through the image getter's onActivityResult.
 */
public class ImagePickDialog {
    public static AlertDialog create(Activity activity, final ImageGetter imageGetter, final int existPicNum, final int limit) {
        return new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        imageGetter.takePicture();
                    } else {
                        imageGetter.openAlbum(existPicNum, limit);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
