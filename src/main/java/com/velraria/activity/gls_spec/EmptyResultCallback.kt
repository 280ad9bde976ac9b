/*
 * Request callback that ignores both success and error, for calls whose result is not used.
 */
package com.velraria.activity.gls_spec

import network.HttpUtil

import network.RequestError

/**
 * 空回调
 */
class EmptyResultCallback : HttpUtil.ResultCallback {
  override fun onErrorResponse(url: String?, error: RequestError?) {
  }

  override fun onResponse(url: String?, response: String?) {
  }
}
