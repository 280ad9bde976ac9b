package com.velraria.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.minovio.health.R;
import com.velraria.activity.gls_spec.GlsBloodSugarActivity;
import com.velraria.activity.gls_spec.GlucoseMeasurementActivity;

import app.binding.LayoutRecordBloodSugarByDevBinding;
import server.ApiServer;
import start.Launches;

/**
 * The glucose meter: with the glucose screen bound to the service for the chosen meter, a Glucose Measurement (2a18)
 * that the meter notifies reaches the service's GATT callback, which hands it on to the screen; after the meter's
 * quiet time the screen shows the reading, also with the phone offline; online, the reading is saved for its day.
 */
@RunWith(RobolectricTestRunner.class)
public class GLSBLEServiceTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void measurementNotifiedBecomesTheShownReading() throws Exception {
        Launches.signIn("13900000071");
        GlsBloodSugarActivity screen = Robolectric.buildActivity(GlsBloodSugarActivity.class).setup().get();
        GLSBLEService service = Robolectric.setupService(GLSBLEService.class);
        BluetoothGattService glucose = new BluetoothGattService(
                UUID.fromString("00001808-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(
                UUID.fromString("00002a18-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        glucose.addCharacteristic(measurement);
        // the screen bound to the service for the chosen meter, which connects and discovers the glucose service
        field(screen, "mDeviceAddress").set(screen, "00:11:22:33:44:55");
        ((ServiceConnection) field(screen, "mServiceConnection").get(screen)).onServiceConnected(
                new ComponentName(screen, GLSBLEService.class), service.onBind(new Intent()));
        BluetoothGatt gatt = (BluetoothGatt) field(service, "mBluetoothGatt").get(service);
        shadowOf(gatt).addDiscoverableService(glucose);
        gatt.discoverServices();
        shadowOf(Looper.getMainLooper()).idle();
        // flags 06 (concentration, type and location; mol/L), sequence 1, 2026-12-10 08:30:00,
        // SFLOAT C038 = 56e-4 mol/L, capillary whole blood from a finger (11)
        measurement.setValue(new byte[] {0x06, 0x01, 0x00, (byte) 0xEA, 0x07, 12, 10, 8, 30, 0,
                0x38, (byte) 0xC0, 0x11});

        // the phone offline: the reading is shown though the day's record cannot be fetched nor the reading uploaded
        ApiServer.stop();
        ((BluetoothGattCallback) field(service, "mGattCallback").get(service)).onCharacteristicChanged(gatt, measurement);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LayoutRecordBloodSugarByDevBinding meter =
                (LayoutRecordBloodSugarByDevBinding) field(screen, "devRecordViewBinding").get(screen);
        TextView value = meter.appbartvRight;
        for (int i = 0; i < 100 && value.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("5.6", value.getText().toString());
        assertEquals("mmol/L", meter.unitTv.getText().toString());
    }

    /** Online, the reading shown is uploaded as its day's record, which the stand-in then answers for that day. */
    @Test
    public void measurementNotifiedIsSavedForItsDay() throws Exception {
        Launches.signIn("13900000171");
        GlsBloodSugarActivity screen = Robolectric.buildActivity(GlsBloodSugarActivity.class).setup().get();
        GLSBLEService service = Robolectric.setupService(GLSBLEService.class);
        BluetoothGattService glucose = new BluetoothGattService(
                UUID.fromString("00001808-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(
                UUID.fromString("00002a18-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        glucose.addCharacteristic(measurement);
        field(screen, "mDeviceAddress").set(screen, "00:11:22:33:44:55");
        ((ServiceConnection) field(screen, "mServiceConnection").get(screen)).onServiceConnected(
                new ComponentName(screen, GLSBLEService.class), service.onBind(new Intent()));
        BluetoothGatt gatt = (BluetoothGatt) field(service, "mBluetoothGatt").get(service);
        shadowOf(gatt).addDiscoverableService(glucose);
        gatt.discoverServices();
        shadowOf(Looper.getMainLooper()).idle();
        // the same reading: 2026-12-10 08:30:00, 5.6 mmol/L
        measurement.setValue(new byte[] {0x06, 0x01, 0x00, (byte) 0xEA, 0x07, 12, 10, 8, 30, 0,
                0x38, (byte) 0xC0, 0x11});
        ((BluetoothGattCallback) field(service, "mGattCallback").get(service)).onCharacteristicChanged(gatt, measurement);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String day = "";
        for (int i = 0; i < 300 && !day.contains("5.6"); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            day = com.velraria.activity.MotherRecordsJobsTest.get(network.ApiUrls.BLOOD_SUGAR_BY_DATE + "?dateFormat=2026-12-10");
        }
        org.junit.Assert.assertTrue(day, day.contains("\"value\":\"5.6\""));
    }

    /** The meter's screen opened for the chosen meter, bound to the service. */
    private static GlucoseMeasurementActivity meterScreen(GLSBLEService service) {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), GLSBLEService.class), service.onBind(new Intent()));
        GlucoseMeasurementActivity screen = Robolectric.buildActivity(GlucoseMeasurementActivity.class,
                new Intent().putExtra("DEVICE_ADDRESS", "00:11:22:33:44:55")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void meterScreenShowsItsViews() throws Exception {
        GlucoseMeasurementActivity screen = meterScreen(Robolectric.setupService(GLSBLEService.class));
        TextView fetch = screen.findViewById(R.id.recentlyGlucoseValue);
        assertEquals("获取数据", fetch == null ? null : fetch.getText().toString());
    }

    /** The newest record fetched from a meter that sends its context: the reading shows the context's meal. */
    @Test
    public void newestRecordShowsTheMealOfItsContext() throws Exception {
        GLSBLEService service = Robolectric.setupService(GLSBLEService.class);
        GlucoseMeasurementActivity screen = meterScreen(service);
        screen.getBinding().glucoseValue.performClick(); // 获取数据: the newest record
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BluetoothGattService glucose = new BluetoothGattService(
                UUID.fromString("00001808-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic measurement = characteristic(glucose, "2a18", BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        BluetoothGattCharacteristic context = characteristic(glucose, "2a34", BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        // flags 16 (concentration, type and location, a context follows), sequence 1, 2026-12-10 08:30:00, 5.6 mmol/L;
        // its context: flags 02 (meal), sequence 1, meal 02 (after the meal)
        measurement.setValue(new byte[] {0x16, 0x01, 0x00, (byte) 0xEA, 0x07, 12, 10, 8, 30, 0, 0x38, (byte) 0xC0, 0x11});
        context.setValue(new byte[] {0x02, 0x01, 0x00, 0x02});
        BluetoothGatt gatt = (BluetoothGatt) field(service, "mBluetoothGatt").get(service);
        BluetoothGattCallback callback = (BluetoothGattCallback) field(service, "mGattCallback").get(service);
        callback.onCharacteristicChanged(gatt, measurement);
        callback.onCharacteristicChanged(gatt, context);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("饭后", screen.getBinding().recordFlag.getText().toString());
    }

    /** All records fetched from a meter that ends its context packets by repeating the last: the list shows them. */
    @Test
    public void recordsFetchedWithTheirContextAreListed() throws Exception {
        GLSBLEService service = Robolectric.setupService(GLSBLEService.class);
        GlucoseMeasurementActivity screen = meterScreen(service);
        BluetoothGattService glucose = new BluetoothGattService(
                UUID.fromString("00001808-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic control = characteristic(glucose, "2a52",
                BluetoothGattCharacteristic.PROPERTY_INDICATE | BluetoothGattCharacteristic.PROPERTY_WRITE);
        BluetoothGattCharacteristic measurement = characteristic(glucose, "2a18", BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        BluetoothGattCharacteristic context = characteristic(glucose, "2a34", BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        BluetoothGatt gatt = (BluetoothGatt) field(service, "mBluetoothGatt").get(service);
        BluetoothGattCallback callback = (BluetoothGattCallback) field(service, "mGattCallback").get(service);
        shadowOf(gatt).addDiscoverableService(glucose);
        gatt.discoverServices(); // the meter found: its count of records is asked
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        control.setValue(new byte[] {0x05, 0x00, 0x00, 0x02}); // two records: all of them are asked
        callback.onCharacteristicChanged(gatt, control);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the record of the newest-record case and its context (after the meal), the context sent twice as its end
        measurement.setValue(new byte[] {0x16, 0x01, 0x00, (byte) 0xEA, 0x07, 12, 10, 8, 30, 0, 0x38, (byte) 0xC0, 0x11});
        callback.onCharacteristicChanged(gatt, measurement);
        context.setValue(new byte[] {0x02, 0x01, 0x00, 0x02});
        callback.onCharacteristicChanged(gatt, context);
        callback.onCharacteristicChanged(gatt, context);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        androidx.recyclerview.widget.RecyclerView.Adapter<?> records = screen.getBinding().swipeTarget.getAdapter();
        for (int i = 0; i < 100 && records.getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the day's header and its record", 2, records.getItemCount());
    }

    /** A characteristic of the meter's service, by its 16-bit id, added to the service. */
    private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, String id, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb"), properties, 0);
        service.addCharacteristic(characteristic);
        return characteristic;
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
