package com.minovio.health.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.BabySmartTempRecodeActivity;

/**
 * The thermometer: a change of its data characteristic (fff4) carrying 08 25 becomes 37.0 ℃ on the smart temperature
 * record screen, which the service feeds while that screen is in front.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLeServiceTest {

    @Test
    public void fff4ChangeBecomesTheShownTemperature() throws Exception {
        BabySmartTempRecodeActivity screen = Robolectric.buildActivity(BabySmartTempRecodeActivity.class,
                new Intent().putExtra(AppConstants.keyBleAddress, "00:11:22:33:44:55")).setup().get();
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        Field field = BluetoothLeService.class.getDeclaredField("gattCallback");
        field.setAccessible(true);
        BluetoothGattCharacteristic fff4 = new BluetoothGattCharacteristic(BluetoothLeService.DATA_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        fff4.setValue(new byte[] {0x08, 0x25});

        ((BluetoothGattCallback) field.get(service)).onCharacteristicChanged(null, fff4);
        shadowOf(Looper.getMainLooper()).idle();

        // 0x0ACD - 0x825 = 680 steps of 0.025 over 20 ℃
        assertEquals("37℃", ((TextView) screen.findViewById(R.id.currentTempTv)).getText().toString());
        assertEquals("37.0", ((TextView) screen.findViewById(R.id.maxTempTv)).getText().toString());
        assertEquals("温度正常", ((TextView) screen.findViewById(R.id.tempHintTv)).getText().toString());
    }

    @Test
    public void everyQueuedReadingReachesTheRecordScreen() throws Exception {
        BabySmartTempRecodeActivity screen = Robolectric.buildActivity(BabySmartTempRecodeActivity.class,
                new Intent().putExtra(AppConstants.keyBleAddress, "00:11:22:33:44:55")).setup().get();
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        // a 36 ℃ reading queued while the record screen was not in front
        service.dataValues.add("084D");
        Field field = BluetoothLeService.class.getDeclaredField("gattCallback");
        field.setAccessible(true);
        BluetoothGattCharacteristic fff4 = new BluetoothGattCharacteristic(BluetoothLeService.DATA_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        fff4.setValue(new byte[] {0x08, 0x25});

        ((BluetoothGattCallback) field.get(service)).onCharacteristicChanged(null, fff4);
        shadowOf(Looper.getMainLooper()).idle();

        // both readings are sent, the newest shows
        assertEquals("37℃", ((TextView) screen.findViewById(R.id.currentTempTv)).getText().toString());
        assertEquals(0, service.dataValues.size());
    }
}
