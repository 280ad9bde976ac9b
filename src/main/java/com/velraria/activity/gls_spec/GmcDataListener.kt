/*
 * Stores the loaded GMC glucose list on the activity, posts message 12 to the handler and empties
 * the sb_2a34 buffer.
 */
package com.velraria.activity.gls_spec

import com.velraria.bean.GlucoseBean
import com.minovio.health.mInterface.GlucoseDataListener

/**
 * GMC数据回调
 */
class GmcDataListener(
  private val activity: GlsBloodSugarActivity,
  private val handler: GlsBloodSugarActivityHandler
) :
  GlucoseDataListener {
  override fun onDataSuccessfully(dataList: MutableList<GlucoseBean>?, hasGmcData: Boolean) {
    // A null list throws here.
    activity.gmcList = dataList!!
    handler.sendEmptyMessage(12)
    activity.sb_2a34!!.setLength(0)
  }

  fun onDataFailed() {}
}
