package api

import androidx.fragment.app.FragmentActivity
import app.request.RequestParams
import com.yolanda.nohttp.OnUploadListener
import com.yolanda.nohttp.rest.Request
import network.HttpUtil
import java.io.File

/**
 * The request calls the add-question presenter makes, sent through HttpUtil: a form post, a
 * multipart upload request for its files, and cancelling every request of one screen.
 */
object ApiClient {
    abstract class ResponseCallback : HttpUtil.ResultCallback

    fun post(url: String, params: RequestParams?, tag: FragmentActivity, callback: ResponseCallback) {
        HttpUtil.post(url, params, tag, callback)
    }

    fun addFiles(url: String, files: Map<String, File>, listener: OnUploadListener): Request<String?> {
        return HttpUtil.buildFileRequest(url, files, listener)
    }

    fun cancel(tag: FragmentActivity) {
        HttpUtil.cancelRequests(tag)
    }
}
