/*
 * List adapter for offline class beans that registers one OfflineItemDelagate, which draws the
 * rows and passes row clicks to the given listener.
 */
package com.minovio.telberex;

import android.content.Context;

import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.jim.normal.MultiItemTypeAdapter;
import com.minovio.telberex.model.OffLineListBean;

import java.util.List;

public class OfflineClassAdapter extends MultiItemTypeAdapter<OffLineListBean> {


    public OfflineClassAdapter(Context context, List<OffLineListBean> datas, OnItemClicks<OffLineListBean> lisener) {
        super(context, datas);

        addItemViewDelegate(new OfflineItemDelagate(lisener));

    }

}
