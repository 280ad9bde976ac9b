/*
 * Dialog listener in which cancel and confirm both just dismiss the dialog. A null dialog is
 * ignored.
 */
package com.velraria.activity.gls_spec

import androidx.appcompat.app.AlertDialog

import com.velraria.util.NoticeDialog

/**
 * 打开蓝牙提示框监听
 */
class OpenBleAlertListener() : NoticeDialog.OnClickAlertListener {
  override fun cancle(dialog: AlertDialog?) {
    dialog?.dismiss()
  }

  override fun enter(dialog: AlertDialog?) {
    dialog?.dismiss()
  }

}
