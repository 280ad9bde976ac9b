/*
 * Publishes a community post and uploads image files through an OkHttp-based API client. Results
 * arrive through two ProgressObserver instances that are built once per presenter and reused for
 * every call. Each observer sends server errors to a view failure callback with a code and a
 * message, falling back to code 0 and fixed text when the message is empty. publishLetter takes a
 * list of UploadResponseData, the same type that uploadFilesSuccess delivers, so an upload result
 * can supply the photo ids of a post.
 */
package app.community

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import error.ErrorInfo
import com.minovio.health.bean.BaseResult
import com.minovio.health.protocol.model.UploadFileResultInfoTwo.UploadResponseData
import com.minovio.health.protocol.okhttp.MomApiClient
import com.minovio.health.protocol.okhttp.ProgressObserver
import com.minovio.health.utils.CommonUtil
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import reactive.observer.Observer

/**
 * view is nullable and reassignable, but no code here sets it to null.
 */
class PublishLetterPresenter(private val activity: FragmentActivity, private var view: PublishView?) : PublishPresenter {

    private val publishCallback = ProgressObserver(activity, object : Observer<BaseResult<Any>> {
        // An ErrorInfo arriving here is reported as a publish failure, carrying its code when a
        // message is present.
        override fun onSubscribe(b: ErrorInfo?) {
            if (b != null && !TextUtils.isEmpty(b.msg)) {
                view?.publishLetterFailed(b.code, b.msg)
            } else {
                view?.publishLetterFailed(0, "暂无数据")
            }
        }

        // Success needs only isResponseOk; the reply body of type Any is not passed on.
        override fun onNext(result: BaseResult<Any>?) {
            if (result != null && result.isResponseOk) {
                view?.publishLetterSuccess()
            } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                view?.publishLetterFailed(result.code, result.msg)
            } else {
                view?.publishLetterFailed(0, "发布失败")
            }
        }
    }, true, true)

    private val uploadCallback = ProgressObserver<BaseResult<List<UploadResponseData>>>(activity, object : Observer<BaseResult<List<UploadResponseData>>> {
        override fun onSubscribe(b: ErrorInfo?) {
            if (b != null && !TextUtils.isEmpty(b.msg)) {
                view?.uploadFilesFailed(b.code, b.msg)
            } else {
                view?.uploadFilesFailed(0, "上传失败")
            }
        }

        override fun onNext(result: BaseResult<List<UploadResponseData>>?) {
            // On upload, success also needs non-null data. A successful reply with null data goes
            // to the msg branch or the fixed text.
            if (result != null && result.isResponseOk && result.data != null) {
                view?.uploadFilesSuccess(result.data)
            } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                view?.uploadFilesFailed(result.code, result.msg)
            } else {
                view?.uploadFilesFailed(0, "上传失败")
            }
        }
    }, true, true)

    init {
        // Kotlin runs this after the property initializers above, so both observers already exist
        // when the view receives the presenter.
        view?.setPresenter(this)
    }

    override fun stop() {

    }


    /**
     * 发布帖子
     */
    fun publishLetter(title: String, content: String, circleId: String, list: List<UploadResponseData>?) {
        val token = CommonUtil.getToken()
        // When the token is null or empty, nothing is sent and the view gets no callback.
        if (token != null && token.isNotEmpty()) {
            val params = mutableMapOf<String, String>()
            params["token"] = CommonUtil.getToken()
            params["snsId"] = circleId
            params["postSubject"] = title
            params["content"] = content
            // Each image becomes an indexed form key. For example, two uploads give
            // postImages[0].photoId and postImages[1].photoId.
            if (list != null && list.isNotEmpty()) {
                for (i in list.indices) {
                    params["postImages[$i].photoId"] = list[i].photoId
                }
            }
            val call = MomApiClient.getInstance().apiService.createPost(params)
            MomApiClient.getInstance().subscribe(call, publishCallback)
        }
    }

    /**
     * 网络请求操作开始,一系列操作
     */
    fun uploadFiles(mFilesList: ArrayList<File>, mKeysList: ArrayList<String>) {
        // Files and keys are paired by index, and extra entries in the longer list are ignored.
        // For example, 3 files and 2 keys produce at most 2 parts.
        val size = Math.min(mFilesList.size, mKeysList.size)
        val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for (i in 0 until size) {
            // Files with an empty path are skipped. Each part is named "file" plus its key, so key
            // "1" gives "file1", and every part is sent as image/jpeg.
            if (!TextUtils.isEmpty(mFilesList[i].path)) {
                val imageBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), mFilesList[i])
                bodyBuilder.addFormDataPart("file" + mKeysList[i], mFilesList[i].name, imageBody)
            }
        }
        // Only the parts list goes to the API service, not the built multipart body.
        val parts = bodyBuilder.build().parts
        val call = MomApiClient.getInstance().apiService.uploadFiles(parts)
        MomApiClient.getInstance().subscribe(call, uploadCallback)
    }

}
