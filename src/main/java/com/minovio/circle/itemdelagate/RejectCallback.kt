/*
 * Receives the result of the reject request that RejectDialogListener sends with review "2". The
 * reply is parsed through RejectResultToken. On success the delegate's listener gets operate(bean,
 * position); otherwise a non-empty server message is shown as a toast. Every outcome, a request
 * error included, ends by dismissing the dialog this callback was given.
 */
package com.minovio.circle.itemdelagate

import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.minovio.health.MinoVioApplication
import com.minovio.health.bean.BaseResult
import com.minovio.health.bean.CommanderBean
import network.RequestError
import network.HttpUtil
import java.lang.reflect.Type

class RejectCallback(private val dialog: AlertDialog, private val delagate: CircleItemCommanderDelagate, private val bean: CommanderBean, private val position: Int) : HttpUtil.ResultCallback {
    override fun onErrorResponse(url: String, error: RequestError) {
        if (!TextUtils.isEmpty(error.message)) {
            Toast.makeText(delagate.mContext, error.message, Toast.LENGTH_SHORT).show()
        }
        dialog.dismiss()
    }

    override fun onResponse(url: String, response: String) {
        val type: Type = RejectResultToken().type
        val result: BaseResult<String?>? = MinoVioApplication.getInstance().gson.fromJson(response, type)
        // A null result, which Gson returns for an empty body, takes the else branch and only
        // dismisses the dialog.
        if (result != null && result.isResponseOk) {
            dialog.dismiss()
            delagate.listener?.operate(bean, position)

        } else {
            if (result != null && !TextUtils.isEmpty(result.msg)) {
                Toast.makeText(delagate.mContext, result.msg, Toast.LENGTH_SHORT).show()
            }
            dialog.dismiss()
        }
    }
}
