/*
 * Renders the subscription card in a multi-type circle list, and is chosen for items whose type
 * name matches TYPE_STATE_SUB. Each bind wires the more button, fills a horizontal nested
 * RecyclerView of subscribed circles through one adapter kept in mCircleSubscriAdapter, and
 * attaches a RadioGroup listener. Every callback to the OnItemClicks4 listener carries the item's
 * cirType ordinal plus one as its second argument: operate for the more button, operate3 for a
 * tapped circle, and operate2 for a sort choice.
 */
package com.minovio.circle.itemdelagate

import android.content.Context
import android.util.Log
import android.widget.RadioGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.minovio.circle.CircleSubscriAdapter
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.R
import com.minovio.health.mInterface.OnItemClicks
import com.minovio.health.mInterface.OnItemClicks4
import com.minovio.health.protocol.model.CircleDataResult
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder

class CircleItemSubDelagate(var mContext: Context,  private val listener: OnItemClicks4<Any, Any>?) :
    ItemViewDelegate<CircleBeanBase<Any, Any>> {
    /**
     * This adapter is shared by every view this delegate binds, and it stays null until the first
     * bind whose list is non-empty.
     */
    var mCircleSubscriAdapter: CircleSubscriAdapter? = null

    override fun convert(holder: NormalViewHolder?, item: CircleBeanBase<Any, Any>?, position: Int) {


        holder?.setOnClickListener(R.id.moreSubscribes) { listener?.operate(null,item?.cirType?.ordinal!!+1) }

        if (item?.list != null && item.list.size > 0) {
            // The cast is unchecked, so the list's elements are taken to be CircleRealData without
            // a test here.
            val dataSubTes = item.list as MutableList<CircleDataResult.CircleRealData>
            // the adapter is created once, on the first bind; each new list view gets the layout and adapter
            if (mCircleSubscriAdapter == null) {
                mCircleSubscriAdapter = CircleSubscriAdapter(mContext, object : OnItemClicks<CircleDataResult.CircleRealData> {
                    override fun invoke(data: CircleDataResult.CircleRealData?, index: Int) {
                        listener?.operate3(data, item.cirType.ordinal + 1)
                    }
                })
            }
            val subList = holder?.getView<RecyclerView>(R.id.mySubscribeCiycles)
            // The layout manager and adapter are set only when this view does not already hold the
            // shared adapter, so rebinding a recycled view keeps its existing layout manager.
            if (subList != null && subList.adapter !== mCircleSubscriAdapter) {
                val layoutManager = LinearLayoutManager(mContext)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                subList.layoutManager = layoutManager
                subList.adapter = mCircleSubscriAdapter
            }
            if (dataSubTes.size > 0) {
                // The shared adapter gets the current item's list, so every view that shows it
                // displays this latest data.
                mCircleSubscriAdapter?.setmDatas(dataSubTes)
                holder?.setVisible(R.id.mySubscribeCiycles, true)
            } else {
                holder?.setVisible(R.id.mySubscribeCiycles, false)
            }

            // Setting the listener replaces the one from the previous bind, so the reported index
            // comes from the item that is bound now.
            holder?.getView<RadioGroup>(R.id.rg_new_title)?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                    // Each button maps to a sort value carried in a fresh TYPE_STATE_SUB bean:
                    // rb_hot gives 0, rb_new gives 1 and rb_reply gives 2. Any other id reports
                    // nothing.
                    when (checkedId) {
                        R.id.rb_new-> {
                            Log.e("CC", "1   TYPE_STATE_SUB " + (item.cirType.ordinal+1))
                            listener?.operate2(CircleBeanBase<Any, Any>(CircleTypeState.TYPE_STATE_SUB, 1),item.cirType.ordinal+1)
                        }
                        R.id.rb_hot -> {
                            Log.e("CC", "0  TYPE_STATE_SUB "+ (item.cirType.ordinal+1))
                            listener?.operate2(CircleBeanBase<Any, Any>(CircleTypeState.TYPE_STATE_SUB, 0),item.cirType.ordinal+1)


                        }
                        R.id.rb_reply -> {
                            Log.e("CC", "2   TYPE_STATE_SUB "+ (item.cirType.ordinal+1))
                            listener?.operate2(CircleBeanBase<Any, Any>(CircleTypeState.TYPE_STATE_SUB, 2),item.cirType.ordinal+1)

                        }
                    }
                }
            })
        } else {
            // A null or empty list hides the nested list but leaves the more button active.
            holder?.setVisible(R.id.mySubscribeCiycles, false)
        }

    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_card_circle_sub
    }

    override fun isForViewType(item: CircleBeanBase<Any, Any>?, position: Int): Boolean {
        // Types are matched by enum name rather than by identity.
        return item?.cirType?.name == CircleTypeState.TYPE_STATE_SUB.name
    }

}
