/*
 * Pairs a found Bluetooth device with a flag that marks it as BLE or not.
 */
package com.velraria.bean;

import android.bluetooth.BluetoothDevice;

public class mSerchedBluetoothDevice {
    public BluetoothDevice dev;
    public boolean isBle;

    public mSerchedBluetoothDevice(BluetoothDevice dev, boolean isBle) {
        this.dev = dev;
        this.isBle = isBle;
    }
}
