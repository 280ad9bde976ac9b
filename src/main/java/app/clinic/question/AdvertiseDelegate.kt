/*
 * Binds advertisement items into a list row that has an image and a block of two text lines, and
 * chooses what to show from the advertisementItem.type string. For each row, convert reads the
 * bean's content and sets the visibility of img, tv_layout, tv1 and tv2. It loads images through
 * ImageUtils.loadBlur on the full URL, then attaches a click handler that passes the bean and
 * position to the optional listener. Types "1", "2" and "3" each set their own views, and any
 * other type leaves the row's views as they were.
 */
package app.clinic.question

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.minovio.health.R
import com.minovio.health.bean.advert.AdvertiseBean
import com.minovio.health.bean.advert.SimpleImageBean
import com.minovio.health.mInterface.ItemInvoker
import com.minovio.health.utils.ImageUtils
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder

/**
 * mContext is the Context passed to every image load; listener may be null, and then taps on the
 * row do nothing.
 */
class AdvertiseDelegate(private var mContext: Context, private val listener: ItemInvoker<AdvertiseBean>?) :
    ItemViewDelegate<AdvertiseBean> {
    /**
     * Returns true for every item and position, so this delegate accepts every AdvertiseBean it is
     * asked about.
     */
    override fun isForViewType(item: AdvertiseBean?, position: Int) = true

    override fun getItemViewLayoutId() = R.layout.item_ad_list

    @SuppressLint("SetTextI18n")
    override fun convert(holder: NormalViewHolder?, bean: AdvertiseBean?, i: Int) {
        // A null bean skips binding entirely, so no views change and no click handler is attached
        // to that row.
        if (bean != null) {
            when (bean.advertisementItem.type) {
                "1" -> {
                    // The img view is shown before the image check, so it stays visible even when
                    // the content has no usable image URL.
                    holder?.setVisible(R.id.img, true)
                    // Type "1" loads content's first image, a SimpleImageBean, only when content
                    // holds at least one image.
                    if (bean.advertisementItem.getmContent()?.image?.isNotEmpty() == true && !TextUtils.isEmpty((bean.advertisementItem.getmContent().image[0] as SimpleImageBean).webAddr)) {
                        ImageUtils.loadBlur(
                            mContext,
                            ImageUtils.getFullUrl((bean.advertisementItem.getmContent().image[0] as SimpleImageBean).webAddr),
                            holder?.getView<ImageView>(R.id.img),
                            5)
                    }
                    // The text block is hidden only when adName and description are both empty;
                    // otherwise tv1 shows description, falling back to adName, and tv2 is always
                    // hidden.
                    if (TextUtils.isEmpty(bean.advertisementItem.adName) && TextUtils.isEmpty(bean.advertisementItem.description)) {
                        holder?.setVisible(R.id.tv_layout, false)
                    } else {
                        holder?.setVisible(R.id.tv_layout, true)
                        if (!TextUtils.isEmpty(bean.advertisementItem.description)) {
                            holder?.setVisible(R.id.tv1, true)
                            holder?.getView<TextView>(R.id.tv1)?.text = bean.advertisementItem.description
                        } else {
                            holder?.setVisible(R.id.tv1, true)
                            holder?.getView<TextView>(R.id.tv1)?.text = bean.advertisementItem.adName
                        }
                        holder?.setVisible(R.id.tv2, false)
                    }
                }
                "2" -> {
                    // Type "2" hides the image; the !! calls require these items to carry non-null
                    // content, or binding throws NullPointerException.
                    holder?.setVisible(R.id.img, false)
                    if (!TextUtils.isEmpty(bean.advertisementItem.getmContent()!!.text)) {
                        holder?.setVisible(R.id.tv_layout, true)
                        holder?.setVisible(R.id.tv2, false)
                        // When btnText is present it is appended to text inside a colored font tag
                        // and the whole string is parsed as HTML, so text "Ask a doctor" with
                        // btnText "Start" shows one line with "Start" in #FC787F.
                        if (!TextUtils.isEmpty(bean.advertisementItem.getmContent()!!.btnText)) {
                            holder?.setVisible(R.id.tv1, true)
                            holder?.getView<TextView>(R.id.tv1)?.text =
                                Html.fromHtml(bean.advertisementItem.getmContent()!!.text + "<font color=#FC787F >" + bean.advertisementItem.getmContent()!!.btnText + "</font>")

                        } else {
                            holder?.setVisible(R.id.tv1, true)
                            holder?.getView<TextView>(R.id.tv1)?.text = bean.advertisementItem.getmContent()!!.text

                        }

                    } else if (!TextUtils.isEmpty(bean.advertisementItem.description)) {
                        holder?.setVisible(R.id.tv_layout, true)
                        holder?.setVisible(R.id.tv1, false)
                        holder?.setVisible(R.id.tv2, true)
                        holder?.getView<TextView>(R.id.tv2)?.text = bean.advertisementItem.description
                    }
                }
                "3" -> {
                    // Type "3" picks its image in this order: the content's first image, then the
                    // content's avatarUrl, then none, and img is made visible in all three
                    // branches.
                    if (bean.advertisementItem.getmContent() != null && bean.advertisementItem.getmContent().image != null && bean.advertisementItem.getmContent().image.isNotEmpty() && !TextUtils.isEmpty((bean.advertisementItem.getmContent().image[0] as SimpleImageBean).webAddr)) {
                        holder?.setVisible(R.id.img, true)
                        ImageUtils.loadBlur(
                            mContext,
                            ImageUtils.getFullUrl((bean.advertisementItem.getmContent().image[0] as SimpleImageBean).webAddr),
                            holder?.getView<ImageView>(R.id.img),
                            5
                        )
                    } else {
                        if (!TextUtils.isEmpty(bean.advertisementItem.getmContent()?.avatarUrl)) {
                            holder?.setVisible(R.id.img, true)
                            ImageUtils.loadBlur(
                                mContext,
                                ImageUtils.getFullUrl(bean.advertisementItem.getmContent().avatarUrl),
                                holder?.getView<ImageView>(R.id.img),
                                5)
                        } else {
                            holder?.setVisible(R.id.img, true)
                        }
                    }
                    // Title and text each fill their own line and hide that line when empty, so a
                    // card with only text shows just tv2.
                    holder?.setVisible(R.id.tv_layout, true)
                    if (!TextUtils.isEmpty(bean.advertisementItem.getmContent()?.title)) {
                        holder?.setVisible(R.id.tv1, true)
                        holder?.getView<TextView>(R.id.tv1)?.text = bean.advertisementItem.getmContent()!!.title
                    } else {
                        holder?.setVisible(R.id.tv1, false)
                    }
                    if (!TextUtils.isEmpty(bean.advertisementItem.getmContent()?.text)) {
                        holder?.setVisible(R.id.tv2, true)
                        holder?.getView<TextView>(R.id.tv2)?.text = bean.advertisementItem.getmContent()!!.text
                    } else {
                        holder?.setVisible(R.id.tv2, false)
                    }
                }
                else -> {
                }
            }
            // The handler captures this bean and the bound position i, and it is attached even for
            // types that changed no views.
            holder?.itemView?.setOnClickListener { (listener?.invoke(bean, i)) }
        }
    }

}
