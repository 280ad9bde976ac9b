/*
 * A started service that cannot be bound; it binds to BluetoothLeService and starts a connection
 * to the saved device address. onStartCommand reads the address from shared preferences and binds.
 * When the binding completes, the service reference is published in a static field, the static
 * callback is told, and then initialize and connect run. The static fields let other code read the
 * service and register the callback without binding.
 */
package com.minovio.health.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.minovio.health.AppConstants;
import com.minovio.health.utils.SharedPrefUtils;

public class BindBluetoothService extends Service {
    public static BluetoothLeService bluetoothService;
    static ServiceCallback callback;
    private String macAddress;

    public static void setCallback(ServiceCallback callback) {
        BindBluetoothService.callback = callback;
    }

    public interface ServiceCallback{
        void BluetoothServiceCallBack(BluetoothLeService bluetoothService);
    }
    private boolean autoReconnect=true;
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v("smart", "connected");
            bluetoothService = ((BluetoothLeService.LocalBinder) service).getService();
            // The callback is told before initialize and connect run, so it receives the service
            // before any connection attempt starts.
            if (callback != null) {
                callback.BluetoothServiceCallBack(bluetoothService);
            }
            bluetoothService.initialize();
            bluetoothService.connect(macAddress);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bluetoothService = null;
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        macAddress = (String) SharedPrefUtils.getValue(this,AppConstants.keyBleAddress,"");
        // The action comparison is exact, leading space included, so only intents with that
        // precise string bind. A null intent, as a START_STICKY restart may deliver, binds
        // nothing.
        if (intent!=null && " com.minovio.health.action_bind_bluetooth_service".equals(intent.getAction())){
            Intent bindIntent=new Intent(this,BluetoothLeService.class);
            bindService(bindIntent,serviceConnection, BIND_AUTO_CREATE);
        }
        return START_STICKY;
    }
}
