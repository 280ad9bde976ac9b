/*
 * Binds the pinned-posts card: a nested vertical RecyclerView filled by BeTopLetterAdapter from
 * the row's list of CircleTopLetterBean. One inner adapter is kept for the delegate's lifetime and
 * every bound row holder shows it. A tap on a nested post reaches the listener through operate3.
 */
package com.minovio.circle.itemdelagate

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.minovio.circle.BeTopLetterAdapter
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.circleDateBean.CircleTopLetterBean
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.R
import com.minovio.health.mInterface.OnItemClicks4
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder

/**置顶帖子的adapter**/
class CircleItemDetaiBeTopDelagate(var mContext: Context,private val listener:OnItemClicks4<Any, Any>?) :ItemViewDelegate<CircleBeanBase<Any,Any>> {
    /**
     * Stays null until the first bind with a non-empty list, and is reused by every later bind.
     */
    var hotAdapter:BeTopLetterAdapter?=null
    override fun getItemViewLayoutId():Int {
        return R.layout.item_card_listv
    }

    override fun isForViewType(item: CircleBeanBase<Any,Any>?, position: Int):Boolean {
        // A null item or a null cirType gives false, because null never equals a name string.
        return item?.cirType?.name==CircleTypeState.TYPE_STATE_HOT_LETTER.name
    }

    override fun convert(holder: NormalViewHolder?, t: CircleBeanBase<Any,Any>?, position: Int) {
        if (t?.list!=null&&t?.list!!.size>0) {
            val c = t?.list as MutableList<CircleTopLetterBean>
            holder?.itemView?.visibility = View.VISIBLE
            // One inner adapter is kept per delegate. The first bind attaches it and its vertical
            // layout manager. Later binds swap the data through setmData and attach the adapter to
            // a new row holder if needed.
            if (hotAdapter == null) {
                // The position the inner adapter passes is ignored. The listener always gets the
                // pinned-post code, which is that constant's ordinal plus one.
                hotAdapter = BeTopLetterAdapter(mContext, c) { t, integer ->
                    listener?.operate3(t, CircleTypeState.TYPE_STATE_HOT_LETTER.ordinal + 1)
                }
                val hotLayoutManager = LinearLayoutManager(mContext)
                hotLayoutManager.orientation = LinearLayoutManager.VERTICAL
                holder?.getView<RecyclerView>(R.id.mySubscribeCiycles)?.layoutManager = hotLayoutManager
                holder?.getView<RecyclerView>(R.id.mySubscribeCiycles)?.adapter = hotAdapter

            } else hotAdapter?.setmData(c)
            val hotList = holder?.getView<RecyclerView>(R.id.mySubscribeCiycles)
            // A recycled or newly created row holder may have no adapter or a different one. It
            // then gets its own LayoutManager, because RecyclerView rejects a LayoutManager that
            // is already attached to another RecyclerView.
            if (hotList != null && hotList.adapter !== hotAdapter) {
                val newLayoutManager = LinearLayoutManager(mContext)
                newLayoutManager.orientation = LinearLayoutManager.VERTICAL
                hotList.layoutManager = newLayoutManager
                hotList.adapter = hotAdapter
            }

        } else {
            holder?.itemView?.visibility = View.GONE
        }

    }
}
