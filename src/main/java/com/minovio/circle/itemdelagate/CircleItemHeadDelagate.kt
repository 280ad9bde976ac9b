/*
 * Binds the top banner row: a carousel of AdvertiseBean slides sized to the window width, plus the
 * search entry. Each bind builds a new BannerAdapter over the row's list, installs it, refreshes
 * the Banner and replaces its click listener. A slide with a link is reported through operate3,
 * and a search tap through operate with no data. An empty or missing list hides only the banner,
 * and the search entry stays wired.
 */
package com.minovio.circle.itemdelagate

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
import com.minovio.health.mInterface.OnItemClicks4
import network.ApiUrls
import com.minovio.health.utils.BitmapUtil
import com.minovio.health.utils.CommonUtil
import com.minovio.health.widget.banner.Banner
import com.minovio.health.widget.banner.BannerAdapter
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder

/**轮播图**/
class CircleItemHeadDelagate(private val listener:OnItemClicks4<Any, Any>?) :
    ItemViewDelegate<CircleBeanBase<Any, Any>> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_card_circle_banner
    }

    override fun isForViewType(item: CircleBeanBase<Any, Any>?, position: Int): Boolean {
        return item?.cirType?.name==CircleTypeState.TYPE_STATE_HEADER.name
    }

    override fun convert(holder: NormalViewHolder?, c: CircleBeanBase<Any, Any>?, position: Int) {
        if (c?.list!=null&&c?.list!!.size>0){
            val marqueeList = c?.list as MutableList<AdvertiseBean>
            holder?.setVisible(R.id.mBanner,true)
            // The height keeps a 2.6 to 1 ratio to the window width and is truncated by toInt. For
            // example, a window 1080 px wide gives 1080 / 2.6 = 415.38, so 415 px.
            val param = ConstraintLayout.LayoutParams(CommonUtil.getWindowWidth(holder!!.itemView.context),
                (CommonUtil.getWindowWidth(holder.itemView.context) / 2.6).toInt())
            holder.getView<Banner>(R.id.mBanner).layoutParams=param

            val mbannerAdapter = object : BannerAdapter<AdvertiseBean>(marqueeList) {

                override fun bindTips(tv: TextView, marqueeData: AdvertiseBean) {
                    // Slides show no caption text.
                    tv.visibility=View.GONE
                }

                override fun bindImage(imageView: ImageView, marqueeData: AdvertiseBean) {
                    // Each slide shows only the first entry of its advert content's image list,
                    // prefixed with IMAGE_BASE_URL.
                    BitmapUtil.loadRoundedImageDefault(holder?.itemView?.context, ApiUrls.IMAGE_BASE_URL+(marqueeData.advertisementItem.getmContent().image.get(0) as SimpleImageBean).webAddr,imageView,3)

                }
            }
            holder?.getView<Banner>(R.id.mBanner)?.setBannerAdapter(mbannerAdapter)
            holder?.getView<Banner>(R.id.mBanner)?.notifyDataHasChanged()
            holder?.getView<Banner>(R.id.mBanner)?.setOnBannerItemClickListener(object : Banner.OnBannerItemClickListener {
                override fun onItemClick(position1: Int) {
                    val item = marqueeList[position1].advertisementItem
                    // TextUtils.isEmpty is true for both a null link and an empty one, so a slide
                    // without a link ignores taps.
                    if (!TextUtils.isEmpty(item.getLink())) {
                        listener?.operate3(
                            marqueeList[position1],
                            c.cirType.ordinal + 1
                        )
                    }
                }
            })

        }else{
            holder?.setVisible(R.id.mBanner,false)
        }
        holder?.setOnClickListener(R.id.tv_search,object :View.OnClickListener{
            override fun onClick(v: View) {
                // The code is this row's type ordinal plus one. This calls operate, not operate3,
                // and passes null data.
                listener?.operate(null,c?.cirType!!.ordinal+1)
            }

        })

    }


}
