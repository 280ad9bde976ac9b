/*
 * Takes the loaded GM glucose list and stores it on the activity. It then either starts the GMC
 * data step or posts message 12 to the handler.
 */
package com.velraria.activity.gls_spec

import com.velraria.bean.GlucoseBean
import com.minovio.health.mInterface.GlucoseDataListener

import app.download.LogUtil

/**
 * GM数据回调
 */
class GmDataListener(
  private val activity: GlsBloodSugarActivity,
  private val handler: GlsBloodSugarActivityHandler
) :
  GlucoseDataListener {
  override fun onDataSuccessfully(dataList: MutableList<GlucoseBean>?, hasGmcData: Boolean) {
    // A null list throws here.
    activity.gmList = dataList!!
    if (hasGmcData) {
      LogUtil.d(activity.TAG, "存在GMCdata")
      activity.initGMCdata()
    } else {
      // Message 12 is posted here only when there is no GMC data.
      handler.sendEmptyMessage(12)
    }
    // Empties the activity's sb_2a18 buffer after every successful result.
    activity.sb_2a18!!.setLength(0)
  }

  fun onDataFailed() {}
}
