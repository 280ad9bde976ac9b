package com.velraria.service;

import java.util.UUID;

/**
 * GATT attributes of the fetal-heart monitor's BLE link: its notify characteristic is 0xFED6 (see
 * BLEBluetoothService.connectCharacter), commands go to the write characteristic beside it.
 */
public class SampleGattAttributes
{
	public static final UUID WRITE_UUID = UUID.fromString("0000fed7-0000-1000-8000-00805f9b34fb");
}
