/*
 * Binds content entries of the hot knowledge list into the same row layout as adverts. Items whose
 * cirType name matches TYPE_STATE_CONTENT are claimed. convert casts date to HotKnowledgeListBean,
 * shows its subject and digest, loads its logo as a rounded image and forwards clicks to the
 * listener. A null payload hides the row.
 */
package com.minovio.fuwu

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.R
import com.minovio.health.bean.gResult.HotKnowledgeListBean
import com.minovio.health.mInterface.OnItemClicks4
import network.ApiUrls
import com.minovio.health.utils.BitmapUtil
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder

class HotKnowledgeDelagate(mContext : Context, private val listener:OnItemClicks4<Any,Any>?) :
    ItemViewDelegate<CircleBeanBase<Any, Any>>{

    var mContext : Context

    init{
        this.mContext = mContext
    }
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_hot_knowledge2
    }

    override fun isForViewType(item: CircleBeanBase<Any, Any>?, position: Int): Boolean {
        return item?.cirType?.name.equals(CircleTypeState.TYPE_STATE_CONTENT.name)
    }

    override fun convert(holder: NormalViewHolder?, t: CircleBeanBase<Any, Any>?, position: Int) {
        var b = t?.date as HotKnowledgeListBean?
        if (b != null) {
            // Restores a row that a previous null-payload bind may have set to GONE.
            holder?.itemView?.visibility=View.VISIBLE


            holder?.setText(R.id.tv_hot_head_title,b?.subject)
            holder?.setText(R.id.tv_hot_description,b?.digest)

            var ivHead = holder?.getView<ImageView>(R.id.tv_hot_head)
            // The logo is always prefixed with IMAGE_BASE_URL, with no http check like the one in
            // the advert delegate.
            BitmapUtil.loadRoundImage(holder?.itemView?.context, ApiUrls.IMAGE_BASE_URL + b?.logo, R.drawable.pregnancy_default_image, ivHead,5)

            holder?.itemView?.setOnClickListener(object  : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Sends TYPE_STATE_CONTENT's ordinal plus one, which is distinct from the
                    // advert code.
                    listener?.operate3(b, CircleTypeState.TYPE_STATE_CONTENT.ordinal+1)
                }
            } )
        }else{
            holder?.itemView?.visibility=View.GONE
        }
    }

}
