/*
 * Binds one pinned-post row to its subject text. A tap anywhere on the row is reported to the
 * listener with the post and the pinned-post type code.
 */
package com.minovio.circle.itemdelagate

import android.view.View

import com.minovio.circle.circleDateBean.CircleTopLetterBean
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.R
import com.minovio.health.mInterface.OnItemClicks
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder

/***置顶帖子**/
class CircleItemHotLetterDelagate(private val listener:OnItemClicks<CircleTopLetterBean>?) :
    ItemViewDelegate<CircleTopLetterBean> {
    override fun getItemViewLayoutId():Int {
        return R.layout.item_top_letter
    }

    override fun isForViewType(item: CircleTopLetterBean?, position: Int):Boolean {
        // Always true, so this delegate takes every item it is asked about, a null item included.
        return true
    }

    override fun convert(holder: NormalViewHolder?, b: CircleTopLetterBean?, position: Int) {
        holder?.setText(R.id.tv_subject,b?.postSubject)
        holder?.itemView?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // b may be null here and is passed on unchanged.
                listener?.invoke(b,CircleTypeState.TYPE_STATE_HOT_LETTER.ordinal+1)
            }

        })
    }

}
