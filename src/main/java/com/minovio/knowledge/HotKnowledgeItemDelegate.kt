/*
 * Renders content-type list items as hot-knowledge cards. It claims items whose cirType matches
 * TYPE_STATE_CONTENT, then fills in the subject and digest. It loads the logo from the image
 * server prefix with rounded corners of radius 5 and a placeholder, and passes clicks to the
 * listener. An item without a payload is hidden.
 */
package com.minovio.knowledge

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.R
import com.minovio.health.bean.gResult.HotKnowledgeListBean
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.health.utils.ImageUtils
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder
import network.ApiUrls

class HotKnowledgeItemDelegate(private var context: Context, private val listener: ExtendedItemActionCallback<Any, Any>?) : ItemViewDelegate<CircleBeanBase<Any, Any>?> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_hot_knowledge2
    }

    /**
     * Compares enum names, so a null item or a null cirType gives false.
     */
    override fun isForViewType(item: CircleBeanBase<Any, Any>?, position: Int): Boolean {
        //TYPE_STATE_CONTENT
        return item?.cirType?.name==CircleTypeState.TYPE_STATE_CONTENT.name
    }

    override fun convert(holder: NormalViewHolder?, base: CircleBeanBase<Any, Any>?, position: Int) {
        base?.date?.let {
            // Throws ClassCastException if the payload is not a HotKnowledgeListBean.
            val bean = (it as HotKnowledgeListBean)
            holder?.itemView?.visibility = View.VISIBLE
            holder?.setText(R.id.tv_hot_head_title,bean.subject)
            holder?.setText(R.id.tv_hot_description,bean.digest)
            ImageUtils.loadRoundedCornersWithPlaceholder(
                    holder?.itemView?.context,
                    ApiUrls.Server.ImagePerfix + bean.logo,
                    R.drawable.pregnancy_default_image,
                    holder?.getView<ImageView>(R.id.tv_hot_head),
                    5
            )
            holder?.itemView?.apply {
                // The listener receives the ordinal of TYPE_STATE_CONTENT plus one as its extra
                // code.
                setOnClickListener {view->
                    listener?.handleExtra(bean,CircleTypeState.TYPE_STATE_CONTENT.ordinal+1)
                }
            }
            // Unit keeps the let result non-null even when itemView is null, so the elvis branch
            // runs only for a missing date.
            Unit
        }?:run {
            holder?.itemView?.visibility = View.GONE
        }
    }
}
