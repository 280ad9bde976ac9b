/*
 * Binds an advert entry of the hot-knowledge list into the shared item layout. It claims only
 * items whose cirType is TYPE_STATE_ADVERT. convert fills the avatar, title, text and an advert
 * tag from the wrapped AdvertiseBean, or hides the row when no bean is present, and sends a row
 * tap to the shared callback's handleExtra.
 */
package com.minovio.knowledge

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.R
import com.minovio.health.bean.advert.AdvertiseBean
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.health.utils.ImageUtils
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder
import network.ApiUrls

class AdvertDelegate(private var context: Context,
                     private val listener: ExtendedItemActionCallback<Any,Any>?) : ItemViewDelegate<CircleBeanBase<Any, Any>> {
    override fun isForViewType(item: CircleBeanBase<Any, Any>?, position: Int): Boolean {
        // Enum constants are singletons, so the identity check matches equality; a null item
        // yields false.
        return CircleTypeState.TYPE_STATE_ADVERT === item?.cirType
    }
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_hot_knowledge2
    }

    override fun convert(holder: NormalViewHolder?, base: CircleBeanBase<Any, Any>?, position: Int) {
        // The cast throws if date holds a non-null object of another type, so this relies on only
        // advert-typed items reaching convert.
        val bean = base?.date as AdvertiseBean?
        if (bean != null) {
            // Restores visibility because a recycled row may have been hidden by the else branch
            // below.
            holder?.itemView?.visibility = View.VISIBLE
            val avatarUrl = bean.advertisementItem?.getmContent()?.avatarUrl
            // 非完整地址时拼接图片服务器前缀
            if (avatarUrl != null && avatarUrl.startsWith("http")) {
                ImageUtils.loadCirclePlaceholder(holder?.itemView?.context,avatarUrl,R.drawable.default_mother_head,
                        holder?.getView<ImageView>(R.id.tv_hot_head)
                )
            }else{
                // A null avatarUrl also lands here and is appended to the prefix as the text
                // "null".
                ImageUtils.loadCirclePlaceholder(holder?.itemView?.context,ApiUrls.IMAGE_URL_PREFIX + avatarUrl,R.drawable.default_mother_head,
                        holder?.getView<ImageView>(R.id.tv_hot_head)
                )
            }
            holder?.setText(R.id.tv_hot_head_title,bean.advertisementItem?.getmContent()?.title)
           holder?.setText(R.id.tv_hot_description,bean.advertisementItem?.getmContent()?.text)
            holder?.setText(R.id.tv_hot_head_tips, context.resources.getString(R.string.str_advert))
            holder?.setVisible(R.id.tv_hot_head_tips,true)
            // The code TYPE_STATE_ADVERT.ordinal + 1 is what the fragment's handleExtra compares
            // against to tell an advert tap from a content tap.
            holder?.itemView?.setOnClickListener(View.OnClickListener { v: View? ->
                listener?.handleExtra(bean, CircleTypeState.TYPE_STATE_ADVERT.ordinal + 1)
            })

        } else {
            holder?.itemView?.visibility = View.GONE
        }
    }
}
