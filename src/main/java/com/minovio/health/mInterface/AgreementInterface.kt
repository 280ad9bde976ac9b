/*
 * Exposes two methods that JavaScript in a WebView can call. Each one initializes the
 * application's encryption and then opens WebActivity. It passes a title and an about-page URL
 * built from ApiUrls.HOST_MOM.
 */
package com.minovio.health.mInterface

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import com.minovio.health.widget.WebActivity
import com.minovio.health.MinoVioApplication
import network.ApiUrls

class AgreementInterface(context: Activity) {
    /**
     * Kept as an Activity so startActivity works without FLAG_ACTIVITY_NEW_TASK.
     */
    var mContext: Activity = context
    //隐私协议
    @JavascriptInterface
    fun privatePro(){
        Log.e("cc","privatePro")
        MinoVioApplication.getInstance().initEncryption()
        var bundle =Bundle()
        bundle.putString("title","隐私协议")
        // Only the page id differs between the two agreements: 23 here, 2 in userPro. The keys
        // title and webUrl must match what WebActivity reads.
        bundle.putString("webUrl",ApiUrls.HOST_MOM+"/mom/api/about/23")
        val intent = Intent(mContext, WebActivity::class.java)
        intent.putExtras(bundle)
        mContext.startActivity(intent)
    }

    //用户协议
    @JavascriptInterface
    fun userPro(){
        Log.e("cc","userPro")
        MinoVioApplication.getInstance().initEncryption()
        var bundle =Bundle()
        bundle.putString("title","孕宝用户协议")
        bundle.putString("webUrl",ApiUrls.HOST_MOM+"/mom/api/about/2")
        val intent = Intent(mContext, WebActivity::class.java)
        intent.putExtras(bundle)
        mContext.startActivity(intent)
    }
}
