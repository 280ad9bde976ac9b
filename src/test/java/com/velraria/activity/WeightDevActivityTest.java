package com.velraria.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.minovio.health.R;

import server.ApiServer;
import start.Launches;

/**
 * The scale: its advertisement, handed to the scan callback of a signed-in mother's weighing screen (opened as the
 * weight page opens it, with the last weight), becomes the weight the screen shows and its gain over the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightDevActivityTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void scanRecordBecomesTheShownWeight() throws Exception {
        Launches.signIn("13800138006");
        WeightDevActivity screen = Robolectric.buildActivity(WeightDevActivity.class, new Intent()
                .putExtra("macaddr", "00:11:22:33:44:55").putExtra("lastWeight", "60.0")).setup().get();
        Field field = WeightDevActivity.class.getDeclaredField("mLeScanCallback");
        field.setAccessible(true);
        BluetoothDevice scale = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // flags (02 01 06), then the scale's 20-byte frame: CA magic, locked, 0x0271 = 625 tenths, unit bits 0 (kg)
        byte[] record = {0x02, 0x01, 0x06, 0x15, (byte) 0xFF,
                (byte) 0xCA, 0x00, 0x00, 0x01, 0x00, 0x02, 0x71, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00};

        ((BluetoothAdapter.LeScanCallback) field.get(screen)).onLeScan(scale, -60, record);
        TextView value = screen.findViewById(R.id.tv_value);
        for (int i = 0; i < 100 && value.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("62.5", value.getText().toString());
        assertEquals("kg", ((TextView) screen.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals("与上次相比体重增重2.5kg", ((TextView) screen.findViewById(R.id.tv_suggest)).getText().toString());
    }
}
