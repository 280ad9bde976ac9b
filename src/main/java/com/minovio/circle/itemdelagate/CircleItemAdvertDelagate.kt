/*
 * Binds an advertisement entry of the circle feed to a card layout, as one item type of the
 * multi-type adapter. isForViewType claims items whose cirType is the advert state, and
 * getItemViewLayoutId supplies the card. convert reads the AdvertiseBean stored in the item's date
 * and fills in the avatar, name, time, up to three thumbnails and the click handlers. Tapping a
 * thumbnail opens the image browser on the loaded URLs, and tapping the card calls the listener.
 */
package com.minovio.circle.itemdelagate

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.R
import com.minovio.health.bean.advert.AdvertiseBean
import com.minovio.health.mInterface.OnItemClicks4
import network.ApiUrls
import com.minovio.health.utils.BitmapUtil
import com.minovio.health.utils.CommonUtil
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder

class CircleItemAdvertDelagate(var mContext:Context,private val listener: OnItemClicks4<Any, Any>?):ItemViewDelegate<CircleBeanBase<Any, Any>> {


    override fun convert(holder: NormalViewHolder?, t: CircleBeanBase<Any, Any>?, position: Int) {
        // If the item or its date is null, nothing is bound, and a recycled holder keeps whatever
        // it showed before.
        t?.date?.let{
            // The date of an advert item must be an AdvertiseBean, or this cast throws.
            val bean = it as AdvertiseBean
            // An avatar URL that starts with http is loaded as it is; any other value is added to
            // IMAGE_URL_PREFIX.
            if (!TextUtils.isEmpty(bean.advertisementItem?.getmContent()?.avatarUrl) && bean.advertisementItem?.getmContent()?.avatarUrl!!.startsWith("http")) {
                BitmapUtil.loadCircleImage(holder?.itemView?.context, bean.advertisementItem?.getmContent()?.avatarUrl,
                        R.drawable.default_mother_head,
                        holder
                                ?.getView<ImageView>(R.id.headAver))
            } else {
                BitmapUtil.loadCircleImage(holder?.itemView?.context, ApiUrls.IMAGE_URL_PREFIX + bean.advertisementItem?.getmContent()?.avatarUrl,
                        R.drawable.default_mother_head, holder
                        ?.getView<ImageView>(R.id.headAver))
            }
            val content=bean.advertisementItem?.getmContent()?.text
            // Both the text view and the tag view are forced visible, because a recycled view may
            // have hidden them.
            holder?.setVisible(R.id.group_topic_sub,true)
            holder?.setVisible(R.id.mTV_alikeCircle,true)
            holder?.getView<TextView>(R.id.group_topic_sub)?.text=content
            holder?.getView<TextView>(R.id.mTV_alikeCircle)?.text="广告"
            // When the advert content has no nickname, the advert's own name is shown instead.
            if (TextUtils.isEmpty(bean.advertisementItem?.getmContent()?.nickNme)) {
                holder?.setText(R.id.mTV_userName, bean.advertisementItem?.adName)
            } else {
                holder?.setText(R.id.mTV_userName,bean.advertisementItem?.getmContent()?.nickNme)
            }
            // This only reformats the time to drop the seconds; if createDate is empty, the
            // previous text is kept.
            if (!TextUtils.isEmpty(bean.advertisementItem?.createDate)) {
                holder?.setText(R.id.mTV_refreshTime, CommonUtil.ExchangeTimeformat(bean.advertisementItem?.createDate,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm"))
            }
            // 加载广告中的图片
            if (bean.advertisementItem?.getmContent()?.image != null) {
                // All three slots are reset to INVISIBLE before the loop, so a slot beyond the
                // image count stays hidden but keeps its space. A non-null empty list leaves all
                // three hidden.
                holder?.getView<ImageView>(R.id.imageOne)?.visibility=View.INVISIBLE
                holder?.getView<ImageView>(R.id.imageTwo)?.visibility=View.INVISIBLE
                holder?.getView<ImageView>(R.id.imageThree)?.visibility=View.INVISIBLE
                val b = ArrayList<String>()
                // At most three images are shown: five images give 3, and two images give 2, which
                // leaves imageThree invisible.
                val imageNum=if (bean.advertisementItem?.getmContent()?.image!!.size>3)3 else bean.advertisementItem?.getmContent()?.image!!.size
                for (i in 0 until imageNum) {
                    // The click lambdas capture b by reference and run only after the loop ends,
                    // so the browser receives every loaded URL, and the index opens at the tapped
                    // thumbnail.
                    b.add(ApiUrls.IMAGE_URL_PREFIX + bean.advertisementItem?.getmContent()?.image!![i].webAddr)
                    when (i) {
                        0 -> {
                            holder?.getView<ImageView>(R.id.imageOne)?.visibility=View.VISIBLE
                            BitmapUtil.loadRoundedImageDefault(holder?.itemView?.context, ApiUrls.IMAGE_URL_PREFIX + bean.advertisementItem?.getmContent()?.image!![i].webAddr, holder
                                    ?.getView<ImageView>(R.id.imageOne), 5)
                            holder?.setOnClickListener(R.id.imageOne){
                                CommonUtil.imageBrower(mContext, 0, b)
                            }
                        }
                        1 -> {
                            holder?.getView<ImageView>(R.id.imageTwo)?.visibility=View.VISIBLE
                            BitmapUtil.loadRoundedImageDefault(holder?.itemView?.context, ApiUrls.IMAGE_URL_PREFIX + bean.advertisementItem?.getmContent()?.image!![i].webAddr, holder
                                    ?.getView<ImageView>(R.id.imageTwo), 5)
                            holder?.setOnClickListener(R.id.imageTwo){
                                CommonUtil.imageBrower(mContext, 1, b)
                            }
                        }
                        2 -> {
                            holder?.getView<ImageView>(R.id.imageThree)?.visibility=View.VISIBLE

                            BitmapUtil.loadRoundedImageDefault(holder?.itemView?.context, ApiUrls.IMAGE_URL_PREFIX + bean.advertisementItem?.getmContent()?.image!![i].webAddr, holder
                                    ?.getView<ImageView>(R.id.imageThree), 5)
                            holder?.setOnClickListener(R.id.imageThree){
                                CommonUtil.imageBrower(mContext, 2, b)
                            }
                        }
                    }
                }
            } else {
                // A null image list collapses all three slots with GONE, so the card takes no
                // space for pictures.
                holder?.getView<ImageView>(R.id.imageOne)?.visibility=View.GONE
                holder?.getView<ImageView>(R.id.imageTwo)?.visibility=View.GONE
                holder?.getView<ImageView>(R.id.imageThree)?.visibility=View.GONE
            }
            // The VIP hat is always hidden for adverts.
            holder?.getView<ImageView>(R.id.vipHat)?.visibility=View.GONE
            holder?.itemView?.setOnClickListener(View.OnClickListener {
                // The listener gets the item and the one-based position of its type in
                // CircleTypeState.
                listener?.let { it1 -> it1(t, t.cirType.ordinal+1) }
            })
        }
    }

    override fun isForViewType(item: CircleBeanBase<Any, Any>?, position: Int): Boolean {
        // Items are matched by comparing enum names; a null item or a null type does not match.
        return item?.cirType?.name== CircleTypeState.TYPE_STATE_ADVERT.name
    }

    override fun getItemViewLayoutId(): Int {
      return R.layout.item_card_circle_content_ad
    }

}
