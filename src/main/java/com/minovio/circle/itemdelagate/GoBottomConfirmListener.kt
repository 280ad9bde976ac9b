/*
 * Handles the sink confirmation dialog: cancel only dismisses it, while confirm sends the token,
 * postId and disabled set to "1" to the disable endpoint. The dialog stays open for
 * GoBottomResponseListener to close on success, and mContext must be a BaseActivity for the cast.
 */
package com.minovio.circle.itemdelagate

import androidx.appcompat.app.AlertDialog
import com.velraria.util.NoticeDialog
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.health.activity.BaseActivity
import com.minovio.health.bean.gResult.circle.LetterItemData
import com.minovio.health.utils.CommonUtil
import app.request.RequestParams
import network.ApiUrls
import network.HttpUtil

class GoBottomConfirmListener(private val data: LetterItemData, private val delagate: CircleItemContentDelagate, private val base: CircleBeanBase<Any, Any>) : NoticeDialog.OnClickAlertListener {
    override fun cancle(dialog: AlertDialog) {
        dialog.dismiss()
    }

    override fun enter(dialog: AlertDialog) {
        val params = RequestParams()
        params.put("token",CommonUtil.getToken())
        params.put("postId",data.postId)
        params.put("disabled","1")
        HttpUtil.getWithParams(ApiUrls.disablePost,params,delagate.mContext as BaseActivity,
                GoBottomResponseListener(dialog,delagate,base))
    }
}
