/*
 * Binds one row per CircleTopLetterBean, showing its postSubject. A tap on the whole row passes
 * that bean to the listener with the code 1 + TYPE_STATE_HOT_LETTER.ordinal.
 */
package app.circle.card

import com.minovio.circle.circleDateBean.CircleTopLetterBean
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.R
import com.minovio.health.mInterface.ItemInvoker
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder

class TopLetterDelegate(
    private val listener: ItemInvoker<CircleTopLetterBean>?
) :
    ItemViewDelegate<CircleTopLetterBean> {


    override fun convert(holder: NormalViewHolder?, bean: CircleTopLetterBean?, position: Int) {

        holder?.setText(R.id.tv_subject, bean?.postSubject)




        // The bean bound here is captured and may be null when invoked.
        holder?.itemView?.setOnClickListener {


            listener?.invoke(bean, 1 + CircleTypeState.TYPE_STATE_HOT_LETTER.ordinal)


        }


    }


    /**
     * Accepts every item, whatever its content or position.
     */
    override fun isForViewType(item: CircleTopLetterBean?, position: Int): Boolean {
        return true
    }


    override fun getItemViewLayoutId(): Int {
        return R.layout.item_top_letter
    }


}
