/*
 * Binds a clinic doctor card showing a subject, the doctor's name, a date range, a circular avatar
 * and a status label. convert turns the start and end times from "yyyy-MM-dd HH:mm:ss" into
 * "yyyy-MM-dd" and joins them with "至". It then uses isCurrentlyRunning and CommonUtil time checks
 * to pick the status text, and finally sends row clicks to the optional listener.
 */
package app.clinic.question

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.minovio.clinic.clinicbean.ClinicDocBean
import com.minovio.health.R
import com.minovio.health.mInterface.ItemInvoker
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.ImageUtils
import com.minovio.jim.normal.ItemViewDelegate
import com.minovio.jim.normal.NormalViewHolder
import network.ApiUrls
import java.text.ParseException

class ClinicDoctorDelegate(
    private var mContext: Context,
    private val listener: ItemInvoker<ClinicDocBean>?
) :
    ItemViewDelegate<ClinicDocBean> {
    override fun getItemViewLayoutId() = R.layout.item_card_doc_clinic

    /**
     * Accepts every item at every position.
     */
    override fun isForViewType(item: ClinicDocBean?, position: Int) = true

    override fun convert(holder: NormalViewHolder?, bean: ClinicDocBean?, i: Int) {
        holder?.setText(R.id.item_sub, bean?.theme)
        holder?.setText(R.id.item_name, bean?.doctorName)

        holder?.setText(
            R.id.item_time, CommonUtil.ExchangeTimeformat(bean?.startDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") +
                    "至" +
                    CommonUtil.ExchangeTimeformat(bean?.endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
        )

        // The avatar URL is the base image URL followed by the bean's mini image path, with
        // icon_male_doctor passed as the placeholder.
        ImageUtils.loadCirclePlaceholder(
            mContext, ApiUrls.IMAGE_BASE_URL + bean?.doctorAvatarFile?.miniImageUrl,
            R.drawable.icon_male_doctor,
            holder?.getView<ImageView>(R.id.item_icon)
        )

        // From here bean must be non-null, since bean!! throws otherwise; the negated day count is
        // passed as the days offset for the start time.
        if (isCurrentlyRunning(
                bean!!.startDate,
                bean.endDate,
                "yyyy-MM-dd HH:mm:ss",
                -bean.day
            )
        ) {
            // "正在进行" means in progress.
            holder?.setVisible(R.id.item_state, true)
            holder?.setText(R.id.item_state, "正在进行")
        } else {
            // When not running, the label reads "立即查看" (view now) if CommonUtil.isGetTimebeforeNow
            // reports the end time as before now; otherwise the label is hidden.
            if (CommonUtil.isGetTimebeforeNow(bean.endDate, "yyyy-MM-dd HH:mm:ss")) {
                holder?.setVisible(R.id.item_state, true)
                holder?.setText(R.id.item_state, "立即查看")
            } else {
                holder?.setVisible(R.id.item_state, false)
            }
        }
        holder?.itemView?.setOnClickListener {
            listener?.invoke(bean, i)
        }

    }

    //开始时间加上 days 天后已过且结束时间未到时返回 true；任一时间为空时也返回 true
    private fun isCurrentlyRunning(
        startTime: String,
        endTime: String,
        format: String,
        days: Int
    ): Boolean {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            try {
                if (CommonUtil.isGetTimebeforeNow(
                        CommonUtil.getTimedate(
                            startTime,
                            format,
                            days
                        )
                    ) && CommonUtil.isGetTimeAfterNow(endTime, format)
                ) {
                    return true
                }
            } catch (e: ParseException) {
                // A ParseException is printed, and the method then returns false, the same result
                // as a window not yet reached or already ended.
                e.printStackTrace()
            }
        } else {
            return true
        }

        return false
    }
}
