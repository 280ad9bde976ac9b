/*
 * Holds one GATT client connection to a Bluetooth LE device and turns what the device sends into
 * broadcasts, notifications or alarms. Callers bind through LocalBinder, call initialize and then
 * connect with a MAC address. gattCallback then updates the static connectionState, broadcasts
 * connect, disconnect and service-discovery actions, and feeds characteristic reads and
 * notifications into processCharacteristic. That method decodes data-characteristic readings into
 * a temperature checked against thresholds kept in shared preferences, and forwards the first byte
 * of the battery characteristic. Every broadcast is restricted to the app's package, and unbinding
 * closes the GATT client.
 */
package com.minovio.health.service;

import android.app.ActivityManager;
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
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.minovio.health.AppConstants;
import com.minovio.health.activity.BabySmartTempRecodeActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;

import ble.BleUuids;
import app.download.LogUtil;
import notification.NotificationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BluetoothLeService extends Service {
    private final static String TAG = BluetoothLeService.class.getSimpleName();
    /**
     * These two UUIDs pick the branch in processCharacteristic; a characteristic matching neither
     * is ignored there.
     */
    public final static UUID DATA_UUID = UUID.fromString(BleUuids.dataUuid);
    public final static UUID BATTERY_UUID = UUID.fromString(BleUuids.batteryUuid);

    private String bluetoothDeviceAddress;
    /**
     * Public and static, so other classes can read the state without a service reference. It holds
     * one of the three STATE_ values below and is written by connect, close and gattCallback.
     */
    public static int connectionState = BluetoothLeService.STATE_DISCONNECTED;
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            String intentAction;
            // connectionState is set before the broadcast, so receivers that read it see the
            // connected value. Service discovery is then started on the stored bluetoothGatt and
            // finishes in onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                intentAction = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
                connectionState = STATE_CONNECTED;
                broadcastUpdate(intentAction);
                LogUtil.info(TAG, "Connected to GATT server.");
                // Attempts to discover services after successful connection.
                LogUtil.info(TAG, "Attempting to start service discovery:"
                        + bluetoothGatt.discoverServices());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                intentAction = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
                connectionState = STATE_DISCONNECTED;
                LogUtil.info(TAG, "Disconnected from GATT server.");
                broadcastUpdate(intentAction);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery is only logged, so listeners waiting for the discovered action
            // get nothing.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
            } else {
                LogUtil.warn(TAG, "onServicesDiscovered received: " + status);
                System.out.println("onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            // Every successfully read characteristic takes the battery action;
            // processCharacteristic then chooses its branch by UUID alone.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                processCharacteristic("com.example.bluetooth.le.ACTION_DATA_BATTERY", characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            // Changes arrive only for characteristics enabled through
            // setCharacteristicNotification.
            processCharacteristic("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
        }
    };

    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        // Setting the package limits delivery to receivers inside the app.
        intent.setPackage("com.minovio.health");
        sendBroadcast(intent);
    }

    /**
     * Hex strings of data readings waiting to be broadcast. Every reading is appended, but the
     * list is drained only while the record activity is in front, so readings taken elsewhere pile
     * up and are sent together the next time it is.
     */
    ArrayList<String> dataValues = new ArrayList<String>();

    /**
     * One data reading has three outcomes. In the background with alerts on, one delayed
     * notification is sent once a reading exceeds the threshold. In front with the record activity, queued readings are
     * broadcast. Elsewhere in front, an alarm follows the saved mode.
     */
    private void processCharacteristic(String action,
                                       BluetoothGattCharacteristic characteristic) {

        final Intent intent = new Intent(action);
        if (DATA_UUID.equals(characteristic.getUuid())) {
            // Saved settings, with defaults of alarm mode 1, threshold 38 and alerts on (status
            // 1).
            String babyHeatMode= (String) SharedPrefUtils.getValue(this, AppConstants.keyBabyHeatMode,"1");
            String babyHeatCritical= (String) SharedPrefUtils.getValue(this,AppConstants.keyBabyHeatCritical,"38");
            String babyHeatStatus= (String) SharedPrefUtils.getValue(this,AppConstants.keyBabyHeatStatus,"1");
            final byte[] data = characteristic.getValue();
            for (int i = 0; i < data.length; i++) {
                System.out.println("data......" + data[i]);
            }
            // An empty value leaves the data branch with no effect.
            if (data.length > 0) {
                final StringBuilder stringBuilder = new StringBuilder(data.length);
                for (byte byteChar : data) {
                    // Each byte becomes two uppercase hex digits; Formatter treats a negative byte
                    // as unsigned, so 0xF0 prints as F0.
                    stringBuilder.append(String.format("%02X", byteChar));
                }
                LogUtil.logData("serviceValue", "--------data value----" + stringBuilder.toString());
                dataValues.add(stringBuilder.toString());
                // The temperature comes from hex digits 1 to 3 of the string, skipping the first
                // digit, so the value needs at least two bytes. Example: the value 07F0 gives 7F0
                // = 2032. 0ACD is 2765, and the difference of 733 times 0.025 plus 20 gives t =
                // 38.325, above the default threshold of 38. A larger raw value gives a lower t.
                Integer hexOne = Integer.valueOf(stringBuilder.toString().trim().substring(1, 4), 16);
                Integer hex = Integer.valueOf("0ACD", 16);
                double updateOne = (double) (hex - hexOne);
                float t = (float) (updateOne * 0.025 + 20.0);
                // Background readings are never broadcast or sounded; they stay in the queue and
                // can only trigger the delayed notification.
                if (isAppInBackground(getApplicationContext())) {
                    if (TextUtils.equals("1",babyHeatStatus) && t>Float.parseFloat(babyHeatCritical)){
                        // A thread can only be started once
                        if (timeNoticeThread.getState() == Thread.State.NEW) {
                            // timeNoticeThread is a single field, so this service posts at most
                            // one such notification however many high readings follow.
                            timeNoticeThread.start();
                        }
                    }
                } else if (CommonUtil.isCurrentActivityByClassName(this, BabySmartTempRecodeActivity.class.getSimpleName())) {
                    if (dataValues.size() > 0) {
                        // Removing at i and then stepping i back always takes index 0, so the
                        // whole backlog is sent oldest first, each time in the same reused Intent
                        // with its extra overwritten.
                        for (int i = 0; i < dataValues.size(); i++) {
                            intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", dataValues.get(i));
                            intent.setPackage("com.minovio.health");
                            sendBroadcast(intent);
                            dataValues.remove(i);
                            i--;
                        }
                    }
                } else {
                    // Alarm branch for when the app is in front on another screen. Above the
                    // threshold, mode 1 plays sound through CommonUtil.toPlay, mode 2 vibrates and
                    // mode 3 does both, while other modes do nothing; sound is not restarted while
                    // it is already playing. At or below the threshold, any playing sound is
                    // stopped and vibration is cancelled. The threshold must parse as a float.
                    if (!TextUtils.isEmpty(babyHeatStatus)){
                        if (TextUtils.equals("1",babyHeatStatus)){//开启发热通知
                            if (!TextUtils.isEmpty(babyHeatCritical)){
                                if (t>Float.parseFloat(babyHeatCritical)){
                                    switch (babyHeatMode){
                                        case "1":
                                            if (CommonUtil.mMediaPlayer!=null){
                                              if (!CommonUtil.mMediaPlayer.isPlaying()){
                                                  CommonUtil.toPlay(this);
                                              }
                                            }else{
                                                CommonUtil.toPlay(this);//铃声
                                            }

                                            break;
                                        case "2":
                                            CommonUtil.toVibratorP(this);//振动
                                            break;
                                        case "3":
                                            CommonUtil.toVibratorP(this);//振动+铃声
                                            if (CommonUtil.mMediaPlayer!=null){
                                                if (!CommonUtil.mMediaPlayer.isPlaying()){
                                                    CommonUtil.toPlay(this);
                                                }
                                            }else{
                                                CommonUtil.toPlay(this);//铃声
                                            }
                                            break;
                                    }
                                }else{//未发烧
                                    if (CommonUtil.mMediaPlayer!=null){
                                        if (CommonUtil.mMediaPlayer.isPlaying()){
                                            CommonUtil.mMediaPlayer.stop();
                                        }
                                    }
                                    if (CommonUtil.vibrator!=null){
                                        if (CommonUtil.vibrator.hasVibrator()){
                                            CommonUtil.vibrator.cancel();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (BATTERY_UUID.equals(characteristic.getUuid())) {
            final byte[] batteries = characteristic.getValue();
            for (int i = 0; i < batteries.length; i++) {
                LogUtil.logData("battery", "------------battery----------" + batteries[i]);
            }
            // Only the first battery byte is sent, as a signed decimal string, so values above 127
            // show as negative, and a value with no bytes makes this line throw.
            intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", String.valueOf(batteries[0]));
            intent.setPackage("com.minovio.health");
            sendBroadcast(intent);
        }
    }

    /**
     * Returns the service instance itself, which works for clients in the same process;
     * BindBluetoothService casts the binder to this class.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Closing on unbind drops the GATT client once the last client unbinds. Returning the base
        // result, false, means onRebind is not called later.
        close();
        return super.onUnbind(intent);
    }

    private final LocalBinder binder = new LocalBinder();

    /**
     * 通过 BluetoothManager 初始化蓝牙适配器.
     *
     * @return 蓝牙初始化是否成功
     */
    public boolean initialize() {
        // The manager is looked up once and kept, while the adapter is fetched again on each call.
        // connect, disconnect, readCharacteristic and setCharacteristicNotification do nothing
        // until this has set an adapter.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                LogUtil.error(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LogUtil.error(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * 通过提供的地址连接到蓝牙LE设备的GATT服务器
     * <p/>
     * <p>连接结果通过 BluetoothGattCallback#onConnectionStateChange(BluetoothGatt, int, int) 返回
     *
     * @param address 目标设备的MAC地址
     * @return 是否连接成功
     */
    public boolean connect(final String address) {
        if (bluetoothAdapter == null || address == null) {
            LogUtil.warn(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        // 之前连接过的同一设备,尝试复用已有的 gatt 重新连接.
        if (bluetoothDeviceAddress != null && address.equals(bluetoothDeviceAddress) && bluetoothGatt != null) {
            LogUtil.debug(TAG, "Trying to use an existing mBluetoothGatt for connection.");
            // Reuse applies only to the same address. After close() the client is null, so the
            // next connect builds a new one.
            if (bluetoothGatt.connect()) {
                connectionState = STATE_CONNECTING;
                return true;
            } else {
                // If reconnecting the existing client fails, no new connection is tried.
                return false;
            }
        }

        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            LogUtil.warn(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        // autoConnect false asks for a direct connection attempt. The address is stored only after
        // the client exists, so the reuse check above matches it next time. The state stays
        // connecting until onConnectionStateChange reports.
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        LogUtil.debug(TAG, "Trying to create a new connection.");
        bluetoothDeviceAddress = address;
        connectionState = STATE_CONNECTING;
        System.out.println("device.getBondState==" + device.getBondState());
        return true;
    }

    /**
     * 断开一个已存在的连接,或取消待定 发起连接.结果是
     * 报告异步通过 {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)} 回调
     */
    public void disconnect() {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogUtil.warn(TAG, "BluetoothAdapter not initialized");
            return;
        }
        // The client is kept after disconnect so connect can reuse it; close is what releases it.
        bluetoothGatt.disconnect();
    }

    /**
     * 关闭这个蓝牙GATT客户端并释放资源.
     */
    public void close() {
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.close();
        bluetoothGatt = null;
        // Resetting the static state here makes it read disconnected as soon as the client is
        // closed.
        connectionState = STATE_DISCONNECTED;
    }

    /**
     * 蓝牙请求从关联的特征读取。
     * 请求的结果异步提供{@code BluetoothGattCallback#onCharacteristicRead(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattCharacteristic, int)}被回调
     *
     * @param characteristic 从中读取的特征。
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogUtil.warn(TAG, "BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * 启用或禁用给定特征的通知。
     *
     * @param characteristic 已更新的特征
     * @param enabled        如果为true,则启用通知;如果为false,则禁用通知。
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic,
                                              boolean enabled) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogUtil.warn(TAG, "BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        // For the data characteristic, the configuration descriptor is also written on the device,
        // which the device needs before it sends notifications. Other characteristics only get the
        // local flag.
        if (DATA_UUID.equals(characteristic.getUuid())) {
            BluetoothGattDescriptor descriptor = characteristic
                    .getDescriptor(UUID.fromString(BleUuids.descriptorUuid));
            descriptor
                    .setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }

    /**
     * 检索当前连接设备支持的GATT服务列表。
     *
     * @return 支持的GATT服务列表,未连接时为null
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        // null before any connect or after close; the list fills only after service discovery
        // succeeds.
        if (bluetoothGatt == null)
            return null;
        return bluetoothGatt.getServices();
    }

    public boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
        // Only the entry for this app's own process counts, and any importance other than
        // foreground means background. If that process is not listed, the app is treated as being
        // in front.
        for (ActivityManager.RunningAppProcessInfo app : tasks) {
            if (!app.processName.equals(context.getPackageName()))
                continue;
            LogUtil.info(context.getPackageName(), "此appimportace =" + app.importance + ",context.getClass().getName()=" + context.getClass().getName());
            if (app.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                LogUtil.info(context.getPackageName(), "处于后台" + app.processName);
                return true;
            } else {
                LogUtil.info(context.getPackageName(), "处于前台" + app.processName);
                return false;
            }
        }
        return false;
    }

    /**
     * One thread per service instance, started from processCharacteristic. It waits three seconds,
     * then posts a notification saying the baby's temperature is too high, which opens the record
     * activity. An interrupt during the wait means no notification is posted.
     */
    Thread timeNoticeThread = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(3*1000);//延迟3s发送通知
                NotificationHelper.showNotification(BluetoothLeService.this,"宝宝体温过高",23,new Intent(BluetoothLeService.this, BabySmartTempRecodeActivity.class),"TIME_NOTICE");
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
    });
}
