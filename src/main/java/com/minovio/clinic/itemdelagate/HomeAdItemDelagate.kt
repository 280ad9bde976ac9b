/*
 * Binds advertisement items into one ad row layout that has an image, a text container and two
 * text views, choosing which of them show from the ad's type string "1", "2" or "3". The list
 * framework asks getItemViewLayoutId for the row layout, isForViewType whether this delegate takes
 * an item, and convert to fill each bound row. convert reads the ad's nested item and its content,
 * loads an image through ImageLoadHelper, fills tv1 and tv2, and then attaches a click handler
 * that passes the item and its position to the optional listener. Any other type string changes no
 * visibility and only gets the click handler.
 */
package com.minovio.clinic.itemdelagate

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.minovio.health.R
import com.minovio.health.bean.advert.AdvertiseBean
import com.minovio.health.mInterface.AdClickListener
import com.minovio.health.utils.ImageLoadHelper
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder

class HomeAdItemDelagate(var mContext: Context, private val listener: AdClickListener<AdvertiseBean>?) : ItemViewDelegate<AdvertiseBean> {
    override fun getItemViewLayoutId(): Int = R.layout.item_ad_list

    /**
     * Returns true for every item, including null, so any list using this delegate routes every
     * row here.
     */
    override fun isForViewType(item: AdvertiseBean?, position: Int): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: NormalViewHolder?, t: AdvertiseBean?, position: Int) {
        if (t != null) {
            // Rows are recycled, so each branch sets the visibility of the views it uses rather
            // than relying on earlier state.
            when (t.advertisementItem.type) {
                "1" -> {
                    holder?.setVisible(R.id.img, true)
                    // The image loads only when the content has at least one image with a
                    // non-empty web address; otherwise the view is shown without a new image being
                    // loaded here.
                    if (t.advertisementItem.getmContent()?.image?.isNotEmpty() == true && !TextUtils.isEmpty(t.advertisementItem.getmContent().image[0].webAddr)) {
                        ImageLoadHelper.loadImage(mContext, ImageLoadHelper.getImageUrl(t.advertisementItem.getmContent().image[0].webAddr), holder?.getView(R.id.img) as ImageView?, 5)
                    }
                    // The text area is hidden only when both the name and the description are
                    // empty.
                    if (TextUtils.isEmpty(t.advertisementItem.adName) && TextUtils.isEmpty(t.advertisementItem.description)) {
                        holder?.setVisible(R.id.tv_layout, false)
                    } else {
                        holder?.setVisible(R.id.tv_layout, true)
                        // Description takes priority over the name: with an empty description and
                        // adName "Sale", tv1 shows "Sale" and tv2 stays hidden.
                        if (!TextUtils.isEmpty(t.advertisementItem.description)) {
                            holder?.setVisible(R.id.tv1, true)
                            (holder?.getView(R.id.tv1) as TextView?)?.text = t.advertisementItem.description
                        } else {
                            holder?.setVisible(R.id.tv1, true)
                            (holder?.getView(R.id.tv1) as TextView?)?.text = t.advertisementItem.adName
                        }
                        holder?.setVisible(R.id.tv2, false)
                    }
                }
                "2" -> {

                    // Type "2" is text only, so the image is always hidden.
                    holder?.setVisible(R.id.img, false)
                    if (!TextUtils.isEmpty(t.advertisementItem.getmContent()!!.text)) {
                        holder?.setVisible(R.id.tv_layout, true)
                        holder?.setVisible(R.id.tv2, false)
                        // With text "Book now " and btnText "Go", tv1 shows "Book now Go", and the
                        // font tag colours only "Go"; without btnText the plain text is shown.
                        if (!TextUtils.isEmpty(t.advertisementItem.getmContent()!!.btnText)) {
                            holder?.setVisible(R.id.tv1, true)
                            (holder?.getView(R.id.tv1) as TextView?)?.text = Html.fromHtml(t.advertisementItem.getmContent()!!.text + "<font color=#FC787F >" + t.advertisementItem.getmContent()!!.btnText + "</font>")

                        } else {
                            holder?.setVisible(R.id.tv1, true)
                            (holder?.getView(R.id.tv1) as TextView?)?.text = t.advertisementItem.getmContent()!!.text
                        }
                    } else if (!TextUtils.isEmpty(t.advertisementItem.description)) {
                        holder?.setVisible(R.id.tv_layout, true)
                        holder?.setVisible(R.id.tv1, false)
                        holder?.setVisible(R.id.tv2, true)
                        (holder?.getView(R.id.tv2) as TextView?)?.text = t.advertisementItem.description
                    }
                }
                "3" -> {
                    // Image source order: the first image's web address, then the avatar URL, and
                    // otherwise the image view is shown without a new load.
                    if (t.advertisementItem.getmContent() != null && t.advertisementItem.getmContent().image != null
                            && t.advertisementItem.getmContent().image.size > 0 && !TextUtils.isEmpty(t.advertisementItem.getmContent().image[0].webAddr)) {
                        holder?.setVisible(R.id.img, true)
                        ImageLoadHelper.loadImage(mContext, ImageLoadHelper.getImageUrl(t.advertisementItem.getmContent().image[0].webAddr), holder?.getView(R.id.img) as ImageView?, 5)
                    } else if (!TextUtils.isEmpty(t.advertisementItem.getmContent()?.avatarUrl)) {
                        holder?.setVisible(R.id.img, true)
                        ImageLoadHelper.loadImage(mContext, ImageLoadHelper.getImageUrl(t.advertisementItem.getmContent().avatarUrl), holder?.getView(R.id.img) as ImageView?, 5)
                    } else {
                        holder?.setVisible(R.id.img, true)
                    }
                    // For type "3" the text area is always shown, and tv1 and tv2 each appear only
                    // when the title or the text has a value.
                    holder?.setVisible(R.id.tv_layout, true)
                    if (!TextUtils.isEmpty(t.advertisementItem.getmContent()?.title)) {
                        holder?.setVisible(R.id.tv1, true)
                        (holder?.getView(R.id.tv1) as TextView?)?.text = t.advertisementItem.getmContent()!!.title
                    } else {
                        holder?.setVisible(R.id.tv1, false)
                    }
                    if (!TextUtils.isEmpty(t.advertisementItem.getmContent()?.text)) {
                        holder?.setVisible(R.id.tv2, true)
                        (holder?.getView(R.id.tv2) as TextView?)?.text = t.advertisementItem.getmContent()!!.text
                    } else {
                        holder?.setVisible(R.id.tv2, false)
                    }
                }
            }
            // setOnClickListener replaces any handler left from an earlier bind, so a recycled row
            // reports the item and position captured here; with no listener, a click does nothing.
            holder?.itemView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (null != listener) {
                        listener.invoke(t, position)
                    }

                }

            })

        }
    }

}
