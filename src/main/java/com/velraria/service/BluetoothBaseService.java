/*
 * Abstract base for Bluetooth services. It keeps a recording flag and a reading flag, and gives
 * subclasses no-op defaults for reconnecting, starting, cancelling, callbacks and resets, leaving
 * only setBluetoothDevice abstract.
 */
package com.velraria.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.velraria.bean.FhrBean;

/**
 *  蓝牙服务基类
 */
@SuppressLint("MissingPermission")
public abstract class BluetoothBaseService extends Service {
    private final IBinder mBinder = new BluetoothBinder();//蓝牙服务绑定者

    /** 是否正在接收蓝牙数据 (未解析)*/
    private boolean isReading = false;
    /** 是否正在记录数据 */
    public boolean isRecord = false;

    /** 获取蓝牙数据读取状态*/
    public boolean getReadingStatus(){
        return isReading;
    }
    /**获取记录状态*/
    public boolean getRecordStatus(){
        return isRecord;
    }

    /**重新连接蓝牙*/
    public void BaseReconnectBluetooth(){
    }
    /**手动结束记录*/
    public void recordFinished(){
        isRecord = false;
    }
    /**记录, 准备存储数据*/
    public String recordStart(){
        // The base implementation only sets the flag and returns an empty string; subclasses may
        // override it.
        isRecord = true;
        return "";
    }
    /** 传递接口, 蓝牙监听开始*/
    public void setCallback(Callback callback){
    }
    public void setFM(){
    }

    /** 启动蓝牙服务*/
    public synchronized void start(){}
    /** 取消蓝牙服务*/
    public void cancel(){}

    /** 设置蓝牙设备 */
    abstract void setBluetoothDevice(BluetoothDevice bluetoothDevice);

    public void setTocoResetBLE(int timeStamp){};

    public void setTocoResetSpp(int timeStamp){};




    /**服务器链接者*/
    public class BluetoothBinder extends  Binder{
    }
    //no operator use bindService
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Any bind attempt receives no IBinder, so mBinder is not handed out by this class.
        return null;
    }
    /**
     * Receives parsed samples as FhrBean, raw text data, and status text. The two dispInfor
     * methods are told apart by argument type.
     */
    public interface Callback {

        void dispInfor(FhrBean fhrBean);

        void dispInfor(String data);

        void dispServiceStatus(String info);
    }
}
