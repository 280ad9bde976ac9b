/*
 * Makes Glide's app-wide default request options decode images as RGB_565. It registers no extra
 * components. Glide picks this class up through the @GlideModule annotation.
 */
package com.minovio.health

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

/**
 *
 * 自定义AppModule
 */
@GlideModule
class MyGlideModule : AppGlideModule() {
    //Glide有自己的默认配置，需要修改配置可以通过 RequestOptions 类和 GlideModule两种方式。RequestOptions可以直接在代码中设置，这里演示通过GlideModule设置。
    private fun getRequestOptions(): RequestOptions {
        // Returns empty options, so merging them into the defaults changes no setting.
        val requestOptions = RequestOptions()
        return requestOptions
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        //通过代码指定图片质量
        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
        // This call replaces the defaults set just above. Applying the empty options keeps the
        // result at PREFER_RGB_565.
        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565).apply(getRequestOptions()))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
    }

}
