/*
 * List adapter for class info items that registers VideoClassItemDelagate as its only delegate and
 * hands it the click listener given to the constructor.
 */
package com.minovio.telberex;

import android.content.Context;

import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.jim.normal.MultiItemTypeAdapter;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.util.List;

public class VideoClassAdapter extends MultiItemTypeAdapter<SchoolClassInfoBean> {

    public VideoClassAdapter(Context context, List<SchoolClassInfoBean> datas, OnItemClicks<SchoolClassInfoBean> l) {
        super(context, datas);
        addItemViewDelegate(new VideoClassItemDelagate(l));
    }
}
