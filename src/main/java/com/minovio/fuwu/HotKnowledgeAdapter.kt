/*
 * Builds the hot knowledge list adapter. It registers two row delegates, one for content items and
 * one for advert items, and both report clicks to the same listener.
 */
package com.minovio.fuwu

import android.content.Context
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.health.mInterface.OnItemClicks4
import com.minovio.jim.normal.MultiItemTypeAdapter

/**
 * 热门知识
 */
class HotKnowledgeAdapter (context: Context, datas: List<CircleBeanBase<Any,Any>>?, lisener: OnItemClicks4<Any, Any>) :
    MultiItemTypeAdapter<CircleBeanBase<Any,Any>>(context, datas){

    init {
        addItemViewDelegate(HotKnowledgeDelagate(context,lisener))
        addItemViewDelegate(HotKnowledgeAdvertDelagate(context,lisener))
    }
}
