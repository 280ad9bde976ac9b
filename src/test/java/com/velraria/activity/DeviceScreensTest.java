package com.velraria.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import server.ApiServer;
import start.Launches;

/**
 * The device, feeding and record screens of com.velraria open for a signed-in user who has recorded a blood pressure
 * and an illness before, with the extras their callers pass.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void everyScreenOpens() throws Exception {
        Launches.signIn("13800138005");
        record(ApiUrls.BLOOD_PRESSURE_SAVE, "dateFormat", day(-3, "yyyy-MM-dd"), "sbp", "112", "dbp", "72");
        record(ApiUrls.BLOOD_PRESSURE_SAVE, "dateFormat", day(-1, "yyyy-MM-dd"), "sbp", "118", "dbp", "76");
        record(ApiUrls.SAVE_SICK, "recordDate", day(-1, "yyyy-MM-dd HH:mm:ss"), "description", "低烧");
        List<String> names = Launches.registered(name -> name.startsWith("com.velraria."));
        Map<String, Consumer<Intent>> extras = new HashMap<>();
        // DeviceActivity, having found a fetal monitor once the user let it use Bluetooth
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothDevice monitor = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(monitor).setName("LMTP-01");
        extras.put(TutelageActivity2.class.getName(), intent -> intent.putExtra("device", monitor)
                .putExtra("isBLE", false).putExtra("noToco", false));
        // GlsBloodSugarActivity, a reading of its list chosen
        extras.put(com.velraria.activity.gls_spec.GlsBloodsugarModifyActiivty.class.getName(), intent -> intent
                .putExtra("BSS_RECORD_TIME", day(-1, "yyyy-MM-dd HH:mm:ss")).putExtra("BSS_RECORD_STATE", "fpg")
                .putExtra("BSS_SEQUENCE_NUM", 1).putExtra("BSS_RECORD_VALUE", 5.6f));
        // the baby tools page: the day's lists, the monitoring screens' timer, the calendar and the heart rate list
        for (Class<?> list : new Class<?>[] {BabyBabaListActivity.class, BabyMedicListActivity.class,
                CompleFeedListActivity.class, FeedActivity.class, SleepActivity.class}) {
            extras.put(list.getName(), intent -> intent.putExtra("time", day(0, "yyyy-MM-dd")));
        }
        extras.put(RecordGongsuoActivity.class.getName(),
                intent -> intent.putExtra("RecordGongsuoActivity_time", day(0, "yyyy-MM-dd")));
        extras.put(RecordTimeActivity.class.getName(), intent -> intent.putExtra("defaultTime", 20 * 60000L)
                .putExtra("isStart", true).putExtra("recodeTime", 60000));
        extras.put(CalenderActivity.class.getName(), intent -> intent.putExtra("type", "3"));
        extras.put(RecodXinlvListActivity.class.getName(), intent -> intent.putExtra("type", "6"));
        // the weight page, the scale chosen
        for (Class<?> scale : new Class<?>[] {WeightDevActivity.class, BleConnectActivity.class}) {
            extras.put(scale.getName(), intent -> intent.putExtra("macaddr", "00:11:22:33:44:66")
                    .putExtra("lastWeight", "60.0"));
        }
        Launches.openEach(names, extras);
    }

    private static String day(int offset, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** Stores a record of the signed-in user, as the record screens post it. */
    private static void record(String url, String... fields) throws Exception {
        StringBuilder body = new StringBuilder("token=" + URLEncoder.encode(CommonUtil.getToken(), "UTF-8"));
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        connection.getInputStream().close();
    }
}
