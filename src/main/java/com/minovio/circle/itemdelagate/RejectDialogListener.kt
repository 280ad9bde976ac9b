/*
 * Handles the two buttons of the reject confirmation dialog. Cancel only closes the dialog.
 * Confirm closes it and sends a review "2" request for the post to ApiUrls.Y8 through HttpUtil.
 * The same dialog, delegate, bean and position pass to RejectCallback, which reports the outcome.
 * The delegate's mContext must be a BaseActivity for the cast to succeed.
 */
package com.minovio.circle.itemdelagate

import androidx.appcompat.app.AlertDialog
import com.velraria.util.NoticeDialog
import com.minovio.health.activity.BaseActivity
import com.minovio.health.bean.CommanderBean
import com.minovio.health.utils.CommonUtil
import app.request.RequestParams
import network.ApiUrls
import network.HttpUtil

class RejectDialogListener(private val bean: CommanderBean, private val delagate: CircleItemCommanderDelagate, private val position: Int) : NoticeDialog.OnClickAlertListener {
    override fun cancle(dialog: AlertDialog) {
        dialog.dismiss()
    }

    override fun enter(dialog: AlertDialog) {
        dialog.dismiss()
        val params = RequestParams()
        params.put("token", CommonUtil.getToken())
        params.put("postId", bean.id)
        params.put("module", "post")
        params.put("review", "2")
        HttpUtil.getWithParams(ApiUrls.Y8, params, delagate.mContext as BaseActivity, RejectCallback(dialog, delagate, bean, position))
    }
}
