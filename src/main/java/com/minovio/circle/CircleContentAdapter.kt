/*
 * Builds the list adapter for circle content by registering six item view delegates on the
 * MultiItemTypeAdapter base. All six share the same lisener callback, and all but
 * CircleBannerDelegate also take the context.
 */
package com.minovio.circle

import android.content.Context
import app.circle.card.AdvertCircleDelegate
import app.circle.card.CircleBannerDelegate
import app.circle.card.CircleDetailTopDelegate
import app.circle.card.HotLetterDelegate
import app.circle.card.SubscribeDelegate
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.itemdelagate.CircleItemContentDelagate
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.jim.normal.MultiItemTypeAdapter

class CircleContentAdapter(context: Context,
                           datas: MutableList<CircleBeanBase<Any, Any>>,
                           lisener: ExtendedItemActionCallback<Any, Any>
) : MultiItemTypeAdapter<CircleBeanBase<Any, Any>>(context, datas) {
    /**
     * Every delegate is added once, at construction, so any new row type needs its own
     * addItemViewDelegate call here; actions from every row arrive at the single lisener.
     */
    init {
        addItemViewDelegate(CircleBannerDelegate(lisener))
        addItemViewDelegate(SubscribeDelegate(context,lisener))
        addItemViewDelegate(CircleItemContentDelagate(context, lisener))
        addItemViewDelegate(CircleDetailTopDelegate(context, lisener))
        addItemViewDelegate(HotLetterDelegate(context, lisener))
        addItemViewDelegate(AdvertCircleDelegate(context, lisener))
    }
}
