/*
 * Binds the header of a single circle's detail page from base.date, cast to CircleDetailDataBean.
 * It shows the avatar, a follow-state icon, the name, the subject and two counts. A tap on the add
 * button goes to the listener with that data. When base or its date is null, the whole row is
 * hidden.
 */
package app.circle.card

import android.content.Context
import android.view.View
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.circleDateBean.CircleDetailDataBean
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.R
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.health.utils.ImageUtils
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder
import network.ApiUrls

class CircleDetailTopDelegate(
    private var mContext: Context,
    private val listener: ExtendedItemActionCallback<Any, Any>?
) :
    ItemViewDelegate<CircleBeanBase<Any, Any>> {


    override fun convert(holder: NormalViewHolder?, base: CircleBeanBase<Any, Any>?, position: Int) {
        if (base != null && base.date != null) {
            var data = base.date as CircleDetailDataBean
            holder?.itemView?.visibility = View.VISIBLE

            // The avatar URL is IMAGE_URL_PREFIX joined directly with snsPhotoUrl, with no
            // separator added.
            ImageUtils.loadCircle(
                holder?.itemView?.context,
                ApiUrls.IMAGE_URL_PREFIX + data.snsPhotoUrl,
                holder?.getView(R.id.eniv)
            )


            // attentioned must be non-null; true shows ic_jia and false shows ic_jian.
            if (data.attentioned!!) {

                ImageUtils.loadCircleResource(
                    holder?.itemView?.context,
                    R.drawable.ic_jia,
                    holder?.getView(R.id.ib_add_circle)
                )
            } else {

                ImageUtils.loadCircleResource(
                    holder?.itemView?.context,
                    R.drawable.ic_jian,
                    holder?.getView(R.id.ib_add_circle)
                )

            }

            holder?.setText(R.id.tv_content, data.snsName)
            holder?.setText(R.id.tv_subject, data.snsSubject)
            // Concatenating with "" turns the count into text, so 12 is shown as "12".
            holder?.setText(R.id.tv_attention_count, "" + data.attentionCount)
            holder?.setText(R.id.tv_comment_count, "" + data.postCount)
            holder?.setOnClickListener(R.id.ib_add_circle) {


                // The code is always 1 + TYPE_STATE_CIRCLE_HEADER.ordinal, not taken from
                // base.cirType.
                listener?.handleExtra(data, 1 + CircleTypeState.TYPE_STATE_CIRCLE_HEADER.ordinal)


            }


        } else {
            // Only visibility is changed; the earlier texts and listeners on a reused view stay in
            // place.
            holder?.itemView?.visibility = View.GONE


        }
    }

    override fun isForViewType(item: CircleBeanBase<Any, Any>?, position: Int): Boolean {
        return item?.cirType?.name == CircleTypeState.TYPE_STATE_CIRCLE_HEADER.name
    }


    override fun getItemViewLayoutId(): Int {
        return R.layout.item_card_circle_detail_top
    }


}
