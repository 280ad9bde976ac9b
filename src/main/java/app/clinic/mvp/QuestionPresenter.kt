/*
 * Lets the user submit a question and upload images, reporting each result to the view.
 * commitQuestion posts through HttpUtil and checks only the reply's success flag and message.
 * uploadImages shows a cancellable progress dialog, sends a multipart file request through
 * RequestManager2, and dismisses the dialog on both success and failure before calling the view.
 * stop() cancels the HttpUtil requests tagged with the activity and clears the view, so later
 * callbacks are dropped.
 */
package app.clinic.mvp

import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.request.RequestManager2
import app.request.ResponseListener
import com.google.gson.reflect.TypeToken
import com.minovio.health.MinoVioApplication
import com.minovio.health.bean.BaseResult
import com.minovio.health.bean.ImageResultInfo
import com.minovio.health.utils.DialogUtil
import network.RequestError
import com.yolanda.nohttp.rest.Response
import net.zendezo.FileRequestCallback
import com.minovio.health.ui.clinic.AddQuestionPresenter
import com.minovio.health.ui.clinic.FreeClinicConstract.AddQuestionView as QuestionView
import network.ApiUrls
import network.HttpUtil
import network.HttpUtil.ResultCallback
import app.request.RequestParams
import java.io.File

class QuestionPresenter(private val tag: FragmentActivity, view: QuestionView) : AddQuestionPresenter {
    var view: QuestionView? = view
        private set

    init {
        this.view?.setPresenter(this)
    }


    fun commitQuestion(params: RequestParams?) {
        // The request is tagged with the activity so that stop() can cancel it.
        HttpUtil.post(ApiUrls.QUESTION_COMMIT, params, tag, object : ResultCallback {
            override fun onErrorResponse(url: String, s: RequestError?) {
                if (s != null && !TextUtils.isEmpty(s.message)) {
                    view?.commitQuestionFail(s.message)
                } else {
                    view?.commitQuestionFail("提问失败")
                }
            }

            override fun onResponse(url: String, response: String) {
                if (null == view) return
                // The payload string of the reply is never read. Only isResponseOk and msg decide
                // the outcome.
                val type = object : TypeToken<BaseResult<String>>() {

                }.type
                val baseData = MinoVioApplication.instance!!.gson.fromJson<BaseResult<String>>(response, type)

                // With a null parse, or a failure that has an empty msg, the user sees the fixed
                // fallback text.
                if (baseData != null && baseData.isResponseOk) {
                    view?.commitQuestionSuccess()
                } else if (baseData != null && !TextUtils.isEmpty(baseData.msg)) {
                    view?.commitQuestionFail(baseData.msg)
                } else {
                    view?.commitQuestionFail("提问失败")
                }
            }
        })
    }

    fun uploadImages(params: RequestParams?, mFilesMap: HashMap<String, File>) {
        // The dialog opens before the request is sent, and both listener methods close it first.
        DialogUtil.showCancellableProgressDialog(tag, "", "正在上传图片，请稍候!",this)
        // The 0 is passed back to the listener as i, and the listener only logs it.
        RequestManager2.getInstance().sendRequest(tag, 0, HttpUtil.buildFileRequest(ApiUrls.IMAGE_UPLOAD, mFilesMap, object : FileRequestCallback() {}),
            object : ResponseListener<String> {
                // The exception in the response is only logged. The view always gets the same
                // fixed message.
                override fun onFailed(i: Int, response: Response<String>) {
                    DialogUtil.dismissProgressDialog()
                    Log.d("onFailed response", "what=$i" + "onResponse: " + response.exception)
                    view?.upLoadingImgsFail("图片上传失败")
                }

                override fun onSucceed(i: Int, response: Response<String>) {
                    DialogUtil.dismissProgressDialog()
                    Log.d("response", "what=$i" + "onResponse: " + response)
                    // Unlike commitQuestion, there is no null-view check here, so the reply is
                    // still parsed after stop(), and the view?. calls simply do nothing.
                    val type = object : TypeToken<BaseResult<List<ImageResultInfo>>>() {

                    }.type
                    val baseData = MinoVioApplication.instance!!.gson.fromJson<BaseResult<List<ImageResultInfo>>>(response.get(), type)
                    // Success requires a non-empty data list and ignores isResponseOk. For
                    // example, a reply with an empty list, or with data missing, is reported as a
                    // failure.
                    if (baseData != null && baseData.data != null && baseData.data.isNotEmpty()) {
                        view?.upLoadingImgsSuccess(baseData.data)
                    } else {
                        view?.upLoadingImgsFail("图片上传失败")
                    }
                }

            },false,true)
    }

    override fun stop() {
        if (view != null) {
            HttpUtil.cancelRequests(tag)
            view = null
        }
    }
}
