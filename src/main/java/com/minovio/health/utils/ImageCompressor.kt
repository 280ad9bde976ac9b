package com.minovio.health.utils

import android.content.Context
import i7.c_2
import i7.d_2
import java.io.File

/**
 * 图片压缩工具类，提供统一的压缩逻辑
 */
object ImageCompressor {

    interface CompressCallback {
        fun onSuccess(file: File?)
        fun onError(e: Throwable)
    }

    fun compress(context: Context, imageFile: File, callback: CompressCallback) {
        c_2.i(context)
            .h(imageFile)
            .f(80)
            .i(CompressListenerAdapter(callback))
            .g()
    }

    /**
     * Adapts the library listener to CompressCallback. Start events are ignored, and a(file) is
     * reported as onSuccess.
     */
    class CompressListenerAdapter(private val callback: CompressCallback) : d_2 {
        override fun onStart() { /* 开始压缩 */ }
        override fun a(file: File?) {
            callback.onSuccess(file)
        }
        override fun onError(e: Throwable) {
            callback.onError(e)
        }
    }
}
