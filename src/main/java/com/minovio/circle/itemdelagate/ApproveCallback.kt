/*
 * Receives the result of the approve request that CircleItemCommanderDelagate sends with review
 * "1". The reply is parsed through ApproveResultToken into a BaseResult. A successful result is
 * reported to the delegate's listener through operate(bean, position). A failed result or a
 * request error only shows its message as a toast, and only when that message is not empty.
 */
package com.minovio.circle.itemdelagate

import android.text.TextUtils
import android.widget.Toast
import com.minovio.health.MinoVioApplication
import com.minovio.health.bean.BaseResult
import com.minovio.health.bean.CommanderBean
import network.RequestError
import network.HttpUtil
import java.lang.reflect.Type

class ApproveCallback(private val delagate: CircleItemCommanderDelagate, private val bean: CommanderBean, private val position: Int) : HttpUtil.ResultCallback {
    override fun onErrorResponse(url: String, error: RequestError) {
        if (!TextUtils.isEmpty(error.message)) {
            Toast.makeText(delagate.mContext, error.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResponse(url: String, response: String) {
        val type: Type = ApproveResultToken().type
        val result: BaseResult<String?>? = MinoVioApplication.getInstance().gson.fromJson(response, type)
        // A null parse result, which Gson returns for an empty body, matches neither branch, so
        // nothing happens.
        if (result != null && result.isResponseOk) {
            delagate.listener?.operate(bean, position)

        } else if (result != null && !TextUtils.isEmpty(result.msg)) {
            Toast.makeText(delagate.mContext, result.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
