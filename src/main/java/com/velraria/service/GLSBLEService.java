/*
 * Runs an Android bound service that owns one BluetoothGatt link to a Bluetooth LE device and
 * reports every outcome as a broadcast limited to the com.minovio.health package. A client binds
 * through LocalBinder, calls initialize() and then connect(address). The GATT callback then
 * records the connection state, starts service discovery and turns reads, notifications and write
 * results into broadcast actions. The public read, write and notify helpers find characteristics
 * either by full UUID or by the 4-character short id cut from the UUID string. A write to the 2a52
 * characteristic runs as a reliable write, is committed in onCharacteristicWrite when the same
 * service has a 2a18 characteristic, and reports ENABLE_GM_READ when it completes. mBluetoothGatt,
 * mBluetoothDeviceAddress and mConnectionState are shared by the public methods and the callback,
 * and onUnbind releases the GATT handle.
 */
package com.velraria.service;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.download.LogUtil;

import ble.BleUuids;

import com.velraria.util.ByteUtil;
import com.minovio.health.AppConfig;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class GLSBLEService extends Service     {
    /**
     * Internal connection states kept in mConnectionState; they are separate from the
     * BluetoothProfile values passed to the callback.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;


    /**
     * Action names for the broadcasts sent by the broadcastUpdate overloads; receivers match on
     * these exact strings.
     */
    public final static String ACTION_GATT_CONNECTED = "com.drarinor.bluetooth.le.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "com.drarinor.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.drarinor.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "com.drarinor.bluetooth.le.ACTION_DATA_AVAILABLE";
    public final static String EXTRA_DATA = "com.drarinor.bluetooth.le.EXTRA_DATA";
    public final static String ENABLE_GM_READ = "com.drarinor.bluetooth.le.ENABLE_GM_READ";
    public final static String ENABLE_DISCRIPTIONS_INDICATION = "com.drarinor.bluetooth.le.ENABLE_DISCRIPTIONS_INDICATION";
    public final static String ENABLE_RACP_INDICATION = "com.drarinor.bluetooth.le.ENABLE_RACP_INDICATION";
    public final static String SUCCESS_RACP_WRITE = "com.drarinor.bluetooth.le.SUCCESS_RACP_WRITE";
    public final static String READ_DATA_COMPLETE = "com.drarinor.bluetooth.le.EXTRA_DATA";
    public final static String FIND_RACP = "com.drarinor.bluetooth.le.FIND_RACP";
    public final static String DEL_ENABLE_RECIVE_INDICATION = "com.drarinor.bluetooth.le.DEL_ENABLE_RECIVE_INDICATION";
    public final static String READ_DEVICE = "com.drarinor.bluetooth.le.READ_DEVICE";


    /**
     * Public command payloads for callers to pass to the write helpers; this class sends and
     * interprets none of them itself.
     */
    public final static byte[] getAllRecords = new byte[]{0x01, 0x01};
    public final static byte[] delAllRecords = new byte[]{0x02, 0x01};
    public final static byte[] delAllRecords2 = new byte[]{0x06, 0x00, 0x02, 0x06};
    public final static byte[] getRecentRecords = new byte[]{0x01, 0x06};
    public final static byte[] NUM_OF_RECORDS = new byte[]{0x04, 0x01};

    /**
     * Parsed once from BleUuids; both the notification setup and the payload decoder compare
     * characteristic UUIDs against it.
     */
    public final static UUID UUID_HEART_RATE_MEASUREMENT = UUID.fromString(BleUuids.HEART_RATE_MEASUREMENT_UUID);
    /**
     * Resolves to the runtime simple class name and is used as the tag for every log call.
     */
    private String TAG = getClass().getSimpleName();
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Address of the last device passed to connect(); a later connect() with the same address
     * reuses mBluetoothGatt instead of opening a new link.
     */
    private String mBluetoothDeviceAddress;
    /**
     * The single live GATT handle; it is null before connect() and after close(), and every helper
     * checks it before use.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * Set to CONNECTING by connect() and to CONNECTED or DISCONNECTED by the GATT callback.
     */
    private int mConnectionState = STATE_DISCONNECTED;

    /**
     * One binder instance for the service's lifetime, so every bind returns the same object.
     */
    private final IBinder mBinder = new LocalBinder();

    /**
     * Hands out the shared LocalBinder, which gives in-process clients direct access to this
     * service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // After using a given device, you should make sure that BluetoothGatt.close() is called
        // such that resources are cleaned up properly.  In this particular example, close() is
        // invoked when the UI is disconnected from the Service.
        close();
        return super.onUnbind(intent);
    }

    /**
     * Sends a broadcast that carries no extras, for events where only the action matters.
     */
    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        // Setting the package makes the intent reach only receivers in that package.
        intent.setPackage("com.minovio.health");
        sendBroadcast(intent);
    }

    /**
     * Builds an ACTION_DATA_AVAILABLE style intent from a characteristic's current value;
     * heart-rate values are decoded to a number and all others are sent as raw text plus hex.
     */
    private void broadcastUpdate(final String action,
                                 final BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);

        // This is special handling for the Heart Rate Measurement profile.
        if (UUID_HEART_RATE_MEASUREMENT.equals(characteristic.getUuid())) {
            // Bit 0 of the first byte selects the width of the value that follows.
            int flag = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            int format;
            // Example: value [0x00, 0x48] has bit 0 clear, so one unsigned byte at offset 1 is
            // read, giving 72; value [0x01, 0x48, 0x00] has bit 0 set, so a little-endian uint16
            // at offset 1 is read, also giving 72.
            if ((flag & 0x01) != 0) {
                format = BluetoothGattCharacteristic.FORMAT_UINT16;
                LogUtil.info(TAG, "Heart rate format UINT16.");
            } else {
                format = BluetoothGattCharacteristic.FORMAT_UINT8;
                LogUtil.info(TAG, "Heart rate format UINT8.");
            }
            // The value is read from offset 1 because offset 0 holds the flag byte.
            final int heartRate = characteristic.getIntValue(format, 1);
            LogUtil.info(TAG, String.format("Received heart rate: %d", heartRate));
            intent.putExtra(EXTRA_DATA, String.valueOf(heartRate));
        } else {
            // For all other profiles, writes the data formatted in HEX.
            final byte[] data = characteristic.getValue();
            // A null or empty value adds no extras, but the intent is still broadcast with only
            // its action.
            if (data != null && data.length > 0) {
                LogUtil.debug(TAG, "onCharacteristicRead 服务名：" + characteristic.getService().getUuid().toString());
                LogUtil.debug(TAG, "onCharacteristicRead 特征值：" + characteristic.getUuid().toString());
                LogUtil.debug(TAG, "onCharacteristicRead 读取数据：" + Arrays.toString(data));
                LogUtil.debug(TAG, "onCharacteristicRead 读取数据：" + ByteUtil.toString(data));
                // Each byte becomes two uppercase hex digits plus a space, so {0x01, (byte)0xA0}
                // becomes "01 A0 ".
                final StringBuilder stringBuilder = new StringBuilder(data.length);
                for (byte byteChar : data)
                    stringBuilder.append(String.format("%02X ", byteChar));
                // EXTRA_DATA holds the bytes decoded as text on the first line and the hex dump on
                // the second; "byte_arr" carries the exact bytes so receivers need not parse the
                // text.
                intent.putExtra(EXTRA_DATA, new String(data) + "\n" + stringBuilder.toString());
                intent.putExtra("uuid", characteristic.getUuid().toString());
                intent.putExtra("byte_arr", data);
            }
        }
        intent.setPackage("com.minovio.health");
        sendBroadcast(intent);
    }

    /**
     * Receives every asynchronous GATT event for mBluetoothGatt and turns each one into state
     * changes, follow-up GATT calls or broadcasts.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        // On connect it broadcasts ACTION_GATT_CONNECTED before starting discovery, so receivers
        // hear of the link even when discovery is skipped.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String intentAction;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                intentAction = ACTION_GATT_CONNECTED;
                mConnectionState = STATE_CONNECTED;
                broadcastUpdate(intentAction);
                LogUtil.error(TAG, "Connected to GATT server.");
                // On API levels at or above S_V2, discovery is only started when BLUETOOTH_CONNECT
                // is granted; otherwise the method returns and no ACTION_GATT_SERVICES_DISCOVERED
                // will follow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 ){
                    if (ContextCompat.checkSelfPermission(GLSBLEService.this, Manifest.permission.BLUETOOTH_CONNECT ) != PackageManager.PERMISSION_GRANTED){
                        LogUtil.error(TAG, "checkSelfPermission != PackageManager.PERMISSION_GRANTED");
                        return;
                    }
                }
                // discoverServices() only queues the request; its result arrives later in
                // onServicesDiscovered.
                LogUtil.error(TAG, "Attempting to start service discovery:" + gatt.discoverServices());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Other states, such as connecting or disconnecting, fall through both branches
                // and produce no broadcast.
                intentAction = ACTION_GATT_DISCONNECTED;
                mConnectionState = STATE_DISCONNECTED;
                LogUtil.error(TAG, "Disconnected from GATT server.");
                broadcastUpdate(intentAction);
            }
        }

        // Only a successful discovery is broadcast; after it, getSupportedGattServices() and the
        // UUID-based helpers can see the device's services.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
                // The full service tree is dumped to the log only when the app-wide flag is on.
                if (AppConfig.enableServiceDump){
                    setService(gatt);
                }
            }
        }

        // Forwards a completed read to receivers; a failed read is only logged.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            LogUtil.debug(TAG, "onCharacteristicRead ");
            // A successful read goes through the same decoder as a notification, so receivers see
            // both under ACTION_DATA_AVAILABLE.
            if (status == BluetoothGatt.GATT_SUCCESS) {//0
                LogUtil.debug(TAG, "onCharacteristicRead 读取数据：");
                broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);
            } else {
                LogUtil.debug(TAG, "onCharacteristicRead 读取数据：" + "state ==" + status);
            }
        }

        // Finishes the reliable write that writeGattCharacter began, once the device has accepted
        // the value written to 2a52.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LogUtil.debug(TAG, "onCharacteristicChanged 写入数据的回调：" + Arrays.toString(characteristic.getValue()));
            LogUtil.debug(TAG, "onCharacteristicChanged 写入数据的回调：" + characteristic.getUuid().toString());
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtil.debug(TAG, "写入成功");
                // The short id is cut from characters 4 to 8 of the UUID string, so
                // "00002a52-0000-1000-8000-00805f9b34fb" gives "2a52".
                if (TextUtils.equals(characteristic.getUuid().toString().substring(4, 8).toLowerCase(), "2a52")) {
                    // Looks through the written characteristic's own service for a 2a18 sibling;
                    // the commit only happens when such a sibling exists.
                    for (BluetoothGattCharacteristic notifyCharacteristic : characteristic.getService().getCharacteristics()) {
                        if (TextUtils.equals(notifyCharacteristic.getUuid().toString().substring(4, 8).toLowerCase(), "2a18")) {
                            LogUtil.debug(TAG, "写入的可靠值与返回的值相同");
                            // Commits the pending reliable write; its outcome arrives in
                            // onReliableWriteCompleted. With no 2a18 sibling, the reliable write
                            // stays uncommitted.
                            gatt.executeReliableWrite();
                        }
                    }
                }
            } else {
                LogUtil.debug(TAG, "写入失败 +" + status);
            }
        }

        // Notifications and indications go out under the same action as reads, so receivers tell
        // them apart only by the "uuid" extra.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            LogUtil.debug(TAG, "onCharacteristicChanged 读取数据：" + Arrays.toString(characteristic.getValue()));
            broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);
        }

        // Only logs; descriptor reads are not forwarded to receivers.
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            LogUtil.debug(TAG, "onDescriptorRead ");
        }

        // Reports that a client-configuration write succeeded, with the full service and
        // characteristic UUIDs, so receivers know which subscription is now active.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            LogUtil.debug(TAG, "onDescriptorWrite 指定描述符的写操作 status=" + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtil.debug(TAG, "可写状态设置成功");

                // The short id used here belongs to the descriptor's parent characteristic, not to
                // the descriptor itself.
                String uuid = descriptor.getCharacteristic().getUuid().toString().substring(4, 8).toLowerCase();
                if (TextUtils.equals("2a52", uuid)) {
                    LogUtil.debug(TAG, "2a52 可写状态设置成功");
                    // A 2a52 subscription gets its own action so receivers can start sending
                    // commands to that characteristic; every other characteristic uses
                    // ENABLE_DISCRIPTIONS_INDICATION.
                    broadcastUpdate(ENABLE_RACP_INDICATION, descriptor.getCharacteristic().getService().getUuid().toString(), descriptor.getCharacteristic().getUuid().toString());
                } else {
                    LogUtil.debug(TAG, uuid + " 可写状态设置成功");
                    broadcastUpdate(ENABLE_DISCRIPTIONS_INDICATION, descriptor.getCharacteristic().getService().getUuid().toString(), descriptor.getCharacteristic().getUuid().toString());
                }
            } else {
                LogUtil.debug(TAG, "可写状态设置不成功" + descriptor.getCharacteristic().getUuid().toString());
                // In the failure branch the short id is taken from the descriptor's own UUID, and
                // both outcomes only log.
                String uuid = descriptor.getUuid().toString().substring(4, 8).toLowerCase();
                if (TextUtils.equals("2a52", uuid)) {
                    LogUtil.debug(TAG, "可协状态设置不成功");
                }
            }
        }

        // Reports the result of the executeReliableWrite() call made in onCharacteristicWrite.
        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
            LogUtil.debug(TAG, "onReliableWriteCompleted");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtil.debug(TAG, "onReliableWriteCompleted 写入可靠值成功");
                broadcastUpdate(ENABLE_GM_READ);
            } else if (status == 128) {
                LogUtil.debug(TAG, "无法处理记录访问控制点请求，因为先前触发的RACP操作仍在进行中。");
            } else if (status == 129) {//0x81
                LogUtil.debug(TAG, "客户端配置描述符不是根据服务端的需求配置的");
            } else {
                LogUtil.debug(TAG, "onReliableWriteCompleted 写入可靠值返回信息 status ==" + status);
            }
        }
    };

    /**
     * Releases the GATT handle and clears it so a later connect() opens a fresh link; calling it
     * twice is harmless because of the null check.
     */
    public void close() {
        if (mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.close();
        // mBluetoothDeviceAddress is kept, but with mBluetoothGatt null the reuse branch in
        // connect() no longer applies.
        mBluetoothGatt = null;
    }

    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * @param address 蓝牙设备的地址.
     * @return 如果连接初始化，则返回。结果通过{@code BluetoothGattCallback #onconnectionstatechange（）}回调进行异步报告。
     */
    public boolean connect(final String address) {
        // initialize() must have succeeded first, since a null adapter makes this return false.
        if (mBluetoothAdapter == null || address == null) {
            LogUtil.warn(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // 之前连接的设备。试着重新连接。
        if (mBluetoothDeviceAddress != null && address.equals(mBluetoothDeviceAddress)
                && mBluetoothGatt != null) {
            LogUtil.info(TAG, "Trying to use an existing mBluetoothGatt for connection.");
            // Reuses the existing handle for the same address; the returned value only means the
            // request was queued, and the link itself is reported later through
            // onConnectionStateChange.
            if (mBluetoothGatt.connect()) {
                mConnectionState = STATE_CONNECTING;
                return true;
            } else {
                return false;
            }
        }
        // getRemoteDevice() throws IllegalArgumentException for a malformed address rather than
        // returning null.
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            LogUtil.warn(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        close();
        // The old handle is closed first so only one GATT client stays open, then a new one is
        // created that routes its events to mGattCallback.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        LogUtil.info(TAG, "Trying to create a new connection.");
        // Recorded only after connectGatt so a later connect() to the same address can take the
        // reuse branch.
        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;
        return true;
    }

    /**
     * 断开与现有的GATT服务，结果异步报告. 使用结果
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public void disconnect() {
        // Needs both the adapter and an open handle; otherwise it only logs.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            LogUtil.warn(TAG, "BluetoothAdapter not initialized");
            return;
        }
        // Keeps the handle open so connect() can reconnect to the same address; close() is what
        // releases it.
        mBluetoothGatt.disconnect();
    }

    /**
     * 启用或禁用给定特征的通知或指示。
     *
     * @param characteristic 特征启用通知和指示
     * @param enabled        如果为真，则启用通知/指示
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic,
                                              boolean enabled) {
        // Turns on local callback delivery for the characteristic; only the heart-rate case also
        // writes the client-configuration descriptor here.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            LogUtil.warn(TAG, "BluetoothAdapter not initialized");
            return;
        }
        LogUtil.warn(TAG, "启用或禁用给定特征的通知/指示->" + enabled);
        // This only changes local delivery; the remote device sends nothing until its
        // client-configuration descriptor is written.
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        if (UUID_HEART_RATE_MEASUREMENT.equals(characteristic.getUuid())) {
            LogUtil.debug(TAG, "UUID_HEART_RATE_MEASUREMENT.equals(characteristic.getUuid()==" + characteristic.getUuid());
            // Looks up the client-configuration descriptor and writes the notify-enable value; the
            // confirmation arrives in onDescriptorWrite.
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                    UUID.fromString(BleUuids.CLIENT_CONFIG_UUID));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        } else {
            LogUtil.warn(TAG, "UUID == " + characteristic.getUuid().toString());
            // Both ids are cut to their 4-character short form so they can be compared with the
            // literals below.
            String service_uuid = characteristic.getService().getUuid().toString().substring(4, 8).toLowerCase();
            String c_uuid = characteristic.getUuid().toString().substring(4, 8).toLowerCase();
            if (TextUtils.equals(service_uuid, "1808")) {
                if (TextUtils.equals(c_uuid, "2a52")) {
                    LogUtil.info(TAG, "WriteThread----------------------------------");
                    // For characteristic 2a52 in service 1808, the INDICATE property bit decides
                    // between broadcasting its full UUIDs for the receiver to subscribe, or
                    // broadcasting FIND_RACP.
                    if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                        LogUtil.info(TAG, "2a52--有PROPERTY_INDICATE-------------------------------");
                        broadcastUpdate(ENABLE_RACP_INDICATION, characteristic.getService().getUuid().toString(), characteristic.getUuid().toString());
                    } else {
                        LogUtil.info(TAG, "2a52--没有PROPERTY_INDICATE-------------------------------");
                        // FIND_RACP carries no extras, since no characteristic that supports
                        // indication was found.
                        broadcastUpdate(FIND_RACP);
                    }
                }
            }
        }

    }

    /**
     * Broadcasts full service and characteristic UUID strings under the "suid" and "cuid" keys so
     * receivers can call the UUID-based helpers back.
     */
    private void broadcastUpdate(String action, String service_uuid, String characteristic_uuid) {
        final Intent intent = new Intent(action);
        intent.putExtra("suid", service_uuid);
        intent.putExtra("cuid", characteristic_uuid);
        intent.setPackage("com.minovio.health");
        sendBroadcast(intent);
    }

    /**
     * Retrieves a list of supported GATT services on the connected device. This should be
     * invoked only after {@code BluetoothGatt#discoverServices()} completes successfully.
     *
     * @return A {@code List} of supported services.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        // Returns null before connect() and after close(); the list is empty until discovery has
        // finished.
        if (mBluetoothGatt == null) return null;

        return mBluetoothGatt.getServices();
    }

    /**
     * Lets bound clients in the same process get the running service instance and call its public
     * methods directly.
     */
    public class LocalBinder extends Binder {
        public GLSBLEService getService() {
            return GLSBLEService.this;
        }
    }


    /**
     * 初始化对蓝牙适配器的引用。
     *
     * @return 如果初始化成功返回true。
     */
    public boolean initialize() {
        // 为了获取蓝牙适配器(BluetoothAdapter)，首先得获取BluetoothManager实例。如果需要，这个过程会初始化。
        if (mBluetoothManager == null) {
            // The manager is fetched once and cached for later calls.
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                LogUtil.debug(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        // The adapter is fetched again on every call, so repeated initialize() calls are allowed.
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            LogUtil.debug(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    /**
     * 请求读取指定的gatt特性
     *
     * @param suid Service UUID
     * @param cuid Character UUID
     */
    public void readCharacteristic(String suid, String cuid) {
        // Accepts either 4-character short ids, matched in lowercase, or full UUID strings.
        if (mBluetoothGatt == null || TextUtils.isEmpty(suid) || TextUtils.isEmpty(cuid)) // 读取的特征值是否指定服务uuid
            return;
        // If either id has four characters, both are compared as short ids, so the short-id path
        // needs both ids in short lowercase form.
        if (suid.length() == 4 || cuid.length() == 4) {
            for (BluetoothGattService service : mBluetoothGatt.getServices()) {
                // Every service whose short id matches is searched, not just the first one.
                if (TextUtils.equals(service.getUuid().toString().substring(4, 8).toLowerCase(), suid)) {
                    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();// 获得指定服务下uuid为cuid的全部特征值
                    for (BluetoothGattCharacteristic characteristic : characteristics) {
                        if (TextUtils.equals(characteristic.getUuid().toString().substring(4, 8).toLowerCase(), cuid)) {
                            LogUtil.debug(TAG, "readCharacteristic 找到 Characteristic");
                            // With no break, each matching characteristic gets its own read
                            // request, and each result arrives separately in onCharacteristicRead.
                            mBluetoothGatt.readCharacteristic(characteristic);
                        }
                    }
                }
            }
        } else {
            // UUID.fromString throws IllegalArgumentException for a string that is not a valid
            // UUID.
            BluetoothGattService GattService = mBluetoothGatt.getService(UUID.fromString(suid));
            if (GattService != null) {
                LogUtil.debug(TAG, "readCharacteristic找到service");
                BluetoothGattCharacteristic GattCharacteristic = GattService.getCharacteristic(UUID.fromString(cuid));
                if (GattCharacteristic != null) {
                    LogUtil.debug(TAG, "readCharacteristic 找到 Characteristic");
                    mBluetoothGatt.readCharacteristic(GattCharacteristic);
                } else {
                    LogUtil.debug(TAG, "readCharacteristic 没有找到 Characteristic");
                }
            } else {
                LogUtil.debug(TAG, "readCharacteristic 没有找到service");
            }
        }


    }

    /**
     * Reads an already resolved characteristic; the result comes back through
     * onCharacteristicRead, and the logged boolean only says whether the request was queued.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            LogUtil.warn(TAG, "BluetoothAdapter not initialized");
            return;
        }
        // A false result means the request was not started, which can happen when another GATT
        // operation is still in progress.
        boolean isRead = mBluetoothGatt.readCharacteristic(characteristic);
        LogUtil.warn(TAG, "isread=" + isRead);
    }

    /**
     * Writes a descriptor whose value the caller has already set; the result arrives in
     * onDescriptorWrite.
     */
    public void writeGattDescriptor(BluetoothGattDescriptor descriptor) {
        if (mBluetoothGatt == null)
            return;
        mBluetoothGatt.writeDescriptor(descriptor);
    }

    /**
     * Writes a value to the characteristic found by lowercase short ids inside a reliable-write
     * transaction, which onCharacteristicWrite commits for 2a52.
     */
    public void writeGattCharacter(byte[] value, String suid, String cuid) {
        if (mBluetoothGatt == null)
            return;
        List<BluetoothGattService> services = mBluetoothGatt.getServices();
        for (BluetoothGattService service : services)
            if (TextUtils.equals(service.getUuid().toString().substring(4, 8).toLowerCase(), suid)) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();// 获得指定服务下uuid为cuid的全部特征值
                for (BluetoothGattCharacteristic characteristic : characteristics)
                    if (TextUtils.equals(characteristic.getUuid().toString().substring(4, 8).toLowerCase(), cuid)) {
                        // The transaction is opened before the write so the device holds the value
                        // until executeReliableWrite() or an abort.
                        mBluetoothGatt.beginReliableWrite();
                        characteristic.setValue(value);
                        boolean isWriteCharacteristic = mBluetoothGatt.writeCharacteristic(characteristic);
                        LogUtil.debug(TAG, "写入数据 isWriteCharacteristic ==" + isWriteCharacteristic);
                        // The break only ends the characteristic loop, so another service with the
                        // same short id would also be written.
                        break;
                    }
            }
    }

    /**
     * Same as the three-argument form, except that the caller's write type is applied before the
     * value is sent.
     */
    public void writeGattCharacter(byte[] value, String suid, String cuid, int writeType) {
        if (mBluetoothGatt == null)
            return;
        List<BluetoothGattService> services = mBluetoothGatt.getServices();
        for (BluetoothGattService service : services)
            if (TextUtils.equals(service.getUuid().toString().substring(4, 8).toLowerCase(), suid)) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();// 获得指定服务下uuid为cuid的全部特征值
                for (BluetoothGattCharacteristic characteristic : characteristics)
                    if (TextUtils.equals(characteristic.getUuid().toString().substring(4, 8).toLowerCase(), cuid)) {
                        mBluetoothGatt.beginReliableWrite();
                        characteristic.setValue(value);
                        // The write type decides whether the device must acknowledge the write,
                        // which in turn decides whether onCharacteristicWrite is reached.
                        characteristic.setWriteType(writeType);
                        boolean isWriteCharacteristic = mBluetoothGatt.writeCharacteristic(characteristic);
                        LogUtil.debug(TAG, "写入数据 isWriteCharacteristic ==" + isWriteCharacteristic);
                        break;
                    }
            }
    }

    /**
     * Writes a raw value to the client-configuration descriptor of the characteristic found by
     * short ids, for example to turn indications on for 2a52.
     */
    public void writeDescriptors(byte[] value, String suid, String cuid) {
        if (mBluetoothGatt == null) return;
        for (BluetoothGattService service : mBluetoothGatt.getServices()) {
            if (TextUtils.equals(service.getUuid().toString().substring(4, 8).toLowerCase(), suid)) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();// 获得指定服务下uuid为cuid的全部特征值
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    if (TextUtils.equals(characteristic.getUuid().toString().substring(4, 8).toLowerCase(), cuid)) {
                        // The descriptor is looked up by the shared client-configuration UUID.
                        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                                UUID.fromString(BleUuids.CLIENT_CONFIG_UUID));
                        descriptor.setValue(value);
                        LogUtil.debug(TAG, "writeDescriptors" + characteristic.getUuid().toString());
                        mBluetoothGatt.writeDescriptor(descriptor);
                        // Stops after the first matching characteristic in each matching service.
                        break;
                    }
                }
            }
        }
    }

    /**
     * 启用或禁用给定特征的通知或指示。
     *
     * @param enabled        如果为真，则启用通知/指示
     */
    public void notifycationGattCharacter(String suid, String cuid, boolean enabled) {
        // Changes only local callback delivery; the remote side also needs its descriptor written,
        // for example through writeDescriptors().
        if (mBluetoothGatt == null || TextUtils.isEmpty(suid) || TextUtils.isEmpty(cuid))
            return;
        // Unlike readCharacteristic, the short-id path needs both ids to be four characters;
        // anything else goes to full-UUID parsing.
        if (suid.length() == 4 && cuid.length() == 4) {
            for (BluetoothGattService service : mBluetoothGatt.getServices()) {
                if (TextUtils.equals(service.getUuid().toString().substring(4, 8).toLowerCase(), suid)) {
                    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();// 获得指定服务下uuid为cuid的全部特征值
                    for (BluetoothGattCharacteristic characteristic : characteristics) {
                        if (TextUtils.equals(characteristic.getUuid().toString().substring(4, 8).toLowerCase(), cuid)) {
                            LogUtil.debug(TAG, "notifycationGattCharacter 找到 Characteristic");
                            mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
                            // Stops at the first matching characteristic in each matching service.
                            break;
                        }
                    }
                }
            }
        } else {
            // Full UUID strings are looked up directly, with no scan over all services.
            BluetoothGattService GattService = mBluetoothGatt.getService(UUID.fromString(suid));
            if (GattService != null) {
                LogUtil.debug(TAG, "notifycationGattCharacter找到service");
                BluetoothGattCharacteristic GattCharacteristic = GattService.getCharacteristic(UUID.fromString(cuid));
                if (GattCharacteristic != null) {
                    LogUtil.debug(TAG, "notifycationGattCharacter找到 Characteristic");
                    mBluetoothGatt.setCharacteristicNotification(GattCharacteristic, enabled);
                } else {
                    LogUtil.debug(TAG, "没有找到 Characteristic");
                }
            } else {
                LogUtil.debug(TAG, "没有找到service");
            }
        }
    }

    /**
     * Logs every discovered service, characteristic and descriptor with its short id, properties
     * and permissions; it only reads and changes nothing.
     */
    public void setService(BluetoothGatt mBluetoothGatt)
    {
        List<BluetoothGattService> services = mBluetoothGatt.getServices();
        // With no services, nothing is logged.
        if (services.size() > 0) {
            for (BluetoothGattService service : services) {
                String su = service.getUuid().toString().substring(4, 8).toLowerCase();
                LogUtil.debug(TAG, su + "-->BluetoothGattService uuid:" + service.getUuid());
                LogUtil.debug(TAG, su + "-->BluetoothGattService value:" + service.getType());

                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    String cu = characteristic.getUuid().toString().substring(4, 8).toLowerCase();
                    LogUtil.debug(TAG, su + "-->" + cu + "-->characteristic write uuid:" + characteristic.getUuid());
                    LogUtil.debug(TAG, su + "-->" + cu + "-->characteristic value:" + Arrays.toString(characteristic.getValue()));
                    LogUtil.debug(TAG, su + "-->" + cu + "-->characteristic getProperties:" + characteristic.getProperties());
                    LogUtil.debug(TAG, su + "-->" + cu + "-->characteristic getPermissions:" + characteristic.getPermissions());
                    // Collects the names of the set property flags into a comma-separated list.
                    StringBuffer sb=new StringBuffer();
                    if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                        LogUtil.debug(TAG, su + "-->" + cu + "-->" + "有写权限");
                        sb.append("WRITE");
                        sb.append(",");
                    }
                    if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                        LogUtil.debug(TAG, su + "-->" + cu + "-->" + "有读权限");
                        sb.append("READ");
                        sb.append(",");
                    }
                    if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                        LogUtil.debug(TAG, su + "-->" + cu + "-->" + "有通知权限");
                        sb.append("NOTIFY");
                        sb.append(",");
                    }
                    if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                        LogUtil.debug(TAG, su + "-->" + cu + "-->" + "有INDICATE通知权限");
                        sb.append("INDICATE");
                        sb.append(",");
                    }
                    if (sb.length() > 0) {
                        // Drops the trailing comma, so READ|NOTIFY is logged as "READ,NOTIFY"
                        // rather than "READ,NOTIFY,".
                        sb.setLength(sb.length() - 1);
                        LogUtil.debug(TAG,su + "-->" + cu + "-->characteristic getProperties:" + sb.toString());
                    }
                    List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                    for (BluetoothGattDescriptor descriptor : descriptors) {
                        // The descriptor's short id is appended directly to the characteristic's,
                        // so 2a52 with 2902 logs as "2a522902".
                        String c2u = descriptor.getUuid().toString().substring(4, 8).toLowerCase();
                        LogUtil.debug(TAG, su + "-->" + cu + c2u + "-->BluetoothGattDescriptor  uuid:" + descriptor.getUuid());
                        LogUtil.debug(TAG, su + "-->" + cu + c2u + "-->BluetoothGattDescriptor value:" + Arrays.toString(descriptor.getValue()));
                        LogUtil.debug(TAG, su + "-->" + cu + c2u + "-->BluetoothGattDescriptor getPermissions:" + descriptor.getPermissions());
                    }
                }
            }
        }

    }

}
