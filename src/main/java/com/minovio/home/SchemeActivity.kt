/*
 * Entry screen for deep links. It shows the app version on the splash layout and then routes the
 * incoming URI. For the path /openwith, page=fragment with a style opens SimpleActivity with every
 * query parameter copied into a Bundle. Without a style it opens HomeActivity, and page=act opens
 * HomeActivity too. Any other path or page value leaves this activity open. onNewIntent routes
 * again when an existing instance receives a new link.
 */
package com.minovio.home

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import app.binding.ActivitySplashBinding
import com.minovio.health.activity.BaseMvpActivity
import com.minovio.member.SimpleActivity
import com.minovio.health.ui.basemvp.BasePresenter

class SchemeActivity : BaseMvpActivity<BasePresenter, ActivitySplashBinding>() {

    /**
     * 初始化版本
     */
    private val versionName: String
        get() {
            var packageInfo: PackageInfo? = null
            synchronized(HomeActivity::class.java) {
                try {
                    packageInfo = packageManager.getPackageInfo(packageName, 1)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                // If the lookup fails, the stack trace is printed and the !! then throws
                // NullPointerException.
                return packageInfo!!.versionName!!
            }
        }

    /**
     * A null intent, or one with no data URI, does nothing and the splash stays on screen.
     */
    private fun initUri(intent: Intent?) {
        val uri = intent?.data
        //判断外面点击跳转或者是app内部跳转
        if (uri != null) {
            Log.e(TAG, "url: $uri")
            // 协议部分
            val scheme = uri.scheme
            Log.e(TAG, "scheme: $scheme")
            // Host部分
            val host = uri.host
            Log.e(TAG, "host: $host")
            // 端口部分
            val port = uri.port
            Log.e(TAG, "port: $port")
            // 访问路径
            val path = uri.path
            Log.e(TAG, "path: $path")
            // 公共参数部分
            val query = uri.query
            Log.e(TAG, "query: $query")
            //传递参数值 例：xxx/schemeJump?title=10&url='http'
            //打开方式
            val type = uri.getQueryParameter("page")
            Log.e(TAG, "type: $type")
            //传递参数
            val buffer = uri.getQueryParameter("buffer")
            Log.e(TAG, "buffer: $buffer")


            // The path must equal "/openwith" exactly. A null path compares false, and so does a
            // trailing slash.
            if (path.equals("/openwith")) {
                if (type.equals("fragment")) {
                    val simplePageKey = uri.getQueryParameter("style")
                    // Every query parameter is copied as a string. For example,
                    // .../openwith?page=fragment&style=news&id=7 yields a bundle with page, style
                    // and id, and style is written twice with the same value.
                    val set = uri.queryParameterNames
                    if (!TextUtils.isEmpty(simplePageKey)) {
                        val bundle = Bundle()
                        bundle.putString("style", simplePageKey)

                        for(name in set) {
                            bundle.putString(name, uri.getQueryParameter(name))
                        }
                        launchActivity(SimpleActivity::class.java, bundle)
                    } else {
                        launchActivity(HomeActivity::class.java)
                    }

                    // Finishes after either launch so this screen does not stay on the back stack.
                    finish()
                } else if (type.equals("act")) {
                    launchActivity(HomeActivity::class.java)
                    finish()
                }

            }

        }
    }

    /**
     * The version is set before routing, so it is visible until a route finishes the activity.
     */
    override fun initWeight() {
        mViewBinding.versionCode.text = versionName

        initUri(intent)

    }

    /**
     * The new intent is passed straight to initUri. getIntent is not updated here, so it still
     * returns the old one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initUri(intent)
    }

    override fun initViewBinding(): ActivitySplashBinding =
        ActivitySplashBinding.inflate(LayoutInflater.from(this))

}
