/*
 * Binds the circle detail header card from the CircleDetailDataBean held in the row's date field:
 * photo, name, subject, follower and post counts, and a follow button whose icon follows the
 * attentioned flag. A tap on the button hands the bean to the listener through operate3 with the
 * header type code. A row without data is hidden with GONE.
 */
package com.minovio.circle.itemdelagate

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.circleDateBean.CircleDetailDataBean
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.R
import com.minovio.health.mInterface.OnItemClicks4
import network.ApiUrls
import com.minovio.health.utils.BitmapUtil
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder

/**圈子详情的头部**/
class CircleItemDetailHeaderDelagate(var mContext: Context,private val listener: OnItemClicks4<Any, Any>?) :
    ItemViewDelegate<CircleBeanBase<Any, Any>> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_card_circle_detail_top
    }

    override fun isForViewType(item: CircleBeanBase<Any, Any>?, position: Int): Boolean {
        return item?.cirType?.name==CircleTypeState.TYPE_STATE_CIRCLE_HEADER.name
    }

    override fun convert(holder: NormalViewHolder?, t: CircleBeanBase<Any, Any>?, position: Int) {
        if (t!=null&&t?.date!=null){
            // If date holds any other type, this cast throws ClassCastException rather than hiding
            // the row.
            val b=t?.date as CircleDetailDataBean?
            if (b!=null) {
                holder?.itemView?.visibility=View.VISIBLE
                val context=holder?.itemView?.context
                // The photo URL is IMAGE_BASE_URL directly followed by snsPhotoUrl; no separator
                // is added here.
                BitmapUtil.loadCircleImageDefault(context, ApiUrls.IMAGE_BASE_URL+b.snsPhotoUrl,holder?.getView<ImageView?>(R.id.eniv))
                val attentioned =b.attentioned
                if(attentioned) {
                    BitmapUtil.loadCircleResource(context, R.drawable.ic_jia, holder?.getView<ImageView?>(R.id.ib_add_circle))
                } else {
                    BitmapUtil.loadCircleResource(context, R.drawable.ic_jian, holder?.getView<ImageView?>(R.id.ib_add_circle))
                }
                holder?.setText(R.id.tv_content,b.snsName)
                holder?.setText(R.id.tv_subject,b.snsSubject)
                holder?.setText(R.id.tv_attention_count,b.attentionCount.toString())
                holder?.setText(R.id.tv_comment_count,b.postCount.toString())
                // The listener is set again on every bind and captures this bind's bean, so a
                // recycled holder reports the circle it is showing now.
                holder?.setOnClickListener(R.id.ib_add_circle,object :View.OnClickListener{
                    override fun onClick(v: View) {
                        listener?.operate3(b,CircleTypeState.TYPE_STATE_CIRCLE_HEADER.ordinal+1)

                    }

                })

            }else{
                holder?.itemView?.visibility=View.GONE
            }
        }else{
            holder?.itemView?.visibility=View.GONE
        }
    }

}
