package com.minovio.health.widget.zxserviceclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.minovio.health.utils.CommonUtil;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Only the system's user-present (unlock) action starts the service. A null action gives
        // false here.
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            Log.e("ssssss","kaiqi");
            Intent intent1 = new Intent(context, MyAtTimeService.class);

            CommonUtil.GoogleStartService(context,intent1);
        }
    }
}
