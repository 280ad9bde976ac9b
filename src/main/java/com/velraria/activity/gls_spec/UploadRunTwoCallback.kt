/*
 * Upload callback that posts message 31 to the activity's handler on success. Errors are ignored,
 * so no message is sent.
 */
package com.velraria.activity.gls_spec

import network.HttpUtil

import network.RequestError

class UploadRunTwoCallback(private val activity: GlsBloodSugarActivity) : HttpUtil.ResultCallback {
  override fun onResponse(url: String?, response: String?) {
    activity.mHandler.sendEmptyMessage(31)
  }

  override fun onErrorResponse(url: String?, error: RequestError?) {
  }
}
