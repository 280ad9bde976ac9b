/*
 * Shows CommanderBean items through two item delegates that share the same context and action
 * callback. Each item is drawn by whichever registered delegate claims it, so the two delegates
 * must between them cover every item kind in the list.
 */
package com.minovio.circle

import android.content.Context
import com.minovio.circle.itemdelagate.CircleItemCommanderDelagate
import com.minovio.circle.itemdelagate.CommentItemCommanderDelagate
import com.minovio.health.bean.CommanderBean
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.jim.normal.MultiItemTypeAdapter

class CircleCommanderAdapter(context: Context,datas: MutableList<CommanderBean>, lisener: ExtendedItemActionCallback<CommanderBean,CommanderBean>) : MultiItemTypeAdapter<CommanderBean>(context,datas){
    init {
        addItemViewDelegate(CircleItemCommanderDelagate(context,lisener))
        addItemViewDelegate(CommentItemCommanderDelagate(context,lisener))
    }
}
