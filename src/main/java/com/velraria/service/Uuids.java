package com.velraria.service;

import java.util.UUID;

/**
 * UUIDs of the classic Bluetooth link to the fetal-heart monitor.
 */
public class Uuids
{
	/** Serial Port Profile service record UUID (0x1101). */
	public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
}
