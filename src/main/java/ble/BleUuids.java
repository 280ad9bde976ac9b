package ble;

/**
 * UUID strings of the GATT services, characteristics and descriptors the app's Bluetooth LE
 * devices use (Bluetooth base UUID form).
 */
public class BleUuids {
    /** Temperature readings of the thermometer (notify, service fff3). */
    public static final String dataUuid = "0000fff4-0000-1000-8000-00805f9b34fb";
    /** Battery Level characteristic (0x2A19) of the Battery Service. */
    public static final String batteryUuid = "00002a19-0000-1000-8000-00805f9b34fb";
    /** Client Characteristic Configuration descriptor (0x2902). */
    public static final String descriptorUuid = "00002902-0000-1000-8000-00805f9b34fb";
    public static final String CLIENT_CONFIG_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
    /** Heart Rate Measurement characteristic (0x2A37). */
    public static final String HEART_RATE_MEASUREMENT_UUID = "00002a37-0000-1000-8000-00805f9b34fb";
}
