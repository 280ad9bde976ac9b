/*
 * Binds the subscription row, the one whose cirType is TYPE_STATE_SUB. A title is chosen from the
 * login token, and the row's list is shown in a horizontal list backed by one CircleEntryAdapter
 * that the delegate keeps across binds. The "more" button, taps on entries and changes of the
 * three sort tabs all go to the listener with the code 1 + cirType.ordinal. When the list is
 * missing or empty, only the horizontal list is hidden.
 */
package app.circle.card

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minovio.circle.CircleEntryAdapter
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.R
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.health.protocol.model.CircleDataResult
import com.minovio.health.utils.CommonUtil
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder

class SubscribeDelegate(
    private var mContext: Context,
    private val listener: ExtendedItemActionCallback<Any, Any>?
) :
    ItemViewDelegate<CircleBeanBase<Any, Any>> {

    /**
     * One adapter per delegate, shared by every view this delegate binds; it is created lazily on
     * the first bind that has a list.
     */
    private var adapter: CircleEntryAdapter? = null

    override fun convert(holder: NormalViewHolder?, base: CircleBeanBase<Any, Any>?, position: Int) {

        // An empty token shows "推荐订阅" (recommended subscriptions); otherwise it shows "我的订阅" (my
        // subscriptions).
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            (holder?.getView(R.id.mySubscribeTips) as TextView?)?.setText("推荐订阅")
        } else {
            (holder?.getView(R.id.mySubscribeTips) as TextView?)?.setText("我的订阅")

        }

        holder?.setOnClickListener(R.id.moreSubscribes) {

            // base must be non-null when clicked, and its cirType too.
            listener?.operate(null, 1 + base!!.cirType!!.ordinal)

        }

        if (base?.list != null && base!!.list.size > 0) {
            // Unchecked cast: elements are assumed to be CircleRealData.
            var list = base.list as MutableList<CircleDataResult.CircleRealData>


            if (adapter == null) {
                // This callback keeps the base from the first bind, because the adapter is never
                // rebuilt. The layout manager and adapter are attached to each shown list below.
                adapter = CircleEntryAdapter(mContext)
                { date, position ->
                    listener?.handleExtra(date, 1 + base.cirType!!.ordinal)
                }

            }

            // The manager and adapter are attached only when this RecyclerView isn't already using
            // the shared adapter, so rebinding the same view keeps its existing manager.
            val recycler = holder?.getView(R.id.mySubscribeCiycles) as RecyclerView?
            if (recycler != null && recycler.adapter !== adapter) {
                var manager = LinearLayoutManager(mContext)
                manager.orientation = RecyclerView.HORIZONTAL

                recycler.layoutManager = manager
                recycler.adapter = adapter
            }

            if (list.size > 0) {

                // Replaces the shared adapter's data, so every view using it shows this list.
                adapter?.setCircles(list)
                holder?.setVisible(R.id.mySubscribeCiycles, true)

            } else {
                holder?.setVisible(R.id.mySubscribeCiycles, false)


            }


            ((holder?.getView(R.id.rg_new_title) as RadioGroup?))?.setOnCheckedChangeListener { group, id ->

                when (id) {
                    // Each tab sends a new TYPE_STATE_SUB bean whose second argument is the tab's
                    // index (hot 0, new 1, reply 2), with the code from this bind's base.
                    R.id.rb_hot -> {

                        Log.e("CC", "0  TYPE_STATE_SUB " + (1 + base.cirType!!.ordinal))
                        listener?.handleItem(
                            CircleBeanBase<Any, Any>(CircleTypeState.TYPE_STATE_SUB, 0),
                                                 1 + base.cirType!!.ordinal
                                            )
                    }
                    R.id.rb_new -> {
                        Log.e("CC", "1   TYPE_STATE_SUB " + (1 + base.cirType!!.ordinal))
                        listener?.handleItem(
                            CircleBeanBase<Any, Any>(CircleTypeState.TYPE_STATE_SUB, 1),
                                                 1 + base.cirType!!.ordinal
                                            )

                    }
                    R.id.rb_reply -> {
                        Log.e("CC", "2   TYPE_STATE_SUB " + (1 + base.cirType!!.ordinal))
                        listener?.handleItem(
                            CircleBeanBase<Any, Any>(CircleTypeState.TYPE_STATE_SUB, 2),
                                                 1 + base.cirType!!.ordinal
                                            )
                    }
                }

            }

        } else {
            // The title, the "more" button and the tabs stay as bound; only the horizontal list is
            // hidden.
            holder?.setVisible(R.id.mySubscribeCiycles, false)
        }

    }


    /**
     * Matches by enum name rather than by identity.
     */
    override fun isForViewType(item: CircleBeanBase<Any, Any>?, position: Int): Boolean {
        return item?.cirType?.name == CircleTypeState.TYPE_STATE_SUB.name
    }


    override fun getItemViewLayoutId(): Int {
        return R.layout.item_card_circle_sub
    }


}
