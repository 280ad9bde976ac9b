/*
 * Binds advertisement entries of a circle feed list into a card row. The list framework calls
 * isForViewType to pick this delegate, then getItemViewLayoutId for the layout, then convert on
 * every bind. convert casts the item's payload to AdvertiseBean and fills the avatar, text, label,
 * name, time and up to three thumbnails. Thumbnail taps open an image browser at that slot's
 * index, and a tap on the row hands the item to the optional listener. The thumbnails share one
 * URL list per bind, which is filled before any tap can read it.
 */
package app.circle.card

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.circle.circleDateBean.CircleTypeState
import com.minovio.health.R
import com.minovio.health.bean.advert.AdvertiseBean
import com.minovio.health.mInterface.ExtendedItemActionCallback
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.ImageUtils
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder
import network.ApiUrls

/**
 * Stateless between binds apart from the context and listener given at construction, so one
 * instance can serve any number of view holders.
 */
class AdvertCircleDelegate(
    private val context: Context,
    private val listener: ExtendedItemActionCallback<Any, Any>?
) : ItemViewDelegate<CircleBeanBase<Any, Any>> {

    /**
     * Opens the image browser on the given list starting at index 0, the first thumbnail.
     */
    private fun onImageOneClick(imageUrl: ArrayList<String>, view: View) {
        CommonUtil.imageBrower(context, 0, imageUrl)
    }

    /**
     * Opens the image browser on the given list starting at index 1, the second thumbnail.
     */
    private fun onImageTwoClick(imageUrl: ArrayList<String>, view: View) {
        CommonUtil.imageBrower(context, 1, imageUrl)
    }

    /**
     * Opens the image browser on the given list starting at index 2, the third thumbnail.
     */
    private fun onImageThreeClick(imageUrl: ArrayList<String>, view: View) {
        CommonUtil.imageBrower(context, 2, imageUrl)
    }

    /**
     * Passes the whole item and its type's ordinal plus one to the listener, the same type-code
     * scheme HotLetterDelegate uses. A null listener makes the tap do nothing.
     */
    private fun onAdItemClick(base: CircleBeanBase<Any, Any>, view: View) {
        listener?.invoke(base, base.cirType!!.ordinal + 1)
    }

    /**
     * Matches by enum name, so a null item or an item with no type gives false and another
     * delegate must claim it.
     */
    override fun isForViewType(item: CircleBeanBase<Any, Any>?, position: Int): Boolean {
        return item?.cirType?.name == CircleTypeState.TYPE_STATE_ADVERT.name
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_card_circle_content_ad
    }

    /**
     * Does nothing when the item or its payload is null, leaving the holder as it was last bound.
     * A payload that is not an AdvertiseBean makes the cast throw.
     */
    override fun convert(holder: NormalViewHolder?, base: CircleBeanBase<Any, Any>?, position: Int) {
        base?.date?.let { date ->
            val advertData = date as AdvertiseBean
            val mImageUrl = advertData.advertisementItem?.getmContent()?.avatarUrl
            var headPort: String? = advertData.advertisementItem?.getmContent()?.avatarUrl
            val context = holder?.itemView?.context
            // An avatar that is non-empty and starts with "http" is loaded as given.
            if (!mImageUrl.isNullOrEmpty() && headPort!!.startsWith("http")) {
                ImageUtils.loadCirclePlaceholder(
                    context,
                    headPort,
                    R.drawable.default_mother_head,
                    holder?.getView<ImageView>(R.id.headAver)
                )
            } else {
                // Any other avatar is treated as a relative path, so "a/b.png" becomes
                // IMAGE_BASE_URL followed by "a/b.png".
                headPort = ApiUrls.IMAGE_BASE_URL + headPort
                ImageUtils.loadCirclePlaceholder(
                    context,
                    headPort,
                    R.drawable.default_mother_head,
                    holder?.getView<ImageView>(R.id.headAver)
                )
            }

            val text = advertData.advertisementItem?.getmContent()?.text

            // Both text views are made visible on every bind, because a recycled holder may have
            // had them hidden.
            holder?.setVisible(R.id.group_topic_sub, true)
            holder?.setVisible(R.id.mTV_alikeCircle, true)

            val view = holder?.getView<TextView>(R.id.group_topic_sub)
            view?.text = text

            // The right-hand view always shows a fixed label string for adverts.
            val mright = holder?.getView<TextView>(R.id.mTV_alikeCircle)
            mright?.text = "广告"

            var user = advertData.advertisementItem?.getmContent()?.nickNme
            // TextUtils.isEmpty treats null and "" alike, so the advert's adName is shown whenever
            // the content nickname is missing.
            if (TextUtils.isEmpty(user))
                holder?.setText(R.id.mTV_userName, advertData.advertisementItem?.adName)
            else
                holder?.setText(R.id.mTV_userName, advertData.advertisementItem?.getmContent()?.nickNme)

            var time = advertData.advertisementItem?.createDate

            // Drops the seconds, turning "yyyy-MM-dd HH:mm:ss" into "yyyy-MM-dd HH:mm". The time
            // is cleared when createDate is empty.
            if (!TextUtils.isEmpty(time))
                holder?.setText(
                    R.id.mTV_refreshTime, CommonUtil.ExchangeTimeformat(
                        advertData.advertisementItem?.createDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"
                    )
                )
            else
                holder?.setText(R.id.mTV_refreshTime, "")

            val imageBeans = advertData.advertisementItem?.getmContent()?.image
            // A non-null image list, even an empty one, takes this branch. An empty list leaves
            // all three thumbnails invisible instead of gone.
            if (imageBeans != null) {
                // All three slots are first set invisible, so images from a previous bind on a
                // recycled holder never stay visible. Each slot reappears only if this bind has an
                // image for it. With two images, imageOne and imageTwo become visible and
                // imageThree keeps its space but shows nothing.
                val imageOne = holder?.getView<ImageView>(R.id.imageOne)
                imageOne?.visibility = View.INVISIBLE
                val imageTwo = holder?.getView<ImageView>(R.id.imageTwo)
                imageTwo?.visibility = View.INVISIBLE
                val imageThree = holder?.getView<ImageView>(R.id.imageThree)
                imageThree?.visibility = View.INVISIBLE

                // One list is shared by every thumbnail's click listener. Each listener reads it
                // on click, after the loop has added all shown images. Each thumbnail opens the
                // browser at its own index.
                val imageUrl = ArrayList<String>()

                // At most three images are shown
                if (advertData.advertisementItem?.getmContent()?.image!!.size <= 3) {
                    // For one to three images, index i drives slot i in the when below.
                    for (i in 0 until advertData.advertisementItem?.getmContent()?.image!!.size) {

                        // The browser list is built from IMAGE_BASE_URL plus webAddr, while the
                        // thumbnail itself is loaded through ImageUtils.getFullUrl. The two URLs
                        // are formed by different paths.
                        imageUrl.add(ApiUrls.IMAGE_BASE_URL + advertData.advertisementItem?.getmContent()?.image!![i].webAddr)

                        when (i) {
                            0 -> {
                                val imageOne = holder?.getView<ImageView>(R.id.imageOne)
                                imageOne?.visibility = View.VISIBLE
                                ImageUtils.loadBlur(
                                    context,
                                    ImageUtils.getFullUrl(advertData.advertisementItem?.getmContent()?.image!![i].webAddr),
                                    holder?.getView<ImageView>(R.id.imageOne),
                                    8
                                )
                                // The listener is replaced on every bind, so a recycled holder
                                // always opens this item's list.
                                holder?.setOnClickListener(R.id.imageOne) { v ->
                                    onImageOneClick(
                                        imageUrl,
                                        v
                                    )
                                }
                            }
                            1 -> {
                                val imageTwo = holder?.getView<ImageView>(R.id.imageTwo)
                                imageTwo?.visibility = View.VISIBLE
                                ImageUtils.loadBlur(
                                    context,
                                    ImageUtils.getFullUrl(advertData.advertisementItem?.getmContent()?.image!![i].webAddr),
                                    holder?.getView<ImageView>(R.id.imageTwo),
                                    8
                                )
                                holder?.setOnClickListener(R.id.imageTwo) { v ->
                                    onImageTwoClick(
                                        imageUrl,
                                        v
                                    )
                                }
                            }
                            2 -> {
                                val imageThree = holder?.getView<ImageView>(R.id.imageThree)
                                imageThree?.visibility = View.VISIBLE
                                ImageUtils.loadBlur(
                                    context,
                                    ImageUtils.getFullUrl(advertData.advertisementItem?.getmContent()?.image!![i].webAddr),
                                    holder?.getView<ImageView>(R.id.imageThree),
                                    8
                                )
                                holder?.setOnClickListener(R.id.imageThree) { v ->
                                    onImageThreeClick(
                                        imageUrl,
                                        v
                                    )
                                }
                            }
                        }
                    }

                } else {
                    // With more than three images only indices 0 to 2 are used. Five images give a
                    // three-entry browser list, so the browser cannot reach the fourth or fifth.
                    for (i in 0..2) {

                        // Same URL rule as in the three-or-fewer branch.
                        imageUrl.add(ApiUrls.IMAGE_BASE_URL + advertData.advertisementItem?.getmContent()?.image!![i].webAddr)

                        when (i) {
                            0 -> {
                                val imageOne = holder?.getView<ImageView>(R.id.imageOne)
                                imageOne?.visibility = View.VISIBLE
                                ImageUtils.loadBlur(
                                    context,
                                    ImageUtils.getFullUrl(advertData.advertisementItem?.getmContent()?.image!![i].webAddr),
                                    holder?.getView<ImageView>(R.id.imageOne),
                                    8
                                )
                                holder?.setOnClickListener(R.id.imageOne) { v ->
                                    onImageOneClick(
                                        imageUrl,
                                        v
                                    )
                                }
                            }
                            1 -> {
                                val imageTwo = holder?.getView<ImageView>(R.id.imageTwo)
                                imageTwo?.visibility = View.VISIBLE
                                ImageUtils.loadBlur(
                                    context,
                                    ImageUtils.getFullUrl(advertData.advertisementItem?.getmContent()?.image!![i].webAddr),
                                    holder?.getView<ImageView>(R.id.imageTwo),
                                    8
                                )
                                holder?.setOnClickListener(R.id.imageTwo) { v ->
                                    onImageTwoClick(
                                        imageUrl,
                                        v
                                    )
                                }
                            }
                            2 -> {
                                val imageThree = holder?.getView<ImageView>(R.id.imageThree)
                                imageThree?.visibility = View.VISIBLE
                                ImageUtils.loadBlur(
                                    context,
                                    ImageUtils.getFullUrl(advertData.advertisementItem?.getmContent()?.image!![i].webAddr),
                                    holder?.getView<ImageView>(R.id.imageThree),
                                    8
                                )
                                holder?.setOnClickListener(R.id.imageThree) { v ->
                                    onImageThreeClick(
                                        imageUrl,
                                        v
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // With no image list, the slots are set gone, which removes their space from the
                // card.
                val imageOne = holder?.getView<ImageView>(R.id.imageOne)
                imageOne?.visibility = View.GONE
                val imageTwo = holder?.getView<ImageView>(R.id.imageTwo)
                imageTwo?.visibility = View.GONE
                val imageThree = holder?.getView<ImageView>(R.id.imageThree)
                imageThree?.visibility = View.GONE

            }
            // The VIP badge is always hidden on advert cards, since a recycled holder may have
            // shown it for another item.
            val vipImage = holder?.getView<ImageView>(R.id.vipHat)
            vipImage?.visibility = View.GONE
            // The row's click listener is reset on each bind, capturing this bind's item.
            holder?.itemView?.setOnClickListener { v -> onAdItemClick(base, v) }
        }
    }
}
