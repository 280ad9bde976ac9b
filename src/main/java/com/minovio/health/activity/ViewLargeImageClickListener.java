/*
 * Opens a full-screen viewer for the picture of the activity's current slot. A picture picked
 * earlier, found in LocalPaths, is shown from its local file. Otherwise the slot's webAddr from
 * the family-tree bean is used, made absolute and switched to its .webp version. When neither
 * exists, a toast is shown and the viewer does not open.
 */
package com.minovio.health.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;

import java.util.ArrayList;

class ViewLargeImageClickListener implements View.OnClickListener {
    final ImageSelectPopupInitializer initializer;

    ViewLargeImageClickListener(ImageSelectPopupInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onClick(View arg0) {
        // The menu is dismissed first, whatever the outcome.
        initializer.activity.popupWindow.dismiss();
        ArrayList<String> img = new ArrayList<String>();
        String url = "";
        img.clear();
        if (!TextUtils.isEmpty(initializer.activity.LocalPaths[initializer.activity.getSelectpic() - 1]))
            url = "file://" + initializer.activity.LocalPaths[initializer.activity.getSelectpic() - 1];
        else {
            // Same slot order as the activity, from 1 grandma through 8 dad. The bean must be
            // non-null, which holds once getFamilyTree has answered.
            switch (initializer.activity.getSelectpic()) {
                case 1:
                    if (initializer.activity.getFamilyTreeBean().getGrandmaAvatar() != null && !TextUtils.isEmpty(initializer.activity.getFamilyTreeBean().getGrandmaAvatar().webAddr)) {
                        url = initializer.activity.getFamilyTreeBean().getGrandmaAvatar().webAddr;
                    } else {
                        initializer.activity.showToast("没有大图");
                    }

                    break;
                case 2:
                    if (initializer.activity.getFamilyTreeBean().getGrandpaAvatar() != null && !TextUtils.isEmpty(initializer.activity.getFamilyTreeBean().getGrandpaAvatar().webAddr)) {
                        url = initializer.activity.getFamilyTreeBean().getGrandpaAvatar().webAddr;
                    } else {
                        initializer.activity.showToast("没有大图");
                    }

                    break;
                case 3:
                    if (initializer.activity.getFamilyTreeBean().getGrandmamaAvatar() != null && !TextUtils.isEmpty(initializer.activity.getFamilyTreeBean().getGrandmamaAvatar().webAddr)) {
                        url = initializer.activity.getFamilyTreeBean().getGrandmamaAvatar().webAddr;
                    } else {
                        initializer.activity.showToast("没有大图");
                    }

                    break;
                case 4:
                    if (initializer.activity.getFamilyTreeBean().getGranddadAvatar() != null && !TextUtils.isEmpty(initializer.activity.getFamilyTreeBean().getGranddadAvatar().webAddr)) {
                        url = initializer.activity.getFamilyTreeBean().getGranddadAvatar().webAddr;
                    } else {
                        initializer.activity.showToast("没有大图");
                    }

                    break;
                case 5:
                    if (initializer.activity.getFamilyTreeBean().getBrotherAvatar() != null && !TextUtils.isEmpty(initializer.activity.getFamilyTreeBean().getBrotherAvatar().webAddr)) {
                        url = initializer.activity.getFamilyTreeBean().getBrotherAvatar().webAddr;
                    } else {
                        initializer.activity.showToast("没有大图");
                    }

                    break;
                case 6:
                    if (initializer.activity.getFamilyTreeBean().getBabyAvatar() != null && !TextUtils.isEmpty(initializer.activity.getFamilyTreeBean().getBabyAvatar().webAddr)) {
                        url = initializer.activity.getFamilyTreeBean().getBabyAvatar().webAddr;
                    } else {
                        initializer.activity.showToast("没有大图");
                    }

                    break;
                case 7:
                    if (initializer.activity.getFamilyTreeBean().getMomAvatar() != null && !TextUtils.isEmpty(initializer.activity.getFamilyTreeBean().getMomAvatar().webAddr)) {
                        url = initializer.activity.getFamilyTreeBean().getMomAvatar().webAddr;
                    } else {
                        initializer.activity.showToast("没有大图");
                    }

                    break;
                case 8:
                    if (initializer.activity.getFamilyTreeBean().getDadAvatar() != null && !TextUtils.isEmpty(initializer.activity.getFamilyTreeBean().getDadAvatar().webAddr)) {
                        url = initializer.activity.getFamilyTreeBean().getDadAvatar().webAddr;
                    } else {
                        initializer.activity.showToast("没有大图");
                    }

                    break;
            }
            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("http://") && !url.contains("https://"))
                    url = ApiUrls.IMAGE_BASE_URL + url;
                if (url.contains(".png"))
                    url = url.substring(0, url.lastIndexOf(".png")) + ".webp";
                else if (url.contains(".jpeg"))
                    url = url.substring(0, url.lastIndexOf(".jpeg")) + ".webp";
                else if (url.contains(".jpg"))
                    url = url.substring(0, url.lastIndexOf(".jpg")) + ".webp";
            } else {
                Log.d("familtree", "onClick: 没有大图");
                // A null url, like an empty one, keeps the viewer closed below.
                url = null;
            }
        }

        if (!TextUtils.isEmpty(url)) {
            img.add(url);

            // The viewer gets a one-item list and starts at index 0.
            CommonUtil.imageBrower(initializer.activity, 0, img);
        }

    }
}
