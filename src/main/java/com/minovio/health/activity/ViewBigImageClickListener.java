package com.minovio.health.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;

import java.util.ArrayList;

class ViewBigImageClickListener implements View.OnClickListener {
    final SelectPopLayoutListener listener;

    ViewBigImageClickListener(SelectPopLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.popupWindow.dismiss();
        // Stays null unless one of the two sources below supplies an address.
        String imageLocalPath = null;
        ArrayList<String> imgUrls = new ArrayList<String>();
        imgUrls.clear();
        // The index is selectpic - 1; for example, slot 4 reads LocalPaths[3]. A local path skips
        // all the url rewriting below.
        if (!TextUtils.isEmpty(listener.activity.LocalPaths[listener.activity.selectpic - 1]))
            imageLocalPath = "file://" + listener.activity.LocalPaths[listener.activity.selectpic - 1];
        else {
            // Slots map to beans as in the activity: 1 fingerprint, 2 footprint, 3 baby, 4 mom, 5
            // dad.
            switch (listener.activity.selectpic) {
                case 1:
                    if (listener.activity.dataBean.getFingerprint() != null && !TextUtils.isEmpty(listener.activity.dataBean.getFingerprint().webAddr))
                        imageLocalPath = listener.activity.dataBean.getFingerprint().webAddr;
                    else
                        listener.activity.showToast("没有大图");
                    break;
                case 2:
                    if (listener.activity.dataBean.getFootprint() != null && !TextUtils.isEmpty(listener.activity.dataBean.getFootprint().webAddr))
                        imageLocalPath = listener.activity.dataBean.getFootprint().webAddr;
                    else
                        listener.activity.showToast("没有大图");
                    break;
                case 3:
                    if (listener.activity.dataBean.getBabyAvatar() != null && !TextUtils.isEmpty(listener.activity.dataBean.getBabyAvatar().webAddr))
                        imageLocalPath = listener.activity.dataBean.getBabyAvatar().webAddr;
                    else
                        listener.activity.showToast("没有大图");
                    break;
                case 4:
                    if (listener.activity.dataBean.getMomAvatar() != null && !TextUtils.isEmpty(listener.activity.dataBean.getMomAvatar().webAddr))
                        imageLocalPath = listener.activity.dataBean.getMomAvatar().webAddr;
                    else
                        listener.activity.showToast("没有大图");
                    break;
                case 5:
                    if (listener.activity.dataBean.getDadAvatar() != null && !TextUtils.isEmpty(listener.activity.dataBean.getDadAvatar().webAddr))
                        imageLocalPath = listener.activity.dataBean.getDadAvatar().webAddr;
                    else
                        listener.activity.showToast("没有大图");
                    break;
            }
            if (!TextUtils.isEmpty(imageLocalPath)) {
                if (!imageLocalPath.contains("http://") && !imageLocalPath.contains("https://")) imageLocalPath = ApiUrls.IMAGE_BASE_URL + imageLocalPath;
                // The checks run in the order .png, .jpeg, .jpg, cut at the last match and drop
                // anything after it. For example, base/a.jpg?x=1 becomes base/a.webp, and
                // x.png.jpg matches .png first and becomes x.webp.
                if (imageLocalPath.contains(".png"))
                    imageLocalPath = imageLocalPath.substring(0, imageLocalPath.lastIndexOf(".png")) + ".webp";
                else if (imageLocalPath.contains(".jpeg"))
                    imageLocalPath = imageLocalPath.substring(0, imageLocalPath.lastIndexOf(".jpeg")) + ".webp";
                else if (imageLocalPath.contains(".jpg"))
                    imageLocalPath = imageLocalPath.substring(0, imageLocalPath.lastIndexOf(".jpg")) + ".webp";
            } else {
                // Neither source gave an address, so only a log line follows and the browser is
                // not opened.
                imageLocalPath = null;
                Log.d("familtree", "onClick: 没有大图");
            }
        }
        // The image browser receives a one-entry list opened at position 0.
        if (!TextUtils.isEmpty(imageLocalPath)) {
            imgUrls.add(imageLocalPath);
            CommonUtil.imageBrower(listener.activity, 0, imgUrls);
        }
    }
}
