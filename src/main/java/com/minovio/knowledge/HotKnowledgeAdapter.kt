/*
 * Multi-type adapter for the hot-knowledge list; the delegates registered in init choose each
 * row's layout from the item's type.
 */
package com.minovio.knowledge

import android.content.Context
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.jim.normal.MultiItemTypeAdapter

class HotKnowledgeAdapter(context: Context, datas: MutableList<CircleBeanBase<Any, Any>>?,listener:ExtendedItemActionCallback<Any,Any>) : MultiItemTypeAdapter<CircleBeanBase<Any,Any>>(context, datas) {
    init {
        addItemViewDelegate(HotKnowledgeItemDelegate(context,listener))
        // AdvertDelegate takes advert-typed items and reports taps through the same callback.
        addItemViewDelegate(AdvertDelegate(context, listener))
    }
}
