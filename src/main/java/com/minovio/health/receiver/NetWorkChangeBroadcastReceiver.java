/*
 * Shows a no-network toast whenever a broadcast arrives and no network is reported as connected.
 */
package com.minovio.health.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.minovio.health.utils.ToastUtil;

import logging.Logger2;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
    ToastUtil toastUtil;
    @Override
    public void onReceive(Context context, Intent intent) {
        //获取手机的连接服务管理器，这里是连接管理器类
        ConnectivityManager connectivityManager= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first CONNECTED network ends the check without a toast. A missing
        // ConnectivityManager, an empty network list or no connected entry all fall through to the
        // toast, whose text says the network is down.
        if (connectivityManager!=null){
            NetworkInfo [] networkInfoArr=connectivityManager.getAllNetworkInfo();
            for (int i=0;i<networkInfoArr.length;i++){
                NetworkInfo.State state=networkInfoArr[i].getState();
                if (NetworkInfo.State.CONNECTED==state){
                    Logger2.log("------------> Network is ok");
                    return;
                }
            }
        }
        toastUtil=new ToastUtil(context);
        toastUtil.showFromString("断网了,亲！");
    }
}
