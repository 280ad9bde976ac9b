/*
 * Adapter for lists of CommanderBean that registers two delegates, CircleItemCommanderDelagate and
 * CommentItemCommanderDelagate. Both receive the same context and an ExtendedItemActionCallback
 * typed on CommanderBean for both parameters.
 */
package com.minovio.circle

import android.content.Context
import com.minovio.circle.itemdelagate.CircleItemCommanderDelagate
import com.minovio.circle.itemdelagate.CommentItemCommanderDelagate
import com.minovio.health.bean.CommanderBean
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.jim.normal.MultiItemTypeAdapter

class CommanderAdapter(context: Context,datas : List<CommanderBean>,lisener: ExtendedItemActionCallback<CommanderBean, CommanderBean>) : MultiItemTypeAdapter<CommanderBean>(context, datas) {
    init {
        addItemViewDelegate(CircleItemCommanderDelagate(context,lisener))
        addItemViewDelegate(CommentItemCommanderDelagate(context,lisener))
    }
}
