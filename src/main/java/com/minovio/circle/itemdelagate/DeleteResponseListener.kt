package com.minovio.circle.itemdelagate

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.minovio.circle.circleDateBean.CircleBeanBase
import com.minovio.health.protocol.model.ResultInfo
import json.JsonParser
import network.HttpUtil
import network.RequestError

class DeleteResponseListener(private val dialog: AlertDialog,private val delagate: CircleItemContentDelagate, private val base: CircleBeanBase<Any, Any>) : HttpUtil.ResultCallback {
    override fun onResponse(url: String, response: String) {
        val parser = JsonParser(response)
        val resultInfo = parser.parse(ResultInfo::class.java)
        // The dialog closes only on a successful result. Failed results leave it open with no
        // message; request errors leave it open and show a short notice.
        if(resultInfo.isResponseOk){
            dialog.dismiss()
            // Reports with the same action code as tapping the item.
            delagate.listener?.operate(base, base.cirType.ordinal + 1)
        }
    }

    override fun onErrorResponse(url: String, error: RequestError) {
        Toast.makeText(dialog.context, "删除失败", Toast.LENGTH_SHORT).show()
    }
}
