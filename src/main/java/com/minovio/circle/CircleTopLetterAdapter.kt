/*
 * Adapter for lists of CircleTopLetterBean that registers TopLetterDelegate as its only delegate,
 * passing it the lisener, which may be null.
 */
package com.minovio.circle

import android.content.Context
import app.circle.card.TopLetterDelegate
import com.minovio.circle.circleDateBean.CircleTopLetterBean
import com.minovio.health.mInterface.ItemInvoker
import com.minovio.jim.normal.MultiItemTypeAdapter

class CircleTopLetterAdapter(context: Context,datas : MutableList<CircleTopLetterBean>,lisener: ItemInvoker<CircleTopLetterBean>?) : MultiItemTypeAdapter<CircleTopLetterBean>(context, datas) {
    init {
        addItemViewDelegate(TopLetterDelegate(lisener))
    }
}
