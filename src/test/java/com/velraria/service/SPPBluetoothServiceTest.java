package com.velraria.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.velraria.bean.FhrBean;

import device.frame.FhrData;

/**
 * The fetal monitor (SPP): a sample that its decoder hands to the service's listener is recorded by the recording
 * service, which bound the SPP service for the chosen monitor, with the heart rate the monitor measured.
 */
@RunWith(RobolectricTestRunner.class)
public class SPPBluetoothServiceTest {

    @Test
    public void fhrSampleIsRecordedWithItsHeartRate() {
        Application app = RuntimeEnvironment.getApplication();
        // Bluetooth is on, so the monitor's socket is made and connects (with it off, the connect thread's failure
        // would unbind the monitor before the recording starts).
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice monitor = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(monitor).setName("LMTP-01");
        SPPBluetoothService spp = Robolectric.setupService(SPPBluetoothService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SPPBluetoothService.class),
                spp.onBind(null));
        RecordFetalService record = Robolectric.setupService(RecordFetalService.class);
        record.onStartCommand(new Intent(RecordFetalService.SERVICE_ACTIONS_SET_DEVICE)
                .putExtra("device", monitor).putExtra("isBLE", false), 0, 1);
        for (int i = 0; i < 300 && ReflectionHelpers.getField(record, "mBluetoothService") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        record.onStartCommand(new Intent(RecordFetalService.SERVICE_ACTIONS_START_RECODE), 0, 2);

        spp.mLMTPDListener.fhrDataChanged(new FhrData(140, 0, 20, 0, 3, 0, 4, 1, 0, 1, 1, (byte) 0, (byte) 0));

        // The recording's own samples (Constant.fhrBeans is shared with the services other tests left running).
        List<FhrBean> recorded = ReflectionHelpers.getField(record, "data");
        assertEquals(1, recorded.size());
        assertEquals("140", recorded.get(0).getRate());
        assertEquals("20", recorded.get(0).getTocoValue());
        record.onDestroy();
        spp.onDestroy();
    }

    /** With Bluetooth off no socket is made: the recording service hears of the failure, and the app does not crash. */
    @Test
    public void monitorWithBluetoothOffFailsWithoutCrashing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BluetoothDevice monitor = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        SPPBluetoothService spp = Robolectric.setupService(SPPBluetoothService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SPPBluetoothService.class),
                spp.onBind(null));
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            RecordFetalService record = Robolectric.setupService(RecordFetalService.class);
            record.onStartCommand(new Intent(RecordFetalService.SERVICE_ACTIONS_SET_DEVICE)
                    .putExtra("device", monitor).putExtra("isBLE", false), 0, 1);
            for (int i = 0; i < 300 && !shadowOf(app).getUnboundServiceConnections().contains(
                    ReflectionHelpers.getField(record, "mSCon")); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(shadowOf(app).getUnboundServiceConnections().contains(ReflectionHelpers.getField(record, "mSCon")));
            Thread.sleep(200);
            assertEquals("[]", crashes.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
