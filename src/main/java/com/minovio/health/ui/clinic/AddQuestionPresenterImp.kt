/*
 * Sends a new clinic question and uploads its images to the server, then reports each outcome back
 * to the view. commitQuestion posts the parameters and parses the reply as a BaseResult.
 * uploadImgs shows a loading dialog, sends the files as one file request and parses the reply as a
 * list of ImageResultInfo. Both callbacks read the shared view field, so once stop cancels the
 * host's requests and clears that field, late replies reach nothing.
 */
package com.minovio.health.ui.clinic

import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import com.minovio.health.MinoVioApplication
import com.minovio.health.bean.BaseResult
import com.minovio.health.bean.ImageResultInfo
import com.minovio.health.utils.DialogUtil
import app.request.RequestParams
import app.request.RequestManager2
import http.HttpCallback
import network.ApiUrls
import network.HttpUtil
import network.RequestError
import com.yolanda.nohttp.rest.Response
import net.zendezo.FileRequestCallback as HttpParams
import com.minovio.health.ui.clinic.FreeClinicConstract.AddQuestionView
import com.minovio.health.ui.clinic.AddQuestionPresenter as Presenter
import java.io.File
import java.util.HashMap

class AddQuestionPresenterImp(tag: FragmentActivity, view: AddQuestionView) :
    Presenter {
    private var host: FragmentActivity = tag

    /**
     * Nullable with a private setter so stop can detach the view; every callback reaches it
     * through safe calls.
     */
    var view: AddQuestionView? = view
        private set

    init {
        if (view != null) this.view?.setPresenter(this)
    }

    fun commitQuestion(params: RequestParams?) {
        HttpUtil.post(
            ApiUrls.COMMIT_QUESTION,
            params,
            host,
            object : HttpUtil.ResultCallback {
                override fun onErrorResponse(
                    error_url: String,
                    error_error: RequestError?
                ) {
                    // The fixed fallback text is replaced only when the request error carries a
                    // non-empty message.
                    if (error_error != null && !TextUtils.isEmpty(error_error.message)) {
                        view?.commitQuestionFail(error_error.message)
                    } else {
                        view?.commitQuestionFail("提问失败")
                    }
                }

                override fun onResponse(url: String, response: String) {
                    // Skips parsing entirely once stop has cleared the view.
                    if (view == null) return
                    val type = object : TypeToken<BaseResult<String?>?>() {}.type
                    val result = MinoVioApplication.getInstance().gson
                        .fromJson<BaseResult<String>>(response, type)
                    // Success needs both a parsed result and isResponseOk. Otherwise the server's
                    // msg is preferred; for example, a failed result with an empty msg shows the
                    // fallback text.
                    if (result != null && result.isResponseOk) {
                        view?.commitQuestionSuccess()
                    } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                        view?.commitQuestionFail(result.msg)
                    } else {
                        view?.commitQuestionFail("提问失败")
                    }
                }
            }
        )
    }

    fun uploadImgs(params: RequestParams?, mFilesMap: HashMap<String, File>) {
        // The loading dialog is dismissed in both callbacks before the view is told the outcome.
        DialogUtil.showLoading(host, "", "正在上传图片，请稍候!", this)
        RequestManager2.getInstance().sendRequest<String?>(host, 0, HttpUtil.buildFileRequest(
            ApiUrls.UPLOAD_IMAGES, mFilesMap, UploadParams()
        ), object : HttpCallback<String?>() {
            override fun onFailed(what: Int, response: Response<String?>) {
                DialogUtil.dismiss()
                Log.d("onFailed response", "what=$what" + "onResponse: " + response.exception)
                view?.upLoadingImgsFail("图片上传失败")
            }

            override fun onSucceed(what: Int, response: Response<String?>) {
                DialogUtil.dismiss()
                Log.d("response", "what=$what" + "onResponse: " + response)
                val type = object : TypeToken<BaseResult<List<ImageResultInfo?>?>?>() {}.type
                var result: BaseResult<MutableList<ImageResultInfo?>>? = null
                result = MinoVioApplication.getInstance().gson
                    .fromJson(response.get(), type)
                // A missing data field and an empty image list both count as upload failure.
                if (result?.data != null&&result.data.size>0) {
                    view?.upLoadingImgsSuccess(result.data)
                } else {
                    view?.upLoadingImgsFail("图片上传失败")
                }
            }
        }, false, true)
    }

    override fun stop() {
        if (view != null) {
            // Cancels pending requests tied to the host activity; the view guard makes a second
            // stop call do nothing.
            HttpUtil.cancelRequests(host)
            view = null
        }
    }

    internal class UploadParams : HttpParams()
}
