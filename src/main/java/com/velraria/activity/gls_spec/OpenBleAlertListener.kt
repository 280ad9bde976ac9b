package com.velraria.activity.gls_spec

import androidx.appcompat.app.b_2

import com.velraria.util.NoticeDialog

/**
 * 打开蓝牙提示框监听
 */
class OpenBleAlertListener() : NoticeDialog.OnClickAlertListener {
  /**
   * Both buttons only dismiss the dialog; a null dialog is ignored.
   */
  override fun cancle(dialog: b_2?) {
    dialog?.dismiss()
  }

  override fun enter(dialog: b_2?) {
    dialog?.dismiss()
  }

}
