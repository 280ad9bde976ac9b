package app.clinic.mvp

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.order.BasePresenter3
import app.request.RequestParams
import com.google.gson.reflect.TypeToken
import com.minovio.clinic.clinicbean.ClinicQuestionBean
import com.minovio.clinic.clinicbean.FreeClinicDetail
import com.minovio.health.MinoVioApplication
import com.minovio.health.R
import com.minovio.health.bean.BaseResult
import network.ApiUrls
import network.HttpUtil
import network.HttpUtil.ResultCallback
import network.RequestError

/**
 * Requests of the free-clinic question screen: the clinic detail, the user's and all questions,
 * boosts, shares and play counts. Each reports a Success or a Fail (server message, else "") to
 * the view; after stop() the view is null and late results are dropped.
 */
class FreeClinicPresenter(private val tag: FragmentActivity, view: FreeClinicView) : BasePresenter3 {
    var view: FreeClinicView? = view
        private set

    init {
        this.view?.setPresenter(this)
    }

    private fun errorText(s: RequestError?): String =
        if (s != null && !TextUtils.isEmpty(s.message)) s.message!! else ""

    private fun <T> parse(response: String, type: java.lang.reflect.Type): BaseResult<T>? =
        MinoVioApplication.instance!!.gson.fromJson<BaseResult<T>>(response, type)

    fun getNewActionInfo(params: RequestParams?, isShowDialog: Boolean) {
        // The detail URL is the freeClinicDetail base with the freeClinicId param appended.
        HttpUtil.getWithParams(ApiUrls.freeClinicDetail + params?.get("freeClinicId"), params, tag, object : ResultCallback {
            override fun onErrorResponse(url: String, s: RequestError?) {
                view?.getNewActionInfoFail(errorText(s))
            }

            override fun onResponse(url: String, response: String) {
                if (null == view) return
                val result = parse<FreeClinicDetail>(response, object : TypeToken<BaseResult<FreeClinicDetail>>() {}.type)
                if (result != null && result.isResponseOk && result.data != null) {
                    view?.getNewActionInfoSuccess(result.data)
                } else {
                    view?.getNewActionInfoFail(if (result != null && !TextUtils.isEmpty(result.msg)) result.msg else "")
                }
            }
        })
    }

    fun getMineQuestionList(params: RequestParams?, isShowDialog: Boolean) {
        HttpUtil.getWithParams(ApiUrls.freeClinicQuestionList, params, tag, object : ResultCallback {
            override fun onErrorResponse(url: String, s: RequestError?) {
                view?.getMineQuwstionListFail(errorText(s))
            }

            override fun onResponse(url: String, response: String) {
                if (null == view) return
                val result = parse<List<ClinicQuestionBean>>(response, object : TypeToken<BaseResult<List<ClinicQuestionBean>>>() {}.type)
                if (result != null && result.isResponseOk && result.data != null) {
                    view?.getMineQuwstionListSuccess(result.data)
                } else {
                    view?.getMineQuwstionListFail(if (result != null && !TextUtils.isEmpty(result.msg)) result.msg else "")
                }
            }
        })
    }

    fun getQuestionList(params: RequestParams?, isShowDialog: Boolean) {
        HttpUtil.getWithParams(ApiUrls.freeClinicQuestionList, params, tag, object : ResultCallback {
            override fun onErrorResponse(url: String, s: RequestError?) {
                view?.getQuwstionListFail(errorText(s))
            }

            override fun onResponse(url: String, response: String) {
                if (null == view) return
                val result = parse<List<ClinicQuestionBean>>(response, object : TypeToken<BaseResult<List<ClinicQuestionBean>>>() {}.type)
                if (result != null && result.isResponseOk && result.data != null) {
                    view?.getQuwstionListSuccess(result.data)
                } else {
                    view?.getQuwstionListFail(if (result != null && !TextUtils.isEmpty(result.msg)) result.msg else "")
                }
            }
        })
    }

    fun postBoost(params: RequestParams?, isShowDialog: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean(tag.getString(R.string.isShowDialog), isShowDialog)
        HttpUtil.getWithParams(ApiUrls.freeClinicBoost, params, tag, object : ResultCallback {
            override fun onErrorResponse(url: String, s: RequestError?) {
                view?.postBoostFail(errorText(s))
            }

            override fun onResponse(url: String, response: String) {
                if (null == view) return
                val result = parse<String>(response, object : TypeToken<BaseResult<String>>() {}.type)
                if (result != null && result.isResponseOk) {
                    view?.postBoostSuccess()
                } else {
                    view?.postBoostFail(if (result != null && !TextUtils.isEmpty(result.msg)) result.msg else "")
                }
            }
        }, bundle)
    }

    fun shareQuestion(params: RequestParams?) {
        HttpUtil.getWithParams(ApiUrls.freeClinicShare, params, tag, object : ResultCallback {
            override fun onErrorResponse(url: String, s: RequestError?) {
                view?.shareFail(errorText(s))
            }

            override fun onResponse(url: String, response: String) {
                if (null == view) return
                val result = parse<String>(response, object : TypeToken<BaseResult<String>>() {}.type)
                if (result != null && result.isResponseOk) {
                    view?.shareSuccess()
                } else {
                    view?.shareFail(if (result != null && !TextUtils.isEmpty(result.msg)) result.msg else "")
                }
            }
        })
    }

    fun savePlayTimes(params: RequestParams?) {
        HttpUtil.getWithParams(ApiUrls.freeClinicPlayTimes, params, tag, object : ResultCallback {
            override fun onErrorResponse(url: String, s: RequestError?) {
                view?.savePlayTimesFail(errorText(s))
            }

            override fun onResponse(url: String, response: String) {
                if (null == view) return
                val result = parse<String>(response, object : TypeToken<BaseResult<String>>() {}.type)
                if (result != null && result.isResponseOk) {
                    view?.savePlayTimesSuccess()
                } else {
                    view?.savePlayTimesFail(if (result != null && !TextUtils.isEmpty(result.msg)) result.msg else "")
                }
            }
        })
    }

    override fun stop() {
        // Idempotent: the first call cancels this activity's requests and detaches the view.
        if (view != null) {
            HttpUtil.cancelRequests(tag)
            view = null
        }
    }
}
