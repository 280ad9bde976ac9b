/*
 * Binds the header row of the circle list, which is the row whose cirType is TYPE_STATE_HEADER.
 * When the item carries a non-empty list, convert treats that list as advertisements. It sizes the
 * Banner to the window width and feeds the list to a fresh BannerAdapter. Banner clicks and search
 * clicks both go to the listener, each with the code 1 + cirType.ordinal. An empty or missing list
 * hides the banner, but the search button is wired either way.
 */
package app.circle.card

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.R
import com.minovio.health.bean.advert.AdvertiseBean
import com.minovio.health.bean.advert.SimpleImageBean
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.ImageUtils
import com.minovio.health.widget.banner.Banner
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder

class CircleBannerDelegate(
    private val listener: ExtendedItemActionCallback<Any, Any>?
) : ItemViewDelegate<CircleBeanBase<Any, Any>> {


    /**
     * Keeps the view holder only to take a Context for image loading.
     */
    class BannerAdapter(list: List<AdvertiseBean>, private val holder: NormalViewHolder) :
        com.minovio.health.widget.banner.BannerAdapter<AdvertiseBean>(list) {
        override fun bindImage(imageView: ImageView, marqueeData: AdvertiseBean) {
            // Loads the first image of each ad's content, cast to SimpleImageBean and expanded by
            // getFullUrl, through loadBlur with 5 as the last argument.
            ImageUtils.loadBlur(holder.itemView.context,
                    ImageUtils.getFullUrl((marqueeData.advertisementItem.getmContent().image[0] as SimpleImageBean).webAddr),
                    imageView, 5
            )
        }

        override fun bindText(tv: TextView, marqueeData: AdvertiseBean) {
            // Captions are never shown, so slides display images only.
            tv.visibility = View.GONE
        }


    }

    override fun convert(holder: NormalViewHolder?, base: CircleBeanBase<Any, Any>?, position: Int) {


        if (base?.list != null && base.list.size > 0) {


            // Unchecked cast: every element is assumed to be an AdvertiseBean, and a wrong element
            // fails only when bindImage or a click touches it.
            var list = base.list as MutableList<AdvertiseBean>
            holder?.setVisible(R.id.mBanner, true)
            val width = CommonUtil.getWindowWidth(holder!!.itemView.context)
            // Height is width / 2.6, truncated; for example, a 1080 px window gives 1080 / 2.6 =
            // 415.38, so the banner is 415 px tall.
            val height = (CommonUtil.getWindowWidth(holder.itemView!!.context)/2.6).toInt()

            // New params are built on every bind, replacing whatever the layout file set.
            val params = ConstraintLayout.LayoutParams(width, height)
            (holder.getView(R.id.mBanner) as Banner).layoutParams = params

            // A new adapter is made on every bind and installed before notifyDataHasChanged, so
            // the banner always shows this bind's list.
            var adapter = BannerAdapter(list, holder)

            (holder.getView(R.id.mBanner) as Banner?)?.setBannerAdapter(adapter)

            (holder.getView(R.id.mBanner) as Banner?)?.notifyDataHasChanged()

            (holder.getView(R.id.mBanner) as Banner?)?.setOnBannerItemClickListener { position ->

                if (!TextUtils.isEmpty(list.get(position).advertisementItem.link)) {
                    // The click position indexes the list captured in this bind, and ads with an
                    // empty link are ignored.
                    listener?.handleExtra(list.get(position), 1 + base.cirType!!.ordinal)

                }

            }

        } else {
            holder?.setVisible(R.id.mBanner, false)

        }

        // Set outside the list check, so search works even when the banner is hidden.
        holder?.setOnClickListener(R.id.tv_search) {

            listener?.operate(null, 1 + base!!.cirType!!.ordinal)



            return@setOnClickListener
        }


    }

    /**
     * Matches by enum name rather than by identity.
     */
    override fun isForViewType(item: CircleBeanBase<Any, Any>?, position: Int): Boolean {
        return item?.cirType?.name == CircleTypeState.TYPE_STATE_HEADER.name
    }


    override fun getItemViewLayoutId(): Int {
        return R.layout.item_card_circle_banner
    }


}
