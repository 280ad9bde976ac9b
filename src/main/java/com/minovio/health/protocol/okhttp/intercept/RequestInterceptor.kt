/*
 * Adds timestamp, noncestr, version and client fields to GET query strings and to form-encoded
 * POST bodies, then sets a sign header computed over the resulting parameters. intercept chooses
 * the path by HTTP method: GET goes through addParam, a POST whose body is a FormBody is rebuilt
 * with the extra fields appended, and anything else passes through unchanged. Both rewriting paths
 * collect each key=value pair that has a value, with a trailing "&", and pass that list to
 * MD5AutographSign. MD5AutographSign decodes the pairs, sorts them, joins them and signs the
 * result.
 */
package com.minovio.health.protocol.okhttp.intercept

import android.text.TextUtils
import android.util.Log
import com.drarinor.myndk.Cmd5Utils
import com.minovio.health.utils.DateUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Arrays
import java.util.Locale
import java.util.UUID

class RequestInterceptor : Interceptor {
    private fun addParam(oldRequest: Request): Request {
        val url = oldRequest.url.newBuilder()
                .addQueryParameter("timestamp", "" + System.currentTimeMillis())
                .addQueryParameter("noncestr", UUID.randomUUID().toString())
                .addQueryParameter("version", "6.6.0")
        val url1 = url.build()
        var query: String? = url1.query
        // The check is a substring test on the whole query, so a key or value that merely contains
        // "client" also stops the default from being added.
        if (query != null && !query.contains("client")) {
            url.addQueryParameter("client", "android")
        }
        val stringArrayList = ArrayList<String>()
        var split = arrayOf<String>()
        // 重新读取查询串，使其包含可能新加入的 client 参数
        query = url.build().query
        if (query != null) {
            split = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
        // A pair with an empty value such as "a=" splits to one element and is skipped, so it
        // stays in the URL but is not signed; "a=&b=2" signs only "b=2&".
        split.forEach {
            val q: Array<String> = it.split("=")
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
            if (q.size > 1) {
                stringArrayList.add("$it&")
            }
        }
        val newRequest = oldRequest.newBuilder()
                .method(oldRequest.method, oldRequest.body)
                .url(url.build())
                .header("sign", MD5AutographSign(stringArrayList))
                .build()
        return newRequest
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val mothod: String = request.method
        val startNs = System.nanoTime()
        Log.d("Yunbao", "intercept: request.method()=$mothod")
        if (TextUtils.equals(mothod, "POST")) {
            val stringArrayList = ArrayList<String>()
            val newRequest: Request.Builder
            val postBody = request.body
            // POST requests must carry a body; a null body throws here.
            val body = chain.request().body!!
            Log.e("chen", "MediaType ${body.contentType()}")

            val endTimeNs = System.nanoTime()
            // Only FormBody bodies are rewritten and signed; JSON, multipart and other POST bodies
            // go out as they were built.
            if (postBody is FormBody) {

                val formBuilder: FormBody.Builder = FormBody.Builder()
                formBuilder.add("version", "6.6.0")
                formBuilder.add("noncestr", UUID.randomUUID().toString())
                formBuilder.add("timestamp", "" + System.currentTimeMillis())
                newRequest = request.newBuilder()
                Log.e("time", DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))

                val postBodyString = bodyToString(request.body)
                // This substring test runs against the encoded original body, with the same loose
                // matching as the GET path.
                if (!postBodyString.contains("client=")) {
                    formBuilder.add("client", "android")
                }
                val formBody = formBuilder.build()

                val formBodyString = bodyToString(formBody)
                Log.e("chen", "postBodyString =$postBodyString" + "formBodyString=$formBodyString")
                // The extra fields follow the original body, with "&" only when that body is
                // non-empty: "a=1" becomes "a=1&version=6.6.0&noncestr=…&timestamp=…&client=android".
                val connectBodyString =
                    postBodyString + (if (postBodyString.isNotEmpty()) "&" else "") + bodyToString(
                        formBody
                    )
                val split: Array<String> = connectBodyString.split("&".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                // The pairs are filtered the same way as in addParam, so the signature covers the
                // original and added pairs that have values.
                for (s in split) {
                    val s1: Array<String> = s.split("=")
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (s1.size > 1) {
                        stringArrayList.add("$s&")
                    }
                }
                // The replacement body is the raw concatenated string, so values keep the encoding
                // FormBody gave them, and the content type is always form-urlencoded.
                newRequest.post(
                    RequestBody.create(
                        "application/x-www-form-urlencoded;charset=UTF-8".toMediaTypeOrNull(),
                        connectBodyString
                    )
                )
                newRequest.header("sign", MD5AutographSign(stringArrayList))

            } else {
                newRequest = request.newBuilder()
            }
            val newRequest1 = newRequest.build()
            return chain.proceed(newRequest1)
        } else if (TextUtils.equals(mothod, "GET")) {
            return chain.proceed(addParam(request))
        }

        return chain.proceed(request)
    }

    /**
     * The whole body is written into memory to read it back as UTF-8 text; a null body yields an
     * empty string.
     */
    private fun bodyToString(request: RequestBody?): String {
        if (null != request) {
            val buffer = Buffer()
            request.writeTo(buffer)
            return buffer.readUtf8()
        }
        return ""
    }

    //签名算法
    fun MD5AutographSign(list: java.util.ArrayList<String>?): String {
        //传入list集合,此集合存放每一个参数,由键值对和编码串组成
        var list: java.util.ArrayList<String>? = list ?: java.util.ArrayList()
        var mark = false
        val str: String
        // Any entry containing "version", even inside a value, counts as present; otherwise
        // "version=6.6.0&" is appended so the signed string includes a version.
        for (s in list!!) {
            if (s.contains("version")) {
                mark = true
            }
        }
        if (!mark) {
            list.add("version=" + "6.6.0" + '&') // 接口版本号
        }
        val lenth = list.size // 将前面传入的参数转为字符串数组，并逐个解码。
        val str_arr = list.toTypedArray()

        for (i in str_arr.indices) {
            try {
                // If decoding fails, the error is only printed and the entry stays encoded;
                // "q=a%20b&" becomes "q=a b&".
                str_arr[i] = URLDecoder.decode(str_arr[i], "utf-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        // Each entry ends in "&", so the sorted join gives, for example,
        // "client=android&noncestr=…&timestamp=…&version=6.6.0&", including the trailing "&".
        Arrays.sort(str_arr, String.CASE_INSENSITIVE_ORDER)
        //将解码后的数组元素按字典顺序（不区分大小写）排列
        val builder = java.lang.StringBuilder()
        // lenth is read after the optional version entry is added, so that entry is included in
        // the join.
        for (i in 0 until lenth) {
            builder.append(str_arr[i])
        } //将数组中对应的键值对连成字符串
        val str_parameter = builder.toString() // 将传入的键值对编码串字符串传给cmd5算法计算签名
        val md5 = Cmd5Utils().stringFromJNI(str_parameter)
        // The native result is returned in upper case using the default locale.
        str = md5.uppercase(Locale.getDefault()).uppercase(Locale.getDefault())
        return str
    }
}
