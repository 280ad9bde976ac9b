/*
 * Shows a list of top letters inside one feed row by hosting a nested vertical RecyclerView. The
 * delegate keeps a single CircleTopLetterAdapter. The first bind with data creates the adapter and
 * attaches it. Later binds push new data into that same adapter and reattach it only when the
 * holder's RecyclerView shows something else. Taps on a letter go through an ItemInvoker to
 * onLetterClick and then to the listener's handleExtra.
 */
package app.circle.card

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minovio.circle.CircleTopLetterAdapter
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.circleDateBean.CircleTopLetterBean
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.R
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.health.mInterface.ItemInvoker
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder

class HotLetterDelegate(
    private val context: Context,
    private val listener: ExtendedItemActionCallback<Any, Any>?
) : ItemViewDelegate<CircleBeanBase<Any, Any>> {

    /**
     * Shared by every holder this delegate binds. It stays null until the first bind with a
     * non-empty list.
     */
    private var adapter: CircleTopLetterAdapter? = null

    /**
     * Forwards only the tapped bean and the hot-letter type's ordinal plus one. The tapped
     * position is not passed on.
     */
    private fun onLetterClick(bean: CircleTopLetterBean?, position: Int) {
        listener?.handleExtra(bean, CircleTypeState.TYPE_STATE_HOT_LETTER.ordinal + 1)
    }

    override fun isForViewType(item: CircleBeanBase<Any, Any>?, position: Int): Boolean {
        return item?.cirType?.name == CircleTypeState.TYPE_STATE_HOT_LETTER.name
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_card_listv
    }

    override fun convert(holder: NormalViewHolder?, base: CircleBeanBase<Any, Any>?, position: Int) {
        val list = base?.list
        // A null or empty list hides the whole row instead of showing an empty nested list.
        if (list != null && list.size > 0) {
            holder?.itemView?.visibility = View.VISIBLE
            // Unchecked cast: a list whose elements are not CircleTopLetterBean fails only later,
            // when the adapter reads them.
            val circlesLetterList = list as MutableList<CircleTopLetterBean>
            if (adapter == null) {

                val itemClickListener = object : ItemInvoker<CircleTopLetterBean> {
                    override fun invoke(item: CircleTopLetterBean?, position: Int) {
                        onLetterClick(item, position)
                    }
                }
                adapter = CircleTopLetterAdapter(context, circlesLetterList, itemClickListener)
                val mLayoutManager = LinearLayoutManager(context)
                mLayoutManager.orientation = LinearLayoutManager.VERTICAL
                // The layout manager and adapter are attached here on the first bind that creates
                // the adapter, and again on later binds to a view holder that lacks them.
                holder?.getView<RecyclerView>(R.id.mySubscribeCiycles)?.layoutManager = mLayoutManager
                holder?.getView<RecyclerView>(R.id.mySubscribeCiycles)?.adapter = adapter
            } else {
                // The existing adapter receives the new list, so its state is reused rather than
                // rebuilt.
                adapter!!.setmData(circlesLetterList)
                val recyclerView = holder?.getView<RecyclerView>(R.id.mySubscribeCiycles)
                // The identity check avoids resetting an adapter the view already shows. A missing
                // layout manager is added first, because a RecyclerView needs one to lay out its
                // items.
                if (recyclerView != null && recyclerView.adapter !== adapter) {
                    if (recyclerView.layoutManager == null) {
                        recyclerView.layoutManager = LinearLayoutManager(context)
                    }
                    recyclerView.adapter = adapter
                }
            }
        } else {
            holder?.itemView?.visibility = View.GONE
        }

    }
}
