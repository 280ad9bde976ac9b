package com.velraria.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.zxlv.XListView;
import com.velraria.bean.BloodPressureBean;

import network.ApiUrls;
import server.ApiServer;
import start.Launches;

/**
 * A blood pressure saved on the entry screen comes back in the history list beside the one recorded before, through
 * the backend stand-in; a user with none yet gets the entry screen without a chart.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureRecordTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void savedPressureComesBackInTheHistory() throws Exception {
        Launches.signIn("13900000001");
        recordEarlier(ApiUrls.BLOOD_PRESSURE_SAVE, "dateFormat", "2026-01-05", "sbp", "110", "dbp", "70");
        BloodPressureActivity entry = Robolectric.buildActivity(BloodPressureActivity.class).setup().get();
        ((EditText) entry.findViewById(R.id.bl_sbp_value_edit)).setText("121");
        ((EditText) entry.findViewById(R.id.bl_dbp_value_edit)).setText("79");
        entry.findViewById(R.id.bl_sugar_commit).performClick();
        await(entry::isFinishing);
        assertTrue("the entry screen closes once saved", entry.isFinishing());

        BloodPressureHisActivity history = Robolectric.buildActivity(BloodPressureHisActivity.class).setup().get();
        XListView list = history.findViewById(R.id.lv);
        ListAdapter rows = list.getAdapter();
        await(() -> rows.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount() + 1);
        List<String> shown = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < rows.getCount() - list.getFooterViewsCount(); i++) {
            BloodPressureBean row = (BloodPressureBean) rows.getItem(i);
            shown.add(row.getSbp() + "/" + row.getDbp());
        }
        assertTrue(shown.toString(), shown.contains("121/79"));
        assertTrue(shown.toString(), shown.contains("110/70"));
    }

    @Test
    public void aUserWithNoPressuresGetsTheEntryWithoutAChart() throws Exception {
        Launches.signIn("13900000064");
        BloodPressureActivity entry = Robolectric.buildActivity(BloodPressureActivity.class).setup().get();
        android.widget.LinearLayout chart = entry.findViewById(R.id.lin_content);
        for (int i = 0; i < 20; i++) { // the list's answer (no records: data null) arrives within a second
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no chart is drawn without records", chart.getChildCount() == 0 && !entry.isFinishing());
    }

    /** A pressure the user recorded on an earlier day, posted as the entry screen posts it. */
    private static void recordEarlier(String url, String... fields) throws Exception {
        StringBuilder body = new StringBuilder("token=" + URLEncoder.encode(CommonUtil.getToken(), "UTF-8"));
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        connection.getInputStream().close();
    }
}
