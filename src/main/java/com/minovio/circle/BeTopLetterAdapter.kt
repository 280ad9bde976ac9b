/*
 * Shows a list of CircleTopLetterBean items with a single item type, drawn by
 * CircleItemHotLetterDelagate, which also receives the optional click listener.
 */
package com.minovio.circle

import android.content.Context
import com.minovio.circle.circleDateBean.CircleTopLetterBean
import com.minovio.circle.itemdelagate.CircleItemHotLetterDelagate
import com.minovio.health.mInterface.OnItemClicks
import com.minovio.jim.normal.MultiItemTypeAdapter

class BeTopLetterAdapter(context: Context,datas: MutableList<CircleTopLetterBean>, lisener: OnItemClicks<CircleTopLetterBean>?) : MultiItemTypeAdapter<CircleTopLetterBean>(context,datas){
    init {
        addItemViewDelegate(CircleItemHotLetterDelagate(lisener))
    }
}
