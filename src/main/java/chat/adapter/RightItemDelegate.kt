package chat.adapter

import com.minovio.health.R
import com.minovio.health.bean.RightBean
import com.minovio.health.mInterface.ItemInvoker
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder

/**
 * One service entry of RightBeanAdapter: its icon and name; a tap on the row hands the bean and
 * its position to the listener.
 */
class RightItemDelegate(private val listener: ItemInvoker<RightBean>?) : ItemViewDelegate<RightBean?> {
    override fun getItemViewLayoutId(): Int = R.layout.item_right_bean

    override fun isForViewType(item: RightBean?, position: Int): Boolean = true

    override fun convert(holder: NormalViewHolder, bean: RightBean?, position: Int) {
        if (bean == null) return
        holder.setImageResource(R.id.right_icon, bean.iconRrsouceId)
        holder.setText(R.id.right_name, bean.itemName)
        holder.itemView.setOnClickListener { listener?.invoke(bean, position) }
    }
}
