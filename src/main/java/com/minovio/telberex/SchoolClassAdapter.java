/*
 * List adapter for class records that registers one SchoolClassItemDelegate, which draws every row
 * and reports taps to clickListener with the item and its position.
 */
package com.minovio.telberex;

import android.content.Context;

import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.jim.normal.MultiItemTypeAdapter;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.util.List;

public class SchoolClassAdapter extends MultiItemTypeAdapter<SchoolClassInfoBean> {
    public SchoolClassAdapter(Context context, List<SchoolClassInfoBean> datas, ItemInvoker<SchoolClassInfoBean> clickListener) {
        super(context, datas);
        addItemViewDelegate(new SchoolClassItemDelegate(clickListener));
    }
}
