/*
 * A list adapter over RightBean items whose only view type is RightItemDelegate.
 */
package com.minovio.health.adapter

import android.content.Context

import chat.adapter.RightItemDelegate
import com.minovio.health.bean.RightBean
import com.minovio.health.mInterface.ItemInvoker
import com.minovio.jim.normal.MultiItemTypeAdapter

class RightBeanAdapter(context: Context, datas: MutableList<RightBean?>, listener: ItemInvoker<RightBean>) : MultiItemTypeAdapter<RightBean?>(context, datas) {

    init {
        // The adapter passes the listener on to the delegate and does not keep it itself.
        addItemViewDelegate(RightItemDelegate(listener))
    }
}
