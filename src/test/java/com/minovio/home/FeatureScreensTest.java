package com.minovio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.Gson;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.ui.otherpersonprfile.Professor;
import com.minovio.member.SimpleActivity;

import server.ApiServer;
import start.Launches;

/**
 * The feature packages' screens (home, member, school, circles, chat, messages, reports, shop, widgets) open; the
 * simple host shows the page of each style; the deep link minovio://app/openwith leads to the simple host.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureScreensTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** The extras that the screens' callers pass. */
    private static Map<String, Consumer<Intent>> extras() throws Exception {
        Map<String, Consumer<Intent>> extras = new HashMap<>();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        extras.put("com.minovio.health.widget.basetools.scissors.ScissorsCropImageActivity", i -> i
                .putExtra(str(R.string.scissorsCropUrl), "file:" + File.separator + picture.getPath())
                .putExtra(str(R.string.scissorsCropPath), picture.getParent() + "/crop")
                .putExtra(str(R.string.scissorsCropName), "/" + picture.getName()));
        extras.put("com.minovio.health.widget.basetools.scissors.CropResultActivity", i -> i
                .putExtra(str(R.string.scissorsCropPath), picture.getParent())
                .putExtra(str(R.string.scissorsCropName), picture.getName()));
        extras.put("com.minovio.health.widget.basetools.zxing.MipcaActivityCapture", i -> i.putExtra("hospitalId", "101"));
        extras.put("com.minovio.circle.CircleGroupActivity", i -> i.putExtra("text", "1611"));
        extras.put("com.minovio.health.ui.otherpersonprfile.ProfessorDetailActivity", i -> i.putExtra("professor",
                new Gson().fromJson("{\"specialistId\":\"301\",\"name\":\"王丽\",\"professionalTitle\":\"主任医师\"}",
                        Professor.class)));
        extras.put("com.minovio.health.widget.WebActivity", i -> i.putExtra(str(R.string.weburl), "about:blank")
                .putExtra("title", "孕期知识"));
        extras.put("com.minovio.health.widget.zxPicBrowser.ImagePagerActivity", i -> i.putStringArrayListExtra(
                "image_urls", new ArrayList<>(Arrays.asList("http://127.0.0.1/a.jpg"))).putExtra("image_index", 0));
        extras.put("com.minovio.health.widget.myimagegetter.EnterAlbumActivity", i -> i.putExtra("existpicnum", 0)
                .putExtra("PhotoLimit", 9));
        extras.put("com.minovio.telberex.TelberexDetailActivity", i -> i.putExtra("id", "601"));
        extras.put("com.minovio.report.ReportHomeActivity", i -> i.putExtra("StatusBarColor", -1)
                .putExtra("tomine", true));
        extras.put("com.minovio.jim.SingleJIMActivity", i -> i.putExtra("jimTargetId", "doctor301"));
        return extras;
    }

    /** The extras that SimpleActivity's callers pass with each style. */
    private static Map<String, Consumer<Bundle>> styles() {
        Map<String, Consumer<Bundle>> styles = new LinkedHashMap<>();
        styles.put("mark", b -> { });
        styles.put("web", b -> { b.putInt("StatusBarColor", 0xffffffff); b.putString("title", "");
            b.putString("url", "about:blank"); });
        styles.put("vipWeb", b -> { b.putInt("StatusBarColor", 0xffffffff); b.putString("type", "member");
            b.putString("url", AppConstants.vipGuestUrl); });
        styles.put("beVip", b -> b.putInt("StatusBarColor", 0));
        styles.put("beTryVip", b -> b.putInt("StatusBarColor", 0));
        styles.put("buyReport", b -> { b.putInt("StatusBarColor", -2); b.putString("moudle", "622");
            b.putString("recordId", "1"); b.putString("amount", "9.9"); b.putString("price", "9.9");
            b.putInt("quantity", 1); });
        styles.put("vipOrder", b -> { b.putString("orderId", "1"); b.putInt("StatusBarColor", -1); });
        styles.put("discount", b -> { });
        styles.put("enjoy", b -> { });
        styles.put("stepDetail", b -> b.putString("stepid", "1"));
        styles.put("chatHis", b -> { b.putLong("groupid", 0L); b.putString("targrtId", "doctor301");
            b.putString("title", "专属客服"); });
        styles.put("circles", b -> { b.putInt("StatusBarColor", 0xffffffff); b.putBoolean("showtitle", true); });
        styles.put("askdoc", b -> { });
        styles.put("orders", b -> b.putInt("StatusBarColor", -1));
        styles.put("orderDetail", b -> b.putString(AppConstants.keyOrderId, "1901"));
        styles.put("school", b -> b.putInt("StatusBarColor", -2));
        styles.put("createOrder", b -> { b.putInt("StatusBarColor", -2); b.putString("moudle", "623");
            b.putString("recordId", "601"); b.putString("name", "分娩前的准备"); b.putString("recordName", "分娩前的准备"); });
        styles.put("topic", b -> { b.putInt("selection", 0); b.putString("hospitalId", "101"); });
        styles.put("selectHospital", b -> { });
        styles.put("telbeRexList", b -> b.putString("listType", "video"));
        styles.put("schoolVideos", b -> b.putInt("selection", 0));
        styles.put("taskList", b -> b.putInt("edc", 20));
        styles.put("offlineDetail", b -> { b.putString("id", "6101"); b.putInt("StatusBarColor", -2); });
        styles.put("taskDetail", b -> b.putString("taskId", "1401"));
        styles.put("orderTaixin", b -> { b.putString("module", "625"); b.putBoolean("userWallet", true); });
        styles.put("telbeRexSearch", b -> { b.putString("listType", "video"); b.putInt("StatusBarColor", -2); });
        styles.put("hotknowledge", b -> { b.putString("title", "推荐阅读"); b.putString("flag", "1"); });
        styles.put("ClinicQuestion", b -> b.putString("id", "1501"));
        styles.put("ClinicDoc", b -> b.putInt("StatusBarColor", -2));
        styles.put("addClinic", b -> { });
        styles.put("adList", b -> { });
        return styles;
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void featureScreensOpen() throws Exception {
        Launches.signIn("13800000006");
        List<String> names = Launches.registered(name -> !name.startsWith("com.minovio.health.activity.")
                && !name.startsWith("com.velraria."));
        Launches.openEach(names, extras());
    }

    @Test
    public void simpleHostShowsEveryStyle() throws Exception {
        Launches.signIn("13800000006");
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Consumer<Bundle>> style : styles().entrySet()) {
            Bundle bundle = new Bundle();
            bundle.putString("style", style.getKey());
            style.getValue().accept(bundle);
            try {
                if (shownPage(new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                        .putExtras(bundle)) == null) {
                    failures.add(style.getKey() + ": no page shown");
                }
            } catch (Throwable t) {
                failures.add(style.getKey() + ": " + t);
            }
        }
        if (!failures.isEmpty()) {
            fail(failures.size() + " styles failed; first: " + failures.get(0) + "\nall:\n"
                    + String.join("\n", failures));
        }
    }

    @Test
    public void deepLinkOpensSimpleHost() throws Exception {
        Launches.signIn("13800000006");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("minovio://app/openwith?page=fragment&style=discount"));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("no activity takes the link", target);
        assertEquals(SchemeActivity.class.getName(), target.activityInfo.name);
        view.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        ActivityController<SchemeActivity> scheme = Robolectric.buildActivity(SchemeActivity.class, view).setup();
        Intent next = shadowOf(scheme.get()).getNextStartedActivity();
        assertTrue(scheme.get().isFinishing());
        assertEquals(SimpleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("discount", next.getStringExtra("style"));
        assertNotNull("the link's page is not shown", shownPage(next));
    }

    /** Opens the simple host with the intent and returns the page in its content, closing it again. */
    private static Fragment shownPage(Intent intent) {
        ActivityController<SimpleActivity> host = Robolectric.buildActivity(SimpleActivity.class, intent).setup();
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Fragment page = host.get().getSupportFragmentManager().findFragmentById(R.id.simpleContent);
            return page != null && page.getView() != null ? page : null;
        } finally {
            host.pause().stop().destroy();
        }
    }
}
