/*
 * Builds the circle feed as one adapter over CircleBeanBase items and registers six delegates:
 * head, sub, content, detail header, detail top and advert. All six share one listener. Each
 * delegate picks its items by item type, so a type that no delegate claims has no layout to render
 * with.
 */
package com.minovio.circle

import android.content.Context
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.itemdelagate.CircleItemAdvertDelagate
import com.minovio.circle.itemdelagate.CircleItemContentDelagate
import com.minovio.circle.itemdelagate.CircleItemDetaiBeTopDelagate
import com.minovio.circle.itemdelagate.CircleItemDetailHeaderDelagate
import com.minovio.circle.itemdelagate.CircleItemHeadDelagate
import com.minovio.circle.itemdelagate.CircleItemSubDelagate
import com.minovio.health.mInterface.OnItemClicks4
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.jim.normal.MultiItemTypeAdapter

 class MutiCircleAdapter(context: Context,datas: MutableList<CircleBeanBase<Any,Any>>, lisener: OnItemClicks4<Any, Any>) : MultiItemTypeAdapter<CircleBeanBase<Any, Any>>(context,datas){
    init {
        addItemViewDelegate(CircleItemHeadDelagate(lisener))
        addItemViewDelegate(CircleItemSubDelagate(context,lisener))
        // The cast needs the OnItemClicks4 object passed in to also implement
        // ExtendedItemActionCallback; if it does not, building the adapter throws a
        // ClassCastException.
        addItemViewDelegate(CircleItemContentDelagate(context,lisener as ExtendedItemActionCallback<Any, Any>))
        addItemViewDelegate(CircleItemDetailHeaderDelagate(context,lisener))
        addItemViewDelegate(CircleItemDetaiBeTopDelagate(context,lisener))
        addItemViewDelegate(CircleItemAdvertDelagate(context,lisener))
    }
}
