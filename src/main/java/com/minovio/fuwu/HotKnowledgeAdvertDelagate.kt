/*
 * Binds advert entries of the hot knowledge list into a shared row layout. isForViewType claims
 * items whose cirType name matches TYPE_STATE_ADVERT. convert casts the item's date to
 * AdvertiseBean and fills the avatar, title, text and an advert tip label, then routes a row click
 * to the listener. A null payload hides the row instead of binding it.
 */
package com.minovio.fuwu

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.R
import com.minovio.health.bean.advert.AdvertiseBean
import com.minovio.health.mInterface.OnItemClicks4
import network.ApiUrls
import com.minovio.health.utils.BitmapUtil
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder

class HotKnowledgeAdvertDelagate(mContext : Context, private val listener:OnItemClicks4<Any,Any>?) :
    ItemViewDelegate<CircleBeanBase<Any, Any>>{

    /**
     * Used only to read the advert tip string in convert.
     */
    var mContext : Context

    init{
        this.mContext = mContext
    }
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_hot_knowledge2
    }

    override fun isForViewType(item: CircleBeanBase<Any, Any>?, position: Int): Boolean {
        // The match is by enum name. A null item or cirType gives null.equals(...), which is
        // false, so such items are not claimed here.
        return item?.cirType?.name.equals(CircleTypeState.TYPE_STATE_ADVERT.name)
    }

    override fun convert(holder: NormalViewHolder?, t: CircleBeanBase<Any, Any>?, position: Int) {
        // The as cast throws ClassCastException if date holds a non-null value of another type; a
        // null date just gives a null b.
        var b = t?.date as AdvertiseBean?
        if (b != null) {
            // Reset to VISIBLE because a recycled row may have been set to GONE by an earlier bind
            // with a null payload.
            holder?.itemView?.visibility=View.VISIBLE
            var ivHead = holder?.getView<ImageView>(R.id.tv_hot_head)
            // relative avatar paths are resolved against the image host
            if (TextUtils.isEmpty(b?.advertisementItem?.getmContent()?.avatarUrl) ||
                b?.advertisementItem?.getmContent()?.avatarUrl?.startsWith("http") != true){
                // For example, a path img/a.png loads from IMAGE_BASE_URL followed by img/a.png,
                // while a value starting with http goes to the else branch unchanged. The default
                // head drawable is the placeholder in both cases.
                BitmapUtil.loadImage(holder?.itemView?.context, ApiUrls.IMAGE_BASE_URL + b?.advertisementItem?.getmContent()?.avatarUrl, R.drawable.default_mother_head, ivHead)
            }else{
                BitmapUtil.loadImage(holder?.itemView?.context, b?.advertisementItem?.getmContent()?.avatarUrl, R.drawable.default_mother_head, ivHead)
            }
            holder?.setText(R.id.tv_hot_head_title,b?.advertisementItem?.getmContent()?.title)
            holder?.setText(R.id.tv_hot_description,b?.advertisementItem?.getmContent()?.text)
            // The tip is set and shown explicitly because the same layout is used by
            // HotKnowledgeDelagate, which never touches this label.
            holder?.setText(R.id.tv_hot_head_tips,mContext.resources.getString(R.string.str_advert))
            holder?.setVisible(R.id.tv_hot_head_tips,true)
            holder?.itemView?.setOnClickListener(object  : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The second argument is TYPE_STATE_ADVERT's ordinal plus one, which differs
                    // from the code sent by content rows, so the listener can tell the two apart.
                    listener?.operate3(b, CircleTypeState.TYPE_STATE_ADVERT.ordinal+1)
                }
            } )
        }else {
            holder?.itemView?.visibility=View.GONE
        }
    }

}
