/*
 * Connects the activity to the GLS BLE service. On connect it stores the service on the activity,
 * initializes it, and starts connecting to the activity's device address. On disconnect it clears
 * the stored reference.
 */
package com.velraria.activity.gls_spec

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import com.velraria.service.GLSBLEService

import app.download.LogUtil

/**
 * ble connection
 */
class BleServiceConnection(private val activity: GlsBloodSugarActivity) :
  ServiceConnection {
  override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
    activity.mBluetoothLeService = (service as GLSBLEService.LocalBinder).service
    // A null service skips this check, because null == false is false.
    if (activity.mBluetoothLeService?.initialize() == false) {
      LogUtil.d(activity.TAG, "Unable to initialize Bluetooth")
      activity.finish()
    }
    LogUtil.d(activity.TAG, "START CONNECT Bluetooth")
    // Connects to the device.
    activity.mBluetoothLeService?.connect(activity.mDeviceAddress);
  }

  override fun onServiceDisconnected(componentName: ComponentName?) {
    activity.mBluetoothLeService = null
  }
}
