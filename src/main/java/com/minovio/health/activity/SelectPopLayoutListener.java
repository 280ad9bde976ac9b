/*
 * Fills the shared select-image layout for a slot that already has a picture. It relabels the
 * title and both buttons, gives them white backgrounds, and attaches the view-large and replace
 * listeners. The activity and anchor view are kept in package-visible fields, which those two
 * listeners read to reach the popup, selectpic and the anchor.
 */
package com.minovio.health.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;

import popup.CustomPopupWindow;

class SelectPopLayoutListener implements CustomPopupWindow.PopupViewListener {
    final BabyMemoryActivity activity;
    final View view;

    SelectPopLayoutListener(BabyMemoryActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void initView(View contentView, int size) {
        TextView view = (TextView) contentView.findViewById(R.id.bt_select_what);
        view.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        view.setText("选择需要的操作");
        TextView bt_select_camera = (TextView) contentView.findViewById(R.id.bt_select_camera);
        bt_select_camera.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        bt_select_camera.setText("查看大图");
        TextView bt_select_album = (TextView) contentView.findViewById(R.id.bt_select_album);
        bt_select_album.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        bt_select_album.setText("更换图片");

        // The camera button's id is reused for viewing the large image, and the album button's id
        // for replacing the picture.
        bt_select_camera.setOnClickListener(new ViewBigImageClickListener(this));

        bt_select_album.setOnClickListener(new ReplaceImageClickListener(this));

    }
}
