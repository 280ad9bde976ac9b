/*
 * Fetches clinic doctor lists over HTTP and turns each outcome into a success or failure callback
 * on the view. Both fetch methods tag their request with the activity, parse the JSON reply with
 * the application's Gson into a BaseResult holding a ClinicDocBean list, and route it to their own
 * pair of view methods. The view lives in a nullable property. stop() cancels every request tagged
 * with the activity and then clears that property, so replies that arrive later reach no view.
 */
package app.clinic.mvp

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import com.minovio.clinic.clinicbean.ClinicDocBean
import com.minovio.health.MinoVioApplication
import com.minovio.health.bean.BaseResult
import network.RequestError
import network.ApiUrls
import network.HttpUtil
import network.HttpUtil.ResultCallback
import app.request.RequestParams
import com.minovio.health.ui.clinic.FreeClinicConstract.FreeClinicDocView as ClinicView

/**
 * The activity is also the tag that HttpUtil uses to group requests, which lets stop() cancel them
 * all together.
 */
class ClinicPresenter(private val tag: FragmentActivity, view: ClinicView) : BasePresenter2 {
    var view: ClinicView? = view
        private set

    init {
        // Registering here means the view holds its presenter as soon as construction ends.
        this.view?.setPresenter(this)
    }

    fun getCurrentClinic(params: RequestParams?){
        HttpUtil.getWithParams(ApiUrls.CLINIC_DOCTOR_LIST, params, tag, object : ResultCallback{
            override fun onErrorResponse(url: String, s: RequestError?) {
                // A server error message is preferred; a null error or an empty message falls back
                // to fixed text.
                if (s != null && !TextUtils.isEmpty(s.message)) {
                    view?.getCurrentClinicFail(s.message)
                } else {
                    view?.getCurrentClinicFail("请求失败")
                }
            }

            override fun onResponse(url: String, response: String) {
                // Skips parsing once stop() has cleared the view.
                if (null == view) return
                // The anonymous TypeToken subclass keeps the generic arguments, so Gson builds
                // ClinicDocBean objects instead of raw maps.
                val type = object : TypeToken<BaseResult<List<ClinicDocBean>>>() {

                }.type
                val data = MinoVioApplication.instance!!.gson.fromJson<BaseResult<List<ClinicDocBean>>>(response, type)

                // The reply maps to one of three outcomes: success with the data, failure with the
                // server message, or failure with fixed text when the reply parsed to null or has
                // no message.
                if (data != null && data.isResponseOk) {
                    view?.getCurrentClinicSuccess(data.data)
                } else if (data != null && !TextUtils.isEmpty(data.msg)) {
                    view?.getCurrentClinicFail(data.msg)
                } else {
                    view?.getCurrentClinicFail("添加失败")
                }
            }

        })
    }

    fun getHisClinic(params: RequestParams?){
        // This mirrors getCurrentClinic step for step but reports through the getHisClinic view
        // callbacks.
        HttpUtil.getWithParams(ApiUrls.CLINIC_DOCTOR_LIST, params, tag, object : ResultCallback{
            override fun onErrorResponse(url: String, s: RequestError?) {
                if (s != null && !TextUtils.isEmpty(s.message)) {
                    view?.getHisClinicFail(s.message)
                } else {
                    view?.getHisClinicFail("请求失败")
                }
            }

            override fun onResponse(url: String, response: String) {
                if (null == view) return
                val type = object : TypeToken<BaseResult<List<ClinicDocBean>>>() {

                }.type
                val data = MinoVioApplication.instance!!.gson.fromJson<BaseResult<List<ClinicDocBean>>>(response, type)

                if (data != null && data.isResponseOk) {
                    view?.getHisClinicSuccess(data.data)
                } else if (data != null && !TextUtils.isEmpty(data.msg)) {
                    view?.getHisClinicFail(data.msg)
                } else {
                    view?.getHisClinicFail("添加失败")
                }
            }

        })
    }

    override fun stop() {
        // The null check makes a second call do nothing.
        if (view != null) {
            HttpUtil.cancelRequests(tag)
            view = null
        }
    }
}
