package com.velraria.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.minovio.health.R;
import com.minovio.health.activity.OrderVerifyActivity3;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.service.BLEBluetoothService;
import com.velraria.service.RecordFetalService;
import com.velraria.service.SPPBluetoothService;
import com.velraria.util.NoticeDialog;
import com.velraria.wight.FhrViewandToc;

import device.frame.FhrData;
import lmtpd.LMTPDataListener;
import network.ApiUrls;
import server.ApiServer;
import start.Launches;

/**
 * Job 68, fetal-heart monitoring: the monitor screen starts a recording on the chosen SPP monitor, the monitor's
 * samples and sound come in until the recording time is up, and the recording service uploads the data file and saves the
 * record with it; the screen then opens the report, which shows the saved record, plays the MP3 recorded from the sound and
 * opens the chart's detail. A doctor's reading asked for on a report is sent, priced and taken to its pay screen,
 * where the stand-in's WeChat cannot pay. On a BLE monitor, the recording service binds the BLE service, which connects
 * over GATT, asks the monitor's fed6 for notifications and pipes their bytes to the decoder; the screen is then ready
 * to record and shows the heart rate of the decoder's sample.
 */
@RunWith(RobolectricTestRunner.class)
public class FetalHeartJobTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    /** The services a test set up, ended after it (their threads and timers would reach the next tests' services). */
    private final List<Service> services = new ArrayList<>();

    @After
    public void stopServer() {
        for (Service service : services) {
            service.onDestroy();
        }
        ApiServer.stop();
    }

    private <T extends Service> T kept(T service) {
        services.add(service);
        return service;
    }

    /** Hands the services the screen started to the recording service, as the system would. */
    private static void deliver(Application app, RecordFetalService record) {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (RecordFetalService.class.getName().equals(started.getComponent().getClassName())) {
                record.onStartCommand(started, 0, 1);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Application app, RecordFetalService record, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            deliver(app, record);
        }
    }

    @Test
    public void recordingIsUploadedSavedAndItsReportOpened() throws Exception {
        Launches.signIn("13900000068");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothDevice monitor = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:68");
        shadowOf(monitor).setName("LMTP-01");
        SPPBluetoothService spp = kept(Robolectric.setupService(SPPBluetoothService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SPPBluetoothService.class),
                spp.onBind(null));
        RecordFetalService record = kept(Robolectric.setupService(RecordFetalService.class));
        while (shadowOf(app).getNextStartedService() != null) {
            // services the sign-in started
        }
        TutelageActivity2 screen = Robolectric.buildActivity(TutelageActivity2.class,
                new Intent().putExtra("device", monitor).putExtra("isBLE", false)).setup().get();
        TextView button = screen.findViewById(R.id.recordOrStop);
        await(app, record, () -> button.getText().toString().equals("开始录制")); // the monitor's socket connected
        button.performClick();
        deliver(app, record);
        assertEquals("停止录制", button.getText().toString());
        // the monitor's sound comes in over its socket while recording: 2 s of its 8-bit samples (4000 a second)
        byte[] sound = new byte[8000];
        for (int i = 0; i < sound.length; i++) {
            sound[i] = (byte) (128 + 100 * Math.sin(2 * Math.PI * 150 * i / 4000.0));
        }
        shadowOf(spp.mSocket).getInputStreamFeeder().write(sound);
        java.io.File recording = new java.io.File((String) MotherRecordsJobsTest.field(record, "saveFilePath"));
        await(app, record, () -> recording.length() > 1000);

        // 300 samples (three files' worth of 100), then the recording time is up at the next one
        for (int i = 0; i < 300; i++) {
            spp.mLMTPDListener.fhrDataChanged(new FhrData(140, 0, 20, 0, 3, 0, 4, 1, 0, 1, 1, (byte) 0, (byte) 0));
        }
        deliver(app, record);
        int minutes = (int) MotherRecordsJobsTest.field(record, "recordTime");
        Field start = RecordFetalService.class.getDeclaredField("startRecordTime");
        start.setAccessible(true);
        start.setLong(record, System.currentTimeMillis() - (minutes * 60 + 1) * 1000L);
        spp.mLMTPDListener.fhrDataChanged(new FhrData(140, 0, 20, 0, 3, 0, 4, 1, 0, 1, 1, (byte) 0, (byte) 0));

        // the saved report's notice (a full recording), then the report of the saved record
        View[] understood = new View[1];
        await(app, record, () -> {
            ArrayList<View> found = new ArrayList<>();
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().getWindow() != null) {
                ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "知道了", View.FIND_VIEWS_WITH_TEXT);
            }
            understood[0] = found.isEmpty() ? null : found.get(0);
            return understood[0] != null;
        });
        understood[0].performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        String fhrId = report.getStringExtra("fhrId");
        JSONObject saved = null;
        org.json.JSONArray list = new JSONObject(MotherRecordsJobsTest.get(DeviceUrlConfig.NoteListUrl)).getJSONArray("data");
        for (int i = 0; i < list.length(); i++) {
            saved = fhrId.equals(list.getJSONObject(i).optString("fhrId")) ? list.getJSONObject(i) : saved;
        }
        assertTrue(list.toString(), saved != null);
        assertEquals("140", saved.getString("fhr"));
        assertTrue(saved.toString(), saved.getString("fhrDataAttId").length() > 0);
        assertTrue(saved.toString(), Long.parseLong(saved.getString("duration")) > minutes * 60);
        // the report shows the saved record again
        ReportActivity shown = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        TextView rate = shown.findViewById(R.id.txl_value);
        await(app, record, () -> rate.getText().toString().equals("140"));
        assertEquals(MotherRecordsJobsTest.get(DeviceUrlConfig.NoteDetailUrl + "?fhrId=" + fhrId), "140", rate.getText().toString());
        // the recording's audio (the device service's file, which the report finds by the uploaded data's path) plays
        FhrViewandToc chart = shown.findViewById(R.id.fhr_view);
        await(app, record, () -> chart.getData().size() > 0);
        String audioPath = (String) MotherRecordsJobsTest.field(shown, "fhrAudioPath");
        assertEquals(recording.getAbsolutePath(), audioPath);
        // the file the decoder recorded is an MP3 of the sound (its frames begin with their 11-bit sync)
        byte[] mp3 = java.nio.file.Files.readAllBytes(recording.toPath());
        assertTrue(String.valueOf(mp3.length), mp3.length > 1000 && (mp3[0] & 0xFF) == 0xFF && (mp3[1] & 0xE0) == 0xE0);
        // Robolectric's player decodes nothing: it is told the recording's 2 s
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioPath), new ShadowMediaPlayer.MediaInfo(2000, 10));
        CheckBox audio = shown.findViewById(R.id.audio);
        audio.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MediaPlayer player = (MediaPlayer) MotherRecordsJobsTest.field(shown, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals("暂停", audio.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("played to its end", "播放", audio.getText().toString());
        // a tap on the chart opens its detail, which draws the same downloaded samples
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        Intent detail = shadowOf(shown).getNextStartedActivity();
        assertEquals(FhrDetailActivity.class.getName(), detail.getComponent().getClassName());
        FhrViewandToc drawn = Robolectric.buildActivity(FhrDetailActivity.class, detail).setup().get().findViewById(R.id.fhr_detail_view);
        await(app, record, () -> drawn.getData().size() > 0);
        assertEquals(chart.getData().size(), drawn.getData().size());
    }

    @Test
    public void recordingWhoseUploadFailedIsSavedFromTheRetryDialogWithItsMovements() throws Exception {
        Launches.signIn("13900000568");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothDevice monitor = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:70");
        shadowOf(monitor).setName("LMTP-01");
        SPPBluetoothService spp = kept(Robolectric.setupService(SPPBluetoothService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SPPBluetoothService.class),
                spp.onBind(null));
        RecordFetalService record = kept(Robolectric.setupService(RecordFetalService.class));
        while (shadowOf(app).getNextStartedService() != null || shadowOf(app).getNextStartedActivity() != null) {
            // services and screens the sign-in started
        }
        TutelageActivity2 screen = Robolectric.buildActivity(TutelageActivity2.class,
                new Intent().putExtra("device", monitor).putExtra("isBLE", false)).setup().get();
        TextView button = screen.findViewById(R.id.recordOrStop);
        await(app, record, () -> button.getText().toString().equals("开始录制"));
        button.performClick();
        deliver(app, record);
        // 300 samples, the first with the monitor's movement flag
        for (int i = 0; i < 300; i++) {
            spp.mLMTPDListener.fhrDataChanged(new FhrData(140, 0, 20, 0, 3, i == 0 ? 1 : 0, 4, 1, 0, 1, 1, (byte) 0, (byte) 0));
        }
        deliver(app, record);
        // the network is down when the recording time is up: the upload fails and the retry dialog opens
        ApiServer.stop();
        int minutes = (int) MotherRecordsJobsTest.field(record, "recordTime");
        Field start = RecordFetalService.class.getDeclaredField("startRecordTime");
        start.setAccessible(true);
        start.setLong(record, System.currentTimeMillis() - (minutes * 60 + 1) * 1000L);
        spp.mLMTPDListener.fhrDataChanged(new FhrData(140, 0, 20, 0, 3, 0, 4, 1, 0, 1, 1, (byte) 0, (byte) 0));
        Intent[] retry = new Intent[1];
        await(app, record, () -> (retry[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(RecordDialogActivity.class.getName(), retry[0].getComponent().getClassName());
        // back online (a new stand-in, signed in again), the retry uploads and saves the recording with its movement
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
        com.minovio.health.utils.CommonUtil.setLoginInfo(null);
        Launches.signIn("13900000568");
        Robolectric.buildActivity(RecordDialogActivity.class, retry[0]).setup().get().findViewById(R.id.dialog_enter).performClick();
        JSONObject[] saved = new JSONObject[1];
        await(app, record, () -> {
            try {
                org.json.JSONArray list = new JSONObject(MotherRecordsJobsTest.get(DeviceUrlConfig.NoteListUrl)).getJSONArray("data");
                for (int i = 0; i < list.length(); i++) {
                    saved[0] = list.getJSONObject(i).optString("fhrDataAttId").isEmpty() ? saved[0] : list.getJSONObject(i);
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return saved[0] != null;
        });
        assertTrue("saved again", saved[0] != null);
        assertEquals(saved[0].toString(), "1", saved[0].optString("deviceTimes"));
    }

    @Test
    public void bleMonitorsNotificationsOpenTheRecordingAndItsHeartRateShows() throws Exception {
        Launches.signIn("13900000268");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothDevice monitor = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:69");
        shadowOf(monitor).setName("LMTP-BLE");
        BLEBluetoothService ble = kept(Robolectric.setupService(BLEBluetoothService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BLEBluetoothService.class),
                ble.onBind(null));
        RecordFetalService record = kept(Robolectric.setupService(RecordFetalService.class));
        while (shadowOf(app).getNextStartedService() != null) {
            // services the sign-in started
        }
        TutelageActivity2 screen = Robolectric.buildActivity(TutelageActivity2.class,
                new Intent().putExtra("device", monitor).putExtra("isBLE", true)).setup().get();
        deliver(app, record);
        // the monitor's service: fed6 notifies the samples (with its 2902), fed7 takes commands
        BluetoothGattService fetal = new BluetoothGattService(UUID.fromString("0000fed5-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic samples = new BluetoothGattCharacteristic(
                UUID.fromString("0000fed6-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattDescriptor config = new BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE);
        samples.addDescriptor(config);
        fetal.addCharacteristic(samples);
        fetal.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000fed7-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGatt gatt = ble.mBluetoothGatt;
        shadowOf(gatt).addDiscoverableService(fetal);
        shadowOf(gatt).notifyConnection("00:11:22:33:44:69");
        assertArrayEquals("notifications asked of the monitor", BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                config.getValue());

        // a notification of the monitor's bytes reaches the decoder through the service's pipe: the screen is ready to record
        TextView button = screen.findViewById(R.id.recordOrStop);
        assertTrue("not ready before the monitor sends", !button.getText().toString().equals("开始录制"));
        samples.setValue(new byte[] {0x55, (byte) 0xAA, 0x0A, (byte) 0x8A, 0x14, 0x00});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, samples);
        await(app, record, () -> button.getText().toString().equals("开始录制"));
        assertEquals("开始录制", button.getText().toString());
        // the sample the decoder gives (the decoder's stand-in has no parser of the bytes) shows its heart rate
        ((LMTPDataListener) MotherRecordsJobsTest.field(ble, "mLMTPDListener"))
                .fhrDataChanged(new FhrData(138, 0, 20, 0, 3, 0, 4, 1, 0, 1, 1, (byte) 0, (byte) 0));
        TextView rate = screen.findViewById(R.id.txl_value);
        await(app, record, () -> rate.getText().toString().equals("138"));
        assertEquals("138", rate.getText().toString());
    }

    @Test
    public void doctorsReadingIsPricedAndItsPaymentRefused() throws Exception {
        Launches.signIn("13900000168");
        MotherRecordsJobsTest.post(DeviceUrlConfig.SaveDataUrl, "fhr", "142", "contraction", "18", "duration", "1260");
        String fhrId = new JSONObject(MotherRecordsJobsTest.get(DeviceUrlConfig.NoteListUrl)).getJSONArray("data")
                .getJSONObject(0).getString("fhrId");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, new Intent().putExtra("fhrId", fhrId)).setup().get();
        TextView rate = report.findViewById(R.id.txl_value);
        for (int i = 0; i < 200 && !rate.getText().toString().equals("142"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((TextView) report.findViewById(R.id.mom_name)).setText("小美");
        ((TextView) report.findViewById(R.id.mom_age)).setText("28");
        String week = ((TextView) report.findViewById(R.id.mom_week)).getText().toString();
        assertTrue("the mother's week reads in weeks and days: " + week, week.matches("\\d+周\\d+天"));
        ((TextView) report.findViewById(R.id.mom_phone)).setText("13900000168");
        ((TextView) report.findViewById(R.id.mom_selfinfo)).setText("今天胎动减少");
        report.findViewById(R.id.commit).performClick();
        NoticeDialog price = null;
        for (int i = 0; i < 200 && price == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                price = shown instanceof NoticeDialog ? (NoticeDialog) shown : price;
            }
        }
        assertEquals("咨询胎监报告需要支付19.9元", ((TextView) MotherRecordsJobsTest.field(price, "messageTv")).getText().toString());
        ((View) MotherRecordsJobsTest.field(price, "enterTv")).performClick();
        Intent order = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(OrderVerifyActivity3.class.getName(), order.getComponent().getClassName());
        assertEquals(fhrId, order.getStringExtra(report.getString(R.string.orderItems0_recordId)));
        assertTrue(order.getStringExtra(report.getString(R.string.orderItems0_ext)),
                order.getStringExtra(report.getString(R.string.orderItems0_ext)).contains("今天胎动减少"));
        assertTrue(MotherRecordsJobsTest.get(ApiUrls.API + "fhr/consult/list"),
                MotherRecordsJobsTest.get(ApiUrls.API + "fhr/consult/list").contains("\"ask\":\"今天胎动减少\""));
        // the pay screen asks 19.9; WeChat (the stand-in's) cannot pay, so the screen stays and the report is not reloaded
        OrderVerifyActivity3 pay = Robolectric.buildActivity(OrderVerifyActivity3.class, order).setup().get();
        assertEquals("¥19.9", ((TextView) pay.findViewById(R.id.orderVerifyPayMoneyTv)).getText().toString());
        pay.findViewById(R.id.orderVerifyWechatPayLlay1).performClick();
        pay.findViewById(R.id.orderVerifyPayBtn).performClick();
        assertEquals("您未有安装微信或当前微信版本不支持支付", ShadowToast.getTextOfLatestToast());
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void monitoringReopenedToContinueTakesTheBluetoothGrant() throws Exception {
        Launches.signIn("13900000468");
        // the device hub reopens monitoring with "continue" while a recording runs; Bluetooth is asked for and granted
        TutelageActivity2 screen = Robolectric.buildActivity(TutelageActivity2.class,
                new Intent().putExtra("continue", true)).setup().get();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the monitor screen stays open", !screen.isFinishing());
    }
}
