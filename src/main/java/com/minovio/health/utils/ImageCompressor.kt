/*
 * Compresses one image with Luban behind a small callback interface. compress starts the library's
 * work, and the adapter passes its success and error events on to the caller's callback.
 */
package com.minovio.health.utils

import android.content.Context
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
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
        // Luban skips compressing files under 80 KB. The result, or the failure, comes back
        // through the adapter and not as a return value.
        Luban.with(context)
            .load(imageFile)
            .ignoreBy(80)
            .setCompressListener(CompressListenerAdapter(callback))
            .launch()
    }

    /**
     * Adapts the library listener to CompressCallback. Start events are ignored, and onSuccess(file) is
     * reported as onSuccess.
     */
    class CompressListenerAdapter(private val callback: CompressCallback) : OnCompressListener {
        override fun onStart() { /* 开始压缩 */ }
        /**
         * The file may be null, and it is passed on unchanged.
         */
        override fun onSuccess(file: File?) {
            callback.onSuccess(file)
        }
        override fun onError(e: Throwable) {
            callback.onError(e)
        }
    }
}
