/*
 * Binds one doctor-schedule card with the theme and the doctor's name. It also shows a date range,
 * start 至 end, after converting both dates from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd", and a round
 * avatar loaded from ApiUrls.baseUrl plus the mini image URL, with a male-doctor placeholder. The
 * status label is chosen in order: "正在进行" when isVisiableAdvert accepts the start, the end and the
 * negated day count. Otherwise it is "立即查看" when CommonUtil.isGetTimebeforeNow accepts the end
 * date, and otherwise the label is hidden. A row click passes the item and its position to the
 * listener.
 */
package com.minovio.clinic.itemdelagate

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import com.minovio.clinic.clinicbean.ClinicDocBean
import com.minovio.health.R
import com.minovio.health.mInterface.OnItemClicks
import network.ApiUrls
import com.minovio.health.utils.BitmapUtil
import com.minovio.health.utils.CommonUtil
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder

import java.text.ParseException

class ClinicItemDocDelagate(var mContext: Context,  private val listener: OnItemClicks<ClinicDocBean>?) : ItemViewDelegate<ClinicDocBean> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_card_doc_clinic
    }

    override fun isForViewType(item: ClinicDocBean?, position: Int): Boolean {
        // This delegate claims every item, which fits the single delegate that ClinicDocsAdapter
        // registers.
        return true
    }

    override fun convert(holder: NormalViewHolder?, item: ClinicDocBean?, position: Int) {

        holder?.setText(R.id.item_sub, item?.theme)
        holder?.setText(R.id.item_name, item?.doctorName)
        holder?.setText(R.id.item_time, CommonUtil.ExchangeTimeformat(item?.startDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") + '至' + CommonUtil.ExchangeTimeformat(item?.endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))

        BitmapUtil.loadCircleImage(mContext, ApiUrls.baseUrl + item?.doctorAvatarFile?.miniImageUrl, R.drawable.icon_male_doctor, holder?.getView<ImageView>(R.id.item_icon))
        if (isVisiableAdvert(item?.startDate!!, item.endDate, "yyyy-MM-dd HH:mm:ss", - item.day)) {
            holder?.setVisible(R.id.item_state, true)
            holder?.setText(R.id.item_state, "正在进行")


        } else if (CommonUtil.isGetTimebeforeNow(item.endDate, "yyyy-MM-dd HH:mm:ss")){
            holder?.setVisible(R.id.item_state, true)
            holder?.setText(R.id.item_state, "立即查看")
        }else {
            holder?.setVisible(R.id.item_state, false)
        }
        holder?.itemView?.setOnClickListener { listener?.invoke(item,position) }

    }

    /**
     * Returns true only when two checks pass: the start date, shifted by getTimedate with the
     * given day count, must pass isGetTimebeforeNow, and the end date must pass isGetTimeAfterNow.
     * A ParseException from either check results in false.
     */
    private fun isVisiableAdvert(startTme: String, end: String, formatstyle: String?, day: Int): Boolean {

        if (!TextUtils.isEmpty(startTme) && !TextUtils.isEmpty(end)) {
            try {
                startTme.let {
                    if (CommonUtil.isGetTimebeforeNow(CommonUtil.getTimedate(it, formatstyle, day))) {
                        if (CommonUtil.isGetTimeAfterNow(end, formatstyle)) {
                            return true
                        }
                    }

                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return false
        }
        // If either date is empty, both checks are skipped and true is returned, so such an item
        // is labelled "正在进行".
        return true
    }

}
